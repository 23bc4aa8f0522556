/*
 * Shows a member's points history as a paged, date-grouped list with store, type and time-range
 * filters. Every filter change, swipe or pull-down resets pageNo to 1 and calls getData, while
 * pull-up advances pageNo first. getData serialises the shared request and fetches on a worker
 * thread, which hands the result to the main-thread handler. The handler drops stale responses by
 * comparing load numbers, then showMessage either replaces or extends showList, which the adapter
 * reads directly. A missing network or an empty first page swaps the list for a message view.
 */
package com.ixderio.haifu.haifu.application.member.integral.integralsubsidiary;

import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.google.gson.Gson;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.ixderio.haifu.haifu.R;
import com.ixderio.haifu.haifu.application.member.MemberService;
import com.ixderio.haifu.haifu.application.member.integral.IntegralDetailActivity;
import com.ixderio.haifu.haifu.application.store.SelectStoreActivity;
import com.ixderio.haifu.haifu.base.component.okhttp.global.Response;
import com.ixderio.haifu.haifu.base.component.utils.ConstraintUtils;
import com.ixderio.haifu.haifu.base.component.utils.InternetUtils;
import com.ixderio.haifu.haifu.base.component.utils.LoadingUtil;
import com.ixderio.haifu.haifu.base.component.utils.MyInfoUtils;
import com.ixderio.haifu.haifu.base.component.utils.StringUtils;
import com.ixderio.haifu.haifu.base.component.wheelview.dialog.SelectDateDialog;
import com.ixderio.haifu.haifu.base.modle.common.ToolBar;
import com.ixderio.haifu.haifu.base.modle.member.integralsubsidiary.IntegralSubsidiaryBean;
import com.ixderio.haifu.haifu.base.modle.member.integralsubsidiary.IntegralSubsidiaryRequest;
import com.ixderio.haifu.haifu.base.modle.member.integralsubsidiary.IntegralSubsidiaryResponse;
import com.ixderio.haifu.haifu.base.modle.member.integralsubsidiary.IntegralSubsidiarySum;
import com.ixderio.haifu.haifu.base.ui.activity.BasicActivity;
import com.ixderio.haifu.haifu.base.ui.popupwindow.top.PopUpWindow;
import com.ixderio.haifu.haifu.databinding.ActivityIntegralSubsidiaryBinding;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

/**
 * DESC:积分明细
 */
