/*
 * Shows a paged, filterable employee list in a pull-to-refresh list and reloads it whenever the
 * store, status, job or search keyword changes. Every reload goes through getData, which builds an
 * EmployeeManagerService that answers by posting messages to the shared handler. handleMessage
 * then replaces or appends rows in showEmployeeList and rebuilds the adapter or notifies it. Three
 * fields steer each round: pageNO is the page requested, isPullToRefresh chooses replace (true) or
 * append (false), and isPullToRefreshUIShow chooses whether the full-screen loading overlay
 * appears. Callers set all three before calling getData, and failures or empty results put them
 * back to page 1 in replace mode.
 */
package com.ixderio.haifu.haifu.application.employeemanager.employeemanagerlist;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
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
import com.ixderio.haifu.haifu.application.employeemanager.employeeadd.EmployeeAddActivity;
import com.ixderio.haifu.haifu.application.employeemanager.employeedetail.EmployeeDetailActivity;
import com.ixderio.haifu.haifu.application.store.SelectStoreActivity;
import com.ixderio.haifu.haifu.base.component.http.bean.NewEmployee;
import com.ixderio.haifu.haifu.base.component.http.bean.NewEmployeeBean;
import com.ixderio.haifu.haifu.base.component.http.bean.TotalCount;
import com.ixderio.haifu.haifu.base.component.utils.ConstraintUtils;
import com.ixderio.haifu.haifu.base.component.utils.InternetUtils;
import com.ixderio.haifu.haifu.base.component.utils.LoadingUtil;
import com.ixderio.haifu.haifu.base.component.utils.LogoutUtils;
import com.ixderio.haifu.haifu.base.component.utils.MyInfoUtils;
import com.ixderio.haifu.haifu.base.ui.activity.BasicActivity;
import com.ixderio.haifu.haifu.base.ui.popupwindow.top.PopUpWindow;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;

import java.util.ArrayList;

/**
 * 员工管理界面
 */
@NBSInstrumented
public class EmployeeManagerActivity extends BasicActivity implements View.OnClickListener {
    public NBSTraceUnit _nbs_trace;
    private ImageView ivBack;
    private TextView twAdd;
    private TextView twSearch;
    private TextView twRoleOb;
    private LinearLayout ltRoleOb;
    private LinearLayout llSearchInvisible;
    private EditText etInput;
    private TextView twCancel;
    private TextView twStoreName;
    private TextView twChooseJob;
    private LinearLayout llChooseJob;
    private LinearLayout llStatus;
    private TextView twStatus;
    private PullToRefreshListView refreshMyListView;
    private ListView refreshableView;
    private EmployeeManagerAdapterslide employeeManagerAdapterslide;
    private EmployeeManagerService employeeManagerService;
    /**
     * The same list object is passed to every adapter built here, so clearing it or appending to
     * it changes what the current adapter shows.
     */
    private ArrayList<NewEmployee> showEmployeeList = new ArrayList<>();
    private KeyboardLayout mRoot;
    /**
     * Stays -1 until a saved store id or a store picker result replaces it, and is sent as a
     * string with every list request.
     */
    private int storeId = -1;
    /**
     * Page to request next, starting at 1. A pull-up increments it before loading, and codes 1002
     * and 1003 step it back.
     */
    private int pageNO = 1;
    /**
     * When true, the next successful load replaces the list; when false, it appends to it.
     */
    private boolean isPullToRefresh = true;
    /**
     * True when the pull-to-refresh header already shows progress, so getData hides the
     * full-screen overlay instead of showing it.
     */
    private boolean isPullToRefreshUIShow = false;
    // 两秒之内只允许点击一次ListView
    private boolean booleanFirstClickListView = true;
    private final static int ORDER_EMPLOYEE_FAIL = 0x07;
    /**
     * Used as the request code when the store picker is started from the store name.
     */
    private final static int GET_STORE_NAME_SUCCESS = 0x64;
    /**
     * Message codes the service posts for a failed or successful list load.
     */
    private final static int GET_DATE_FAIL = 101;
    private final static int GET_DATE_SUCCESS = 102;
    /**
     * Result code the store picker must return for onActivityResult to read its extras and reload.
     */
    private final static int RESULT_CODE = 1001;
    private LinearLayout llSearch;
    /**
     * Keyword sent with every list request. Cancel and pull-down reset it to an empty string.
     */
    private String search = "";
    private RelativeLayout rlSearchVisible;
    private ImageView loadingImageView;
    private LinearLayout ltLoadRefresh;
    private LinearLayout llLoadfail;
    private TextView twLoadfail;

