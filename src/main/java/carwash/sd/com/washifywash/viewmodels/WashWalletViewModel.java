/*
 * Loads the washbooks the customer has available and publishes them through washesList for the
 * wallet screen. It also lets the screen switch a washbook's auto-renew flag. Nothing loads until
 * start() is called.
 */
package carwash.sd.com.washifywash.viewmodels;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import carwash.sd.com.washifywash.R;
import carwash.sd.com.washifywash.model.AvailableWashbook;

import java.util.List;

public class WashWalletViewModel extends BaseViewModel {


    private final MutableLiveData<List<AvailableWashbook>> washesList = new MutableLiveData<>();

    public MutableLiveData<List<AvailableWashbook>> getWashesList() {
        return washesList;
    }

    public WashWalletViewModel(@NonNull Application application) {
        super(application);
    }

    public void start() {
        loadAvailableWashes();
    }

    private void loadAvailableWashes() {
        showProgress.postValue(true);
        repository.getAvailableWashes(
                data -> {
                    showProgress.postValue(false);

                    // The list is posted even when it is null or empty, so the screen replaces any
                    // old items. In that case the same error text used for a failed request is
                    // then shown.
                    this.washesList.postValue(data);

                    if (data == null || data.isEmpty()) {
                        this.showPopupMessage.postValue(getString(R.string.error_failed_load_available_washes));
                    }
                },
                exception -> {
                    showProgress.postValue(false);

                    this.showPopupMessage.postValue(getString(R.string.error_failed_load_available_washes));
                }
        );
    }

    /**
     * Only the progress indicator reacts to the outcome. Neither success nor failure posts a
     * message or reloads washesList, so nothing here refreshes the screen's switch state.
     */
    public void changeRenewStatus(AvailableWashbook washbook, boolean autoRenew) {

        showProgress.postValue(true);
        repository.changeRenewStatus(
                washbook.getWashbookId(),
                autoRenew,
                data -> showProgress.postValue(false),
                exception -> showProgress.postValue(false)
        );
    }
}
