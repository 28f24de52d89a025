package carwash.sd.com.washifywash.utils;

import android.os.Looper;

import androidx.lifecycle.LiveData;

/** LiveData of one-time events: observers get an Event and take its content once. */
public class EventLiveData<T> extends LiveData<Event<T>> {

    public void setEvent(T value) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            setValue(new Event<>(value));
        } else {
            postValue(new Event<>(value));
        }
    }
}
