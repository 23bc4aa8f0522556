/*
 * Wraps the scenic order endpoints of the free-borrow feature. The constructor reads the base URL
 * and the stored login token once. Each method builds a form map with the order id, plus the
 * damage amount for goodReceipt, and passes it to DataLoader.getDataBean2. That call also gets the
 * token and the class the data should be parsed into, and its Response is returned directly.
 */
package com.ixderio.haifu.haifu.application.freeborrow.order;

import android.content.Context;

import com.ixderio.haifu.haifu.base.component.okhttp.global.DataLoader;
import com.ixderio.haifu.haifu.base.component.okhttp.global.Response;
import com.ixderio.haifu.haifu.base.component.utils.InternetUtils;
import com.ixderio.haifu.haifu.base.component.utils.MyInfoUtils;

import java.util.HashMap;

/**
 * 免押借订单的请求。每个方法都是同步的，在调用者的工作线程里执行；访问失败返回null。
 */
public class ScenicOrderService {
    private String url_base;
    private String token;

    public ScenicOrderService(Context context) {
        url_base = InternetUtils.getBaseUrl();
        // A missing token comes back as null and is still passed on to each request.
        token = MyInfoUtils.getInstance(context).getMySharedPreferences().getString("token", null);
    }

    /**
     * 订单详情
     */
    public <T> Response scenicOrderDetail(int orderId, Class<T> tClass) {
        String url = url_base + "/scenic/app/order-detail";
        HashMap<String, String> param = new HashMap<>();
        // Order ids are sent as decimal strings, so 17 becomes "17".
        param.put("id", orderId + "");
        return DataLoader.getInstance().getDataBean2(url, tClass, param, token);
    }

    /**
     * 取消订单
     */
    public <T> Response cancelOrder(int orderId, Class<T> tClass) {
        String url = url_base + "/scenic/app/order-cancel";
        HashMap<String, String> param = new HashMap<>();
        param.put("id", orderId + "");
        return DataLoader.getInstance().getDataBean2(url, tClass, param, token);
    }

    /**
     * 确认归还前查询租金和最大赔偿金额
     */
    public <T> Response receiptAmount(int orderId, Class<T> tClass) {
        String url = url_base + "/scenic/app/receipt-amount";
        HashMap<String, String> param = new HashMap<>();
        param.put("id", orderId + "");
        return DataLoader.getInstance().getDataBean2(url, tClass, param, token);
    }

    /**
     * 确认归还，damageAmount 为赔偿金
     */
    public <T> Response goodReceipt(int orderId, double damageAmount, Class<T> tClass) {
        String url = url_base + "/scenic/app/order-receipt";
        HashMap<String, String> param = new HashMap<>();
        param.put("id", orderId + "");
        // The amount uses Java's double text, so 12.5 becomes "12.5" and 0 becomes "0.0".
        param.put("damageAmount", damageAmount + "");
        return DataLoader.getInstance().getDataBean2(url, tClass, param, token);
    }
}
