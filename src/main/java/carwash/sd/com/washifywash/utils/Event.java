package carwash.sd.com.washifywash.utils;

import androidx.annotation.Nullable;

/** A value delivered through LiveData that is to be acted on once (see EventLiveData). */
public class Event<T> {

    private final T content;
    private boolean hasBeenHandled = false;

    public Event(T content) {
        this.content = content;
    }

    /** The content the first time, then null. */
    @Nullable
    public T getContentIfNotHandled() {
        if (hasBeenHandled) return null;
        hasBeenHandled = true;
        return content;
    }

    public boolean hasBeenHandled() {
        return hasBeenHandled;
    }

    /** The content, handled or not. */
    public T peekContent() {
        return content;
    }
}
