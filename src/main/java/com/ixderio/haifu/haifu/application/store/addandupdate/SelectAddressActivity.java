/*
 * Lets the user choose a store's province, city and district from a picker built from a bundled
 * JSON asset, type a street address and pin the spot on an AMap 2D map, then returns the codes,
 * address, coordinates and landmark note to the caller through setResult. Intent extras prefill
 * the fields, and display names are looked up in CityUtils preferences. The region plus address
 * text feed a one-result POI search whose first hit moves the camera, while a device location fix
 * moves it only while locationMySelfBoolean is true. Confirming needs the center pin visible, and
 * the returned coordinates are whatever lies under the map's screen center. Each activity
 * lifecycle call is forwarded to the MapView and the location client.
 */
package com.ixderio.haifu.haifu.application.store.addandupdate;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.AssetManager;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps2d.AMap;
import com.amap.api.maps2d.CameraUpdateFactory;
import com.amap.api.maps2d.MapView;
import com.amap.api.maps2d.model.LatLng;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;
import com.bigkoo.pickerview.OptionsPickerView;
import com.ixderio.haifu.haifu.R;
import com.ixderio.haifu.haifu.base.component.utils.CityUtils;
import com.ixderio.haifu.haifu.base.component.utils.ConstraintUtils;
import com.ixderio.haifu.haifu.base.modle.CityBean;
import com.ixderio.haifu.haifu.base.modle.ProvinceBean;
import com.ixderio.haifu.haifu.base.ui.activity.BasicActivity;
import com.ixderio.haifu.haifu.utils.CommonUtils;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSJSONArrayInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.IOException;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

@NBSInstrumented
public class SelectAddressActivity extends BasicActivity implements View.OnClickListener, PoiSearch.OnPoiSearchListener {
    /**
     * Result code handed to setResult on confirm; the launching activity receives it in
     * onActivityResult.
     */
    private static final int RESULT_ADDRESS_CODE = 1007;
    public NBSTraceUnit _nbs_trace;
    /**
     * Province and city hold codes (picker values or intent extras) that go into the result; the
     * matching *Name fields hold display text used for the label and the search keyword.
     */
    private String city;
    private String province;
    private String cityName;
    private String provinceName;
    /**
     * Starts empty so the label and the search text gain nothing for a district until a name is
     * set.
     */
    private String disName = "";
    private Toolbar toolsbar;
    private ImageView ivCenter;
    private TextView provinceAndCity;
    private PopupWindow popupWindowMessage;
    private EditText address;
    private EditText etRemark;
    private boolean saveBoolean = true;

    private MapView mMapView;
    private AMap aMap;

    private String cityCode;//城市编码
    private PoiSearch.Query query;
    private PoiSearch poiSearch;
    private PoiResult poiResult;
    private int currentPage = 0;
    private String dis;

    private AMapLocationClient locationClient = null;
    private AMapLocationClientOption locationOption = null;
    /**
     * While true, a successful location fix moves the camera to the device; every explicit address
     * action turns it off so a late fix cannot pull the map away from the searched place.
     */
    private boolean locationMySelfBoolean = true;

    /**
     * Decides whether a successful POI search reveals the center pin, which the confirm button
     * requires.
     */
    private boolean shouldShowCenter = false;

