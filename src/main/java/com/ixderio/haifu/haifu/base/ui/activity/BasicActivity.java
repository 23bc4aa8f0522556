/*
 * Base activity that exposes itself to subclasses as the protected context field.
 */
package com.ixderio.haifu.haifu.base.ui.activity;

import android.content.Context;
import android.support.v7.app.AppCompatActivity;

/**
 * 页面基类，context 即当前页面
 */
public class BasicActivity extends AppCompatActivity {

    protected Context context = this;
}
