/*
 * Shows one store's details. The store id from the launching intent is sent through
 * StoreListServices, whose replies arrive as messages on the activity's handler; the handler
 * parses the detail into a data-bound model and fills the logo, QR code, phone and address views.
 * Region names for the address come from a code-to-name cache in CityUtils preferences. When the
 * city code is missing there, a bundled region JSON asset is read on a background thread and
 * written into that cache before the address is shown. The values cached by setData feed the edit
 * screen and the call dialog, so they are empty until the first successful reply. Details are
 * fetched again on every resume and on pull-to-refresh, and each handler message resets the
 * loading and refresh indicators.
 */
package com.ixderio.haifu.haifu.application.store.addandupdate;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.AssetManager;
import android.databinding.DataBindingUtil;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.Toolbar;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ScrollView;
import android.widget.TextView;

import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.ixderio.haifu.haifu.R;
import com.ixderio.haifu.haifu.application.MyApplication;
import com.ixderio.haifu.haifu.application.menumy.GlideCircleTransform;
import com.ixderio.haifu.haifu.application.store.storelist.StoreListServices;
import com.ixderio.haifu.haifu.base.component.utils.CityUtils;
import com.ixderio.haifu.haifu.base.component.utils.ConstraintUtils;
import com.ixderio.haifu.haifu.base.component.utils.GsonUtils;
import com.ixderio.haifu.haifu.base.component.utils.LoadingUtil;
import com.ixderio.haifu.haifu.base.component.utils.LogoutUtils;
import com.ixderio.haifu.haifu.base.component.utils.MyInfoUtils;
import com.ixderio.haifu.haifu.base.modle.store.StoreAddressDto;
import com.ixderio.haifu.haifu.base.modle.store.StoreDetail;
import com.ixderio.haifu.haifu.base.modle.store.StoreDetailResponse;
import com.ixderio.haifu.haifu.base.ui.activity.BasicActivity;
import com.ixderio.haifu.haifu.databinding.ActivityStoreDetailBinding;
import com.ixderio.haifu.haifu.utils.CommonUtils;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSJSONArrayInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.umeng.analytics.MobclickAgent;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.IOException;
import java.io.InputStream;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 门店详情
 */
@NBSInstrumented
public class StoreDetailActivity extends BasicActivity implements View.OnClickListener {

    public NBSTraceUnit _nbs_trace;

    private Toolbar toolsbar;
    private LinearLayout ltLoadRefresh, linearLoadFail;
    private SwipeRefreshLayout refreshLayout;
    private ImageView loadingImageView;
    private TextView twLoadFail;
    /**
     * Session token read once in onCreate and handed to the service; id is the store id from the
     * launching intent, sent with every detail request and passed on to the edit screen.
     */
    private String token, id;
    private StoreListServices storeListServices;


    private ImageView iwStoreQRCode, iwStoreLocation, iwStoreLogo, iwStorePhone;
    private TextView twStoreAddress, twStoreQRCodeName;
    /**
     * Values copied from the last detail reply in setData; they stay null until a reply arrives
     * and are read by updateStoreMessage and the call dialog.
     */
    private String mobilePhone, storeNoText, storeNameText, goodsDescription1, qrcodeUrl, address, logoUrl1, qrcodeId, addrNote;
    /**
     * Region codes used as cache keys for the address names, set only when the reply has an
     * address object; enableBoolean holds the store's enable flag and also acts as the loaded
     * marker checked before opening the edit screen.
     */
    private Integer province, city, dis, enableBoolean;
    private ActivityStoreDetailBinding bind;
    private ScrollView swQRCodeDetail;
    private LinearLayout linearLayoutEnlarge;
    private ImageView iwqrcodeLarge;
    /**
     * Kept in a field so the cancel button handled in onClick can dismiss the dialog created in
     * warningDialog.
     */
    private PopupWindow popupWindowMessage;
    private String storeLogoUrl, qrcodeName, latitude, longitude;

    private SharedPreferences.Editor editor;
    private SharedPreferences mySharedPreferences;

