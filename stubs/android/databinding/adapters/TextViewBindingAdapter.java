/* Stand-in for the data-binding adapters library (com.android.databinding:adapters 3.2), which is
 * not served at this version: android:text one way (setText) and back (getTextString,
 * setTextWatcher) for the generated bindings. */
package android.databinding.adapters;

import android.databinding.InverseBindingListener;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.widget.TextView;

public class TextViewBindingAdapter {

    /**
     * Sets the text unless the view already shows it, so a two-way binding does not loop.
     */
    public static void setText(TextView view, CharSequence text) {
        CharSequence oldText = view.getText();
        if (TextUtils.equals(text == null ? "" : text, oldText)) {
            return;
        }
        view.setText(text);
    }

    public static String getTextString(TextView view) {
        return view.getText().toString();
    }

    /**
     * Puts on the view one watcher calling the given listeners (the one set before is taken
     * off); textAttrChanged hears every change of the text.
     */
    public static void setTextWatcher(TextView view, final BeforeTextChanged before, final OnTextChanged on,
                                      final AfterTextChanged after, final InverseBindingListener textAttrChanged) {
        TextWatcher newValue = null;
        if (before != null || on != null || after != null || textAttrChanged != null) {
            newValue = new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int afterCount) {
                    if (before != null) {
                        before.beforeTextChanged(s, start, count, afterCount);
                    }
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int beforeCount, int count) {
                    if (on != null) {
                        on.onTextChanged(s, start, beforeCount, count);
                    }
                    if (textAttrChanged != null) {
                        textAttrChanged.onChange();
                    }
                }

                @Override
                public void afterTextChanged(Editable s) {
                    if (after != null) {
                        after.afterTextChanged(s);
                    }
                }
            };
        }
        TextWatcher oldValue = (TextWatcher) view.getTag(com.ixderio.haifu.haifu.R.id.textWatcher);
        view.setTag(com.ixderio.haifu.haifu.R.id.textWatcher, newValue);
        if (oldValue != null) {
            view.removeTextChangedListener(oldValue);
        }
        if (newValue != null) {
            view.addTextChangedListener(newValue);
        }
    }

    public interface BeforeTextChanged {
        void beforeTextChanged(CharSequence s, int start, int count, int after);
    }

    public interface OnTextChanged {
        void onTextChanged(CharSequence s, int start, int before, int count);
    }

    public interface AfterTextChanged {
        void afterTextChanged(Editable s);
    }
}
