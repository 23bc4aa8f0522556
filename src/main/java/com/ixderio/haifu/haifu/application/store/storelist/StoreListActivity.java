/*
 * Shows a paged list of stores that can be filtered by enabled status, city and store name, and
 * reloads it after pull gestures, searches and status changes. getData builds the query from the
 * shared fields storeName, city, province, status and pageNO and hands it to a StoreListServices
 * instance. Results and errors come back on one Handler, which routes them to getDataSuccess,
 * getDataFail, getCitySuccess and updateSuccess, then always closes the pull indicator. The flags
 * isPullToRefresh (replace or append) and isDrageRefresh (gesture or not) must be set before
 * getData so that the handler treats the reply correctly. initView has to run before the first
 * getData, because getData needs the context, the token and the views.
 */
package com.ixderio.haifu.haifu.application.store.storelist;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.ixderio.haifu.haifu.R;
import com.ixderio.haifu.haifu.application.store.addandupdate.AddAndUpdateActivity;
import com.ixderio.haifu.haifu.application.store.addandupdate.StoreDetailActivity;
import com.ixderio.haifu.haifu.base.component.utils.ConstraintUtils;
import com.ixderio.haifu.haifu.base.component.utils.InternetUtils;
import com.ixderio.haifu.haifu.base.component.utils.LoadingUtil;
import com.ixderio.haifu.haifu.base.component.utils.LogoutUtils;
import com.ixderio.haifu.haifu.base.component.utils.MyInfoUtils;
import com.ixderio.haifu.haifu.base.modle.City;
import com.ixderio.haifu.haifu.base.modle.Store;
import com.ixderio.haifu.haifu.base.ui.activity.BasicActivity;
import com.ixderio.haifu.haifu.base.ui.popupwindow.top.PopUpWindow;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;

import java.util.ArrayList;
import java.util.HashMap;

