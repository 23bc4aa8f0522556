/*
 * Shows the first-launch guide page; its start button records that the guide was seen and then
 * moves to the login page.
 */
package com.ixderio.haifu.haifu.application.launch.introducer;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.ixderio.haifu.haifu.R;
import com.ixderio.haifu.haifu.application.login.LoginActivity;
import com.ixderio.haifu.haifu.base.ui.activity.BasicActivity;
import com.ixderio.haifu.haifu.component.preference.AccountPreferences;

/**
 * 首次打开的引导页：点击进入后记下已打开过（"firstOpen" = false），再进入登录页
 */
public class GuideActivity extends BasicActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_guide);
        findViewById(R.id.btn_start).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // apply saves the flag asynchronously, so the click does not wait for the disk
                // write.
                AccountPreferences.edit().putBoolean("firstOpen", false).apply();
                startActivity(new Intent(GuideActivity.this, LoginActivity.class));
                // finish removes the guide from the back stack, so pressing back on the login page
                // does not return here.
                finish();
            }
        });
    }
}
