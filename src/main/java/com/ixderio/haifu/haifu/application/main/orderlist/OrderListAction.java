/*
 * Click listener whose onClick only calls the instrumentation enter and exit hooks and takes no
 * other action.
 */
package com.ixderio.haifu.haifu.application.main.orderlist;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
public class OrderListAction implements View.OnClickListener {

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        NBSActionInstrumentation.onClickEventExit();
    }
}
