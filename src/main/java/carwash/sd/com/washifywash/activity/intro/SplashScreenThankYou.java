/*
 * Shows a full-screen thank-you screen for two seconds. It then opens the main menu when
 * onboarding has already been shown, and the onboarding screens otherwise. The screen finishes
 * itself in both cases.
 */
package carwash.sd.com.washifywash.activity.intro;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.Window;
import android.view.WindowManager;

import androidx.appcompat.widget.Toolbar;

import carwash.sd.com.washifywash.R;
import carwash.sd.com.washifywash.activity.ParentWashifyActivity;
import carwash.sd.com.washifywash.activity.intro.onboarding.OnBoardingActivity;
import carwash.sd.com.washifywash.activity.menu.MainMenu;

public class SplashScreenThankYou extends ParentWashifyActivity {

    private static final int SPLASH_TIME_OUT = 2000;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash_screen_thank_you);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        getSupportActionBar().hide(); // hide the title bar

        // The Handler posts to the main thread after SPLASH_TIME_OUT milliseconds, which is 2000
        // ms or 2 s. finish runs after either branch, so Back does not return here.
        new Handler().postDelayed(() -> {
            if (isBoardingShown()) showMainMenu(); else startActivity(new Intent(this, OnBoardingActivity.class));
            finish(); // close splash activity
        }, SPLASH_TIME_OUT);
    }

    public void showMainMenu() {
        Intent intent = new Intent(this, MainMenu.class);
        startActivity(intent);
    }

    public boolean isBoardingShown() {
        // The flag defaults to false. When the "on boarding" key has never been written, the
        // onboarding screen opens.
        return getSharedPreferences((String) null, MODE_PRIVATE).getBoolean("on boarding", false);
    }
}
