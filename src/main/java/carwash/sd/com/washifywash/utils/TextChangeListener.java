package carwash.sd.com.washifywash.utils;

import android.text.Editable;
import android.text.TextWatcher;

/** A TextWatcher whose methods do nothing, so that callers override only the ones they need. */
public abstract class TextChangeListener implements TextWatcher {

    /**
     * None of the three does anything, so a subclass can override any one without the others.
     */
    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
