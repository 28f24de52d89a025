package carwash.sd.com.washifywash.utils;

/** Marks the unlimited plan detail screen, the one the add-vehicle flow returns to. It has no methods. */
public interface Activity_Buy_unlimited_On_Return {
}