    /**
     * The handler is given to the service, to every adapter and to LogoutUtils, so all of their
     * results are handled here on the thread that created the activity.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                // 网络未连接
                case 3:
                    // With no network, empties the list behind a fresh adapter and shows the
                    // network error view. Paging is then reset so the next load starts over at
                    // page 1 in replace mode.
                    showEmployeeList.clear();
                    employeeManagerAdapterslide = null;
                    employeeManagerAdapterslide = new EmployeeManagerAdapterslide(EmployeeManagerActivity.this, showEmployeeList, handler);
                    refreshableView.setAdapter(employeeManagerAdapterslide);
                    internetFailShow();

                    isPullToRefresh = true;
                    isPullToRefreshUIShow = false;
                    pageNO = 1;
                    break;
                // 登录失效
                case 1111:
                    LogoutUtils.logout(EmployeeManagerActivity.this, handler);
                    break;
                case 8: {
                    // msg.obj must be an int array holding at least two values, which are passed
                    // on to the service unchanged.
                    int[] values = (int[]) msg.obj;
                    employeeManagerService.updateOrdertail(values[0], values[1]);
                    break;
                }
                case 9: {
                    // Posted with an Integer status once an employee has been enabled or disabled;
                    // updateSuccess shows the result and reloads.
                    Integer status = (Integer) msg.obj;
                    updateSuccess(status);
                    break;
                }
                case GET_DATE_FAIL:
                    // Same reset as the no-network case, but shows the failure view and an 操作失败
                    // toast.
                    showEmployeeList.clear();
                    employeeManagerAdapterslide = null;
                    employeeManagerAdapterslide = new EmployeeManagerAdapterslide(EmployeeManagerActivity.this, showEmployeeList, handler);
                    refreshableView.setAdapter(employeeManagerAdapterslide);
                    failShow();

                    isPullToRefresh = true;
                    isPullToRefreshUIShow = false;
                    pageNO = 1;
                    ConstraintUtils.showMessageCenter(EmployeeManagerActivity.this, "操作失败");
                    break;
                case GET_DATE_SUCCESS:
                    getDataSuccess(msg);
                    break;
                // 显示服务器返回的信息
                case 1000: {
                    String message1 = (String) msg.obj;
                    ConstraintUtils.showMessageCenter(EmployeeManagerActivity.this, message1);
                    break;
                }
                // 清理登录信息
                case 1001:
                    LogoutUtils.logoutClearContent(EmployeeManagerActivity.this);
                    break;
                // 操作失败
                case 1002:
                    // Undoes the increment a pull-up made, so a retry asks for the same page. At
                    // page 3 a failure leaves 2, while page 1 stays 1.
                    if (pageNO > 1) pageNO--;
                    ConstraintUtils.showMessageCenter(EmployeeManagerActivity.this, "操作失败");
                    break;
                // 显示服务器返回的信息
                case 1003: {
                    if (pageNO > 1) pageNO--;
                    String message2 = (String) msg.obj;
                    ConstraintUtils.showMessageCenter(EmployeeManagerActivity.this, message2);
                    break;
                }
                default:
                    break;
            }
            // Runs after every message, unknown codes included, so the overlay and the
            // pull-to-refresh spinner never stay up once a reply arrives.
            loadingHide();
            refreshMyListView.onRefreshComplete();
        }
    };

    private void updateSuccess(Integer status) {
        // Status 0 shows the disable message and any other value the enable message. Either way,
        // the list reloads from page 1 in replace mode.
        if (status == 0) {
            ConstraintUtils.showMessageCenter(EmployeeManagerActivity.this, "禁用成功");
        } else {
            ConstraintUtils.showMessageCenter(EmployeeManagerActivity.this, "启用成功");
        }
        pageNO = 1;
        isPullToRefresh = true;
        isPullToRefreshUIShow = false;
        getData();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        NBSTraceEngine.startTracing(this.getClass().getName());
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_employee_manager);

        // initView must run first because setListenerToRootView uses mRoot, which initView looks
        // up.
        initView();
        setListenerToRootView();
        NBSAppInstrumentation.activityCreateEndIns();
    }

    @Override
    protected void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(this.getClass().getName());
        super.onResume();
        // Every return to this screen, including after adding or viewing an employee, reloads page
        // 1 and replaces the list.
        isPullToRefresh = true;
        isPullToRefreshUIShow = false;
        pageNO = 1;
        getData();
        NBSAppInstrumentation.activityResumeEndIns();
    }

    private void initView() {
        mRoot = (KeyboardLayout) findViewById(R.id.root_view);
        rlSearchVisible = (RelativeLayout) findViewById(R.id.rl_search_visible);
        llSearch = (LinearLayout) findViewById(R.id.ll_search);
        ivBack = (ImageView) findViewById(R.id.iv_back);
        twAdd = (TextView) findViewById(R.id.tw_add);
        twSearch = (TextView) findViewById(R.id.tw_search);
        ltRoleOb = (LinearLayout) findViewById(R.id.lt_role_ob);
        twRoleOb = (TextView) findViewById(R.id.cut_line_horizontal1);
        llSearchInvisible = (LinearLayout) findViewById(R.id.ll_search_invisible);
        etInput = (EditText) findViewById(R.id.et_input);
        etInput.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Acts only on the ACTION_DOWN of Enter, so one key press triggers one search
                // rather than two.
                if (keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_DOWN) {
                    inputHide();
                    // The typed keyword becomes the search filter and the label on the collapsed
                    // bar; an empty keyword restores the 搜索 label.
                    search = etInput.getText().toString();
                    if (TextUtils.isEmpty(search)) {
                        twSearch.setText("搜索");
                    } else {
                        twSearch.setText(search);
                    }
                    isPullToRefresh = true;
                    isPullToRefreshUIShow = false;
                    pageNO = 1;
                    getData();

                    searchUiHide();
                }
                // Returning false leaves the key event unconsumed, so default handling still runs.
                return false;
            }
        });
        twCancel = (TextView) findViewById(R.id.tw_cancel);
        twStoreName = (TextView) findViewById(R.id.tw_store_name);
        llChooseJob = (LinearLayout) findViewById(R.id.ll_choose_job);
        twChooseJob = (TextView) findViewById(R.id.tw_choose_job);
        llStatus = (LinearLayout) findViewById(R.id.ll_status);
        twStatus = (TextView) findViewById(R.id.tw_status);
        refreshMyListView = (PullToRefreshListView) findViewById(R.id.lw_employeelist);
        // BOTH enables the pull-down refresh and the pull-up next-page load handled in
        // setFrefreshView.
        refreshMyListView.setMode(PullToRefreshBase.Mode.BOTH);
        //点击条目点击监听，跳转
        setFrefreshView();
        // Adapters are set on this inner ListView, not on the PullToRefreshListView wrapper.
        refreshableView = refreshMyListView.getRefreshableView();

        llLoadfail = (LinearLayout) findViewById(R.id.lt_loadfail);
        twLoadfail = (TextView) findViewById(R.id.tw_loadfail);
        ltLoadRefresh = (LinearLayout) findViewById(R.id.lt_load_refresh);
        loadingImageView = (ImageView) findViewById(R.id.iv_loading);

        llSearchInvisible.setOnClickListener(this);
        llSearch.setOnClickListener(this);
        ivBack.setOnClickListener(this);
        twAdd.setOnClickListener(this);
        twCancel.setOnClickListener(this);
        twStatus.setOnClickListener(this);
        twChooseJob.setOnClickListener(this);

        // Account type from preferences, -1 if absent. The same key is read again in getData for
        // the service.
        role = MyInfoUtils.getInstance(this).getMySharedPreferences().getInt("type", -1);
        // Role 1 hides the store row. Every other role restores the last selected store name and
        // id (defaults 全部门店 and -1) and makes the store name open the picker.
        if (role == 1) {
            String businessDistrictName = MyInfoUtils.getInstance(this).getMySharedPreferences().getString("merchantName", null);
            ltRoleOb.setVisibility(View.GONE);
            twRoleOb.setVisibility(View.GONE);
        } else {
            String storeName = MyInfoUtils.getInstance(this).getMySharedPreferences().getString("storeNameSelect", "全部门店"); // 门店名称
            int sotreI = MyInfoUtils.getInstance(this).getMySharedPreferences().getInt("storeIdSelect", -1);// 门店id
            twStoreName.setText(storeName);
            storeId = sotreI;
            twStoreName.setOnClickListener(this);
        }
    }

    private void setFrefreshView() {

        refreshMyListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {
                NBSActionInstrumentation.onItemClickEnter(view, position, this);
                // The clicked employee's id and list position are passed to the detail screen.
                NewEmployee newEmployee = (NewEmployee) parent.getItemAtPosition(position);
                final int userId = newEmployee.id;
                // Only the first click in a two-second window starts the detail screen; later
                // clicks in that window do nothing.
                if (booleanFirstClickListView) {
                    Intent intent = new Intent(EmployeeManagerActivity.this, EmployeeDetailActivity.class);
                    intent.putExtra("id", userId);
                    intent.putExtra("position", position);
                    startActivity(intent);
                    booleanFirstClickListView = false;
                    // The background thread sleeps 2000 ms and then reopens clicks. If it is
                    // interrupted, the flag stays false.
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            // 点击完后两秒之内不能再点击
                            try {
                                Thread.sleep(2000);
                                booleanFirstClickListView = true;
                            } catch (InterruptedException e) {
                                e.printStackTrace();
                            }
                        }
                    }).start();
                }
                NBSActionInstrumentation.onItemClickExit();
            }
        });
        refreshMyListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Pull-down also drops any keyword and closes the search input, so it always
                // reloads page 1 of the unsearched list.
                pageNO = 1;
                isPullToRefresh = true;
                isPullToRefreshUIShow = true;
                searchUiHide();
                twSearch.setText("搜索");
                inputHide();
                etInput.setText("");
                search = "";
                getData();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Pull-up asks for the next page in append mode. For example, page 2 becomes 3 and
                // the result is added after the existing rows.
                isPullToRefresh = false;
                isPullToRefreshUIShow = true;
                pageNO++;
                getData();
            }
        });
    }

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.ll_search:
                //显示文字输入框布局
                searchUiShow();
                inputShow();
                break;
            case R.id.tw_add:
                //跳转到添加员工界面
                Intent intent = new Intent(EmployeeManagerActivity.this, EmployeeAddActivity.class);
                startActivity(intent);
                break;
            case R.id.tw_cancel://取消查询
                searchUiHide();
                twSearch.setText("搜索");
                inputHide();
                etInput.setText("");
                search = "";
                // Clears the keyword and reloads from page 1, replacing the list.
                isPullToRefresh = true;
                isPullToRefreshUIShow = false;
                pageNO = 1;
                getData();
                break;
            case R.id.tw_store_name://选择门店
                // The picker's answer comes back through onActivityResult.
                Intent i = new Intent(this, SelectStoreActivity.class);
                startActivityForResult(i, GET_STORE_NAME_SUCCESS);
                break;
            case R.id.tw_status://选择是否启用
                // Both filter buttons open a popup via showFilterPop, and any choice reloads page
                // 1.
                getStatus();
                break;
            case R.id.tw_choose_job://选择店长还是店员
                getJob();
                break;
            default:
                break;
        }
        NBSActionInstrumentation.onClickEventExit();
    }

    /**
     * Reverse of searchUiShow: shows the collapsed bar and hides the input row. It also runs when
     * the keyboard closes.
     */
    private void searchUiHide() {
        //显示搜索栏
        rlSearchVisible.setVisibility(View.VISIBLE);
        //隐藏输入框布局
        llSearchInvisible.setVisibility(View.GONE);
    }

