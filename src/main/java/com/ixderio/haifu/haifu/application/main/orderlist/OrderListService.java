/*
 * Posts order-query requests over OkHttp and turns the JSON replies into messages for a
 * caller-supplied Android Handler. The role given to a constructor picks the endpoint URLs, and
 * each request sends the token as a header. getOrderList fetches one page of orders and merges it
 * into orderList. It inserts day header rows whose positions are tracked in the shared timeHeader
 * map, and sends one sub-total request for each new header. Sub-total replies are counted on the
 * internal myHandler, which forwards the whole list as ORDER_LIST_SUCCESS only once that count
 * equals the number of headers added. getPrintMessage and getPrintTotalMessage fetch a flat print
 * list or summary statistics and post them straight to the outer handler.
 */
package com.ixderio.haifu.haifu.application.main.orderlist;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.ixderio.haifu.haifu.base.component.http.HaipayHostnameVerifier;
import com.ixderio.haifu.haifu.base.component.http.bean.OrderPaySum;
import com.ixderio.haifu.haifu.base.component.http.bean.OrderSubTotalDtoBean;
import com.ixderio.haifu.haifu.base.component.http.bean.PrintSearchDtoBean;
import com.ixderio.haifu.haifu.base.component.http.response.ResponsePrintStatistics;
import com.ixderio.haifu.haifu.base.component.utils.InternetUtils;
import com.ixderio.haifu.haifu.base.component.utils.LogoutUtils;
import com.ixderio.haifu.haifu.base.component.utils.StringUtils;
import com.ixderio.haifu.haifu.base.modle.Order;

import java.io.IOException;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * An instance keeps state between calls: orderList and orderListPrint only grow, and formBody is
 * overwritten by whichever request method runs last.
 */
public class OrderListService {
    public static final MediaType JSON = MediaType.parse("application/json; charset=utf-8"); //数据类型
    /**
     * Read once, when the instance is built; every endpoint URL below is this value plus a fixed
     * path.
     */
    private String baseUrl        = InternetUtils.getBaseUrl();
    private String orderListUrl;
    private String         token;
    /**
     * Built in each constructor with 20-second connect and read timeouts and
     * HaipayHostnameVerifier; all requests of the instance go through it.
     */
    OkHttpClient client;
    private Handler        handler;
    /**
     * Stays -1 when the six-argument constructor is used; it is sent as storeId only when role is
     * 0.
     */
    private Integer        storeId            = -1;
    private String         orderNumber        = "";//订单编号
    private String         timeStart;//默认开始时间
    private String         timeEnd;//默认结束时间
    private Integer        pageNo;//起始页数
    private Integer        status;
    private Integer        type;
    /**
     * Shared by every request method; each one rebuilds it just before building its Request.
     */
    private RequestBody    formBody;
    /**
     * Rows for the list, kept across pages of the same instance. A header row has time set and
     * order null, and later gets its orderSubTotalDtoBean from a sub-total reply. An order row has
     * an empty time and order set.
     */
    private ArrayList<OrderPaySum> orderList          = new ArrayList<OrderPaySum>();
    private String         printMessageUrl;//打印订单列表的url
    private String OrderSubTotalListUrl;
    private static final int         GET_ORDER_COUNT_COMPLETE      = 0;//完成两次请求都会调到这个child handler那里，然后按照条数来刷新列表
    private static final int         ORDER_LIST_SUCCESS = 1;//请求列表成功
    private static final int         ORDER_LIST_FAIL    = 2;//请求失败
    private static final int         GET_SUB_TOTAL      = 3;//获取小计成功
    private static final int    ORDER_LISTCOUNT_Null=5;//订单数量为空
    private static final int ORDER_PRINT_LIST_IS_NULL=101;//打印的总额为0的提示
    private static final int         ORDER_PRINT_LIST_SUCCESS = 100;//请求打印列表成功
    public  static final int ORDER_END=999;//列表已到最后一页
    /**
     * Only read and written inside myHandler, so the increments and the compare-and-reset run one
     * at a time on that handler's looper thread.
     */
    private int    getSumTotalCount  = 0;//已返回的小计数量
    private final int PRINT_MESSAGE=7;
    /**
     * Filled by getPrintMessage and never cleared in this class, so a second call on the same
     * instance appends to the rows of the first.
     */
    private ArrayList<PrintSearchDtoBean> orderListPrint=new ArrayList<PrintSearchDtoBean>();
    private final int PRINT_MESSAGEFAIL=9;
    private String printTotalUrl;
    private static final int PRINT_TOTAL_SUCCESS=111;
    private static final int PRINT_TOTAL_FAIL=222;
    private Integer role;
    /**
     * Maps a day key (the first ten characters of a time string) to the index of that day's header
     * row in orderList. Each insert into orderList must shift the stored indices at or after the
     * insert point, or later orders land under the wrong day.
     */
    private HashMap<String , Integer> timeHeader;


