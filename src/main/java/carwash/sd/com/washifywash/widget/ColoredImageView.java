/*
 * Image view whose image is tinted with the icon color from the saved app settings, applied once
 * in every constructor. The tint is set through ImageViewCompat, which also covers API levels
 * without a native image tint.
 */
package carwash.sd.com.washifywash.widget;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.widget.ImageViewCompat;

import carwash.sd.com.washifywash.R;
import carwash.sd.com.washifywash.model.appsettings.MobileAppSettingsItemData;
import carwash.sd.com.washifywash.utils.SaveData;
import carwash.sd.com.washifywash.utils.StringUtil;

public class ColoredImageView extends AppCompatImageView {

    public ColoredImageView(Context context) {
        super(context);

        setDynamicColorTint(context);
    }

    public ColoredImageView(Context context, AttributeSet attrs) {
        super(context, attrs);

        setDynamicColorTint(context);
    }

    public ColoredImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        setDynamicColorTint(context);
    }

    private void setDynamicColorTint(Context context) {
        MobileAppSettingsItemData appSettings = new SaveData(context).getSavedMobileAppSettings();
        // Example: a saved icon color "#FF0000" tints the image red. A value Color.parseColor
        // rejects, an empty value or no saved settings all use main_color_app_settings. The tint
        // is fixed at construction, so later changes to the saved settings do not reach an
        // existing view.
        if (appSettings != null && StringUtil.notEmptyOrNull(appSettings.getIconColor())) {
            int resultColor;
            try {
                resultColor = Color.parseColor(appSettings.getIconColor());
            } catch (Exception e) {
                resultColor = getResources().getColor(R.color.main_color_app_settings);
            }
            ImageViewCompat.setImageTintList(this, ColorStateList.valueOf(resultColor));
        } else {
            // default
            ImageViewCompat.setImageTintList(
                    this,
                    ColorStateList.valueOf(
                            getResources().getColor(R.color.main_color_app_settings)
                    )
            );
        }
    }
}
