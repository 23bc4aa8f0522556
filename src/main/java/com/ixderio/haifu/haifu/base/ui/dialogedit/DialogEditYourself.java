/*
 * Builds a text-entry dialog anchored to the bottom of the screen, with a title, an edit box, a
 * character counter and cancel/OK buttons. Input style, validation and the length limit are left
 * to three subclass hooks. showTextDialog must run first, because it creates the dialog and the
 * EditText that setInputShow and setTextShow then focus and fill. The OK button closes the dialog
 * only when writeOkButtonYouselfSuccess returns true. A layout listener also closes it when the
 * edit box drops more than 100 pixels on screen.
 */
package com.ixderio.haifu.haifu.base.ui.dialogedit;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.os.SystemClock;
import android.text.InputType;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixderio.haifu.haifu.R;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;

public abstract class DialogEditYourself {

    private Activity activity;

    private AlertDialog textDialog;

    private EditText editYourself;

    public DialogEditYourself(Activity activity) {
        this.activity = activity;
    }

    /**
     * Returns the shown dialog so callers can attach their own listeners; each call replaces
     * textDialog and editYourself with fresh instances.
     */
    public Dialog showTextDialog(String textTitle) {
        textDialog = new AlertDialog.Builder(activity).create();

        View view = View.inflate(activity, R.layout.dialog_edit_text, null);
        textDialog.setView(view);
        textDialog.show();
        textDialog.setCanceledOnTouchOutside(false);
        Window window = textDialog.getWindow();
        window.setContentView(R.layout.dialog_edit_text);
        WindowManager.LayoutParams attributes = window.getAttributes();
        attributes.width = WindowManager.LayoutParams.MATCH_PARENT;
        attributes.height = WindowManager.LayoutParams.WRAP_CONTENT;
        attributes.gravity = Gravity.BOTTOM;
        window.setBackgroundDrawableResource(R.drawable.dialog_menu_info_edittext_color_bg);
        window.setAttributes(attributes);

        TextView twTitle = (TextView) textDialog.findViewById(R.id.tw_title);
        LinearLayout llRoot = (LinearLayout) textDialog.findViewById(R.id.ll_root_layout);
        editYourself = (EditText) textDialog.findViewById(R.id.et_edit_yourself);
        TextView twCount = (TextView) textDialog.findViewById(R.id.tw_count);

        // A one-element array lets the anonymous listener update the last seen screen y. A value
        // of 0 means no position is recorded yet, so the first layout never dismisses.
        int[] initLocation = {0};
        editYourself.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
            /**
             * Called when the layout bounds of a view changes due to
             * layout processing.
             */
            @Override
            public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                // 输入框在屏幕上的位置
                int idea_input[] = new int[2];
                editYourself.getLocationOnScreen(idea_input);
                // y = 输入框上面到屏幕顶端的距离
                int x = idea_input[0];
                // Example: a last y of 900 and a new y of 1050 give a drop of 150, above 100, so
                // the dialog is dismissed. A move from 900 to 950, or any upward move, only
                // records the new y.
                int y = idea_input[1];

                // initLocation[0] 记录上一次的位置
                if (initLocation[0] != 0 && initLocation[0] <= y && y - initLocation[0] > 100) {
                    // 输入框下移超过100时，关闭对话框
                    textDialog.dismiss();
                }
                // 记录每次位置的变化
                initLocation[0] = idea_input[1];
                System.out.println("x" + x + ",y" + y);
            }
        });

        Button btnCancel = (Button) textDialog.findViewById(R.id.btn_cancel);
        Button btnOk = (Button) textDialog.findViewById(R.id.btn_ok);
        twTitle.setText(textTitle);
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(editYourself.getWindowToken(), 0);
                textDialog.dismiss();
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        btnOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                // A false result leaves the dialog and keyboard as they are, so the subclass can
                // reject the input without closing anything.
                boolean btnOkSuccess = writeOkButtonYouselfSuccess(editYourself);
                if (btnOkSuccess) {
                    InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(editYourself.getWindowToken(), 0);
                    textDialog.dismiss();
                }
                NBSActionInstrumentation.onClickEventExit();
            }
        });

        // The subclass limit feeds MaxLengthWatcher, which trims longer text and shows a count
        // such as 3/20 in twCount.
        int countSizeYouself = countSizeYouself();
        editYourself.addTextChangedListener(new MaxLengthWatcher(countSizeYouself, editYourself, twCount));

        return textDialog;
    }

    /**
     * 显示输入框
     */
    public void setInputShow() {
        // editStyle first sets the input type to TYPE_NULL and then runs the subclass hook, so any
        // input type the hook sets wins.
        editStyle(editYourself);
        editYourself.requestFocus();

        InputMethodManager imm = (InputMethodManager) editYourself.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
        imm.showSoftInput(editYourself, InputMethodManager.HIDE_NOT_ALWAYS);
        // Blocks the calling thread for 100 ms before forcing the soft keyboard to stay visible
        // for this dialog window.
        SystemClock.sleep(100);
        textDialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
    }

    public void setTextShow(String text) {
        editStyle(editYourself);
        editYourself.requestFocus();
        int length = 0;
        editYourself.setText(text);
        // With length fixed at 0 this only checks for non-empty text, then puts the cursor at the
        // end; for example, "abc" gives selection 3.
        if (!TextUtils.isEmpty(text) && text.length() > length) {
            editYourself.setSelection(text.length());
        }

        InputMethodManager imm = (InputMethodManager) editYourself.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
        imm.showSoftInput(editYourself, InputMethodManager.HIDE_NOT_ALWAYS);
        textDialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
    }

    /**
     * This private wrapper fixes the order: the TYPE_NULL reset comes first and the subclass
     * styling second.
     */
    private void editStyle(EditText editYourself) {
        editYourself.setInputType(InputType.TYPE_NULL);
        editStyleYouself(editYourself);
    }

    /**
     * Hook to configure the edit box, for example its input type, each time setInputShow or
     * setTextShow runs.
     */
    public abstract void editStyleYouself(EditText editYourself);

    public abstract boolean writeOkButtonYouselfSuccess(EditText editYourself);

    /**
     * Maximum number of characters the edit box keeps; it is read once per showTextDialog call.
     */
    public abstract int countSizeYouself();
}
