/*
 * Stand-in for the OtpView library (com.mukeshsolanki), written for this project,
 * with only the members the app calls: a plain number field of at most 4 digits
 * (no per-digit boxes) that tells its listener when all 4 are entered.
 */
package com.mukeshsolanki;

import android.content.Context;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.inputmethod.EditorInfo;

import androidx.appcompat.widget.AppCompatEditText;

public class OtpView extends AppCompatEditText {

    private static final int ITEM_COUNT = 4;

    private OnOtpCompletionListener completionListener;

    public OtpView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setInputType(InputType.TYPE_CLASS_NUMBER);
        setFilters(new InputFilter[]{new InputFilter.LengthFilter(ITEM_COUNT)});
        if (getImeOptions() == EditorInfo.IME_NULL) setImeOptions(EditorInfo.IME_ACTION_DONE);
    }

    public void setOtpCompletionListener(OnOtpCompletionListener listener) {
        completionListener = listener;
    }

    @Override
    protected void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
        super.onTextChanged(text, start, lengthBefore, lengthAfter);
        if (completionListener != null && text.length() == ITEM_COUNT && TextUtils.isDigitsOnly(text)) {
            completionListener.onOtpCompleted(text.toString());
        }
    }
}
