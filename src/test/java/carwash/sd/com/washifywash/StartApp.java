package carwash.sd.com.washifywash;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import carwash.sd.com.washifywash.activity.intro.Splash;

/**
 * Starts the app as it runs on this machine, Robolectric being its host: the backend stand-in, then Splash and each
 * screen it leads to. Not part of the tests (run it by name): mvn -q test -Dtest=StartApp
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {
    @Rule public BackendRule backend = new BackendRule();

    @Test
    public void start() throws Exception {
        Activity activity = Robolectric.buildActivity(Splash.class).setup().get();
        System.out.println("backend stand-in at " + backend.server.url() + "; started " + activity.getLocalClassName());
        // Follows at most five starts, so screens that keep starting each other cannot loop
        // forever; it stops at the first screen that starts nothing.
        for (int i = 0; i < 5; i++) {
            Intent next = shadowOf(activity).getNextStartedActivity();
            if (next == null) break;
            // asSubclass throws if the started class is not an Activity.
            Class<? extends Activity> screen = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
            // Built with the started intent so each screen gets its extras.
            activity = Robolectric.buildActivity(screen, next).setup().get();
            System.out.println("then " + activity.getLocalClassName() + ": " + activity.getTitle());
        }
    }
}
