/*
 * Shows an agreement page: the toolbar title and the web page address both come from the starting
 * intent's extras, and the navigation button closes the page.
 */
package com.ixderio.haifu.haifu.application.login;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.ixderio.haifu.haifu.R;
import com.ixderio.haifu.haifu.base.ui.activity.BasicActivity;

/**
 * 协议查看页：标题取 "title"，网页取 "url"
 */
public class AgreementActivity extends BasicActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_agreement);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar_back_w);
        TextView title = (TextView) findViewById(R.id.toolbar_title);
        title.setText(getIntent().getStringExtra("title"));
        setSupportActionBar(toolbar);
        // The toolbar's navigation icon acts as back and only finishes this page.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        WebView wwMessage = (WebView) findViewById(R.id.ww_message);
        // JavaScript is turned on so that pages relying on scripts render.
        wwMessage.getSettings().setJavaScriptEnabled(true);
        // The url comes straight from the intent, so the caller decides which page is shown.
        wwMessage.loadUrl(getIntent().getStringExtra("url"));
    }
}
