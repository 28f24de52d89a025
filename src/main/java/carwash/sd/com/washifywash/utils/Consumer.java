package carwash.sd.com.washifywash.utils;

/** Callback of Repository's requests (a Java interface, so Kotlin lambdas convert to it). */
public interface Consumer<T> {
    void accept(T t);
}
