/*
 * Walks each way into an account under Robolectric, against the mock backend from BackendRule:
 * phone, new phone with email, sign-up, email login, password reset, onboarding and the hidden QA
 * environment switch. Flows are chained through small helpers. tap fills fields and clicks a
 * button; next waits for the activity's own recorded start and asserts its class; open then builds
 * that class from the same intent. Passcodes are read back from the SMS the mock server kept, and
 * results are checked through the customer ID and verified flag that SaveData stores.
 */
package carwash.sd.com.washifywash;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.Menu;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPopupMenu;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import carwash.sd.com.washifywash.activity.intro.*;
import carwash.sd.com.washifywash.activity.intro.onboarding.OnBoardingActivity;
import carwash.sd.com.washifywash.activity.locations.SelectLocationMapActivity;
import carwash.sd.com.washifywash.activity.menu.MainMenu;
import carwash.sd.com.washifywash.activity.menu.MainMenuPublic;
import carwash.sd.com.washifywash.activity.thankyou.Activity_Verified_thank_you;
import carwash.sd.com.washifywash.model.appsettings.MobileAppSettingsItemData;
import carwash.sd.com.washifywash.utils.SaveData;

/** The ways into an account (phone, new phone, sign-up, email, password reset), onboarding and the QA switch. */
@RunWith(RobolectricTestRunner.class)
public class SignInTest {
    /**
     * The rule supplies the mock server, whose lastSms and lastEmail return what was sent to a
     * number or address.
     */
    @Rule public BackendRule backend = new BackendRule();

    /**
     * A phone number whose account exists but is unverified, so signing in with it leads to the
     * passcode screen.
     */
    private static final String JOHN = "5559876543";
    private final SaveData saveData = new SaveData(RuntimeEnvironment.getApplication());

    @Test
    public void guestMenuSignInOffersPhoneEmailAndSignUp() {
        MainMenuPublic menu = build(MainMenuPublic.class);
        // In the guest menu, the signout view opens the sign-in choice screen.
        LogInSelectionActivity choice = open(tap(menu, R.id.signout), LogInSelectionActivity.class);
        // Each call consumes one recorded start from the same choice screen, so the three taps
        // must be checked in the order they were made.
        next(tap(choice, R.id.phone_number_btn), EnterPhoneNumberActivity.class);
        next(tap(choice, R.id.email_btn), LoginEmailActivity.class);
        next(tap(choice, R.id.sign_up), RegisterProfileActivity.class);
    }

    @Test
    public void verifiedPhoneGoesStraightToMainMenu() {
        next(phone("5551234567"), MainMenu.class);
        assertEquals("1001", saveData.getPermanentCustomerID());
    }

    @Test
    public void unverifiedPhoneIsVerifiedWithThePasscodeThenTheLocationCheckAsksForALocation() {
        EnterCodeActivity code = open(phone(JOHN), EnterCodeActivity.class);
        assertEquals("1002", saveData.getPermanentCustomerID());
        // Types "12" and taps resend; the wait below holds until resending has cleared the code
        // field.
        TextView otp = tap(code, R.id.resend_code, R.id.edit_code, "12").findViewById(R.id.edit_code);
        BackendRule.waitFor(() -> otp.getText().length() == 0);
        // The correct passcode is whatever the server last sent to John's phone.
        next(tap(code, R.id.next, R.id.edit_code, backend.server.lastSms(JOHN)), SelectLocationMapActivity.class);
        assertEquals("1", saveData.getPermanentisVerified());
    }

    @Test
    public void newPhoneWithAKnownEmailPicksTheCarWashAndWithANewEmailGetsAPasscode() {
        // A new phone with Jane's known email leads to choosing a car wash; its next button is
        // enabled once the car washes have loaded.
        SelectCarWashActivity select = open(email("5550001111", "jane@washify.example"), SelectCarWashActivity.class);
        BackendRule.waitFor(() -> select.findViewById(R.id.next).isEnabled());
        // Tapping next opens the car wash list dialog, and the row is picked from it.
        pick(tap(select, R.id.next), "Washify Demo Car Wash");
        Activity_Verified_thank_you thanks = open(select, Activity_Verified_thank_you.class);
        assertEquals("1001", saveData.getPermanentCustomerID());
        next(tap(thanks, R.id.btn_close), MainMenu.class);

        next(email("5550002222", "new@washify.example"), EnterCodeActivity.class);
        assertNotNull(backend.server.lastSms("5550002222"));
    }

