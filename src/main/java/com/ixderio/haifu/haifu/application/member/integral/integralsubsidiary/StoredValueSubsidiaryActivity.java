/*
 * Shows one member's stored-value records as a paged list grouped under date headers, filtered by
 * transaction type and by time range, with a button that opens a store picker. Refresh gestures,
 * scrolling and filter changes set pageNo and call getData. getData builds the request from pageNo
 * and runs it on a worker thread, tagging the reply with a sequence number. The handler drops
 * stale replies, stops the loading indicators and passes the response to showMessage, which uses
 * getShowList to insert date headers and then either rebuilds the adapter over showList or appends
 * to it. pageNo, request, requestSeq and showList are the state these paths share.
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
import com.ixderio.haifu.haifu.application.member.integral.StoredValueDetailActivity;
import com.ixderio.haifu.haifu.application.store.SelectStoreActivity;
import com.ixderio.haifu.haifu.base.component.okhttp.global.Response;
import com.ixderio.haifu.haifu.base.component.utils.ConstraintUtils;
import com.ixderio.haifu.haifu.base.component.utils.InternetUtils;
import com.ixderio.haifu.haifu.base.component.utils.LoadingUtil;
import com.ixderio.haifu.haifu.base.component.utils.StringUtils;
import com.ixderio.haifu.haifu.base.component.wheelview.dialog.SelectDateDialog;
import com.ixderio.haifu.haifu.base.modle.common.ToolBar;
import com.ixderio.haifu.haifu.base.modle.member.integralsubsidiary.IntegralSubsidiaryRequest;
import com.ixderio.haifu.haifu.base.modle.member.integralsubsidiary.StoredSubsidiarySum;
import com.ixderio.haifu.haifu.base.modle.member.integralsubsidiary.StoredValueBean;
import com.ixderio.haifu.haifu.base.modle.member.integralsubsidiary.StoredValueResponse;
import com.ixderio.haifu.haifu.base.ui.activity.BasicActivity;
import com.ixderio.haifu.haifu.base.ui.popupwindow.top.PopUpWindow;
import com.ixderio.haifu.haifu.databinding.ActivityIntegralSubsidiaryBinding;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public class StoredValueSubsidiaryActivity extends BasicActivity implements View.OnClickListener {

    private ActivityIntegralSubsidiaryBinding bind;
    private IntegralSubsidiaryRequest request;
    /**
     * One-based number of the page last requested. Failed or offline loads of a later page step it
     * back by one.
     */
    private int pageNo = 1;
    private Context context;
    private MemberService service;
    private Response response;
    private StoredValueSubsidiaryAdapter adapter;
    private static final int REQUEST_STORENAME_CODE = 101;
    /**
     * Message code the worker thread sends with its result. The handler only processes the reply
     * when this matches.
     */
    private static final int GET_DATA = 102;
    private StoredValueResponse data;
    private PullToRefreshListView lwIntegralList;
    /**
     * The adapter holds this same list object, so appending here and calling notifyDataSetChanged
     * shows the new rows without building a new adapter.
     */
    private ArrayList<StoredSubsidiarySum> showList = new ArrayList<>();
    private ImageView loadingImageView;
    private LinearLayout ltLoadRefresh;
    private int id;
    /**
     * Incremented on each getData call. The worker sends back the value it was started with in
     * arg1, so only the newest request's reply is shown.
     */
    private int requestSeq;


    /**
     * This handler is created on the main thread, so handleMessage runs there. The worker thread
     * in getData passes its result in the GET_DATA message, and only this code touches the UI.
     */
    private Handler handler = new Handler() {

        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // A reply to a request that a newer one has replaced is dropped.
            if (msg.what == GET_DATA && msg.arg1 != requestSeq) {
                return;
            }
            hideAllLoad(false);
            if (msg.what == GET_DATA) {
                response = (Response) msg.obj;
                // Rolls back a failed later page so the next pull-up asks for it again: if page 3
                // fails, pageNo goes back to 2 and the next pull-up requests 3.
                if ((response == null || !response.isSuccess()) && pageNo > 1) {
                    pageNo--;
                }
                showMessage(response);
            }
        }

    };


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        bind = DataBindingUtil.setContentView(this, R.layout.activity_integral_subsidiary);
        context = this;
        service = new MemberService(context);
        // A missing extra gives -1, and that value is still sent as the member id.
        id = getIntent().getIntExtra("id", -1);
        request = new IntegralSubsidiaryRequest();
        request.setMemberId(id);
        // Each page asks for 20 records.
        request.setPageSize(20);

        bind.stRefreshLayout.setColorSchemeResources(R.color.themeColor, R.color.themeColor, R.color.themeColor, R.color.themeColor);
        bind.stRefreshLayout.setSize(SwipeRefreshLayout.LARGE);
        bind.stRefreshLayout.setProgressBackgroundColor(R.color.whiteColor);
        // The swipe layout is shown only in the empty or failed state (see setFail). Pulling it
        // reloads page 1 without the full-screen loading overlay.
        bind.stRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                pageNo = 1;
                getData(false);
            }
        });

        initView();
        initToolBar();
        initEvent();
        getData(true);
    }

    private void initView() {
        loadingImageView = (ImageView) findViewById(R.id.iv_loading);
        ltLoadRefresh = (LinearLayout) findViewById(R.id.lt_load_refresh);
        lwIntegralList=bind.lwIntegralList;
        // BOTH turns on pull-down, which reloads page 1, and pull-up, which loads the next page.
        bind.lwIntegralList.setMode(PullToRefreshBase.Mode.BOTH);
        bind.spinnertime.setOnClickListener(this);
        bind.twIntegralType.setOnClickListener(this);
        bind.twIntegralStatus.setOnClickListener(this);
    }

    private void initToolBar() {
        bind.setToolbar(new ToolBar(getResources().getString(R.string.chuzhimingxi)));
        Toolbar toobar = bind.toolBar.toolBar;
        if (toobar != null) {
            setSupportActionBar(toobar);
            toobar.setNavigationOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tw_integral_type:
                // Opens the store picker and tags its result with REQUEST_STORENAME_CODE.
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
     * 按类型筛选储值明细
     */
    private void showFilterPop(View v) {

        // The array order fixes the positions handled in onItemClick. Position 0 clears the
        // filter, and positions 1 to 3 send type 1 to 3.
        String[] texts = new String[]{
                getString(R.string.quanbuleixing),
                getString(R.string.chuzhi),
                getString(R.string.xiaofei),
                getString(R.string.tuikuan),

        };
        PopUpWindow popuInit = new PopUpWindow(context, texts, null, v);
        popuInit.showPopUpWindow(new PopUpWindow.OnitemClickListener() {

            @Override
            public void onItemClick(int position) {
                // Any filter choice starts again from page 1, so old pages are replaced rather
                // than appended to.
                pageNo = 1;
                switch (position) {
                    case 0:
                        // Gson leaves null fields out by default, so choosing "all" drops the type
                        // key from the JSON.
                        request.setType(null);
                        bind.twIntegralStatus.setText(getString(R.string.leixing));
                        break;
                    case 1:
                        request.setType(1);
                        bind.twIntegralStatus.setText(getString(R.string.chuzhi));
                        break;
                    case 2:
                        request.setType(2);
                        bind.twIntegralStatus.setText(getString(R.string.xiaofei));
                        break;
                    case 3:
                        request.setType(3);
                        bind.twIntegralStatus.setText(getString(R.string.tuikuan));
                        break;
                }
                getData(true);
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
                // Date header rows carry no record, so item1 is null for them and a tap does
                // nothing.
                StoredSubsidiarySum item = (StoredSubsidiarySum) parent.getItemAtPosition(position);
                StoredValueBean item1 = item.getItem();
                if (item1 != null) {
                    Intent intent = new Intent(context, StoredValueDetailActivity.class);
                    intent.putExtra("id", item1.getId());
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
                // getData reads pageNo when it is called, so this increment selects the page
                // that gets requested.
                pageNo++;
                getData(false);
            }
        });
    }


    /**
     * With b true the full-screen loading overlay is shown. With false it is hidden, because the
     * refresh gestures show their own spinner.
     */
    private void getData(boolean b) {
        if (b) {
            loadingShow();
        } else {
            loadingHide();
        }
        // Increments requestSeq and captures the new value so the worker thread reports which
        // request it answered.
        final int seq = ++requestSeq;
        // Offline is treated like a failed load: a later page is rolled back, and the failure view
        // shows the message.
        if (!InternetUtils.isNetworkConnected(context)) {
            if (pageNo > 1) {
                pageNo--;
            }
            setFail("网络未连接");
        } else {
            // The request is built here, so it uses pageNo as it stands when getData is called.
            request.setPageNumber(pageNo);
            // The request is turned into JSON on the calling thread, so later filter or page
            // changes do not alter a call already in flight.
            final String json = new Gson().toJson(request);
            new Thread(new Runnable() {
                @Override
                public void run() {
                    Response result = service.getStoredDetailList(json, StoredValueResponse.class);
                    // arg1 carries seq back to the handler, which compares it against requestSeq.
                    handler.obtainMessage(GET_DATA, seq, 0, result).sendToTarget();
                }
            }).start();
        }

    }

    /**
     * Page 1, or the first page with rows, replaces the list and builds a new adapter. Later pages
     * append to showList and notify that adapter. An empty later page only shows a toast and keeps the rows
     * already loaded. A null response changes nothing beyond the indicators already stopped.
     */
    private void showMessage(Response response) {
        if (response != null) {
            if (response.isSuccess()) {

                data = (StoredValueResponse) response.getData();
                if (data != null) {
                    ArrayList<StoredSubsidiarySum> temp = getShowList(data.getMemberStoredList());
                    // A successful reply hides the failure view and shows the list, even when no
                    // rows are added.
                    bind.stRefreshLayout.setVisibility(View.INVISIBLE);
                    bind.lwIntegralList.setVisibility(View.VISIBLE);
                    // An empty first page shows the failure view with the no-more-data text
                    // instead of an empty list.
                    if (pageNo == 1 && temp.size() == 0) {
                        showNoData();
                    } else {
                        if ((pageNo == 1 || adapter == null) && temp.size() != 0) {
                            showList.clear();
                            showList.addAll(temp);
                            adapter = new StoredValueSubsidiaryAdapter(context, showList);
                            lwIntegralList.setAdapter(adapter);
                        } else {
                            if (temp.size() == 0) {
                                // An empty later page still leaves pageNo advanced. If page 3
                                // comes back empty, pageNo stays 3 and the next pull-up asks for
                                // page 4.
                                ConstraintUtils.showMessageCenter(context, getString(R.string.zanwugengduoshuju));
                            } else {
                                showList.addAll(temp);
                                adapter.notifyDataSetChanged();
                            }
                        }
                    }
                }
            } else {
                // pageNo has already been rolled back in the handler. Here only the server's error
                // text is shown.
                ConstraintUtils.showMessageCenter(context, response.getErr_msg());
            }
        }
    }

    private void showNoData() {
        setFail(getString(R.string.zanwugengduoshuju));
    }

    /**
     * Shows the swipe layout with the message, hides the list, and stops all indicators. The
     * list's own spinner stops with a delay.
     */
    private void setFail(String message) {
        bind.stRefreshLayout.setVisibility(View.VISIBLE);
        bind.lwIntegralList.setVisibility(View.INVISIBLE);
        bind.tvLoadfail.setText(message);
        hideAllLoad(true);
    }


    /**
     * isDelay delays only the list's onRefreshComplete, by 1000 ms. The swipe spinner and the
     * overlay stop at once.
     */
    private void hideAllLoad(boolean isDelay) {
        if (isDelay) {
            lwIntegralList.postDelayed(new Runnable() {
                @Override
                public void run() {
                    lwIntegralList.onRefreshComplete();
                }
            }, 1000);
        } else {
            lwIntegralList.onRefreshComplete();
        }
        bind.stRefreshLayout.setRefreshing(false);
        loadingHide();
    }

    /**
     * Flattens records into rows and puts a date header before each record whose date string
     * differs from the previous record's. For example, dates A, A, B give header A, A1, A2, header
     * B, B1. Only neighbours are compared, so unsorted input repeats headers. A later page starts
     * from the date of the last row shown, so it adds no second header for that date. Empty or null
     * input gives an empty list.
     */
    private ArrayList<StoredSubsidiarySum> getShowList(ArrayList<StoredValueBean> tempList) {
        // Only for later pages, the seed is the formatted date of the last row already shown, so a
        // date that runs across a page boundary gets no second header. Page 1 replaces the list,
        // so it takes no seed.
        String time = pageNo > 1 && !this.showList.isEmpty() && this.showList.get(this.showList.size() - 1).getItem() != null
                ? StringUtils.getTimeForStringGang(this.showList.get(this.showList.size() - 1).getItem().getDateTime()) : "";
        // This local list shadows the field. this.showList above refers to the rows already on
        // screen.
        ArrayList<StoredSubsidiarySum> showList = new ArrayList<>();
        if (tempList != null && tempList.size() > 0) {
            for (int i = 0; i < tempList.size(); i++) {
                StoredValueBean b = tempList.get(i);
                // Headers compare the formatted date string, so records whose times format to the
                // same value share one header.
                String string = StringUtils.getTimeForStringGang(b.getDateTime());
                if (!time.equals(string)) {
                    StoredSubsidiarySum storedSubsidiarySum = new StoredSubsidiarySum();
                    storedSubsidiarySum.setTime(string);
                    showList.add(storedSubsidiarySum);
                    time = string;
                }
                StoredSubsidiarySum sum = new StoredSubsidiarySum();
                sum.setItem(b);
                showList.add(sum);
            }
        }
        return showList;
    }


    /**
     * Starts the loading animation on loadingImageView and makes the overlay container visible.
     */
    public void loadingShow() {
        LoadingUtil.loadingShow(context, loadingImageView);
        ltLoadRefresh.setVisibility(View.VISIBLE);
    }


    public void loadingHide() {
        // Hides only the overlay container.
        ltLoadRefresh.setVisibility(View.GONE);
    }


    private void setTime() {
        // Shared by every dialog callback to format the chosen range for the label.
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

        SelectDateDialog selectDateDialog = new SelectDateDialog(context);
        selectDateDialog.setOnClickListener(new SelectDateDialog.OnClickListener() {
            @Override
            public boolean onSure(int start_year, int start_month, int start_day, int start_hour, int end_year, int end_month, int end_day, int end_hour, long startTime, long endTime) {
                // An empty or reversed range leaves the current filter and list as they are and
                // only shows a toast.
                if (startTime >= endTime) {
                    ConstraintUtils.showMessageCenter(context, "开始时间应该小于结束时间");
                } else {
                    setCalendarTime(startTime, endTime, dateFormat, false);
                }
                return false;
            }

            @Override
            public boolean onCancel() {
                // Cancel clears both time filters and resets the label.
                setCalendarTime(null, null, dateFormat, true);
                return false;
            }

            @Override
            public boolean onThreeDay(long threeDayAgoStart, long threeDayAgoEnd) {

                setCalendarTime(threeDayAgoStart, threeDayAgoEnd, dateFormat, false);
                return false;
            }

            @Override
            public boolean onSevenDay(long weekAgo, long weekEnd) {

                setCalendarTime(weekAgo, weekEnd, dateFormat, false);
                return false;
            }

            @Override
            public boolean onOneMonth(long lastMonth, long monthEnd) {
                setCalendarTime(lastMonth, monthEnd, dateFormat, false);
                return false;
            }
        });


        // beginTime is now and endTime is 24 hours earlier, so the dialog opens on a range from
        // yesterday to today. The pattern splits into year, month, day and hour. Only the first
        // three are passed, and the month has 1 subtracted, so "03" becomes 2.
        SimpleDateFormat timeEnd = new SimpleDateFormat("yyyy-MM-dd-HH");
        Date beginTime = new Date(System.currentTimeMillis());
        Date endTime = new Date(System.currentTimeMillis() - 24 * 3600 * 1000);
        String format = timeEnd.format(beginTime);
        String dec = timeEnd.format(endTime);
        String[] beginTimes = format.split("-");
        String[] decTimes = dec.split("-");
        selectDateDialog.show(Integer.parseInt(decTimes[0]), Integer.parseInt(decTimes[1]) - 1, Integer.parseInt(decTimes[2]),
                Integer.parseInt(beginTimes[0]), Integer.parseInt(beginTimes[1]) - 1, Integer.parseInt(beginTimes[2]));
    }

    /**
     * Updates the time label, stores the range in the request, and reloads from page 1. When
     * isCancel is true, startTime and endTime are null and are never formatted.
     */
    private void setCalendarTime(Long startTime, Long endTime, SimpleDateFormat dateFormat, boolean isCancel) {
        if (isCancel) {
            bind.spinnertime.setTextSize(16);
            bind.spinnertime.setText("时间");
        } else {
            String begin = dateFormat.format(startTime);
            String end = dateFormat.format(endTime);
            bind.spinnertime.setTextSize(10);
            // The range is shown on two lines in a smaller font: start, a line break, then end.
            bind.spinnertime.setText(begin + "\n");
            bind.spinnertime.append(end);
        }
        // The request gets the raw long values as strings, not the formatted label text. Null
        // clears the filter.
        request.setStartTime(startTime == null ? null : String.valueOf(startTime));
        request.setEndTime(endTime == null ? null : String.valueOf(endTime));
        pageNo = 1;
        getData(true);
    }
}
