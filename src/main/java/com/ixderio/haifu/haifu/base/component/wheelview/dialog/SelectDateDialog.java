/*
 * Builds a two-range date picker: an alert dialog holding a start set and an end set of year,
 * month, day, hour, minute and second wheels, plus cancel, confirm and three preset buttons.
 * create() runs once from the constructor, inflating the layout, wiring listeners and building the
 * dialog; the show overloads then load day lists and move the wheels before displaying it. The
 * year and month select listeners rebuild the matching day wheel so its length follows the chosen
 * month. Button handlers turn wheel positions or the current clock into epoch milliseconds in
 * setTime and setTimeend and pass them to the listener that is set, whose boolean return decides
 * whether the dialog stays open.
 */
package com.ixderio.haifu.haifu.base.component.wheelview.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;

import com.ixderio.haifu.haifu.R;
import com.ixderio.haifu.haifu.base.component.wheelview.view.WheelStyle;
import com.ixderio.haifu.haifu.base.component.wheelview.view.WheelView;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;

import java.util.Calendar;

/**
 * 日期选择对话框
 */
public class SelectDateDialog extends BaseDialog {

    /**
     * Start-range wheels. An item index maps to a value by adding 2010 for the year and 1 for the
     * day, while month, hour, minute and second use the index unchanged (the month stays 0-based).
     */
    private WheelView yearWheel;
    private WheelView monthWheel;
    private WheelView dayWheel;
    private WheelView hourWheel;
    private WheelView minuteWheel;
    private WheelView secondWheel;

    /**
     * End-range wheels, read and positioned with the same index offsets as the start wheels.
     */
    private WheelView yearWheelend;
    private WheelView monthWheelend;
    private WheelView dayWheelend;
    private WheelView hourWheelend;
    private WheelView minuteWheelend;
    private WheelView secondWheelend;

    /**
     * When both listeners are set, onClickListener is used for cancel and confirm, and only it
     * receives the three preset-range callbacks.
     */
    private OnClickListener onClickListener;
    private OnCommonClickListener onCommonClickListener;

    private View dialogView;

    /**
     * The select listeners keep these as a full year and a 1-based month so they can rebuild the
     * day list. Both stay 0 until the user scrolls the year or month wheel.
     */
    int selectYear, selectMonth;
    /**
     * End-range counterparts of selectYear and selectMonth, written only by the end year and month
     * listeners.
     */
    int selectYearend, selectMonthend;

    /**
     * Epoch milliseconds of the range start and end, overwritten by each preset or confirm click
     * just before being passed to the listener.
     */
    private long setTime, setTimeend;

    /**
     * With no listener, every button simply dismisses the dialog until one is given through a
     * setter.
     */
    public SelectDateDialog(Context context) {
        this.context = context;
        create();
    }

    public SelectDateDialog(Context context, OnClickListener onClickListener) {
        this.context = context;
        this.onClickListener = onClickListener;
        create();
    }

