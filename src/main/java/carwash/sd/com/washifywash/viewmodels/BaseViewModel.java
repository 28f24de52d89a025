/*
 * Shared base for the app's ViewModels. It takes the Repository singleton for the Application and
 * exposes three streams to the screen: a popup text, a progress flag and a one-time Activity to
 * open. Subclasses post into the protected fields, and screens observe only the read-only LiveData
 * getters.
 */
package carwash.sd.com.washifywash.viewmodels;

import android.app.Activity;
import android.app.Application;

import androidx.annotation.NonNull;
import androidx.annotation.StringRes;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import carwash.sd.com.washifywash.Repository;
import carwash.sd.com.washifywash.utils.Event;
import carwash.sd.com.washifywash.utils.EventLiveData;

/**
 * Base of the app's ViewModels: ParentWashifyActivity.setupObservers shows showPopupMessage as a popup, showProgress
 * as the progress dialog, and opens the Activity set in openActivity (finishing the current one).
 */
public abstract class BaseViewModel extends AndroidViewModel {

    /**
     * These are plain MutableLiveData, so the last message and progress flag replay to a new
     * observer, unlike openActivity.
     */
    protected final MutableLiveData<String> showPopupMessage = new MutableLiveData<>();
    protected final MutableLiveData<Boolean> showProgress = new MutableLiveData<>();
    /**
     * The Activity is wrapped in Event, so an observer that takes the content once does not reopen
     * it when it reattaches after a rotation.
     */
    protected final EventLiveData<Class<? extends Activity>> openActivity = new EventLiveData<>();
    protected Repository repository;

    public BaseViewModel(@NonNull Application application) {
        super(application);
        repository = Repository.getInstance(application);
    }

    public String getString(@StringRes int resId) {
        return getApplication().getString(resId);
    }

    public LiveData<String> getShowPopup() {
        return showPopupMessage;
    }

    public LiveData<Boolean> getShowProgress() {
        return showProgress;
    }

    public LiveData<Event<Class<? extends Activity>>> getOpenActivity() {
        return openActivity;
    }
}