    /**
     * Full constructor, needed by getOrderList and getOrderSubTotalList, which dereference pageNo,
     * status, type and timeHeader. The timeheader map is stored by reference, so the caller sees
     * the header indices this class writes into it.
     */
    public OrderListService(Context context,int role, String orderNumber,Integer storeId, String timeStart, String timeEnd, Integer pageNo,
                            Integer status, Integer type, String token, Handler handler, HashMap<String , Integer> timeheader) {
        this.storeId = storeId;
        this.status          = status;
        this.type            = type;
        this.timeEnd         = timeEnd;
        this.pageNo          = pageNo;
        this.timeStart       = timeStart;
        this.orderNumber     = orderNumber;
        this.timeHeader = timeheader;
        this.role=role;

        client               = new OkHttpClient().newBuilder().connectTimeout(20, TimeUnit.SECONDS).readTimeout(20, TimeUnit.SECONDS).hostnameVerifier(new HaipayHostnameVerifier()).build();
        // Roles 0, 1 and 2 each pick their own order-list, print-list and print-total endpoints;
        // any other role leaves these URLs null.
        switch(role){
            case 0:
                orderListUrl         = baseUrl + "/scqurey/order/app/order-search";
                printMessageUrl      = baseUrl + "/scqurey/print/app/search";
                printTotalUrl = baseUrl + "/scqurey/print/app/statistics";
                break;
            case 1:
                printTotalUrl = baseUrl + "/scqurey/print/app/store-statistics";
                printMessageUrl      = baseUrl + "/scqurey/print/app/store-search";
                orderListUrl         = baseUrl + "/scqurey/order/app/store-search";
                break;
            case 2:
                orderListUrl         = baseUrl + "/scqurey/order/app/clerk-search";
                printMessageUrl      = baseUrl + "/scqurey/print/app/store-user-search";
                printTotalUrl = baseUrl + "/scqurey/print/app/store-user-statistics";
                break;
        }

        // Only this constructor sets the sub-total URL, so header sub-totals need an instance
        // built here.
        switch(role){
            case 0:
                OrderSubTotalListUrl = baseUrl + "/scqurey/order/app/sub-total";
                break;
            case 1:
                OrderSubTotalListUrl = baseUrl + "/scqurey/order/app/store-sub-total";
                break;
            case 2:
                OrderSubTotalListUrl = baseUrl + "/scqurey/order/app/clerk-sub-total";
                break;
        }

        this.token           = token;
        this.handler         = handler;

    }

    /**
     * Lighter constructor for the two print methods. It sets only the time range, role, URLs,
     * token and handler, and leaves the order filters, timeHeader and the sub-total URL unset.
     */
    public OrderListService(Context context,int role, String timeStart, String timeEnd, String token, Handler handler) {

        this.timeEnd         = timeEnd;
        this.timeStart       = timeStart;
        this.role=role;

        client               = new OkHttpClient().newBuilder().connectTimeout(20, TimeUnit.SECONDS).readTimeout(20, TimeUnit.SECONDS).hostnameVerifier(new HaipayHostnameVerifier()).build();
        switch(role){
            case 0:
                orderListUrl         = baseUrl + "/scqurey/order/app/order-search";
                printMessageUrl      = baseUrl + "/scqurey/print/app/search";
                printTotalUrl = baseUrl + "/scqurey/print/app/statistics";
                break;
            case 1:
                printTotalUrl = baseUrl + "/scqurey/print/app/store-statistics";
                printMessageUrl      = baseUrl + "/scqurey/print/app/store-search";
                orderListUrl         = baseUrl + "/scqurey/order/app/store-search";
                break;
            case 2:
                orderListUrl         = baseUrl + "/scqurey/order/app/clerk-search";
                printMessageUrl      = baseUrl + "/scqurey/print/app/store-user-search";
                printTotalUrl = baseUrl + "/scqurey/print/app/store-user-statistics";
                break;
        }

        this.token           = token;
        this.handler         = handler;

    }


