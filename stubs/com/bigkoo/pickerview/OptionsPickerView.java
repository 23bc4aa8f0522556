/* Stand-in for OptionsPickerView of the old Android-PickerView 2.x library (not served): a picker
 * dialog with a title, cancel/confirm buttons and three wheels; with linkage the second wheel
 * lists the items of the first one's choice and the third those of the second one's. Confirm
 * reports the three positions. */
package com.bigkoo.pickerview;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.bigkoo.pickerview.lib.WheelView;
import com.bigkoo.pickerview.view.BasePickerView;

import java.util.Collections;
import java.util.List;

public class OptionsPickerView extends BasePickerView {

    public interface OnOptionsSelectListener {
        void onOptionsSelect(int options1, int option2, int options3);
    }

    private final TextView tvTitle;
    private final WheelView wvOption1;
    private final WheelView wvOption2;
    private final WheelView wvOption3;
    private List<?> options1Items = Collections.emptyList();
    private List<? extends List<?>> options2Items = Collections.emptyList();
    private List<? extends List<? extends List<?>>> options3Items = Collections.emptyList();
    private boolean linkage;
    private OnOptionsSelectListener optionsSelectListener;

    public OptionsPickerView(Context context) {
        super(context);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);

        LinearLayout bar = new LinearLayout(context);
        bar.setGravity(Gravity.CENTER_VERTICAL);
        Button btnCancel = new Button(context);
        btnCancel.setText("取消");
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        tvTitle = new TextView(context);
        tvTitle.setGravity(Gravity.CENTER);
        Button btnSubmit = new Button(context);
        btnSubmit.setText("确定");
        btnSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (optionsSelectListener != null) {
                    optionsSelectListener.onOptionsSelect(wvOption1.getCurrentItem(),
                            wvOption2.getCurrentItem(), wvOption3.getCurrentItem());
                }
                dismiss();
            }
        });
        bar.addView(btnCancel);
        bar.addView(tvTitle, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        bar.addView(btnSubmit);
        root.addView(bar);

        LinearLayout wheels = new LinearLayout(context);
        wvOption1 = new WheelView(context);
        wvOption2 = new WheelView(context);
        wvOption3 = new WheelView(context);
        wheels.addView(wvOption1, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        wheels.addView(wvOption2, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        wheels.addView(wvOption3, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        root.addView(wheels);
        contentContainer.addView(root);

        wvOption1.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                showOptions(newVal, 0, 0);
            }
        });
        wvOption2.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                showOptions(wvOption1.getCurrentItem(), newVal, 0);
            }
        });
    }

    public void setPicker(List<?> options1Items, List<? extends List<?>> options2Items,
                          List<? extends List<? extends List<?>>> options3Items, boolean linkage) {
        this.options1Items = options1Items;
        this.options2Items = options2Items;
        this.options3Items = options3Items;
        this.linkage = linkage;
        wvOption1.setItems(options1Items);
        showOptions(0, 0, 0);
    }

    /** fills the second and third wheels for the chosen positions */
    private void showOptions(int option1, int option2, int option3) {
        int index1 = linkage ? option1 : 0;
        wvOption2.setItems(itemAt(options2Items, index1));
        wvOption2.setCurrentItem(option2);
        int index2 = linkage ? wvOption2.getCurrentItem() : 0;
        wvOption3.setItems(itemAt(itemAt(options3Items, index1), index2));
        wvOption3.setCurrentItem(option3);
    }

    private static List<?> itemAt(List<?> lists, int index) {
        return index < lists.size() ? (List<?>) lists.get(index) : Collections.emptyList();
    }

    public void setTitle(String title) {
        tvTitle.setText(title);
    }

    public void setCyclic(boolean cyclic1, boolean cyclic2, boolean cyclic3) {
        wvOption1.setCyclic(cyclic1);
        wvOption2.setCyclic(cyclic2);
        wvOption3.setCyclic(cyclic3);
    }

    public void setSelectOptions(int option1, int option2, int option3) {
        wvOption1.setCurrentItem(option1);
        showOptions(option1, option2, option3);
    }

    public void setOnoptionsSelectListener(OnOptionsSelectListener optionsSelectListener) {
        this.optionsSelectListener = optionsSelectListener;
    }
}
