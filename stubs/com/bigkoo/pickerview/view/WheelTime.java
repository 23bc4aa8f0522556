/* Stand-in for WheelTime of the old Android-PickerView 2.x library (not served): drives the
 * year/month/day/hour/min WheelViews found in a view; the day wheel follows the chosen month, and
 * getTime() gives the choice in dateFormat. */
package com.bigkoo.pickerview.view;

import android.view.View;
import android.widget.NumberPicker;

import com.bigkoo.pickerview.TimePickerView;
import com.bigkoo.pickerview.lib.WheelView;
import com.ixderio.haifu.haifu.R;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * Fills the wheels with number strings, offsets the year wheel by startYear and the month and day
 * wheels by one, and rebuilds the day wheel whenever the year or month turns.
 */
public class WheelTime {

    public static DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");

    private final WheelView wvYear;
    private final WheelView wvMonth;
    private final WheelView wvDay;
    private final WheelView wvHours;
    private final WheelView wvMins;
    private int startYear = 1990;
    private int endYear = 2100;

    public WheelTime(View view, TimePickerView.Type type) {
        wvYear = (WheelView) view.findViewById(R.id.year);
        wvMonth = (WheelView) view.findViewById(R.id.month);
        wvDay = (WheelView) view.findViewById(R.id.day);
        wvHours = (WheelView) view.findViewById(R.id.hour);
        wvMins = (WheelView) view.findViewById(R.id.min);
        if (type == TimePickerView.Type.YEAR_MONTH_DAY) {
            wvHours.setVisibility(View.GONE);
            wvMins.setVisibility(View.GONE);
        }
        NumberPicker.OnValueChangeListener monthChanged = new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                setDays(wvDay.getCurrentItem() + 1);
            }
        };
        wvYear.setOnValueChangedListener(monthChanged);
        wvMonth.setOnValueChangedListener(monthChanged);
    }

    /** month counts from 0, as in Calendar */
    public void setPicker(int year, int month, int day, int h, int m) {
        wvYear.setItems(numbers(startYear, endYear));
        wvYear.setCurrentItem(year - startYear);
        wvMonth.setItems(numbers(1, 12));
        wvMonth.setCurrentItem(month);
        setDays(day);
        wvHours.setItems(numbers(0, 23));
        wvHours.setCurrentItem(h);
        wvMins.setItems(numbers(0, 59));
        wvMins.setCurrentItem(m);
    }

    private void setDays(int day) {
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(startYear + wvYear.getCurrentItem(), wvMonth.getCurrentItem(), 1);
        int days = calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
        wvDay.setItems(numbers(1, days));
        // Clamps the kept day to the month: day 31 with February 2021 gives 28 days and item 27,
        // shown as 28.
        wvDay.setCurrentItem(Math.min(day, days) - 1);
    }

    private static List<String> numbers(int from, int to) {
        List<String> list = new ArrayList<>();
        for (int i = from; i <= to; i++) {
            list.add(String.valueOf(i));
        }
        return list;
    }

    /** used by the next setPicker */
    public void setStartYear(int startYear) {
        this.startYear = startYear;
    }

    /** used by the next setPicker */
    public void setEndYear(int endYear) {
        this.endYear = endYear;
    }

    public void setCyclic(boolean cyclic) {
        wvYear.setCyclic(cyclic);
        wvMonth.setCyclic(cyclic);
        wvDay.setCyclic(cyclic);
        wvHours.setCyclic(cyclic);
        wvMins.setCyclic(cyclic);
    }

    public String getTime() {
        return (startYear + wvYear.getCurrentItem()) + "-" + (wvMonth.getCurrentItem() + 1) + "-"
                + (wvDay.getCurrentItem() + 1) + " " + wvHours.getCurrentItem() + ":" + wvMins.getCurrentItem();
    }
}
