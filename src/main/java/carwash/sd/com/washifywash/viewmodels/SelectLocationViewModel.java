/*
 * Drives a screen where the user picks a state, then a car wash location in that state, then
 * submits the choice. The constructor loads the company's states at once. A state key leads to a
 * filtered location list, a chosen location enables the button, and submit sends the location id
 * to the repository. On success it stores the id locally and fires a one-shot navigation event.
 * The repository and the showProgress and showPopupMessage LiveData are inherited from
 * BaseViewModel. Values are sent with postValue, which delivers them on the main thread, so the
 * repository callbacks may run on any thread.
 */
package carwash.sd.com.washifywash.viewmodels;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import carwash.sd.com.washifywash.R;
import carwash.sd.com.washifywash.model.LocationByState;
import carwash.sd.com.washifywash.model.model_data.State;
import carwash.sd.com.washifywash.utils.SingleLiveEvent;

import java.util.ArrayList;
import java.util.List;

public class SelectLocationViewModel extends BaseViewModel {

    /**
     * One-shot event that tells observers to move on, fired only after the location has been saved
     * on the server and stored locally.
     */
    private final SingleLiveEvent<Void> showNextScreen = new SingleLiveEvent<>();
    private final MutableLiveData<Boolean> isButtonEnabled = new MutableLiveData<>();
    private final MutableLiveData<String> selectedState = new MutableLiveData<>();
    private final MutableLiveData<String> selectedLocationName = new MutableLiveData<>();
    private final MutableLiveData<List<State>> states = new MutableLiveData<>();
    private final MutableLiveData<List<LocationByState>> locations = new MutableLiveData<>();
    /**
     * Posted true once a state's locations have arrived, so the view can let the user open the
     * location picker.
     */
    private final SingleLiveEvent<Boolean> enableLocationSelector = new SingleLiveEvent<>();
    /**
     * statesList and locationsList cache the last loaded lists. They stay null until the matching
     * load succeeds. They are only pushed to observers when the user taps the matching input.
     */
    private List<State> statesList;
    private List<LocationByState> locationsList;
    /**
     * Id of the chosen location, or null when none is chosen; submit does nothing while it is
     * null.
     */
    private String selectedLocation;

    public SingleLiveEvent<Void> getShowNextScreen() {
        return showNextScreen;
    }

    public MutableLiveData<Boolean> getIsButtonEnabled() {
        return isButtonEnabled;
    }

    public MutableLiveData<String> getSelectedState() {
        return selectedState;
    }

    public MutableLiveData<String> getSelectedLocationName() {
        return selectedLocationName;
    }

    public MutableLiveData<List<State>> getStates() {
        return states;
    }

    public MutableLiveData<List<LocationByState>> getLocations() {
        return locations;
    }

    public SingleLiveEvent<Boolean> getEnableLocationSelector() {
        return enableLocationSelector;
    }

    public SelectLocationViewModel(@NonNull Application application) {
        super(application);

        // Loading starts in the constructor, so the states request is already running when the
        // view first observes this model.
        start();
    }

    private void start() {
        loadStates();
    }

    private void loadStates() {
        showProgress.postValue(true);
        repository.getCompanyStates(
                states -> {
                    statesList = states;

                    // With exactly one state there is nothing to choose: its locations load right
                    // away and its name is shown as the selection, so the user goes straight to
                    // picking a location.
                    if (statesList.size() == 1) {
                        onStateSelected(this.statesList.get(0).getKey());
                        this.selectedState.postValue(this.statesList.get(0).getName());
                    }

                    showProgress.postValue(false);
                },
                exception -> {
                    showProgress.postValue(false);
                    showPopupMessage.postValue(exception.getMessage());
                }
        );
    }

    /**
     * Takes a state key, not its display name. Every call fetches the list again and replaces
     * locationsList with the filtered result.
     */
    public void onStateSelected(String stateKey) {
        showProgress.postValue(true);
        repository.getLocationsByState(stateKey,
                locations -> {
                    locationsList = filterLocations(locations);
                    enableLocationSelector.postValue(true);
                    showProgress.postValue(false);
                },
                exception -> {
                    showProgress.postValue(false);
                    showPopupMessage.postValue(exception.getMessage());
                }
        );
    }

    /**
     * Builds a new list without entries whose name contains the exact, case-sensitive text below.
     * The remaining entries keep their order, and an empty input gives an empty list.
     */
    private List<LocationByState> filterLocations(List<LocationByState> locationsList) {
        List<LocationByState> filteredList = new ArrayList<>();

        for (LocationByState location : locationsList) {
            if (location.getLocationName().contains("No Car Wash Available")) {
                continue;
            }

            filteredList.add(location);
        }

        return filteredList;
    }

    /**
     * Null clears the choice: the id is dropped, the shown name becomes an empty string and the
     * submit button is disabled.
     */
    public void onLocationSelected(LocationByState locationByState) {
        if (locationByState != null) {
            selectedLocation = locationByState.getLocationId();
            selectedLocationName.postValue(locationByState.getLocationName());
            isButtonEnabled.postValue(true);
        } else {
            selectedLocation = null;
            selectedLocationName.postValue("");
            isButtonEnabled.postValue(false);
        }
    }

    /**
     * Posting the cached list is what asks the view to show the states picker; before the states
     * have loaded it posts null.
     */
    public void onStatesInputClicked() {
        states.postValue(statesList);
    }

    public void onAddressInputClicked() {
        locations.postValue(locationsList);
    }

    /**
     * Ignored when no location is chosen. A false result shows a generic error string, while a
     * failure shows the exception's own message.
     */
    public void onSubmitBtnClicked() {
        if (selectedLocation != null) {
            showProgress.postValue(true);
            repository.setCustomerLocation(selectedLocation,
                    success -> {
                        showProgress.postValue(false);
                        if (success) {
                            SharedPreferences sharedPreferences = getApplication().getSharedPreferences((String) null, Context.MODE_PRIVATE);
                            // The id is written under the key "selected location" before
                            // navigation so it is stored when the next screen opens. apply()
                            // writes it to disk in the background.
                            sharedPreferences.edit().putString("selected location", selectedLocation).apply();

                            showNextScreen.call();
                        } else {
                            showPopupMessage.postValue(getApplication().getString(R.string.error_failed_set_location));
                        }
                    },
                    exception -> {
                        showProgress.postValue(false);
                        showPopupMessage.postValue(exception.getMessage());
                    }
            );
        }
    }
}
