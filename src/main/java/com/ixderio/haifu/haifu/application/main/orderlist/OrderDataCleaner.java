/*
 * Removes entries from orderPaySumList that already appear in list, so the two can be merged
 * without duplicates. An entry with a non-empty time is a date header, and it matches another
 * header on the same yyyy-MM-dd day. Any other entry matches on its order id.
 */
package com.ixderio.haifu.haifu.application.main.orderlist;

import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.ixderio.haifu.haifu.base.component.http.bean.OrderPaySum;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.List;
import java.util.Locale;

public class OrderDataCleaner {

    /**
     * This single static formatter is shared by every isSameDate call.
     */
    private static SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());

    /**
     * If orderPaySumList is null, nothing happens. The loop walks backward, so removing index i
     * never shifts entries still to be checked. The break moves to the next i after the first
     * match.
     */
    public static void clearData(@NonNull List<OrderPaySum> list, List<OrderPaySum> orderPaySumList) {
        //清理旧数据
        if (orderPaySumList != null)
            for (int i = orderPaySumList.size() - 1; i >= 0; i--) {
                for (int j = 0; j < list.size(); j++) {
                    boolean flag = false;
                    if (isHeader(orderPaySumList.get(i))) {
                        if (isHeader(list.get(j))
                                && isSameDate(orderPaySumList.get(i).time, list.get(j).time)) {
                            flag = true;
                        }
                    } else {
                        if (!isHeader(list.get(j))
                                && orderPaySumList.get(i).order.getId().equals(list.get(j).order.getId()))
                            flag = true;
                    }
                    if (flag) {
                        orderPaySumList.remove(i);
                        break;
                    }
                }
            }
    }


    private static boolean isHeader(OrderPaySum orderPaySum) {
        return !TextUtils.isEmpty(orderPaySum.time);
    }

    /**
     * 比较两个日期是否为同一天
     */
    private static boolean isSameDate(String dateS1, String dateS2) {
        try {
            // Only the leading yyyy-MM-dd part is compared, so times on the same day match. If
            // parsing fails, the method returns false and the entry is kept.
            return simpleDateFormat.parse(dateS1).equals(simpleDateFormat.parse(dateS2));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return false;
    }
}
