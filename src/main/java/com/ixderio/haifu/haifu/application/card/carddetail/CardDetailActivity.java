/*
 * Shows one coupon, fetched by the card number passed in the launching Intent, and lets the user
 * redeem it with an optional note. getData asks a CardService, built with this activity's Handler,
 * to look the card up; results come back as Messages and are applied on the main thread. Code 2
 * renders the JSON through setData, 3 and 7 show the failure panel, and 6 triggers a refetch whose
 * result then also switches the page to its redeemed look. The flags fresh, updateMessage and show
 * are shared between the swipe-refresh listener, the click handler and the Handler, which clears
 * the loaders after each reply.
 */
package com.ixderio.haifu.haifu.application.card.carddetail;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.Toolbar;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixderio.haifu.haifu.R;
import com.ixderio.haifu.haifu.application.card.service.CardService;
import com.ixderio.haifu.haifu.base.component.utils.LoadingUtil;
import com.ixderio.haifu.haifu.base.component.utils.MyInfoUtils;
import com.ixderio.haifu.haifu.base.ui.activity.BasicActivity;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.TreeMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

@NBSInstrumented
public class CardDetailActivity extends BasicActivity implements View.OnClickListener {

    /**
     * Assigned by nothing in this class; the tracing agent's calls in onCreate and the lifecycle
     * methods use static methods instead.
     */
    public NBSTraceUnit _nbs_trace;
    private LinearLayout ltLoadRefresh;
    private ImageView loadingImageView;
    private LinearLayout linearLoadFail;
    private TextView twLoadFail;
    //下拉刷新
    private SwipeRefreshLayout refreshLayout;
    //刷新标志
    private Boolean fresh = false;
    private CardService cardService;
    //传来的卡号
    private String cardNumber;
    private TextView twCardStatus;
    private TextView twCardNum;
    private TextView twCardTitle;
    private TextView twCardTime;
    private TextView twCardMore;
    private TextView twCardMessage;
    private TextView twCardNeedNote;
    private TextView twCardTimeCut;
    private TextView twCardNote;
    private TextView twCardTimeMessage;
    private Button okButton;
    private LinearLayout ltView1;
    private LinearLayout ltView2;
    private LinearLayout ltView3;

