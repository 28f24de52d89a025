/*
 * Secondary button on the same base as the main button, but tinted with the additional button
 * color from saved settings or the secondary_color_app_settings resource, with white text.
 */
package carwash.sd.com.washifywash.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;

import carwash.sd.com.washifywash.R;

public class SecondaryColoredButton extends ColoredAbstractButton {

    public SecondaryColoredButton(Context context) {
        super(context);
    }

    public SecondaryColoredButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SecondaryColoredButton(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }


    /**
     * Runs during construction after the base class has applied the tint; the base setup sets the
     * font. The values set here replace any given in the layout.
     */
    @Override
    protected void setup() {
        super.setup();

        setBackgroundResource(R.drawable.round_corners);
        setTextColor(Color.WHITE);
        setTextSize(20);
        setGravity(Gravity.CENTER);
    }

    @Override
    protected String getDynamicColor() {
        // The base class applies this color only when the saved main button color is also
        // non-empty.
        return appSettings.getAdditionalButtonColor();
    }

    @Override
    protected int getDefaultColorRes() {
        return R.color.secondary_color_app_settings;
    }
}
