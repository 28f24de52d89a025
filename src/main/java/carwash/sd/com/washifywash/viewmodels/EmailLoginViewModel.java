/*
 * Logs a customer in by email through three chained Repository calls: login, then saving the
 * device ID, then checking whether the customer is verified. After login it stores the company,
 * server and customer IDs and the email in SaveData. A verified customer goes to MainMenu, any
 * other to LoginAddPhoneAlertActivity.
 */
package carwash.sd.com.washifywash.viewmodels;

import android.app.Application;

import androidx.annotation.NonNull;

import carwash.sd.com.washifywash.R;
import carwash.sd.com.washifywash.activity.intro.LoginAddPhoneAlertActivity;
import carwash.sd.com.washifywash.activity.menu.MainMenu;
import carwash.sd.com.washifywash.utils.SaveData;

public class EmailLoginViewModel extends BaseViewModel {

    public EmailLoginViewModel(@NonNull Application application) {
        super(application);
    }

    public void onNextBtnPressed(String email, String password) {
        // Empty fields stop here with a popup and no network call.
        if (email.isEmpty() || password.isEmpty()) {
            showPopupMessage.postValue(getString(R.string.please_enter_email_and_password));
            return;
        }

        showProgress.postValue(true);
        repository.loginWithEmail(email, password, customerId -> {
            SaveData saveData = new SaveData(getApplication());
            saveData.savePermanentCompanyID(getString(R.string.company_id));
            saveData.savePermanentServerID(getString(R.string.server_id));
            saveData.savePermanentCustomerID(customerId);
            saveData.savePermanentEmail(email);

            // Each step runs only inside the previous step's success callback. A failure at any
            // step goes to onError, which hides progress and shows the exception's message.
            repository.saveDeviceId(response -> repository.checkCustomerVerified(email, isVerified -> {
                showProgress.postValue(false);
                if (isVerified) {
                    // Only the verified path saves the flag "1"; the unverified path saves nothing
                    // further.
                    saveData.savePermanentisVerified("1");
                    openActivity.setEvent(MainMenu.class);
                } else {
                    openActivity.setEvent(LoginAddPhoneAlertActivity.class);
                }
            }, this::onError), this::onError);
        }, this::onError);
    }

    private void onError(Throwable error) {
        showProgress.postValue(false);
        showPopupMessage.postValue(error.getMessage());
    }
}
