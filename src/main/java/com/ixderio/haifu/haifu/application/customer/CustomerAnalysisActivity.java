package com.ixderio.haifu.haifu.application.customer;

import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.widget.ImageView;

import com.github.abel533.echarts.code.SeriesType;
import com.github.abel533.echarts.data.Data;
import com.github.abel533.echarts.json.GsonOption;
import com.github.abel533.echarts.series.Pie;
import com.ixderio.haifu.haifu.R;
import com.ixderio.haifu.haifu.application.store.SelectStoreActivity;
import com.ixderio.haifu.haifu.base.component.utils.ConstraintUtils;
import com.ixderio.haifu.haifu.base.component.utils.InternetUtils;
import com.ixderio.haifu.haifu.base.component.utils.LoadingUtil;
import com.ixderio.haifu.haifu.base.component.utils.LogoutUtils;
import com.ixderio.haifu.haifu.base.component.utils.MyInfoUtils;
import com.ixderio.haifu.haifu.base.component.utils.StringUtils;
import com.ixderio.haifu.haifu.base.ui.activity.BasicActivity;
import com.ixderio.haifu.haifu.databinding.ActivityCustomerAnalysisBinding;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * 消费者分析：客单价、新老顾客占比、各时段的消费笔数
 */
public class CustomerAnalysisActivity extends BasicActivity implements View.OnClickListener {
    private static final int REQUEST_CODE_SELECT_STORE_NAME = 1002;
    private static final int RESULT_CODE = 1001;
    private ActivityCustomerAnalysisBinding binding;
    private ImageView loadingImageView;
    private CustomerService customerService;
    private int role;
    private long storeId = -1;
    private boolean isRefresh = false;
    private ArrayList<Data> ratioList = new ArrayList<Data>(); // 新老顾客
    private ArrayList<Data> timeList = new ArrayList<Data>(); // 消费时段

    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            loadingHide();
            binding.refreshLayout1.setRefreshing(false);
            binding.refreshLayout2.setRefreshing(false);
            isRefresh = false;
            switch (msg.what) {
                case CustomerService.GET_UNIT_PRICE_SUCCESS:
                    binding.twPrice.setText(StringUtils.doubleForText((Double) msg.obj) + "元");
                    break;
                case CustomerService.GET_CONSUMER_RATIO_SUCCESS: {
                    JSONObject data = (JSONObject) msg.obj;
                    synchronized (ratioList) {
                        ratioList.clear();
                        ratioList.add(new Data("新顾客", data.optInt("newConsumer")));
                        ratioList.add(new Data("老顾客", data.optInt("oldConsumer")));
                    }
                    binding.wwOne.loadUrl("file:///android_asset/jsWeb/echart1.html");
                    break;
                }
                case CustomerService.GET_CONSUMER_TIME_SUCCESS: {
                    JSONObject data = (JSONObject) msg.obj;
                    synchronized (timeList) {
                        timeList.clear();
                        Iterator<String> keys = data.keys();
                        while (keys.hasNext()) {
                            String key = keys.next();
                            timeList.add(new Data(key + "点", data.optInt(key)));
                        }
                    }
                    binding.wwTwo.loadUrl("file:///android_asset/jsWeb/echart2.html");
                    break;
                }
                case CustomerService.GET_FAIL:
                    failShow("网络异常");
                    break;
                case CustomerService.GET_ERROR:
                    ConstraintUtils.showMessageCenter(CustomerAnalysisActivity.this, (String) msg.obj);
                    break;
                case 1000:
                    ConstraintUtils.showMessageCenter(CustomerAnalysisActivity.this, (String) msg.obj);
                    break;
                case 1001:
                    LogoutUtils.logoutClearContent(CustomerAnalysisActivity.this);
                    break;
                case 1002:
                    ConstraintUtils.showMessageCenter(CustomerAnalysisActivity.this, "操作失败");
                    break;
                case 1111:
                    LogoutUtils.logout(CustomerAnalysisActivity.this, handler);
                    break;
                default:
                    break;
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_customer_analysis);
        role = MyInfoUtils.getInstance(this).getMySharedPreferences().getInt("type", -1);
        customerService = new CustomerService(this, handler);
        initView();
        getData();
    }

    private void initView() {
        loadingImageView = (ImageView) findViewById(R.id.iv_loading);
        binding.iwBack.setOnClickListener(this);
        // 商户可以选门店，门店和店员只看自己的门店
        if (role == 0) {
            binding.twStorename.setText(MyInfoUtils.getInstance(this).getMySharedPreferences().getString("storeNameSelect", "全部门店"));
            storeId = MyInfoUtils.getInstance(this).getMySharedPreferences().getInt("storeIdSelect", -1);
            binding.twStorename.setOnClickListener(this);
        } else {
            binding.twStorename.setText(MyInfoUtils.getInstance(this).getMySharedPreferences().getString("storeName", null));
        }
        setRefresh(binding.refreshLayout1);
        setRefresh(binding.refreshLayout2);
        binding.refreshLayout2.setVisibility(View.GONE);
        setWebView(binding.wwOne);
        setWebView(binding.wwTwo);
    }

    private void setWebView(WebView webView) {
        webView.getSettings().setJavaScriptEnabled(true);
        webView.addJavascriptInterface(new WebAppInterface(this), "Android");
    }

    private void setRefresh(final SwipeRefreshLayout refreshLayout) {
        refreshLayout.setColorSchemeResources(R.color.themeColor);
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                refreshLayout.setRefreshing(true);
                isRefresh = true;
                getData();
            }
        });
    }

    private void getData() {
        if (!InternetUtils.isNetworkConnected(this)) {
            binding.refreshLayout1.setRefreshing(false);
            binding.refreshLayout2.setRefreshing(false);
            isRefresh = false;
            failShow("网络异常");
            return;
        }
        binding.refreshLayout2.setVisibility(View.GONE);
        binding.ltLoadfail.setVisibility(View.GONE);
        if (!isRefresh) {
            loadingShow();
        }
        customerService.getUnitPrice(storeId);
        customerService.getConsumerRatio(storeId);
        customerService.getConsumerTime(storeId);
    }

    private void failShow(String text) {
        binding.refreshLayout2.setVisibility(View.VISIBLE);
        binding.ltLoadfail.setVisibility(View.VISIBLE);
        binding.twLoadfail.setText(text);
    }

    public void loadingShow() {
        binding.llLoading.setVisibility(View.VISIBLE);
        LoadingUtil.loadingShow(this, loadingImageView);
        binding.ltLoadRefresh.setVisibility(View.VISIBLE);
    }

    public void loadingHide() {
        binding.llLoading.setVisibility(View.GONE);
        binding.ltLoadRefresh.setVisibility(View.GONE);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iw_back:
                finish();
                break;
            case R.id.tw_storename:
                startActivityForResult(new Intent(this, SelectStoreActivity.class), REQUEST_CODE_SELECT_STORE_NAME);
                break;
            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CODE_SELECT_STORE_NAME && resultCode == RESULT_CODE) {
            binding.twStorename.setText(data.getStringExtra("storeName"));
            storeId = data.getIntExtra("storeId", -1);
            getData();
        }
    }

    /**
     * 图表页面通过 Android.getPieChartOptions(flag) 取图表配置：1 新老顾客，2 消费时段
     */
    class WebAppInterface {
        Context mContext;

        public WebAppInterface(Context c) {
            mContext = c;
        }

        @JavascriptInterface
        public String getPieChartOptions(int flag) {
            GsonOption option = new GsonOption();
            Pie pie = new Pie(flag == 1 ? "新老顾客" : "消费时段");
            pie.type(SeriesType.pie).radius("20%", "45%");
            ArrayList<Data> list = flag == 1 ? ratioList : timeList;
            synchronized (list) {
                for (Data data : list) {
                    pie.data(data);
                }
            }
            option.series(pie);
            return option.toString();
        }
    }
}
