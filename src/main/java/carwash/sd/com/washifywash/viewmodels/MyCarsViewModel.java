/*
 * Loads the customer's vehicles from the Repository into the cars LiveData that the screen
 * observes. It reports a null reply or an exception as the failed-to-load popup.
 */
package carwash.sd.com.washifywash.viewmodels;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import carwash.sd.com.washifywash.R;
import carwash.sd.com.washifywash.model.model_data.Vehicle;

import java.util.List;

public class MyCarsViewModel extends BaseViewModel {

    private final MutableLiveData<List<Vehicle>> cars = new MutableLiveData<>();

    public MutableLiveData<List<Vehicle>> getCars() {
        return cars;
    }

    public MyCarsViewModel(@NonNull Application application) {
        super(application);
    }

    /**
     * start always shows the progress dialog, while loadCars(false) reloads without showing it.
     */
    public void start() {
        loadCars(true);
    }

    public void loadCars(boolean showLoading) {
        // The flag is posted as given, so loadCars(false) also clears a dialog left up from
        // before.
        showProgress.postValue(showLoading);
        repository.getCars(
                data -> {
                    showProgress.postValue(false);

                    // A null reply counts as a failure, just like an exception. On success, the
                    // list inside the reply is posted.
                    if (data == null) {
                        this.showPopupMessage.postValue(getString(R.string.error_failed_load_cars));
                    } else {
                        this.cars.postValue(data.getData());
                    }
                },
                exception -> {
                    showProgress.postValue(false);

                    this.showPopupMessage.postValue(getString(R.string.error_failed_load_cars));
                }
        );
    }
}
