/*
 * Button whose left compound drawable is tinted with the icon color from the saved app settings.
 * SRC_IN keeps the drawable's shape and paints its pixels in that single color. Every constructor
 * runs the tint step after the superclass has set up the drawables from the layout attributes.
 */
package carwash.sd.com.washifywash.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatButton;

import carwash.sd.com.washifywash.R;
import carwash.sd.com.washifywash.model.appsettings.MobileAppSettingsItemData;
import carwash.sd.com.washifywash.utils.SaveData;
import carwash.sd.com.washifywash.utils.StringUtil;

public class ColoredButton extends AppCompatButton {
    public ColoredButton(Context context) {
        super(context);

        setDynamicColorTint(context);
    }

    public ColoredButton(Context context, AttributeSet attrs) {
        super(context, attrs);

        setDynamicColorTint(context);
    }

    public ColoredButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // Index 0 of getCompoundDrawables() is the left drawable. mutate() gives it its own state,
        // so the filter does not change other views sharing the same drawable.
        Drawable drawable = getCompoundDrawables()[0];
        if (drawable != null) {
            drawable.mutate().setColorFilter(new PorterDuffColorFilter(Color.RED, PorterDuff.Mode.SRC_IN));
        }

        setDynamicColorTint(context);
    }

    private void setDynamicColorTint(Context context) {
        // A button without a left drawable is left untouched.
        if (getCompoundDrawables()[0] == null) {
            return;
        }

        MobileAppSettingsItemData appSettings = new SaveData(context).getSavedMobileAppSettings();
        // Three cases. A parsable icon color is used. A value Color.parseColor rejects falls back
        // to main_color_app_settings. Missing settings or an empty color also use
        // main_color_app_settings, in the else branch.
        if (appSettings != null && StringUtil.notEmptyOrNull(appSettings.getIconColor())) {
            String color = appSettings.getIconColor();
            int resultColor;
            try {
                resultColor = Color.parseColor(color);
            } catch (Exception e) {
                resultColor = getResources().getColor(R.color.main_color_app_settings);
            }

            getCompoundDrawables()[0].mutate().setColorFilter(new PorterDuffColorFilter(
                            resultColor,
                            PorterDuff.Mode.SRC_IN
            ));
        } else {
            // default
            getCompoundDrawables()[0].mutate().setColorFilter(new PorterDuffColorFilter(
                            getResources().getColor(R.color.main_color_app_settings),
                            PorterDuff.Mode.SRC_IN
            ));
        }
    }
}
