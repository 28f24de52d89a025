/*
 * Base for buttons whose background tint comes from the saved mobile app settings. Each subclass
 * names which settings color to use and which color resource to fall back on, and extends setup()
 * for its own look. Every constructor reads the settings, applies the tint and then runs setup(),
 * which here sets the custom font.
 */
package carwash.sd.com.washifywash.widget;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.Log;

import androidx.appcompat.widget.AppCompatButton;
import androidx.core.content.res.ResourcesCompat;

import carwash.sd.com.washifywash.R;
import carwash.sd.com.washifywash.model.appsettings.MobileAppSettingsItemData;
import carwash.sd.com.washifywash.utils.SaveData;
import carwash.sd.com.washifywash.utils.StringUtil;

public abstract class ColoredAbstractButton extends AppCompatButton {

    /**
     * Loaded from saved settings in init before the tint is applied, so subclasses'
     * getDynamicColor() can read it. It is null when SaveData returns no settings.
     */
    protected MobileAppSettingsItemData appSettings;

    public ColoredAbstractButton(Context context) {
        super(context);
        init(context);
    }

    public ColoredAbstractButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public ColoredAbstractButton(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    private void init(Context context) {
        appSettings = new SaveData(context).getSavedMobileAppSettings();
        setDynamicColorTint(context);
        setup();
    }

    /**
     * The tint is applied only when settings exist and the main button color is non-empty,
     * whichever color the subclass returns. Otherwise the background tint from the theme or layout
     * stays.
     */
    private void setDynamicColorTint(Context context) {

        MobileAppSettingsItemData appSettings = new SaveData(context).getSavedMobileAppSettings();
        if (appSettings != null && StringUtil.notEmptyOrNull(appSettings.getMainButtonColor())) {
            // A value from getDynamicColor() that Color.parseColor rejects, or a null one, lands
            // in the catch. The subclass's default color resource is then used instead.
            try {
                setBackgroundTintList(ColorStateList.valueOf(Color.parseColor(getDynamicColor())));
            } catch (Throwable exception) {
                Log.w(getClass().getSimpleName(), "Invalid color value: " + getDynamicColor());
                setBackgroundTintList(ColorStateList.valueOf(context.getResources().getColor(getDefaultColorRes())));
            }
        }
    }

    protected abstract String getDynamicColor();
    protected abstract int getDefaultColorRes();

    /**
     * Runs from the constructor, so overrides run before any subclass fields are initialised.
     * Overrides should call super to keep the font.
     */
    protected void setup() {
        try {
            Typeface typeface = ResourcesCompat.getFont(getContext(), R.font.montserrat_font);
            setTypeface(typeface, Typeface.NORMAL);
        } catch (Throwable throwable) {
            Log.w("MainColoredButton", "Failed to retrieve custom font form Colored Button");
        }
    }
}
