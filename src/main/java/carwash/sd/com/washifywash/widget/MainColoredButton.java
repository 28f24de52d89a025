/*
 * Main call-to-action button. Its background is tinted with the saved main button color or the
 * main_button_color resource. It has rounded corners, the colorMainButtonText text color, 20sp
 * text and centered content.
 */
package carwash.sd.com.washifywash.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;

import carwash.sd.com.washifywash.R;

public class MainColoredButton extends ColoredAbstractButton {

    public MainColoredButton(Context context) {
        super(context);
    }

    public MainColoredButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MainColoredButton(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void setup() {
        super.setup();

        setBackgroundResource(R.drawable.round_corners);
        setTextColor(getContext().getResources().getColor(R.color.colorMainButtonText));
        // These values replace what a layout sets, because setup() runs inside the constructor
        // after the attributes have been read.
        setTextSize(20);
        setGravity(Gravity.CENTER);
    }


    @Override
    protected String getDynamicColor() {
        return appSettings.getMainButtonColor();
    }

    @Override
    protected int getDefaultColorRes() {
        return R.color.main_button_color;
    }
}
