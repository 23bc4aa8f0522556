/*
 * Shows a paged, filterable list of payment orders and prints a summary of transactions for the
 * chosen time range. Every reload goes through getData, which reads the shared filter fields
 * (pageNo, storeId, status, type, orderNumber, timeStart, timeEnd), asks OrderListViewModel for
 * one page, and then replaces or extends arrayList behind OrderPayAdapter. Pull-down, swipe,
 * search, the filter popups, the date dialog, store selection, showing the fragment and
 * setIsTodayOrHistory all reset some of those fields and call it, while pull-up asks for the page
 * after loadedPageNo. Printing runs getOrderCount, then showPrintPop and editPrint, which keep the
 * statistics in printStatistics, then getOrderPrintDetail and printData, which formats text with
 * changeDateForPrint and hands it to a device-specific Iprinter. Two Handlers turn message codes
 * into toasts, logout or screen changes, and each one finishes by re-enabling search and stopping
 * the swipe indicator.
 */
package com.ixderio.haifu.haifu.application.main.orderlist;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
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
import com.ixderio.haifu.haifu.base.modle.Order;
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
import com.ixderio.haifu.haifu.utils.CommonUtils;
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

import qiu.niorgai.StatusBarCompat;

/**
 * The class annotation, the _nbs_trace field and the paired begin and end calls in the lifecycle
 * methods belong to the tracing instrumentation and do not affect list or print behaviour.
 */
@NBSInstrumented
public class OrderFragment extends BaseFragment implements View.OnClickListener {

    public NBSTraceUnit _nbs_trace;
    /**
     * onActivityResult compares this value with resultCode, not requestCode, before it accepts a
     * store chosen in SelectStoreActivity.
     */
    private final Integer RESULT_CODE_NOT_MAIN = 1003;
    /**
     * These range bounds are sent as text with every list and print request; setDefaultTime fills
     * them with one whole day and the date dialog replaces them.
     */
    private String timeStart = "";
    private String timeEnd = "";

    /**
     * Account role from the arguments, -1 when absent; role 0 gets the store picker and the
     * merchant name on prints, and the role also picks the detail URL in openOrderDetail.
     */
    private int role;
    /**
     * The text "null" is the default when no token was passed, and openOrderDetail treats it as an
     * expired login.
     */
    private String token;
    private String storeName;
    /*
        .pageNo    页数
                   .status    订单状态（-1全部，0支付成功, 10已退款）
　　　　            .type      支付方式（-1:全部, 0:微信, 1:支付宝，2:银行卡，3:翼支付）
　　                .orderNumber 编号,不传就是查询所有
    */
    private Integer pageNo = 1;
    /**
     * Number of the last page that loaded successfully; pull-up asks for loadedPageNo + 1, and
     * every page-1 request first resets it to 0, so a failed first load leaves pull-up pointing at
     * page 1.
     */
    private int loadedPageNo = 0;
    /**
     * -1 until a store is taken from preferences (role 0) or from the store picker.
     */
    private Integer storeId = -1;
    /**
     * Status filter; getDataEveryIn and setIsTodayOrHistory reset it to 0, and the status popup
     * sets it to the value of the chosen entry.
     */
    private Integer status = 0;
    private Integer type = -1;
    /**
     * Search text for an order number; an empty string asks for all orders, and
     * setSearchClickUiHide empties it.
     */
    private String orderNumber = "";
    /**
     * Message codes compared in the switch statements of handler and handlerOrder.
     */
    private final int ORDER_LIST_SUCCESS = 1;
    private final int ORDER_LIST_FAIL = 2;
    private final int ORDER_LISTCOUNT_Null = 5;
    private final int PRINT_OK = 111;
    private final int ORDER_PRINT_LIST_IS_NULL = 101;
    private final int PRINT_FAIL = 222;
    /**
     * Set by both pull gestures and cleared again at the start of getData.
     */
    private boolean isPullToRefresh = false;
    private final int PRINT_MESSAGE = 7;
    private final int PRINT_MESSAGEFAIL = 9;
    private PopupWindow popupWindow;
    private View printView;
    private final Integer RESULT_CODE = 1001;
    /**
     * Set when a swipe refresh starts and cleared when any load or handler message completes.
     */
    private Boolean fresh = false;
    private PullToRefreshListView refreshMyListView;
    /**
     * Set by onActivityResult so that the next onResume skips its reload once.
     */
    private Boolean isActivityResult = false;
    private String printStringYourself;
    private ListView refreshableView;
    private AlertDialog.Builder builder;
    private String contentText;
    private String titleText;

    /**
     * Maps a date key (the first ten characters of a time, shaped like yyyy-MM-dd) to the list
     * position of that date's header; every getOrderList call receives it, and getData shifts its
     * positions when it inserts extra rows.
     */
    private HashMap<String, Integer> timeHeader = new HashMap<>();
    private TextView twTimewBtn;
    /**
     * Read from preferences with a default of 1; getSomeDay1 goes back this many days.
     */
    private int orderDayCount;
    private View viewFragment;

    private TextView tvStorename;
    private LinearLayout ltLoadRefresh;
    private ImageView ivBack;
    private TextView tvLoadFail;
    private OrderListServiceNew serviceNew;
    private LinearLayout linearLoadFail;
    /**
     * getData resets this shared marker to "-1" on every load except a pull-up, so a load-more
     * keeps whatever value it already holds.
     */
    public static String mtempTime = "-1";
    //判断底部加载更多时的状态，即是否正在加载更多，是为true
    public static boolean isOnPullUpToRefresh = false;
    private ImageView iwAddview;
    private EditText twSearchInputClick;
    private TextView twSearchClick;
    private LinearLayout ltSearchInputClick;
    private ImageView iwSearchview;
    private LinearLayout llSpStatus;
    private TextView spStatus;
    private TextView twOrderType;
    private ImageView loadingImageView;
    private SwipeRefreshLayout refreshLayout;

    OrderListViewModel mOrderListViewModel = new OrderListViewModel();
    /**
     * Statistics from the last print confirmation popup; changeDateForPrint reads them and returns
     * null while they are still unset.
     */
    private ResponsePrintStatistics printStatistics;
    /**
     * Handles replies from the order detail service: 1 opens OrderDetailActivity for orderNumber1,
     * 1111 logs out through handler, 1000 and 1003 show msg.obj as text, 1001 clears the login
     * content and 1002 shows a failure toast.
     */
    Handler handlerOrder = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    Intent intent = new Intent(context, OrderDetailActivity.class);
                    intent.putExtra("orderNumber", orderNumber1);
                    intent.putExtra("isTodayOrHistory", isTodayOrHistory);
                    startActivity(intent);
                    break;
                case 2:

