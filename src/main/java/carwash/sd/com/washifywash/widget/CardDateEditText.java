/*
 * Text field for a date made of two digits, a slash and two digits. Only digits and '/' can be
 * typed, at most five characters are kept, and the slash at index 2 is added for the user. The
 * input filter reshapes each insertion before it lands. The text watcher then appends the slash
 * once two characters exist.
 */
package carwash.sd.com.washifywash.widget;

import android.content.Context;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextWatcher;
import android.text.method.DigitsKeyListener;
import android.util.AttributeSet;

import com.google.android.material.textfield.TextInputEditText;

public class CardDateEditText extends TextInputEditText {
    public CardDateEditText(Context context) {
        super(context);
        initialize(context);
    }

    public CardDateEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        initialize(context);
    }

    public CardDateEditText(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initialize(context);
    }

    private void initialize(Context context) {
        setInputType(8336);
        setKeyListener(DigitsKeyListener.getInstance("0123456789/"));
        // The custom filter runs first, then LengthFilter caps the result at five characters.
        setFilters(new InputFilter[]{new CardDateInputFilter(), new InputFilter.LengthFilter(5)});
        addTextChangedListener(new CardDateTextWatcher());
        setSingleLine();
    }

    private static class CardDateInputFilter implements InputFilter {
        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {

            StringBuilder builder = new StringBuilder();

            for (int i = start; i < end; i++) {
                char character = source.charAt(i);

                // Once the field already holds five characters, every typed character is dropped.
                if (dest.length() < 5){
                    boolean isDelimiterAtPosition = false;
                    // dstart plus what has been built so far is where this character will land.
                    // Example: typing '1' into "12" gives dstart 2, so "/1" is returned and the
                    // field shows "12/1".
                    if (dstart + builder.length() == 2) {
                        isDelimiterAtPosition = true;
                    }

                    if (isDelimiterAtPosition && character != '/') {
                        builder.append('/');
                    }

                    // A '/' is kept only at index 2; anywhere else it is dropped, along with any
                    // non-digit.
                    boolean isDeletion = character == '/' && isDelimiterAtPosition;

                    if (Character.isDigit(character) || isDeletion) {
                        builder.append(character);
                    }
                }
            }

            return builder.toString();
        }
    }

    private static class CardDateTextWatcher implements TextWatcher {

        boolean isAdded;

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Records whether this change added characters, so the slash is only added while
            // typing, never while deleting back past it.
            isAdded = before < count;
        }

        @Override
        public void afterTextChanged(Editable s) {
            if (isAdded) {
                if (s.length() == 2) {
                    // Typing the second digit, e.g. "1" to "12", appends '/' to give "12/". That
                    // append passes through the filter and fires this watcher again, but at length
                    // 3 ending in '/' nothing more happens.
                    s.append('/');
                } else if (s.length() == 3 && (s.charAt(s.length() - 1)) != '/') {
                    // Covers a third character that is not the slash: "123" becomes "12/3".
                    s.insert(2, "/");
                }
            }
        }
    }
}
