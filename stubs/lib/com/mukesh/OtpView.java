// Stand-in for the OtpView library (not served by any registry): only the members this app calls.
package com.mukesh;

import android.content.Context;
import android.text.InputFilter;
import android.util.AttributeSet;
import android.widget.EditText;

/**
 * A text field for a one-time code of a fixed length: android:maxLength if the layout sets one,
 * else 4. When the text reaches that length, the completion listener gets it.
 */
public class OtpView extends EditText {
    private static final int DEFAULT_LENGTH = 4;
    private OnOtpCompletionListener listener;

    public OtpView(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (codeLength() == 0) {
            setFilters(new InputFilter[] {new InputFilter.LengthFilter(DEFAULT_LENGTH)});
        }
    }

    public void setOtpCompletionListener(OnOtpCompletionListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
        super.onTextChanged(text, start, lengthBefore, lengthAfter);
        // Also called from the super constructor, before the listener can exist.
        if (listener != null && text.length() > 0 && text.length() == codeLength()) {
            listener.onOtpCompleted(text.toString());
        }
    }

    /** The length set by a LengthFilter, or 0 when there is none. */
    private int codeLength() {
        for (InputFilter filter : getFilters()) {
            if (filter instanceof InputFilter.LengthFilter) {
                return ((InputFilter.LengthFilter) filter).getMax();
            }
        }
        return 0;
    }
}