    //刷新
    private Boolean fresh = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        NBSTraceEngine.startTracing(getClass().getName());
        super.onCreate(savedInstanceState);
        View inflate = View.inflate(this, R.layout.activity_store_detail, null);
        // The binding is made from the inflated root so setData can push a StoreDetail model
        // through bind.setDetail.
        bind = DataBindingUtil.bind(inflate);
        setContentView(bind.getRoot());
        // The token defaults to an empty string when none is stored; the service is built with the
        // handler, so every response lands in handleMessage on the main thread.
        token = MyInfoUtils.getInstance(this).getMySharedPreferences().getString("token", "");
        storeListServices = new StoreListServices(handler, token);
        initView();
        NBSAppInstrumentation.activityCreateEndIns();
    }


    /**
     * Looks up the loading overlay, failure panel and toolbar; it must run before getData, which
     * touches linearLoadFail and ltLoadRefresh.
     */
    private void loadingInitView() {
        ltLoadRefresh = (LinearLayout) findViewById(R.id.lt_load_refresh);
        loadingImageView = (ImageView) findViewById(R.id.iv_loading);
        linearLoadFail = (LinearLayout) findViewById(R.id.lt_loadfail);
        twLoadFail = (TextView) findViewById(R.id.tw_loadfail);
        toolsbar = (Toolbar) findViewById(R.id.toolbar_back_w);
        TextView title = (TextView) findViewById(R.id.toolbar_title);
        Button btFuncotion = (Button) findViewById(R.id.btn_funcotion);
        btFuncotion.setOnClickListener(this);

        // Title, the edit button text and back navigation are set only when the layout has this
        // toolbar, while the button's click listener is attached either way and leads to onClick.
        if (toolsbar != null) {
            setSupportActionBar(toolsbar);
            title.setText("门店详情");
            btFuncotion.setVisibility(View.VISIBLE);
            btFuncotion.setText("修改");
            toolsbar.setNavigationOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    NBSActionInstrumentation.onClickEventEnter(v, this);
                    finish();
                    NBSActionInstrumentation.onClickEventExit();
                }
            });
        }
    }


    //------请求数据-------
    private void getData() {
        // Pull-to-refresh shows its own spinner, so the full-screen loading overlay is skipped
        // when fresh is set; for example, onRefresh sets fresh to true, only the swipe spinner
        // appears, and handleMessage clears fresh afterward.
        if (!fresh) {
            loadingShow();
        }
        // Hides any earlier failure panel; the result comes back later as a handler message, code
        // 2 on success and code 3 on failure, not as a return value.
        linearLoadFail.setVisibility(View.INVISIBLE);
        //请求门店详情数据
        storeListServices.getStoreDetail(id);
    }


    /**
     * Fills the screen from a parsed detail reply and caches the values that the edit screen and
     * the call dialog read later.
     */
    private void setData(StoreDetailResponse data) {
        swQRCodeDetail.setVisibility(View.VISIBLE);
        linearLoadFail.setVisibility(View.INVISIBLE);
        refreshLayout.setVisibility(View.INVISIBLE);
        StoreDetail detail = new StoreDetail();
        storeNoText = data.getStoreNo();
        detail.setBiaoHao(storeNoText);
        detail.setNumber(String.valueOf(data.getEmployees()));
        goodsDescription1 = data.getGoodsDescription();
        detail.setDescription(goodsDescription1);
        enableBoolean = data.getEnable();
        // An enable value of 0 shows "启用"; any other value, e.g. 1, shows "注销".
        detail.setStatus(enableBoolean == 0 ? "启用" : "注销");
        storeNameText = data.getStoreName();
        detail.setStoreName(storeNameText);
        detail.setCreatTime("创建于 " + data.getCreateTime());
        bind.setDetail(detail);
        //其它数据
        try {
            mobilePhone = data.getMobilePhone();
            if (data.getStoreAddressDto() != null) {
                latitude = data.getStoreAddressDto().getLatitude();
                longitude = data.getStoreAddressDto().getLongitude();
                addrNote = data.getStoreAddressDto().getAddrNote();
            }

            storeLogoUrl = data.getStoreLogo();
            CommonUtils.loadImage(iwStoreLogo, storeLogoUrl, new BitmapTransformation[]{new GlideCircleTransform(this)});
            qrcodeName = data.getQrcodeName();
            if (qrcodeName != null) {
                twStoreQRCodeName.setText(qrcodeName);
            }
            // With no number the call icon is hidden, so the call dialog cannot be opened from it.
            if (mobilePhone == null || mobilePhone.isEmpty()) {
                iwStorePhone.setVisibility(View.GONE);
            }
            qrcodeUrl = data.getQrcodeUrl();
            // A QR url of "0" is treated like a missing one and no code is drawn; the same check
            // guards the enlarged view in onClick.
            if (qrcodeUrl != null && !"0".equals(qrcodeUrl)) {
                ConstraintUtils.createEnglishQRCode(qrcodeUrl, iwStoreQRCode, this);
            }
            data.getTemplateStyle();
            logoUrl1 = data.getLogoUrl();
            qrcodeId = data.getQrcodeId();

            StoreAddressDto storeAddressDto = data.getStoreAddressDto();
            // Without an address object the region codes are not set, so the address line keeps
            // its earlier text and updateStoreMessage passes null region extras.
            if (storeAddressDto == null) {
                return;
            }
            address = storeAddressDto.getAddress();
            province = storeAddressDto.getProvince();
            city = storeAddressDto.getCity();
            dis = storeAddressDto.getDis();
            // The region cache stores names under the code plus a suffix: "c" for city, "p" for
            // province and "d" for district, so city 3301 is looked up as "3301c". Only the city
            // key is checked. When it is absent the default "-1" comes back and the bundled region
            // file is loaded, and that path renders the address after filling the cache.
            if ("-1".equals(CityUtils.getInstance(this).getMySharedPreferences().getString(city.toString() + "c", "-1"))) {
                //表是分区表缓存没有。
                getCitys();
            } else {
                mySharedPreferences = CityUtils.getInstance(this).getMySharedPreferences();
                String cityName = mySharedPreferences.getString(city.toString() + "c", "null");
                String provinceName = mySharedPreferences.getString(province.toString() + "p", "null");
                String disName = mySharedPreferences.getString(dis.toString() + "d", "");
                // Province and city names must both be cached; a missing district gives an empty
                // name, which leaves an empty slot between the city and the street address.
                if (!"null".equals(provinceName) && !"null".equals(cityName)) {
                    twStoreAddress.setText(provinceName + " " + cityName + " " + disName + " " + address);
                }
            }
        } catch (Exception e) {

        }


    }


    //初始化view
    private void initView() {
        // The store id must be in the launching intent under "id"; views are looked up before
        // getData because it and the handler use them.
        id = getIntent().getStringExtra("id");
        loadingInitView();
        initWidgit();
        getData();
    }

    /**
     * Binds the detail, QR overlay and refresh views; the detail scroll view starts hidden and is
     * shown by setData once data arrives.
     */
    private void initWidgit() {
        linearLayoutEnlarge = (LinearLayout) findViewById(R.id.lt_enlarge);
        iwqrcodeLarge = (ImageView) findViewById(R.id.iw_qrcode_image_lagre);
        linearLayoutEnlarge.setOnClickListener(this);

        iwStoreLogo = (ImageView) findViewById(R.id.iw_storelogo);
        iwStoreQRCode = (ImageView) findViewById(R.id.iw_store_qrcode);
        iwStoreQRCode.setOnClickListener(this);
        iwStorePhone = (ImageView) findViewById(R.id.iw_store_phone);
        iwStorePhone.setOnClickListener(this);


        twStoreAddress = (TextView) findViewById(R.id.tw_store_address);
        twStoreQRCodeName = (TextView) findViewById(R.id.tw_store_qrcode_name);
        refreshLayout = (SwipeRefreshLayout) findViewById(R.id.st_refreshLayout);
        linearLoadFail = (LinearLayout) findViewById(R.id.lt_loadfail);


        swQRCodeDetail = (ScrollView) findViewById(R.id.sw_qrcode_detail);
        swQRCodeDetail.setVisibility(View.GONE);
        refreshLayout.setColorSchemeResources(R.color.themeColor, R.color.themeColor, R.color.themeColor, R.color.themeColor);
        refreshLayout.setSize(SwipeRefreshLayout.LARGE);
        refreshLayout.setProgressBackgroundColor(R.color.whiteColor);
        //刷新
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                //设置isFresh为true
                fresh = true;
                //请求数据
                getData();
                refreshLayout.setRefreshing(true);
            }
        });
    }

    @Override
    protected void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(getClass().getName());
        super.onResume();
        MobclickAgent.onResume(this);
        linearLayoutEnlarge.getVisibility();
        //刷新数据
        getData();
        NBSAppInstrumentation.activityResumeEndIns();
    }

    //初期动画与图片
    public void loadingShow() {
        // Starts the loading animation on the image and shows the overlay; loadingHide only hides
        // the overlay and is called after every handler message.
        LoadingUtil.loadingShow(this, loadingImageView);
        ltLoadRefresh.setVisibility(View.VISIBLE);
    }

    public void loadingHide() {
        ltLoadRefresh.setVisibility(View.GONE);
    }


    //事件点击
    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        switch (v.getId()) {
            case R.id.iw_store_qrcode:
                if (qrcodeUrl != null && !"0".equals(qrcodeUrl)) {
                    // Shows the full-screen overlay and draws the code into its large image; a tap
                    // on the overlay (lt_enlarge) hides it again.
                    linearLayoutEnlarge.setVisibility(View.VISIBLE);
                    ConstraintUtils.createEnglishQRCode(qrcodeUrl, iwqrcodeLarge, this);
                }
                break;
            case R.id.lt_enlarge:
                linearLayoutEnlarge.setVisibility(View.GONE);
                break;
            // bn_ok and bn_cancle belong to the popup built by warningDialog, which registers this
            // activity as their listener, so their clicks arrive here as well.
            case R.id.iw_store_phone:
                //提示是否是否拨打电话
                warningDialog("拨打电话：" + mobilePhone);
                break;
            case R.id.bn_ok:
                //使用intent 调起打电话界面
                Intent call = new Intent(MyApplication.getContext().getString(R.string.action_call), Uri.parse("tel:" + mobilePhone));
                startActivity(call);
                break;
            case R.id.bn_cancle:
                popupWindowMessage.dismiss();
                break;
            case R.id.btn_funcotion:
                // 进行修改
                updateStoreMessage();
                break;
        }
        NBSActionInstrumentation.onClickEventExit();
    }

    //跳转到修改页面
    private void updateStoreMessage() {
        // enableBoolean is set only by setData, so tapping the edit button before the first detail
        // reply does nothing.
        if (enableBoolean == null) {
            return;
        }
        Intent intent = new Intent(this, AddAndUpdateActivity.class);
        intent.putExtra("id", id);
        intent.putExtra("storeName", storeNameText);
        intent.putExtra("mobilePhone", mobilePhone);
        intent.putExtra("enable", enableBoolean.toString());
        intent.putExtra("storeNo", storeNoText);
        intent.putExtra("goodsDescription", goodsDescription1);
        intent.putExtra("address", address);
        // Region codes are sent as strings and stay null when the reply had no address object, so
        // toString is never called on a null Integer.
        intent.putExtra("province", province == null ? null : province.toString());
        intent.putExtra("city", city == null ? null : city.toString());
        intent.putExtra("dis", dis == null ? null : dis.toString());
        intent.putExtra("storeLogo", storeLogoUrl);
        intent.putExtra("qrcodeId", qrcodeId);
        intent.putExtra("longitude", longitude);
        intent.putExtra("latitude", latitude);
        intent.putExtra("addrNote", addrNote);
        startActivity(intent);
    }

    /**
     * Builds a new confirm popup on each call and stores it in popupWindowMessage, replacing the
     * earlier reference that cancel would dismiss.
     */
    private void warningDialog(String s) {
        //提供popupWind效果
        View popupView = View.inflate(this, R.layout.popupwindow_message, null);
        Button ok = (Button) popupView.findViewById(R.id.bn_ok);
        Button cancle = (Button) popupView.findViewById(R.id.bn_cancle);
        cancle.setOnClickListener(this);
        ok.setOnClickListener(this);
        TextView message = (TextView) popupView.findViewById(R.id.tw_message);
        message.setText(s);

        //创建popupWind实例
        popupWindowMessage = new PopupWindow(popupView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        popupView.setBackgroundColor(Color.parseColor("#4c231815"));

        // Focus together with a background drawable and outside touch lets a tap outside the
        // content or the back key dismiss the popup.
        popupWindowMessage.setFocusable(true);

        popupWindowMessage.setBackgroundDrawable(new BitmapDrawable());

        popupWindowMessage.setOutsideTouchable(true);

        popupWindowMessage.setTouchable(true);
        //显示popupwind
        popupWindowMessage.showAsDropDown(toolsbar, 0, 0);
    }

    //异步回调联动
    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                // Codes 1000 and 1003 show the reply's message text, 1002 shows a fixed failure
                // text, and 1001 and 1111 go to the logout helpers.
                case 1000:
                    String result = (String) msg.obj;
                    ConstraintUtils.showMessageCenter(StoreDetailActivity.this, result);
                    break;
                case 1001:
                    //登陆失效
                    LogoutUtils.logoutClearContent(StoreDetailActivity.this);
                    break;
                case 1002:
                    ConstraintUtils.showMessageCenter(StoreDetailActivity.this, "操作失败");
                    break;
                //服务器失败
                case 1003:
                    result = (String) msg.obj;
                    ConstraintUtils.showMessageCenter(StoreDetailActivity.this, result);
                    break;
                case 1111:
                    LogoutUtils.logout(StoreDetailActivity.this, handler);
                    break;
                case 2:
                    //  获取门店详情
                    JSONObject data = (JSONObject) msg.obj;
                    StoreDetailResponse storeDetailResponse = GsonUtils.gsonFormate(!(data instanceof JSONObject)
                            ? data.toString() : NBSJSONObjectInstrumentation.toString(data), StoreDetailResponse.class);
                    setData(storeDetailResponse);
                    break;
                case 3:
                    //弹出提示
                    getFailed(msg.obj);
                    break;
                // Code 6 carries region data as a JSONArray, handled the same way as the bundled
                // asset.
                case 6:
                    getProvinceSuccess(msg.obj);
                    break;
            }
            loadingHide();
            fresh = false;
            refreshLayout.setRefreshing(false);
        }
    };

    //联动成功获取省市区
    private void getProvinceSuccess(Object obj) {
        JSONArray obj1 = (JSONArray) obj;
        try {
            editor = CityUtils.getInstance(this).getEditor();

            int length = obj1.length();
            for (int i = 0; i < length; i++) {
                JSONObject object = obj1.getJSONObject(i);
                String name = object.getString("name");
                String value = object.getString("value");
                editor.putString(value + "p", name);
                editor.putString(name + "p", value);
                JSONArray children = object.getJSONArray("children");
                int length1 = children.length();
                for (int j = 0; j < length1; j++) {
                    JSONObject cityObj = children.getJSONObject(j);
                    JSONArray children1 = cityObj.getJSONArray("children");
                    String cityName = cityObj.getString("name");
                    String cityCode = cityObj.getString("value");
                    editor.putString(cityCode + "c", cityName);
                    editor.putString(cityName + "c", cityCode);
                    for (int k = 0; k < children1.length(); k++) {
                        JSONObject jsonObject = children1.getJSONObject(k);
                        String disName = jsonObject.getString("name");
                        String dis = jsonObject.getString("code");
                        editor.putString(dis + "d", disName);
                        editor.putString(disName + "d", dis);
                    }
                }

            }
        } catch (JSONException e) {
        } finally {
            // A JSONException stops the walk, but this finally block still commits whatever
            // entries were written before it.
            editor.commit();
        }
        // Renders the address from the now-filled cache using the region codes that setData
        // stored, the same way setData does when the cache already has the city.
        mySharedPreferences = CityUtils.getInstance(this).getMySharedPreferences();
        String cityName = mySharedPreferences.getString(city.toString() + "c", "null");
        String provinceName = mySharedPreferences.getString(province.toString() + "p", "null");
        String disName = mySharedPreferences.getString(dis.toString() + "d", "");
        if (!"null".equals(provinceName) && !"null".equals(cityName)) {
            twStoreAddress.setText(provinceName + " " + cityName + " " + disName + " " + address);
        }

    }


    /**
     * Shows the failure panel with the reply's text in place of the details.
     */
    private void getFailed(Object obj) {
        linearLoadFail.setVisibility(View.VISIBLE);
        twLoadFail.setText(obj.toString());
    }


    @Override
    protected void onPause() {
        super.onPause();
        // Pairs with the analytics resume call in onResume.
        MobclickAgent.onPause(this);
    }


    //联动获取本地文件
    void getCitys() {
        Observable.create(new ObservableOnSubscribe<String>() {
            @Override
            public void subscribe(ObservableEmitter<String> emitter) {
                AssetManager assets = context.getAssets();
                InputStream inputStream;
                try {
                    inputStream = assets.open("china.json");
                    String string = CommonUtils.loadTextFile(inputStream);
                    emitter.onNext(string);
                    emitter.onComplete();
                } catch (IOException e) {
                    e.printStackTrace();
                }

            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<String>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(String value) {
                        try {
                            // The asset text is parsed on the main thread; a parse error is only
                            // printed and leaves the cache unchanged.
                            JSONArray array = NBSJSONArrayInstrumentation.init(value);
                            getProvinceSuccess(array);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The remaining overrides only wrap the superclass key and lifecycle calls with
        // instrumentation start and end hooks.
        NBSActionInstrumentation.onKeyDownAction(keyCode, getClass().getName());
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(getClass().getName());
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    @Override
    protected void onStart() {
        NBSApplicationStateMonitor.getInstance().activityStarted(getClass().getName());
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }

    @Override
    protected void onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(getClass().getName());
        super.onStop();
    }

}
