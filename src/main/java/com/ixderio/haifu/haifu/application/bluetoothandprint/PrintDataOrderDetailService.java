package com.ixderio.haifu.haifu.application.bluetoothandprint;

import android.content.Context;

/**
 * 订单详情的蓝牙打印：设备地址取自打印设置里选中的打印机
 */
public class PrintDataOrderDetailService extends PrintDataService {

    public PrintDataOrderDetailService(Context context, String deviceAddress) {
        super(context, deviceAddress);
    }
}