    private void create() {
        // The guard keeps a repeat call from inflating a new view and rebinding the wheel fields
        // once the dialog exists.
        if (dialog != null) {
            return;
        }
        // Inflated with a null parent because the view is handed to the AlertDialog builder at the
        // end of create.
        dialogView = LayoutInflater.from(context).inflate(R.layout.dialog_wheel_select_date, null);

        yearWheel = (WheelView) dialogView.findViewById(R.id.select_date_wheel_year_wheel);
        monthWheel = (WheelView) dialogView.findViewById(R.id.select_date_month_wheel);
        dayWheel = (WheelView) dialogView.findViewById(R.id.select_date_day_wheel);
        hourWheel = (WheelView) dialogView.findViewById(R.id.select_date_hour_wheel);
        minuteWheel = (WheelView) dialogView.findViewById(R.id.select_date_minute_wheel);
        secondWheel = (WheelView) dialogView.findViewById(R.id.select_date_second_wheel);

        yearWheelend = (WheelView) dialogView.findViewById(R.id.select_date_wheel_year_wheel_end);
        monthWheelend = (WheelView) dialogView.findViewById(R.id.select_date_month_wheel_end);
        dayWheelend = (WheelView) dialogView.findViewById(R.id.select_date_day_wheel_end);
        hourWheelend = (WheelView) dialogView.findViewById(R.id.select_date_hour_wheel_end);
        minuteWheelend = (WheelView) dialogView.findViewById(R.id.select_date_minute_wheel_end);
        secondWheelend = (WheelView) dialogView.findViewById(R.id.select_date_second_wheel_end);

        yearWheel.setWheelStyle(3);
        yearWheel.setOnSelectListener(new WheelView.SelectListener() {
            @Override
            public void onSelect(int index, String text) {
                // Example: index 4 gives year 2014. With the month wheel on index 1, the day list
                // is rebuilt for 2014, month 2.
                selectYear = index + 2010;
                selectMonth = monthWheel.getCurrentItem() + 1;
                dayWheel.setWheelItemList(WheelStyle.createDayString(selectYear, selectMonth));
            }
        });
        hourWheel.setWheelStyle(1);

        monthWheel.setWheelStyle(4);
        monthWheel.setOnSelectListener(new WheelView.SelectListener() {
            @Override
            public void onSelect(int index, String text) {
                // Month wheel indices are 0-based, so index 0 becomes month 1, which is the form
                // createDayString is given throughout this class.
                selectMonth = index + 1;
                selectYear = yearWheel.getCurrentItem() + 2010;
                dayWheel.setWheelItemList(WheelStyle.createDayString(selectYear, selectMonth));
            }
        });
        minuteWheel.setWheelStyle(2);
        secondWheel.setWheelStyle(2);

        // The end wheels repeat the start wiring, and each year and month pair rebuilds only its
        // own day wheel.
        yearWheelend.setWheelStyle(3);
        yearWheelend.setOnSelectListener(new WheelView.SelectListener() {
            @Override
            public void onSelect(int index, String text) {
                selectYearend = index + 2010;
                selectMonthend = monthWheelend.getCurrentItem() + 1;
                dayWheelend.setWheelItemList(WheelStyle.createDayString(selectYearend, selectMonthend));
            }
        });
        hourWheelend.setWheelStyle(1);

        monthWheelend.setWheelStyle(4);
        monthWheelend.setOnSelectListener(new WheelView.SelectListener() {
            @Override
            public void onSelect(int index, String text) {
                selectMonthend = index + 1;
                selectYearend = yearWheelend.getCurrentItem() + 2010;
                dayWheelend.setWheelItemList(WheelStyle.createDayString(selectYearend, selectMonthend));
            }
        });
        minuteWheelend.setWheelStyle(2);
        secondWheelend.setWheelStyle(2);

        //取消按钮
        ((Button) dialogView.findViewById(R.id.select_date_cancel)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                // Listeners are checked in a fixed order: onClickListener, then
                // onCommonClickListener. A listener returning true keeps the dialog open, false
                // closes it, and with no listener it closes.
                if (onClickListener != null) {
                    if (!onClickListener.onCancel()) {
                        dialog.dismiss();
                    }
                } else if (onCommonClickListener != null) {
                    if (!onCommonClickListener.onCancel()) {
                        dialog.dismiss();
                    }
                } else {
                    dialog.dismiss();
                }
                NBSActionInstrumentation.onClickEventExit();
            }
        });

        //三天
        ((Button) dialogView.findViewById(R.id.bn_threeday)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                // The range covers three 24-hour blocks ending at the current instant, not
                // calendar-day boundaries.
                long nowTime = System.currentTimeMillis();

                // 3 * 86,400,000 = 259,200,000, which fits in int before it is widened to long.
                long oDay = 3 * 24 * 60 * 60 * 1000;
                setTime = nowTime - oDay;
                setTimeend = nowTime;

                // Only onClickListener receives preset ranges. With just an OnCommonClickListener
                // set, the dialog closes with no callback.
                if (onClickListener != null) {
                    if (!onClickListener.onThreeDay(setTime, setTimeend)) {
                        dialog.dismiss();
                    }
                } else {
                    dialog.dismiss();
                }
                NBSActionInstrumentation.onClickEventExit();
            }
        });

        //7天
        ((Button) dialogView.findViewById(R.id.bn_sevenday)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                long nowTime = System.currentTimeMillis();

                // 7 * 86,400,000 = 604,800,000, which still fits in int.
                long oDay = 7 * 24 * 60 * 60 * 1000;
                setTime = nowTime - oDay;
                setTimeend = nowTime;

                if (onClickListener != null) {
                    if (!onClickListener.onSevenDay(setTime, setTimeend)) {
                        dialog.dismiss();
                    }
                } else {
                    dialog.dismiss();
                }
                NBSActionInstrumentation.onClickEventExit();
            }
        });

        //1月
        ((Button) dialogView.findViewById(R.id.bn_onemonth)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                long nowTime = System.currentTimeMillis();

                // The L suffix keeps this product in long, because 30 * 86,400,000 = 2,592,000,000
                // is above the int maximum of 2,147,483,647.
                long oDay = 30L * 24 * 60 * 60 * 1000;
                setTime = nowTime - oDay;
                setTimeend = nowTime;

                if (onClickListener != null) {
                    if (!onClickListener.onOneMonth(setTime, setTimeend)) {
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
                // month stays 0-based to match Calendar.MONTH, and the same 0-based value goes to
                // onSure.
                int year = yearWheel.getCurrentItem() + 2010;
                int month = monthWheel.getCurrentItem();
                int day = dayWheel.getCurrentItem() + 1;
                int hour = hourWheel.getCurrentItem();
                int minute = minuteWheel.getCurrentItem();
                int second = secondWheel.getCurrentItem();
                // A day index past the end of the current day list wraps from the start: day 31
                // with a 30-item list becomes day 1.
                int max = dayWheel.getItemCount();
                if (day > max) {
                    day = day - max;
                }

                // The Calendar starts at the current instant, so any field not set here, such as
                // milliseconds, keeps its current value.
                Calendar calendar = Calendar.getInstance();
                calendar.set(Calendar.YEAR, year);
                calendar.set(Calendar.MONTH, month);
                calendar.set(Calendar.DAY_OF_MONTH, day);
                calendar.set(Calendar.HOUR_OF_DAY, hour);
                calendar.set(Calendar.MINUTE, minute);
                calendar.set(Calendar.SECOND, second);

                setTime = calendar.getTimeInMillis();

                // The end time is built the same way from the end wheels, with the same day wrap.
                int yearend = yearWheelend.getCurrentItem() + 2010;
                int monthend = monthWheelend.getCurrentItem();
                int dayend = dayWheelend.getCurrentItem() + 1;
                int hourend = hourWheelend.getCurrentItem();
                int minuteend = minuteWheelend.getCurrentItem();
                int secondend = secondWheelend.getCurrentItem();
                int maxend = dayWheelend.getItemCount();
                if (dayend > maxend) {
                    dayend = dayend - maxend;
                }

                Calendar calendarend = Calendar.getInstance();
                calendarend.set(Calendar.YEAR, yearend);
                calendarend.set(Calendar.MONTH, monthend);
                calendarend.set(Calendar.DAY_OF_MONTH, dayend);
                calendarend.set(Calendar.HOUR_OF_DAY, hourend);
                calendarend.set(Calendar.MINUTE, minuteend);
                calendarend.set(Calendar.SECOND, secondend);

                setTimeend = calendarend.getTimeInMillis();

                // The wheel values and both epoch times go to the same onSure signature on either
                // listener.
                if (onClickListener != null) {
                    if (!onClickListener.onSure(year, month, day, hour, yearend, monthend, dayend, hourend, setTime, setTimeend)) {
                        dialog.dismiss();
                    }
                } else if (onCommonClickListener != null) {
                    if (!onCommonClickListener.onSure(year, month, day, hour, yearend, monthend, dayend, hourend, setTime, setTimeend)) {
                        dialog.dismiss();
                    }
                } else {
                    dialog.dismiss();
                }
                NBSActionInstrumentation.onClickEventExit();
            }
        });

        // The dialog is assigned last, so the guard at the top of create only trips after all
        // wiring is done.
        dialog = new AlertDialog.Builder(context).setView(dialogView).create();
    }

    /**
     * 显示对话框
     *
     * @param year
     * @param month
     * @param day
     */
    public void show(int year, int month, int day) {
        // Returns quietly if the dialog was never built or is already on screen, so the wheels of
        // an open dialog are not reset.
        if (dialog == null) {
            return;
        }
        if (dialog.isShowing()) {
            return;
        }
        // month is 0-based here. The day list is loaded before setCurrentItem so the day index
        // refers to the new list.
        dayWheel.setWheelItemList(WheelStyle.createDayString(year, month + 1));

        // Example: year 2015, month 3 and day 9 set the wheel indices 5, 3 and 8.
        yearWheel.setCurrentItem(year - 2010);
        monthWheel.setCurrentItem(month);
        dayWheel.setCurrentItem(day - 1);

        dialog.show();
    }

    /**
     * Same as the three-argument form, but it also moves the start hour wheel to hour.
     */
    public void show(int year, int month, int day, int hour) {
        if (dialog == null) {
            return;
        }
        if (dialog.isShowing()) {
            return;
        }
        dayWheel.setWheelItemList(WheelStyle.createDayString(year, month + 1));

        yearWheel.setCurrentItem(year - 2010);
        monthWheel.setCurrentItem(month);
        dayWheel.setCurrentItem(day - 1);
        hourWheel.setCurrentItem(hour);

        dialog.show();
    }

    /**
     * Positions every start and end wheel. Each day list is loaded for its own year and 0-based
     * month before its day index is set.
     */
    public void show(int year, int month, int day, int hour, int minute, int second, int yearend, int monthend, int dayend, int hourend, int minuteend, int secondend) {
        if (dialog == null) {
            return;
        }
        if (dialog.isShowing()) {
            return;
        }
        dayWheel.setWheelItemList(WheelStyle.createDayString(year, month + 1));

        yearWheel.setCurrentItem(year - 2010);
        monthWheel.setCurrentItem(month);
        dayWheel.setCurrentItem(day - 1);
        hourWheel.setCurrentItem(hour);
        minuteWheel.setCurrentItem(minute);
        secondWheel.setCurrentItem(second);

        dayWheelend.setWheelItemList(WheelStyle.createDayString(yearend, monthend + 1));

        yearWheelend.setCurrentItem(yearend - 2010);
        monthWheelend.setCurrentItem(monthend);
        dayWheelend.setCurrentItem(dayend - 1);
        hourWheelend.setCurrentItem(hourend);
        minuteWheelend.setCurrentItem(minuteend);
        secondWheelend.setCurrentItem(secondend);

        dialog.show();
    }

    /**
     * 显示对话框
     *
     * @param year
     * @param month
     * @param day
     */
    public void show(int year, int month, int day, int yearend, int monthend, int dayend) {
        // Date-only mode: hides the hour, minute and second wheels and their labels for both
        // ranges, then positions the year, month and day wheels.
        if (dialog == null) {
            return;
        }
        if (dialog.isShowing()) {
            return;
        }
        dayWheel.setWheelItemList(WheelStyle.createDayString(year, month + 1));

        yearWheel.setCurrentItem(year - 2010);
        monthWheel.setCurrentItem(month);

        // Nothing in this class makes these views visible again, so on this dialog they stay
        // hidden for later calls to the other show overloads.
        dialogView.findViewById(R.id.select_date_hour_wheel).setVisibility(View.GONE);
        dialogView.findViewById(R.id.select_date_hour_wheel_end).setVisibility(View.GONE);
        dialogView.findViewById(R.id.tv_hour0).setVisibility(View.GONE);
        dialogView.findViewById(R.id.tv_hour1).setVisibility(View.GONE);
        dialogView.findViewById(R.id.tv_hour_end0).setVisibility(View.GONE);
        dialogView.findViewById(R.id.tv_hour_end1).setVisibility(View.GONE);

        dialogView.findViewById(R.id.select_date_minute_wheel).setVisibility(View.GONE);
        dialogView.findViewById(R.id.select_date_minute_wheel_end).setVisibility(View.GONE);
        dialogView.findViewById(R.id.tv_minute0).setVisibility(View.GONE);
        dialogView.findViewById(R.id.tv_minute1).setVisibility(View.GONE);
        dialogView.findViewById(R.id.tv_minute_end0).setVisibility(View.GONE);
        dialogView.findViewById(R.id.tv_minute_end1).setVisibility(View.GONE);

        dialogView.findViewById(R.id.select_date_second_wheel).setVisibility(View.GONE);
        dialogView.findViewById(R.id.select_date_second_wheel_end).setVisibility(View.GONE);
        dialogView.findViewById(R.id.tv_second0).setVisibility(View.GONE);
        dialogView.findViewById(R.id.tv_second1).setVisibility(View.GONE);
        dialogView.findViewById(R.id.tv_second_end0).setVisibility(View.GONE);
        dialogView.findViewById(R.id.tv_second_end1).setVisibility(View.GONE);

        // The day index is set here, after the start day list was loaded above.
        dayWheel.setCurrentItem(day - 1);

        // The end day list is loaded for the end year and month before the end day index is set
        // below.
        dayWheelend.setWheelItemList(WheelStyle.createDayString(yearend, monthend + 1));

        yearWheelend.setCurrentItem(yearend - 2010);
        monthWheelend.setCurrentItem(monthend);
        dayWheelend.setCurrentItem(dayend - 1);

        dialog.show();
    }

    /**
     * Replaces any earlier listener. The button handlers read the field at click time, so this
     * works before or after show.
     */
    public void setOnClickListener(OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    /**
     * Used for cancel and confirm only when onClickListener is null.
     */
    public void setOnCommonClickListener(OnCommonClickListener onCommonClickListener) {
        this.onCommonClickListener = onCommonClickListener;
    }

    /**
     * Hides the title area and the center line. dialogView exists from construction, so this may
     * be called before show.
     */
    public void setTitleButtonGone() {
        dialogView.findViewById(R.id.lt_title).setVisibility(View.GONE);
        dialogView.findViewById(R.id.tv_onecenterline).setVisibility(View.GONE);
    }

    /**
     * Full callback set. Each method returns true to keep the dialog open and false to have it
     * dismissed. Months are 0-based, days 1-based, and times are epoch milliseconds.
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
         * @param hour
         * @param yearEnd
         * @param monthEnd
         * @param dayEnd
         * @param hourEnd
         * @return
         */
        public boolean onSure(int year, int month, int day, int hour, int yearEnd, int monthEnd, int dayEnd, int hourEnd, long startTime, long endTime);

        /**
         * 近3天
         *
         * @param startTime
         * @param endTime
         * @return
         */
        public boolean onThreeDay(long startTime, long endTime);

        /**
         * 7天
         *
         * @return
         */
        public boolean onSevenDay(long startTime, long endTime);

        /**
         * 1月
         *
         * @return
         */
        public boolean onOneMonth(long startTime, long endTime);
    }

    /**
     * Cancel and confirm callbacks only. The preset buttons never call this interface.
     */
    public interface OnCommonClickListener {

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
         * @param hour
         * @param yearEnd
         * @param monthEnd
         * @param dayEnd
         * @param hourEnd
         * @param startTime
         * @param endTime
         * @return
         */
        public boolean onSure(int year, int month, int day, int hour, int yearEnd, int monthEnd, int dayEnd, int hourEnd, long startTime, long endTime);
    }
}
