/*
 * Shows a full-screen confirmation that an appointment was scheduled, with a fixed message in the
 * label and the close button tinted from saved app settings. Pressing close returns to the
 * schedule list and finishes this screen.
 */
package carwash.sd.com.washifywash.activity.thankyou;

import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;

import carwash.sd.com.washifywash.R;
import carwash.sd.com.washifywash.activity.ParentWashifyActivity;
import carwash.sd.com.washifywash.activity.dashboardmenu.schedule_detail.Activity_Schedule_List;
import carwash.sd.com.washifywash.model.appsettings.MobileAppSettingsItemData;
import carwash.sd.com.washifywash.utils.SaveData;
import carwash.sd.com.washifywash.utils.StringUtil;

public class ActivitySavedAppointment extends ParentWashifyActivity {
    TextView PlateNumber,LabelInfo;
    Button btn_close;
    String RcvPlateNUmber,Subscription_Id,Subscription_Name,Subscription_Price;
    private static int SPLASH_TIME_OUT = 2000;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Must run before setContentView, because window features cannot be requested once content
        // is attached.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.save_appointment_vehicle);
        ActionBar actionBar = getSupportActionBar();

        actionBar.hide();

        btn_close = findViewById(R.id.btn_close);
        LabelInfo = findViewById(R.id.textView6);

        // The label text is set in code, replacing whatever the layout defines for textView6.
        LabelInfo.setText("Your appointment has been scheduled");

        btn_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(ActivitySavedAppointment.this, Activity_Schedule_List.class);
                // With CLEAR_TOP, if a schedule list already exists in the task, the activities
                // above it are finished and that instance is brought forward instead of a new copy
                // being stacked. The finish() call below closes this screen in the case where no
                // such instance exists.
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
                ActivitySavedAppointment.this.finish();
            }
        });

        // The tint is applied only when saved settings carry a non-empty main colour string.
        MobileAppSettingsItemData savedMobileAppSettings = (new SaveData(getApplicationContext())).getSavedMobileAppSettings();
        if(savedMobileAppSettings != null) {
            if(StringUtil.notEmptyOrNull(savedMobileAppSettings.getHomeScreenMainColor())) {
                btn_close.setTextColor(ColorStateList.valueOf(Color.parseColor(savedMobileAppSettings.getHomeScreenMainColor())));
            }
        }

    }
}