    private void inputHide() {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // Hides the keyboard using the input box's window token, so it works whether or not the
        // box has focus.
        imm.hideSoftInputFromWindow(etInput.getWindowToken(), 0);
    }

    private void inputShow() {
        // The box must have focus for showSoftInput to open the keyboard on it.
        etInput.requestFocus();
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(etInput, 0);
    }

    /**
     * 显示搜索的布局
     */
    private void searchUiShow() {
        rlSearchVisible.setVisibility(View.GONE);
        llSearchInvisible.setVisibility(View.VISIBLE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // requestCode is not checked, so any result carrying RESULT_CODE is treated as a store
        // choice.
        if (resultCode == RESULT_CODE) {
            String storeName = data.getStringExtra("storeName");
            storeId = data.getIntExtra("storeId", -1);
            // Names under 5 characters are shown whole. Longer ones keep 4 characters plus "...",
            // so a 7-character name shows its first 4 characters followed by "...".
            if (storeName.length() < 5) {
                twStoreName.setText(storeName);
            } else {
                String s = storeName.substring(0, 4);
                s = s + "...";
                twStoreName.setText(s);
            }
            // A new store resets paging and replaces the list.
            pageNO = 1;
            isPullToRefresh = true;
            isPullToRefreshUIShow = false;
            getData();
        }
    }

    private void setListenerToRootView() {
        // KeyboardLayout reports keyboard visibility through size changes; when the keyboard
        // closes, the collapsed search bar comes back.
        mRoot.setOnSizeChangedListener(new KeyboardLayout.onSizeChangedListener() {
            @Override
            public void onChanged(boolean isShow) {
                if (isShow) {
                    System.out.println();
                } else {
                    //隐藏键盘之后，要显示一下搜索栏
                    searchUiHide();
                }
            }
        });
    }

    /**
     * 筛选状态
     */
    private void getStatus() {
        // 11 equals statusCall, and positions 0, 1 and 2 set status to -1, 0 and 1 in
        // showFilterPop.
        String[] status = {"全部", "启用", "禁用"};
        showFilterPop(status, 11, twStatus, llStatus);
    }

    /**
     * 选择店长还是店员
     */
    private void getJob() {
        // 12 equals jobCall, and positions 0, 1 and 2 set type to -1, 1 and 2 in showFilterPop.
        String[] jobs = {"全部", "店长", "店员"};
        showFilterPop(jobs, 12, twChooseJob, llChooseJob);
    }

    private int role;
    //显示popupwindow的id
    private static final int statusCall = 0x0b;
    private static final int jobCall = 0x0c;
    //当前员工状态（ -1：全部，0：启用，1：禁用）
    private int status = -1;
    //员工职业 -1：全部，1：店长，2：店员
    private int type = -1;

    /**
     * 筛选popupwindow
     *
     * @param listString
     * @param whoCall
     * @param textView
     * @param llLayout
     */
    private void showFilterPop(final String[] listString, final int whoCall, final TextView textView, final LinearLayout llLayout) {
        // Anchored on llLayout. setShowLocationYourself(true) pairs with onshowLocation below,
        // which places the popup.
        PopUpWindow popUpWindow = new PopUpWindow(this, listString, null, llLayout);
        popUpWindow.setShowLocationYourself(true);
        popUpWindow.showPopUpWindow(new PopUpWindow.OnitemClickListener() {
            @Override
            public void onItemClick(int position) {
                // whoCall picks which filter field changes, and the label is copied from the same
                // array index that was chosen.
                switch (whoCall) {
                    case statusCall:
                        switch (position) {
                            case 0:
                                status = -1;
                                textView.setText(listString[0]);
                                break;
                            case 1:
                                status = 0;
                                textView.setText(listString[1]);
                                break;
                            case 2:
                                status = 1;
                                textView.setText(listString[2]);
                                break;
                        }
                        break;

                    case jobCall:
                        switch (position) {
                            case 0:
                                type = -1;
                                textView.setText(listString[0]);
                                break;
                            case 1:
                                type = 1;
                                textView.setText(listString[1]);
                                break;
                            case 2:
                                type = 2;
                                textView.setText(listString[2]);
                                break;
                        }
                        break;
                }
                // Any choice, even the current one, reloads page 1 in replace mode with the
                // full-screen overlay.
                isPullToRefresh = true;
                isPullToRefreshUIShow = false;
                pageNO = 1;
                getData();
            }

            @Override
            public void onshowLocation(PopupWindow pop) {
                // Centers the popup under llLayout: a 300 px wide layout and a 100 px title width
                // give (300 - 100) / 2 = 100 px, which is used as the x offset.
                int leftPadding = (llLayout.getWidth() - getResources().getDimensionPixelSize(R.dimen.title_width)) / 2;
                pop.showAsDropDown(llLayout, leftPadding, 0); // 根据PopupWindow自定义的布局调整位置
            }
        });
    }

    /**
     * 获取数据
     */
    private void getData() {
        // When the pull header is already animating, the overlay stays hidden, so two progress
        // indicators never show at once.
        if (isPullToRefreshUIShow) {
            loadingHide();
        } else {
            loadingShow();
        }
        String token = MyInfoUtils.getInstance(this).getMySharedPreferences().getString("token", null);
        int accountType = MyInfoUtils.getInstance(this).getMySharedPreferences().getInt("type", -1);

        // Offline, no request is made. Message 3 clears the list, resets paging and shows the
        // network error view.
        if (!InternetUtils.isNetworkConnected(this)) {
            Toast toast = Toast.makeText(EmployeeManagerActivity.this, "网络未连接", Toast.LENGTH_SHORT);
            toast.setGravity(Gravity.CENTER, 0, 0);
            toast.show();
            handler.sendEmptyMessage(3);
        } else {
            // A new service is built on every load with the current token and account type, so a
            // refreshed token takes effect on the next request.
            employeeManagerService = new EmployeeManagerService(this, accountType, handler, token);
            // All filters are sent as strings. With no filters, no keyword and page 1 the values
            // are "-1", "-1", "", "-1", "1".
            employeeManagerService.getEmployeeList(storeId + "", type + "", search, status + "", pageNO + "");
        }
    }

    public void loadingShow() {
        // LoadingUtil drives the loading image, and the surrounding layout is made visible.
        LoadingUtil.loadingShow(EmployeeManagerActivity.this, loadingImageView);
        ltLoadRefresh.setVisibility(View.VISIBLE);
    }

    public void loadingHide() {
        // Only hides the overlay layout; the message handler calls this after every reply.
        ltLoadRefresh.setVisibility(View.GONE);
    }

    /**
     * 没有数据展示无数据截面
     */
    private void noDataShow() {
        llLoadfail.setVisibility(View.VISIBLE);
        twLoadfail.setText("暂无数据");
    }

    /**
     * 网络异常
     */
    private void internetFailShow() {
        llLoadfail.setVisibility(View.VISIBLE);
        twLoadfail.setText("网络异常");
    }

    /**
     * 展示操作失败界面
     */
    private void failShow() {
        llLoadfail.setVisibility(View.VISIBLE);
        twLoadfail.setText("操作失败");
    }

    /**
     * 隐藏无数据界面
     */
    private void noDataHide() {
        // INVISIBLE rather than GONE keeps the view's space in the layout.
        llLoadfail.setVisibility(View.INVISIBLE);
    }

    private void getDataSuccess(Message msg) {
        // The keyword is read again from the input box, so later page loads use whatever the box
        // now holds.
        search = etInput.getText().toString();
        NewEmployeeBean newEmployeeBean = (NewEmployeeBean) msg.obj;
        ArrayList<NewEmployee> userSearchDtoList = newEmployeeBean.userSearchDto;
        TotalCount pages = newEmployeeBean.page;
        // An empty first page clears the list, shows 暂无数据 and resets paging.
        if (pages.pageNO == 1 && pages.totalCount == 0) {//没有数据
            showEmployeeList.clear();
            employeeManagerAdapterslide = null;
            employeeManagerAdapterslide = new EmployeeManagerAdapterslide(EmployeeManagerActivity.this, showEmployeeList, handler);
            refreshableView.setAdapter(employeeManagerAdapterslide);
            noDataShow();
            isPullToRefresh = true;
            isPullToRefreshUIShow = false;
            pageNO = 1;
        } else if (pages.pageNO != 1 && pages.totalCount == 0) {//下拉到末尾
            noDataHide();
            showEmployeeList.clear();
            employeeManagerAdapterslide = null;
            employeeManagerAdapterslide = new EmployeeManagerAdapterslide(EmployeeManagerActivity.this, showEmployeeList, handler);
            refreshableView.setAdapter(employeeManagerAdapterslide);
            noDataShow();
            isPullToRefresh = true;
            isPullToRefreshUIShow = false;
            pageNO = 1;
        } else {//有记录

            noDataHide();

            // Replace mode: rows are swapped in and a new adapter is built around the same list
            // object.
            if (isPullToRefresh) {
                showEmployeeList.clear();
                showEmployeeList.addAll(userSearchDtoList);
                isPullToRefresh = true;

                employeeManagerAdapterslide = null;
                employeeManagerAdapterslide = new EmployeeManagerAdapterslide(EmployeeManagerActivity.this, showEmployeeList, handler);
                refreshableView.setAdapter(employeeManagerAdapterslide);
            } else {
                // Append mode: a null page is ignored, and an empty page only shows the
                // end-of-list toast.
                if (userSearchDtoList != null) {
                    if (userSearchDtoList.size() == 0) {
                        ConstraintUtils.showMessageCenter(EmployeeManagerActivity.this, "加载到最后一条");
                    } else {
                        showEmployeeList.addAll(userSearchDtoList);

                        // In append mode at page 1 the adapter is rebuilt before notifying;
                        // otherwise the existing adapter is notified of the added rows.
                        if (pageNO == 1) {
                            employeeManagerAdapterslide = null;
                            employeeManagerAdapterslide = new EmployeeManagerAdapterslide(EmployeeManagerActivity.this, showEmployeeList, handler);
                            refreshableView.setAdapter(employeeManagerAdapterslide);
                        }
                        employeeManagerAdapterslide.notifyDataSetChanged();
                    }
                }
            }
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Key presses are reported to the NBS agent before normal handling.
        NBSActionInstrumentation.onKeyDownAction(keyCode, getClass().getName());
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onRestart() {
        // Restart, start and stop are reported to the NBS agent around the normal lifecycle calls.
        NBSAppInstrumentation.activityRestartBeginIns(this.getClass().getName());
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    @Override
    protected void onStart() {
        NBSApplicationStateMonitor.getInstance().activityStarted(this.getClass().getName());
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }

    @Override
    protected void onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(this.getClass().getName());
        super.onStop();
    }
}
