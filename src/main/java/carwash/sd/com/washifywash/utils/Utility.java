package carwash.sd.com.washifywash.utils;

import java.util.Locale;

public class Utility {

    /** The price with two decimals and a '.' ("12.50"), a string Double.parseDouble reads back. */
    public static String parsePrice(double price) {
        return String.format(Locale.US, "%.2f", price);
    }

    public static String parsePrice(String price) {
        try {
            return parsePrice(Double.parseDouble(price.trim()));
        } catch (NullPointerException | NumberFormatException e) {
            return parsePrice(0);
        }
    }

    /** The backend sends "0" for a profile field that is not set: show it as empty. */
    public static String blankIfZero(String value) {
        return value == null || value.equals("0") ? "" : value;
    }
}
