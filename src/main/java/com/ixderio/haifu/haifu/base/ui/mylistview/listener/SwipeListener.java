package com.ixderio.haifu.haifu.base.ui.mylistview.listener;

import com.ixderio.haifu.haifu.base.ui.mylistview.ZSwipeItem;

/**
 * 滑动条目的状态回调
 */
public interface SwipeListener {

    /**
     * 从关闭状态开始滑动
     */
    void onStartOpen(ZSwipeItem layout);

    /**
     * 完全打开
     */
    void onOpen(ZSwipeItem layout);

    /**
     * 从打开状态开始滑动
     */
    void onStartClose(ZSwipeItem layout);

    /**
     * 完全关闭
     */
    void onClose(ZSwipeItem layout);

    /**
     * 位置变化
     */
    void onUpdate(ZSwipeItem layout, int leftOffset, int topOffset);

    /**
     * 手指抬起
     */
    void onHandRelease(ZSwipeItem layout, float xvel, float yvel);
}