@NBSInstrumented
public class StoreListActivity extends BasicActivity implements View.OnClickListener {
    public NBSTraceUnit _nbs_trace;
    /**
     * Built over arrayList1 itself rather than a copy, so appending to that list and calling
     * notifyDataSetChanged is enough to show a new page.
     */
    private StoreListAdapterslide adapter;
    private Context context;
    private TextView iWQrcode;
    /**
     * Set in onDestroy; getCitySuccess checks it so that no popup opens on a finished activity
     * when the city list arrives late.
     */
    private boolean isDestroy;
    /**
     * True means the next page received replaces the list; false means it is appended. Page-1
     * reloads set it to true and a pull-up sets it to false.
     */
    private boolean isPullToRefresh;
    private ImageView iwLoadFail;
    private RelativeLayout.LayoutParams layoutParams;
    private LinearLayout llCity;
    private LinearLayout llStatus;
    private ImageView loadingImageView;
    private LinearLayout ltLoadRefresh;
    private LinearLayout ltSearchInputClick;
    private PullToRefreshListView refreshMyListView;
    private ListView refreshableView;
    private TextView spStatus;
    private StoreListServices storeListServices;
    private String token;
    private TextView tvLoadFail;
    private TextView twCity;
    private TextView twQrcodeMsg;
    private TextView twSearchClick;
    private EditText twSearchInputClick;
    /**
     * Source of the request token, which initView reads under the key "token".
     */
    private SharedPreferences mySharedPreferences = MyInfoUtils.getInstance(this.context).getMySharedPreferences();
    /**
     * Name filter. While it is null the request has no storeName key; the search and pull-down
     * paths set it to text, which may be empty and is then sent as an empty value.
     */
    private String storeName = null;
    /**
     * Enabled filter sent as "enable": -1 for all rows, 0 for the first choice in getStatus and 1
     * for the second.
     */
    public Integer status = -1;
    /**
     * One-based page number. Every reload sets it back to 1, a pull-up adds one, and the handler
     * takes that one back when the page fails.
     */
    public Integer pageNO = 1;
    /**
     * Guard for list taps: cleared by the first tap and set again by a background thread two
     * seconds later.
     */
    private boolean booleanFirstClickListView = true;
    /**
     * True only while a pull gesture is loading. It stops getData from showing the full-screen
     * loader, and the handler clears it after every message.
     */
    private boolean isDrageRefresh = false;
    /**
     * Every row currently shown. The adapter reads from this list.
     */
    private ArrayList<Store> arrayList1 = new ArrayList();
    /**
     * Pixel sizes loaded from dimension resources in initView. They are zero until then and set
     * the left margin of the search box.
     */
    private int dp_45 = 0;
    private int dp_10 = 0;
    private int dp_15 = 0;
    private LinearLayout linearLoadFail;
    /**
     * The last page received, kept only until getDataSuccess copies it into arrayList1.
     */
    private ArrayList<Store> arrayList2 = new ArrayList();
    /**
     * Every message first hides the loader, then runs its case, then ends any pull-refresh
     * animation. Replies with a text payload (2, 6, 7, 1000, 1003) show that text. 4 clears the
     * rows and shows the empty message. 5 carries the city list.
     */
    Handler handler = new Handler() {
        public void handleMessage(Message message) {
            super.handleMessage(message);
            StoreListActivity.this.loadingHide();
            switch (message.what) {
                case 1:
                    StoreListActivity.this.getDataSuccess(message);
                    break;
                case 2:
                case 6:
                case 7:
                    StoreListActivity.this.getDataFail(message);
                    break;
                case 3:
                    StoreListActivity.this.loadingHide();
                    // The failure text is shown and the backing list is emptied.
                    StoreListActivity.this.linearLoadFail.setVisibility(View.VISIBLE);
                    StoreListActivity.this.tvLoadFail.setText("网络异常");
                    StoreListActivity.this.arrayList1.clear();
                    if (StoreListActivity.this.adapter != null) {
                        StoreListActivity.this.adapter.notifyDataSetChanged();
                    }
                    StoreListActivity.this.refreshMyListView.setVisibility(View.VISIBLE);
                    break;
                case 4:
                    StoreListActivity.this.arrayList1.clear();
                    StoreListActivity.this.tvLoadFail.setText("暂无数据");
                    StoreListActivity.this.linearLoadFail.setVisibility(View.VISIBLE);
                    StoreListActivity.this.arrayList1.clear();
                    if (StoreListActivity.this.adapter != null) {
                        StoreListActivity.this.adapter.notifyDataSetChanged();
                    }
                    break;
                case 5:
                    StoreListActivity.this.getCitySuccess(message);
                    break;
                case 8: {
                    // The payload is an int pair, and both values are passed on to the service's
                    // updateOrdertail. Its result is expected back as what 9.
                    int[] ids = (int[]) message.obj;
                    StoreListActivity.this.storeListServices.updateOrdertail(ids[0], ids[1]);
                    break;
                }
                case 9: {
                    // The Integer picks the toast in updateSuccess, and the list then reloads from
                    // page 1.
                    Integer result = (Integer) message.obj;
                    StoreListActivity.this.updateSuccess(result);
                    break;
                }
                case 1000: {
                    String text = (String) message.obj;
                    ConstraintUtils.showMessageCenter(StoreListActivity.this, text);
                    break;
                }
                case 1001:
                    // 1001 clears the stored session content; 1111 below runs the logout flow,
                    // which reports back on this same handler.
                    LogoutUtils.logoutClearContent(StoreListActivity.this);
                    break;
                case 1002:
                    ConstraintUtils.showMessageCenter(StoreListActivity.this, "操作失败");
                    break;
                case 1003: {
                    String text = (String) message.obj;
                    ConstraintUtils.showMessageCenter(StoreListActivity.this, text);
                    break;
                }
                case 1111:
                    LogoutUtils.logout(StoreListActivity.this, StoreListActivity.this.handler);
                    break;
                default:
                    break;
            }
            // A pull-up whose page failed gives the page number back, so the next pull-up asks
            // for that page again.
            if (StoreListActivity.this.isDrageRefresh && !StoreListActivity.this.isPullToRefresh && (message.what == 2 || message.what == 3) && StoreListActivity.this.pageNO > 1) {
                StoreListActivity.this.pageNO = StoreListActivity.this.pageNO - 1;
            }
            StoreListActivity.this.isDrageRefresh = false;
            StoreListActivity.this.refreshMyListView.onRefreshComplete();
        }
    };
    /**
     * Region filters, sent as -1 until a city is chosen from the popup. Both come from the same
     * City row.
     */
    private Integer city = -1;
    private Integer province = -1;

