/*
 * Button styled as the reverse of the colored buttons: a white rounded background with text in the
 * home screen main color from saved settings. It also uses the custom font, 20sp text and centered
 * content. All three constructors run the same setup.
 */
package carwash.sd.com.washifywash.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.Log;
import android.view.Gravity;

import androidx.appcompat.widget.AppCompatButton;
import androidx.core.content.res.ResourcesCompat;

import carwash.sd.com.washifywash.R;
import carwash.sd.com.washifywash.model.appsettings.MobileAppSettingsItemData;
import carwash.sd.com.washifywash.utils.SaveData;
import carwash.sd.com.washifywash.utils.StringUtil;

public class InvertedColoredButton extends AppCompatButton {

    public InvertedColoredButton(Context context) {
        super(context);

        setup(context);
    }

    public InvertedColoredButton(Context context, AttributeSet attrs) {
        super(context, attrs);

        setup(context);
    }

    public InvertedColoredButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        setup(context);
    }

    protected void setup(Context context) {
        setBackgroundResource(R.drawable.round_corners);
        // Tinting the rounded-corners drawable white gives a light background whatever the
        // drawable's own color is.
        setBackgroundTintList(getContext().getResources().getColorStateList(R.color.white));

        MobileAppSettingsItemData appSettings = new SaveData(context).getSavedMobileAppSettings();
        // Without settings or a non-empty home screen color, the text color from the layout or
        // theme is kept.
        if (appSettings != null && StringUtil.notEmptyOrNull(appSettings.getHomeScreenMainColor())) {
            setTextColor(Color.parseColor(appSettings.getHomeScreenMainColor()));
        }

        try {
            Typeface typeface = ResourcesCompat.getFont(getContext(), R.font.montserrat_font);
            setTypeface(typeface, Typeface.NORMAL);
        } catch (Throwable throwable) {
            Log.w("MainColoredButton", "Failed to retrieve custom font form Colored Button");
        }
        // setTextSize(float) takes sp, and because setup runs after the layout attributes are
        // read, this replaces any size given there.
        setTextSize(20);
        setGravity(Gravity.CENTER);
    }
}
