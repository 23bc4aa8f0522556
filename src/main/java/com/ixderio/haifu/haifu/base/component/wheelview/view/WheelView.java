/*
 * Wraps the base WheelView: it remembers the current item list, fills it from WheelStyle or
 * WheelStyleLimitTime, and forwards the base class's OnWheelViewListener to one SelectListener.
 * Replacing the list keeps the selected index where possible, clamped to the new size.
 */
package com.ixderio.haifu.haifu.base.component.wheelview.view;

import android.content.Context;
import android.util.AttributeSet;

import java.util.ArrayList;
import java.util.List;

/**
 * 日期时间选择用的滚轮。内容由setWheelStyle/setWheelStyleLimitTime按类型生成，
 * 或由setWheelItemList直接给出；选中变化（滑动停止或setCurrentItem）时回调SelectListener。
 */
public class WheelView extends com.ixderio.haifu.haifu.base.ui.WheelView {

    public interface SelectListener {
        void onSelect(int index, String text);
    }

    private List<String> itemList = new ArrayList<>();
    private SelectListener selectListener;

    public WheelView(Context context) {
        super(context);
        init();
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public WheelView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    /**
     * Each constructor calls init so the base listener is always bridged; the callback fires only
     * after setOnSelectListener has been given a listener.
     */
    private void init() {
        setOnWheelViewListener(new OnWheelViewListener() {
            @Override
            public void onSelected(int selectedIndex, String item) {
                if (selectListener != null) {
                    selectListener.onSelect(selectedIndex, item);
                }
            }
        });
    }

    /**
     * @param style 见WheelStyle：1 时，2 分/秒，3 年，4 月
     */
    public void setWheelStyle(int style) {
        setWheelItemList(WheelStyle.createItemList(style));
    }

    /**
     * 同setWheelStyle，年份只到WheelStyleLimitTime.getMax给的年
     */
    public void setWheelStyleLimitTime(int style) {
        setWheelItemList(WheelStyleLimitTime.createItemList(style));
    }

    /**
     * 换内容，选中的下标尽量保持不变
     */
    public void setWheelItemList(List<String> list) {
        // A first fill starts at 0; otherwise the old index is clamped, so index 30 in a 28-day
        // list gives 27 and an empty list gives 0.
        int current = itemList.isEmpty() ? 0 : getCurrentItem();
        itemList = list;
        setItems(list);
        setSeletion(Math.max(0, Math.min(current, list.size() - 1)));
    }

    /**
     * 选中第index项并回调SelectListener
     */
    public void setCurrentItem(int index) {
        setSeletion(index);
        // The base selection is set even for an out-of-range index, but the callback runs only for
        // indices inside itemList.
        if (selectListener != null && index >= 0 && index < itemList.size()) {
            selectListener.onSelect(index, itemList.get(index));
        }
    }

    public int getCurrentItem() {
        return getSelectedIndex();
    }

    public int getItemCount() {
        // Counts the list last passed to setWheelItemList.
        return itemList.size();
    }

    public void setOnSelectListener(SelectListener selectListener) {
        this.selectListener = selectListener;
    }
}
