/*
 * Layout whose background is filled with the home screen main color from the saved app settings,
 * set once when it is created.
 */
package carwash.sd.com.washifywash.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import carwash.sd.com.washifywash.R;
import carwash.sd.com.washifywash.model.appsettings.MobileAppSettingsItemData;
import carwash.sd.com.washifywash.utils.SaveData;
import carwash.sd.com.washifywash.utils.StringUtil;

public class ColoredRelativeLayout extends RelativeLayout {
    public ColoredRelativeLayout(Context context) {
        super(context);

        setDynamicColorBackground(context);
    }

    public ColoredRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);

        setDynamicColorBackground(context);
    }

    public ColoredRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setDynamicColorBackground(context);

    }

    private void setDynamicColorBackground(Context context) {

        MobileAppSettingsItemData appSettings = new SaveData(context).getSavedMobileAppSettings();
        // The saved string goes straight to Color.parseColor, which accepts forms such as
        // "#RRGGBB" and "#AARRGGBB". With no settings or an empty color, the colorBackground
        // resource is used.
        if (appSettings != null && StringUtil.notEmptyOrNull(appSettings.getHomeScreenMainColor())) {
            int color = Color.parseColor(appSettings.getHomeScreenMainColor());
            setBackgroundColor(color);
        } else {
            setBackgroundColor(getResources().getColor(R.color.colorBackground));
        }
    }
}