    /**
     * Kept so onDestroy can dispose of the city-file subscription.
     */
    private Disposable citysDisposable;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        NBSTraceEngine.startTracing(this.getClass().getName());
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_address);
        mMapView = (MapView) findViewById(R.id.mapview);
        // MapView needs every activity lifecycle call forwarded, starting here with the saved
        // state; onResume, onPause, onSaveInstanceState and onDestroy continue this.
        mMapView.onCreate(savedInstanceState);
        aMap = mMapView.getMap();
        aMap.getUiSettings().setMyLocationButtonEnabled(false);
        aMap.getUiSettings().setZoomControlsEnabled(false);

        // initView runs first because it reads the extras and may turn off camera following before
        // any fix arrives; initLocation must precede startLocation, which uses the client it
        // creates.
        initView();
        initLocation();
        startLocation();
        NBSAppInstrumentation.activityCreateEndIns();
    }

    /**
     * Binds views and click handling to this activity, then prefills from the launching intent and
     * positions the map from saved coordinates or an address search.
     */
    private void initView() {
        toolsbar = (Toolbar) findViewById(R.id.toolbar_back_w);
        TextView toolsBarTitel = (TextView) findViewById(R.id.toolbar_title);
        Button faHuo = (Button) findViewById(R.id.btn_funcotion);
        faHuo.setText("确定");
        faHuo.setVisibility(View.VISIBLE);
        toolsBarTitel.setText("选择门店地址");
        faHuo.setOnClickListener(this);

        if (toolsbar != null) {
            setSupportActionBar(toolsbar);
            toolsbar.setNavigationOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    NBSActionInstrumentation.onClickEventEnter(v, this);
                    finish();
                    NBSActionInstrumentation.onClickEventExit();
                }
            });
        }

        provinceAndCity = (TextView) findViewById(R.id.tw_store_address);
        address = (EditText) findViewById(R.id.tw_store_detail_address);
        ivCenter = (ImageView) findViewById(R.id.iv_center);
        etRemark = (EditText) findViewById(R.id.et_landmark);

        View attention = findViewById(R.id.item_attention);
        attention.requestFocus();

        findViewById(R.id.btn_qw).setOnClickListener(this);
        findViewById(R.id.iv_location_myself).setOnClickListener(this);

        provinceAndCity.setOnClickListener(this);

        address.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Any change clears saveBoolean, including the prefill setText below, because this
                // watcher is attached first.
                saveBoolean = false;

            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        String disExtra = getIntent().getStringExtra("dis");
        String cityExtra = getIntent().getStringExtra("city");
        String provinceExtra = getIntent().getStringExtra("province");
        String longitude = getIntent().getStringExtra("longitude");
        String latitude = getIntent().getStringExtra("latitude");
        String addrNote = getIntent().getStringExtra("addrNote");

        String twStoreAddress = getIntent().getStringExtra("twStoreAddressText");

        // Prefill happens only when city, province and address text are all present; names are
        // read under the code plus a suffix ("c", "p", "d"), and a missing key yields "".
        if (!TextUtils.isEmpty(cityExtra) && !TextUtils.isEmpty(provinceExtra) && !TextUtils.isEmpty(twStoreAddress)) {
            SharedPreferences sharedPreferences = CityUtils.getInstance(this).getMySharedPreferences();
            city = cityExtra;
            province = provinceExtra;
            dis = disExtra;
            cityName = sharedPreferences.getString(cityExtra + "c", "");
            provinceName = sharedPreferences.getString(provinceExtra + "p", "");
            disName = sharedPreferences.getString(disExtra + "d", "");

            // Names are joined with no separator, e.g. province, city and district names "A", "B",
            // "C" show as "ABC".
            String source = "%s%s%s";
            provinceAndCity.setText(String.format(source, provinceName, cityName, disName));

            address.setText(twStoreAddress);
        }

        if (!TextUtils.isEmpty(addrNote)) {
            etRemark.setText(addrNote);
        }

        // Saved coordinates win: the pin shows at once, the camera goes to them at max zoom and
        // following is turned off; otherwise a complete prefill locates the address by search.
        if (!TextUtils.isEmpty(latitude) && !TextUtils.isEmpty(longitude)) {
            shouldShowCenter = true;
            locationMySelfBoolean = false;
            ivCenter.setVisibility(View.VISIBLE);
            // Both extras must be numeric strings, since Double.parseDouble throws on anything
            // else.
            aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(Double.parseDouble(latitude), Double.parseDouble(longitude)), aMap.getMaxZoomLevel()));
        } else if (!TextUtils.isEmpty(cityExtra) && !TextUtils.isEmpty(provinceExtra) && !TextUtils.isEmpty(twStoreAddress)) {
            locationMySelfBoolean = false;
            doSearchQuery(false);
        }
    }

    /**
     * Starts an asynchronous one-item POI search; onPoiSearched accepts only a response whose
     * query equals the query field, so replacing it here makes answers to earlier searches be
     * ignored.
     */
    protected void doSearchQuery(boolean justCity) {
        currentPage = 0;
        String beforeSearched = "";
        if (!justCity) {
            // Keyword is the display names plus the address, e.g. "A" + "B" + "12 Road" gives
            // "AB12 Road", limited to the city named cityName.
            query = new PoiSearch.Query(provinceName + cityName + address.getText().toString(), beforeSearched, cityName);
        } else {
            query = new PoiSearch.Query(provinceName + cityName, beforeSearched, "");
        }
        query.setPageSize(1);// 设置每页最多返回多少条poiitem
        query.setPageNum(currentPage);// 设置查第一页

        query.setCityLimit(true);
        poiSearch = new PoiSearch(this, query);
        poiSearch.setOnPoiSearchListener(this);
        poiSearch.searchPOIAsyn();// 异步poi查询
    }

    @Override
    public void onClick(View view) {
        NBSActionInstrumentation.onClickEventEnter(view, this);
        switch (view.getId()) {
            case R.id.btn_funcotion:
                hideSoftInput();
                // The pin becomes visible only through coordinate prefill or a search result with
                // shouldShowCenter set, so this check means the map was positioned before
                // confirming.
                if (city != null && province != null && !TextUtils.isEmpty(address.getText()) && ivCenter.getVisibility() == View.VISIBLE) {
                    // Coordinates come from the map's current center, so a user who panned after
                    // the search returns the panned spot, not the search hit.
                    LatLng geo = getGeo();
                    Intent intent = new Intent();

                    intent.putExtra("city", city);
                    intent.putExtra("province", province);
                    // dis comes from the dis extra or the picker. It is "-1" for a city with no
                    // districts and null if neither gave one.
                    intent.putExtra("dis", dis);
                    intent.putExtra("address", address.getText().toString());
                    // Concatenating with "" turns the doubles into strings, matching the
                    // getStringExtra reads in initView when the result is passed back in.
                    intent.putExtra("longitude", "" + geo.longitude);
                    intent.putExtra("latitude", "" + geo.latitude);
                    intent.putExtra("addrNote", etRemark.getText().toString());

                    setResult(RESULT_ADDRESS_CODE, intent);
                    finish();
                } else if (city != null && province != null && !TextUtils.isEmpty(address.getText())) {
                    ConstraintUtils.showMessage(SelectAddressActivity.this, "请点击前往，在地图上标出门店地址，方便顾客准确导航到店", Gravity.CENTER);
                } else {
                    ConstraintUtils.showMessage(SelectAddressActivity.this, "请填写完整数据", Gravity.CENTER);
                }
                break;
            // Buttons of the wrammingDialog popup: OK closes both popup and activity, cancel only
            // the popup.
            case R.id.bn_ok:
                popupWindowMessage.dismiss();
                finish();
                break;
            case R.id.bn_cancle:
                popupWindowMessage.dismiss();
                break;
            // Loads the region data off the main thread and opens the picker; following is turned
            // off first so a pending fix cannot override the chosen region.
            case R.id.tw_store_address:
                locationMySelfBoolean = false;
                hideSoftInput();
                getCitys();
                break;
            case R.id.btn_qw:
                locationMySelfBoolean = false;
                shouldShowCenter = true;
                hideSoftInput();
                // Searches only when both the address and the region label have text; otherwise
                // the click just arms the pin.
                if (!TextUtils.isEmpty(address.getText()) && !TextUtils.isEmpty(provinceAndCity.getText())) {
                    doSearchQuery(false);
                }
                break;
            case R.id.iv_location_myself:
                // This shows the pin on a later search result. It re-enables camera following, so
                // the next fix moves the map to the device location.
                shouldShowCenter = true;
                locationMySelfBoolean = true;
                startLocation();
                break;
            default:
                break;
        }
        NBSActionInstrumentation.onClickEventExit();
    }

    /**
     * Builds a full-screen confirmation popup below the toolbar showing the message; its buttons
     * route to onClick through this activity.
     */
    private void wrammingDialog(String message) {
        View pww = View.inflate(this, R.layout.popupwindow_message, null);
        Button ok = (Button) pww.findViewById(R.id.bn_ok);
        Button cancle = (Button) pww.findViewById(R.id.bn_cancle);

        cancle.setOnClickListener(this);
        ok.setOnClickListener(this);
        TextView confirmMessage = (TextView) pww.findViewById(R.id.tw_message);

        confirmMessage.setText(message);

        popupWindowMessage = new PopupWindow(pww, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        pww.setBackgroundColor(Color.parseColor("#33505050"));
        popupWindowMessage.setFocusable(true);
        // 设置一个透明的背景
        popupWindowMessage.setBackgroundDrawable(new BitmapDrawable());
        // 设置点击窗口外边窗口消失
        popupWindowMessage.setOutsideTouchable(true);
        // 设置弹框可点击
        popupWindowMessage.setTouchable(true);
        popupWindowMessage.showAsDropDown(toolsbar, 0, 0);
    }

    /**
     * 初始化省市区数据
     *
     * @param json
     */
    private void getCityAndProvince(String json) {
        // Parses a JSON array of provinces, each with "children" cities, each with "children"
        // districts, into three lists indexed by picker position: options2Items.get(p) holds
        // province p's cities and options3Items.get(p).get(c) holds city c's districts.
        OptionsPickerView pvOptions = new OptionsPickerView(this);
        final ArrayList<ProvinceBean> options1Items = new ArrayList<ProvinceBean>();
        final ArrayList<ArrayList<CityBean>> options2Items = new ArrayList<ArrayList<CityBean>>();
        final ArrayList<ArrayList<ArrayList<CityBean>>> options3Items = new ArrayList<ArrayList<ArrayList<CityBean>>>();

        try {
            JSONArray jsonArray = NBSJSONArrayInstrumentation.init(json);
            int i = 0;
            for (int m = jsonArray.length(); i < m; ++i) {
                JSONObject provinceObject = jsonArray.getJSONObject(i);
                JSONArray cities = provinceObject.getJSONArray("children");

                String provinceLabel = provinceObject.getString("name");
                String provinceValue = provinceObject.getString("value");

                options1Items.add(new ProvinceBean(provinceLabel, provinceValue));


                ArrayList<CityBean> provinceBeens = new ArrayList<CityBean>();
                ArrayList<ArrayList<CityBean>> cityBeens = new ArrayList<ArrayList<CityBean>>();

                int j = 0;
                for (int k = cities.length(); j < k; ++j) {
                    JSONObject cityObject = cities.getJSONObject(j);
                    String cityLabel = cityObject.getString("name");
                    String cityValue = cityObject.getString("value");
                    provinceBeens.add(new CityBean(cityLabel, cityValue));

                    JSONArray disJsonArray = cityObject.getJSONArray("children");
                    ArrayList<CityBean> disBeens = new ArrayList<>();
                    for (int q = 0; q < disJsonArray.length(); q++) {
                        JSONObject disObject = disJsonArray.getJSONObject(q);
                        String disLabel = disObject.getString("name");
                        // Districts take their code from "code", while provinces and cities use
                        // "value".
                        String disValue = disObject.getString("code");
                        disBeens.add(new CityBean(disLabel, disValue));
                    }

                    cityBeens.add(disBeens);
                }

                options2Items.add(provinceBeens);
                options3Items.add(cityBeens);
            }

        } catch (JSONException jsonexception) {
            // Parsing stops at the first JSONException, and the picker is still shown with the
            // items gathered up to that point.
            Toast.makeText(getApplicationContext(), jsonexception.getMessage(), Toast.LENGTH_SHORT).show();
        }

        pvOptions.setPicker(options1Items, options2Items, options3Items,true);
        pvOptions.setTitle("选择城市");
        pvOptions.setCyclic(false, false, false);
        // The picker opens on the first province, city and district.
        pvOptions.setSelectOptions(0, 0, 0);

        pvOptions.setOnoptionsSelectListener(new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3) {
                // Picker positions map straight into the lists, e.g. (2, 0, 3) takes the third
                // province, its first city and that city's fourth district.
                province = options1Items.get(options1).getValue();
                provinceName = options1Items.get(options1).getName();
                CityBean cityBean = options2Items.get(options1).get(option2);
                city = cityBean.getValue();
                cityName = cityBean.getName();
                // A city with an empty district list takes the branch below, leaving disName empty
                // so the label and search text hold just province and city.
                if (options3Items.get(options1).get(option2) != null &&
                        options3Items.get(options1).get(option2).size() > 0) {
                    CityBean disBean = options3Items.get(options1).get(option2).get(options3);
                    dis = disBean.getValue();
                    disName = disBean.getName();
                } else {
                    dis = "-1";
                    disName = "";
                }

                String tx = provinceName + cityBean.getName()+disName;
                provinceAndCity.setText(tx);
                saveBoolean = false;
                // Searches the new region with the current address text; shouldShowCenter is not
                // set here, so the pin appears only if an earlier action armed it.
                doSearchQuery(false);
            }
        });
        pvOptions.show();

    }

    @Override
    public void onBackPressed() {
        // Back closes an open popup first and leaves the activity only when none is showing.
        if (popupWindowMessage != null && popupWindowMessage.isShowing()) {
            popupWindowMessage.dismiss();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mMapView.onDestroy();
        // Releases the location client, and the dispose below stops any file read still in flight.
        destroyLocation();
        if (citysDisposable != null) {
            citysDisposable.dispose();
        }
    }

    @Override
    protected void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(this.getClass().getName());
        super.onResume();
        mMapView.onResume();
        NBSAppInstrumentation.activityResumeEndIns();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mMapView.onPause();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mMapView.onSaveInstanceState(outState);
    }

    @Override
    public void onPoiSearched(PoiResult result, int rCode) {
        // Any non-success code shows the manual-locate toast; a success with no POIs changes
        // nothing.
        if (rCode == com.amap.api.services.core.AMapException.CODE_AMAP_SUCCESS) {

            if (result != null && result.getQuery() != null) {// 搜索poi的结果
                if (result.getPois() != null && result.getPois().size() > 0) {// 取得第一页的poiitem数据，页数从数字0开始

                    // Drops responses to superseded searches, since doSearchQuery replaces query
                    // on each call.
                    if (result.getQuery().equals(query)) {// 是否是同一条

                        poiResult = result;
                        if (shouldShowCenter){
                            ivCenter.setVisibility(View.VISIBLE);
                        }
                        double latitude = poiResult.getPois().get(0).getLatLonPoint().getLatitude();
                        double longitude = poiResult.getPois().get(0).getLatLonPoint().getLongitude();

                        // Moves to the first hit at max zoom; with page size 1 it is the only hit
                        // fetched.
                        aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(latitude, longitude), aMap.getMaxZoomLevel()));


                    }
                }
            }
        } else {
            Toast.makeText(this, "自动定位失败，请手动定位", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Required by the listener interface; single-item lookups are not used here.
     */
    @Override
    public void onPoiItemSearched(final PoiItem item, int rCode) {
    }

    /**
     * 开始定位
     */
    private void startLocation() {
        // Re-applies the options before each start; depends on initLocation having created the
        // client.
        locationClient.setLocationOption(locationOption);
        locationClient.startLocation();
    }

    /**
     * 初始化定位
     */
    private void initLocation() {
        locationClient = new AMapLocationClient(getApplicationContext());
        locationOption = getDefaultOption();
        locationClient.setLocationOption(locationOption);
        locationClient.setLocationListener(locationListener);
    }


    /**
     * 默认的定位参数
     */
    private AMapLocationClientOption getDefaultOption() {
        // High-accuracy mode with network tried before GPS, a 30000 ms HTTP timeout and a 2000 ms
        // repeat interval; the listener stops the client after its first good fix, so each start
        // moves the camera at most once.
        AMapLocationClientOption mOption = new AMapLocationClientOption();
        mOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        mOption.setGpsFirst(false);
        mOption.setHttpTimeOut(30000);
        mOption.setInterval(2000);
        mOption.setNeedAddress(true);
        mOption.setOnceLocation(false);
        mOption.setOnceLocationLatest(false);
        // This setter is static, so the protocol applies to every location client in the process,
        // not just this option.
        AMapLocationClientOption.setLocationProtocol(AMapLocationClientOption.AMapLocationProtocol.HTTP);
        mOption.setSensorEnable(false);
        mOption.setWifiScan(true);
        mOption.setLocationCacheEnable(true);
        return mOption;
    }

    /**
     * 销毁定位
     */
    private void destroyLocation() {
        if (null != locationClient) {
            /**
             * 如果AMapLocationClient是在当前Activity实例化的，
             * 在Activity的onDestroy中一定要执行AMapLocationClient的onDestroy
             */
            locationClient.onDestroy();
            // Nulled so a second call does nothing.
            locationClient = null;
            locationOption = null;
        }
    }

    /**
     * 获得定位信息
     */
    AMapLocationListener locationListener = new AMapLocationListener() {

        @Override
        public void onLocationChanged(AMapLocation loc) {
            if (null != loc) {
                // Error code 0 marks a usable fix; failed fixes leave the client running to retry
                // at the 2000 ms interval.
                if (loc.getErrorCode() == 0) {
                    locationClient.stopLocation();
                    if (locationMySelfBoolean) {
                        float currentZoom = aMap.getCameraPosition().zoom;
                        // Keeps the user's zoom but raises it to at least 12, e.g. 8 becomes 12
                        // while 15 stays 15.
                        if (currentZoom < 12) {
                            currentZoom = 12f;
                        }
                        aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(loc.getLatitude(), loc.getLongitude()), currentZoom));
                    }

                }
            }
        }
    };

    private void hideSoftInput() {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // The address field's window token works for the whole activity window, whichever view
        // holds the keyboard.
        imm.hideSoftInputFromWindow(address.getWindowToken(), 0);
    }

    private LatLng getGeo() {
        // Screen center of the map view, e.g. a 1080 by 800 view gives (540, 400), projected to a
        // map coordinate.
        Point point = new Point(mMapView.getWidth() / 2, mMapView.getHeight() / 2);
        return aMap.getProjection().fromScreenLocation(point);
    }

    /**
     * Reads the bundled china.json on an IO thread and parses it on the main thread, where
     * getCityAndProvince builds and shows the picker; if the file read fails, nothing is emitted
     * and no picker appears.
     */
    void getCitys() {
        Observable
                .create(new ObservableOnSubscribe<String>() {

                    @Override
                    public void subscribe(ObservableEmitter<String> subscriber) {
                        AssetManager assetManager = context.getAssets();
                        //读取城市json数据
                        try {
                            String city = CommonUtils.loadTextFile(assetManager.open("china.json"));
                            subscriber.onNext(city);
                            subscriber.onComplete();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }

                }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()) //回调在主线程
                .subscribe(new Observer<String>() {
                    @Override
                    public void onComplete() {
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(String s) {
                        getCityAndProvince(s);
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        // Each call overwrites this, so onDestroy disposes of the most recent
                        // load.
                        citysDisposable = d;
                    }
                });
    }

    @Override
    protected void onStart() {
        // These lifecycle and key overrides only wrap the super calls with NBS instrumentation
        // hooks.
        NBSApplicationStateMonitor.getInstance().activityStarted(this.getClass().getName());
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }

    @Override
    protected void onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(this.getClass().getName());
        super.onStop();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        NBSActionInstrumentation.onKeyDownAction(keyCode,this.getClass().getName());
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(this.getClass().getName());
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }
}
