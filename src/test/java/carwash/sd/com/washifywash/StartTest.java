package carwash.sd.com.washifywash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.firebase.messaging.FirebaseMessaging;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.util.List;

import backend.BackendServer;
import carwash.sd.com.washifywash.activity.dashboardmenu.ActivityBuyWashes;
import carwash.sd.com.washifywash.activity.dashboardmenu.schedule_detail.Activity_Schedule_List;
import carwash.sd.com.washifywash.activity.intro.EnterPhoneNumberActivity;
import carwash.sd.com.washifywash.activity.intro.Splash;
import carwash.sd.com.washifywash.activity.menu.Activity_Head_Offers;
import carwash.sd.com.washifywash.activity.menu.MainMenu;
import carwash.sd.com.washifywash.activity.menu.MainMenuPublic;
import carwash.sd.com.washifywash.model.appsettings.MobileAppSettingsItemData;
import carwash.sd.com.washifywash.service.MyFirebaseMessagingService;
import carwash.sd.com.washifywash.utils.SaveData;

/** The start from Splash, the guest and member menus with the home dashboard, sign-out and push messages. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {
    /**
     * The rule gives each test its own backend; its server field is read reflectively in the
     * device check, and failEveryRequest switches its answers to failures.
     */
    @Rule public BackendRule backend = new BackendRule();

    /**
     * The exact alert text that assertLoginAlert requires from every login-gated entry of the
     * guest menu.
     */
    private static final String LOGIN = "Please login or sign up to use this feature";
    /**
     * Shadow whose queue of started intents the helpers read; getNextStartedActivity removes the
     * intent it returns, while peekNextStartedActivity leaves it queued.
     */
    private final ShadowApplication app = shadowOf(RuntimeEnvironment.getApplication());
    /**
     * Reads the same preferences the screens write, so tests can check saved IDs, email, badge
     * count and settings.
     */
    private final SaveData saveData = new SaveData(RuntimeEnvironment.getApplication());

    @Test
    public void aGuestsStartEndsOnTheGuestMenuWithItsHomeTiles() {
        Robolectric.buildActivity(Splash.class).setup();
        // The first guest menu started from Splash is built only so that it starts itself again;
        // that instance is then dropped.
        next(MainMenuPublic.class);
        MainMenuPublic menu = next(MainMenuPublic.class); // restarted once the app settings are saved
        assertEquals(Color.parseColor("#1E88E5"), menu.getWindow().getStatusBarColor());
        // Exactly one fragment means the menu added Home once and no second copy.
        assertEquals(1, menu.getSupportFragmentManager().getFragments().size());
        // Eight home tiles must be laid out; index 1 is checked and then clicked below.
        RecyclerView tiles = rows(home(menu).getView().findViewById(R.id.recycler_view), 8);
        assertEquals("Buy Washes", text(tiles.getChildAt(1), R.id.item_text));
        RecyclerView side = rows(menu.findViewById(R.id.carwash_nav_drawer_rv), 4);
        // The drawer's first and last of its four rows are joined into one string, so a single
        // assertion checks both labels.
        assertEquals("Payment Settings Send Feedback", text(side.getChildAt(0), R.id.item_text) + " " + text(side.getChildAt(3), R.id.item_text));
        assertEquals(5, ((BottomNavigationView) menu.findViewById(R.id.navigation)).getMenu().size());
        tiles.getChildAt(1).performClick();
        next(ActivityBuyWashes.class);
    }

    @Test
    public void aVerifiedCustomersStartSavesTheDeviceIdAndEndsOnTheMainMenu() throws Exception {
        // Signing in first makes Splash take the member path to MainMenu instead of the guest
        // menu.
        BackendRule.signInAsJane();
        Robolectric.buildActivity(Splash.class).setup();
        next(MainMenu.class);
        MainMenu menu = next(MainMenu.class);
        // The backend keeps its data in a private JsonObject field "db"; exactly one "devices" row
        // after both menu starts shows the device was registered once for customer 1001.
        JsonArray devices = ((JsonObject) field(backend.server, "db")).getAsJsonArray("devices");
        assertEquals(1, devices.size());
        assertEquals("1001", devices.get(0).getAsJsonObject().get("CustomerID").getAsString());
        // The stored MobileDeviceID must equal the token that FirebaseMessaging hands the app.
        assertEquals(FirebaseMessaging.getInstance().getToken().getResult(), devices.get(0).getAsJsonObject().get("MobileDeviceID").getAsString());
        // The sidebar name is filled in from a later answer, so the test waits for it instead of
        // reading it at once.
        BackendRule.waitFor(() -> text(menu.getWindow().getDecorView(), R.id.Name_Surname_sidebar).equals("Jane Doe"));
        assertEquals("jane@washify.example", saveData.get_Profile_EmailID());
        assertEquals(2, saveData.getBadgeOfferNo());
        RecyclerView tiles = rows(home(menu).getView().findViewById(R.id.recycler_view), 8);
        // On the member menu the seventh tile (index 6) opens the schedule list.
        tiles.getChildAt(6).performClick();
        next(Activity_Schedule_List.class);
    }

    @Test
    public void theGuestMenusLoginGatedItemsShowTheLoginAlert() {
        MainMenuPublic menu = guestMenu();
        RecyclerView tiles = rows(home(menu).getView().findViewById(R.id.recycler_view), 8);
        RecyclerView side = rows(menu.findViewById(R.id.carwash_nav_drawer_rv), 4);
        BottomNavigationView bar = menu.findViewById(R.id.navigation);
        // Each call runs one click and requires exactly one new dialog carrying LOGIN and no
        // started screen. The five calls cover a home tile, a drawer row, two menu views and the
        // bottom bar's available_washes item.
        assertLoginAlert(() -> tiles.getChildAt(0).performClick());
        assertLoginAlert(() -> side.getChildAt(0).performClick());
        assertLoginAlert(() -> menu.findViewById(R.id.Send_Wash).performClick());
        assertLoginAlert(() -> menu.findViewById(R.id.redeemwashescardview).performClick());
        assertLoginAlert(() -> bar.setSelectedItemId(R.id.available_washes));
    }

    @Test
    public void signOutClearsTheCustomerAndReturnsToThePhoneScreen() {
        MainMenu menu = janeOnMainMenu().get();
        menu.findViewById(R.id.signout).performClick();
        // The latest dialog is the sign-out confirmation; its yes button triggers the sign-out.
        ShadowDialog.getLatestDialog().findViewById(R.id.yes).performClick();
        assertEquals(EnterPhoneNumberActivity.class.getName(), app.getNextStartedActivity().getComponent().getClassName());
        // The phone screen is started at once, but the customer ID is cleared later, so the test
        // waits for it to become empty.
        BackendRule.waitFor(() -> saveData.getPermanentCustomerID().isEmpty());
        assertEquals("", saveData.getPermanentisVerified());
    }

    @Test
    public void aPushMessageShowsTheDialogWhoseViewButtonOpensTheOffers() {
        MainMenu menu = janeOnMainMenu().get();
        // The extras use the gcm.notification keys for a notification message's title and body,
        // which the messaging service receives in its intent.
        Intent message = new Intent().putExtra("gcm.notification.title", "Spring Special").putExtra("gcm.notification.body", "20% off washbooks");
        Robolectric.buildService(MyFirebaseMessagingService.class, message).create().startCommand(0, 1);
        // Idling the main looper runs the work the service posted, so the dialog exists before it
        // is fetched.
        shadowOf(Looper.getMainLooper()).idle();
        AlertDialog push = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("20% off washbooks", ((TextView) push.findViewById(android.R.id.message)).getText().toString());
        push.getButton(Dialog.BUTTON_POSITIVE).performClick();
        Activity_Head_Offers offers = next(Activity_Head_Offers.class);
        Fragment shown = offers.getSupportFragmentManager().findFragmentByTag("Offers");
        // The offers list gets its adapter only after the offers answer arrives; three rows are
        // then required.
        BackendRule.waitFor(() -> shown.getView().<RecyclerView>findViewById(R.id.recycler_view).getAdapter() != null);
        rows(shown.getView().findViewById(R.id.recycler_view), 3);
    }

    @Test
    public void theWashWalletTabStaysShownAfterTheMenuResumes() {
        ActivityController<MainMenu> controller = janeOnMainMenu();
        controller.get().setSelectedNavigationItem(R.id.available_washes);
        shadowOf(Looper.getMainLooper()).idle();
        // The pause and resume must not replace the WashWallet fragment chosen before it.
        controller.pause().resume();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("WashWallet", controller.get().getSupportFragmentManager().findFragmentById(R.id.content).getTag());
    }

    @Test
    public void theMenusKeepOneHomeFragmentWhenResumedWithNoTabStored() {
        List<ActivityController<? extends AppCompatActivity>> menus = List.of(janeOnMainMenu(), Robolectric.buildActivity(MainMenuPublic.class).setup());
        for (ActivityController<? extends AppCompatActivity> menu : menus) {
            // The static tab name is cleared before each resume, so each menu resumes with no
            // stored tab and must still hold exactly one fragment.
            MainMenu.selectedFragment = "";
            menu.pause().resume();
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(1, menu.get().getSupportFragmentManager().getFragments().size());
        }
    }

    @Test
    public void theGuestMenuOpensWhenTheSettingsLackTheScheduleOrderNumber() {
        // Clears the static tab name so the menus built here start from no stored tab.
        MainMenu.selectedFragment = "";
        guestMenu();
        MobileAppSettingsItemData settings = saveData.getSavedMobileAppSettings();
        // With the schedule order number removed from the saved settings, a new guest menu must
        // still open, with six tiles instead of eight.
        settings.setIconScheduleDetailOrderNumber(null);
        saveData.saveMobileAppSettingsItemData(settings);
        MainMenuPublic menu = Robolectric.buildActivity(MainMenuPublic.class).setup().get();
        rows(home(menu).getView().findViewById(R.id.recycler_view), 6);
    }

    @Test
    public void failingStartRequestsAreReportedOrLeaveTheMenuShown() throws Exception {
        BackendRule.signInAsJane();
        // With every request failing in this mode, Splash must end up showing a dialog.
        backend.failEveryRequest(0);
        Robolectric.buildActivity(Splash.class).setup();
        BackendRule.waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());

        backend.failEveryRequest(500);
        MainMenu member = Robolectric.buildActivity(MainMenu.class).setup().get();
        MainMenuPublic guest = Robolectric.buildActivity(MainMenuPublic.class).setup().get();
        // Waits a fixed second so that the failed answers reach both menus; each must still hold
        // its Home fragment.
        long end = System.currentTimeMillis() + 1000;
        BackendRule.waitFor(() -> System.currentTimeMillis() > end);
        assertNotNull(home(member));
        assertNotNull(home(guest));
    }

    /**
     * Builds a guest menu and returns the instance restarted from the intent it started.
     */
    private MainMenuPublic guestMenu() {
        Robolectric.buildActivity(MainMenuPublic.class).setup();
        return next(MainMenuPublic.class);
    }

    /** Jane's main menu, as restarted once it has saved the app settings. */
    private ActivityController<MainMenu> janeOnMainMenu() {
        BackendRule.signInAsJane();
        // The first instance only saves the settings and starts itself again; it is torn down
        // before the restarted one is built.
        ActivityController<MainMenu> first = Robolectric.buildActivity(MainMenu.class).setup();
        Intent restart = waitForStart(MainMenu.class);
        first.pause().stop().destroy();
        ActivityController<MainMenu> controller = Robolectric.buildActivity(MainMenu.class, restart).setup();
        // The profile email shows the profile answer has been saved. The loop below then drains
        // any intents still queued, so later waitForStart calls see only new starts.
        BackendRule.waitFor(() -> "jane@washify.example".equals(saveData.get_Profile_EmailID()));
        while (app.getNextStartedActivity() != null) ;
        return controller;
    }

    private Intent waitForStart(Class<? extends Activity> screen) {
        // Peeking leaves the intent queued until it appears; the following get removes it.
        BackendRule.waitFor(() -> app.peekNextStartedActivity() != null);
        Intent started = app.getNextStartedActivity();
        assertEquals(screen.getName(), started.getComponent().getClassName());
        return started;
    }

    /**
     * Fails through waitForStart's assertion if a different screen was started.
     */
    private <T extends Activity> T next(Class<T> screen) {
        return Robolectric.buildActivity(screen, waitForStart(screen)).setup().get();
    }

    private static Fragment home(AppCompatActivity menu) {
        // Idling runs pending fragment transactions, so the lookup by tag "Home" finds a committed
        // fragment.
        shadowOf(Looper.getMainLooper()).idle();
        return menu.getSupportFragmentManager().findFragmentByTag("Home");
    }

    private static RecyclerView rows(RecyclerView list, int count) {
        // A fixed 1000 by 4000 layout makes the list bind the rows that fit; getChildCount then
        // counts only those rows, not the adapter's items.
        list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1000, 4000);
        assertEquals(count, list.getChildCount());
        return list;
    }

    private void assertLoginAlert(Runnable click) {
        // Comparing the shown-dialog count before and after proves the click opened exactly one
        // new dialog.
        int shown = ShadowDialog.getShownDialogs().size();
        click.run();
        assertEquals(shown + 1, ShadowDialog.getShownDialogs().size());
        Dialog alert = ShadowDialog.getLatestDialog();
        assertEquals(LOGIN, ((TextView) alert.findViewById(android.R.id.message)).getText().toString());
        alert.dismiss();
        // The login alert must not be accompanied by any started screen.
        assertNull(app.getNextStartedActivity());
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /**
     * Reads a private field of the backend server by reflection, since the test has no accessor
     * for it.
     */
    private static Object field(BackendServer server, String name) throws ReflectiveOperationException {
        Field field = BackendServer.class.getDeclaredField(name);
        field.setAccessible(true);
        return field.get(server);
    }
}
