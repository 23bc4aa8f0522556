/*
 * Lists QR codes for the signed-in role, opens the detail screen when a row is tapped and the add
 * screen from the toolbar button. getData runs on every onResume. It reads the token and type from
 * shared preferences and starts a QRCodeListServices request, whose messages come back to handler.
 * Every message, whatever its code, hides the loading overlay once it has been handled. A
 * successful load installs a new QRCodeListAdapter. Failures and an empty list show the fail panel
 * with a text.
 */
package com.ixderio.haifu.haifu.application.qrcode.qrcodelist;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.ixderio.haifu.haifu.R;
import com.ixderio.haifu.haifu.application.qrcode.addqrcode.AddQRcodeActivity;
import com.ixderio.haifu.haifu.application.qrcode.detailqrcode.QRCodeDetailActivity;
import com.ixderio.haifu.haifu.base.component.utils.ConstraintUtils;
import com.ixderio.haifu.haifu.base.component.utils.InternetUtils;
import com.ixderio.haifu.haifu.base.component.utils.LoadingUtil;
import com.ixderio.haifu.haifu.base.component.utils.LogoutUtils;
import com.ixderio.haifu.haifu.base.component.utils.MyInfoUtils;
import com.ixderio.haifu.haifu.base.modle.qrcode.QRCode;
import com.ixderio.haifu.haifu.base.ui.activity.BasicActivity;

import java.util.ArrayList;

/**
 * 二维码管理：二维码列表，点击查看详情，新增二维码
 */
public class QRCodeListActivity extends BasicActivity {
    private ListView listView;
    private LinearLayout ltLoadRefresh;
    private ImageView loadingImageView;
    private LinearLayout linearLoadFail;
    private TextView twLoadFail;

    /**
     * Created on the main thread, so it runs on the main looper. Views can be updated here even
     * though the services send from OkHttp threads.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                // Code 3 arrives as an empty message with no obj, so a fixed text is shown.
                case 3://连接异常
                    getDataFail("网络异常");
                    break;
                case 5://获取二维码列表成功
                    // Unchecked cast. getQRCodeList parses the list as base.modle.qrcode.QRCode.
                    getQRCodeListSuccess((ArrayList<QRCode>) msg.obj);
                    break;
                case 6://请求失败
                // Code 6 carries the server's err_msg and code 7 a parse-failure text. Both are
                // strings that getDataFail shows.
                case 7:
                    getDataFail(msg.obj);
                    break;
                case 1000:
                    ConstraintUtils.showMessageCenter(QRCodeListActivity.this, (String) msg.obj);
                    break;
                case 1001:
                    LogoutUtils.logoutClearContent(QRCodeListActivity.this);
                    break;
                case 1002:
                    ConstraintUtils.showMessageCenter(QRCodeListActivity.this, "操作失败");
                    break;
                // Code 1111 is the services' login-expired code. LogoutUtils.logout receives this
                // handler, so any further messages it sends also land in this switch.
                case 1111:
                    LogoutUtils.logout(QRCodeListActivity.this, handler);
                    break;
            }
            // Runs after every case, including codes that no case matches.
            loadingHide();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_qrcode_list);
        initView();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // 从详情、新增页回来时重新加载
        getData();
    }

    private void initView() {
        listView = (ListView) findViewById(R.id.lw_qrcodelist);
        ltLoadRefresh = (LinearLayout) findViewById(R.id.lt_load_refresh);
        loadingImageView = (ImageView) findViewById(R.id.iv_loading);
        linearLoadFail = (LinearLayout) findViewById(R.id.lt_loadfail);
        twLoadFail = (TextView) findViewById(R.id.tw_loadfail);
        // INVISIBLE rather than GONE keeps the panel's space in the layout while it is hidden.
        linearLoadFail.setVisibility(View.INVISIBLE);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar_back_w);
        TextView mTitle = (TextView) findViewById(R.id.toolbar_title);
        Button mBtn = (Button) findViewById(R.id.btn_funcotion);
        setSupportActionBar(toolbar);
        mTitle.setText("二维码管理");
        mBtn.setVisibility(View.VISIBLE);
        mBtn.setText("新增");
        mBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(QRCodeListActivity.this, AddQRcodeActivity.class));
            }
        });
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                // getItemAtPosition returns the adapter's element, which is a QRCode from
                // QRCodeListAdapter.
                QRCode qrCode = (QRCode) adapterView.getItemAtPosition(position);
                Intent intent = new Intent(QRCodeListActivity.this, QRCodeDetailActivity.class);
                // The id is sent as a String under "qrcodeId" for the detail screen.
                intent.putExtra("qrcodeId", String.valueOf(qrCode.getId()));
                startActivity(intent);
            }
        });
    }

    private void getData() {
        // Offline, no request starts and the loading overlay is never shown, so there is nothing
        // to hide.
        if (!InternetUtils.isNetworkConnected(this)) {
            ConstraintUtils.showMessageCenter(this, "网络未连接");
            getDataFail("网络异常");
            return;
        }
        loadingShow();
        String token = MyInfoUtils.getInstance(this).getMySharedPreferences().getString("token", "");
        // Falls back to -1 when no type is stored. QRCodeListServices sends every type other than
        // 0 and 1 to clerk-search, so -1 uses the clerk path.
        Integer type = MyInfoUtils.getInstance(this).getMySharedPreferences().getInt("type", -1);
        // A fresh service object is created for each load, and its results come back only through
        // handler.
        new QRCodeListServices(handler, token, type).getQRCodeList();
    }

    private void getQRCodeListSuccess(ArrayList<QRCode> list) {
        // An empty list still reaches setAdapter below, so rows from an earlier load are replaced
        // by an empty list.
        if (list.isEmpty()) {
            getDataFail("暂无数据");
        } else {
            linearLoadFail.setVisibility(View.INVISIBLE);
        }
        listView.setAdapter(new QRCodeListAdapter(this, list));
    }

    //获取数据失败
    private void getDataFail(Object objMessage) {
        linearLoadFail.setVisibility(View.VISIBLE);
        // obj is displayed with toString, which suits the String texts that every handler case
        // passes.
        twLoadFail.setText(objMessage.toString());
    }

    public void loadingShow() {
        // Pairs with loadingHide, which only hides the layout and never calls LoadingUtil.
        LoadingUtil.loadingShow(this, loadingImageView);
        ltLoadRefresh.setVisibility(View.VISIBLE);
    }

    public void loadingHide() {
        ltLoadRefresh.setVisibility(View.GONE);
    }
}
