/*
 * Builds a single-date picker whose year, month and day wheels use WheelStyleLimitTime lists, with
 * today's date read when the dialog is created. create() runs once from the constructor. It takes
 * today's year, month and day from a formatted clock string, styles the wheels, wires listeners
 * that rebuild the month and day lists, and builds the AlertDialog. The show overloads load a day
 * list and move the wheels. The confirm button turns the wheel positions into epoch milliseconds
 * and passes them to the listener, whose boolean return decides whether the dialog stays open.
 */
package com.ixderio.haifu.haifu.base.component.wheelview.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;

import com.ixderio.haifu.haifu.R;
import com.ixderio.haifu.haifu.base.component.wheelview.view.WheelStyleLimitTime;
import com.ixderio.haifu.haifu.base.component.wheelview.view.WheelView;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class StatisticSelectDateDialog extends BaseDialog {

    private WheelView yearWheel;
    private WheelView monthWheel;
    private WheelView dayWheel;

    private View dialogView;

    /**
     * selectYear starts at the current year, set in create. selectMonth stays 0 until the month
     * wheel is scrolled and holds a 1-based month after that.
     */
    int selectYear, selectMonth;

    /**
     * Epoch milliseconds of the last confirmed date, overwritten on each confirm click.
     */
    private long setTime;

    private OnClickListener onClickListener;

    public StatisticSelectDateDialog(Context context) {
        this.context = context;
        create();
    }

    public StatisticSelectDateDialog(Context context, OnClickListener onClickListener) {
        this.context = context;
        this.onClickListener = onClickListener;
        create();
    }

    private void create() {
        // Skips rebuilding once the dialog exists, so the view and wheel fields are bound only
        // once.
        if (dialog != null) {
            return;
        }
        dialogView = LayoutInflater.from(context).inflate(R.layout.dialog_statistic_wheel_select_date, null);

        yearWheel = (WheelView) dialogView.findViewById(R.id.select_date_wheel_year_wheel);
        monthWheel = (WheelView) dialogView.findViewById(R.id.select_date_month_wheel);
        dayWheel = (WheelView) dialogView.findViewById(R.id.select_date_day_wheel);

        // Fixed-width pattern: the year is characters 0-3, the month 5-6 and the day 8-9, each
        // followed by one CJK character, so the substrings below can pick them out.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy年MM月dd日 HH:mm:ss");
        String Now = sdf.format(new Date(System.currentTimeMillis()));
        String CurrentYear = Now.substring(0, 4);
        // selectYear is seeded here so the month listener has a year even if the year wheel is
        // never scrolled.
        selectYear = Integer.valueOf(CurrentYear);
        String CurrentMonth = Now.substring(5, 7);
        String CurrentDay = Now.substring(8, 10);

        // Hands today's year, 1-based month and day to WheelStyleLimitTime before any wheel is
        // given a limit-time style.
        WheelStyleLimitTime.getMax(
                Integer.parseInt(CurrentYear),
                Integer.parseInt(CurrentMonth),
                Integer.parseInt(CurrentDay));

        yearWheel.setWheelStyleLimitTime(3);
        yearWheel.setOnSelectListener(new WheelView.SelectListener() {
            @Override
            public void onSelect(int index, String text) {
                // The month and day lists are rebuilt on every year change, and the day list on every
                // month change, so they stop at the limit.
                selectYear = index + 2010;
                // The month list is rebuilt first. The day list then takes the month wheel's
                // current index plus 1 as its 1-based month.
                monthWheel.setWheelItemList(WheelStyleLimitTime.createMonthString(selectYear));
                dayWheel.setWheelItemList(WheelStyleLimitTime.createDayString(selectYear, monthWheel.getCurrentItem() + 1));
            }
        });

        monthWheel.setWheelStyleLimitTime(4);
        monthWheel.setOnSelectListener(new WheelView.SelectListener() {
            @Override
            public void onSelect(int index, String text) {
                selectMonth = index + 1;
                // Uses selectYear rather than reading the year wheel, so it relies on the seeded
                // year or the last-selected year.
                dayWheel.setWheelItemList(WheelStyleLimitTime.createDayString(selectYear, selectMonth));
            }
        });


        //取消按钮
        ((Button) dialogView.findViewById(R.id.select_date_cancel)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                // A listener returning true keeps the dialog open. False, or no listener,
                // dismisses it.
                if (onClickListener != null) {
                    if (!onClickListener.onCancel()) {
                        dialog.dismiss();
                    }
                } else {
                    dialog.dismiss();
                }
                NBSActionInstrumentation.onClickEventExit();
            }
        });

        //确定按钮
        ((Button) dialogView.findViewById(R.id.select_date_sure)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                int year = yearWheel.getCurrentItem() + 2010;
                int month = monthWheel.getCurrentItem();
                int day = dayWheel.getCurrentItem() + 1;
                // A day index past the end of the day list wraps from the start: day 31 on a
                // 30-item list gives day 1.
                int max = dayWheel.getItemCount();
                if (day > max) {
                    day = day - max;
                }

                // Only the date, minute and second are set, so the hour and milliseconds come from
                // the current instant.
                Calendar calendar = Calendar.getInstance();
                calendar.set(Calendar.YEAR, year);
                calendar.set(Calendar.MONTH, month);
                calendar.set(Calendar.DAY_OF_MONTH, day);
                calendar.set(Calendar.MINUTE, 0);
                calendar.set(Calendar.SECOND, 0);

                setTime = calendar.getTimeInMillis();

                if (onClickListener != null) {
                    // month is the 0-based wheel index, the same value given to Calendar.MONTH.
                    if (!onClickListener.onSure(year, month, day, setTime)) {
                        dialog.dismiss();
                    }
                } else {
                    dialog.dismiss();
                }
                NBSActionInstrumentation.onClickEventExit();
            }
        });

        dialog = new AlertDialog.Builder(context).setView(dialogView).create();
    }

    /**
     * 显示对话框
     */
    public void show(int year, int month, int day) {
        // Returns quietly if the dialog was never built or is already showing, leaving an open
        // dialog's wheels untouched.
        if (dialog == null) {
            return;
        }
        if (dialog.isShowing()) {
            return;
        }
        // month is 0-based. The day list loads before the day index is set, so the index refers to
        // the new list.
        dayWheel.setWheelItemList(WheelStyleLimitTime.createDayString(year, month + 1));

        yearWheel.setCurrentItem(year - 2010);
        monthWheel.setCurrentItem(month);
        dayWheel.setCurrentItem(day - 1);

        dialog.show();
    }

    /**
     * Positions the same three wheels as the three-argument form.
     */
    public void show(int year, int month, int day, int hour) {
        if (dialog == null) {
            return;
        }
        if (dialog.isShowing()) {
            return;
        }
        dayWheel.setWheelItemList(WheelStyleLimitTime.createDayString(year, month + 1));

        yearWheel.setCurrentItem(year - 2010);
        monthWheel.setCurrentItem(month);
        dayWheel.setCurrentItem(day - 1);

        dialog.show();
    }

    /**
     * Positions only the year, month and day wheels, exactly as the three-argument form does.
     */
    public void show(int year, int month, int day, int hour, int minute, int second, int yearend, int monthend) {
        if (dialog == null) {
            return;
        }
        if (dialog.isShowing()) {
            return;
        }
        dayWheel.setWheelItemList(WheelStyleLimitTime.createDayString(year, month + 1));

        yearWheel.setCurrentItem(year - 2010);
        monthWheel.setCurrentItem(month);
        dayWheel.setCurrentItem(day - 1);
        dialog.show();
    }

    /**
     * Replaces any earlier listener. Clicks read the field when they happen.
     */
    public void setOnClickListener(OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    /**
     * Each method returns true to keep the dialog open and false to dismiss it. onSure gets a
     * 0-based month, a 1-based day and epoch milliseconds.
     */
    public interface OnClickListener {

        /**
         * 取消按钮点击
         *
         * @return
         */
        public boolean onCancel();

        /**
         * 确定按钮点击
         *
         * @param year
         * @param month
         * @param day
         * @return
         */
        public boolean onSure(int year, int month, int day, long setTime);
    }
}
