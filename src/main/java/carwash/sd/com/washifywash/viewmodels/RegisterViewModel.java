/*
 * Backs the registration screen. It loads the states, then the cities of the state picked,
 * remembers the user's picks and sends the sign-up. Results reach the screen through LiveData
 * posts. A non-null progress text shows the progress dialog and null hides it. Errors go to the
 * inherited popup message. On a successful sign-up the returned IDs are saved in SaveData and the
 * code-entry screen is opened as a one-time event.
 */
package carwash.sd.com.washifywash.viewmodels;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import carwash.sd.com.washifywash.R;
import carwash.sd.com.washifywash.activity.intro.EnterCodeActivity;
import carwash.sd.com.washifywash.model.CustomerInformation;
import carwash.sd.com.washifywash.model.model_data.City;
import carwash.sd.com.washifywash.model.model_data.State;
import carwash.sd.com.washifywash.utils.SaveData;

import java.util.ArrayList;
import java.util.List;

public class RegisterViewModel extends BaseViewModel {

    private final MutableLiveData<String> showProgressDialog = new MutableLiveData<>();
    private final MutableLiveData<List<State>> states = new MutableLiveData<>();
    private final MutableLiveData<List<City>> cities = new MutableLiveData<>();
    /**
     * The selections are set only through onStateSelected and onCitySelected and are copied into
     * the customer record at sign-up.
     */
    private State selectedState;
    private City selectedCity;

    public RegisterViewModel(@NonNull Application application) {
        super(application);
    }

    public LiveData<String> getShowProgressDialog() {
        return showProgressDialog;
    }

    public LiveData<List<State>> getStates() {
        return states;
    }

    public LiveData<List<City>> getCities() {
        return cities;
    }

    public void start() {
        // The empty list is posted first, so the screen clears old entries before the request
        // returns. A failed request then posts null.
        states.postValue(new ArrayList<>());
        repository.getStates(response -> states.postValue(response != null ? response.getData() : null), error -> {
            states.postValue(null);
            showPopupMessage.postValue(error.getMessage());
        });
    }

    public void onStateSelected(State state) {
        // Picking a state drops any city picked before, since that city belonged to the previous
        // state.
        selectedState = state;
        selectedCity = null;
        cities.postValue(new ArrayList<>());
        repository.getCities(state.getKey(), response -> {
            // Compared by identity: if the user picks state A and then state B, A's late answer no
            // longer matches selectedState and is dropped, so it cannot fill B's city list.
            if (state == selectedState) cities.postValue(response != null ? response.getData() : null);
        }, error -> {
            if (state == selectedState) cities.postValue(null);
            // The error message is posted even for a state that is no longer selected.
            showPopupMessage.postValue(error.getMessage());
        });
    }

    public void onCitySelected(City city) {
        selectedCity = city;
    }

    public void onSignUpBtnClicked(CustomerInformation customerInformation) {
        // Unpicked fields leave whatever the customer record already holds.
        if (selectedState != null) customerInformation.setState(selectedState.getKey());
        if (selectedCity != null) customerInformation.setCity(selectedCity.getKey());

        showProgressDialog.postValue(getString(R.string.creating_account));
        repository.registerUser(customerInformation, response -> {
            showProgressDialog.postValue(null);
            // Only a status of "1" counts as success. Any other status shows the server's message,
            // and a null response shows a generic failure text.
            if (response != null && response.getStatus().equals("1")) {
                SaveData saveData = new SaveData(getApplication());
                saveData.savePermanentCompanyID(response.getCompanyID());
                saveData.savePermanentCustomerID(response.getCustomerID());
                saveData.savePermanentServerID(response.getServerID());
                saveData.SavePermanentNumber(customerInformation.getPhone());
                // The phone number is saved too, so the next screen knows which number the code
                // was sent to.
                openActivity.setEvent(EnterCodeActivity.class);
            } else {
                showPopupMessage.postValue(response != null ? response.getMessage() : getString(R.string.error_register_failed));
            }
        }, error -> {
            showProgressDialog.postValue(null);
            showPopupMessage.postValue(error.getMessage());
        });
    }
}
