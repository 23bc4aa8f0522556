/*
 * Turns order and deposit search pages from OrderListServer into flat lists of OrderPaySum rows,
 * and passes print queries straight through. Every request is observed on the Android main thread
 * and handed to NetBuilder.request with the caller's consumer and callbacks. A row with non-empty
 * time is a day header, and a row with empty time wraps an Order. The day seen last is kept in
 * static fields of OrderFragment and OrderDepositFragment. Header positions are kept in the
 * caller's timeHeader map, which page 1 clears. Order-list headers are filled by separate subtotal
 * requests, and the page reaches the consumer only after they all arrive.
 */
package com.ixderio.haifu.haifu.application.main.orderlist;

import android.text.TextUtils;

import com.ixderio.haifu.haifu.application.main.orderlist.network.OrderListServer;
import com.ixderio.haifu.haifu.base.component.http.bean.OrderPaySum;
import com.ixderio.haifu.haifu.base.component.http.bean.OrderSubTotalDtoBean;
import com.ixderio.haifu.haifu.base.component.http.response.ResponsePrintStatistics;
import com.ixderio.haifu.haifu.base.component.utils.StringUtils;
import com.ixderio.haifu.haifu.base.modle.Order;
import com.ixderio.haifu.haifu.component.toast.ToastCallback;
import com.ixderio.haifu.haifu.model.order.OrderDepositData;
import com.ixderio.haifu.haifu.model.order.OrderListData;
import com.ixderio.haifu.haifu.model.order.OrderListResult;
import com.ixderio.haifu.haifu.model.order.OrderSubTotalResult;
import com.ixderio.haifu.haifu.model.order.PrintSearchResult;
import com.ixderio.haifu.haifu.net.NetBuilder;
import com.ixderio.haifu.haifu.net.callback.NetCallback;
import com.ixderio.haifu.haifu.net.callback.SimpleNetCallback;
import com.ixderio.haifu.haifu.net.error.HttpException;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class OrderListViewModel {

    /**
     * Fetches print records for one storage id and time range; the result goes to consumer and
     * failures go to callbacks through NetBuilder.
     */
    void getPrintMessage(NetBuilder builder, int storageId, String startTime, String endTime, Consumer<PrintSearchResult> consumer, NetCallback... callbacks) {
        Flowable<PrintSearchResult> observable = OrderListServer.get().getPrintMessage(storageId, startTime,
                endTime).observeOn(AndroidSchedulers.mainThread());

        builder.request(observable, consumer, callbacks);
    }

    /**
     * Requests the paid and refunded totals for the single day of a header row, so the window is
     * clamped to that day. A bound is kept only when it falls on the header's day; otherwise it
     * becomes the day's start or end.
     */
    void getOrderSubTotalList(final NetBuilder builder, final OrderPaySum orderPaySum, int role, int storeId, final String startTime, final String endTime, int status, int type, final Consumer<OrderSubTotalResult> consumer, NetCallback... callbacks) {
        // The first 10 characters of the header time are taken as its day, so time must be at
        // least that long or substring throws.
        String currTime = orderPaySum.time.substring(0, 10);
        String tempStartTime;
        String tempEndTime;
        // Example: a header on day D with startTime on an earlier day and an empty endTime gives D
        // 00:00:00 to D 23:59:59, while a startTime of D 08:00:00 would be kept as is.
        if (TextUtils.isEmpty(startTime)) {
            tempStartTime = currTime + " 00:00:00";
        } else {
            if (startTime.substring(0, 10).equals(currTime)) {
                tempStartTime = startTime;
            } else {
                tempStartTime = currTime + " 00:00:00";
            }
        }
        if (TextUtils.isEmpty(endTime)) {
            tempEndTime = currTime + " 23:59:59";
        } else {
            if (endTime.substring(0, 10).equals(currTime)) {
                tempEndTime = endTime;
            } else {
                tempEndTime = currTime + " 23:59:59";
            }
        }
        Flowable<OrderSubTotalResult> observable = OrderListServer.get().getOrderSubTotalList(role, storeId, tempStartTime, tempEndTime, status, type).observeOn(AndroidSchedulers.mainThread());
        builder.request(observable, consumer, callbacks);
    }

    /**
     * Reports whether dateTime falls on the day last seen by the order list, which is held in the
     * static OrderFragment.mtempTime. A new day is stored before returning false, so only the
     * first order of each day gets false, and an empty time counts as the same day. Because the
     * field outlives a call, a next page that continues the same day adds no header.
     */
    private boolean isSameDay(String dateTime) {
        if (TextUtils.isEmpty(dateTime)) {
            return true;
        }
        String currentDateTime = dateTime.substring(0, 10);
        if (OrderFragment.mtempTime.equals(currentDateTime)) {
            return true;
        } else {
            OrderFragment.mtempTime = currentDateTime;
            return false;
        }
    }

    /**
     * Does the same day tracking as isSameDay for deposit lists, using
     * OrderDepositFragment.mtempTime as the remembered day.
     */
    private boolean isSameDayDeposit(String payTime) {
        if (TextUtils.isEmpty(payTime)) {
            return true;
        }
        String currentDateTime = payTime.substring(0, 10);
        if (OrderDepositFragment.mtempTime.equals(currentDateTime)) {
            return true;
        } else {
            OrderDepositFragment.mtempTime = currentDateTime;
            return false;
        }
    }


    /**
     * 获取押金订单列表，按冻结日期插入日期分组项
     */
    public void getOrderDepositList(NetBuilder netBuilder, int role, int storeId, String andId, String startTime, String endTime, final String payStatus, final int status, final int type, final int pageNo, final HashMap<String, Integer> timeHeader, final Consumer<OrderListResult> consumer, NetCallback... callbacks) {
        // The map builds the rows before the hop to the main thread, so the consumer receives the
        // result with its OrderPaySum list already set.
        Flowable<OrderListResult> listResultObservable = OrderListServer.get().getOrderDepositList(role, storeId, andId, startTime, endTime, payStatus, status, type, pageNo)
                .map(new Function<OrderListResult, OrderListResult>() {
                    @Override
                    public OrderListResult apply(OrderListResult orderListResult) throws Exception {
                        ArrayList<OrderPaySum> orderPaySums = new ArrayList<>();
                        // Starts from the current time, so an item with no freeze time falls under
                        // the last freeze time seen, or under now if none came before it.
                        String memTime = StringUtils.getTimeForString(System.currentTimeMillis());

                        for (OrderDepositData depositData : orderListResult.getItems()) {
                            if (0 != depositData.getFreezeTime()) {
                                memTime = StringUtils.getTimeForString(depositData.getFreezeTime());
                            }
                            // A header is added only when this item starts a new day compared with
                            // the previous deposit, as tracked by isSameDayDeposit.
                            if (!isSameDayDeposit(memTime)) {
                                //日期分组项

                                OrderPaySum totalTime = new OrderPaySum();
                                totalTime.isDeposit = true;
                                totalTime.time = memTime;
                                totalTime.order = null;
                                // The header carries its day in orderSubTotalDtoBean.startTime
                                // because OrderPayAdapter reads the header label from there;
                                // deposit headers make no subtotal request.
                                totalTime.orderSubTotalDtoBean = new OrderSubTotalDtoBean();
                                totalTime.orderSubTotalDtoBean.startTime = memTime;

                                orderPaySums.add(totalTime);
                            }
                            //创建item列表item
                            OrderPaySum orderPaySum = new OrderPaySum();
                            orderPaySum.isDeposit = true;
                            // An empty time marks this as an order row for
                            // OrderPayAdapter.getItemViewType.
                            orderPaySum.time = "";
                            orderPaySum.orderSubTotalDtoBean = null;
                            orderPaySum.order = new Order(depositData.getId(), depositData.getAuthNo(), depositData.getFreezeAmount(),
                                                          depositData.getStatus(), memTime, depositData.getPayEntry(), "");

                            orderPaySum.order.setCreateTime(memTime);
                            orderPaySums.add(orderPaySum);

                        }

                        orderListResult.setOrderPaySums(orderPaySums);
                        return orderListResult;
                    }
                }).observeOn(AndroidSchedulers.mainThread());

        // The wrapping consumer only forwards the result, and timeHeader is not touched by the
        // deposit list.
        netBuilder.request(listResultObservable, new Consumer<OrderListResult>() {
            @Override
            public void accept(OrderListResult orderListResult) throws Exception {
                consumer.accept(orderListResult);
            }
        }, callbacks);
    }

    /**
     * Builds one page of the order list with day headers placed newest first. Each order may add a
     * header for its refund-check day and one for its creation day, each with its own subtotal
     * request. The order row is then inserted at the end of its creation day's group. timeHeader
     * maps a day (the first 10 characters) to its header's index in this page's rows, and those
     * indices are raised whenever a row is inserted before a header.
     */
    void getOrderList(final NetBuilder netBuilder, final int role, final int storeId, String andId, final String startTime, final String endTime, final int status, final int type, final int pageNo, final HashMap<String, Integer> timeHeader, final Consumer<OrderListResult> consumer, final NetCallback... callbacks) {
        // Set once the list consumer runs, and held in an array so the anonymous callbacks can
        // write it. Subtotal callbacks check it so they never deliver a page whose list has not
        // arrived.
        final boolean[] listReady = {false};
        // A failed subtotal never completes the page, so it is told as a failure of the list.
        final NetCallback subTotalFail = new SimpleNetCallback() {
            @Override
            public void onRequestFail(HttpException e) {
                for (NetCallback callback : callbacks) {
                    callback.onRequestFail(e);
                }
            }
        };
        Flowable<OrderListResult> listObservable = OrderListServer.get().getOrderList(role, storeId, andId, startTime, endTime, status, type, pageNo).map(new Function<OrderListResult, OrderListResult>() {
            @Override
            public OrderListResult apply(final OrderListResult orderListResult) throws Exception {
                ArrayList<OrderPaySum> orderPaySums = new ArrayList<>();
                // A first page starts the day index afresh; later pages keep the days found so
                // far, so a day already headed on an earlier page gets no second header.
                if (pageNo == 1) {
                    timeHeader.clear();
                }
                for (OrderListData orderListData : orderListResult.getOrderSearchDto()) {
                    // Rebuilt and sorted newest day first for each order, since the previous order
                    // may have added headers.
                    List<Map.Entry<String, Integer>> list = new ArrayList<>(timeHeader.entrySet());
                    Collections.sort(list, new Comparator<Map.Entry<String, Integer>>() {
                        @Override
                        public int compare(Map.Entry<String, Integer> o1, Map.Entry<String, Integer> o2) {
                            return Long.compare(StringUtils.getTimeForLong2(o2.getKey() + " 00:00:00"), StringUtils.getTimeForLong2(o1.getKey() + " 00:00:00"));
                        }
                    });

                    long chckrefundTime = 0;
                    if (!TextUtils.isEmpty(orderListData.getChckrefundtime())) {
                        chckrefundTime = StringUtils.getTimeForLong2(orderListData.getChckrefundtime() + " 00:00:00");
                    }

                    // By default the row is appended. Walking the days newest first, the refund
                    // header goes at the index of the first day older than the refund time, so it
                    // lands just before that day's header, clamped to the current row count.
                    int payLayout = orderPaySums.size();
                    for (Map.Entry<String, Integer> time : list) {
                        if (chckrefundTime > StringUtils.getTimeForLong2(time.getKey() + " 00:00:00")) {
                            payLayout = Math.min(time.getValue(), orderPaySums.size());
                            break;
                        }
                    }
                    // A refund header is needed only when the refund was checked on a different
                    // day from creation and that day has no header yet.
                    if (!TextUtils.isEmpty(orderListData.getChckrefundtime()) && !orderListData.getCreateTime().substring(0, 10).equals(orderListData.getChckrefundtime().substring(0, 10)) && timeHeader.get(orderListData.getChckrefundtime().substring(0, 10)) == null) {

                        OrderPaySum totalTime = new OrderPaySum();
                        totalTime.time = orderListData.getChckrefundtime();
                        totalTime.order = null;
                        totalTime.orderSubTotalDtoBean = null;
                        // Inserting here moves every header at or after payLayout down one row, so
                        // their stored indices are raised before the new day is recorded. Example
                        // with days D1 < D2 < D3: rows hold D2 at 0 and D1 at 2, so a refund on D3
                        // goes to index 0, D2 becomes 1 and D1 becomes 3.
                        orderPaySums.add(payLayout, totalTime);
                        for (String key : timeHeader.keySet()) {
                            if (timeHeader.get(key) >= payLayout) {
                                timeHeader.put(key, timeHeader.get(key) + 1);
                            }
                        }
                        timeHeader.put(orderListData.getChckrefundtime().substring(0, 10), payLayout);
                        final OrderPaySum orderPaySum = totalTime;
                        list = new ArrayList<>(timeHeader.entrySet());
                        Collections.sort(list, new Comparator<Map.Entry<String, Integer>>() {
                            @Override
                            public int compare(Map.Entry<String, Integer> o1, Map.Entry<String, Integer> o2) {
                                return Long.compare(StringUtils.getTimeForLong2(o2.getKey() + " 00:00:00"), StringUtils.getTimeForLong2(o1.getKey() + " 00:00:00"));
                            }
                        });
                        // Marks the page as waiting for subtotals. addOrderhead counts the pending
                        // requests, and the page is delivered once the list is built and the
                        // count reaches that total.
                        orderListResult.setGetSubTotal(true);
                        orderListResult.addOrderhead();
                        // Unlike the creation-day request, no ToastCallback is passed; failures
                        // reach the caller's callbacks only through subTotalFail.
                        getOrderSubTotalList(netBuilder, totalTime, role, storeId, startTime, endTime, status, type, new Consumer<OrderSubTotalResult>() {
                            @Override
                            public void accept(OrderSubTotalResult orderSubTotalResult) throws Exception {
                                // Fills the header row in place. That row object is already in the
                                // list handed to the consumer, so the adapter sees the totals once
                                // the page is delivered.
                                orderPaySum.orderSubTotalDtoBean = orderSubTotalResult.getOrderSubTotalDto();
                                orderListResult.addGetSumTotalCount();
                                if (listReady[0] && orderListResult.getGetSumTotalCount() == orderListResult.getOrderhead()) {
                                    consumer.accept(orderListResult);
                                }

                            }
                        }, subTotalFail);
                    }

                    // isSameDay runs first and updates the remembered day even when the day
                    // already has a header, so the order of the two tests matters.
                    if (!isSameDay(orderListData.getCreateTime()) && timeHeader.get(orderListData.getCreateTime().substring(0, 10)) == null) {
                        //日期分组项
                        OrderPaySum totalTime = new OrderPaySum();
                        totalTime.time = orderListData.getCreateTime();
                        totalTime.order = null;
                        totalTime.orderSubTotalDtoBean = null;
                        orderPaySums.add(totalTime);
                        // A creation-day header is always appended at the end, and its index is
                        // recorded as the last position.
                        timeHeader.put(orderListData.getCreateTime().substring(0, 10), orderPaySums.size() - 1);
                        final OrderPaySum orderPaySum = totalTime;

                        list = new ArrayList<>(timeHeader.entrySet());

                        // This comparator also sorts newest first but never returns 0; the keys
                        // are distinct map keys, so two entries for the same day cannot occur.
                        Collections.sort(list, new Comparator<Map.Entry<String, Integer>>() {
                            @Override
                            public int compare(Map.Entry<String, Integer> o1, Map.Entry<String, Integer> o2) {
                                return StringUtils.getTimeForLong2(o2.getKey() + " 00:00:00") > StringUtils.getTimeForLong2(o1.getKey() + " 00:00:00") ? 1 : -1;
                            }
                        });
                        orderListResult.setGetSubTotal(true);
                        orderListResult.addOrderhead();
                        getOrderSubTotalList(netBuilder, totalTime, role, storeId, startTime, endTime, status, type, new Consumer<OrderSubTotalResult>() {
                            @Override
                            public void accept(OrderSubTotalResult orderSubTotalResult) throws Exception {
                                orderPaySum.orderSubTotalDtoBean = orderSubTotalResult.getOrderSubTotalDto();
                                orderListResult.addGetSumTotalCount();
                                if (listReady[0] && orderListResult.getGetSumTotalCount() == orderListResult.getOrderhead()) {
                                    consumer.accept(orderListResult);
                                }

                            }
                        }, new ToastCallback(), subTotalFail);
                    }

                    OrderPaySum orderPaySum = new OrderPaySum();
                    orderPaySum.time = "";
                    orderPaySum.orderSubTotalDtoBean = null;
                    orderPaySum.order = new Order(orderListData.getId(), orderListData.getOrderNumber(), orderListData.getOrderAmount(), orderListData.getStatus(),
                                                  orderListData.getPayTime(), orderListData.getType(), orderListData.getOrderException());
                    orderPaySum.order.setCreateTime(orderListData.getCreateTime());
                    if (!TextUtils.isEmpty(orderListData.getChckrefundtime())) {
                        orderPaySum.order.setChckrefundtime(orderListData.getChckrefundtime());
                        // The negated real pay amount is what OrderPayAdapter shows for status 10
                        // and for orders whose isAdd is true and that have a refund time.
                        orderPaySum.order.setRealPayAmount(orderListData.getRealPayAmount().negate());
                    }

                    // Finds the creation day in the sorted list. The row goes at the index of the
                    // next older day's header, which is the end of its own day's group, or at the
                    // end of the list when its day is the oldest or not listed.
                    int i = 0;
                    for (Map.Entry<String, Integer> time : list) {
                        if (time.getKey().equals(orderListData.getCreateTime().substring(0, 10))) {
                            break;
                        }
                        i++;
                    }
                    if (i < list.size() - 1) {
                        payLayout = list.get(i + 1).getValue();
                    } else {
                        payLayout = orderPaySums.size();
                    }
                    // An index past the end is appended instead, since add(index) throws when the
                    // index exceeds the size.
                    if (orderPaySums.size() <= payLayout) {
                        orderPaySums.add(orderPaySum);
                    } else {
                        orderPaySums.add(payLayout, orderPaySum);
                    }
                    // Headers after this day's header moved down one row, so their indices are
                    // raised, while the day's own header and newer ones stay.
                    Set<String> set = timeHeader.keySet();
                    for (String key : set) {
                        if (timeHeader.get(key) > (timeHeader.get(orderListData.getCreateTime().substring(0, 10)))) {
                            timeHeader.put(key, timeHeader.get(key) + 1);
                        }

                    }
                }
                orderListResult.setOrderPaySums(orderPaySums);
                return orderListResult;
            }
        }).observeOn(AndroidSchedulers.mainThread());
        // Delivered here when no subtotal was requested or all subtotals have already arrived;
        // otherwise the last subtotal callback delivers.
        netBuilder.request(listObservable, new Consumer<OrderListResult>() {
            @Override
            public void accept(OrderListResult orderListResult) throws Exception {
                // Runs on the main thread, as the subtotal consumers do, so the flag and the count
                // checks do not race.
                listReady[0] = true;
                if (!orderListResult.isGetSubTotal() || orderListResult.getGetSumTotalCount() == orderListResult.getOrderhead()) {
                    consumer.accept(orderListResult);
                }
            }
        }, callbacks);
    }

    /**
     * Fetches print statistics for one storage id and range, with the same main-thread delivery as
     * getPrintMessage.
     */
    void getPrintTotalMessage(NetBuilder builder, int storageId, String startTime, String endTime, Consumer<ResponsePrintStatistics> consumer, NetCallback... callbacks) {
        Flowable<ResponsePrintStatistics> observable = OrderListServer.get().getPrintTotalMessage(storageId, startTime, endTime).observeOn(AndroidSchedulers.mainThread());
        builder.request(observable, consumer, callbacks);
    }
}
