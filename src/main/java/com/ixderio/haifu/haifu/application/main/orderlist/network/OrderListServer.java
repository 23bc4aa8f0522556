/*
 * Wraps the order-list Retrofit interface as a lazily created singleton and turns plain arguments
 * into order, subtotal, print and deposit queries. Each query picks an endpoint path from a scope
 * of 0, 1 or 2 and builds its parameters. It then prefixes the path with
 * InternetUtils.getBaseUrl(), runs the call on the IO scheduler and maps the CommonBean reply
 * through ModelHandler to the bare result type. Nothing is sent until the returned Flowable is
 * subscribed.
 */
package com.ixderio.haifu.haifu.application.main.orderlist.network;

import com.google.gson.Gson;
import com.ixderio.haifu.haifu.base.component.http.response.ResponsePrintStatistics;
import com.ixderio.haifu.haifu.base.component.utils.InternetUtils;
import com.ixderio.haifu.haifu.base.component.utils.StringUtils;
import com.ixderio.haifu.haifu.base.modle.order.OrderDepositRequest;
import com.ixderio.haifu.haifu.model.order.OrderListResult;
import com.ixderio.haifu.haifu.model.order.OrderSubTotalResult;
import com.ixderio.haifu.haifu.model.order.PrintSearchResult;
import com.ixderio.haifu.haifu.net.ApiServerRealize;
import com.ixderio.haifu.haifu.net.map.ModelHandler;