    /**
     * Shows the city popup from a reply of what 5 whose payload is a list of City. Picking a city
     * sets both region filters and reloads page 1.
     */
    private void getCitySuccess(Message message) {
        if (this.isDestroy) {
            return;
        }
        final ArrayList cityList = (ArrayList) message.obj;
        // cityNames follows the order of cityList, so the position of a tapped entry indexes the
        // same City. For example, position 2 reads cityList.get(2).
        String[] cityNames = new String[cityList.size()];
        int i = 0;
        while (i < cityList.size()) {
            cityNames[i] = ((City) cityList.get(i)).getCityName();
            i += 1;
        }
        PopUpWindow popUpWindow = new PopUpWindow(this, cityNames, null, this.llCity);
        popUpWindow.setShowLocationYourself(true);
        popUpWindow.showPopUpWindow(new PopUpWindow.OnitemClickListener() {
            public void onItemClick(int position) {
                StoreListActivity.this.city = ((City) cityList.get(position)).getCity();
                StoreListActivity.this.province = ((City) cityList.get(position)).getProvince();
                StoreListActivity.this.twCity.setText(((City) cityList.get(position)).getCityName());
                StoreListActivity.this.isPullToRefresh = true;
                StoreListActivity.this.pageNO = 1;
                StoreListActivity.this.getData();
            }

            public void onshowLocation(PopupWindow window) {
                // This centres the title-width popup under the anchor. For example, a 400px row
                // with a 200px title width gives (400 - 200) / 2 = 100px.
                int i = (StoreListActivity.this.llCity.getWidth() - StoreListActivity.this.getResources().getDimensionPixelSize(R.dimen.title_width)) / 2;
                window.showAsDropDown(StoreListActivity.this.llCity, i, 0);
            }
        });
    }

    private void getDataFail(Message message) {
        // Appending "" turns a null message into the text "null", so the toast always has text to
        // show.
        String text = (String) message.obj;
        ConstraintUtils.showMessageCenter(this.context, text + "");
    }

    /**
     * When isPullToRefresh is set, the received page replaces the list and a new adapter is built.
     * Otherwise the page is appended and the existing adapter is notified, or an adapter is built
     * when none exists yet. An empty page changes nothing and only shows the
     * end-of-list message.
     */
    private void getDataSuccess(Message message) {
        this.linearLoadFail.setVisibility(View.INVISIBLE);
        this.refreshMyListView.setVisibility(View.VISIBLE);
        // Keeps a reference to the reply list. Its rows are copied into arrayList1 below, so later
        // changes to arrayList1 do not touch it.
        this.arrayList2 = ((ArrayList) message.obj);
        if (this.arrayList2.size() > 0) {
            if (this.isPullToRefresh) {
                this.arrayList1.clear();
                this.arrayList1.addAll(this.arrayList2);
                this.isPullToRefresh = true;
                this.adapter = new StoreListAdapterslide(this.context, this.arrayList1, this.handler);
                this.refreshableView.setAdapter(this.adapter);
            } else {
                this.arrayList1.addAll(this.arrayList2);
                if (this.adapter == null) {
                    this.adapter = new StoreListAdapterslide(this.context, this.arrayList1, this.handler);
                    this.refreshableView.setAdapter(this.adapter);
                } else {
                    this.adapter.notifyDataSetChanged();
                }
            }
        } else {
            // A reply with no rows, whether from a first load or a pull-up, leaves the current
            // rows as they are and shows only this message.
            ConstraintUtils.showMessageCenter(this.context, "加载到最后一条");
        }
        this.linearLoadFail.setVisibility(View.INVISIBLE);
        this.refreshMyListView.setVisibility(View.VISIBLE);
    }