    @Test
    public void signUpLoadsStatesAndCitiesAndOpensThePasscodeScreenForTheNewPhone() {
        RegisterProfileActivity reg = build(RegisterProfileActivity.class);
        View state = reg.findViewById(R.id.edit_state), city = reg.findViewById(R.id.edit_city);
        BackendRule.waitFor(state::hasOnClickListeners);
        state.performClick();
        pick(reg, "Nevada");
        BackendRule.waitFor(city::hasOnClickListeners);
        city.performClick();
        pick(reg, "Las Vegas");
        // The varargs pair each field id with its text before the sign-up button is clicked.
        tap(reg, R.id.sign_up, R.id.edit_firstname, "Amy", R.id.edit_lastname, "Lee", R.id.edit_phone, "5550003333",
                R.id.edit_email, "amy@washify.example");
        next(reg, EnterCodeActivity.class);
        // The new customer is stored as 1003, after Jane's 1001 and John's 1002.
        assertEquals("1003", saveData.getPermanentCustomerID());
        assertNotNull(backend.server.lastSms("5550003333"));
    }

    @Test
    public void emailLoginSavesTheCustomerAndOpensMainMenu() {
        next(login("jane@washify.example", "secret1"), MainMenu.class);
        assertEquals("1001", saveData.getPermanentCustomerID());
        assertEquals("1", saveData.getPermanentisVerified());
    }

    @Test
    public void emailAccountWithoutVerifiedPhoneAddsOneAndGetsItsPasscode() {
        LoginAddPhoneAlertActivity alert = open(login("john@washify.example", "secret2"), LoginAddPhoneAlertActivity.class);
        SplashScreen_EnterNumber_From_Register add = open(tap(alert, R.id.add_phone_btn), SplashScreen_EnterNumber_From_Register.class);
        next(tap(add, R.id.next, R.id.input_number, "5550004444"), EnterCodeActivity.class);
        assertEquals("1002", saveData.getPermanentCustomerID());
        assertNotNull(backend.server.lastSms("5550004444"));
    }

    @Test
    public void forgottenPasswordIsSentAndLeadsBackToTheEmailLogin() {
        LoginEmailActivity login = build(LoginEmailActivity.class);
        ResetPasswordActivity reset = open(tap(login, R.id.forgot_pass_btn), ResetPasswordActivity.class);
        ResetPasswordSuccessActivity done = open(tap(reset, R.id.reset_btn, R.id.edit_email, "jane@washify.example"),
                ResetPasswordSuccessActivity.class);
        assertTrue(backend.server.lastEmail("jane@washify.example").contains("temporary"));
        next(tap(done, R.id.back_to_login_btn), LoginEmailActivity.class);
    }

    @Test
    public void thankYouShowsOnboardingOnceBeforeMainMenu() {
        BackendRule.signInAsJane();
        SplashScreenThankYou first = build(SplashScreenThankYou.class);
        // Advances main-looper time by 2 seconds so the splash screen's delayed start fires.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        OnBoardingActivity onboarding = open(first, OnBoardingActivity.class);
        next(tap(onboarding, R.id.get_started_btn), MainMenu.class);
        SplashScreenThankYou again = build(SplashScreenThankYou.class);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        // The second splash skips onboarding and goes straight to the main menu.
        next(again, MainMenu.class);
    }

    @Test
    public void hiddenQaSwitchValidatesTheEmployeeAndOffersProdAndStage() {
        EnterPhoneNumberActivity activity = build(EnterPhoneNumberActivity.class);
        // A touch-down with no matching up, followed by 5 seconds of looper time, acts as a long
        // press that opens the credentials dialog.
        activity.findViewById(R.id.btn_switch_env).dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        AlertDialog credentials = (AlertDialog) ShadowDialog.getLatestDialog();
        ((TextView) credentials.findViewById(R.id.edt_username)).setText("qa@washify.example");
        ((TextView) credentials.findViewById(R.id.edt_password)).setText("qa1234");
        credentials.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        BackendRule.waitFor(() -> ShadowPopupMenu.getLatestPopupMenu() != null);
        Menu modes = ShadowPopupMenu.getLatestPopupMenu().getMenu();
        // After the employee is validated, the popup menu shows prod checked and stage unchecked.
        assertTrue(modes.findItem(R.id.prod).isChecked());
        assertFalse(modes.findItem(R.id.stage).isChecked());
    }

