/*
 * Shows one day's list of cards, fetched page by page through CardService, with day arrows, a name
 * search and pull-to-refresh. Every fetch goes through getData, which builds the day's start and
 * end times, the name filter and the page number. handler is given to CardService and dispatches
 * on msg.what: it fills the list, shows the empty or failure panel, shows a message, or logs out.
 * Callers set pageNO, isPullToRefresh and isDrageRefresh before calling getData. These decide
 * whether a result replaces or extends arrayList1 and whether the full loading overlay appears.
 */
package com.ixderio.haifu.haifu.application.card.maincard;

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
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.ixderio.haifu.haifu.R;
import com.ixderio.haifu.haifu.application.card.carddetail.CardDetailActivity;
import com.ixderio.haifu.haifu.application.card.scancard.CardScanActivity;
import com.ixderio.haifu.haifu.application.card.service.CardService;
import com.ixderio.haifu.haifu.application.store.addandupdate.StoreDetailActivity;
import com.ixderio.haifu.haifu.base.component.utils.ConstraintUtils;
import com.ixderio.haifu.haifu.base.component.utils.LoadingUtil;
import com.ixderio.haifu.haifu.base.component.utils.LogoutUtils;
import com.ixderio.haifu.haifu.base.component.utils.MyInfoUtils;
import com.ixderio.haifu.haifu.base.modle.Card;
import com.ixderio.haifu.haifu.base.modle.Store;
import com.ixderio.haifu.haifu.base.ui.activity.BasicActivity;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;