                    break;
                case 1111:
                    LogoutUtils.logout(getActivity(), handler);
                    break;
                case 1000:
                    String contentText = (String) msg.obj;
                    ConstraintUtils.showMessageCenter(getActivity(), contentText);
                    break;
                case 1001:
                    LogoutUtils.logoutClearContent(getActivity());
                    break;
                case 1002:
                    ConstraintUtils.showMessageCenter(getActivity(), "操作失败");
                    break;
                case 1003:
                    String msg2 = (String) msg.obj;
                    ConstraintUtils.showMessageCenter(getActivity(), msg2);
                    break;
                default:
                    break;
            }
            // Runs after every message, whatever its code, so that neither Enter-key search nor
            // the swipe indicator stays locked.
            fresh = false;
            inputSearchClick = true;
            refreshLayout.setRefreshing(false);
        }
    };
    /**
     * True once a response shows that the last page has been reached; getData then refuses further
     * requests until a reload sets it back to false.
     */
    private boolean isEnd;
    private String BASEURL = InternetUtils.getBaseUrl();
    private boolean booleanFirstClickListView = true;
    private OrderPayAdapter adapter;
    private String orderNumber1;
    /**
     * The rows shown by adapter; the adapter is built over this same list, so the list is cleared
     * and appended in place and then notifyDataSetChanged is called.
     */
    private ArrayList arrayList = new ArrayList<>();
    /**
     * Holds the last page received; each successful load replaces it with the response list.
     */
    private ArrayList arrayList2 = new ArrayList<>();
    /**
     * Tracked by onHiddenChanged so that onResume styles the status bar only while this tab is
     * visible.
     */
    private boolean isFragmentHidden = false;

    /**
     * Static gate for the print confirmation popup: showPrintPop clears it before showing, a
     * background thread sets it back after two seconds, and closePopupWindow also restores it, so
     * repeated triggers in that window open only one popup.
     */
    private static volatile Boolean bPrint = true;
    private boolean inputSearchClick = true;
    /**
     * Pixel sizes taken from dimension resources in onCreate and used as popup margins.
     */
    private int dp_20;
    private int dp_150;
    private int dp_250;

    /**
     * Opens the popup only while bPrint is true; for example, two responses arriving 500 ms apart
     * give one popup, while a response after 2 s or after the popup closes opens a new one.
     */
    private void showPrintPop(ResponsePrintStatistics printSearchDto) {
        if (bPrint) {
            bPrint = false;
            editPrint(printSearchDto);
            // Re-arms the gate after 2000 ms off the main thread; if the thread is interrupted the
            // reset is skipped and only closePopupWindow re-arms the gate.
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
     * 展示流水统计的打印确认弹窗.
     *
     * @param printSearchDto 流水统计信息
     */
    private void editPrint(ResponsePrintStatistics printSearchDto) {
        // Stored before the popup shows, so changeDateForPrint already has the statistics when the
        // confirm button later triggers printing.
        printStatistics = printSearchDto;

        View contentView = getActivity().getLayoutInflater().inflate(R.layout.popupwindow_print, null);
        RelativeLayout relativeView = (RelativeLayout) contentView.findViewById(R.id.rt_printwindow);
        Button bn_cancle = (Button) contentView.findViewById(R.id.bn_cancle);

        Button bn_ok = (Button) contentView.findViewById(R.id.bn_ok);

        TextView tw_amount, tw_number, tw_time;
        tw_amount = (TextView) contentView.findViewById(R.id.tw_amount);
        tw_number = (TextView) contentView.findViewById(R.id.tw_number);
        tw_time = (TextView) contentView.findViewById(R.id.tw_time);

        tw_amount.setText("流水金额: " + printSearchDto.amount + "元");
        tw_number.setText("流水笔数: " + printSearchDto.number + "笔");

        // Both bounds are epoch values turned into display text by StringUtils.getTimeForString,
        // and the same conversion is used again in the printed receipt.
        long startTime = printSearchDto.startTime;
        long endTime = printSearchDto.endTime;
        String startTimeString2 = StringUtils.getTimeForString(startTime);
        String endTimeString2 = StringUtils.getTimeForString(endTime);
        tw_time.setText(startTimeString2 + " 至 " + endTimeString2);

        /**
         *取消
         */
        bn_cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                closePopupWindow();
                NBSActionInstrumentation.onClickEventExit();
            }
        });

        //确认
        bn_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                // Requests the detail rows for the same timeStart and timeEnd; printing happens
                // later in that request's callback, after the popup has closed.
                getOrderPrintDetail();
                closePopupWindow();
                NBSActionInstrumentation.onClickEventExit();
            }
        });

        // The popup fills the whole window, and the content box inside it is placed by margins in
        // popupWindowAnimation.
        popupWindow = new PopupWindow(contentView,
                WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        popupWindowAnimation(contentView, relativeView);

    }

    private String[] weekString;

    /**
     * Loads the week names from the weeks string array into weekString.
     */
    private void initValue() {
        weekString = getResources().getStringArray(R.array.weeks);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        NBSTraceEngine.startTracingInFragment(getClass().getName());
        super.onCreate(savedInstanceState);
        role = getArguments().getInt("role", -1);
        token = getArguments().getString("token", "null");
        storeName = getArguments().getString("storeName", null);
        printStringYourself = MyinfoPreferences.get().getString("PRINT_STRING", "");
        orderDayCount = MyinfoPreferences.get().getInt("orderDayCount", 1);
        configPay = MyinfoPreferences.get().getString("TIMER_TASK_BEAN", "");

        // Converts the dimension resources to pixels once, so popupWindowAnimation can set margins
        // without looking them up again.
        dp_20 = getActivity().getResources().getDimensionPixelSize(R.dimen.dp_20);
        dp_150 = getActivity().getResources().getDimensionPixelSize(R.dimen.dp_150);
        dp_250 = getActivity().getResources().getDimensionPixelSize(R.dimen.dp_250);
        NBSFragmentSession.fragmentOnCreateEnd(getClass().getName());
    }

    //展示 Popup
    private void popupWindowAnimation(View popupView, RelativeLayout relativeView) {
        popupWindow.setOutsideTouchable(true);
        //设置点击外部可关闭PopupWindow
        popupWindow.setFocusable(true);
        popupWindow.setTouchable(true);
        // Every dismissal, including a touch outside, goes through closePopupWindow, so full
        // screen is cleared and bPrint is re-armed.
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                closePopupWindow();
            }
        });
        full(true);
        if (relativeView != null) {
            RelativeLayout.LayoutParams rl = (RelativeLayout.LayoutParams) relativeView.getLayoutParams();
            rl.setMargins(dp_20, dp_250, dp_20, 0);
        }
        popupWindow.showAtLocation(popupView, Gravity.CENTER, 0, 0);
    }

    /**
     * Can run more than once for the same popup, because both buttons and the dismiss listener
     * call it; it leaves full screen before dismissing and then re-opens the print gate.
     */
    private void closePopupWindow() {
        if (popupWindow != null) {
            full(false);
            popupWindow.dismiss();
        }
        if (!bPrint)
            bPrint = true;
    }

    /**
     * Loads page pageNo with the current filters. Page 1 replaces arrayList and builds a new
     * adapter, and later pages append to it. The request is skipped with a toast once isEnd is
     * set, and replaced by the failure screen through code 103 when there is no network.
     */
    private void getData() {
        if (!isOnPullUpToRefresh) {//上拉加载时，不重新设置
            mtempTime = "-1";
        }
        isPullToRefresh = false;
        // A new first-page request forgets the loaded page, so a failure leaves pull-up pointing
        // at page 1.
        if (pageNo == 1) {
            loadedPageNo = 0;
        }
        if (InternetUtils.isNetworkConnected(context)) {

            // After the last page, the ORDER_END_RESET message only closes the pull indicator.
            if (isEnd) {
                ConstraintUtils.showMessageCenter(context, "暂无更多数据");
                handler.sendEmptyMessage(ORDER_END_RESET);
                return;
            }
            mOrderListViewModel.getOrderList(mNetBuilder, role, storeId, orderNumber, timeStart, timeEnd, status, type,
                    pageNo, timeHeader, new Consumer<OrderListResult>() {
                        @Override
                        public void accept(OrderListResult orderListResult) throws Exception {
                            // Marks the end when this page reaches the total; for example,
                            // firstResult 20, limit 20 and totalCount 35 give 40 >= 35, so isEnd
                            // is set and the next pull-up only shows a toast.
                            if (orderListResult.getPage().getFirstResult() + orderListResult.getPage().getLimit() >= orderListResult.getPage().getTotalCount()) {
                                isEnd = true;
                            }
                            arrayList2 = orderListResult.getOrderPaySums();
                            // Recorded only on success, so a pull-up after a failed page asks for
                            // the same page number again.
                            loadedPageNo = pageNo;

                            // An empty first page clears the list and shows the empty-data screen
                            // with a new adapter; an empty later page only shows a toast and keeps
                            // the loaded rows.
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
                                // Page 1 rebuilds the adapter so that its filter type matches the
                                // current status.
                                if (pageNo == 1) {
                                    arrayList.clear();
                                    arrayList.addAll(arrayList2);
                                    adapter = new OrderPayAdapter(context, arrayList);
                                    adapter.setFilterType(status);
                                    refreshableView.setAdapter(adapter);
                                } else {
                                    // Later pages pass the existing rows and the new page to
                                    // OrderDataCleaner.clearData before appending and refreshing
                                    // the adapter.
                                    OrderDataCleaner.clearData(arrayList, arrayList2);
                                    arrayList.addAll(arrayList2);
                                    adapter.notifyDataSetChanged();
                                }
                                // For each new row with no header time but with a chckrefundtime,
                                // and whose status is not 10, a copy marked with setAdd(true) is
                                // inserted under that refund date's header.
                                for (OrderPaySum orderPaySum : (ArrayList<OrderPaySum>) arrayList2) {
                                    if (TextUtils.isEmpty(orderPaySum.time)) {
                                        if (TextUtils.isEmpty(orderPaySum.order.getChckrefundtime())) {
                                            continue;
                                        }
                                        // The first ten characters of the refund time form the
                                        // date key looked up in timeHeader.
                                        String date = orderPaySum.order.getChckrefundtime().substring(0, 10);
                                        if (orderPaySum.order.getStatus() != 10) {
                                            // The insert position is just below that date's
                                            // header, or the top of the list when the date has no
                                            // header; for example, a header at 3 puts the copy at
                                            // 4.
                                            int index = timeHeader.get(date) == null ? 0 : timeHeader.get(date) + 1;
                                            OrderPaySum temp = new OrderPaySum();
                                            Order order = orderPaySum.order;
                                            // A new Order is built so the inserted row does not
                                            // share the original's object; it copies the fields
                                            // the row needs and adds the add flag.
                                            temp.order = new Order(order.getId(), order.getOrderNumber(), order.getOrderAmount(), order.getStatus(), order.getPayTime(), order.getType(), order.getOrderException());
                                            temp.order.setCreateTime(order.getCreateTime());
                                            temp.order.setChckrefundtime(order.getChckrefundtime());
                                            temp.order.setRealPayAmount(order.getRealPayAmount());
                                            temp.order.setAdd(true);
                                            temp.orderSubTotalDtoBean = orderPaySum.orderSubTotalDtoBean;
                                            temp.time = orderPaySum.time;
                                            arrayList.add(index, temp);
                                            // Every header at or after the insert position moves
                                            // down by one to stay aligned with arrayList; with an
                                            // insert at 4, a header at 7 becomes 8 and the one at
                                            // 3 stays where it is.
                                            for (String key : timeHeader.keySet()) {
                                                if (timeHeader.get(key) >= index) {
                                                    timeHeader.put(key, timeHeader.get(key) + 1);
                                                }
                                            }
                                        }
                                    }
                                }
                                // A page with rows hides the empty and failure screens and shows
                                // the list.
                                adapter.notifyDataSetChanged();
                                refreshLayout.setVisibility(View.INVISIBLE);
                                linearLoadFail.setVisibility(View.INVISIBLE);
                                refreshMyListView.setVisibility(View.VISIBLE);
                            }
                            // Clears the load-more flag and restores search and both indicators
                            // after every successful response, whether the page held rows or not.
                            isOnPullUpToRefresh = false;
                            fresh = false;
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

        } else {
            ConstraintUtils.showMessageCenter(context, "网络未连接");
            // Code 103 is INTERNET_FAIL, which replaces the list with the failure screen.
            handler.sendEmptyMessage(103);
        }
    }

    @Override
    public void onResume() {
        NBSFragmentSession.fragmentSessionResumeBegin(getClass().getName(), "com.ixderio.haifu.haifu.application.main.orderlist.OrderFragment");
        super.onResume();
        // The status bar is styled only while this fragment is the visible tab; onHiddenChanged
        // styles it when the tab becomes visible.
        if (!isFragmentHidden) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                StatusBarCompat.translucentStatusBar(getActivity(), true);
            } else {
                StatusBarCompat.setStatusBarColor(getActivity(), getResources().getColor(R.color.centToolbar));
            }
            StatusBarUtil.statusBarLightMode(getActivity());
        }
        // The resume right after a store has come back through onActivityResult skips the
        // reload.
        if (!isActivityResult) {
            getDataEveryIn();
        } else {
            isActivityResult = false;
        }
        NBSFragmentSession.fragmentSessionResumeEnd(getClass().getName(), "com.ixderio.haifu.haifu.application.main.orderlist.OrderFragment");
    }

    /**
     * Full reload used on resume and when the fragment is shown: for role 0 it takes the store
     * saved in preferences, then goes back to page 1 and status 0 and clears the end and load-more
     * flags before getData. The type filter, the search text and the time range are kept.
     */
    private void getDataEveryIn() {
        if (role == 0) {
            String storeNameSelect = MyinfoPreferences.get().getString("storeNameSelect", "全部门店");
            storeIdSelect = MyinfoPreferences.get().getInt("storeIdSelect", -1);
            tvStorename.setText(storeNameSelect);
            storeId = storeIdSelect;
        }
        pageNo = 1;
        status = 0;
        spStatus.setText(getResources().getText(R.string.zhifuchenggong));

        isOnPullUpToRefresh = false;//是否在刷新
        isEnd = false;//是否已经刷新到最后一页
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

    private String urlOderdetail;

    /**
     * With no role, or with the "null" token, the user is sent to LoginActivity and MainActivity
     * finishes; otherwise the URL path is chosen for role 0, role 1 or any other role. The request
     * then goes to OrderDetailServices, which answers through handlerOrder.
     */
    private void openOrderDetail() {
        if (role == -1 || "null".equals(token)) {
            Intent intent = new Intent(context, LoginActivity.class);
            ConstraintUtils.showMessageCenter(context, "登陆过期，请重新登陆");
            startActivity(intent);
            ((MainActivity) context).finish();
        } else {
            if (role == 0) {
                urlOderdetail = BASEURL + "/scqurey/order/app/info";
            } else if (role == 1) {
                urlOderdetail = BASEURL + "/scqurey/order/app/store-info";
            } else {
                urlOderdetail = BASEURL + "/scqurey/order/app/clerk-info";
            }
        }
        new OrderDetailServices(context).getOrderDetail(urlOderdetail, orderNumber1, token, handlerOrder);
    }

    private static final int GET_DATA_SUCCESS = 4;
    private static final int INTERNET_FAIL = 103;
    private static final int ORDER_PRINT_LIST_SUCCESS = 100;
    private static final int ORDER_END_RESET = 998;

    /**
     * Handles the list, print and status codes; loadingHide runs first, and every code ends by
     * clearing fresh, re-enabling search and stopping the swipe indicator.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            Integer tempAllPayAmount = 0;
            Integer tempRefundAmount = 0;
            super.handleMessage(msg);
            loadingHide();
            switch (msg.what) {
                case ORDER_LIST_FAIL:
                    refreshMyListView.onRefreshComplete();
                    // Only a failed first page replaces the list with the failure screen; a failed
                    // later page keeps the loaded rows and shows a toast.
                    if (pageNo == 1) {
                        refreshLayout.setVisibility(View.VISIBLE);
                        linearLoadFail.setVisibility(View.VISIBLE);
                        refreshMyListView.setVisibility(View.INVISIBLE);
                    } else {
                        ConstraintUtils.showMessageCenter(getActivity(), "加载失败,请查看是否联网");
                    }
                    refreshMyListView.onRefreshComplete();
                    break;
                case INTERNET_FAIL:
                    refreshMyListView.onRefreshComplete();
                    refreshLayout.setVisibility(View.VISIBLE);
                    linearLoadFail.setVisibility(View.VISIBLE);
                    refreshMyListView.setVisibility(View.INVISIBLE);
                    tvLoadFail.setText("加载失败");
                    break;
                case ORDER_END_RESET:
                    refreshMyListView.onRefreshComplete();
                    break;
                case ORDER_LISTCOUNT_Null:
                    // msg.obj carries the page number as an Integer; page 1 shows the empty-data
                    // screen and later pages only show a toast.
                    int count = (int) msg.obj;
                    if (count == 1) {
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
                case ORDER_PRINT_LIST_SUCCESS:
                    // msg.obj must be the list of detail rows; they are printed together with the
                    // current printStatistics.
                    ArrayList<PrintSearchDtoBean> infoData = (ArrayList<PrintSearchDtoBean>) msg.obj;
                    printData(infoData);
                    break;

                // Code 999 marks the last page without showing a toast.
                case 999:
                    isEnd = true;
                    break;
                case ORDER_PRINT_LIST_IS_NULL:
                    ConstraintUtils.showMessageCenter(getActivity(), "数据为空");
                    break;
                case 1003:
                    String contentText = (String) msg.obj;
                    ConstraintUtils.showMessageCenter(getActivity(), contentText);
                    break;
                default:
                    break;
            }
            fresh = false;
            inputSearchClick = true;
            refreshLayout.setRefreshing(false);
        }
    };
    private boolean statusBlueTooth;
    private String titleSecText = "";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        NBSFragmentSession.fragmentOnCreateViewBegin(getClass().getName(), "com.ixderio.haifu.haifu.application.main.orderlist.OrderFragment", container);
        context = getActivity();
        viewFragment = inflater.inflate(R.layout.fragment_order, container, false);
        refreshMyListView = (PullToRefreshListView) viewFragment.findViewById(R.id.lw_orderlist);
        // BOTH turns on pull-down reload and pull-up load-more.
        refreshMyListView.setMode(PullToRefreshBase.Mode.BOTH);
        linearLoadFail = (LinearLayout) viewFragment.findViewById(R.id.lt_loadfail);
        ltLoadRefresh = (LinearLayout) viewFragment.findViewById(R.id.lt_load_refresh);
        ltLoadRefresh.setOnClickListener(null);

        loadingImageView = (ImageView) viewFragment.findViewById(R.id.iv_loading);
        ivBack = (ImageView) viewFragment.findViewById(R.id.iv_back);
        tvLoadFail = (TextView) viewFragment.findViewById(R.id.tv_loadfail);
        serviceNew = new OrderListServiceNew(getActivity());
        refreshLayout = (SwipeRefreshLayout) viewFragment.findViewById(R.id.st_refreshLayout);
        refreshLayout.setColorSchemeResources(R.color.themeColor, R.color.themeColor, R.color.themeColor, R.color.themeColor);
        refreshLayout.setSize(SwipeRefreshLayout.LARGE);
        refreshLayout.setProgressBackgroundColor(R.color.whiteColor);
        // A swipe goes back to page 1 and clears the search through setSearchClickUiHide, which
        // performs the reload.
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                pageNo = 1;
                refreshLayout.setRefreshing(true);
                fresh = true;
                setSearchClickUiHide();
            }
        });
        tvStorename = (TextView) viewFragment.findViewById(R.id.tv_storename);
        if (storeName != null) {
            tvStorename.setText(storeName);
        }
        twSearchClick = (TextView) viewFragment.findViewById(R.id.tw_search_click);
        ltSearchInputClick = (LinearLayout) viewFragment.findViewById(R.id.lt_search_input_click);
        twSearchInputClick = (EditText) viewFragment.findViewById(R.id.tw_search_input_click);
        iwSearchview = (ImageView) viewFragment.findViewById(R.id.iw_searchview);
        // Enter hides the keyboard and searches for the typed number; inputSearchClick lets only
        // one search start until a load finishes, because one key press delivers Enter on both
        // press and release. An empty box clears the search through setSearchClickUiHide instead.
        twSearchInputClick.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View view, int i, KeyEvent keyEvent) {
                if (i == KeyEvent.KEYCODE_ENTER) {
                    InputMethodManager imm = (InputMethodManager) ((Activity) context).getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(twSearchInputClick.getWindowToken(), 0);
                    orderNumber = twSearchInputClick.getText().toString();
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
                // Returning false leaves the key event to the EditText's own handling as well.
                return false;
            }
        });
        iwAddview = (ImageView) viewFragment.findViewById(R.id.iw_addview);
        // Only role 0 can change the store; other roles see the store name from preferences, and
        // the drop-down icon is removed.
        if (role == 0) {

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
        // The back button shows only in history mode.
        ivBack.setVisibility(isTodayOrHistory ? View.GONE : View.VISIBLE);

        refreshableView = refreshMyListView.getRefreshableView();
        spStatus = (TextView) viewFragment.findViewById(R.id.tw_order_status);
        llSpStatus = (LinearLayout) viewFragment.findViewById(R.id.ll_order_status);
        twOrderType = (TextView) viewFragment.findViewById(R.id.tw_order_type);

        // The type label opens the pay-type popup and the status area opens the status popup, both
        // built by getModeList.
        twOrderType.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                getModeList(false);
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
        twTimewBtn = (TextView) viewFragment.findViewById(R.id.spinnertime);
        // Fills timeStart and timeEnd before any load, so the first request already has a range.
        setDefaultTime();
        twTimewBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                NBSActionInstrumentation.onClickEventEnter(view, this);
                SelectDateDialog selectDateDialog = new SelectDateDialog(context);
                selectDateDialog.setOnCommonClickListener(new SelectDateDialog.OnCommonClickListener() {
                    @Override
                    public boolean onSure(int year, int month, int day, int hour,
                                          int yeare, int monthe, int daye, int houre, long timestart, long timeend) {
                        // The range must run forward by more than 1 ms; otherwise a toast asks for
                        // a start before the end.
                        if (timestart < timeend && (timeend - timestart) > 1) {
                            String timestartString = StringUtils.getTimeForString(timestart);
                            String timeendString = StringUtils.getTimeForString(timeend);
                            boolean allow = false;
                            long distance = timeend - timestart;
                            // When either flag string equals "SCDX", any forward range is
                            // accepted; otherwise the end may not lie in the future, the span may
                            // not exceed 2678400000 ms (31 days), and the start must lie within
                            // 31536000000 ms (365 days) of now.
                            if (CommonUtils.YNDX.equals("SCDX")||CommonUtils.SYDX.equals("SCDX")){
                                allow = true;
                            }else {
                                if (timeend > System.currentTimeMillis()) {
                                    ConstraintUtils.showMessageCenter(context, "结束时间应该小于当前时间");
                                    allow = false;
                                } else if (distance > 2678400000L) {
                                    ConstraintUtils.showMessageCenter(context, "起止跨度不能超过一个月");
                                    allow = false;
                                } else if (System.currentTimeMillis() - timestart <= 31536000000L) {
                                    allow = true;
                                } else {
                                    ConstraintUtils.showMessageCenter(context, "最多查询一年以内的数据");
                                    allow = false;
                                }
                            }
                            if (allow) {
                                // A valid range replaces the time filter and reloads from page 1.
                                setTime(timestartString, timeendString, 10);
                                pageNo = 1;
                                isEnd = false;
                                getData();
                            }
                        } else {
                            ConstraintUtils.showMessageCenter(context, "开始时间应该小于结束时间");
                        }
                        return false;
                    }

                    @Override
                    public boolean onCancel() {
                        // Cancelling the dialog restores the default whole-day range and reloads.
                        setDefaultTime();
                        pageNo = 1;
                        isEnd = false;
                        getData();
                        return false;
                    }
                });

                // The dialog opens with the start at midnight today and the end at the current
                // time; the formatted month is passed minus one, so 07 becomes 6.
                Long currentTime = System.currentTimeMillis();
                SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd-HH-mm-ss");
                String dateStr = formatter.format(new Date(currentTime));
                String[] date = dateStr.split("-");
                String[] dates = date;
                selectDateDialog.show(Integer.parseInt(dates[0]), Integer.parseInt(dates[1]) - 1, Integer.parseInt(dates[2]), Integer.parseInt("0"), Integer.parseInt("0"), Integer.parseInt("0"), Integer.parseInt(dates[0]), Integer.parseInt(dates[1]) - 1, Integer.parseInt(dates[2]), Integer.parseInt(dates[3]), Integer.parseInt(dates[4]), Integer.parseInt(dates[5]));
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        refreshMyListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                NBSActionInstrumentation.onItemClickEnter(view, i, this);
                OrderPaySum tempsum = (OrderPaySum) adapterView.getItemAtPosition(i);

                // Header rows carry a time; only order rows, whose time is empty, open the detail
                // screen, using the number read from the row's pay_order text.
                if (TextUtils.isEmpty(tempsum.time)) {
                    if (booleanFirstClickListView) {
                        TextView tw_orderNumber = (TextView) view.findViewById(R.id.pay_order);
                        orderNumber1 = tw_orderNumber.getText().toString();
                        Intent intent = new Intent(context, OrderDetailActivity.class);
                        intent.putExtra("orderNumber", orderNumber1);
                        intent.putExtra("isTodayOrHistory", isTodayOrHistory);
                        startActivity(intent);
                    }
                }
                NBSActionInstrumentation.onItemClickExit();
            }
        });

        refreshMyListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                pageNo = 1;
                isPullToRefresh = true;
                setSearchClickUiHide();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                // The page after the last loaded one is requested. isOnPullUpToRefresh keeps
                // mtempTime from being reset in getData.
                isPullToRefresh = true;
                isOnPullUpToRefresh = true;
                pageNo = loadedPageNo + 1;
                getData();
            }
        });
        // All three areas start hidden, and getData shows the list or the empty or failure screen
        // once the first response arrives.
        refreshLayout.setVisibility(View.INVISIBLE);
        linearLoadFail.setVisibility(View.INVISIBLE);
        refreshMyListView.setVisibility(View.INVISIBLE);
        NBSFragmentSession.fragmentOnCreateViewEnd(getClass().getName(), "com.ixderio.haifu.haifu.application.main.orderlist.OrderFragment");
        return viewFragment;
    }

    /**
     * Returns the end of today minus one day in milliseconds, that is 23:59:59 yesterday, as
     * parsed by StringUtils.getTimeForLong2.
     */
    private long getSomeDay() {
        long currentTime = 24 * 60 * 60 * 1000;
        String time[] = StringUtils.getToday();
        String defaultTime = time[0] + "-" + time[1] + "-" + Integer.valueOf(time[2]) + " 23:59:59";
        return StringUtils.getTimeForLong2(defaultTime) - currentTime;
    }

    /**
     * Goes back orderDayCount days from 23:59:59 today and returns the year, month, day and hour
     * as text parts; with orderDayCount 1, that is yesterday with hour 23.
     */
    private String[] getSomeDay1() {
        long DayCount = 24 * 60 * 60 * 1000;
        long currentTime = orderDayCount * DayCount;
        String time[] = StringUtils.getToday();
        String defaultTime = time[0] + "-" + time[1] + "-" + Integer.valueOf(time[2]) + " 23:59:59";
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd-HH");
        String dateStr = formatter.format(new Date(StringUtils.getTimeForLong2(defaultTime) - currentTime));
        return dateStr.split("-");
    }

    /**
     * Covers all of today in today mode and all of yesterday otherwise. Integer.valueOf drops a
     * leading zero from the day, so "05" is written as 5 in both bounds.
     */
    private void setDefaultTime() {
        String time[] = isTodayOrHistory ? StringUtils.getToday() : StringUtils.getYesterday();
        timeStart = time[0] + "-" + time[1] + "-" + Integer.valueOf(time[2]) + " 00:00:00";
        timeEnd = time[0] + "-" + time[1] + "-" + Integer.valueOf(time[2]) + " 23:59:59";
        setTime(timeStart, timeEnd, 10);
    }

    /**
     * Shows the two bounds on two lines, or a placeholder label when both are empty.
     */
    private void setTime(String startTime, String endTime, int textSize) {
        timeStart = startTime;
        timeEnd = endTime;
        twTimewBtn.setTextSize(textSize);
        twTimewBtn.setText(TextUtils.isEmpty(startTime) && TextUtils.isEmpty(endTime) ? "时间" : startTime + "\n" + endTime);
    }

    /**
     * Printer chosen by the most recent printData call; onDestroy disconnects it.
     */
    private Iprinter iprinter;

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (iprinter != null) {
            iprinter.disconnect();
        }
    }

    private String configPay;

    /**
     * Builds the status or pay-type popup from the configPay JSON. It parses a new PrintInfo on
     * every call, so the "all" entry with value -1 added at index 0 never piles up. Nothing opens
     * when configPay is empty or the chosen list is absent. Picking an entry sets status or type
     * from its value, copies its name to the label and reloads from page 1.
     */
    private void getModeList(final boolean isStatus) {
        if (!TextUtils.isEmpty(configPay)) {
            PrintInfo printInfo = GsonUtils.parseJsonToBean(configPay, PrintInfo.class);
            final ArrayList<OrderModeItem> finalConfigPay = isStatus ? printInfo.getConfigPayStatus() : printInfo.getConfigPayEnter();
            if (finalConfigPay != null) {
                OrderModeItem orderModeItem = new OrderModeItem();
                if (isStatus) {
                    orderModeItem.setName(getString(R.string.quanbuzhuangtai));
                } else {
                    orderModeItem.setName(getString(R.string.quanbufangshi));
                }
                orderModeItem.setValue(-1);
                finalConfigPay.add(0, orderModeItem);
                String[] items = new String[finalConfigPay.size()];
                for (int i = 0; i < finalConfigPay.size(); i++) {
                    items[i] = finalConfigPay.get(i).getName();
                }
                final TextView textView = isStatus ? spStatus : twOrderType;
                PopUpWindow modeSelectedPopupWindow = new PopUpWindow(getActivity(), items, null, textView);
                modeSelectedPopupWindow.setShowLocationYourself(true);
                modeSelectedPopupWindow.showPopUpWindow(new PopUpWindow.OnitemClickListener() {
                    @Override
                    public void onItemClick(int pos) {
                        if (isStatus) {
                            status = finalConfigPay.get(pos).getValue();
                        } else {
                            type = finalConfigPay.get(pos).getValue();
                        }
                        textView.setText(finalConfigPay.get(pos).getName());
                        pageNo = 1;
                        isEnd = false;
                        getData();
                    }

                    @Override
                    public void onshowLocation(PopupWindow pop) {
                        pop.showAsDropDown(textView, 0, 0);
                    }
                });
            }
        }
    }

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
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
            case R.id.tv_storename:
                Intent intentStoreName = new Intent(getActivity(), SelectStoreActivity.class);
                intentStoreName.putExtra("NOT_MAIN", true);
                startActivityForResult(intentStoreName, RESULT_CODE);
                break;
            case R.id.tw_search_click:
                setSearchClickUiHide();
                break;
            case R.id.tv_loadfail:
                pageNo = 1;
                getData();
                break;
            default:
                break;
        }
        NBSActionInstrumentation.onClickEventExit();
    }

    /**
     * Menu under the add icon: entry 0 checks the camera permission and then scans, and entry 1
     * starts the print flow. The popup's left edge sits one icon width to the left of the icon,
     * and its top sits at the icon's bottom.
     */
    private void showPopUpWindow() {
        final String[] strings = new String[]{getString(R.string.add_query), getString(R.string.add_print)};
        int[] drawable = new int[]{R.mipmap.icon_saoma, R.mipmap.icon_dayin};
        final int[] location = new int[2];
        PopUpWindow authorityPopupWindow = new PopUpWindow(getActivity(), strings, drawable, iwAddview);
        authorityPopupWindow.setShowLocationYourself(true);

        authorityPopupWindow.showPopUpWindow(new PopUpWindow.OnitemClickListener() {
            @Override
            public void onItemClick(int pos) {
                switch (pos) {
                    case 0:
                        checkPermission();
                        break;
                    case 1:
                        getPrintQurePopupWindow();
                        break;
                    default:
                        break;
                }
            }

            @Override
            public void onshowLocation(PopupWindow pop) {
                iwAddview.getLocationOnScreen(location);

                pop.showAtLocation(iwAddview, Gravity.TOP | Gravity.LEFT, location[0] - iwAddview.getWidth(), location[1] + iwAddview.getHeight());
            }
        });
    }

    /**
     * A saved CAMERA_STATUS of false stops here with a hint to turn on the camera permission in
     * settings; otherwise the camera group is requested at runtime, and BackScanActivity opens
     * only when it is granted.
     */
    private void checkPermission() {
        boolean status = AccountPreferences.get().getBoolean("CAMERA_STATUS", true);
        if (!status) {
            Toast.makeText(getContext(), "请去设置-权限请求设置里打开相机权限", Toast.LENGTH_SHORT).show();
            return;
        }
        AndPermission
                .with(this)
                .runtime()
                .permission(Permission.Group.CAMERA)
                .onGranted(new Action<List<String>>() {
                    @Override
                    public void onAction(List<String> permissions) {
                        Intent intent = new Intent(getActivity(), BackScanActivity.class);
                        startActivity(intent);
                    }
                })
                .onDenied(new Action<List<String>>() {
                    @Override
                    public void onAction(List<String> permissions) {
                        //用户拒绝
                        Toast.makeText(getActivity(), "请授予相机使用权限", Toast.LENGTH_LONG).show();
                    }
                })
                .start();
    }

    /**
     * Shows the search bar in place of the add icon, focuses the input and opens the keyboard;
     * nothing loads until Enter is pressed.
     */
    public void setSearchClickUiShow() {
        twSearchClick.setVisibility(View.VISIBLE);
        ltSearchInputClick.setVisibility(View.VISIBLE);
        twSearchInputClick.setVisibility(View.VISIBLE);
        iwAddview.setVisibility(View.INVISIBLE);
        twSearchInputClick.requestFocus();
        InputMethodManager imm = (InputMethodManager) ((Activity) context).getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(twSearchInputClick, 0);
    }

    /**
     * Clears the text first, so orderNumber becomes empty, then restores the add icon, reloads
     * from page 1 with no search and hides the keyboard. Pull-down, swipe, the close text and an
     * empty Enter all end here.
     */
    public void setSearchClickUiHide() {
        twSearchInputClick.setText("");
        twSearchClick.setVisibility(View.INVISIBLE);
        ltSearchInputClick.setVisibility(View.INVISIBLE);
        twSearchInputClick.setVisibility(View.INVISIBLE);
        iwAddview.setVisibility(View.VISIBLE);
        orderNumber = twSearchInputClick.getText().toString();
        pageNo = 1;
        isEnd = false;
        getData();
        InputMethodManager imm = (InputMethodManager) ((Activity) context).getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(twSearchInputClick.getWindowToken(), 0);
    }

    /**
     * Entry point for printing: it inflates a popup view and a dialog builder and then asks for
     * the statistics through getOrderCount; the popup that is actually shown is built in
     * editPrint.
     */
    public void getPrintQurePopupWindow() {
        loadingShow();
        printView = View.inflate(context, R.layout.popupwindow_print, null);
        builder = new AlertDialog.Builder(getActivity());
        getOrderCount();
    }

    /**
     * Requests the statistics for role, timeStart and timeEnd and passes the response to
     * showPrintPop; with no network it only shows a toast.
     */
    private void getOrderCount() {
        if (InternetUtils.isNetworkConnected(getActivity())) {
            mOrderListViewModel.getPrintTotalMessage(mNetBuilder, role, timeStart, timeEnd, new Consumer<ResponsePrintStatistics>() {
                @Override
                public void accept(ResponsePrintStatistics printSearchDto) throws Exception {
                    showPrintPop(printSearchDto);
                }
            }, new ToastCallback(), new ProgressDialogCallback(getmActivity()));

        } else {
            ConstraintUtils.showMessageCenter(getActivity(), "网络未连接");
        }

    }

    /**
     * Fetches the detail rows for the same range; an absent or empty list prints nothing.
     */
    private void getOrderPrintDetail() {
        if (InternetUtils.isNetworkConnected(getActivity())) {
            mOrderListViewModel.getPrintMessage(mNetBuilder, role, timeStart, timeEnd, new Consumer<PrintSearchResult>() {
                @Override
                public void accept(PrintSearchResult printSearchResult) throws Exception {
                    if (printSearchResult.getPrintSearchDto() != null && printSearchResult.getPrintSearchDto().size() > 0) {
                        printData(printSearchResult.getPrintSearchDto());
                    }
                }
            }, new ToastCallback(), new ProgressDialogCallback(getmActivity()));
        } else {
            ConstraintUtils.showMessageCenter(getActivity(), "网络未连接");
        }
    }

    /**
     * The title is the merchant name for role 0 and the store name otherwise. The printer is
     * picked by checking StringUtils.isSunmi, isM2 and isPAX in that order for SunmiPrinter,
     * M2Printer or BFPrinter, and falls back to BluetoothPrinter at the saved deviceAddress; when
     * that address is "null", only a hint to set up a printer is shown.
     */
    private void printData(ArrayList<PrintSearchDtoBean> infoData) {
        String merName = MyinfoPreferences.get().getString("merchantName", "null");

        String storeNameFinger = MyinfoPreferences.get().getString("storeName", "");
        titleText = role == 0 ? "\r\n" + merName + " \n\n" : "\r\n" + storeNameFinger + " \n\n";
        contentText = changeDateForPrint(infoData);
        String addressBL = AccountPreferences.get().getString("deviceAddress", "null");
        if (StringUtils.isSunmi()) {
            iprinter = SunmiPrinter.getInstance(context);
            printMethod(iprinter);
        } else if (StringUtils.isM2()) {
            iprinter = M2Printer.getInstance(context);
            printMethod(iprinter);
        } else if (StringUtils.isPAX()) {
            iprinter = BFPrinter.getInstance(context);
            printMethod(iprinter);
        } else if (!"null".equals(addressBL)) {
            iprinter = BluetoothPrinter.getInstance(context, addressBL);
            ConstraintUtils.showMessageCenter(context, "正在打印");
            printMethod(iprinter);
        } else {
            ConstraintUtils.showMessageCenter(context, "请到打印机界面设置打印机");
        }
    }

    /**
     * Wraps the chosen printer in PrintingMethod and prints the title, the second title (empty
     * unless set elsewhere) and the body.
     */
    private void printMethod(Iprinter iprinter) {
        PrintingMethod printingMethod = new PrintingMethod(iprinter, context);
        printingMethod.printList(titleText, titleSecText, contentText);
    }


    /**
     * Builds the receipt body from printStatistics and returns null if no statistics popup has run
     * yet. When the isDetailPrinterOpenCurrent setting is true, which is the default, each row is
     * listed with a label for types 0 to 5 and its pay time before the summary header; otherwise
     * only the summary header and the range are written.
     */
    private String changeDateForPrint(ArrayList<PrintSearchDtoBean> infoData) {
        String name = MyinfoPreferences.get().getString("realname", "");
        if (printStatistics != null) {
            long startTime = printStatistics.startTime;
            long endTime = printStatistics.endTime;
            String startTimeString2 = StringUtils.getTimeForString(startTime);
            String endTimeString2 = StringUtils.getTimeForString(endTime);

            int aliNumber = printStatistics.aliNumber;
            double aliAmount = printStatistics.aliAmount;
            int wxNumber = printStatistics.wxNumber;
            double wxAmount = printStatistics.wxAmount;
            int cardNumber = printStatistics.cardNumber;
            double cardAmount = printStatistics.cardAmount;
            int wingPayNumber = printStatistics.wingPayNumber;
            double wingPayAmount = printStatistics.wingPayAmount;
            int instalmentPayNumber = printStatistics.instalmentPayNumber;
            double instalmentPayAmount = printStatistics.instalmentPayAmount;
            int unionpayNumber = printStatistics.unionpayNumber;
            BigDecimal unionpayAmount = printStatistics.unionpayAmount;
            int refundNumber = printStatistics.refundNumber;
            double refundAmount = printStatistics.refundAmount;
            int number = printStatistics.number;
            double amount = printStatistics.amount;

            String changeDateForPrintr = "";
            statusBlueTooth = AccountPreferences.get().getBoolean("isDetailPrinterOpenCurrent", true);
            if (statusBlueTooth) {
                changeDateForPrintr += "*********   流水明细  *********\n\n";
                changeDateForPrintr += "打 印 人  " + name + "\r\n";
                changeDateForPrintr += "起始时间  " + startTimeString2 + "\r\n";
                changeDateForPrintr += "截止时间  " + endTimeString2 + "\r\n";
                changeDateForPrintr += "- - - - - - - - - - - - - - - -\r\n";
                // A row whose type is outside 0 to 5 still gets its time line but no amount line.
                for (int i = 0; i < infoData.size(); i++) {
                    PrintSearchDtoBean order = infoData.get(i);
                    int type = order.type;
                    double orderAmount = order.orderAmount;
                    String payTime = StringUtils.getTimeForString(order.payTime);
                    if (type == 0) {
                        changeDateForPrintr += "微　　信  " + orderAmount + "元\r\n";
                    } else if (type == 1) {
                        changeDateForPrintr += "支 付 宝  " + orderAmount + "元\r\n";
                    } else if (type == 2) {
                        changeDateForPrintr += "银 行 卡  " + orderAmount + "元\r\n";
                    } else if (type == 3) {
                        changeDateForPrintr += "翼 支 付 " + orderAmount + "元\r\n";
                    } else if (type == 4) {
                        changeDateForPrintr += "分　　期  " + orderAmount + "元\r\n";
                    } else if (type == 5) {
                        changeDateForPrintr += "云 闪 付 " + orderAmount + "元\r\n";
                    }
                    changeDateForPrintr += "　　　　  " + payTime + "\n\n";
                }
                changeDateForPrintr += "\r\n" + "*********   流水统计  *********\n\n";

            } else {
                changeDateForPrintr += "*********   流水统计  *********\n\n";
                changeDateForPrintr += "打 印 人  " + name + "\r\n";
                changeDateForPrintr += "起始时间  " + startTimeString2 + "\r\n";
                changeDateForPrintr += "截止时间  " + endTimeString2 + "\r\n";
                changeDateForPrintr += "- - - - - - - - - - - - - - - -\r\n";
            }

            // Each pay method's line appears only when its count is non-zero, while the refund,
            // total count and total amount lines are always written.
            if (aliNumber != 0) {
                changeDateForPrintr += "支 付 宝" + StringUtils.getContentText(aliNumber + "", 10) + "笔" + StringUtils.getContentText(aliAmount + "", 9) + "元\r\n";
            }
            if (wxNumber != 0)
                changeDateForPrintr += "微　　信" + StringUtils.getContentText(wxNumber + "", 10) + "笔" + StringUtils.getContentText(wxAmount + "", 9) + "元\r\n";
            if (cardNumber != 0)
                changeDateForPrintr += "银 行 卡" + StringUtils.getContentText(cardNumber + "", 10) + "笔" + StringUtils.getContentText(cardAmount + "", 9) + "元\r\n";
            if (wingPayNumber != 0)
                changeDateForPrintr += "翼 支 付" + StringUtils.getContentText(wingPayNumber + "", 10) + "笔" + StringUtils.getContentText(wingPayAmount + "", 9) + "元\r\n";
            if (instalmentPayNumber != 0)
                changeDateForPrintr += "分　　期" + StringUtils.getContentText(instalmentPayNumber + "", 10) + "笔" + StringUtils.getContentText(instalmentPayAmount + "", 9) + "元\r\n";
            if (unionpayNumber != 0)
                changeDateForPrintr += "云 闪 付" + StringUtils.getContentText(unionpayNumber + "", 10) + "笔" + StringUtils.getContentText(unionpayAmount.stripTrailingZeros().toPlainString(), 9) + "元\r\n";
            changeDateForPrintr += "含　　退" + StringUtils.getContentText(refundNumber + "", 10) + "笔" + StringUtils.getContentText(refundAmount + "", 9) + "元\r\n";
            changeDateForPrintr += "流水笔数" + StringUtils.getContentText(number + "", 10) + "笔\r\n";
            changeDateForPrintr += "流水金额" + StringUtils.getContentText(amount + "", 10) + "元\n\n";
            return changeDateForPrintr;
        }
        return null;
    }


    /**
     * Sets or clears only the FLAG_FULLSCREEN bit in the window flags and keeps every other flag
     * as it was.
     */
    private void full(boolean enable) {
        if (enable) {
            WindowManager.LayoutParams lp = getActivity().getWindow().getAttributes();
            lp.flags |= WindowManager.LayoutParams.FLAG_FULLSCREEN;
            getActivity().getWindow().setAttributes(lp);
        } else {
            WindowManager.LayoutParams lp = getActivity().getWindow().getAttributes();
            lp.flags &= (~WindowManager.LayoutParams.FLAG_FULLSCREEN);
            getActivity().getWindow().setAttributes(lp);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_CODE_NOT_MAIN) {
            storeName = data.getStringExtra("storeName");
            if (tvStorename != null) {
                tvStorename.setText(storeName);
            }
            // This flag stops onResume from reloading through getDataEveryIn, which for role 0
            // would overwrite the store just picked with the one stored in preferences.
            isActivityResult = true;
            storeId = data.getIntExtra("storeId", -1);
            pageNo = 1;
            isEnd = false;
            isOnPullUpToRefresh = false;
            getData();
        }
    }

    /**
     * True for today's orders and false for history; it decides the default range, the back button
     * and the flag passed to the detail screen.
     */
    private boolean isTodayOrHistory = true;
    private Context context;

    private int storeIdSelect;

    /**
     * Switches between today and history: it stores context and resets the page, the end flag,
     * status and type, and when the view exists it also resets the labels and time range and
     * reloads. Before onCreateView only the fields change, and onCreateView applies them.
     */
    public void setIsTodayOrHistory(boolean isTodayOrHistory, Context mainActivity) {
        context = mainActivity;
        this.isTodayOrHistory = isTodayOrHistory;
        pageNo = 1;
        isEnd = false;
        status = 0;
        type = -1;
        if (ivBack != null) {
            ivBack.setVisibility(this.isTodayOrHistory ? View.GONE : View.VISIBLE);
            spStatus.setText(getResources().getText(R.string.zhifuchenggong));
            twOrderType.setText(getString(R.string.quanbufangshi));
            setDefaultTime();
            getData();
        }
    }

    public void loadingHide() {
    }

    public void loadingShow() {
    }


    @Override
    public void onPause() {
        // Reports the pause to the tracing instrumentation together with the current visibility
        // before the normal pause.
        NBSFragmentSession.getInstance().fragmentSessionPause(getClass().getName(),isVisible());
        super.onPause();
    }

    @Override
    public void onStart() {
        // Starts and ends the tracing session around the normal start.
        NBSFragmentSession.getInstance().fragmentSessionStarted(getClass().getName(), "com.ixderio.haifu.haifu.application.main.orderlist.OrderFragment");super.onStart();
        NBSFragmentSession.fragmentStartEnd(getClass().getName(), "com.ixderio.haifu.haifu.application.main.orderlist.OrderFragment");
    }
}