import io.reactivex.Flowable;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class OrderListServer extends ApiServerRealize<OrderListApiServer> {
    /**
     * volatile lets the double-checked locking in get() hand a fully built instance to other
     * threads.
     */
    private static volatile OrderListServer mServer;
    public static OrderListServer get(){
        if(mServer==null){
            synchronized (OrderListServer.class){
                if(mServer==null){
                    mServer = new OrderListServer();
                }
            }
        }
        return mServer;
    }



    /**
     * 订单列表
     */
    public Flowable<OrderListResult> getOrderList(int scope,int storeId, String orderNumber, String startTime, String endTime, int status,int type, int num){
        HashMap<String,Object> requst =new HashMap<>();

        // The default equals the scope 0 path, so any scope other than 1 or 2 hits order-search.
        // For example, scope 5 uses order-search but fails the check below, so it sends no
        // storeId.
        String url = "/scqurey/order/app/order-search";
        switch (scope){
            case 0:
                url = "/scqurey/order/app/order-search";
                break;
            case 1:
                url = "/scqurey/order/app/store-search";
                break;
            case 2:
                url = "/scqurey/order/app/clerk-search";
                break;
        }

        // Only scope 0 carries storeId; the store and clerk variants send none.
        if (scope==0)
            requst.put("storeId",storeId);
        requst.put("orderNumber",orderNumber);
        requst.put("startTime",startTime);
        requst.put("endTime",endTime);
        requst.put("status",status);
        requst.put("type",type);
        // Paging fields use dotted names such as page.pageNO. Form encoding sends the int page
        // number and the string page size of 20 alike as text.
        requst.put("page.pageNO",num);
        requst.put("page.everyPageCount","20");
        // subscribeOn moves the request onto an IO thread, and results also arrive there unless
        // the caller adds observeOn.
        return mApiServer.getOrderList(InternetUtils.getBaseUrl()+url,requst).subscribeOn(Schedulers.io())
                .map(new ModelHandler<OrderListResult>());

    }

    /**
     * 小计
     */
    public Flowable<OrderSubTotalResult> getOrderSubTotalList(int scope,int storeId, String startTime, String endTime, int status,int type){
        HashMap<String,Object> requst =new HashMap<>();
        // Scope maps to sub-total, store-sub-total or clerk-sub-total, with the same default and
        // storeId rule as getOrderList; no paging is sent.
        String url = "/scqurey/order/app/sub-total";
        switch (scope){
            case 0:
                url = "/scqurey/order/app/sub-total";
                break;
            case 1:
                url = "/scqurey/order/app/store-sub-total";
                break;
            case 2:
                url = "/scqurey/order/app/clerk-sub-total";
                break;
        }
        if (scope==0)
            requst.put("storeId",storeId);
        requst.put("startTime",startTime);
        requst.put("endTime",endTime);
        requst.put("status",status);
        requst.put("type",type);
        return mApiServer.getOrderSubTotalList(InternetUtils.getBaseUrl()+url,requst).subscribeOn(Schedulers.io())
                .map(new ModelHandler<OrderSubTotalResult>());
    }


    public Flowable<PrintSearchResult> getPrintMessage(int scope, String startTime, String endTime){
        HashMap<String,Object> requst =new HashMap<>();
        String url = "/scqurey/print/app/search";
        switch (scope){
            case 0:
                url = "/scqurey/print/app/search";
                break;
            case 1:
                url = "/scqurey/print/app/store-search";
                break;
            case 2:
                url = "/scqurey/print/app/store-user-search";
                break;
        }

        requst.put("startTime",startTime);
        requst.put("endTime",endTime);
        // This asks for a single page of up to 100000 rows, so in practice the whole time range
        // comes back in one response.
        requst.put("page.pageNO","1");
        requst.put("page.everyPageCount","100000");
        return mApiServer.getPrintMessage(InternetUtils.getBaseUrl()+url,requst).subscribeOn(Schedulers.io())
                .map(new ModelHandler<PrintSearchResult>());

    }

    /**
     * Returns print totals for the time range. Scope selects statistics, store-statistics or
     * store-user-statistics, and no storeId or paging is sent.
     */
    public Flowable<ResponsePrintStatistics> getPrintTotalMessage(int scope,String startTime, String endTime){
        HashMap<String,Object> requst =new HashMap<>();
        String url = "/scqurey/print/app/statistics";
        switch (scope){
            case 0:
                url = "/scqurey/print/app/statistics";
                break;
            case 1:
                url = "/scqurey/print/app/store-statistics";
                break;
            case 2:
                url = "/scqurey/print/app/store-user-statistics";
                break;
        }
        requst.put("startTime",startTime);
        requst.put("endTime",endTime);

        return mApiServer.getPrintTotalMessage(InternetUtils.getBaseUrl()+url,requst).subscribeOn(Schedulers.io())
                .map(new ModelHandler<ResponsePrintStatistics>());

    }


    /**
     * JSON request to a single endpoint. Unlike the calls above, it has no scope variants and no
     * /scqurey prefix; scope only decides whether storeId is sent.
     */
    public Flowable<OrderListResult> getOrderDepositList(int scope,int storeId,String authNo,String note, String startDate, String expireDate,int state,int type, int num) {
        OrderDepositRequest test = new OrderDepositRequest();
        // As in getOrderList, storeId goes only with scope 0.
        if (scope==0)
            test.setStoreId(storeId);
        test.setAuthNo(authNo);
        // The request holds status and the pay time bounds as strings, so the int state and the
        // converted date values are turned into text with + "".
        test.setStatus(state + "");
        test.setNote(note);
        test.setPayStartTime(StringUtils.getTimeForLong2(startDate) + "");
        test.setPayEndTime(StringUtils.getTimeForLong2(expireDate) + "");
        test.getPage().setPageNO(num);
        // The page size is fixed at 20, matching getOrderList.
        test.getPage().setEveryPageCount(20);

        // Gson serializes the request object into the JSON body, which is sent with a UTF-8 JSON
        // content type.
        return mApiServer.getOrderDepositList(InternetUtils.getBaseUrl()+"/app/authorization/list",
                RequestBody.create(MediaType.parse("application/json; charset=utf-8"), new Gson().toJson(test)))
                .subscribeOn(Schedulers.io())
                .map(new ModelHandler<OrderListResult>());
    }
}
