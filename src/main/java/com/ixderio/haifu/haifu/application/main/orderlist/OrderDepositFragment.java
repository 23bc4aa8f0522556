/*
 * Shows a paged list of deposit orders for the signed-in role and lets the user filter it, start a
 * collection by amount, note and camera scan, and print a flow summary. Every list load goes
 * through getData, which reads the shared filter fields (storeId, status, type, note, orderNumber,
 * timeStart, timeEnd) and the page cursor pageNo. It replaces the list on page 1 and appends later
 * pages until a short page sets isEnd. Filter changes, swipes, pull-downs, store picks and
 * becoming visible reset pageNo to 1 and clear isEnd before loading. Printing takes two requests:
 * getOrderCount fetches totals and shows a confirm popup that keeps them in printStatistics, and
 * confirming fetches the details, which changeDateForPrint formats with those totals before
 * printData picks a printer.
 */
package com.ixderio.haifu.haifu.application.main.orderlist;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AlertDialog;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.Button;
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
import com.ixderio.haifu.haifu.application.login.LoginActivity;
import com.ixderio.haifu.haifu.application.main.MainActivity;
import com.ixderio.haifu.haifu.application.order.OrderDetailActivity;
import com.ixderio.haifu.haifu.application.order.OrderDetailDepositActivity;
import com.ixderio.haifu.haifu.application.order.OrderDetailServices;
import com.ixderio.haifu.haifu.application.printer.BFPrinter;
import com.ixderio.haifu.haifu.application.printer.BluetoothPrinter;
import com.ixderio.haifu.haifu.application.printer.Iprinter;
import com.ixderio.haifu.haifu.application.printer.M2Printer;
import com.ixderio.haifu.haifu.application.printer.PrintingMethod;
import com.ixderio.haifu.haifu.application.printer.SunmiPrinter;
import com.ixderio.haifu.haifu.application.store.SelectStoreActivity;
import com.ixderio.haifu.haifu.base.component.http.bean.OrderPaySum;
import com.ixderio.haifu.haifu.base.component.http.bean.PrintSearchDtoBean;
import com.ixderio.haifu.haifu.base.component.http.response.ResponsePrintStatistics;
import com.ixderio.haifu.haifu.base.component.okhttp.global.GsonUtils;
import com.ixderio.haifu.haifu.base.component.utils.ConstraintUtils;
import com.ixderio.haifu.haifu.base.component.utils.InternetUtils;
import com.ixderio.haifu.haifu.base.component.utils.LogoutUtils;
import com.ixderio.haifu.haifu.base.component.utils.StringUtils;
import com.ixderio.haifu.haifu.base.component.wheelview.dialog.SelectDateDialog;
import com.ixderio.haifu.haifu.base.component.zbar.BackScanActivity;
import com.ixderio.haifu.haifu.base.component.zbar.ReceiveMoneyScanActivity;
import com.ixderio.haifu.haifu.base.modle.PrintInfo;
import com.ixderio.haifu.haifu.base.modle.order.OrderModeItem;
import com.ixderio.haifu.haifu.base.ui.popupwindow.top.PopUpWindow;
import com.ixderio.haifu.haifu.component.dialog.ProgressDialogCallback;
import com.ixderio.haifu.haifu.component.fragment.BaseFragment;
import com.ixderio.haifu.haifu.component.preference.AccountPreferences;
import com.ixderio.haifu.haifu.component.preference.MyinfoPreferences;
import com.ixderio.haifu.haifu.component.statusbar.StatusBarUtil;
import com.ixderio.haifu.haifu.component.toast.ToastCallback;
import com.ixderio.haifu.haifu.model.order.OrderListResult;
import com.ixderio.haifu.haifu.model.order.PrintSearchResult;
import com.ixderio.haifu.haifu.net.callback.SimpleNetCallback;
import com.ixderio.haifu.haifu.net.error.HttpException;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSFragmentSession;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.yanzhenjie.permission.Action;
import com.yanzhenjie.permission.AndPermission;
import com.yanzhenjie.permission.Permission;

import io.reactivex.functions.Consumer;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import qiu.niorgai.StatusBarCompat;

/**
 * The host activity must be MainActivity, because onCreate, the back button and the login-expiry
 * path cast to it. The fragment arguments must be set, because onCreate reads role, token and
 * storeName from them without a null check.
 */
