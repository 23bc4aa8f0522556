/*
 * Cleans up money input after each edit: it fixes a leading dot, an extra leading zero, more than
 * two decimals and amounts above maxMoney.
 */
package com.ixderio.haifu.haifu.base.ui.edittext;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

import java.util.Locale;

/**
 * 金额输入限制：最多两位小数，以"."开头时补"0"，不能超过最大金额
 */
public class MoneyWatcher implements TextWatcher {

    private EditText editText;
    /**
     * 最大金额
     */
    private double maxMoney;

    public MoneyWatcher(EditText editText, double maxMoney) {
        this.editText = editText;
        this.maxMoney = maxMoney;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    /**
     * Each edit to s runs this watcher again, so each branch makes one fix and returns, and the
     * next pass checks the rest: ".5" becomes "0.5", "05" becomes "5", "1.234" becomes "1.23".
     */
    @Override
    public void afterTextChanged(Editable s) {
        String text = s.toString();
        if (text.startsWith(".")) {
            s.insert(0, "0");
            return;
        }
        // 整数部分不能以多个0开头
        if (text.length() > 1 && text.startsWith("0") && text.charAt(1) != '.') {
            s.delete(0, 1);
            return;
        }
        int dot = text.indexOf(".");
        if (dot >= 0 && text.length() - dot - 1 > 2) {
            s.delete(dot + 3, text.length());
            return;
        }
        double money;
        try {
            money = Double.parseDouble(text);
        } catch (NumberFormatException e) {
            // Text that isn't a number, e.g. empty text, is left as it is.
            return;
        }
        if (money > maxMoney) {
            String max = String.format(Locale.US, "%.2f", maxMoney);
            // E.g. a max of 100 and an input of 150 become "100.00", with the cursor moved to the
            // end.
            s.replace(0, s.length(), max);
            editText.setSelection(s.length());
        }
    }
}
