/*
 * Shows a menu screen with three entries whose clicks open the member list, the integral merchant
 * list and the integral subsidiary screens. onCreate binds the layout first, then sets up the
 * toolbar and the click listeners, because both of those steps read views from the binding.
 */
package com.ixderio.haifu.haifu.application.member;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;

import com.ixderio.haifu.haifu.R;
import com.ixderio.haifu.haifu.application.member.integral.IntegralMerchantListActivity;
import com.ixderio.haifu.haifu.application.member.integral.integralsubsidiary.IntegralSubsidiaryActivity;
import com.ixderio.haifu.haifu.application.member.membermanage.MemberActivity;
import com.ixderio.haifu.haifu.base.modle.common.ToolBar;
import com.ixderio.haifu.haifu.base.ui.activity.BasicActivity;
import com.ixderio.haifu.haifu.databinding.ActivityMemberManagerBinding;

public class MemberManagerActivity extends BasicActivity implements View.OnClickListener{
    private ActivityMemberManagerBinding bind;



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Going through DataBindingUtil both inflates the layout and returns the binding that
        // every later step uses.
        bind = DataBindingUtil.setContentView(this,R.layout.activity_member_manager);
        initView();
        initEvent();
    }

    private void initView(){
        bind.setToolbar(new ToolBar(getResources().getString(R.string.yingxiaozhongxin)));

            // The toolbar's navigation icon closes this screen by finishing the activity.
            Toolbar toolbar = bind.toolBar.toolBar;
            if (toolbar!=null){
                setSupportActionBar(toolbar);
                toolbar.setNavigationOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                });
            }

    }

    private void initEvent(){
        // The activity itself handles all three clicks and tells them apart by view id in onClick.
        bind.rtMember.setOnClickListener(this);
        bind.rtMember2.setOnClickListener(this);
        bind.rtMember3.setOnClickListener(this);

    }

    @Override
    public void onClick(View v) {
        // Clicks from any other view fall through and do nothing.
        switch (v.getId()){
            case R.id.rt_member:
                openOtherPage(MemberActivity.class);
                break;
            case R.id.rt_member2:
                openOtherPage(IntegralMerchantListActivity.class);
                break;
            case R.id.rt_member3:
                openOtherPage(IntegralSubsidiaryActivity.class);
                break;
        }
    }

    /**
     * Starts the given activity with a plain explicit intent that carries no extras.
     */
    private void openOtherPage(Class<?> cla){
        Intent intent = new Intent(this,cla);
        startActivity(intent);
    }


}