@NBSInstrumented
public class OrderDepositFragment extends BaseFragment implements View.OnClickListener {
    public NBSTraceUnit _nbs_trace;
    /**
     * Main-thread handler for list and print results posted from getData and from
     * LogoutUtils.logout. Whatever message arrives, the tail of handleMessage clears fresh,
     * reopens the search gate and stops the swipe spinner, so no message can leave the UI stuck in
     * a refreshing state.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            loadingHide();
            // ORDER_LIST_FAIL and INTERNET_FAIL both show the failure panel. For ORDER_LIST_FAIL
            // this happens only on page 1; a failed later page keeps the rows already shown and
            // only shows a message.
            switch (msg.what) {
                case ORDER_LIST_FAIL://加载失败
                    refreshMyListView.onRefreshComplete();
                    if (pageNo == 1) {
                        refreshLayout.setVisibility(View.VISIBLE);
                        linearLoadFail.setVisibility(View.VISIBLE);
                        refreshMyListView.setVisibility(View.INVISIBLE);
                    } else {
                        ConstraintUtils.showMessageCenter(getActivity(), "加载失败,请查看是否联网");
                    }
                    refreshMyListView.onRefreshComplete();
                    break;
                case ORDER_LISTCOUNT_Null://没有数据
                    // msg.obj must be an Integer page number here, or the cast throws. Page 1
                    // means the whole query is empty, so the backing list is cleared and rebound
                    // to a fresh adapter with the "暂无数据" text; any later page means the list
                    // simply ran out.
                    if ((Integer) msg.obj == 1) {
                        arrayList.clear();
                        refreshMyListView.onRefreshComplete();
                        tvLoadFail.setText("暂无数据");
                        refreshLayout.setVisibility(View.VISIBLE);
                        linearLoadFail.setVisibility(View.VISIBLE);
                        adapter = new OrderPayAdapter(context, arrayList);
                        refreshableView.setAdapter(adapter);
                        System.out.println("到这里了");
                    } else {
                        ConstraintUtils.showMessageCenter(getActivity(), "暂无更多数据");
                    }
                    refreshMyListView.onRefreshComplete();
                    break;
                case PRINT_MESSAGE:
                case PRINT_MESSAGEFAIL:
                case PRINT_FAIL:
                    break;
                case INTERNET_FAIL://网络未连接
                    refreshMyListView.onRefreshComplete();
                    refreshLayout.setVisibility(View.VISIBLE);
                    linearLoadFail.setVisibility(View.VISIBLE);
                    refreshMyListView.setVisibility(View.INVISIBLE);
                    tvLoadFail.setText("加载失败");
                    break;
                // For 1003, msg.obj must hold the String to show.
                case 1003:
                    ConstraintUtils.showMessageCenter(getActivity(), (String) msg.obj);
                    break;
                // msg.obj must be an ArrayList of PrintSearchDtoBean; it goes straight to
                // printData, which also needs printStatistics from an earlier totals query.
                case ORDER_PRINT_LIST_SUCCESS:
                    printData((ArrayList<PrintSearchDtoBean>) msg.obj);
                    break;
                case ORDER_PRINT_LIST_IS_NULL:
                    ConstraintUtils.showMessageCenter(getActivity(), "数据为空");
                    break;
                case ORDER_END_RESET:
                    refreshMyListView.onRefreshComplete();
                    break;
                // Marks the list as exhausted, so the next getData shows "暂无更多数据" instead of
                // requesting again.
                case 999:
                    isEnd = true;
                    break;
                default:
                    break;
            }
            // Shared reset for every message kind, including the ones that do nothing in the
            // switch.
            fresh = false;
            inputSearchClick = true;
            refreshLayout.setRefreshing(false);
        }
    };
    /**
     * Receives results of the order-detail request started in openOrderDetail, plus logout codes.
     * It ends with the same flag and spinner reset as handler.
     */
    Handler handlerOrder = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                // 1111 logs out through LogoutUtils and hands it the main handler, so any messages
                // it posts land in the list handler above.
                case 1111:
                    LogoutUtils.logout(getActivity(), handler);
                    break;
                // The intent carries orderNumber1, the number set when the detail request was
                // made, and the today/history mode.
                case ORDER_LIST_SUCCESS://打开订单详情
                    Intent intent = new Intent(context, OrderDetailActivity.class);
                    intent.putExtra("orderNumber", orderNumber1);
                    intent.putExtra("isTodayOrHistory", isTodayOrHistory);
                    startActivity(intent);
                    break;
                case ORDER_LIST_FAIL:
                    break;
                case 1000:
                    // For 1000 and 1003, msg.obj must be a String; 1001 clears the stored login
                    // content.
                    ConstraintUtils.showMessageCenter(getActivity(), (String) msg.obj);
                    break;
                case 1001:
                    LogoutUtils.logoutClearContent(getActivity());
                    break;
                case 1002:
                    ConstraintUtils.showMessageCenter(getActivity(), "操作失败");
                    break;
                case 1003:
                    ConstraintUtils.showMessageCenter(getActivity(), (String) msg.obj);
                    break;
                default:
                    break;
            }
            fresh = false;
            inputSearchClick = true;
            refreshLayout.setRefreshing(false);
        }
    };
    OrderListViewModel mOrderListViewModel = new OrderListViewModel();
    EditText countMoney;
    TextView getMoneyMsgTxt;
    /**
     * onActivityResult matches the result code against 1003, while the store picker is started
     * with request code 1001, so both values must stay in step with SelectStoreActivity.
     */
    private final Integer RESULT_CODE_NOT_MAIN = 1003;
    private final Integer RESULT_CODE = 1001;
    private View viewFragment;
    private PullToRefreshListView refreshMyListView;
    private ListView refreshableView;
    private Context context;
    private OrderPayAdapter adapter;
    private TextView tvLoadFail;
    private LinearLayout linearLoadFail;
    private LinearLayout ltLoadRefresh;
    private ImageView loadingImageView;
    private String timeStart = "";//开始时间
    private String timeEnd = "";//结束时间
    /**
     * One-based page cursor sent with each list request. Page 1 replaces the list; any higher page
     * appends to it.
     */
    private Integer pageNo = 1;
    /**
     * Highest page that loaded successfully, reset to 0 whenever page 1 is requested. Pull-up asks
     * for loadedPageNo + 1, so a failed page is asked for again rather than skipped.
     */
    private int loadedPageNo = 0;
    /**
     * -1 is the default when the merchant has no saved store choice and is sent as-is with the
     * list request; status -1 is the all-states entry of the status menu.
     */
    private Integer storeId = -1;//门店id
    private Integer status = -1;//状态
    private Integer type = -1;//类型
    private String orderNumber = "";//订单号
    private final int ORDER_LIST_SUCCESS = 1;
    private final int ORDER_LIST_FAIL = 2;
    private final int ORDER_LISTCOUNT_Null = 5;
    private static final int GET_DATA_SUCCESS = 4;
    private static final int INTERNET_FAIL = 103;
    private final int PRINT_OK = 111;
    private final int PRINT_FAIL = 222;
    private AlertDialog.Builder builder;
    private PopupWindow popupWindow;
    private ImageView ivBack;
    private SwipeRefreshLayout refreshLayout;
    private boolean isPullToRefresh = false;
    private int dp_20, dp_150, dp_250;
    private TextView spStatus, twOrderType;
    private LinearLayout llSpStatus;
    private Boolean fresh = false;
    private Boolean isActivityResult = false;
    private TextView tvStorename;
    private TextView twSearchClick;
    private LinearLayout ltSearchInputClick;
    private EditText twSearchInputClick;
    private ImageView iwSearchview;
    private ImageView iwAddview;
    private TextView twTimewBtn;
    private HashMap<String, Integer> timeHeader = new HashMap<>();
    private String printStringYourself;
    private String urlOderdetail;
    private String BASEURL = InternetUtils.getBaseUrl();
    private String orderNumber1;
    private ResponsePrintStatistics printStatistics;
    private String titleText;
    private boolean booleanFirstClickListView = true;
    private Iprinter iprinter;
    private String contentText;
    /**
     * Backing list shared with the adapter. getData clears or appends to it in place, so the same
     * instance must stay bound for notifyDataSetChanged to show new rows.
     */
    private ArrayList arrayList = new ArrayList();
    /**
     * Holds the rows of the most recent page before they are merged into arrayList.
     */
    private ArrayList arrayList2 = new ArrayList();
    /**
     * Static flag that lets the print popup open only once while it is showing or during the two
     * seconds after it opened. Being static, it is shared by every instance of this fragment.
     */
    private static volatile Boolean bPrint = true;
    private String[] weekString;
    private View printView;
    private String token;
    private int role;
    private boolean isFragmentHidden = false;
    private OrderListServiceNew serviceNew;
    /**
     * Gate for the Enter-key search. It is set false when a search starts and set true again by a
     * list response or by either handler, so repeated key events start only one request.
     */
    private boolean inputSearchClick = true;
    private static final int ORDER_PRINT_LIST_SUCCESS = 100;
    private final int ORDER_PRINT_LIST_IS_NULL = 101;
    private int storeIdSelect;
    private String storeName;
    String note;
    String nowInputMoney;
    /**
     * True once a page came back with fewer than 20 items. getData then refuses to request more
     * until a reset path clears it.
     */
    private boolean isEnd;
    private static final int ORDER_END_RESET = 998;
    private boolean statusBlueTooth;
    private String configPay;
    private int orderDayCount;
    /**
     * Static page marker reset to "-1" whenever a load is not a pull-up continuation.
     */
    public static String mtempTime = "-1";
    /**
     * Static flag for an ongoing pull-up load. It makes getData keep mtempTime, and it is cleared
     * when the load succeeds or fails.
     */
    public static boolean isOnPullUpToRefresh = false;
    private String titleSecText = "";

    /**
     * True for today's orders, false for history. It decides whether the default range is today or
     * yesterday and whether the back button shows.
     */
    private boolean isTodayOrHistory = true;
    private final int PRINT_MESSAGE = 7;
    private final int PRINT_MESSAGEFAIL = 9;

    /**
     * Debounces the totals popup. The first call flips bPrint and opens it, a background thread
     * turns bPrint back on after 2000 ms, and closePopupWindow turns it back on at once, so a
     * second quick result does not stack another popup.
     */
    private void showPrintPop(ResponsePrintStatistics printStatistics) {
        if (bPrint) {
            bPrint = false;

            editPrint(printStatistics);
            new Thread(new Runnable() {
                @Override
                public void run() {
                    try {
                        Thread.sleep(2000);
                        bPrint = true;
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
            }).start();
        }
    }

    /**
     * Keeps the totals in printStatistics before building the popup, because the detail print
     * started by OK reads them later in changeDateForPrint. Amount, count and the start–end range
     * come straight from the statistics object.
     */
    private void editPrint(ResponsePrintStatistics printStatistics) {
        this.printStatistics = printStatistics;
        View viewPrint = getActivity().getLayoutInflater().inflate(R.layout.popupwindow_print, null);
        RelativeLayout rtPrintWindow = (RelativeLayout) viewPrint.findViewById(R.id.rt_printwindow);
        Button bnCacle = (Button) viewPrint.findViewById(R.id.bn_cancle);
        Button bnOk = (Button) viewPrint.findViewById(R.id.bn_ok);
        TextView twAmout = (TextView) viewPrint.findViewById(R.id.tw_amount);
        TextView twNumber = (TextView) viewPrint.findViewById(R.id.tw_number);
        TextView twTime = (TextView) viewPrint.findViewById(R.id.tw_time);
        twAmout.setText("流水金额: " + printStatistics.amount + "元");
        twNumber.setText("流水笔数: " + printStatistics.number + "笔");
        long startTime = printStatistics.startTime;
        long endTime = printStatistics.endTime;

        twTime.setText(StringUtils.getTimeForString(startTime) + " 至 " + StringUtils.getTimeForString(endTime));
        bnCacle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                closePopupWindow();
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        // The detail request starts before the popup closes; the request is asynchronous, so
        // closing does not cancel it.
        bnOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                getOrderPrintDetail();
                closePopupWindow();
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        // The popup covers the whole window; popupWindowAnimation sets its behaviour, switches on
        // fullscreen and shows it.
        popupWindow = new PopupWindow(viewPrint, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        popupWindowAnimation(viewPrint, rtPrintWindow);
    }

    private void initValue() {
        weekString = getResources().getStringArray(R.array.weeks);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        NBSTraceEngine.startTracingInFragment(this.getClass().getName());
        super.onCreate(savedInstanceState);
        // Missing arguments fall back to role -1 and the literal token "null", which
        // openOrderDetail treats as logged out.
        role = getArguments().getInt("role", -1);
        token = getArguments().getString("token", "null");
        storeName = getArguments().getString("storeName", null);
        this.printStringYourself = MyinfoPreferences.get().getString("PRINT_STRING", "");
        this.orderDayCount = MyinfoPreferences.get().getInt("orderDayCount", 1);
        configPay = MyinfoPreferences.get().getString("TIMER_TASK_BEAN", "");
        dp_20 = getActivity().getResources().getDimensionPixelSize(R.dimen.dp_20);
        dp_150 = getActivity().getResources().getDimensionPixelSize(R.dimen.dp_150);
        dp_250 = getActivity().getResources().getDimensionPixelSize(R.dimen.dp_250);
        ((MainActivity) getmActivity()).isDeposit = true;
        NBSFragmentSession.fragmentOnCreateEnd(this.getClass().getName());
    }

    /**
     * Outside touches and focus are enabled, so a tap outside or the back key can dismiss the
     * popup. The dismiss listener then runs closePopupWindow, so fullscreen is cleared however the
     * popup closes.
     */
    private void popupWindowAnimation(View viewPrint, RelativeLayout rtPrintWindow) {
        popupWindow.setOutsideTouchable(true);
        popupWindow.setFocusable(true);
        popupWindow.setTouchable(true);
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                closePopupWindow();
            }
        });
        full(true);
        if (rtPrintWindow != null) {
            RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) rtPrintWindow
                    .getLayoutParams();
            // Places the card 20dp from each side and 250dp from the top of the full-screen popup.
            lp.setMargins(dp_20, dp_250, dp_20, 0);
        }
        popupWindow.showAtLocation(viewPrint, Gravity.CENTER, 0, 0);
    }

    /**
     * Clears fullscreen, dismisses the popup and reopens the print gate. The dismiss also fires
     * the dismiss listener, which runs this method once more.
     */
    private void closePopupWindow() {
        if (popupWindow != null) {
            full(false);
            popupWindow.dismiss();
        }
        if (!bPrint) {
            bPrint = true;
        }
    }

    /**
     * Loads one page with the current filters. First it checks the network (failure goes to
     * INTERNET_FAIL) and isEnd (exhausted goes to ORDER_END_RESET). Otherwise it calls the view
     * model with role, store, order number, note, time range, status, type and pageNo. On success
     * it merges the rows, refreshes the visible panels and resets the refresh flags.
     */
    private void getData() {
        // A fresh load restarts the shared marker, while a pull-up continuation keeps it.
        if (!isOnPullUpToRefresh) mtempTime = "-1";
        isPullToRefresh = false;
        // Requesting page 1 forgets earlier progress, so a pull-up after it continues from page 2.
        if (pageNo == 1) {
            loadedPageNo = 0;
        }
        if (!InternetUtils.isNetworkConnected(context)) {//添加网络的判断--开
            ConstraintUtils.showMessageCenter(context, "网络未连接");
            // 跳转到网络连接失败界面
            handler.sendEmptyMessage(INTERNET_FAIL);

        } else {
            // Stops here without a request once the data is exhausted, but still ends the pull
            // indicator through the handler.
            if (isEnd) {
                ConstraintUtils.showMessageCenter(context, "暂无更多数据");
                handler.sendEmptyMessage(ORDER_END_RESET);//下拉刷新完成
                return;
            }
            mOrderListViewModel.getOrderDepositList(mNetBuilder, role, storeId, orderNumber, note, timeStart, timeEnd, status, type, pageNo, timeHeader, new Consumer<OrderListResult>() {
                @Override
                public void accept(OrderListResult orderListResult) throws Exception {
                    // Treats fewer than 20 items, or none, as the last page. For example, 20 items
                    // on page 1 allow a pull-up to page 2, while 7 items set isEnd and the next
                    // pull-up only shows "暂无更多数据".
                    if (orderListResult.getItems() == null || orderListResult.getItems().size() < 20) {
                        isEnd = true;
                    }
                    arrayList2 = orderListResult.getOrderPaySums();
                    // Recorded before the rows are checked, so an empty later page still counts as
                    // loaded.
                    loadedPageNo = pageNo;
                    // An empty page 1 means nothing matches, so the cleared list is shown with the
                    // "暂无数据" panel; an empty later page only shows a message.
                    if (arrayList2.size() == 0) {
                        if (pageNo == 1) {

                            arrayList.clear();
                            refreshMyListView.onRefreshComplete();
                            tvLoadFail.setText("暂无数据");
                            refreshLayout.setVisibility(View.VISIBLE);
                            linearLoadFail.setVisibility(View.VISIBLE);
                            adapter = new OrderPayAdapter(context, arrayList);
                            refreshableView.setAdapter(adapter);
                        } else {
                            ConstraintUtils.showMessageCenter(getActivity(), "暂无更多数据");
                        }
                    } else {
                        if (adapter != null) {
                            adapter.getCount();
                        }
                        // Page 1 rebinds a new adapter on the refilled list and passes the status
                        // filter to it, so rows render for the filter just chosen.
                        if (pageNo == 1) {//展现界面
                            arrayList.clear();
                            arrayList.addAll(arrayList2);
                            adapter = new OrderPayAdapter(context, arrayList);
                            adapter.setFilterType(status);
                            refreshableView.setAdapter(adapter);
                        } else {
                            // Later pages keep the existing adapter and only notify it, so they
                            // rely on an adapter bound by an earlier page-1 load.
                            OrderDataCleaner.clearData(arrayList, arrayList2);
                            arrayList.addAll(arrayList2);
                            adapter.notifyDataSetChanged();
                        }
                        adapter.notifyDataSetChanged();
                        // With rows present, the swipe layout and failure panel are hidden and the
                        // pull list is shown. The error and empty paths do the reverse.
                        refreshLayout.setVisibility(View.INVISIBLE);
                        linearLoadFail.setVisibility(View.INVISIBLE);
                        refreshMyListView.setVisibility(View.VISIBLE);
                    }
                    if (isOnPullUpToRefresh) {//加载完成
                        isOnPullUpToRefresh = false;
                    }
                    fresh = false;//三个刷新Listview都是false
                    inputSearchClick = true;
                    refreshLayout.setRefreshing(false);
                    refreshMyListView.onRefreshComplete();

                }
            }, new ToastCallback(), new ProgressDialogCallback(getmActivity()), new SimpleNetCallback() {
                @Override
                public void onRequestFail(HttpException e) {
                    // A failed load ends the pull and swipe indicators and re-enables search.
                    isOnPullUpToRefresh = false;
                    handler.sendEmptyMessage(ORDER_END_RESET);
                }
            });


        }
    }

    @Override
    public void onResume() {
        NBSFragmentSession.fragmentSessionResumeBegin(this.getClass().getName(), "com.ixderio.haifu.haifu.application.main.orderlist.OrderDepositFragment");
        super.onResume();
        // Status-bar styling is applied only while the fragment is visible, so a hidden tab does
        // not restyle its host.
        if (!isFragmentHidden) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                StatusBarCompat.translucentStatusBar(getActivity(), true);
            } else {
                StatusBarCompat.setStatusBarColor(getActivity(), getResources().getColor(R.color.centToolbar));
            }
            StatusBarUtil.statusBarLightMode(getActivity());
        }
        // A store chosen in SelectStoreActivity has already reloaded in onActivityResult, which
        // runs before onResume, so that one resume skips the reload and clears the flag.
        if (!isActivityResult) {
            getDataEveryIn();
        } else {
            isActivityResult = false;
        }
        NBSFragmentSession.fragmentSessionResumeEnd(this.getClass().getName(), "com.ixderio.haifu.haifu.application.main.orderlist.OrderDepositFragment");
    }

    /**
     * Reload used on resume and when the fragment is shown again. It restores the merchant's saved
     * store, resets the status filter and paging, and loads page 1. Note, order number, type and
     * time range are kept as they were.
     */
    private void getDataEveryIn() {
        // Only role 0 reads the saved store selection; other roles keep the storeId they already
        // have.
        if (role == 0) {
            tvStorename.setText(MyinfoPreferences.get().getString("storeNameSelect", "全部门店"));
            storeIdSelect = MyinfoPreferences.get().getInt("storeIdSelect", -1);
            storeId = storeIdSelect;
        }
        pageNo = 1;
        status = -1;
        spStatus.setText(getResources().getText(R.string.quanbuzhuangtai));
        isOnPullUpToRefresh = false;
        isEnd = false;
        getData();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        isFragmentHidden = hidden;
        if (!hidden) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                StatusBarCompat.translucentStatusBar(getActivity(), true);
            } else {
                StatusBarCompat.setStatusBarColor(getActivity(), getResources().getColor(R.color.centToolbar));
            }
            StatusBarUtil.statusBarLightMode(getActivity());
            getDataEveryIn();

        }
    }

    /**
     * 订单详情
     */
    private void openOrderDetail() {
        // Picks the detail endpoint by role: 0 uses the info path, 1 the store-info path, and any
        // other role the clerk-info path. A role of -1 or the "null" token sends the user to login
        // instead.
        if (role != -1 && !"null".equals(token)) {// 判断登陆的角色
            if (role == 0) {
                urlOderdetail = BASEURL + "/scqurey/order/app/info";
            } else if (role == 1) {
                urlOderdetail = BASEURL + "/scqurey/order/app/store-info";
            } else {
                urlOderdetail = BASEURL + "/scqurey/order/app/clerk-info";
            }
        } else {
            Intent intent = new Intent(context, LoginActivity.class);
            ConstraintUtils.showMessageCenter(context, "登陆过期，请重新登陆");
            startActivity(intent);
            ((MainActivity) context).finish();
        }
        OrderDetailServices orderDetailServices = new OrderDetailServices(context);
        // The result arrives on handlerOrder, whose ORDER_LIST_SUCCESS case opens
        // OrderDetailActivity for orderNumber1.
        orderDetailServices.getOrderDetail(urlOderdetail, orderNumber1, token, handlerOrder);

    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        NBSFragmentSession.fragmentOnCreateViewBegin(this.getClass().getName(), "com.ixderio.haifu.haifu.application.main.orderlist.OrderDepositFragment", container);
        context = getActivity();
        viewFragment = inflater.inflate(R.layout.fragment_order_deposit, container, false);

        countMoney = (EditText) viewFragment.findViewById(R.id.countMoney);
        // The watcher checks every edit against the amount pattern and enables or disables the
        // collect button.
        countMoney.addTextChangedListener(textWatcher);

        getMoneyMsgTxt = (TextView) viewFragment.findViewById(R.id.getMoneyMsg);

        refreshMyListView = (PullToRefreshListView) viewFragment.findViewById(R.id.lw_orderlist);

        // Both pull directions are on: pull-down reloads page 1 and pull-up loads the next page.
        refreshMyListView.setMode(PullToRefreshBase.Mode.BOTH);
        linearLoadFail = (LinearLayout) viewFragment.findViewById(R.id.lt_loadfail);
        ltLoadRefresh = (LinearLayout) viewFragment.findViewById(R.id.lt_load_refresh);
        // Passing null still marks the layout clickable, so it takes taps instead of letting them
        // reach views beneath it.
        ltLoadRefresh.setOnClickListener(null);
        loadingImageView = (ImageView) viewFragment.findViewById(R.id.iv_loading);
        ivBack = (ImageView) viewFragment.findViewById(R.id.iv_back);
        tvLoadFail = (TextView) viewFragment.findViewById(R.id.tv_loadfail);
        serviceNew = new OrderListServiceNew(getActivity());
        refreshLayout = (SwipeRefreshLayout) viewFragment.findViewById(R.id.st_refreshLayout);
        refreshLayout.setColorSchemeResources(R.color.themeColor, R.color.themeColor, R.color.themeColor, R.color.themeColor);
        // 0 is SwipeRefreshLayout.LARGE, the larger spinner size.
        refreshLayout.setSize(0);
        refreshLayout.setProgressBackgroundColor(R.color.whiteColor);
        // A swipe on the empty or failed panel reloads by closing the search bar, which clears the
        // order-number filter, resets paging and calls getData.
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                pageNo = 1;
                refreshLayout.setRefreshing(true);
                fresh = true;//一致是true
                setSearchClickUiHide();
            }
        });
        tvStorename = (TextView) viewFragment.findViewById(R.id.tv_storename);
        if (storeName != null) {
            tvStorename.setText(storeName);
        }
        twSearchClick = (TextView) viewFragment.findViewById(R.id.tw_search_click);
        //引入控件
        ltSearchInputClick = (LinearLayout) viewFragment.findViewById(R.id.lt_search_input_click);
        twSearchInputClick = (EditText) viewFragment.findViewById(R.id.tw_search_input_click);
        iwSearchview = (ImageView) viewFragment.findViewById(R.id.iw_searchview);

        //点击回车键进行搜索
        twSearchInputClick.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Enter hides the keyboard and runs the search. An empty box closes the search bar
                // and reloads unfiltered; text searches page 1 by that order number.
                if (keyCode == KeyEvent.KEYCODE_ENTER) {
                    //隐藏键盘
                    InputMethodManager imm = (InputMethodManager) ((Activity) context).getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(twSearchInputClick.getWindowToken(), 0);
                    //获取输入框所有内容
                    orderNumber = twSearchInputClick.getText().toString();
                    // A key press can deliver more than one Enter event. The gate lets only the
                    // first start a request until a response reopens it.
                    if (inputSearchClick) {
                        inputSearchClick = false;
                        if (TextUtils.isEmpty(orderNumber)) {
                            setSearchClickUiHide();
                        } else {
                            pageNo = 1;
                            isEnd = false;
                            getData();
                        }
                    }
                }
                // Returning false leaves the key event to the EditText's default handling.
                return false;
            }
        });
        iwAddview = (ImageView) viewFragment.findViewById(R.id.iw_addview);
        //引入控件---结束
        if (role == 0) {// 1 店长0商户
            tvStorename.setOnClickListener(this);
        } else {
            String storeName = MyinfoPreferences.get().getString("storeName", "未知");
            tvStorename.setText(storeName);
            tvStorename.setCompoundDrawables(null, null, null, null);
        }
        iwSearchview.setOnClickListener(this);
        twSearchClick.setOnClickListener(this);
        iwAddview.setOnClickListener(this);
        ivBack.setOnClickListener(this);
        //----------------------------------添加列表的点击和刷新------start
        refreshableView = refreshMyListView.getRefreshableView();
        //-----------------------------选择查询类型----start
        spStatus = (TextView) viewFragment.findViewById(R.id.tw_order_status);
        llSpStatus = (LinearLayout) viewFragment.findViewById(R.id.ll_order_status);
        twOrderType = (TextView) viewFragment.findViewById(R.id.tw_order_type);
        twOrderType.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                showNoteDialog(true);
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        llSpStatus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                getModeList(true);
                NBSActionInstrumentation.onClickEventExit();
            }
        });
