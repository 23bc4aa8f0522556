/* Stand-in for TimePickerView of the old Android-PickerView 2.x library (not served): the dialog
 * of a date picker. Its wheels, buttons and title are the subclass's (the app's PickViewTime puts
 * its own layout into contentContainer and drives it through a WheelTime). */
package com.bigkoo.pickerview;

import android.content.Context;

import com.bigkoo.pickerview.view.BasePickerView;

import java.util.Date;

public abstract class TimePickerView extends BasePickerView {

    /** which wheels show: YEAR_MONTH_DAY hides hour and minute */
    public enum Type {
        YEAR_MONTH_DAY
    }

    public interface OnTimeSelectListener {
        void onTimeSelect(Date date);
    }

    public TimePickerView(Context context, Type type) {
        super(context);
    }

    public abstract void setRange(int startYear, int endYear);

    public abstract void setTime(Date date);

    public abstract void setCyclic(boolean cyclic);

    public abstract void setOnTimeSelectListener(OnTimeSelectListener timeSelectListener);

    public abstract void setTitle(String title);
}
