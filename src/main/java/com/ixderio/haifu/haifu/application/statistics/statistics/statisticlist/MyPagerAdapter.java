/*
 * Feeds a ViewPager from a list of prebuilt title and view pairs. Each page's view is attached
 * when needed and is also its own page key, and the title labels the tab. The list is held, not
 * copied, so the pager sees changes only after notifyDataSetChanged.
 */
package com.ixderio.haifu.haifu.application.statistics.statistics.statisticlist;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import com.ixderio.haifu.haifu.base.modle.TitleViewBean;

import java.util.ArrayList;

/**
 * 统计图表的 ViewPager：每页是一个已建好的视图，标签文字取页面的标题
 */
public class MyPagerAdapter extends PagerAdapter {

    private ArrayList<TitleViewBean> mTitleViewBeans;

    public MyPagerAdapter(ArrayList<TitleViewBean> titleViewBeans) {
        this.mTitleViewBeans = titleViewBeans;
    }

    @Override
    public int getCount() {
        return mTitleViewBeans.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View view = mTitleViewBeans.get(position).view;
        // The view is never recreated: it is re-added whenever the pager asks for it, and
        // destroyItem only detaches it.
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return mTitleViewBeans.get(position).title;
    }
}