public class IntegralSubsidiaryActivity extends BasicActivity implements View.OnClickListener {
    //待获取数据消息码
    private static final int GET_DATA = 102;
    private ImageView loadingImageView;
    private PullToRefreshListView lwIntegralList; //可刷新的List
    /**
     * Overlay container shown by loadingShow only for loads started with getData(true).
     */
    private LinearLayout ltLoadRefresh;
    private MemberService service; //会员服务
    private IntegralSubsidiaryRequest request;// 积分明细请求
    /**
     * Last response the handler accepted, whether or not it succeeded.
     */
    private Response integralSubsidiary;
    /**
     * Incremented by every getData call. A response carries the value current at its request, and
     * the handler ignores it once a newer load has started, so a slow earlier page cannot
     * overwrite the results of a newer filter.
     */
    private int loadSeq; //最近一次加载的序号
    /**
     * One-based page number sent with each request. Pull-up raises it before loading, and it is
     * lowered again when that load finds no network or fails.
     */
    private int pageNo = 1; //当前页码
    /**
     * Read from the shared preferences key "type", or -1 when absent. Only 0 reveals the store
     * filter.
     */
    private Integer role;//身份
    /**
     * Taken from the intent extra "id", or -1 when absent, and sent as memberId in every request.
     */
    private Integer id;//会员id
    private IntegralSubsidiaryAdapter adapter;
    private static final int REQUEST_STORENAME_CODE = 101;
    /**
     * Interleaved date-header and entry rows. The adapter holds this same list, so it must be
     * changed in place rather than replaced.
     */
    private ArrayList<IntegralSubsidiarySum> showList = new ArrayList<IntegralSubsidiarySum>();
    private ActivityIntegralSubsidiaryBinding bind;
    private Context context;
    /**
     * Built during construction on the main thread, so handleMessage runs there and may update
     * views.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Stale results are discarded without touching the loading indicators, because the
            // newer load still owns them.
            if (msg.what == GET_DATA && msg.arg1 != loadSeq) return;
            // Ends the pull and swipe spinners and hides the overlay before rendering.
            hideAllLoad(false);
            switch (msg.what) {
                case GET_DATA:
                    integralSubsidiary = (Response) msg.obj;
                    showMessage(integralSubsidiary);
                    break;
            }
        }
    };
    /**
     * Payload of the last successful response.
     */
    private IntegralSubsidiaryResponse data;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        bind = DataBindingUtil.setContentView(this, R.layout.activity_integral_subsidiary);
        context = this;
        role = MyInfoUtils.getInstance(context).getMySharedPreferences().getInt("type",-1);
        id = getIntent().getIntExtra("id",-1);
        service = new MemberService(context);
        request = new IntegralSubsidiaryRequest();
        // The member stays fixed for the activity's life; the page number is set anew on each
        // load.
        request.setMemberId(id);
        request.setPageSize(20);
        bind.stRefreshLayout.setColorSchemeResources(R.color.themeColor, R.color.themeColor, R.color.themeColor, R.color.themeColor);
        bind.stRefreshLayout.setSize(SwipeRefreshLayout.LARGE);
        bind.stRefreshLayout.setProgressBackgroundColor(R.color.whiteColor);
        // Swiping the message view reloads page 1 without the full-screen overlay.
        bind.stRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                pageNo = 1;
                getData(false);
            }
        });
        // initEvent uses the list view assigned in initView, and getData(true) comes last because
        // loadingShow needs the overlay views found there.
        initView();
        initToolBar();
        initEvent();
        getData(true);
    }


    private void initView() {
        if (role==0){
            bind.twStoreLine.setVisibility(View.VISIBLE);
            bind.ltStore.setVisibility(View.VISIBLE);
        }
        loadingImageView = (ImageView) findViewById(R.id.iv_loading);
        ltLoadRefresh = (LinearLayout) findViewById(R.id.lt_load_refresh);
        lwIntegralList = bind.lwIntegralList;
        // BOTH enables pull-down, which reloads page 1, and pull-up, which loads the next page;
        // both are handled in initEvent.
        lwIntegralList.setMode(PullToRefreshBase.Mode.BOTH);
        bind.spinnertime.setOnClickListener(this);
        bind.twIntegralType.setOnClickListener(this);
        bind.twIntegralStatus.setOnClickListener(this);
    }

    private void initToolBar() {
        bind.setToolbar(new ToolBar(getResources().getString(R.string.jifenmingxi)));
        Toolbar toolbar = bind.toolBar.toolBar;
        if (toolbar != null) {
            setSupportActionBar(toolbar);
            toolbar.setNavigationOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    finish();
                }
            });
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tw_integral_type:
                // The store picker reports back through onActivityResult under
                // REQUEST_STORENAME_CODE.
                Intent intent = new Intent(context, SelectStoreActivity.class);
                startActivityForResult(intent, REQUEST_STORENAME_CODE);
                break;
            case R.id.tw_integral_status:
                showFilterPop(bind.twIntegralStatus);
                break;
            case R.id.spinnertime:
                setTime();
                break;
        }
    }

    /**
     * 显示筛选框
     */
    private void showFilterPop(View view) {
        // Array order sets the position passed to onItemClick: position 0 clears the type and
        // positions 1 to 4 send that same number as the type.
        String[] items = {getString(R.string.quanbuleixing),getString(R.string.xiaofei), getString(R.string.duihuan), getString(R.string.tuikuan),getString(R.string.chuzhi)};
        PopUpWindow popUpWindow = new PopUpWindow(context, items, null, view);
        popUpWindow.showPopUpWindow(new PopUpWindow.OnitemClickListener() {
            @Override
            public void onItemClick(int position) {
                pageNo = 1;
                switch (position) {
                    case 0:
                        // A null type removes the filter, and the label goes back to its generic
                        // text.
                        request.setType(null);
                        bind.twIntegralStatus.setText(getString(R.string.leixing));
                        break;
                    case 1:
                        request.setType(1);
                        bind.twIntegralStatus.setText(getString(R.string.xiaofei));
                        break;
                    case 2:
                        request.setType(2);
                        bind.twIntegralStatus.setText(getString(R.string.duihuan));
                        break;
                    case 3:
                        request.setType(3);
                        bind.twIntegralStatus.setText(getString(R.string.tuikuan));
                        break;
                    case 4:
                        request.setType(4);
                        bind.twIntegralStatus.setText(getString(R.string.chuzhi));
                        break;
                }
                getData(true);//刷新数据
            }

            @Override
            public void onshowLocation(PopupWindow popupWindow) {

            }
        });
    }

    private void initEvent() {
        lwIntegralList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Header rows carry only a time, so getItem is null and a click on them does
                // nothing.
                IntegralSubsidiaryBean item = ((IntegralSubsidiarySum) parent.getItemAtPosition(position)).getItem();
                //不是标题就跳转
                if (item != null) {
                    Intent intent = new Intent(context, IntegralDetailActivity.class);
                    intent.putExtra("id", item.getId());
                    startActivity(intent);
                }
            }
        });


        lwIntegralList.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                pageNo = 1;
                getData(false);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Raised before the request; getData or showMessage lowers it again if this page
                // cannot be loaded.
                pageNo++;
                getData(false);
            }
        });
    }


    /**
     * isFrist true shows the full-screen overlay for the first load and filter changes; false
     * hides it because pull and swipe gestures show their own spinner.
     */
    private void getData(final boolean isFrist) {
        if (isFrist)
            loadingShow();
        else
            loadingHide();
        // Taken before the network check, so even a load that fails offline makes any response
        // still in flight be ignored.
        final int seq = ++loadSeq;
        if (!InternetUtils.isNetworkConnected(context)) {
            // Undoes a pull-up increment: an offline request for page 3 leaves pageNo at 2, so the
            // next pull-up asks for page 3 again.
            if (pageNo > 1) pageNo--;
            setFail("网络未连接");
        } else {
            request.setPageNumber(pageNo);
            final String json = new Gson().toJson(request);
            new Thread(new Runnable() {
                @Override
                public void run() {
                    // The request is serialised before the thread starts. The response is
                    // passed to the handler together with its load number.
                    Response result = service.getscoreDetailList(json, IntegralSubsidiaryResponse.class);
                    // arg1 carries this load's number for the handler to compare against loadSeq.
                    handler.obtainMessage(GET_DATA, seq, 0, result).sendToTarget();
                }
            }).start();
        }

    }

    private void showMessage(final Response data) {
        // A null or failed response on a later page undoes the pull-up increment; on page 1 there
        // is nothing to undo.
        if ((data == null || !data.isSuccess()) && pageNo > 1) pageNo--;
        if (data != null) {
            if (data.isSuccess()) {
                this.data=(IntegralSubsidiaryResponse) data.getData();
                if (this.data!=null){
                    // getShowList reads pageNo and the current showList to decide whether the
                    // first new row needs a date header, so it must run before showList changes.
                    ArrayList<IntegralSubsidiarySum> itemList = this.getShowList(this.data.getMemberScoreInfoList());
                    // The swipe layout holds the message view, which is hidden once data arrives.
                    bind.stRefreshLayout.setVisibility(View.INVISIBLE);
                    bind.lwIntegralList.setVisibility(View.VISIBLE);
                    // An empty page 1 shows the no-data message. A non-empty page 1, or the first
                    // page with rows, replaces the list and attaches a new adapter. Later pages
                    // append to the same list.
                    if (pageNo == 1 && itemList.size() == 0)
                        showNoData();
                    else if ((pageNo == 1 || adapter == null) && itemList.size() != 0) {
                        showList.clear();
                        showList.addAll(itemList);
                        adapter = new IntegralSubsidiaryAdapter(context, showList);
                        lwIntegralList.setAdapter(adapter);
                    } else {
                        // A later page with no rows only shows a toast, keeping both the list and
                        // pageNo.
                        if (itemList.size() == 0)
                            ConstraintUtils.showMessageCenter(context, getString(R.string.zanwugengduoshuju));
                        else {
                            // The new rows go into the list the adapter already shares, so a
                            // notify is enough.
                            showList.addAll(itemList);
                            adapter.notifyDataSetChanged();
                        }

                    }
                }
            } else
                ConstraintUtils.showMessageCenter(context, data.getErr_msg());
        }
    }

    /**
     * 显示没有数据
     */
    private void showNoData() {
        setFail(getString(R.string.zanwugengduoshuju));
    }

    /**
     * 隐藏刷新,显示错误图片
     */
    private void setFail(String text) {
        // Shows the message view in place of the list and writes the given text into it.
        bind.stRefreshLayout.setVisibility(View.VISIBLE);
        bind.lwIntegralList.setVisibility(View.INVISIBLE);
        bind.tvLoadfail.setText(text);
        hideAllLoad(true);
    }

    private void hideAllLoad(boolean showMessage) {
        if (showMessage) {
            // When a message is shown, ending the pull animation waits 1000 ms; otherwise it ends
            // at once.
            lwIntegralList.postDelayed(new Runnable() {
                @Override
                public void run() {
                    lwIntegralList.onRefreshComplete();
                }
            }, 1000);
        } else
            lwIntegralList.onRefreshComplete();

        bind.stRefreshLayout.setRefreshing(false);
        loadingHide();
    }

    /**
     * 获取显示数据
     */
    private ArrayList<IntegralSubsidiarySum> getShowList(ArrayList<IntegralSubsidiaryBean> list) {
        String key = pageNo > 1 && !this.showList.isEmpty() && this.showList.get(this.showList.size() - 1).getItem() != null
                ? StringUtils.getTimeForStringGang(Long.valueOf(this.showList.get(this.showList.size() - 1).getItem().getCreateTime())) : "";
        // Local list, distinct from the showList field that is read above.
        ArrayList<IntegralSubsidiarySum> showList = new ArrayList<IntegralSubsidiarySum>();
        if (list != null && list.size() > 0) {
            for (int i = 0; i < list.size(); i++) {
                IntegralSubsidiaryBean item = list.get(i);
                String yyyyMMdd = StringUtils.getTimeForStringGang(Long.valueOf(item.getCreateTime()));
                if (!key.equals(yyyyMMdd)) {
                    IntegralSubsidiarySum integralSubsidiarySum = new IntegralSubsidiarySum();
                    integralSubsidiarySum.setTime(yyyyMMdd);
                    showList.add(integralSubsidiarySum);
                    key = yyyyMMdd;
                }
                IntegralSubsidiarySum integralSubsidiarySum = new IntegralSubsidiarySum();
                integralSubsidiarySum.setItem(item);
                showList.add(integralSubsidiarySum);
            }
        }

        return showList;
    }


    /**
     * 加载刷新显示
     */
    public void loadingShow() {
        LoadingUtil.loadingShow(context, loadingImageView);
        ltLoadRefresh.setVisibility(View.VISIBLE);
    }

    /**
     * 加载刷新隐藏
     */
    public void loadingHide() {
        ltLoadRefresh.setVisibility(View.GONE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A null result intent, for example when the picker is closed without a choice, leaves the
        // filter unchanged.
        if (data != null) {
            if (requestCode == REQUEST_STORENAME_CODE) {
                String storeName = data.getStringExtra("storeName");
                int storeId = data.getIntExtra("storeId", -1);
                String subSequenceString;
                // Names shorter than 5 characters are shown whole; longer ones are cut to the
                // first 4 characters plus "...", so a 7-character name shows 4.
                if (storeName.length() < 5) {
                    bind.twIntegralType.setText(storeName);
                } else {
                    subSequenceString = storeName.substring(0, 4) + "...";
                    bind.twIntegralType.setText(subSequenceString);
                }
                pageNo = 1;
                // A storeId of -1, which is also the value when the extra is missing, replaces the
                // label set above with the generic store text and clears the store filter.
                if (storeId == -1) {
                    bind.twIntegralType.setText(getString(R.string.mendian));
                    request.setRegisterStoreId(null);
                } else {
                    request.setRegisterStoreId(storeId);
                }
                getData(true);
            }
        }
    }

    /**
     * 设置时间
     *
     */
    private void setTime() {
        // 时间选择器
        final SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

        SelectDateDialog selectDateDialog = new SelectDateDialog(context);
        selectDateDialog.setOnClickListener(new SelectDateDialog.OnClickListener() {
            @Override
            public boolean onSure(int year1, int month1, int day1, int year2, int month2, int day2, int hour, int min, long yesterday, long date) {
                // An equal or reversed range is rejected with a toast, and the request stays
                // unchanged.
                if (yesterday >= date)
                    ConstraintUtils.showMessageCenter(context, "开始时间应该小于结束时间");
                else
                    setCalendarTime(yesterday, date, sdf, false);
                return false;
            }

            @Override
            public boolean onCancel() {
                // Cancel clears both time bounds and restores the plain label.
                setCalendarTime(null, null, sdf, true);
                return false;
            }

            @Override
            public boolean onThreeDay(long yesterday, long date) {
                // Preset ranges go straight to the request without the order check.
                setCalendarTime(yesterday, date, sdf, false);
                return false;
            }

            @Override
            public boolean onSevenDay(long yesterday, long date) {
                setCalendarTime(yesterday, date, sdf, false);
                return false;
            }

            @Override
            public boolean onOneMonth(long yesterday, long date) {
                setCalendarTime(yesterday, date, sdf, false);
                return false;
            }
        });
        final SimpleDateFormat sdf2 = new SimpleDateFormat("yyyy-MM-dd-HH");

        Date date = new Date(System.currentTimeMillis());
        // 24 * 60 * 1000 * 60 is 86,400,000 ms, one day before now.
        Date date2 = new Date(System.currentTimeMillis() - 24 * 60 * 1000 * 60);
        //截图获得日期
        String nowDate = sdf2.format(date);
        String yesterDay = sdf2.format(date2);
        // Splitting "yyyy-MM-dd-HH" on "-" gives year, month, day and hour; the hour is unused,
        // and the month is turned from 1-based to 0-based by subtracting 1 below.
        String[] split1 = nowDate.split("-");
        String[] split2 = yesterDay.split("-");
        // The dialog opens preset to the range from yesterday to today.
        selectDateDialog.show(Integer.parseInt(split2[0]), Integer.parseInt(split2[1]) - 1, Integer.parseInt(split2[2]),
                Integer.parseInt(split1[0]), Integer.parseInt(split1[1]) - 1, Integer.parseInt(split1[2]));
    }

    /**
     * 设置时间
     *
     * @param yesterday
     * @param date
     * @param sdf
     */
    private void setCalendarTime(Long yesterday, Long date, SimpleDateFormat sdf, boolean isCancel) {
        String yesterday1;
        String date1;
        if (isCancel) {
            bind.spinnertime.setTextSize(16);
            bind.spinnertime.setText("时间");
        } else {
            // DateFormat.format accepts the Long as a millisecond count.
            yesterday1 = sdf.format(yesterday);
            date1 = sdf.format(date);
            bind.spinnertime.setTextSize(10);
            bind.spinnertime.setText(yesterday1 + "\n");
            bind.spinnertime.append(date1);
        }
        // A null bound, which is the cancel case, clears that side of the filter.
        request.setStartTime(yesterday == null ? null : yesterday + "");
        request.setEndTime(date == null ? null : date + "");
        pageNo = 1;
        getData(true);
    }

}
