/*
 * Confirms that a wash was sent, showing the recipient email from the "send_email" extra on a
 * full-screen page. The close button is tinted from saved settings. Close opens MainMenu and
 * finishes this activity.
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
import carwash.sd.com.washifywash.activity.menu.MainMenu;
import carwash.sd.com.washifywash.model.appsettings.MobileAppSettingsItemData;
import carwash.sd.com.washifywash.utils.SaveData;
import carwash.sd.com.washifywash.utils.StringUtil;

public class Activity_send_a_wash_thank_you extends ParentWashifyActivity {

    Button btn_close;
    TextView email;
    String stremail;
    private static int SPLASH_TIME_OUT = 2000;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_send_a_wash_thank_you);
        ActionBar actionBar = getSupportActionBar();
        // The launching intent must carry extras, because getExtras() returns null otherwise and
        // the getString call below depends on it. The email is shown on every creation, including
        // recreation, since it comes from the intent rather than from saved state.
        Bundle extras = getIntent().getExtras();
        email= findViewById(R.id.email);
        stremail=extras.getString("send_email");
        // Concatenating with "" turns a missing email into the text "null".
        email.setText(""+stremail);

        actionBar.hide();

        btn_close = findViewById(R.id.btn_close);

        btn_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(Activity_send_a_wash_thank_you.this,MainMenu.class);
                startActivity(intent);
                Activity_send_a_wash_thank_you.this.finish();
            }
        });

        // The tint applies only when saved settings hold a non-empty colour string in a form
        // Color.parseColor accepts, such as #RRGGBB.
        MobileAppSettingsItemData savedMobileAppSettings = (new SaveData(getApplicationContext())).getSavedMobileAppSettings();
        if(savedMobileAppSettings != null) {
            if(StringUtil.notEmptyOrNull(savedMobileAppSettings.getHomeScreenMainColor())) {
                btn_close.setTextColor(ColorStateList.valueOf(Color.parseColor(savedMobileAppSettings.getHomeScreenMainColor())));
            }
        }

    }
}