    /**
     * Offers three fixed choices. Positions 0, 1 and 2 map to status -1, 0 and 1, and the label
     * shows the chosen text. Any choice reloads page 1.
     */
    private void getStatus() {
        String[] arrayOfString = new String[3];
        arrayOfString[0] = "全部";
        arrayOfString[1] = "启用";
        arrayOfString[2] = "禁用";
        PopUpWindow popUpWindow = new PopUpWindow(this, arrayOfString, null, this.llStatus);
        popUpWindow.setShowLocationYourself(true);
        popUpWindow.showPopUpWindow(new PopUpWindow.OnitemClickListener() {
            public void onItemClick(int position) {
                switch (position) {
                    case 0:
                        StoreListActivity.this.status = -1;
                        StoreListActivity.this.spStatus.setText("全部");
                        break;
                    case 1:
                        StoreListActivity.this.status = 0;
                        StoreListActivity.this.spStatus.setText("启用");
                        break;
                    case 2:
                        StoreListActivity.this.status = 1;
                        StoreListActivity.this.spStatus.setText("禁用");
                        break;
                    default:
                        break;
                }
                StoreListActivity.this.isPullToRefresh = true;
                StoreListActivity.this.pageNO = 1;
                StoreListActivity.this.getData();
            }

            public void onshowLocation(PopupWindow window) {
                int i = (StoreListActivity.this.llStatus.getWidth() - StoreListActivity.this.getResources().getDimensionPixelSize(R.dimen.title_width)) / 2;
                window.showAsDropDown(StoreListActivity.this.llStatus, i, 0);
            }
        });
    }

    private void getData() {
        // Without a network no request is made. What 3 makes the handler show the failure view,
        // and for a pull-up it also takes back the page increment.
        if (!InternetUtils.isNetworkConnected(this.context)) {
            Toast toast = Toast.makeText(this.context, "网络未连接", 0);
            toast.setGravity(17, 0, 0);
            toast.show();
            this.handler.sendEmptyMessage(3);
            return;
        }

        // Pull gestures have their own indicator, so the full-screen loader appears only for other
        // loads.
        if (!this.isDrageRefresh) {
            loadingShow();
        }
        HashMap<String, String> map = new HashMap<>();
        // A null name is left out of the map. The other filters are always sent, as their decimal
        // strings.
        if (this.storeName != null) {
            map.put("storeName", this.storeName);
        }
        map.put("city", this.city.toString());
        map.put("province", this.province.toString());
        map.put("enable", this.status.toString());
        // Pages hold 20 rows. For example, pageNO 3 asks for rows 41 to 60 under that page size.
        map.put("page.pageNO", this.pageNO.toString());
        map.put("page.everyPageCount", "20");
        // A new service is created on each call and kept in the field. The city button uses this
        // field and creates one itself when none exists yet.
        this.storeListServices = new StoreListServices(this.handler, this.token);
        this.storeListServices.getStoreList(map);
    }

    /**
     * Handles the cancel control of the search box. It empties the input and then reads it back,
     * so storeName becomes "". It then collapses the search UI and reloads page 1 with no name
     * filter.
     */
    private void getCacalStatus() {
        this.twQrcodeMsg.setText("搜索");
        this.twSearchInputClick.setText("");
        this.storeName = this.twSearchInputClick.getText().toString();
        setSearchClickUiHide();
        this.isPullToRefresh = true;
        this.pageNO = 1;
        getData();
    }

