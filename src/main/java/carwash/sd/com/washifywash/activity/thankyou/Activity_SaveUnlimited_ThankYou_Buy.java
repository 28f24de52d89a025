/*
 * Confirms an unlimited-plan purchase on a full-screen page, showing the plate and plan name as
 * "plate / plan". On first creation the values come from intent extras, and after recreation they
 * come from the instance-state bundle. onSaveInstanceState writes the same two keys that the
 * restore branch reads. Close goes to MainMenu and finishes this activity.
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

public class Activity_SaveUnlimited_ThankYou_Buy extends ParentWashifyActivity {
    TextView PlanName;
    Button btn_close;
    String plate_car,Subscription_Id,Subscription_Name,Subscription_Price;
    private static int SPLASH_TIME_OUT = 2000;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_save_unlimited_thank_you);
        ActionBar actionBar = getSupportActionBar();

        actionBar.hide();

        btn_close = findViewById(R.id.btn_close);
        PlanName = findViewById(R.id.planname);

        // First launch reads the extras. For plate "ABC123" and plan "Gold", the label reads
        // "ABC123 / Gold". A missing key yields null, and the concatenation shows the word null in
        // its place.
        if (savedInstanceState == null) {
            Bundle extras = getIntent().getExtras();
            if(extras == null) {
                plate_car= null;
            } else {
                plate_car= extras.getString("plate_car");
                Subscription_Name= extras.getString("subscription_name");
                Subscription_Price= extras.getString("subscription_price");
                PlanName.setText(""+plate_car+" / "+Subscription_Name);
            }
        } else {
            // The plate was stored with putSerializable, so it is read back the same way and cast
            // to String. The plan name uses the plain string accessor.
            plate_car= (String) savedInstanceState.getSerializable("plate_car");
            Subscription_Name= savedInstanceState.getString("subscription_name");
            PlanName.setText(""+plate_car+" / "+Subscription_Name);
        }



        btn_close.setOnClickListener(view -> {
            Intent intent = new Intent(Activity_SaveUnlimited_ThankYou_Buy.this, MainMenu.class);
            startActivity(intent);
            Activity_SaveUnlimited_ThankYou_Buy.this.finish();
        });

        MobileAppSettingsItemData savedMobileAppSettings = (new SaveData(getApplicationContext())).getSavedMobileAppSettings();
        if(savedMobileAppSettings != null) {
            if(StringUtil.notEmptyOrNull(savedMobileAppSettings.getHomeScreenMainColor())) {
                btn_close.setTextColor(ColorStateList.valueOf(Color.parseColor(savedMobileAppSettings.getHomeScreenMainColor())));
            }
        }

    }

    /**
     * Saves only the two values needed to rebuild the label. The key names must match those read
     * in onCreate's restore branch.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putSerializable("plate_car", plate_car);
        outState.putString("subscription_name", Subscription_Name);
    }
}