    private String token;
    private int role;
    /**
     * Once set by a code 6 message it never goes back to false, so every later successful result
     * (code 2) also gets the redeemed layout from updateCardDetail.
     */
    private boolean updateMessage = false;
    /**
     * The last successful result; getJsonString reads from it, so it must be assigned by setData
     * before any getJsonString call.
     */
    private JSONObject data;
    /**
     * Scratch value written only inside getTimeString while it builds the text for a day that
     * breaks a run.
     */
    private String timeCut;
    /**
     * Filled from cancelTime in setData and shown by updateCardDetail in place of the validity
     * period; it stays empty if the server never sent a cancel time.
     */
    private String cancleTimeText = "";
    //展开更多信息标志位
    private boolean show = false;
    /**
     * Created with the no-argument constructor during field initialisation, so it is bound to the
     * main thread's Looper and handleMessage may touch views directly.
     */
    private Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what){
                // Returning here, instead of breaking, keeps the loader visible because the new
                // request started by getData will reach this Handler again.
                case 6:
                    getData();
                    updateMessage = true;
                    return;
                case 2:
                    setData(msg.obj);
                    // Applied after setData because setData would otherwise overwrite the status
                    // text, button and time label with the freshly loaded values.
                    if (updateMessage){
                        updateCardDetail();
                    }
                    break;
                case 3:
                    getFailed(msg.obj);
                    break;
                case 7:
                    getFailed(msg.obj);
                    break;
            }
            // This runs after every message except 6, whose refetch keeps its loader until the result
            // arrives, so both the full-screen loader and the swipe spinner stop, and fresh is cleared
            // before the next getData.
            loadingHide();
            fresh = false;
            refreshLayout.setRefreshing(false);
        }
    };


    /**
     * 更新消券后页面
     */
    private void updateCardDetail(){
        // Switches the page to its redeemed look: status text and colour, a disabled grey button,
        // and the time row relabelled to show cancleTimeText instead of the validity dates.
        twCardStatus.setTextColor(getResources().getColor(R.color.card_status_disable_color));
        twCardStatus.setText("核销成功");

        okButton.setBackgroundResource(R.drawable.back_forbid_button);
        okButton.setGravity(Gravity.CENTER);
        okButton.setEnabled(false);
        okButton.setText("已核销");
        twCardTimeMessage.setText("核销时间:");
        twCardTime.setText(cancleTimeText);
        twCardNote.setFocusable(false);
        twCardNote.setClickable(false);
    }
    //加载失败
    private void getFailed(Object obj){
        // The failure panel lives outside the refresh layout; a null message keeps whatever
        // failure text was shown before.
        refreshLayout.setVisibility(View.VISIBLE);
        linearLoadFail.setVisibility(View.VISIBLE);
        if (obj!=null){
            twLoadFail.setText(obj.toString());
        }
    }


    //设置结果
    private void setData(Object result){
        // Each field is only written when its key is present and non-null, so a key missing from a
        // reply leaves the previous value on screen.
        refreshLayout.setVisibility(View.INVISIBLE);
        linearLoadFail.setVisibility(View.INVISIBLE);
        data = (JSONObject) result;
        try {
           //更新核销状态
            if (!data.isNull("canConsume")){
                // Only 0 (pending) and 1 (redeemed) change the status; any other number leaves the
                // status text as it was.
                Integer isCanNumber = data.getInt("canConsume");
                if (isCanNumber == 0){
                    twCardStatus.setText("待核销");
                    twCardStatus.setTextColor(getResources().getColor(R.color.card_status_able_color));
                }else if (isCanNumber == 1){
                    twCardStatus.setTextColor(getResources().getColor(R.color.card_status_disable_color));
                    twCardStatus.setText("核销成功");
                }
            }
            //更新券码
            twCardNum.setText(cardNumber);
            //更新有效时间
            if (!data.isNull("beginTime")&&!data.isNull("endTime")){
                // Keeps only the part before the first space and turns dashes into dots, so a
                // value shaped like yyyy-MM-dd HH:mm:ss shows as yyyy.MM.dd, with the two ends
                // joined by a full-width dash.
                String beginString =data.getString("beginTime").split(" ")[0];
                String endString =data.getString("endTime").split(" ")[0];
                String timeString = beginString.replace("-",".")+"－"+endString.replace("-",".");
                twCardTime.setText(timeString);
            }
            //更新title
            if (!data.isNull("title")){
                String title = data.getString("title");
                twCardTitle.setText(title);
            }
            //更新核销时间
            if (!data.isNull("cancelTime")){
                cancleTimeText = data.getString("cancelTime");
            }
            //更新使用说明
            String haveOrNotOtherDes = "";
            // If canUseWithOtherDiscount is absent, the sharing text stays empty.
            if (data.isNull("canUseWithOtherDiscount")){
                haveOrNotOtherDes = "";
            }else if (data.getInt("canUseWithOtherDiscount") == 0){
                haveOrNotOtherDes = "可与其他优惠共享";
            }else {
                haveOrNotOtherDes = "不可与其他优惠共享";
            }

            if (!data.isNull("description")){
                String description = data.getString("description");
                // The sharing line is appended only when a description exists; without one, the
                // description view is not touched.
                twCardMessage.setText(description+"\n"+haveOrNotOtherDes);
            }
            //更新需要说明
            if (!data.isNull("codeType")){
                Integer codeType = data.getInt("codeType");
                String needNoteText = "";
                DecimalFormat df = new DecimalFormat("######0.00");
                 // A codeType outside 1 to 5 matches no case and leaves needNoteText empty, so the
                 // note view is cleared.
                 switch (codeType){
                    case 1 :
                        //默认详情
                        needNoteText = getJsonString("defaultDetail");
                        break;
                    case 2 :
                        //礼品
                        needNoteText = getJsonString("gift");
                        break;
                    case 3 :
                        //按折扣
                        if (!data.isNull("discount")){
                            Integer discount = data.getInt("discount");
                            // The server value is subtracted from 100 and divided by 10.0; for
                            // example discount 15 gives 85 / 10.0 = 8.5, shown as "8.5折", and 20
                            // gives "8.0折".
                            needNoteText = Double.valueOf((100-discount)/10.0).toString()+"折";
                        }
                        break;
                    case 4 :
                        //代金券
                        int reduceCost = getJsonString("reduceCost").isEmpty() ? 0 : Integer.parseInt(getJsonString("reduceCost"));
                        needNoteText ="价值"+df.format((double)reduceCost/100) +"元代金券一张";
                        int leastCost = getJsonString("leastCost").isEmpty() ? 0 : Integer.parseInt(getJsonString("leastCost"));
                        // leastCost / 100 > 0.1 holds only for 11 or more, so 10000 adds
                        // "，消费满100.00元可用" while 0 or 10 give "no threshold".
                        if ((double)leastCost/100>0.1){
                            leastCost = Integer.parseInt(getJsonString("leastCost"));
                            needNoteText += "，消费满" +df.format((double)leastCost/100)+"元可用";
                        }else {
                            needNoteText+="，无门槛使用";
                        }
                        break;
                     case 5 :
                         //团购
                         needNoteText = getJsonString("dealDetail");
                        break;
                }
                twCardNeedNote.setText(needNoteText);
            }
            //使用时间段
            if (!data.isNull("timeInfoLists")){
                JSONArray timeList=data.getJSONArray("timeInfoLists");
                TreeMap<String, String> timeMap= new TreeMap<String, String>();
                HashMap<String,String> week = new HashMap<String, String>();
                week.put("MONDAY","周一");
                week.put("TUESDAY","周二");
                week.put("WEDNESDAY","周三");
                week.put("THURSDAY","周四");
                week.put("FRIDAY","周五");
                week.put("SATURDAY","周六");
                week.put("SUNDAY","周日");
                //装进timemap
                int len =  timeList.length();
                for (int i=0;i<len;i++){
                    // Each entry's timeType is looked up in the week table and its times are
                    // gathered as " start-end"; if both times are missing the text stays a single
                    // space, which getTimeString later shows as all-day.
                    JSONObject jsonData = (JSONObject)timeList.get(i);
                    String weekString = "";
                    if (!jsonData.isNull("timeType")){
                        weekString = jsonData.getString("timeType");
                    }
                    String timeString = " ";
                    if (!jsonData.isNull("startTime")){
                        timeString =  timeString+jsonData.getString("startTime")+"-";
                    }
                    if (!jsonData.isNull("endTime")){
                        timeString =  timeString+jsonData.getString("endTime");
                    }
                    //有相关的星期
                    if (!weekString.isEmpty()&&timeMap.containsKey(week.get(weekString))){
                        timeMap.put(week.get(weekString),timeMap.get(week.get(weekString))+"、"+timeString);
                    }
                    //还没有相关的星期
                    else if (!weekString.isEmpty()&&!timeMap.containsKey(week.get(weekString))){
                        timeMap.put(week.get(weekString),timeString);
                    }
                }
                //不同时间段的使用时间
                twCardTimeCut.setText(getTimeString(timeMap));
            }
            //更新使用说明note
            if (!data.isNull("note")){
                String note = data.getString("note");
                twCardNote.setText(note);
            }
            //已核销状态
            if ("核销成功".equals(twCardStatus.getText().toString())){
                updateCardDetail();
            }
        }catch (JSONException e){

        }
    }


    //获取json string
    private String getJsonString(String key){
        // Returns "" when the key is absent, JSON null or cannot be read as a string, so callers
        // test isEmpty instead of null.
        String string = "";
        if (!data.isNull(key)){
            try {
                string  = data.getString(key);
            }catch (JSONException e){

            }
        }
        return string;
    }

    /**
     * 获得时间字符串
     */
    private String getTimeString(TreeMap<String,  String> map){
        // Walks Monday to Sunday in fixed order, not the map's order, merging consecutive days
        // with identical text into runs like "周一至周五". isbelongToTime marks an open run that starts
        // at beforeNumber under the label belongToTime with the text timeContainWord. For example,
        // Monday to Friday all " 09:00-18:00" with no weekend entries gives "周一至周五 09:00-18:00".
        // With no entries at all, the Sunday step emits "全天可用".
        ArrayList list = new ArrayList<String>();
        String timeContainWord = "";
        String allTimeText = "";
        //当前时间段起始位置
        Integer beforeNumber = 0;
        String belongToTime = "";
        Boolean isbelongToTime = false;
        list.add("周一");
        list.add("周二");
        list.add("周三");
        list.add("周四");
        list.add("周五");
        list.add("周六");
        list.add("周日");
        Integer i=0;
        int size = list.size();
        while (i<size){
            //有时间段并且不是同一个属下的时间
            if (isbelongToTime){
                // A day with different text closes the open run and is written as its own segment;
                // no new run starts from it, so the next listed day begins a fresh run.
                if (map.containsKey(list.get(i)) && !timeContainWord.equalsIgnoreCase(map.get(list.get(i)))){
                    isbelongToTime = false;
                    // Only runs of two or more days get a "至" range; a run closed at the following
                    // day (i - beforeNumber == 1) keeps its single day name.
                    if (i - beforeNumber > 1){
                        //加上"至"
                        belongToTime+="至";
                        //拼接字符串
                        belongToTime = belongToTime + list.get(i-1);
                    }
                    //获得text
                    timeCut  = map.get(list.get(i))+" ";
                    //如果还是空的，则是全天
                    if (timeCut==null || timeCut.trim().isEmpty()||timeCut.equals("null")){
                        timeCut="全天可用";
                    }
                    if (timeContainWord==null || timeContainWord.trim().isEmpty() || timeContainWord.equals("null")){
                        timeContainWord="全天可用";
                    }
                    allTimeText = allTimeText + belongToTime +timeContainWord+","+list.get(i)+ timeCut +",";
                }
                //属下不匹配
                else if (!map.containsKey(list.get(i))){
                    isbelongToTime = false;
                    timeCut = "";
                    timeCut+=timeContainWord;
                    if (timeCut==null || timeCut.trim().isEmpty() || timeCut.equals("null")){
                        timeCut="全天可用";
                    }
                    if (i - beforeNumber > 1){
                        belongToTime+="至";
                        belongToTime = belongToTime + list.get(i-1);
                    }
                    allTimeText = allTimeText + belongToTime + timeCut + ",";
                } else if (i==size-1){
                    //到头的情况
                    isbelongToTime = false;
                    if (timeContainWord==null || timeContainWord.trim().isEmpty() || timeContainWord.equals("null")){
                        timeContainWord="全天可用";
                    }
                    belongToTime+="至";
                    belongToTime = belongToTime+list.get(i);
                    allTimeText = allTimeText+ belongToTime+timeContainWord+ ",";
                }
            }else {
                //属于某个属下时间
                if (map.containsKey(list.get(i))){
                    belongToTime = (String)list.get(i);
                    //如果寻找到了，则记下该时间段的时间
                    timeContainWord = (String) map.get(list.get(i));
                    //记录当前时间段的起始坐标
                    beforeNumber = i;
                    isbelongToTime = true;
                }
                // On Sunday this closes a run that just started, or emits the all-day text when
                // nothing has been written yet; otherwise earlier segments already cover the week.
                if (i==size-1 && (isbelongToTime || allTimeText.isEmpty())){
                    //如果到头了，周日单独成段；一周都没有时间段时为全天可用
                    isbelongToTime = false;
                    if (timeContainWord==null || timeContainWord.trim().isEmpty() || timeContainWord.equals("null")){
                        timeContainWord="全天可用";
                    }
                    allTimeText = allTimeText+ belongToTime+ timeContainWord +",";
                }
            }
            i++;
        }
        //删除加在最后的，
        allTimeText = allTimeText.substring(0,allTimeText.length()-1);
        return allTimeText;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Order matters: initBaseData reads the token, role and card number and finds the loader
        // views, and initView finds the refresh layout the Handler uses; both must run before
        // getData sends the first request.
        NBSTraceEngine.startTracing(this.getClass().getName());
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_card_detail);
        initBaseData();
        initView();
        getData();
        NBSAppInstrumentation.activityCreateEndIns();
    }

    //获取信息
    private void getData(){
        // During a swipe refresh the layout's own spinner is showing, so the full-screen loader is
        // skipped.
        if(!fresh){
            loadingShow();
        }
        linearLoadFail.setVisibility(View.INVISIBLE);
        // A new service replaces the previous one on every fetch; the redeem button later uses
        // whichever instance was created last.
        cardService = new CardService(handler,token,role,this);
        cardService.searchCard(cardNumber);
    }

    //获取基本信息
    private void initBaseData(){
        // If no login was stored, the token is the text "null" and the role is -1; cardNumber is
        // null when the Intent carries no extra.
        token = MyInfoUtils.getInstance(this).getMySharedPreferences().getString("token","null");
        role = MyInfoUtils.getInstance(this).getMySharedPreferences().getInt("type",-1);
        cardNumber = getIntent().getStringExtra("cardNumber");
        // 设置标题
        TextView titleText = (TextView) findViewById(R.id.toolbar_title);
        titleText.setText("卡券核销");
        ltLoadRefresh = (LinearLayout)findViewById(R.id.lt_load_refresh);
        loadingImageView = (ImageView)findViewById(R.id.iv_loading);
        linearLoadFail = (LinearLayout)findViewById(R.id.lt_loadfail);
        twLoadFail = (TextView)findViewById(R.id.tw_loadfail);
        // 设置返回
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar_back_w);
        if (toolbar != null) {
            setSupportActionBar(toolbar);
            toolbar.setNavigationOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    NBSActionInstrumentation.onClickEventEnter(v, this);
                    finish();
                    NBSActionInstrumentation.onClickEventExit();
                }
            });
        }
    }

    //findviewbyid
    private void initView(){
        twCardTitle = (TextView)findViewById(R.id.tw_card_title);
        twCardStatus = (TextView)findViewById(R.id.tw_car_status);
        twCardNum = (TextView)findViewById(R.id.tw_card_num);
        twCardTitle = (TextView)findViewById(R.id.tw_card_title);
        twCardTime = (TextView)findViewById(R.id.tw_card_time);
        twCardMore = (TextView)findViewById(R.id.tw_card_more);
        twCardMessage = (TextView)findViewById(R.id.tw_card_use);
        twCardNeedNote = (TextView)findViewById(R.id.tw_card_note);
        twCardTimeCut = (TextView)findViewById(R.id.tw_card_time_cut);
        // The note field starts interactive and is made non-focusable and non-clickable by
        // updateCardDetail once the card is redeemed.
        twCardNote = (TextView)findViewById(R.id.et_card_note);
        twCardNote.setFocusable(true);
        twCardNote.setClickable(true);
        twCardTimeMessage = (TextView)findViewById(R.id.tw_card_time_message);
        okButton = (Button)findViewById(R.id.ok_button);
        okButton.setOnClickListener(this);
        twCardMore.setOnClickListener(this);
        ltView3 = (LinearLayout)findViewById(R.id.lt_view_03);
        ltView2 = (LinearLayout)findViewById(R.id.lt_view_02);
        ltView1 = (LinearLayout)findViewById(R.id.lt_view_01);
        // Starts collapsed, matching show == false; tw_card_more toggles the three sections.
        messHide();

        //刷新控件
        refreshLayout = (SwipeRefreshLayout)findViewById(R.id.st_refreshLayout);
        linearLoadFail = (LinearLayout)findViewById(R.id.lt_loadfail);
        refreshLayout.setColorSchemeResources(R.color.themeColor,R.color.themeColor,R.color.themeColor,
                R.color.themeColor);
        refreshLayout.setSize(SwipeRefreshLayout.LARGE);
        refreshLayout.setProgressBackgroundColor(R.color.whiteColor);
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {

                // fresh is set before getData so the full-screen loader is not shown on top of the
                // swipe spinner.
                fresh = true;
                getData();
                refreshLayout.setRefreshing(true);
            }
        });
    }

    /**
     * 展开折叠下面的信息
     */
    private void messHide(){
        ltView3.setVisibility(View.GONE);
        ltView1.setVisibility(View.GONE);
        ltView2.setVisibility(View.GONE);
    }

    private void messShow(){
        ltView3.setVisibility(View.VISIBLE);
        ltView1.setVisibility(View.VISIBLE);
        ltView2.setVisibility(View.VISIBLE);
    }

    public void loadingShow(){
        LoadingUtil.loadingShow(this,loadingImageView);
        ltLoadRefresh.setVisibility(View.VISIBLE);
    }

    public void loadingHide(){
        ltLoadRefresh.setVisibility(View.GONE);
    }

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        switch (v.getId()){
            case R.id.ok_button:
                // The note is sent only as typed text; the card number from the Intent is the code
                // to redeem.
                String noteText = twCardNote.getText().toString();
                HashMap<String,String> map = new HashMap<String, String>();
                map.put("code",cardNumber);
                if (noteText!=null){
                    map.put("note",noteText);
                }
                // Uses the service created by the last getData; the loader shown next is hidden by
                // the Handler when a reply arrives, or kept through a refetch on code 6.
                cardService.cancleCard(map);
                loadingShow();
                break;
            case R.id.tw_card_more:
                if(show){
                    show = false;
                    Drawable drawable = getResources().getDrawable(R.mipmap.btn_pull_down_the_triangle);
                    // setCompoundDrawables draws with the drawable's own bounds, so the bounds are
                    // set to its intrinsic size first or the arrow would not appear.
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                    twCardMore.setCompoundDrawables(null, null, drawable, null);
                    messHide();
                }else {
                    show = true;
                    Drawable drawable = getResources().getDrawable(R.mipmap.btn_pull_on_the_triangle);
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                    twCardMore.setCompoundDrawables(null, null, drawable, null);
                    messShow();
                }
                break;
        }
        NBSActionInstrumentation.onClickEventExit();
    }
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // This and the lifecycle overrides below only report each event to the tracing agent
        // around the normal super call.
        NBSActionInstrumentation.onKeyDownAction(keyCode,this.getClass().getName());
        return super.onKeyDown(keyCode, event);
    }
    @Override
    protected void onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(this.getClass().getName());
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }
    @Override
    protected void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(this.getClass().getName());
        super.onResume();
        NBSAppInstrumentation.activityResumeEndIns();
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