// 选择时间--/
        twTimewBtn = (TextView) viewFragment.findViewById(R.id.spinnertime);
        // Sets the range to the whole of today or yesterday before the user picks one.
        setDefaultTime();//在这里设置默认时间
        twTimewBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                // 设置在spinner用户选择的时间
                SelectDateDialog selectDateDialog = new SelectDateDialog(context);
                selectDateDialog.setOnCommonClickListener(new SelectDateDialog.OnCommonClickListener() {
                    @Override
                    public boolean onSure(int startY, int startM, int startD, int startH, int startMin, int startSec, int endY, int endM, long startLong, long endLong) {
                        // Accepts only a range whose end is more than 1 ms after its start. It
                        // applies the range, resets paging and reloads; otherwise it keeps the old
                        // range and shows a message.
                        if (startLong < endLong && endLong - startLong > 1) {
                            String firstDate = StringUtils.getTimeForString(startLong);
                            String secondDate = StringUtils.getTimeForString(endLong);
                            setTime(firstDate, secondDate, 10);
                            pageNo = 1;
                            isEnd = false;
                            getData();
                        } else {
                            ConstraintUtils.showMessageCenter(context, "开始时间应该小于结束时间");
                        }

                        return false;
                    }

                    @Override
                    public boolean onCancel() {
                        // Cancelling is not a no-op: it resets the range to the default day and
                        // reloads page 1.
                        setDefaultTime();
                        pageNo = 1;
                        isEnd = false;
                        getData();
                        return false;
                    }
                });
                // The dialog opens on today, or on yesterday in history mode, from 00:00:00 to
                // 23:59:59 of that day.
                String date = new SimpleDateFormat("yyyy-MM-dd-HH-mm-ss").format(new Date(isTodayOrHistory ? System.currentTimeMillis() : getSomeDay()));
                String[] datetime = date.split("-");
                // The formatted month runs 1–12 and is passed one lower, so March goes in as 2 for
                // both start and end.
                selectDateDialog.show(Integer.parseInt(datetime[0]), Integer.parseInt(datetime[1]) - 1,
                        Integer.parseInt(datetime[2]), Integer.parseInt("0"),
                        Integer.parseInt("0"), Integer.parseInt("0"), Integer.parseInt(datetime[0]),
                        Integer.parseInt(datetime[1]) - 1, Integer.parseInt(datetime[2]), Integer.parseInt("23"),
                        Integer.parseInt("59"), Integer.parseInt("59"));
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        //点击listview的item,直接调转到另一个详情界面
        refreshMyListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                NBSActionInstrumentation.onItemClickEnter(view, position, this);
                OrderPaySum dto = (OrderPaySum) parent.getItemAtPosition(position);
                // Only rows with an empty time field open a detail screen. The detail gets the
                // order's numeric id as its orderNumber extra, while orderNumber1 keeps the text
                // shown in the row.
                if (TextUtils.isEmpty(dto.time) && booleanFirstClickListView) {
                    TextView twOrderCode = (TextView) view.findViewById(R.id.pay_order);
                    String orderCode = twOrderCode.getText().toString();
                    orderNumber1 = orderCode;
                    Intent orderdeposit = new Intent(context, OrderDetailDepositActivity.class);
                    orderdeposit.putExtra("orderNumber", (dto.order.getId()) + "");
                    startActivity(orderdeposit);
                }
                NBSActionInstrumentation.onItemClickExit();
            }
        });
        refreshMyListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {

            //下拉刷新
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Pull-down does not call getData itself; setSearchClickUiHide clears the
                // order-number filter and isEnd and loads page 1.
                pageNo = 1;
                isPullToRefresh = true;
                //回到马上设置查询框
                setSearchClickUiHide();
            }

            //上拉加载更多
            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                // For example, if page 2 failed, loadedPageNo is still 1, so the next pull-up asks
                // for page 2 again.
                isPullToRefresh = true;
                isOnPullUpToRefresh = true;
                // The page after the last loaded one is requested. getData decides from isEnd
                // whether it actually loads.
                pageNo = loadedPageNo + 1;
                getData();
            }
        });
        //----------------------------------添加列表的点击和刷新------end
        refreshLayout.setVisibility(View.INVISIBLE);
        linearLoadFail.setVisibility(View.INVISIBLE);
        refreshMyListView.setVisibility(View.INVISIBLE);


        NBSFragmentSession.fragmentOnCreateViewEnd(this.getClass().getName(), "com.ixderio.haifu.haifu.application.main.orderlist.OrderDepositFragment");
        return viewFragment;
    }

    /**
     * Takes 23:59:59 of today and subtracts 86,400,000 ms, one day, giving yesterday at 23:59:59
     * in epoch milliseconds. The day is written without a leading zero, so "05" becomes 5.
     */
    private long getSomeDay() {
        String[] todayString = StringUtils.getToday();
        String timeEndReal = todayString[0] + "-" + todayString[1] + "-" + Integer.valueOf(todayString[2]) + " 23:59:59";
        long endT = StringUtils.getTimeForLong2(timeEndReal);
        return endT - 24 * 60 * 60 * 1000;
    }

    /**
     * 获取orderDayCount天之前的日期，目前这个没有使用
     */
    private String[] getSomeDay1() {
        // The int product orderDayCount*24*60*60 is widened by the final 1000L, so the millisecond
        // span is long. With the stored default of 1 it is 86,400,000 ms, and the result splits
        // into year, month, day and hour.
        long someDayTime = orderDayCount * 24 * 60 * 60 * 1000L;
        String[] todayString = StringUtils.getToday();
        String timeEndReal = todayString[0] + "-" + todayString[1] + "-" + Integer.valueOf(todayString[2]) + " 23:59:59";
        return new SimpleDateFormat("yyyy-MM-dd-HH").format(new Date(StringUtils.getTimeForLong2(timeEndReal) - someDayTime)).split("-");
    }

    /**
     * 设置默认时间
     */
    private void setDefaultTime() {
        String[] today = null;
        if (isTodayOrHistory) {
            today = StringUtils.getToday();
        } else {
            today = StringUtils.getYesterday();
        }
        // Sets full-day bounds for the chosen day, for example 2024-3-5 00:00:00 to 2024-3-5
        // 23:59:59, with the day written without a leading zero.
        timeStart = today[0] + "-" + today[1] + "-" + Integer.valueOf(today[2]) + " 00:00:00";
        timeEnd = today[0] + "-" + today[1] + "-" + Integer.valueOf(today[2]) + " 23:59:59";
        setTime(timeStart, timeEnd, 10);
    }

    /**
     * 设置显示时间
     */
    private void setTime(String firstDate, String secondDate, int textSize) {
        this.timeStart = firstDate;
        this.timeEnd = secondDate;
        twTimewBtn.setTextSize(textSize);
        // The button shows "时间" only when both ends are empty; otherwise it shows start and end on
        // two lines.
        twTimewBtn.setText(TextUtils.isEmpty(firstDate) && TextUtils.isEmpty(secondDate) ? ("时间") : (firstDate + "\n" + secondDate));
    }

    /**
     * 页面销毁时关闭打印机
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        // iprinter is assigned only by printData, so a fragment that never printed has nothing to
        // disconnect.
        if (iprinter != null) {
            iprinter.disconnect();
        }
    }

    /**
     * 支付状态选择
     */
    private void getModeList(boolean addDefault) {

        // The menu opens only when a TIMER_TASK_BEAN setting has been saved; with none stored, the
        // tap does nothing.
        if (!TextUtils.isEmpty(configPay)) {
            PrintInfo orderSetting = GsonUtils.parseJsonToBean(configPay, PrintInfo.class);

            // This local list hides the configPay field. Its order fixes the position-to-status
            // mapping used in onItemClick.
            final List<OrderModeItem> configPay = new ArrayList<>();
            configPay.add(new OrderModeItem("冻结中", 1));
            configPay.add(new OrderModeItem("冻结成功", 2));
            configPay.add(new OrderModeItem("冻结失败", 3));
            configPay.add(new OrderModeItem("已完成", 4));
            // Index 0 is the all-states entry with value -1, so positions 1–4 map to status values
            // 1–4. For example, position 2 sets status 2, "冻结成功".
            OrderModeItem defaultItem = new OrderModeItem(getString(R.string.quanbuzhuangtai), -1);
            configPay.add(0, defaultItem);
            String[] itemArray = new String[configPay.size()];
            for (int i = 0; i < configPay.size(); i++) {
                itemArray[i] = configPay.get(i).getName();
            }

            final TextView textView = spStatus;

            final PopUpWindow popUpWindow = new PopUpWindow(getActivity(), itemArray, null, textView);
            popUpWindow.setShowLocationYourself(true);
            popUpWindow.showPopUpWindow(new PopUpWindow.OnitemClickListener() {
                @Override
                public void onItemClick(int position) {
                    // Choosing a state sets the status filter, shows its name and reloads from
                    // page 1 with isEnd cleared.
                    status = configPay.get(position).getValue();
                    textView.setText(configPay.get(position).getName());
                    pageNo = 1;
                    isEnd = false;
                    getData();
                }

                @Override
                public void onshowLocation(PopupWindow popupWindow) {
                    // The menu drops down right under the status label.
                    popupWindow.showAsDropDown(textView, 0, 0);
                }
            });

        }
    }

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        // Store, search, add and back taps arrive here; role 0 alone registers the store label.
        switch (v.getId()) {
            case R.id.iv_back:
                ((MainActivity) getActivity()).setMainIndexClick();
                break;
            case R.id.iw_addview:
                showPopUpWindow();
                break;
            case R.id.iw_searchview:
                setSearchClickUiShow();
                break;
            case R.id.tv_loadfail:
                pageNo = 1;
                getData();
                break;
            // The store picker's reply comes back in onActivityResult, which checks resultCode
            // 1003.
            case R.id.tv_storename:
                Intent intent = new Intent(getActivity(), SelectStoreActivity.class);
                intent.putExtra("NOT_MAIN", true);
                startActivityForResult(intent, RESULT_CODE);
                break;
            case R.id.tw_search_click://查询事件
                setSearchClickUiHide();
                break;
        }
        NBSActionInstrumentation.onClickEventExit();
    }

    /**
     * 展示右上角弹出的界面
     */
    private void showPopUpWindow() {
        // Position 0 starts the camera scan; position 1 starts the flow print.
        final String[] itemArray = {getString(R.string.add_query)};
        int[] itemIconArray = {R.mipmap.icon_saoma, R.mipmap.icon_dayin};
        final int[] location = new int[2];

        final PopUpWindow popUpWindow = new PopUpWindow(getActivity(), itemArray, itemIconArray, iwAddview);
        popUpWindow.setShowLocationYourself(true);

        popUpWindow.showPopUpWindow(new PopUpWindow.OnitemClickListener() {

            @Override
            public void onItemClick(int position) {
                switch (position) {
                    case 0://添加查询
                        // 扫码加入
                        checkPermission();
                        break;
                    case 1://搜索打印流水
                        getPrintQurePopupWindow();
                        break;
                }
            }

            @Override
            public void onshowLocation(PopupWindow popupWindow) {
                iwAddview.getLocationOnScreen(location);
                // Anchors the menu one icon-width left of the add icon and just below it, in
                // screen coordinates.
                popupWindow.showAtLocation(iwAddview, Gravity.LEFT | Gravity.TOP, location[0] - iwAddview.getWidth(), location[1] + iwAddview.getHeight());
            }
        });

    }

    /**
     * 判断是否可用扫码
     */
    private void checkPermission() {
        // A stored CAMERA_STATUS of false stops here with a hint; a missing value counts as
        // allowed, and the runtime camera permission is then requested.
        if (!AccountPreferences.get().getBoolean("CAMERA_STATUS", true)) {
            Toast.makeText(getContext(), "请去设置-权限请求设置里打开相机权限", Toast.LENGTH_SHORT).show();
            return;
        }
        AndPermission.with(this)
                .runtime()
                .permission(Permission.Group.CAMERA)
                .onGranted(new Action<List<String>>() {
                    @Override
                    public void onAction(List<String> permissions) {
                        // 扫码加入
                        startActivity(new Intent(getActivity(), BackScanActivity.class).putExtra("isDeposit", true));
                    }
                })
                .onDenied(new Action<List<String>>() {
                    @Override
                    public void onAction(List<String> permissions) {
                        Toast.makeText(getActivity(), "请授予相机使用权限", Toast.LENGTH_LONG).show();
                    }
                })
                .start();
    }


    /**
     * 查询状态设置为展示
     */
    public void setSearchClickUiShow() {
        twSearchClick.setVisibility(View.VISIBLE);
        ltSearchInputClick.setVisibility(View.VISIBLE);
        twSearchInputClick.setVisibility(View.VISIBLE);
        iwAddview.setVisibility(View.INVISIBLE);
        //增加输入软键盘的调起
        twSearchInputClick.requestFocus();
        InputMethodManager imm = (InputMethodManager) ((Activity) context).getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(twSearchInputClick, 0);
    }

    /**
     * 查询状态消失
     */
    public void setSearchClickUiHide() {
        // The text is cleared before it is read back, so orderNumber always becomes empty. Closing
        // the search bar therefore always drops the order-number filter and reloads page 1.
        twSearchInputClick.setText("");
        twSearchClick.setVisibility(View.INVISIBLE);
        ltSearchInputClick.setVisibility(View.INVISIBLE);
        twSearchInputClick.setVisibility(View.INVISIBLE);
        iwAddview.setVisibility(View.VISIBLE);
        orderNumber =
                twSearchInputClick.getText().toString();
        pageNo = 1;
        isEnd = false;
        // isEnd is cleared first so the reload is not refused as exhausted.
        getData();
        InputMethodManager imm = (InputMethodManager) ((Activity) context).getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(twSearchInputClick.getWindowToken(), 0); //强制隐藏键盘
    }

    /**
     * 流水打印
     */
    public void getPrintQurePopupWindow() {
        // Creates the print view and dialog builder, then requests totals for the current time
        // range.
        loadingShow();
        printView = View.inflate(context, R.layout.popupwindow_print, null);
        builder = new AlertDialog.Builder(getActivity());
        getOrderCount();
    }

    /**
     * 直接根据时间进行统计
     */
    private void getOrderCount() {
        if (!InternetUtils.isNetworkConnected(getActivity())) {
            ConstraintUtils.showMessageCenter(getActivity(), "网络未连接");
        } else {
            // Totals cover the range now shown on the time button. A successful result opens the
            // confirm popup through the debounce in showPrintPop.
            mOrderListViewModel.getPrintTotalMessage(mNetBuilder, role, timeStart, timeEnd, new Consumer<ResponsePrintStatistics>() {
                @Override
                public void accept(ResponsePrintStatistics responsePrintStatistics) throws Exception {
                    showPrintPop(responsePrintStatistics);
                }
            }, new ToastCallback(), new ProgressDialogCallback(getmActivity()));

        }
    }

    /**
     * 流水采集
     */
    private void getOrderPrintDetail() {
        if (!InternetUtils.isNetworkConnected(getActivity())) {
            ConstraintUtils.showMessageCenter(getActivity(), "网络未连接");
        } else {
            mOrderListViewModel.getPrintMessage(mNetBuilder, role, timeStart, timeEnd, new Consumer<PrintSearchResult>() {
                @Override
                public void accept(PrintSearchResult printSearchResult) throws Exception {
                    // A null or empty detail list prints nothing.
                    if (printSearchResult.getPrintSearchDto() != null && printSearchResult.getPrintSearchDto().size() > 0) {
                        printData(printSearchResult.getPrintSearchDto());
                    }
                }
            }, new ToastCallback(), new ProgressDialogCallback(getmActivity()));


        }
    }

    /**
     * The title is the merchant name for role 0 and the store name for other roles. The body comes
     * from changeDateForPrint, so printStatistics must already be set by the totals query.
     */
    private void printData(ArrayList<PrintSearchDtoBean> searchDtoBeanList) {
        String merchantName = MyinfoPreferences.get().getString("merchantName", "null");
        String storeNameText = MyinfoPreferences.get().getString("storeName", "");
        titleText = "";
        if (role == 0) {
            titleText += "\r\n" + merchantName + " \n\n";
        } else {
            titleText += "\r\n" + storeNameText + " \n\n";
        }

        contentText = changeDateForPrint(searchDtoBeanList);
        // The literal "null" marks a missing Bluetooth address.
        String deviceAddress = AccountPreferences.get().getString("deviceAddress", "null");
        // Printer choice goes in order: Sunmi device, M2 device, PAX device, then a saved
        // Bluetooth address. With none of these it only asks the user to set up a printer.
        if (StringUtils.isSunmi()) {
            iprinter = SunmiPrinter.getInstance(context);
            printMethod(iprinter);
        } else {
            if (StringUtils.isM2()) {
                iprinter = M2Printer.getInstance(context);
                printMethod(iprinter);
            } else if (StringUtils.isPAX()) {
                iprinter = BFPrinter.getInstance(context);
                printMethod(iprinter);
            } else if (!"null".equals(deviceAddress)) {
                iprinter = BluetoothPrinter.getInstance(context, deviceAddress);
                ConstraintUtils.showMessageCenter(context, "正在打印");
                printMethod(iprinter);
            } else {
                ConstraintUtils.showMessageCenter(context, "请到打印机界面设置打印机");
            }
        }

    }

    /**
     * Builds a PrintingMethod around the chosen printer and prints the title, second title and
     * body in one call.
     */
    private void printMethod(Iprinter iprinter) {
        PrintingMethod printingMethod = new PrintingMethod(iprinter, context);
        printingMethod.printList(titleText, titleSecText, contentText);
    }

    /**
     * 生成流水打印内容
     */
    private String changeDateForPrint(ArrayList<PrintSearchDtoBean> searchDtoBeanList) {
        // Builds the text body from the totals in printStatistics and, when detail printing is on,
        // the per-order list. It returns null when no totals were loaded.
        String printerDetail = "";
        String realname = MyinfoPreferences.get().getString("realname", "");
        if (printStatistics != null) {
            long startTime = printStatistics.startTime;
            long endTime = printStatistics.endTime;
            String startTimeForUI = StringUtils.getTimeForString(startTime);
            String endTimeForUI = StringUtils.getTimeForString(endTime);

            int aliPayNumber = printStatistics.aliNumber;//支付宝笔数
            double aliPayAmount = printStatistics.aliAmount;
            int wechatPayNumber = printStatistics.wxNumber;//微信笔数
            double wechatPayAmount = printStatistics.wxAmount;
            int cardPayNumber = printStatistics.cardNumber;//银行笔数
            double cardPayAmount = printStatistics.cardAmount;
            int ywPayNumber = printStatistics.wingPayNumber;//翼支付笔数
            double ywPayAmount = printStatistics.wingPayAmount;
            int fPayNumber = printStatistics.instalmentPayNumber;//分期笔数
            double fPayAmount = printStatistics.instalmentPayAmount;
            int unionPayNumber = printStatistics.unionpayNumber;//云闪付笔数
            BigDecimal unionPayAmount = printStatistics.unionpayAmount;
            int refundPayNumber = printStatistics.refundNumber;//退款笔数
            double refundPayAmount = printStatistics.refundAmount;
            int liushuinumber = printStatistics.number;
            double liushuiamount = printStatistics.amount;
            //判断详单是否打印
            statusBlueTooth = AccountPreferences.get().getBoolean("isDetailPrinterOpenCurrent", true);
            if (statusBlueTooth) {
                printerDetail += "*********   流水明细  *********\n\n";
                printerDetail += "打 印 人  " + realname + "\r\n";
                printerDetail += "起始时间  " + startTimeForUI + "\r\n";
                printerDetail += "截止时间  " + endTimeForUI + "\r\n";
                printerDetail += "- - - - - - - - - - - - - - - -\r\n";
                // Each order prints a channel line and a time line. Types 0 to 5 map to WeChat,
                // Alipay, bank card, 翼支付, instalment and 云闪付; any other type prints only the time
                // line.
                for (int i = 0; i < searchDtoBeanList.size(); i++) {
                    PrintSearchDtoBean printSearchDtoBean = searchDtoBeanList.get(i);
                    int payStatus = printSearchDtoBean.type;
                    double payMoney = printSearchDtoBean.orderAmount;
                    long payTime = printSearchDtoBean.payTime;
                    String payTimeForUI = StringUtils.getTimeForString(payTime);
                    if (payStatus == 0) {
                        printerDetail += "微　　信  " + payMoney + "元\r\n";
                    } else if (payStatus == 1) {
                        printerDetail += "支 付 宝  " + payMoney + "元\r\n";
                    } else if (payStatus == 2) {
                        printerDetail += "银 行 卡  " + payMoney + "元\r\n";
                    } else if (payStatus == 3) {
                        printerDetail += "翼 支 付 " + payMoney + "元\r\n";
                    } else if (payStatus == 4) {
                        printerDetail += "分　　期  " + payMoney + "元\r\n";
                    } else if (payStatus == 5) {
                        printerDetail += "云 闪 付 " + payMoney + "元\r\n";
                    }
                    printerDetail += "　　　　  " + payTimeForUI + "\n\n";
                }
                printerDetail += "\r\n";
                printerDetail += "*********   流水统计  *********\n\n";
            } else {
                printerDetail += "*********   流水统计  *********\n\n";
                printerDetail += "打 印 人  " + realname + "\r\n";
                printerDetail += "起始时间  " + startTimeForUI + "\r\n";
                printerDetail += "截止时间  " + endTimeForUI + "\r\n";
                printerDetail += "- - - - - - - - - - - - - - - -\r\n";
            }


            // Channel totals print only for channels with at least one order. Counts and amounts
            // go through StringUtils.getContentText with widths 10 and 9, and doubles print in
            // Java's default form, so 3.0 shows as "3.0".
            if (aliPayNumber != 0) {
                printerDetail += "支 付 宝" + StringUtils.getContentText(aliPayNumber + "", 10) + "笔"
                        + StringUtils.getContentText(aliPayAmount + "", 9) + "元" + "\r\n";
            }
            if (wechatPayNumber != 0) {
                printerDetail += "微　　信" + StringUtils.getContentText(wechatPayNumber + "", 10) + "笔"
                        + StringUtils.getContentText(wechatPayAmount + "", 9) + "元" + "\r\n";
            }
            if (cardPayNumber != 0) {
                printerDetail += "银 行 卡" + StringUtils.getContentText(cardPayNumber + "", 10) + "笔"
                        + StringUtils.getContentText(cardPayAmount + "", 9) + "元" + "\r\n";
            }
            if (ywPayNumber != 0) {
                printerDetail += "翼 支 付" + StringUtils.getContentText(ywPayNumber + "", 10) + "笔"
                        + StringUtils.getContentText(ywPayAmount + "", 9) + "元" + "\r\n";
            }
            if (fPayNumber != 0) {
                printerDetail += "分　　期" + StringUtils.getContentText(fPayNumber + "", 10) + "笔"
                        + StringUtils.getContentText(fPayAmount + "", 9) + "元" + "\r\n";
            }
            if (unionPayNumber != 0) {
                // This amount is a BigDecimal, so trailing zeros are removed first; 12.50 prints
                // as 12.5.
                printerDetail += "云 闪 付" + StringUtils.getContentText(unionPayNumber + "", 10) + "笔"
                        + StringUtils.getContentText(unionPayAmount.stripTrailingZeros() + "", 9) + "元" + "\r\n";
            }
            // The refund line and the overall count and amount lines always print, even when they
            // are zero.
            printerDetail += "含　　退" + StringUtils.getContentText(refundPayNumber + "", 10) + "笔"
                    + StringUtils.getContentText(refundPayAmount + "", 9) + "元" + "\r\n";
            printerDetail += "流水笔数" + StringUtils.getContentText(liushuinumber + "", 10) + "笔" + "\r\n";
            printerDetail += "流水金额" + StringUtils.getContentText(liushuiamount + "", 10) + "元" + "\n\n";
            return printerDetail;
        } else {
            return null;
        }
    }

    /**
     * 设置全屏
     */
    private void full(boolean enable) {
        // Sets or clears only the FLAG_FULLSCREEN bit, leaving the window's other flags untouched.
        if (enable) {
            WindowManager.LayoutParams lp = getActivity().getWindow().getAttributes();
            lp.flags |= WindowManager.LayoutParams.FLAG_FULLSCREEN;
            getActivity().getWindow().setAttributes(lp);
        } else {
            WindowManager.LayoutParams attr = getActivity().getWindow().getAttributes();
            attr.flags &= ~(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            getActivity().getWindow().setAttributes(attr);

        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // When the result code is 1003, data must be non-null, because its store name and id are
        // read directly.
        if (resultCode == RESULT_CODE_NOT_MAIN) {
            storeName = data.getStringExtra("storeName");
            if (tvStorename != null) {
                tvStorename.setText(storeName);//更新
            }
            // Tells the coming onResume to skip its reload, since this method reloads page 1 for
            // the new store itself.
            isActivityResult = true;
            storeId = data.getIntExtra("storeId", -1);
            pageNo = 1;
            isEnd = false;
            isOnPullUpToRefresh = false;
            getData();
        }
    }

    /**
     * May run before the view exists. The mode and filters are always stored, but the visible
     * reset and reload happen only once ivBack is bound.
     */
    public void setIsTodayOrHistory(boolean isTodayOrHistory, Context mainActivity) {
        this.context = mainActivity;
        this.isTodayOrHistory = isTodayOrHistory;
        pageNo = 1;
        isEnd = false;
        // Resets to the all-states filter -1, like the other reset paths.
        status = -1;
        type = -1;
        // Today mode hides the back button and history mode shows it; the range is reset to that
        // mode's default day.
        if (ivBack != null) {
            ivBack.setVisibility(isTodayOrHistory ? View.GONE : View.VISIBLE);
            spStatus.setText(getResources().getText(R.string.quanbuzhuangtai));
            setDefaultTime();
            getData();
        }
    }

    /**
     * Writes the filtered amount back and moves the cursor to the end. It parses the amount to
     * enable collecting only above zero: an empty box, "0" or "0." parse to 0 and leave the button
     * disabled.
     */
    private void setAvaliableText(String s) {
        countMoney.setText(s);
        countMoney.setSelection(s.length());
        float nowMoney = Float.parseFloat("0.0");
        try {
            // A string that cannot be parsed, such as an empty box, keeps the 0.0 default.
            nowMoney = Float.parseFloat(s.toString());
        } catch (Exception e) {

        }
        if (nowMoney > 0) {
            getMoneyMsgTxt.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.selector_button_theme));
            getMoneyMsgTxt.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    NBSActionInstrumentation.onClickEventEnter(v, this);
                    // The click keeps the amount that was valid when the listener was set, then
                    // asks for a note before scanning.
                    nowInputMoney = s;
                    showNoteDialog(false);
                    NBSActionInstrumentation.onClickEventExit();
                }
            });
        } else {
            getMoneyMsgTxt.setBackground(ContextCompat.getDrawable(getActivity(), R.mipmap.btn_theme_click));
            getMoneyMsgTxt.setOnClickListener(null);

        }
    }

    public void loadingShow() {
    }

    public void loadingHide() {

    }

    private void checkPermission(String content) {
        // Unlike the menu path, a stored CAMERA_STATUS of false makes this do nothing, with no
        // hint shown.
        if (AccountPreferences.get().getBoolean("CAMERA_STATUS", true)) {
            AndPermission.with(this)
                    .runtime()
                    .permission(Permission.Group.CAMERA)
                    .onGranted(new Action<List<String>>() {
                        @Override
                        public void onAction(List<String> permissions) {
                            // Clearing the box runs the watcher with empty text, which disables
                            // the collect button again. The amount already saved in nowInputMoney
                            // still goes to the scan screen.
                            countMoney.getText().clear();
                            // 扫码加入
                            Intent intent = new Intent(getActivity(), ReceiveMoneyScanActivity.class);
                            intent.putExtra("money", nowInputMoney);
                            intent.putExtra("isDeposit", true);
                            intent.putExtra("note", content);
                            startActivity(intent);
                        }
                    })
                    .onDenied(new Action<List<String>>() {
                        @Override
                        public void onAction(List<String> permissions) {
                            Toast.makeText(getActivity(), "请授予相机使用权限", Toast.LENGTH_LONG).show();
                        }
                    })
                    .start();
        }
    }

    /**
     * Shared note dialog. In search mode it is prefilled with the current note and applies it as a
     * list filter. Otherwise the entered text becomes the collection note passed to the camera
     * step.
     */
    private void showNoteDialog(boolean isSearch) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getmActivity(), R.style.myDialog);
        builder.setView(R.layout.dialog_note);
        AlertDialog dialog = builder.create();
        dialog.show();
        // The views are looked up after show() because the dialog's content is not inflated until
        // then.
        Button bnOk = (Button) dialog.findViewById(R.id.bn_ok_dialog);
        Button bnCancle = (Button) dialog.findViewById(R.id.bn_cancle_dialog);
        EditText editText = (EditText) dialog.findViewById(R.id.ed_note);
        Button windowTitle = (Button) dialog.findViewById(R.id.bn_windowtitle);
        if (isSearch) {
            editText.setText(note);
            windowTitle.setText("备注查询");
            editText.setHint(null);
        }
        bnOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                dialog.dismiss();
                // A note search resets paging and reloads with the new note; an empty note is sent
                // as an empty string.
                if (isSearch) {
                    note = editText.getText().toString();
                    pageNo = 1;
                    isEnd = false;
                    getData();
                } else {
                    checkPermission(editText.getText().toString());
                }
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        bnCancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                dialog.dismiss();
                NBSActionInstrumentation.onClickEventExit();
            }
        });


    }

    /**
     * Amount filter. A valid edit is kept and an invalid one is replaced by the text before the
     * edit.
     */
    private TextWatcher textWatcher = new TextWatcher() {
        private String str = "";

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            // Saves the text before each edit so an invalid result can be rolled back.
            str = s.toString();
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // The listener is removed while the text is rewritten, because setAvaliableText calls
            // setText, which would re-enter this method.
            countMoney.removeTextChangedListener(this);
            // Accepts a whole part of 1 to 6 digits not starting with 0, with up to two decimals,
            // or a value starting with 0. For example, "123456.78", "12." and "0.05" pass, while
            // "1234567", "00", "0.00" and "12.345" are rolled back, the last to "12.34".
            String regEx = "((^[1-9][0-9]{0,5})(\\.[0-9]{0,2})?$)|(^0(\\.((0[1-9]?)|([1-9][0-9]?))?)?$)"; //小数点后<=2;
            Pattern p = Pattern.compile(regEx);
            Matcher m = p.matcher(s);
            // An empty box is always accepted so the user can delete everything.
            if (TextUtils.isEmpty(s) || m.matches()) {//为空则放弃判断
                setAvaliableText(s.toString());
            } else {
                setAvaliableText(str);
            }
            // Registered again only after the rewrite, so the next user edit is checked.
            countMoney.addTextChangedListener(this);
        }
    };

    @Override
    public void onPause() {
        // The tracing session is told about the pause before the fragment's own pause.
        NBSFragmentSession.getInstance().fragmentSessionPause(this.getClass().getName(), this.isVisible());
        super.onPause();
    }

    @Override
    public void onStart() {
        // Tracing calls wrap super.onStart so the session records both the start and its end.
        NBSFragmentSession.getInstance().fragmentSessionStarted(this.getClass().getName(), "com.ixderio.haifu.haifu.application.main.orderlist.OrderDepositFragment");
        super.onStart();
        NBSFragmentSession.fragmentStartEnd(this.getClass().getName(), "com.ixderio.haifu.haifu.application.main.orderlist.OrderDepositFragment");
    }

}
