/*
 * Shows the email-and-password sign-in screen and hands both typed values to the view model when
 * Next is pressed. The view model comes from the parent's factory before the layout is set, and
 * the parent's setupObservers connects it to the screen. The forgot-password button opens the
 * reset-password screen.
 */
package carwash.sd.com.washifywash.activity.intro;

import android.os.Bundle;
import android.widget.EditText;

import androidx.lifecycle.ViewModelProvider;

import carwash.sd.com.washifywash.R;
import carwash.sd.com.washifywash.activity.ParentWashifyActivity;
import carwash.sd.com.washifywash.viewmodels.EmailLoginViewModel;

public class LoginEmailActivity extends ParentWashifyActivity {
    
    private EditText emailEdittext, passEdittext;

    private EmailLoginViewModel viewModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Assigned before setupUi so the Next listener, which reads this field at click time,
        // never finds it null.
        viewModel = new ViewModelProvider(this, getViewModelFactory()).get(EmailLoginViewModel.class);

        setContentView(R.layout.activity_login_email);
        setupUi();
        setupObservers(viewModel);
    }

    private void setupUi() {
        emailEdittext = findViewById(R.id.edit_email);
        passEdittext = findViewById(R.id.edit_password);

        findViewById(R.id.back_buton).setOnClickListener(v -> onBackPressed());

        findViewById(R.id.next_btn).setOnClickListener(view ->
                viewModel.onNextBtnPressed(emailEdittext.getText().toString(), passEdittext.getText().toString())
        );

        findViewById(R.id.forgot_pass_btn).setOnClickListener(v -> openActivity(ResetPasswordActivity.class, true));
    }
    
}
