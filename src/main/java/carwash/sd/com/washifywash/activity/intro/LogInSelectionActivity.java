/*
 * Entry screen offering three ways in, each opening its own activity: registering a new profile,
 * logging in by phone number, or logging in by email.
 */
package carwash.sd.com.washifywash.activity.intro;

import android.content.Intent;
import android.os.Bundle;

import carwash.sd.com.washifywash.R;
import carwash.sd.com.washifywash.activity.ParentWashifyActivity;

public class LogInSelectionActivity extends ParentWashifyActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login_selection);

        setupUi();
    }

    /**
     * Each button starts its screen without finishing this one, so pressing back returns to this
     * choice.
     */
    private void setupUi() {
        findViewById(R.id.sign_up).setOnClickListener(v -> {
            startActivity(new Intent(this, RegisterProfileActivity.class));
        });
        findViewById(R.id.phone_number_btn).setOnClickListener(v -> {
            startActivity(new Intent(this, EnterPhoneNumberActivity.class));
        });
        findViewById(R.id.email_btn).setOnClickListener(v -> {
            startActivity(new Intent(this, LoginEmailActivity.class));
        });
    }
}
