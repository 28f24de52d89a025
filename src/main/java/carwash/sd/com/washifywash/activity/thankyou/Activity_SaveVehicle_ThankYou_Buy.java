/*
 * Shows the vehicle-saved confirmation inside the unlimited-plan purchase flow, then carries the
 * user back to the plan detail screen with the plan data intact. Eight subscription strings arrive
 * as intent extras and are kept in fields across recreation through onSaveInstanceState. On close
 * they are forwarded unchanged, along with a flag for the detail screen. The plate number is not
 * kept in a field: it is held only in the text view and read back from it when state is saved.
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
import carwash.sd.com.washifywash.activity.dashboardmenu.buyunlimited.Activity_Buy_Unlimited_Detail;
import carwash.sd.com.washifywash.model.appsettings.MobileAppSettingsItemData;
import carwash.sd.com.washifywash.utils.SaveData;
import carwash.sd.com.washifywash.utils.StringUtil;

public class Activity_SaveVehicle_ThankYou_Buy extends ParentWashifyActivity {

        /**
         * Each field starts as an empty string, but Bundle.getString returns null for a missing
         * key. After onCreate any of them may therefore be null, and they are passed on as they
         * are.
         */
        private String
                subscriptionName = ""
                ,subscriptionPrice = ""
                ,subscriptionId = ""
                ,subscriptionFirstMonth = ""
                ,subscriptionTax = ""
                ,subscriptionTotal = ""
                ,subscriptionDuration = ""
                ,subscriptionType = "";

        @Override
        protected void onCreate(Bundle savedInstanceState) {
            requestWindowFeature(Window.FEATURE_NO_TITLE);
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
            super.onCreate(savedInstanceState);
            // Reuses the plain vehicle-saved layout, so the same platenumber and btn_close ids are
            // looked up.
            setContentView(R.layout.activity_savevehicle_thank_you);

            ActionBar actionBar = getSupportActionBar();
            actionBar.hide();

            Button btn_close = findViewById(R.id.btn_close);
            TextView plateNumber = findViewById(R.id.platenumber);


            // With no extras, the fields keep their empty defaults and the plate view keeps its
            // layout text.
            if (savedInstanceState == null) {
                Bundle extras = getIntent().getExtras();
                if(extras != null) {
                    plateNumber.setText(extras.getString("platenumber"));
                    subscriptionName = extras.getString("sub_name");
                    subscriptionPrice = extras.getString("sub_price");
                    subscriptionId = extras.getString("sub_id");
                    subscriptionTax = extras.getString("sub_tax");
                    subscriptionTotal = extras.getString("sub_total_price");
                    subscriptionFirstMonth = extras.getString("sub_first_month_discount");
                    subscriptionDuration = extras.getString("sub_duration");
                    // The type uses the detail screen's own key constant, so both screens agree on
                    // the key without repeating a literal.
                    subscriptionType = extras.getString(Activity_Buy_Unlimited_Detail.EXTRA_UNLIM_TYPE);
                }
            } else {
                // The plate was stored with putSerializable from the text view's contents, so
                // getSerializable returns it as a String.
                plateNumber.setText((String) savedInstanceState.getSerializable("platenumber"));
                subscriptionName = savedInstanceState.getString("sub_name");
                subscriptionPrice = savedInstanceState.getString("sub_price");
                subscriptionId = savedInstanceState.getString("sub_id");
                subscriptionTax = savedInstanceState.getString("sub_tax");
                subscriptionTotal = savedInstanceState.getString("sub_total_price");
                subscriptionFirstMonth = savedInstanceState.getString("sub_first_month_discount");
                subscriptionDuration = savedInstanceState.getString("sub_duration");
                subscriptionType = savedInstanceState.getString(Activity_Buy_Unlimited_Detail.EXTRA_UNLIM_TYPE);
            }

            // The keys used to read the extras are reused to write them, so the detail screen
            // receives the values under the same keys this screen was launched with. This activity
            // is not finished here.
            btn_close.setOnClickListener(view -> {
                Intent intent = new Intent(Activity_SaveVehicle_ThankYou_Buy.this,Activity_Buy_Unlimited_Detail.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);

                intent.putExtra("sub_name", subscriptionName);
                intent.putExtra("sub_price", subscriptionPrice);
                intent.putExtra("sub_id", subscriptionId);
                intent.putExtra("sub_tax", subscriptionTax);
                intent.putExtra("sub_total_price", subscriptionTotal);
                intent.putExtra("sub_first_month_discount", subscriptionFirstMonth);
                intent.putExtra("sub_duration", subscriptionDuration);
                intent.putExtra(Activity_Buy_Unlimited_Detail.EXTRA_UNLIM_TYPE, subscriptionType);

                // Always true from this screen. The detail screen receives it under the key
                // "pick_first_car".
                intent.putExtra("pick_first_car", true);
                startActivity(intent);
            });

            MobileAppSettingsItemData savedMobileAppSettings = (new SaveData(getApplicationContext())).getSavedMobileAppSettings();
            if(savedMobileAppSettings != null) {
                if(StringUtil.notEmptyOrNull(savedMobileAppSettings.getHomeScreenMainColor())) {
                    btn_close.setTextColor(ColorStateList.valueOf(Color.parseColor(savedMobileAppSettings.getHomeScreenMainColor())));
                }
            }

        }

        @Override
        protected void onSaveInstanceState(Bundle outState) {
            super.onSaveInstanceState(outState);
            // The plate is taken from the view because no field holds it. For a view showing
            // "ABC123", the bundle gets "ABC123" under "platenumber".
            outState.putSerializable("platenumber", ((TextView) findViewById(R.id.platenumber)).getText().toString());
            outState.putString("sub_name", subscriptionName);
            outState.putString("sub_price", subscriptionPrice);
            outState.putString("sub_id", subscriptionId);
            outState.putString("sub_tax", subscriptionTax);
            outState.putString("sub_total_price", subscriptionTotal);
            outState.putString("sub_first_month_discount", subscriptionFirstMonth);
            outState.putString("sub_duration", subscriptionDuration);
            outState.putString(Activity_Buy_Unlimited_Detail.EXTRA_UNLIM_TYPE, subscriptionType);
        }
}
