package com.ixderio.haifu.haifu.application.bluetoothandprint;

import android.content.Context;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.ixderio.haifu.haifu.R;

/**
 * 蓝牙打印数据界面的按钮：command 连接打印机，send 打印输入的内容
 */
public class PrintDataAction implements View.OnClickListener {
    private Context context = null;
    private TextView deviceName = null;
    private TextView connectState = null;
    private EditText printData = null;
    private PrintDataService printDataService = null;

    public PrintDataAction(Context context, String deviceAddress, TextView deviceName, TextView connectState) {
        this.context = context;
        this.deviceName = deviceName;
        this.connectState = connectState;
        this.printDataService = new PrintDataService(this.context, deviceAddress);
        this.deviceName.setText(printDataService.getDeviceName());
        this.connectState.setText("未连接");
    }

    public void setPrintData(EditText printData) {
        this.printData = printData;
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.command) {
            if (printDataService.connect()) {
                connectState.setText("已连接");
            } else {
                connectState.setText("连接失败");
            }
        } else if (view.getId() == R.id.send) {
            printDataService.send(printData.getText().toString() + "\n");
        }
    }
}