    /**
     * 获取订单列表
     */
    public void getOrderList() {
        // Role 0 also filters by storeId; the other roles send the same fields without it. Each
        // page asks for 20 rows.
        if(role == 0) {
            formBody = new FormBody.Builder()
                    .add("storeId", storeId.toString())
                    .add("orderNumber", orderNumber)
                    .add("startTime", timeStart)
                    .add("endTime", timeEnd)
                    .add("status", status.toString())
                    .add("type", type.toString())
                    .add("page.pageNO", pageNo.toString())
                    .add("page.everyPageCount", "20")
                    .build();
        }
        else {
            formBody = new FormBody.Builder()
                    .add("orderNumber", orderNumber)
                    .add("startTime", timeStart)
                    .add("endTime", timeEnd)
                    .add("status", status.toString())
                    .add("type", type.toString())
                    .add("page.pageNO", pageNo.toString())
                    .add("page.everyPageCount", "20")
                    .build();
        }

        // On page 1 only the header indices are reset; orderList keeps whatever rows this instance
        // already holds.
        if(pageNo==1){
            timeHeader.clear();
        }
       final Request request = new Request.Builder()
                .url(orderListUrl)
                .addHeader("token", token)
                .post(formBody)
                .build();

            // The callback runs on an OkHttp worker thread. Results reach the caller only as
            // messages on handler or myHandler.
            client.newCall(request).enqueue(new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    handler.sendEmptyMessage(ORDER_LIST_FAIL );
                }
                @Override
                public void onResponse(Call call, Response response) throws IOException {
                        Gson gson=new Gson();
                        String  responseStr= response.body().string();
                        try {
                        JSONObject obj = new JSONObject(responseStr);
                        // getBoolean throws JSONException when "success" is missing, which lands
                        // in the catch below as ORDER_LIST_FAIL.
                        Boolean isSuccess = obj.getBoolean("success");
                        if (isSuccess) {
                        if (!obj.isNull("data")) {
                        JSONObject userInfoJson = obj.getJSONObject("data");
                        JSONObject pageObj = userInfoJson.getJSONObject("page");
                        int totalCount = pageObj.getInt("totalCount");
                            int currentPage=pageObj.getInt("pageNO");
                            System.out.println("totalCount+++++++++++"+totalCount);
                            // Rows are merged only when the total is non-zero and the
                            // orderSearchDto array is present. A zero total instead posts
                            // ORDER_LISTCOUNT_Null with the page number from the reply.
                            if(totalCount!=0&&!userInfoJson.isNull("orderSearchDto")){
                                int firstResult=pageObj.getInt("firstResult");
                                int limit=pageObj.getInt("limit");
                                // Last-page test. With firstResult 40, limit 20 and totalCount 55,
                                // 40 + 20 = 60 ≥ 55, so ORDER_END is posted, before this page's
                                // rows are merged.
                                if(firstResult+limit>=totalCount){
                                        Message message=Message.obtain();
                                        message.what=ORDER_END;
                                        handler.sendMessage(message);
                                }
                            JSONArray userInfoJsonJSONArray = userInfoJson.getJSONArray("orderSearchDto");
                            int length=userInfoJsonJSONArray.length();
                            // Counts the header rows added for this page. Each of them sends
                            // exactly one sub-total request, and myHandler waits for that many
                            // replies.
                            int addSum=0;
                            for( int i=0;i<length;i++){
                                JSONObject jsonObject = userInfoJsonJSONArray.getJSONObject(i);
                                BigDecimal orderAmount=BigDecimal.valueOf(jsonObject.getDouble("orderAmount"));
                                // Narrowed to byte for the Order constructor, so values outside
                                // -128..127 would wrap.
                                byte type=(byte)jsonObject.getInt("type");
                                byte status=(byte)jsonObject.getInt("status");
                                String payTime=jsonObject.getString("payTime");
                                String createTime="";
                                String chckrefundtime="";
                                // createTime and chckrefundtime stay "" when the key is absent or
                                // JSON null, since isNull covers both cases.
                                if(!jsonObject.isNull("createTime")){
                                    createTime=jsonObject.getString("createTime");
                                }
                                if(!jsonObject.isNull("chckrefundtime")){
                                    chckrefundtime=jsonObject.getString("chckrefundtime");
                                }
                                String orderException="";
                                if(!jsonObject.isNull("orderException")){
                                    orderException=jsonObject.getString("orderException");
                                }
                                //对timeHeader进行排序，因为其他类别都是按最新时间进行从上到下排列的。因此为从上到下排列
                                List<Map.Entry<String , Integer>> infoIds = new ArrayList<Map.Entry<String , Integer>>(timeHeader.entrySet());
                                //排序
                                Collections.sort(infoIds, new Comparator<Map.Entry<String, Integer>>()
                                {
                                    public int compare(Map.Entry<String, Integer> o1, Map.Entry<String, Integer> o2)
                                    {       //降序排序
                                        return Long.compare(StringUtils.getTimeForLong2(o2.getKey()+" 00:00:00"),StringUtils.getTimeForLong2(o1.getKey()+" 00:00:00"));

                                    }
                                });

                                long chckrefundtimeLong=StringUtils.getTimeForLong2(chckrefundtime+" 00:00:00");
                                 // Finds where a new refund-day header would go. It walks the days
                                 // newest first and stops at the first day older than the refund
                                 // day; that day's header index becomes the insert point, so the
                                 // list stays newest to oldest. With no older day, the header goes
                                 // at the end.
                                 int indexpos=orderList.size();
                                 for(Map.Entry<String,Integer> map:infoIds){
                                     if(chckrefundtimeLong>StringUtils.getTimeForLong2((String)map.getKey()+" 00:00:00")){
                                         // Example: headers {D3:0, D1:4} and a refund on D2, with
                                         // D3 newer than D2 and D2 newer than D1. D3 is not older,
                                         // D1 is, so indexpos is 4. Math.min keeps the index
                                         // within the list size.
                                         indexpos = Math.min(map.getValue(), orderList.size());
                                         break;
                                     }
                                 }

                                // A refund on a different day from the creation day gets a header
                                // of its own for the refund day. The order row itself is still
                                // placed under its creation day further down.
                                if(!TextUtils.isEmpty(chckrefundtime)&&(!createTime.substring(0,10).equals(chckrefundtime.substring(0,10)))) {//如果是两个不同的天，以sub开头，

                                    if(timeHeader.get(chckrefundtime.substring(0,10))==null) {
                                        addSum++;

                                        OrderPaySum orderPaySum = new OrderPaySum();
                                        orderPaySum.time = chckrefundtime;
                                        orderPaySum.order = null;
                                        orderPaySum.orderSubTotalDtoBean = null;
                                        orderList.add(indexpos, orderPaySum);
                                        // Inserting at indexpos pushes each row from there down by
                                        // one, so every stored index at or after it grows by one
                                        // before the new day is recorded. Example: {D3:0, D1:4}
                                        // with an insert at 4 gives D1:5, then D2:4 is added.
                                        for(String key:timeHeader.keySet()){
                                            if(timeHeader.get(key)>=indexpos){
                                                timeHeader.put(key,timeHeader.get(key)+1);
                                            }
                                        }
                                        timeHeader.put(chckrefundtime.substring(0,10), indexpos);
                                        // Re-sorted so the placement search for the order row sees
                                        // the new day.
                                        infoIds = new ArrayList<Map.Entry<String, Integer>>(timeHeader.entrySet());
                                        //排序
                                        Collections.sort(infoIds, new Comparator<Map.Entry<String, Integer>>() {
                                            public int compare(Map.Entry<String, Integer> o1, Map.Entry<String, Integer> o2) {       //降序排序
                                                return Long.compare(StringUtils.getTimeForLong2(o2.getKey() + " 00:00:00"), StringUtils.getTimeForLong2(o1.getKey() + " 00:00:00"));

                                            }
                                        });
                                        getOrderSubTotalList(orderPaySum);
                                    }
                                }

                                // isSameDay reports a new day only when createTime's day differs
                                // from the last day it saw. That day persists in
                                // OrderFragment.mtempTime across orders and pages, and the map
                                // check keeps a day from getting a second header.
                                if(!isSameDay(createTime)) {//创建时要加的时间
                                    if(timeHeader.get(createTime.substring(0,10))==null) {
                                        addSum++;
                                        OrderPaySum orderPaySum = new OrderPaySum();
                                        orderPaySum.time = createTime;
                                        orderPaySum.order = null;
                                        orderPaySum.orderSubTotalDtoBean = null;
                                        // A new creation day's header is appended, so it sits
                                        // below every existing day, and its index is size - 1.
                                        orderList.add(orderPaySum);
                                        timeHeader.put(createTime.substring(0, 10), orderList.size() - 1);
                                        infoIds = new ArrayList<Map.Entry<String, Integer>>(timeHeader.entrySet());
                                        //排序
                                        Collections.sort(infoIds, new Comparator<Map.Entry<String, Integer>>() {
                                            public int compare(Map.Entry<String, Integer> o1, Map.Entry<String, Integer> o2) {       //降序排序
                                                return (StringUtils.getTimeForLong2(o2.getKey() + " 00:00:00") > StringUtils.getTimeForLong2(o1.getKey() + " 00:00:00")) ? 1 : -1;
                                            }
                                        });
                                        getOrderSubTotalList(orderPaySum);
                                    }
                                }

                                // The order row itself, with an empty time to mark it as not a
                                // header.
                                OrderPaySum orderPaySum = new OrderPaySum();
                                orderPaySum.time = "";
                                orderPaySum.orderSubTotalDtoBean = null;
                                orderPaySum.order = new Order(jsonObject.getLong("id"),jsonObject.getString
                                        ("orderNumber")
                                        ,orderAmount,status,payTime,type,orderException);

                                orderPaySum.order.setCreateTime(createTime);
                                if(!jsonObject.isNull("chckrefundtime")) {
                                    orderPaySum.order.setChckrefundtime(jsonObject.getString("chckrefundtime"));
//                                          realPayAmount是实付金额，和退款是一起的
                                    orderPaySum.order.setRealPayAmount(BigDecimal.valueOf(0-jsonObject.getDouble("realPayAmount")));

                                }


                                // Places the order row. It finds the row's day in the newest-first
                                // list, then inserts just before the header of the next older day,
                                // which is the end of its own day's group. Rows of the oldest day
                                // go at the end of the list.
                                int pos=0;
                                for(Map.Entry<String,Integer> map:infoIds){
                                    if(!map.getKey().equals(createTime.substring(0,10))){
                                        pos++;
                                    }else{
                                    break;
                                    }
                            }
                                    int detPosition=0;
                                // Example: headers {D2:0, D1:3} and an order created on D2 give
                                // pos 0 and detPosition 3. The row goes to index 3, and the loop
                                // below moves D1's header to 4.
                                if(pos<infoIds.size()-1){
                                    detPosition=infoIds.get(pos+1).getValue();
                                }else {
                                    detPosition=orderList.size();
                                }

                                    // An index equal to the size means append, since add(index, …)
                                    // would also accept it but this keeps both paths explicit.
                                    if(orderList.size()<=detPosition){
                                        orderList.add(orderPaySum);
                                    }else {
                                        orderList.add(detPosition, orderPaySum);
                                    }

                                // Only headers after this day's header move. Using > rather than
                                // >= keeps this day's own header at its index.
                                for(String key:timeHeader.keySet()){
                                    if(timeHeader.get(key)>timeHeader.get(createTime.substring(0,10))){
                                        timeHeader.put(key,timeHeader.get(key)+1);
                                    }
                                }

                                }
                                // Posted once per page, even when addSum is 0. myHandler then
                                // forwards the list as soon as getSumTotalCount equals addSum.
                                Message message = Message.obtain();
                                message.obj = addSum;
                                message.what = GET_ORDER_COUNT_COMPLETE;
                                myHandler.sendMessage(message);

                            }else if(totalCount==0){

                                Message message=Message.obtain();
                                message.obj=currentPage;
                                message.what=ORDER_LISTCOUNT_Null;
                                handler.sendMessage(message);

                            }
                        }
                        } else {
                         LogoutUtils.sendErrMsg(obj,handler);
                        }
                        } catch (JSONException e) {
                        // Any missing or mistyped field in the reply ends here and posts
                        // ORDER_LIST_FAIL, the same code as a network failure.
                        handler.sendEmptyMessage(ORDER_LIST_FAIL);
                        e.printStackTrace();
                        }
                    }
                 });
    }

    /**
     * 获取打印信息
     */
    public void getPrintMessage(){
        // Asks for page 1 with 100000 rows per page, so the whole range comes back in one reply.
        // Only the time range is sent, so the six-argument constructor is enough for this call.
        formBody = new FormBody.Builder()
                    .add("startTime", timeStart)
                    .add("endTime", timeEnd)
                    .add("page.pageNO", "1")
                    .add("page.everyPageCount", "100000")
                    .build();


        final Request request = new Request.Builder()
                .url(printMessageUrl)
                .addHeader("token", token)
                .post(formBody)
                .build();


        client.newCall(request).enqueue(new Callback() {

            @Override
            public void onFailure(Call call, IOException e) {
                // A network failure posts ORDER_LIST_FAIL, the same code the order list uses.
                handler.sendEmptyMessage(ORDER_LIST_FAIL );
            }
            @Override
            public void onResponse(Call call, Response response) throws IOException {
                Gson gson=new Gson();
                String  responseStr= response.body().string();
                try {
                    JSONObject obj = new JSONObject(responseStr);
                    Boolean isSuccess = obj.getBoolean("success");
                    if (isSuccess) {
                            if (!obj.isNull("data")) {
                                JSONObject userInfoJson = obj.getJSONObject("data");
                                // The array is read before the page totals, so a reply without
                                // printSearchDto fails with JSONException even when totalCount is
                                // 0.
                                JSONArray printSearchDtobean=userInfoJson.getJSONArray("printSearchDto");
                                for(int i=0;i<printSearchDtobean.length();i++){
                                    JSONObject printSearch=printSearchDtobean.getJSONObject(i);
                                    PrintSearchDtoBean printSearchDto=new PrintSearchDtoBean();
                                    printSearchDto.orderAmount=printSearch.getDouble("orderAmount");
                                    // payTime is read as a number here, while the order list reads
                                    // it as a string.
                                    printSearchDto.payTime=printSearch.getLong("payTime");
                                    printSearchDto.refundAmount=printSearch.getDouble("refundAmount");
                                    printSearchDto.status=printSearch.getInt("status");
                                    printSearchDto.type=printSearch.getInt("type");

                                    orderListPrint.add(printSearchDto);
                                }
                                JSONObject pageObj = userInfoJson.getJSONObject("page");
                                int totalCount = pageObj.getInt("totalCount");
                                int currentPage=pageObj.getInt("pageNO");
                                // Posts the shared orderListPrint itself with
                                // ORDER_PRINT_LIST_SUCCESS, not a copy. A zero total posts
                                // ORDER_PRINT_LIST_IS_NULL instead.
                                if(totalCount!=0){
                                    System.out.println("totalCount+++++++++++"+totalCount);
                                    Message message=Message.obtain();
                                    message.obj=orderListPrint;
                                    message.what=ORDER_PRINT_LIST_SUCCESS;
                                    handler.sendMessage(message);
                                }else if(totalCount==0){
                                    handler.sendEmptyMessage(ORDER_PRINT_LIST_IS_NULL);
                                }
                            }
                    } else {
                        LogoutUtils.sendErrMsg(obj,handler);
                    }
                } catch (JSONException e) {
                    handler.sendEmptyMessage(ORDER_LIST_FAIL);
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * 获取打印总信息
     */
    public void getPrintTotalMessage(){
        // Sends only the time range. The reply holds totals per payment channel, which are
        // gathered into one ResponsePrintStatistics.
        formBody = new FormBody.Builder()
                .add("startTime", timeStart)
                .add("endTime", timeEnd)
                .build();


        final Request request = new Request.Builder()
                .url(printTotalUrl)
                .addHeader("token", token)
                .post(formBody)
                .build();


        client.newCall(request).enqueue(new Callback() {

            @Override
            public void onFailure(Call call, IOException e) {
                handler.sendEmptyMessage(ORDER_LIST_FAIL );
            }
            @Override
            public void onResponse(Call call, Response response) throws IOException {
                Gson gson=new Gson();
                String  responseStr= response.body().string();
                try {
                    JSONObject obj = new JSONObject(responseStr);
                    Boolean isSuccess = obj.getBoolean("success");
                    if (isSuccess) {
                        if (!obj.isNull("data")) {
                            JSONObject userInfoJson = obj.getJSONObject("data");
                            ResponsePrintStatistics statistics=new ResponsePrintStatistics();
                            statistics.aliAmount=userInfoJson.getDouble("aliAmount");
                            statistics.aliNumber=userInfoJson.getInt("aliNumber");
                            statistics.amount=userInfoJson.getDouble("amount");
                            statistics.endTime=userInfoJson.getLong("endTime");
                            statistics.startTime=userInfoJson.getLong("startTime");
                            statistics.number=userInfoJson.getInt("number");
                            statistics.refundAmount=userInfoJson.getDouble("refundAmount");
                            statistics.refundNumber=userInfoJson.getInt("refundNumber");
                            statistics.wxAmount=userInfoJson.getDouble("wxAmount");
                            statistics.wxNumber=userInfoJson.getInt("wxNumber");
                            // Optional channels are handled in three ways. The wingPay fields are
                            // set only when the key exists, with no default here. The bank fields
                            // fall back to 0 when the key is absent. The instalment and unionpay
                            // fields fall back to 0 when the value is absent or JSON null.
                            if(userInfoJson.has("wingPayAmount")) {
                                statistics.wingPayAmount = userInfoJson.getDouble("wingPayAmount");
                                // Read whenever wingPayAmount exists, so a reply with the amount
                                // but no count throws and posts PRINT_TOTAL_FAIL.
                                statistics.wingPayNumber = userInfoJson.getInt("wingPayNumber");
                            }
                            if(userInfoJson.has("bankAmount")) {
                            statistics.cardAmount=userInfoJson.getDouble("bankAmount");
                            statistics.cardNumber=userInfoJson.getInt("bankNumber");
                            }else{
                                statistics.cardAmount=0.0;
                                statistics.cardNumber=0;
                            }
                            if(!userInfoJson.isNull("instalmentPayAmount")) {
                                statistics.instalmentPayAmount = userInfoJson.getDouble("instalmentPayAmount");
                                statistics.instalmentPayNumber = userInfoJson.getInt("instalmentPayNumber");
                            }else{
                                statistics.instalmentPayAmount = 0.0;
                                statistics.instalmentPayNumber = 0;
                            }
                            if(!userInfoJson.isNull("unionpayAmount")) {
                                // Unlike the other amounts, the unionpay amount is kept as
                                // BigDecimal, made from the double with valueOf.
                                statistics.unionpayAmount =BigDecimal.valueOf(userInfoJson.getDouble("unionpayAmount"));
                                statistics.unionpayNumber = userInfoJson.getInt("unionpayNumber");
                            }else{
                                statistics.unionpayAmount = BigDecimal.ZERO;
                                statistics.unionpayNumber = 0;
                            }

                            Message message=Message.obtain();
                            message.obj=statistics;
                            message.what=PRINT_TOTAL_SUCCESS;
                            handler.sendMessage(message);

                        }
                    } else {
                        LogoutUtils.sendErrMsg(obj,handler);
                    }
                } catch (JSONException e) {
                    // JSON errors here post PRINT_TOTAL_FAIL, while a network failure above posts
                    // ORDER_LIST_FAIL.
                    handler.sendEmptyMessage(PRINT_TOTAL_FAIL);
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Compares the first ten characters of time with the last day held in the static
     * OrderFragment.mtempTime, and stores the new day when they differ. Example: with mtempTime
     * "D1", a time on D2 returns false and stores "D2"; the next time on D2 returns true. Null or
     * empty input returns true, so no header is made for it. The static value is shared by every
     * instance.
     */
    private boolean isSameDay(String time){

        if(!TextUtils.isEmpty(time)){
            String str=time.substring(0,10);
            if(OrderFragment.mtempTime.equals(str)){
                return true;
            }else {
                OrderFragment.mtempTime=str;
                return false;
            }
        }
        return true;

    }


     public void getOrderSubTotalList(final OrderPaySum orderPaySum){//给新增的orderpaysum赋值
            String createTimeStr=orderPaySum.time.substring(0,10);
            // Clips the query range to the header's day. The list's start or end time is kept only
            // when it falls on that same day; otherwise the day's 00:00:00 or 23:59:59 bound is
            // used. Example: with timeStart at 08:30 on day D, timeEnd on a later day and a header
            // for D, the range is D 08:30 to D 23:59:59.
            String timeStartStr=null;
            if(TextUtils.isEmpty(timeStart)){
                timeStartStr=createTimeStr+" 00:00:00";
            }else{
                if(timeStart.substring(0,10).equals(createTimeStr)){
                    timeStartStr=timeStart;
                }else{
                    timeStartStr=createTimeStr+" 00:00:00";
                }
            }
            String timeEndStr=null;
            if(TextUtils.isEmpty(timeEnd)){
                timeEndStr=createTimeStr+" 23:59:59";
            }else{
                if(timeEnd.substring(0,10).equals(createTimeStr)){
                    timeEndStr=timeEnd;
                }else{
                    timeEndStr=createTimeStr+" 23:59:59";
                }
            }
            // Role 0 adds storeId and roles 1 and 2 send the same fields without it. type and
            // status must be non-null here.
            if(role == 0) {
                formBody = new FormBody.Builder()
                        .add("storeId", ""+storeId)
                        .add("startTime", timeStartStr)
                        .add("endTime", timeEndStr)
                        .add("type", type.toString())
                        .add("status", status.toString())
                        .build();
            }
            else if(role == 1 || role == 2){
                formBody = new FormBody.Builder()
                        .add("startTime",timeStartStr)
                        .add("endTime", timeEndStr)
                        .add("type", type.toString())
                        .add("status", status.toString())
                        .build();
            }
            final Request request = new Request.Builder()
                    .url(OrderSubTotalListUrl)
                    .addHeader("token", token)
                    .post(formBody)
                    .build();
            // A failed request still posts GET_SUB_TOTAL, so the reply is counted and that header
            // keeps a null sub-total.
            client.newCall(request).enqueue(new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    myHandler.sendEmptyMessage(GET_SUB_TOTAL);
                }
                @Override
                public void onResponse(Call call, Response response) throws IOException {
                    Gson gson = new Gson();
                    String responseStr = response.body().string();
                    try {
                        JSONObject obj = new JSONObject(responseStr);
                        Boolean isSuccess = obj.getBoolean("success");
                        if (isSuccess) {
                            // The sub-total is written straight into the header row that is
                            // already in orderList, so the list handed out on ORDER_LIST_SUCCESS
                            // carries it with no further lookup.
                            if (!obj.isNull("data")) {
                                JSONObject userInfors= obj.getJSONObject("data");
                                JSONObject userInfor= userInfors.getJSONObject("orderSubTotalDto");
                                String startTime = userInfor.getString("startTime");
                                String endTime=userInfor.getString("endTime");
                                Double refundAmount = userInfor.getDouble("refundAmount");
                                Double totalAmount = userInfor.getDouble("totalAmount");
                                Double discountAmount = 0.00;
                                Double realPayAmount = 0.00;
                                // discountAmount gates both optional fields. When it is absent or
                                // null, realPayAmount stays 0.00 even if the reply has it.
                                if(!userInfor.isNull("discountAmount")) {
                                    discountAmount = userInfor.getDouble("discountAmount");
                                    realPayAmount = userInfor.getDouble("realPayAmount");
                                }
                                    OrderSubTotalDtoBean orderSubTotalDtoBean = new OrderSubTotalDtoBean();
                                    orderSubTotalDtoBean.startTime = startTime;
                                    orderSubTotalDtoBean.endTime = endTime;
                                    orderSubTotalDtoBean.refundAmount = refundAmount;
                                    orderSubTotalDtoBean.totalAmount = totalAmount;
                                    orderSubTotalDtoBean.discountAmount = discountAmount;
                                    orderSubTotalDtoBean.realPayAmount = realPayAmount;
                                    orderPaySum.orderSubTotalDtoBean=orderSubTotalDtoBean;
                                    myHandler.sendEmptyMessage(GET_SUB_TOTAL);
                            }
                        } else {
                            LogoutUtils.sendErrMsg(obj,handler);
                        }
                    } catch (JSONException e) {
                        myHandler.sendEmptyMessage(GET_SUB_TOTAL);
                        e.printStackTrace();
                    }

                }
            });
        }

    /**
     * Created by a field initializer, so it binds to the looper of the thread that constructs this
     * service. GET_SUB_TOTAL counts and completion checks all run there, one at a time.
     */
    private Handler myHandler = new Handler() {
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            int type = msg.what;
            switch (type) {
                case GET_ORDER_COUNT_COMPLETE:
                int orderSum = (int) msg.obj;
                // If not all replies are in yet, the same message is re-posted to this handler, so
                // the check repeats until the count catches up. Example: addSum 2 with one reply
                // in gives 2 ≠ 1 and a re-post. After the second GET_SUB_TOTAL, 2 == 2, so the
                // list goes out and the counter resets to 0.
                if (orderSum ==getSumTotalCount) {//全部刷新完毕后才进行显示
                    Message progressMsg = Message.obtain();
                    // Hands out orderList itself, not a copy, so later pages keep changing the
                    // same list the caller received.
                    progressMsg.obj = orderList;
                    progressMsg.what = ORDER_LIST_SUCCESS;
                    handler.sendMessage(progressMsg);
                    getSumTotalCount = 0;
                } else {
                    Message progressMsg = Message.obtain();
                    progressMsg.obj = orderSum;
                    progressMsg.what = GET_ORDER_COUNT_COMPLETE;
                    myHandler.sendMessage(progressMsg);
                }
                break;
                case GET_SUB_TOTAL:
                    getSumTotalCount++;
                    break;
            }
        }
    };

 }
