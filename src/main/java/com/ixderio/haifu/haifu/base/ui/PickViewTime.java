/*
 * Time-picker dialog that inflates its own layout with submit and cancel buttons and five wheels
 * driven by a WheelTime. The constructor starts the wheels at the current time, and setTime,
 * setRange and setCyclic forward to that WheelTime. On submit, the wheel text is parsed into a
 * Date and passed to the listener before the dialog closes; cancel only closes the dialog.
 */
package com.ixderio.haifu.haifu.base.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.bigkoo.pickerview.TimePickerView;
import com.bigkoo.pickerview.lib.WheelView;
import com.bigkoo.pickerview.view.WheelTime;
import com.ixderio.haifu.haifu.R;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.text.ParseException;
import java.util.Calendar;
import java.util.Date;

/**
 * 滚轮的时间空间
 */
@NBSInstrumented
public class PickViewTime extends TimePickerView implements View.OnClickListener {
    private static final String TAG_CANCEL = "cancel";
    private static final String TAG_SUBMIT = "submit";
    private Button btnSubmit, btnCancel;

    private TextView tvTitle;

    WheelTime wheelTime;
    private TimePickerView.OnTimeSelectListener timeSelectListener;

    public PickViewTime(Context context, Type type) {
        super(context, type);
        LayoutInflater.from(context).inflate(R.layout.pick_view_time, contentContainer);
        btnSubmit = (Button) findViewById(R.id.btn_submit);
        // Both buttons share one listener, which tells them apart by these String tags.
        btnSubmit.setTag(TAG_SUBMIT);
        btnCancel = (Button) findViewById(R.id.btn_cancel);
        btnCancel.setTag(TAG_CANCEL);
        btnSubmit.setOnClickListener(this);
        btnCancel.setOnClickListener(this);

        tvTitle = (TextView) findViewById(R.id.tvTitle);
        final View timepickerview = findViewById(R.id.timepicker);
        wheelTime = new WheelTime(timepickerview, type);

        //默认选中当前时间
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(System.currentTimeMillis());
        int year = calendar.get(Calendar.YEAR);
        // Calendar.MONTH is zero-based, so January is 0; the value goes to setPicker unchanged,
        // here and in setTime.
        int month = calendar.get(Calendar.MONTH);
        int day = calendar.get(Calendar.DAY_OF_MONTH);
        int h = calendar.get(Calendar.HOUR_OF_DAY);
        int m = calendar.get(Calendar.MINUTE);
        wheelTime.setPicker(year, month, day, h, m);
        // The 16 text size is applied again after every setPicker call, both here and in setTime.
        setTextSize();
    }

    private void setTextSize() {
        WheelView year = (WheelView) findViewById(R.id.year);
        year.setTextSize(16);
        WheelView month = (WheelView) findViewById(R.id.month);
        month.setTextSize(16);
        WheelView day = (WheelView) findViewById(R.id.day);
        day.setTextSize(16);
        WheelView hour = (WheelView) findViewById(R.id.hour);
        hour.setTextSize(16);
        WheelView min = (WheelView) findViewById(R.id.min);
        min.setTextSize(16);
    }

    @Override
    public void setRange(int start ,int end){
        wheelTime.setStartYear(start);
        wheelTime.setEndYear(end);
    }

    @Override
    public void setTime(Date date) {
        Calendar calendar = Calendar.getInstance();
        // A null date falls back to the current time, matching the constructor's default.
        if (date == null) {
            calendar.setTimeInMillis(System.currentTimeMillis());
        } else {
            calendar.setTime(date);
        }
        int year = calendar.get(Calendar.YEAR);
        int month = calendar.get(Calendar.MONTH);
        int day = calendar.get(Calendar.DAY_OF_MONTH);
        int h = calendar.get(Calendar.HOUR_OF_DAY);
        int m = calendar.get(Calendar.MINUTE);
        wheelTime.setPicker(year, month, day, h, m);
        setTextSize();
    }

    @Override
    public void setCyclic(boolean cyclic) {
        wheelTime.setCyclic(cyclic);
    }

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        String tag = (String) v.getTag();
        // Any tag other than cancel counts as submit. getTag must return a non-null String, or the
        // cast or the equals call throws.
        if (tag.equals(TAG_CANCEL)) {
            dismiss();
            // Exit is called before each return, so every onClickEventEnter is paired with exactly
            // one exit.
            NBSActionInstrumentation.onClickEventExit();
            return;
        } else {
            // With no listener the selection is discarded and the dialog just closes.
            if (timeSelectListener != null) {
                try {
                    // getTime yields the selection as a String, which is parsed back into a Date
                    // with WheelTime.dateFormat.
                    Date date = WheelTime.dateFormat.parse(wheelTime.getTime());
                    timeSelectListener.onTimeSelect(date);
                } catch (ParseException e) {
                    // On a parse failure the listener is not called, but the dialog is still
                    // dismissed below.
                    e.printStackTrace();
                }
            }
            dismiss();
            NBSActionInstrumentation.onClickEventExit();
            return;
        }
    }

    @Override
    public void setOnTimeSelectListener(TimePickerView.OnTimeSelectListener timeSelectListener) {
        this.timeSelectListener = timeSelectListener;
    }

    @Override
    public void setTitle(String title){
        tvTitle.setText(title);
    }

    public interface OnTimeSelectListener {
        void onTimeSelect(Date date);
    }
}
