/*
 * Text watcher that caps an EditText at maxLen characters and shows the current length as
 * "n/maxLen" in an optional counter view. onTextChanged trims any overflow, and afterTextChanged
 * refreshes the counter from the edit box's text.
 */
package com.ixderio.haifu.haifu.base.ui.dialogedit;

import android.text.Editable;
import android.text.Selection;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.TextView;

public class MaxLengthWatcher implements TextWatcher {
    private int maxLen = 0;
    private EditText editText = null;
    private TextView count = null;

    /**
     * @param maxLen   最大长度
     * @param editText 要监听的editText
     * @param count    显示字数的TextView
     */
    public MaxLengthWatcher(int maxLen, EditText editText, TextView count) {
        this.maxLen = maxLen;
        this.editText = editText;
        this.count = count;
    }

    @Override
    public void afterTextChanged(Editable s) {
        String trim = editText.getText().toString();
        if (count != null) {
            count.setText(trim.length() + "/" + maxLen);
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        Editable editable = editText.getText();
        int len = editable.length();
        // Trimming keeps the first maxLen characters, not the newly typed ones. setText re-enters
        // this watcher, but the second pass sees exactly maxLen and stops. Example: with maxLen
        // 10, pasting up to 13 characters with the cursor at 13 leaves 10 characters and clamps
        // the cursor to 10.
        if (len > maxLen) {
            int selEndIndex = Selection.getSelectionEnd(editable);
            String str = editable.toString();
            // 截取新字符串
            String newStr = str.substring(0, maxLen);
            editText.setText(newStr);
            editable = editText.getText();

            //新字符串的长度
            int newLen = editable.length();
            //旧光标位置超过字符串长度
            if (selEndIndex > newLen) {
                selEndIndex = editable.length();
            }
            //设置新光标所在的位置
            Selection.setSelection(editable, selEndIndex);
        }
    }
}
