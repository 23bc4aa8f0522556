/*
 * Observable data-binding model that holds a toolbar title and a method string, and both getters
 * are bindable. setMethod stores the value and passes 5 to notifyPropertyChanged.
 */
package com.ixderio.haifu.haifu.base.modle.common;

import android.databinding.BaseObservable;
import android.databinding.Bindable;

/**
 *ToolBar 更新model类
 */

public  class ToolBar extends BaseObservable {
        private String title ;
        private String method ;

    /**
     * The one-argument constructor leaves method null until setMethod or the two-argument
     * constructor supplies it.
     */
    public ToolBar(String title) {
        this.title = title;
    }

    public ToolBar(String title, String method) {
        this.title = title;
        this.method = method;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    @Bindable
    public String getMethod() {
        return method;
    }

    public void setMethod(String method) {
        this.method = method;
        notifyPropertyChanged(5);
    }

    @Bindable
    public String getTitle() {
        return title;
    }
}
