/*
 * Confirmation screen shown after an appointment is rescheduled: a fullscreen page with no action
 * bar and a fixed message. The close button sets MainMenu.selectedFragment and returns to
 * MainMenu, reusing an existing instance if there is one, then finishes. If saved app settings
 * hold a main color, it tints the close button's text.
 */
package carwash.sd.com.washifywash.activity.thankyou;

import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;

import carwash.sd.com.washifywash.R;
import carwash.sd.com.washifywash.activity.ParentWashifyActivity;
import carwash.sd.com.washifywash.activity.menu.MainMenu;
import carwash.sd.com.washifywash.model.appsettings.MobileAppSettingsItemData;
import carwash.sd.com.washifywash.utils.SaveData;
import carwash.sd.com.washifywash.utils.StringUtil;

public class ActivitySavedAppointmentEdit extends ParentWashifyActivity {
    TextView LabelInfo;
    Button btn_close;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The no-title feature and fullscreen flags are set before super.onCreate and
        // setContentView, because window features must be requested before content is added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.save_appointment_vehicle);
        ActionBar actionBar = getSupportActionBar();

        actionBar.hide();

        btn_close = findViewById(R.id.btn_close);
        LabelInfo = findViewById(R.id.textView6);

        LabelInfo.setText("Your appointment has been rescheduled");

        btn_close.setOnClickListener(view -> {
            // The shared static field is set before MainMenu starts, so its value is in place when
            // that activity runs.
            MainMenu.selectedFragment = "apointment_edit_selected";
            Intent intent = new Intent(ActivitySavedAppointmentEdit.this, MainMenu.class);
            // CLEAR_TOP with SINGLE_TOP removes the screens above an existing MainMenu and passes
            // the intent to that instance instead of creating a new one.
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
            startActivity(intent);
            ActivitySavedAppointmentEdit.this.finish();
        });

        MobileAppSettingsItemData savedMobileAppSettings = (new SaveData(getApplicationContext())).getSavedMobileAppSettings();
        if (savedMobileAppSettings != null) {
            // The color is applied only when it is non-empty. Color.parseColor expects text such
            // as "#1E88E5".
            if (StringUtil.notEmptyOrNull(savedMobileAppSettings.getHomeScreenMainColor())) {
                btn_close.setTextColor(ColorStateList.valueOf(Color.parseColor(savedMobileAppSettings.getHomeScreenMainColor())));
            }
        }
    }
}