    /**
     * Binds the views and listeners. It must run before getData, which uses context, token, the
     * list and the loader views.
     */
    private void initView() {
        this.context = this;
        // A missing token is read as the literal string "null", which is passed on to every
        // service created here.
        this.token = this.mySharedPreferences.getString("token", "null");
        this.refreshMyListView = ((PullToRefreshListView) findViewById(R.id.lw_qrcodelist));
        // BOTH enables pull-down (reload page 1) and pull-up (next page), handled in
        // setFrefreshView.
        this.refreshMyListView.setMode(PullToRefreshBase.Mode.BOTH);
        this.refreshableView = this.refreshMyListView.getRefreshableView();
        this.ltLoadRefresh = ((LinearLayout) findViewById(R.id.lt_load_refresh));
        this.linearLoadFail = ((LinearLayout) findViewById(R.id.lt_loadfail));
        this.tvLoadFail = ((TextView) findViewById(R.id.tw_loadfail));
        this.iwLoadFail = ((ImageView) findViewById(R.id.iw_loadfail));
        ((ImageView) findViewById(R.id.iw_back)).setOnClickListener(this);
        this.spStatus = ((TextView) findViewById(R.id.tw_qrcode_status));
        this.llStatus = ((LinearLayout) findViewById(R.id.ll_qrcode_status));
        this.llStatus.setOnClickListener(this);
        this.twCity = ((TextView) findViewById(R.id.tw_qrcode_employee));
        this.llCity = ((LinearLayout) findViewById(R.id.ll_qrcode_employee));
        this.llCity.setOnClickListener(this);
        this.twSearchClick = ((TextView) findViewById(R.id.tw_search_click));
        this.twSearchClick.setOnClickListener(this);
        this.twQrcodeMsg = ((TextView) findViewById(R.id.tw_qrcode_msg));
        this.iWQrcode = ((TextView) findViewById(R.id.iw_addview));
        this.iWQrcode.setOnClickListener(this);
        this.loadingImageView = ((ImageView) findViewById(R.id.iv_loading));
        this.ltSearchInputClick = ((LinearLayout) findViewById(R.id.lt_search_input_click));
        // This is the search box's own params object, so setting margins on it and reapplying it
        // moves the box in place.
        this.layoutParams = ((RelativeLayout.LayoutParams) this.ltSearchInputClick.getLayoutParams());
        this.ltSearchInputClick.setOnClickListener(this);
        this.twSearchInputClick = ((EditText) findViewById(R.id.tw_qrcode_search_input_click));
        this.twSearchInputClick.setOnKeyListener(new View.OnKeyListener() {
            // The search reacts only to the ACTION_DOWN of Enter, so one key press starts one
            // search rather than two.
            public boolean onKey(View view, int keyCode, KeyEvent event) {
                // Enter runs the search
                if (keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_DOWN) {
                    ((InputMethodManager) StoreListActivity.this.getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(StoreListActivity.this.twSearchInputClick.getWindowToken(), 0);
                    TextView searchClickView = StoreListActivity.this.twSearchClick;
                    StoreListActivity.this.storeName = StoreListActivity.this.twSearchInputClick.getText().toString();
                    if (StoreListActivity.this.storeName.equals("")) {
                        StoreListActivity.this.twQrcodeMsg.setText("搜索");
                    } else {
                        StoreListActivity.this.twQrcodeMsg.setText(StoreListActivity.this.storeName);
                    }
                    StoreListActivity.this.isPullToRefresh = true;
                    StoreListActivity.this.pageNO = 1;
                    StoreListActivity.this.getData();
                    StoreListActivity.this.setSearchClickUiHide();
                }
                // Returning false lets the EditText handle every key normally, Enter included.
                return false;
            }
        });
        // getDimension returns pixels as a float, and the cast drops the fraction. For example,
        // 67.5 becomes 67.
        this.dp_45 = ((int) getResources().getDimension(R.dimen.search_click));
        this.dp_10 = ((int) getResources().getDimension(R.dimen.margin_top));
        this.dp_15 = ((int) getResources().getDimension(R.dimen.left_and_right_border_margin));
        // Needs refreshMyListView and linearLoadFail, which are bound above.
        setFrefreshView();
    }

    /**
     * The store id is passed as a String extra named "id".
     */
    private void openQrCodeDetail(Integer id) {
        Intent intent = new Intent(this.context, StoreDetailActivity.class);
        intent.putExtra("id", id.toString());
        startActivity(intent);
    }

    private void setFrefreshView() {
        this.refreshMyListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> parent, View view, int position, long rowId) {
                NBSActionInstrumentation.onItemClickEnter(view, position, this);
                // The tapped row's Store is read from the adapter view, so the position is matched
                // to the row as the list itself reports it.
                Integer id = ((Store) parent.getItemAtPosition(position)).getId();
                // Only the first tap in each two-second window opens a detail screen. For example,
                // taps at 0s and 1s open one screen, and a tap at 2.5s opens another.
                if (StoreListActivity.this.booleanFirstClickListView) {
                    StoreListActivity.this.openQrCodeDetail(id);
                    StoreListActivity.this.booleanFirstClickListView = false;
                    // ignore further item clicks for two seconds
                    new Thread(new Runnable() {
                        public void run() {
                            try {
                                Thread.sleep(2000L);
                                StoreListActivity.this.booleanFirstClickListView = true;
                                return;
                            } catch (InterruptedException e) {
                                e.printStackTrace();
                            }
                        }
                    }).start();
                }
                NBSActionInstrumentation.onItemClickExit();
            }
        });
        this.refreshMyListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                // A pull-down drops the name filter and resets the header text and the collapsed
                // margins. The status and city filters stay as they are.
                StoreListActivity.this.pageNO = 1;
                StoreListActivity.this.storeName = "";
                StoreListActivity.this.twQrcodeMsg.setText("搜索");
                StoreListActivity.this.layoutParams.setMargins(StoreListActivity.this.dp_45, StoreListActivity.this.dp_10, StoreListActivity.this.dp_10, 0);
                StoreListActivity.this.ltSearchInputClick.setLayoutParams(StoreListActivity.this.layoutParams);
                StoreListActivity.this.isPullToRefresh = true;
                // Marking the load as a gesture keeps the full-screen loader hidden while the pull
                // indicator runs.
                StoreListActivity.this.isDrageRefresh = true;
                StoreListActivity.this.getData();
            }

            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Append mode. If pageNO goes from 2 to 3 and the page fails with what 2 or 3, the
                // handler sets it back to 2.
                StoreListActivity.this.isPullToRefresh = false;
                StoreListActivity.this.isDrageRefresh = true;
                StoreListActivity.this.pageNO = StoreListActivity.this.pageNO + 1;
                StoreListActivity.this.getData();
            }
        });
        // The list stays hidden behind the loader until a first reply makes it visible again.
        loadingShow();
        this.linearLoadFail.setVisibility(View.INVISIBLE);
        this.refreshMyListView.setVisibility(View.INVISIBLE);
    }

    /**
     * A result of 0 shows the first message and any other value shows the second. The list then
     * reloads from page 1 so the changed row shows its new state.
     */
    private void updateSuccess(Integer result) {
        if (result == 0) {
            ConstraintUtils.showMessageCenter(this.context, "禁用成功");
        } else {
            ConstraintUtils.showMessageCenter(this.context, "启用成功");
        }
        this.pageNO = 1;
        this.isPullToRefresh = true;
        getData();
    }

    public boolean onKeyDown(int keyCode, KeyEvent event) {
        NBSActionInstrumentation.onKeyDownAction(keyCode, getClass().getName());
        return super.onKeyDown(keyCode, event);
    }

    protected void onCreate(Bundle savedInstanceState) {
        NBSTraceEngine.startTracing(getClass().getName());
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_store_list);
        // initView comes first, because getData reads the fields it sets.
        initView();
        getData();
        NBSAppInstrumentation.activityCreateEndIns();
    }

    protected void onDestroy() {
        super.onDestroy();
        // Only marks the activity as gone. Replies still reach the handler, and only the city
        // popup checks this flag.
        this.isDestroy = true;
    }

    /**
     * The status and city controls open their popups. The city list is first requested from the
     * service, and the popup opens when the reply arrives as what 5.
     */
    public void onClick(View view) {
        NBSActionInstrumentation.onClickEventEnter(view, this);
        switch (view.getId()) {
            case R.id.iw_back:
                finish();
                break;
            case R.id.iw_addview:
                startActivity(new Intent(this.context, AddAndUpdateActivity.class));
                break;
            case R.id.ll_qrcode_status:
                getStatus();
                break;
            case R.id.ll_qrcode_employee:
                // getData creates the service, but it returns before that when there is no
                // network, so the service is created here if needed.
                if (this.storeListServices == null) {
                    this.storeListServices = new StoreListServices(this.handler, this.token);
                }
                this.storeListServices.getCityList();
                break;
            case R.id.tw_search_click:
                getCacalStatus();
                break;
            // Tapping the collapsed search box expands it for typing; tw_search_click above
            // cancels the search.
            case R.id.lt_search_input_click:
                setSearchClickUiShow();
                break;
            default:
                break;
        }
        NBSActionInstrumentation.onClickEventExit();
    }

    protected void onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(getClass().getName());
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    /**
     * This also runs right after onCreate, so a fresh start requests page 1 from both. Coming back
     * from the detail or add screens reloads page 1 with the current filters.
     */
    protected void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(getClass().getName());
        super.onResume();
        this.isPullToRefresh = true;
        this.pageNO = 1;
        getData();
        NBSAppInstrumentation.activityResumeEndIns();
    }

    protected void onStart() {
        NBSApplicationStateMonitor.getInstance().activityStarted(getClass().getName());
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }

    protected void onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(getClass().getName());
        super.onStop();
    }

    /**
     * Collapses the search box to the wider left margin dp_45, shows the header label and the add
     * button, and hides the keyboard. It clears the input text, but storeName keeps its value.
     */
    public void setSearchClickUiHide() {
        this.layoutParams.setMargins(this.dp_45, this.dp_10, this.dp_10, 0);
        this.ltSearchInputClick.setLayoutParams(this.layoutParams);
        this.twSearchInputClick.setText("");
        this.twSearchInputClick.setVisibility(View.GONE);
        this.twQrcodeMsg.setVisibility(View.VISIBLE);
        this.twSearchClick.setVisibility(View.INVISIBLE);
        this.iWQrcode.setVisibility(View.VISIBLE);
        InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        inputMethodManager.hideSoftInputFromWindow(this.twSearchInputClick.getWindowToken(), 0);
    }

    /**
     * Expands the search box to the left margin dp_15, fills it with the current storeName, hides
     * the add button and header label, then focuses the box and opens the keyboard.
     */
    public void setSearchClickUiShow() {
        this.layoutParams.setMargins(this.dp_15, this.dp_10, this.dp_10, 0);
        this.ltSearchInputClick.setLayoutParams(this.layoutParams);
        this.twSearchClick.setVisibility(View.VISIBLE);
        this.iWQrcode.setVisibility(View.INVISIBLE);
        this.twSearchInputClick.setVisibility(View.VISIBLE);
        this.twSearchInputClick.setText(this.storeName);
        this.twQrcodeMsg.setVisibility(View.GONE);
        this.twSearchInputClick.requestFocus();
        ((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE)).showSoftInput(this.twSearchInputClick, 0);
    }

    /**
     * The loader runs from here until the handler's first step hides it on any reply.
     */
    public void loadingShow() {
        LoadingUtil.loadingShow(this.context, this.loadingImageView);
        this.ltLoadRefresh.setVisibility(View.VISIBLE);
    }

    /**
     * Hides only the loader container; LoadingUtil is not called here.
     */
    public void loadingHide() {
        this.ltLoadRefresh.setVisibility(View.GONE);
    }
}
