/*
 * Shows a full-screen confirmation after a washbook purchase. It puts the service name from the
 * launching intent into a text view and tints the close button with the home-screen colour from
 * saved app settings. onCreate does all the setup. The close button opens MainMenu and finishes
 * this screen, so pressing back does not return here.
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

public class ActivityBuyWashbookThankYou extends ParentWashifyActivity {



    Button btn_close;
    TextView serviceNameTv;
    String plate_car;

    private final static int SPLASH_TIME_OUT = 2000;

    public static final String ARG_SERVICE_NAME = "service_name";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Window features must be requested before any content view is set, so this call and the
        // fullscreen flag come first in onCreate.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_buy_washbook_thank_you);
        ActionBar actionBar = getSupportActionBar();
        actionBar.hide();

        btn_close = findViewById(R.id.btn_close);
        serviceNameTv = findViewById(R.id.service_name);
        // Extras are read only on a fresh start, under "plate_car" and ARG_SERVICE_NAME. A missing
        // service-name key gives null from getString, and the text view then shows empty text.
        if (savedInstanceState == null) {
            Bundle extras = getIntent().getExtras();
            if (extras == null) {
                plate_car= null;
            } else {
                plate_car= extras.getString("plate_car");
                String serviceName = extras.getString(ARG_SERVICE_NAME);
                serviceNameTv.setText(serviceName);
            }

        }

        btn_close.setOnClickListener(view -> {
            startActivity(new Intent(ActivityBuyWashbookThankYou.this, MainMenu.class));
            finish();
        });

        // The close button takes the configured main colour only when saved settings exist and the
        // colour string is non-empty. Color.parseColor expects a form such as #RRGGBB.
        MobileAppSettingsItemData savedMobileAppSettings = (new SaveData(getApplicationContext())).getSavedMobileAppSettings();
        if(savedMobileAppSettings != null) {
            if(StringUtil.notEmptyOrNull(savedMobileAppSettings.getHomeScreenMainColor())) {
                btn_close.setTextColor(ColorStateList.valueOf(Color.parseColor(savedMobileAppSettings.getHomeScreenMainColor())));
            }
        }

    }
}
