/*
 * Pairs a page title with its Android View through two public mutable fields.
 */
package com.ixderio.haifu.haifu.base.modle;

import android.view.View;

/**
 * ViewPager 中的一页（标题，页面）
 */
public class TitleViewBean {
    public String title;
    public View view;
}
