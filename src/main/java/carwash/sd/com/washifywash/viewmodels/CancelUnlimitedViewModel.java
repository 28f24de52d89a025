/*
 * Cancels a car's unlimited plan through the Repository and shows progress meanwhile. On success
 * it opens UnlimitedPlanCanceledActivity; otherwise it shows the failed-cancel message. A false
 * result and an exception end in the same message.
 */
package carwash.sd.com.washifywash.viewmodels;

import android.app.Application;

import androidx.annotation.NonNull;

import carwash.sd.com.washifywash.R;
import carwash.sd.com.washifywash.dialogs.UnlimitedPlanCanceledActivity;

public class CancelUnlimitedViewModel extends BaseViewModel {

    public CancelUnlimitedViewModel(@NonNull Application application) {
        super(application);
    }

    public void cancelUnlimited(String carId, String reason, String comment) {
        showProgress.postValue(true);
        repository.cancelUnlimited(carId,
                canceled -> {
                    // Progress is cleared first on both paths, so the dialog never stays up after
                    // a reply.
                    showProgress.postValue(false);

                    if (canceled) {
                        openActivity.setEvent(UnlimitedPlanCanceledActivity.class);
                    } else {
                        this.showPopupMessage.postValue(getString(R.string.error_failed_cancel_unlimited));
                    }
                },
                exception -> {
                    showProgress.postValue(false);

                    this.showPopupMessage.postValue(getString(R.string.error_failed_cancel_unlimited));
                }
        );
    }
}