@NBSInstrumented
public class MainCardActivity extends BasicActivity implements View.OnClickListener {
    //一天的毫秒数
    private static final long DAY_MILLISECOND = 86400000L;
    public NBSTraceUnit _nbs_trace;
    private TextView twSearchClick;
    private ImageView iwIconBackRow;
    private ImageView iwIconGoRow;
    private TextView twSelectCardTime;
    /**
     * The moment the views were set up. The forward arrow never moves selectTime past it, and
     * nothing updates it later.
     */
    private Long time;
    /**
     * An instant inside the day whose cards are listed. The arrows move it by whole days, and
     * getData turns it into that day's time range.
     */
    private Long selectTime;
    private SimpleDateFormat dateFormat;
    private PullToRefreshListView refreshMyListView;
    private CardService cardService;
    private ListView refreshableView;
    private SharedPreferences mySharedPreferences = MyInfoUtils.getInstance(this.context).getMySharedPreferences();
    private EditText twSearchInputClick;
    private String token;
    private Context context;
    /**
     * The name filter. It stays null until a search, cancel or pull-down sets it, and while it is
     * null getData sends no name parameter.
     */
    private String cardName = null;
    //当前页码
    public Integer pageNO = 1;
    private boolean booleanFirstClickListView = true;
    private RelativeLayout.LayoutParams layoutParams;
    private LinearLayout ltSearchInputClick;
    private ImageView loadingImageView;
    /**
     * 用于判断是否需要下拉刷新
     */
    private boolean isPullToRefresh;
    //判断是否是拖动刷新
    private boolean isDrageRefresh = false;
    /**
     * The rows behind the adapter. A refresh replaces its contents and each further page is
     * appended to it.
     */
    private ArrayList<Store> arrayList1 = new ArrayList<Store>();
    /**
     * The most recent page taken from a success message.
     */
    private ArrayList<Store> arrayList2 = new ArrayList<Store>();
    private LinearLayout linearLoadFail;
    private TextView tvLoadFail;
    private ImageView iwLoadFail;
    private LinearLayout ltLoadRefresh;
    /**
     * Pixel sizes read from dimension resources in initView. dp_45 or dp_15 becomes the search
     * box's left margin.
     */
    private int dp_45 = 0, dp_10 = 0, dp_15 = 0;
    //用户角色
    private int role;
    private CardAdapter adapter;
    private TextView twCardeMsg;
    private TextView twScanCard;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        NBSTraceEngine.startTracing(this.getClass().getName());
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_card);
        // initView must run first, because initData attaches a listener to refreshMyListView,
        // which initView looks up.
        initView();
        initData();
        NBSAppInstrumentation.activityCreateEndIns();
    }

    private void initData() {
        refreshMyListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                NBSActionInstrumentation.onItemClickEnter(view, position, this);
                Object object = parent.getItemAtPosition(position);
                Card storeCancle = (Card) object;
                // The tapped card's discount number is passed to CardDetailActivity under the
                // extra key cardNumber.
                String cardNumber = storeCancle.getDiscountNumber();
                Intent intent = new Intent(context, CardDetailActivity.class);
                intent.putExtra("cardNumber", cardNumber);
                startActivity(intent);
                NBSActionInstrumentation.onItemClickExit();
            }
        });
    }

    private void initView() {
        context = this;
        //从shardPreferance中获取token对象
        token = mySharedPreferences.getString("token", "null");
        SharedPreferences mySharedPreferences = MyInfoUtils.getInstance(this).getMySharedPreferences();
        // The role falls back to -1 when no type is stored. Both it and token go to the
        // CardService built in each getData call.
        role = mySharedPreferences.getInt("type", -1);
        refreshMyListView = (PullToRefreshListView) findViewById(R.id.lw_qrcodelist);
        // BOTH enables pull-down, which reloads from page 1, and pull-up, which loads the next
        // page; the listeners are set in setFrefreshView.
        refreshMyListView.setMode(PullToRefreshBase.Mode.BOTH);
        refreshableView = refreshMyListView.getRefreshableView();
        refreshableView.setOverScrollMode(View.OVER_SCROLL_NEVER);
        ltLoadRefresh = (LinearLayout) findViewById(R.id.lt_load_refresh);
        //初始化加载error页面
        linearLoadFail = (LinearLayout) findViewById(R.id.lt_loadfail);
        tvLoadFail = (TextView) findViewById(R.id.tw_loadfail);
        iwLoadFail = (ImageView) findViewById(R.id.iw_loadfail);

        ImageView iwBack = (ImageView) findViewById(R.id.iw_back);
        iwBack.setOnClickListener(this);
        twSelectCardTime = (TextView) findViewById(R.id.tw_select_card_time);
        iwIconBackRow = (ImageView) findViewById(R.id.iw_icon_back_row);
        iwIconGoRow = (ImageView) findViewById(R.id.iw_icon_go_row);
        iwIconBackRow.setOnClickListener(this);
        iwIconGoRow.setOnClickListener(this);
        // time and selectTime start equal, so the list opens on today and the forward arrow does
        // nothing until the back arrow is used.
        time = System.currentTimeMillis();
        selectTime = time;
        dateFormat = new SimpleDateFormat("MM月dd日");
        twSearchClick = (TextView) findViewById(R.id.tw_search_click);
        twSearchClick.setOnClickListener(this);
        twCardeMsg = (TextView) findViewById(R.id.tw_qrcode_msg);
        twScanCard = (TextView) findViewById(R.id.tw_scan_qrcode);
        twScanCard.setOnClickListener(this);
        loadingImageView = (ImageView) findViewById(R.id.iv_loading);
        //控制输入框布局的长宽
        ltSearchInputClick = (LinearLayout) findViewById(R.id.lt_search_input_click);
        // The search show/hide methods and the pull-down listener edit this same LayoutParams
        // object in place. Each then sets it back on the view so the new margins take effect.
        layoutParams = (RelativeLayout.LayoutParams) ltSearchInputClick.getLayoutParams();
        ltSearchInputClick.setOnClickListener(this);
        twSearchInputClick = (EditText) findViewById(R.id.tw_qrcode_search_input_click);
        //点击软键盘的‘完成’
        twSearchInputClick.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View view, int keyCode, KeyEvent keyEvent) {
                // The search runs only on ENTER key-down, so the key-up of the same press does not
                // start a second search.
                if (keyCode == KeyEvent.KEYCODE_ENTER && keyEvent.getAction() == KeyEvent.ACTION_DOWN) {
                    InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(twSearchInputClick.getWindowToken(), 0);
                    // The typed text becomes the name filter. An empty entry shows the placeholder
                    // label instead of the text.
                    cardName = twSearchInputClick.getText().toString();
                    if (cardName.equals("")) {
                        twCardeMsg.setText(getString(R.string.qingshurukaquanhao));
                    } else {
                        twCardeMsg.setText(cardName);
                    }
                    // Page 1 with isPullToRefresh set, so the result replaces the current list.
                    isPullToRefresh = true;
                    pageNO = 1;
                    getData();
                    setSearchClickUiHide();
                }
                // Returning false leaves the key event unconsumed, so the text field still gets
                // its normal key handling.
                return false;
            }
        });
        //toolbars中布局距离窗口的左右边界距离
        dp_45 = (int) getResources().getDimension(R.dimen.search_click);
        dp_10 = (int) getResources().getDimension(R.dimen.margin_top);
        dp_15 = (int) getResources().getDimension(R.dimen.left_and_right_border_margin);
        setFrefreshView();
    }

    @Override
    protected void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(this.getClass().getName());
        super.onResume();
        // Reloads page 1 each time the screen comes to the foreground, which includes the first
        // start after onCreate and every return from another screen.
        isPullToRefresh = true;
        pageNO = 1;
        getData();
        NBSAppInstrumentation.activityResumeEndIns();
    }

    private void setFrefreshView() {
        refreshMyListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {

            @Override
            public void onPullDownToRefresh(
                    PullToRefreshBase<ListView> refreshView) {

                // Pull-down clears the name filter and resets the search box margin, so it always
                // reloads the whole day from page 1.
                pageNO = 1;
                cardName = "";
                twCardeMsg.setText(getString(R.string.qingshurukaquanhao));
                layoutParams.setMargins(dp_45, dp_10, dp_10, 0);
                ltSearchInputClick.setLayoutParams(layoutParams);
                isPullToRefresh = true;
                // isDrageRefresh stops getData from showing the full loading overlay while the
                // pull view shows its own indicator. The handler resets it after every message.
                isDrageRefresh = true;
                getData();
            }

            @Override
            public void onPullUpToRefresh(
                    PullToRefreshBase<ListView> refreshView) {

                // Pull-up appends: with isPullToRefresh false, getDataSuccess adds the next page
                // to arrayList1.
                isPullToRefresh = false;
                isDrageRefresh = true;
                pageNO++;
                getData();
            }
        });
        //开始时隐藏加载错误显示
        loadingShow();
        // Until the first response arrives only the loading overlay is visible. The handler then
        // reveals the list or the failure panel.
        linearLoadFail.setVisibility(View.INVISIBLE);
        refreshMyListView.setVisibility(View.INVISIBLE);
    }

    /**
     * 进入码筒详情
     *
     * @param id
     */
    private void openQrCodeDetail(Integer id) {

        Intent intent = new Intent(context, StoreDetailActivity.class);
        intent.putExtra("id", id.toString());
        context.startActivity(intent);
    }

    /**
     * This handler is created during construction on the main thread, so handleMessage runs on the
     * UI thread. Every message first hides the overlay and ends the pull animation, whatever its
     * code.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            loadingHide();
            //停止刷新状态
            refreshMyListView.onRefreshComplete();
            switch (msg.what) {
                // Code 2 carries a page of results in msg.obj.
                case 2:
                    getDataSuccess(msg);
                    break;
                case 3:
                    loadingHide();
                    // A failure undoes a pull-up's increment. For example, if page 3 fails, pageNO
                    // drops to 2 and the next pull-up asks for page 3 again; page 1 stays 1.
                    if (pageNO > 1) pageNO--;
                    linearLoadFail.setVisibility(View.VISIBLE);
                    String failMsg = (String) msg.obj;
                    tvLoadFail.setText(failMsg);
                    // The list is emptied, and the failure panel shows the text carried in
                    // msg.obj.
                    arrayList1.clear();
                    if (adapter != null) {
                        adapter.notifyDataSetChanged();
                    }
                    refreshMyListView.setVisibility(View.VISIBLE);
                    break;

                case 6:
                    ConstraintUtils.showMessageCenter(context, "暂无数据");
                    arrayList1.clear();
                    if (adapter != null) {
                        adapter.notifyDataSetChanged();
                    }
                    tvLoadFail.setText("暂无数据");
                    linearLoadFail.setVisibility(View.VISIBLE);
                    break;
                case 4:
                    //更新列表
                    arrayList1.clear();
                    tvLoadFail.setText("暂无数据");
                    linearLoadFail.setVisibility(View.VISIBLE);
                    arrayList1.clear();
                    if (adapter != null) {
                        adapter.notifyDataSetChanged();
                    }
                    break;
                case 1000:
                    //提示信息
                    String failError = (String) msg.obj;
                    ConstraintUtils.showMessageCenter(MainCardActivity.this, failError);
                    break;
                case 1001:
                    //登陆失效NOLOGIN
                    LogoutUtils.logoutClearContent(MainCardActivity.this);
                    break;
                case 1002:
                    //操作失败
                    ConstraintUtils.showMessageCenter(MainCardActivity.this, "操作失败");
                    break;
                case 1003:
                    //接受后台配置信息
                    String entityMessageErr = (String) msg.obj;
                    ConstraintUtils.showMessageCenter(MainCardActivity.this, entityMessageErr);
                    break;
                case 1111:
                    // The same handler is passed on to LogoutUtils.logout.
                    LogoutUtils.logout(MainCardActivity.this, handler);
                    break;

                default:

            }
            // From here on, getData shows the loading overlay again unless a pull gesture sets
            // this flag first.
            isDrageRefresh = false;
        }
    };

    /**
     * 获取数据失败的数据
     *
     * @param msg
     */
    private void getDataFail(Message msg) {
        String failMessageUrl = (String) msg.obj;
        //失败
        ConstraintUtils.showMessageCenter(context, "" + failMessageUrl);
    }

    /**
     * 获取数据成功回调
     *
     * @param msg
     */
    private void getDataSuccess(Message msg) {
        linearLoadFail.setVisibility(View.INVISIBLE);
        refreshMyListView.setVisibility(View.VISIBLE);
        arrayList2 = (ArrayList<Store>) msg.obj;
        // For a non-empty page, a refresh or a first load builds a new adapter over arrayList1,
        // and any other page is appended with the same adapter notified. For example, a 20-row
        // page 1 followed by a 5-row pull-up page leaves 25 rows.
        if (arrayList2.size() > 0) {
            if (isPullToRefresh || adapter == null) {
                arrayList1.clear();
                arrayList1.addAll(arrayList2);
                isPullToRefresh = false;
                adapter = new CardAdapter(context, arrayList1);
                refreshableView.setAdapter(adapter);
            } else {
                arrayList1.addAll(arrayList2);
                adapter.notifyDataSetChanged();
                refreshableView.setAdapter(adapter);
            }

        } else if (arrayList2.size() <= 0) {
            // An empty page, at any page number, only shows a message.
            ConstraintUtils.showMessageCenter(context, "加载到最后一条");
        }
        linearLoadFail.setVisibility(View.INVISIBLE);
        refreshMyListView.setVisibility(View.VISIBLE);
    }

    private void getData() {
        // The full overlay appears for first loads, the arrows, searches and onResume, but not for
        // pull gestures, which set isDrageRefresh.
        if (!isDrageRefresh) {
            loadingShow();
        }
        HashMap<String, String> paramsMap = new HashMap<>();
        if (cardName != null) {
            paramsMap.put("name", cardName);
        }
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
        SimpleDateFormat timeFormat = new SimpleDateFormat("yyyy-MM-d HH:mm:ss");
        // Day string of selectTime in the device time zone; the range below is that whole day.
        String format = simpleDateFormat.format(selectTime);
        // Both bounds use the same day string, so the range runs from 00:00:00 through 23:59:59 of
        // that one day.
        String startTime = format + " 00:00:00";
        String endTime = format + " 23:59:59";
        paramsMap.put("startTime", startTime);
        paramsMap.put("endTime", endTime);
        // pageNO starts at 1, and every request asks for 20 rows per page.
        paramsMap.put("page.pageNO", pageNO.toString());

        paramsMap.put("page.everyPageCount", 20 + "");
        // A new CardService is built for each request, carrying the current handler, token and
        // role.
        cardService = new CardService(
                handler, token, role, this
        );
        cardService.getStoreCancleListUrl(paramsMap);
    }


    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v,this);
        switch (v.getId()) {
            case R.id.iw_back:
                finish();
                break;
            case R.id.iw_icon_back_row:
                // The back arrow moves one day earlier with no lower limit. Starting from today,
                // selectTime becomes time - DAY, and time - DAY + DAY < time is false, so the
                // label reads 昨天; a second press gives time - 2*DAY, and the label shows the
                // formatted date.
                selectTime = selectTime - DAY_MILLISECOND;
                //判断时间
                if (selectTime + DAY_MILLISECOND < time) {
                    twSelectCardTime.setText(dateFormat.format(selectTime));
                } else {
                    twSelectCardTime.setText("昨天");
                }

                // Any day change reloads from page 1, replaces the list and shows the overlay.
                isPullToRefresh = true;
                isDrageRefresh = false;
                pageNO = 1;
                getData();
                break;
            case R.id.iw_icon_go_row:
                // The arrow moves forward only while selectTime is before time, so it stops at
                // today. From time - 2*DAY it moves to time - DAY, which is not greater than time
                // - DAY, so the 昨天 branch is taken; one more press reaches time and shows 今天.
                if (selectTime < time) {
                    selectTime = selectTime + DAY_MILLISECOND;
                    if (selectTime > time - DAY_MILLISECOND) {
                        twSelectCardTime.setText("今天");
                    } else if (selectTime > time - DAY_MILLISECOND * 2 && selectTime <= time - DAY_MILLISECOND) {
                        twSelectCardTime.setText("昨天");
                    } else {
                        twSelectCardTime.setText(dateFormat.format(selectTime));
                    }
                    isPullToRefresh = true;
                    isDrageRefresh = false;
                    pageNO = 1;
                    getData();
                }
                break;
            case R.id.lt_search_input_click:
                setSearchClickUiShow();
                break;
            case R.id.tw_search_click:
                getCacalStatus();
                break;
            case R.id.tw_scan_qrcode://扫描二维码
                Intent intent = new Intent(this, CardScanActivity.class);
                startActivity(intent);
                break;
        }
        NBSActionInstrumentation.onClickEventExit();
    }

    /**
     * Cancels a search: the input is emptied, so cardName becomes an empty string. Then the
     * placeholder label comes back, the search UI is hidden and page 1 is reloaded.
     */
    private void getCacalStatus() {
        twCardeMsg.setText(getString(R.string.qingshurukaquanhao));
        twSearchInputClick.setText("");
        cardName = twSearchInputClick.getText().toString();
        setSearchClickUiHide();
        isPullToRefresh = true;
        pageNO = 1;
        getData();
    }

    /**
     * Widens the search box to the smaller dp_15 left margin, swaps the scan button for the search
     * button, refills the field with the current filter and opens the keyboard on it.
     */
    public void setSearchClickUiShow() {
        layoutParams.setMargins(dp_15, dp_10, dp_10, 0);
        ltSearchInputClick.setLayoutParams(layoutParams);
        twSearchClick.setVisibility(View.VISIBLE);
        twScanCard.setVisibility(View.INVISIBLE);
        twSearchInputClick.setVisibility(View.VISIBLE);
        twSearchInputClick.setText(cardName);
        twCardeMsg.setVisibility(View.GONE);
        twSearchInputClick.requestFocus();
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(twSearchInputClick, 0);
    }

    /**
     * Reverses setSearchClickUiShow: dp_45 left margin, field emptied and hidden, label and scan
     * button shown, keyboard closed. It clears the field's text but leaves cardName unchanged.
     */
    public void setSearchClickUiHide() {
        layoutParams.setMargins(dp_45, dp_10, dp_10, 0);
        ltSearchInputClick.setLayoutParams(layoutParams);
        twSearchInputClick.setText("");
        twSearchInputClick.setVisibility(View.GONE);
        twCardeMsg.setVisibility(View.VISIBLE);
        twSearchClick.setVisibility(View.INVISIBLE);
        twScanCard.setVisibility(View.VISIBLE);
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(twSearchInputClick.getWindowToken(), 0);
    }

    /**
     * Passes the image view to LoadingUtil and shows the overlay container. loadingHide only hides
     * the container and makes no LoadingUtil call.
     */
    public void loadingShow() {
        LoadingUtil.loadingShow(context, loadingImageView);
        ltLoadRefresh.setVisibility(View.VISIBLE);
    }

    public void loadingHide() {
        ltLoadRefresh.setVisibility(View.GONE);
    }

    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only records the key for instrumentation, then falls back to the default key handling.
        NBSActionInstrumentation.onKeyDownAction(keyCode, this.getClass().getName());
        return super.onKeyDown(keyCode, event);
    }

    /**
     * These lifecycle overrides only wrap the superclass calls with instrumentation calls.
     */
    @Override
    protected void onRestart() {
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