    @Test
    public void emptyPhoneNumberIsRefused() {
        EnterPhoneNumberActivity activity = phone("");
        // An empty number is refused through the label text, not a toast or a dialog.
        assertEquals("Please enter the number!!", ((TextView) activity.findViewById(R.id.label1)).getText().toString());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void wrongPasscodeIsRefusedAndBackClearsTheCustomer() {
        EnterCodeActivity code = open(phone(JOHN), EnterCodeActivity.class);
        // Picks a code that cannot match the sent one: "1111" if the SMS held "0000", otherwise
        // "0000".
        tap(code, R.id.next, R.id.edit_code, "0000".equals(backend.server.lastSms(JOHN)) ? "1111" : "0000");
        BackendRule.waitFor(() -> "Invalid passcode".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(shadowOf(code).getNextStartedActivity());
        code.onBackPressed();
        // Leaving the passcode screen clears the stored customer ID to an empty string.
        assertEquals("", saveData.getPermanentCustomerID());
    }

    @Test
    public void invalidEmailIsRefused() {
        EnterEmailActivity activity = tap(build(EnterEmailActivity.class), R.id.next, R.id.input_email, "jane@washify");
        assertEquals("Please enter a valid email address", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void emptyEmailLoginIsRefused() {
        LoginEmailActivity activity = login("", "");
        // The expected text comes from the string resource, so the test follows the app's wording.
        popup(activity.getString(R.string.please_enter_email_and_password));
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void unknownEmailInPasswordResetIsRefused() {
        ResetPasswordActivity activity = tap(build(ResetPasswordActivity.class), R.id.reset_btn, R.id.edit_email, "nobody@washify.example");
        popup(activity.getString(R.string.reset_password_error));
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void emailWithASubdomainDigitsAndUppercaseIsAccepted() {
        next(email("5550005555", "Amy.Lee@mail-2.Washify.example"), EnterCodeActivity.class);
    }

    @Test
    public void screensOpenWithAMainButtonColourButNoHomeScreenColour() {
        // The settings carry a main button colour and no home screen colour; each build below must
        // not throw with only that one colour set.
        MobileAppSettingsItemData settings = new MobileAppSettingsItemData();
        settings.setMainButtonColor("#1E88E5");
        saveData.saveMobileAppSettingsItemData(settings);
        build(EnterPhoneNumberActivity.class);
        build(EnterCodeActivity.class);
        build(SplashScreen_EnterNumber_From_Register.class);
        build(Activity_Verified_thank_you.class);
        RegisterProfileActivity reg = build(RegisterProfileActivity.class);
        ((TextView) reg.findViewById(R.id.edit_firstname)).setText("Amy");
        ((TextView) reg.findViewById(R.id.edit_lastname)).setText("Lee");
        ((TextView) reg.findViewById(R.id.edit_phone)).setText("5550003333");
        ((TextView) reg.findViewById(R.id.edit_email)).setText("amy@washify.example");
        assertTrue(reg.findViewById(R.id.sign_up).isEnabled());
    }

    @Test
    public void failingSignInRequestsStopTheProgressAndSaySo() throws Exception {
        // Stores the phone and email that SelectCarWashActivity uses when it is built without an
        // intent.
        saveData.SavePermanentNumber("5550001111");
        saveData.savePermanentEmail("jane@washify.example");
        SelectCarWashActivity select = build(SelectCarWashActivity.class);
        BackendRule.waitFor(() -> select.findViewById(R.id.next).isEnabled());
        // Requests start failing only after the car wash list has loaded, so it is the pick that
        // fails.
        backend.failEveryRequest(0);
        pick(tap(select, R.id.next), "Washify Demo Car Wash");
        BackendRule.waitFor(() -> select.findViewById(R.id.progress_view).getVisibility() == View.GONE);
        assertEquals("An error occurred", ShadowToast.getTextOfLatestToast());

        // Clears the recorded toasts so the next check sees only the new screen's error.
        ShadowToast.reset();
        SelectCarWashActivity offline = build(SelectCarWashActivity.class);
        BackendRule.waitFor(() -> offline.findViewById(R.id.progress_view).getVisibility() == View.GONE);
        assertEquals("An error occurred", ShadowToast.getTextOfLatestToast());

        // With the argument 500, the passcode check and the resend must each close their progress
        // dialog.
        backend.failEveryRequest(500);
        ShadowToast.reset();
        EnterCodeActivity code = tap(build(EnterCodeActivity.class), R.id.next, R.id.edit_code, "1234");
        BackendRule.waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
        assertEquals("An error occurred", ShadowToast.getTextOfLatestToast());
        tap(code, R.id.resend_code);
        BackendRule.waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());

        SplashScreen_EnterNumber_From_Register add = build(SplashScreen_EnterNumber_From_Register.class);
        ((TextView) add.findViewById(R.id.input_number)).setText("5550004444");
        // Calls validateNumber directly instead of clicking a button; a failure must close the
        // dialog without starting any screen.
        add.validateNumber();
        BackendRule.waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
        assertNull(shadowOf(add).getNextStartedActivity());
    }

    private static EnterPhoneNumberActivity phone(String number) {
        return tap(build(EnterPhoneNumberActivity.class), R.id.next, R.id.input_number, number);
    }

    private static EnterEmailActivity email(String phone, String email) {
        return tap(open(phone(phone), EnterEmailActivity.class), R.id.next, R.id.input_email, email);
    }

    private static LoginEmailActivity login(String email, String password) {
        return tap(build(LoginEmailActivity.class), R.id.next_btn, R.id.edit_email, email, R.id.edit_password, password);
    }

    /** Clicks the row of a ListDialogFragment that shows this name. */
    private static void pick(FragmentActivity activity, String name) {
        // Idles first so the dialog fragment added by the click is committed before it is looked
        // up by tag.
        shadowOf(Looper.getMainLooper()).idle();
        DialogFragment list = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("ListDialogFragment");
        RecyclerView rows = list.requireView().findViewById(R.id.list_rv);
        int exactly = View.MeasureSpec.EXACTLY;
        // Exact 1000 by 2000 specs lay out enough rows to hold the lists used here; a name outside
        // them fails with "no row".
        rows.measure(View.MeasureSpec.makeMeasureSpec(1000, exactly), View.MeasureSpec.makeMeasureSpec(2000, exactly));
        rows.layout(0, 0, 1000, 2000);
        for (int i = 0; i < rows.getChildCount(); i++) {
            View row = rows.getChildAt(i);
            if (name.equals(((TextView) row.findViewById(R.id.title_tv)).getText().toString())) {
                row.performClick();
                shadowOf(Looper.getMainLooper()).idle();
                return;
            }
        }
        throw new AssertionError("no row " + name);
    }

    private static void popup(String expected) {
        // Waits until the latest dialog is showing with this message; a missing dialog or message
        // view counts as not yet.
        BackendRule.waitFor(() -> {
            Dialog dialog = ShadowDialog.getLatestDialog();
            TextView message = dialog == null ? null : dialog.findViewById(android.R.id.message);
            return message != null && dialog.isShowing() && expected.equals(message.getText().toString());
        });
    }

    /** Types the texts into the fields (id, text, id, text...) and clicks the button. */
    private static <T extends Activity> T tap(T activity, int button, Object... fields) {
        // Fields alternate between an Integer id and a String text; an odd count fails on the
        // array index.
        for (int i = 0; i < fields.length; i += 2) ((TextView) activity.findViewById((Integer) fields[i])).setText((String) fields[i + 1]);
        activity.findViewById(button).performClick();
        return activity;
    }

    private static <T extends Activity> T build(Class<T> screen) {
        return Robolectric.buildActivity(screen).setup().get();
    }

    private static Intent next(Activity from, Class<?> expected) {
        // Waits on the given activity's own recorded starts, so a start recorded by a different
        // activity does not count; one intent is consumed per call.
        BackendRule.waitFor(() -> shadowOf(from).peekNextStartedActivity() != null);
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        return intent;
    }

    private static <T extends Activity> T open(Activity from, Class<T> screen) {
        // Builds the expected screen with the recorded intent so that its extras carry over.
        return Robolectric.buildActivity(screen, next(from, screen)).setup().get();
    }
}
