/*
 * Robolectric tests drive MainMenu, Splash, MapActivity and SelectLocationMapActivity. They check
 * the markers on the map, the location dialog, started intents, toasts and the saved location
 * choice. Markers, dialogs and started activities all appear asynchronously, so the helpers mapOf,
 * openDialog and waitForNext poll through BackendRule.waitFor instead of reading state at once.
 * Each test first signs in, either through signInAsJane or by saving ids directly.
 */
package carwash.sd.com.washifywash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.Button;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.Marker;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import carwash.sd.com.washifywash.activity.MapActivity;
import carwash.sd.com.washifywash.activity.intro.Splash;
import carwash.sd.com.washifywash.activity.locations.LocationInfoDialogFragment;
import carwash.sd.com.washifywash.activity.locations.SelectLocationMapActivity;
import carwash.sd.com.washifywash.activity.menu.MainMenu;
import carwash.sd.com.washifywash.model.Location;
import carwash.sd.com.washifywash.utils.SaveData;

/** The map of the car washes and the choice of a home location, against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class LocationsTest {
    /**
     * Tests use this rule's server and failEveryRequest to stop or break the backend before a
     * screen loads.
     */
    @Rule public BackendRule backend = new BackendRule();

    @Test
    public void locationsCardShowsOneMarkerPerLocationAndAMarkerOpensItsDetails() {
        BackendRule.signInAsJane();
        MainMenu menu = Robolectric.buildActivity(MainMenu.class).setup().get();
        menu.findViewById(R.id.locations_cardview).performClick();
        Intent next = shadowOf(menu).getNextStartedActivity();
        assertEquals(MapActivity.class.getName(), next.getComponent().getClassName());
        MapActivity map = Robolectric.buildActivity(MapActivity.class, next).setup().get();

        GoogleMap googleMap = mapOf(map);
        // Each marker is tagged with its Location, and the tags come back in id order 1, 2, 3, so
        // index 1 is the location with id 2.
        BackendRule.waitFor(() -> googleMap.getMarkers().size() == 3);
        List<Integer> ids = new ArrayList<>();
        for (Marker m : googleMap.getMarkers()) ids.add(((Location) m.getTag()).getId());
        assertEquals(List.of(1, 2, 3), ids);
        // The coordinates of this marker, 32.7673 and -117.1509, reappear unchanged in the
        // navigation URI checked below.
        Marker missionValley = googleMap.getMarkers().get(1);
        assertEquals(32.7673, missionValley.getPosition().latitude, 1e-6);
        assertEquals(-117.1509, missionValley.getPosition().longitude, 1e-6);

        assertTrue(googleMap.performMarkerClick(missionValley));
        Dialog details = openDialog();
        String text = ((TextView) details.findViewById(R.id.service_desc_tv)).getText().toString();
        // The actual text is passed as the failure message, so a mismatch shows what the dialog
        // really contained.
        assertTrue(text, text.contains("1640 Camino del Rio N") && text.contains("6195550102"));
        Button direction = details.findViewById(R.id.btn_select);
        assertEquals(map.getString(R.string.direction), direction.getText().toString());
        direction.performClick();
        Intent navigation = shadowOf(map).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, navigation.getAction());
        // The destination is built from the marker's latitude and longitude joined by a comma,
        // with no rounding.
        assertEquals("google.navigation:q=32.7673,-117.1509", navigation.getData().toString());
    }

    @Test
    public void customerWithoutLocationChoosesOneOnTheMapAndMainMenuOpens() {
        // A verified customer 1002 without a chosen location should be routed by Splash to the
        // location chooser instead of the main menu.
        SaveData saveData = new SaveData(RuntimeEnvironment.getApplication());
        saveData.savePermanentCompanyID("101");
        saveData.savePermanentServerID("1");
        saveData.savePermanentCustomerID("1002");
        saveData.savePermanentisVerified("1");
        Splash splash = Robolectric.buildActivity(Splash.class).setup().get();
        Intent next = waitForNext(splash);
        assertEquals(SelectLocationMapActivity.class.getName(), next.getComponent().getClassName());
        SelectLocationMapActivity chooser = Robolectric.buildActivity(SelectLocationMapActivity.class, next).setup().get();

        GoogleMap googleMap = mapOf(chooser);
        BackendRule.waitFor(() -> googleMap.getMarkers().size() == 3);
        // Index 1 selects location id 2, which later must be stored as the selected id "2".
        assertTrue(googleMap.performMarkerClick(googleMap.getMarkers().get(1)));
        Button select = openDialog().findViewById(R.id.btn_select);
        assertEquals(chooser.getString(R.string.select_location_and_start), select.getText().toString());
        select.performClick();

        // Choosing a location starts MainMenu and finishes the chooser, so the back button cannot
        // return to it.
        assertEquals(MainMenu.class.getName(), waitForNext(chooser).getComponent().getClassName());
        assertTrue(chooser.isFinishing());
        Repository repository = Repository.getInstance(chooser);
        assertEquals("2", repository.getSelectedLocationId());
        AtomicReference<Boolean> askAgain = new AtomicReference<>();
        // The error callback throws, so a failed check surfaces as an assertion error. A false
        // answer means the customer is no longer asked to pick a location.
        repository.checkShowCustomerLocation("1002", askAgain::set, e -> { throw new AssertionError(e); });
        BackendRule.waitFor(() -> askAgain.get() != null);
        assertFalse(askAgain.get());
    }

    @Test
    public void failedLocationLoadShowsTheError() {
        BackendRule.signInAsJane();
        // The server is stopped before the map activity is built, so the location request fails
        // and no marker is ever added.
        backend.server.stop();
        assertTrue(mapOf(mapShowingTheLoadError()).getMarkers().isEmpty());
    }

    @Test
    public void locationsAnsweredWithAnErrorStatusShowTheError() throws IOException {
        BackendRule.signInAsJane();
        // Every request now gets HTTP status 500, which must produce the same error dialog as an
        // unreachable server.
        backend.failEveryRequest(500);
        mapShowingTheLoadError();
    }

    /**
     * Waits until the latest dialog is showing and its android.R.id.message text equals the
     * load-failure string. The null checks cover the time before any dialog exists and dialogs
     * without a message view.
     */
    private static MapActivity mapShowingTheLoadError() {
        MapActivity map = Robolectric.buildActivity(MapActivity.class).setup().get();
        String expected = map.getString(R.string.error_failed_load_locations);
        BackendRule.waitFor(() -> {
            Dialog dialog = ShadowDialog.getLatestDialog();
            TextView message = dialog == null ? null : dialog.findViewById(android.R.id.message);
            return dialog != null && dialog.isShowing() && message != null && expected.equals(message.getText().toString());
        });
        return map;
    }

    @Test
    public void directionsWithoutTheNavigationAppSayWhy() {
        BackendRule.signInAsJane();
        // With activity checking on, Robolectric throws ActivityNotFoundException when nothing
        // resolves an intent, so the navigation request fails and the app must show its
        // explanatory toast.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        MapActivity map = Robolectric.buildActivity(MapActivity.class).setup().get();
        GoogleMap googleMap = mapOf(map);
        BackendRule.waitFor(() -> googleMap.getMarkers().size() == 3);
        assertTrue(googleMap.performMarkerClick(googleMap.getMarkers().get(1)));
        openDialog().findViewById(R.id.btn_select).performClick();
        assertEquals(map.getString(R.string.error_no_navigation_app), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aTappedLocationShowsOneDialogAfterTheChooserIsRecreated() {
        BackendRule.signInAsJane();
        ActivityController<SelectLocationMapActivity> chooser = Robolectric.buildActivity(SelectLocationMapActivity.class).setup();
        GoogleMap googleMap = mapOf(chooser.get());
        BackendRule.waitFor(() -> googleMap.getMarkers().size() == 3);
        assertTrue(googleMap.performMarkerClick(googleMap.getMarkers().get(1)));
        openDialog();
        // Recreating restores the open dialog fragment. Pending transactions are executed first so
        // that restored fragments are attached before they are counted.
        chooser.recreate();
        chooser.get().getSupportFragmentManager().executePendingTransactions();
        long dialogs = chooser.get().getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof LocationInfoDialogFragment).count();
        // Exactly one location dialog means recreation did not stack a second copy on the restored
        // one.
        assertEquals(1, dialogs);
    }

    private static GoogleMap mapOf(FragmentActivity activity) {
        // getMapAsync delivers the map through a callback, so the reference is filled later and
        // polled until it is set.
        AtomicReference<GoogleMap> map = new AtomicReference<>();
        ((SupportMapFragment) activity.getSupportFragmentManager().findFragmentById(R.id.map)).getMapAsync(map::set);
        BackendRule.waitFor(() -> map.get() != null);
        return map.get();
    }

    private static Dialog openDialog() {
        // Requiring btn_select skips any other dialog and returns only the location-info dialog.
        BackendRule.waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(R.id.btn_select) != null);
        return ShadowDialog.getLatestDialog();
    }

    private static Intent waitForNext(Activity activity) {
        Intent[] next = new Intent[1];
        // getNextStartedActivity removes the intent from Robolectric's queue, so the first
        // non-null result is stored in the one-element array instead of being fetched again.
        BackendRule.waitFor(() -> (next[0] = shadowOf(activity).getNextStartedActivity()) != null);
        return next[0];
    }
}
