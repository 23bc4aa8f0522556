/*
 * Shows a picker dialog anchored to the bottom of the screen, with a wheel listing the given
 * strings, and hands the confirmed choice to a subclass through writeOkButtonYouselfSuccess. The
 * wheel's listener and the confirm button share a one-element array that holds the current item,
 * so confirming without scrolling yields arr[0]. showDialog also writes the choice into the
 * CommonViewItem passed to the three-argument constructor. showDialogNoSetText skips that step and
 * only calls the hook. Each show call builds a fresh dialog and replaces the stored dialog and
 * wheel fields.
 */
package com.ixderio.haifu.haifu.base.ui.dialogedit;

import android.app.AlertDialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.ixderio.haifu.haifu.R;
import com.ixderio.haifu.haifu.base.ui.WheelView;
import com.ixderio.haifu.haifu.base.ui.commonviewitem.CommonViewItem;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;

import java.util.Arrays;

public abstract class DialogChooseYourself {

    private Context context;

    private String[] arr;

    private CommonViewItem commonViewItem;

    private AlertDialog alertDialogJob;

    private WheelView mWv;

    /**
     * Use this constructor with showDialog, which writes the chosen item into commonViewItem's
     * right-hand text before calling the hook.
     */
    public DialogChooseYourself(Context context, String[] arr, CommonViewItem commonViewItem) {
        this.context = context;
        this.arr = arr;
        this.commonViewItem = commonViewItem;
    }

    public void showDialog() {

        // The dialog is shown before its window content is swapped for the wheel layout. The
        // findViewById lookups below search that layout, so they must come after setContentView.
        alertDialogJob = new AlertDialog.Builder(context).create();
        alertDialogJob.show();
        alertDialogJob.setCanceledOnTouchOutside(false);
        Window window = alertDialogJob.getWindow();
        window.setContentView(R.layout.wheel_view);
        WindowManager.LayoutParams attributes = window.getAttributes();
        // Full width, content height and bottom gravity make the dialog sit as a sheet along the
        // bottom edge of the screen.
        attributes.width = WindowManager.LayoutParams.MATCH_PARENT;
        attributes.height = WindowManager.LayoutParams.WRAP_CONTENT;
        attributes.gravity = Gravity.BOTTOM;
        window.setAttributes(attributes);
        window.setBackgroundDrawableResource(R.drawable.dialog_menu_info_icon_color_bg);
        mWv = (WheelView) alertDialogJob.findViewById(R.id.wheel_view_wv);
        TextView twCancel = (TextView)alertDialogJob.findViewById(R.id.tw_alert_dialog_cancel);
        TextView twEnsure = (TextView)alertDialogJob.findViewById(R.id.tw_alert_dialog_ensure);
        twCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                alertDialogJob.dismiss();
                NBSActionInstrumentation.onClickEventExit();
            }
        });

        // Anonymous listeners can only capture final locals, so the mutable selection lives in a
        // one-element array. It starts at arr[0], and an empty arr throws
        // ArrayIndexOutOfBoundsException here.
        final String[] temp = {arr[0]};
        twEnsure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                String tempStr = temp[0];
                // The right-hand text is set before the hook runs, so the subclass sees the view
                // already updated.
                commonViewItem.setText_right(tempStr);
                writeOkButtonYouselfSuccess(tempStr);
                alertDialogJob.dismiss();
                NBSActionInstrumentation.onClickEventExit();
            }
        });

        mWv.setOffset(2);
        mWv.setItems(Arrays.asList(arr));
        mWv.setSeletion(0);

        mWv.setOnWheelViewListener(new WheelView.OnWheelViewListener() {
            @Override
            public void onSelected(int selectedIndex, String item) {
                // Each wheel selection overwrites the shared slot, and confirming reads the last
                // value; for example, scrolling to arr[3] and pressing ensure passes arr[3].
                temp[0] = item;
            }
        });
    }

    public abstract void writeOkButtonYouselfSuccess(String editContent);

    /**
     * Leaves commonViewItem null, so an instance built this way suits showDialogNoSetText, which
     * never touches that field.
     */
    public DialogChooseYourself(Context context, String[] arr) {
        this.context = context;
        this.arr = arr;
    }

    public void showDialogNoSetText() {

        alertDialogJob = new AlertDialog.Builder(context).create();
        alertDialogJob.show();
        alertDialogJob.setCanceledOnTouchOutside(false);
        Window window = alertDialogJob.getWindow();
        window.setContentView(R.layout.wheel_view);
        WindowManager.LayoutParams attributes = window.getAttributes();
        attributes.width = WindowManager.LayoutParams.MATCH_PARENT;
        attributes.height = WindowManager.LayoutParams.WRAP_CONTENT;
        attributes.gravity = Gravity.BOTTOM;
        window.setAttributes(attributes);
        window.setBackgroundDrawableResource(R.drawable.dialog_menu_info_icon_color_bg);
        mWv = (WheelView) alertDialogJob.findViewById(R.id.wheel_view_wv);
        TextView twCancel = (TextView)alertDialogJob.findViewById(R.id.tw_alert_dialog_cancel);
        TextView twEnsure = (TextView)alertDialogJob.findViewById(R.id.tw_alert_dialog_ensure);
        twCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                alertDialogJob.dismiss();
                NBSActionInstrumentation.onClickEventExit();
            }
        });

        final String[] temp = {arr[0]};
        twEnsure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                String tempStr = temp[0];
                // Unlike showDialog, only the hook receives the chosen item; no view text is
                // written.
                writeOkButtonYouselfSuccess(tempStr);
                alertDialogJob.dismiss();
                NBSActionInstrumentation.onClickEventExit();
            }
        });

        mWv.setOffset(2);
        mWv.setItems(Arrays.asList(arr));
        mWv.setSeletion(0);

        mWv.setOnWheelViewListener(new WheelView.OnWheelViewListener() {
            @Override
            public void onSelected(int selectedIndex, String item) {
                temp[0] = item;
            }
        });
    }

}
