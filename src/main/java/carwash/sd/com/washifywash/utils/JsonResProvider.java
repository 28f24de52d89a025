package carwash.sd.com.washifywash.utils;

import android.content.Context;

import java.util.List;

import carwash.sd.com.washifywash.model.Location;
import carwash.sd.com.washifywash.model.UnlimitedService;
import carwash.sd.com.washifywash.model.model_data.WashBook;

/**
 * White-label data a build of the app may ship instead of asking the server. This app ships none:
 * every method returns null, and the callers (Repository, SelectLocationMapViewModel) then load from the server.
 */
public class JsonResProvider {

    public static List<Location> getLocations(Context context) {
        return null;
    }

    public static List<UnlimitedService> getUnlimitedServices(Context context, String serviceType) {
        return null;
    }

    public static List<WashBook> getWashbooks(Context context) {
        return null;
    }
}
