/*
 * Drives a signed-in customer through the profile, referral, feedback, loyalty, terms, FAQ and
 * membership screens under Robolectric, with the mock backend from BackendRule behind them. Each
 * test starts on a freshly built MainMenu and moves between screens without a real launcher. A
 * click records an Intent on the shadow application, and next() builds that Intent's activity by
 * hand. Because of this, assertions about navigation only see intents started after setup, and
 * every recorded intent has to be consumed in order. Dialogs and toasts are read back through
 * ShadowDialog and ShadowToast.
 */
package carwash.sd.com.washifywash;

import static carwash.sd.com.washifywash.BackendRule.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import java.io.IOException;
import java.util.List;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import carwash.sd.com.washifywash.activity.intro.EnterPhoneNumberActivity;
import carwash.sd.com.washifywash.activity.menu.Activity_Head_Offers;
import carwash.sd.com.washifywash.activity.menu.MainMenu;
import carwash.sd.com.washifywash.activity.profile.Activity_Edit_Profile;
import carwash.sd.com.washifywash.activity.profile.ListDialogFragment;
import carwash.sd.com.washifywash.activity.sidebarmenu.Activity_Send_Feedback;
import carwash.sd.com.washifywash.utils.SaveData;

/** Profile, referral rewards, feedback, loyalty and the information pages, each from its menu click on. */
@RunWith(RobolectricTestRunner.class)
public class ProfileTest {
    /**
     * The rule owns the mock server that the tests read sent SMS and email bodies from, and that
     * failEveryRequest switches into failure mode.
     */
    @Rule public BackendRule backend = new BackendRule();

    /**
     * Shared queue of started intents: next, awaitNext and the null checks on
     * peekNextStartedActivity all consume or inspect this one queue.
     */
    private final ShadowApplication app = shadowOf(RuntimeEnvironment.getApplication());
    private SaveData saveData;
    private MainMenu menu;

    @Before
    public void janeOnTheMainMenu() {
        // Jane is signed in before SaveData and the menu are built, so both see her stored
        // session.
        BackendRule.signInAsJane();
        saveData = new SaveData(RuntimeEnvironment.getApplication());
        menu = Robolectric.buildActivity(MainMenu.class).setup().get();
        // The menu loads the profile and app settings asynchronously; later screens read both from
        // SaveData. The loop below then drains every intent started during setup, so a test's
        // first next() gets the activity it caused.
        waitFor(() -> "jane@washify.example".equals(saveData.get_Profile_EmailID()) && saveData.getSavedMobileAppSettings() != null);
        while (app.getNextStartedActivity() != null) ;
    }

    @Test
    public void profileShowsTheSavedProfileAndAnEditClosesBackOnTheChange() {
        Activity profile = click(menu, R.id.Profile_Settings);
        // The profile screen is filled from the saved profile without a fresh request, so it can
        // be checked right away.
        assertEquals("Jane Doe", text(profile, R.id.txt_name_surname));
        // The address field holds two lines; it is joined to the city with a space, which gives
        // "100 Harbor Dr\nApt 4" + " " + "San Diego".
        assertEquals("100 Harbor Dr\nApt 4 San Diego", text(profile, R.id.txt_address) + " " + text(profile, R.id.txt_city));
        Activity edit = edit(profile);
        // The edit form fills its fields after a load, so the city must show the saved value
        // before it is changed.
        waitFor(() -> text(edit, R.id.edit_city).equals("San Diego"));
        type(edit, R.id.edit_firstname, "Janet");
        tap(edit, R.id.edit_state);
        pick(edit, "Nevada");
        // The city field gets its click listener only after the cities for the picked state
        // arrive, so tapping it earlier would do nothing.
        waitFor(() -> edit.findViewById(R.id.edit_city).hasOnClickListeners());
        tap(edit, R.id.edit_city);
        pick(edit, "Reno");
        tap(edit, R.id.edit_birthday);
        DatePickerDialog date = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // DatePicker months are zero-based, so (1991, 4, 5) is 5 May 1991, which the reopened form
        // shows as "05/05/1991".
        date.updateDate(1991, 4, 5);
        date.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Runs the date-set callback posted to the main looper before the next tap.
        shadowOf(Looper.getMainLooper()).idle();
        tap(edit, R.id.check_recive_text);
        tap(edit, R.id.sendButton);
        // Saving opens a confirmation screen; its close button starts a new profile screen, which
        // is built and checked for the saved changes.
        profile = click(awaitNext(), R.id.btn_close);
        assertEquals("Janet Doe", text(profile, R.id.txt_name_surname));
        assertEquals("Nevada Reno", text(profile, R.id.txt_state) + " " + text(profile, R.id.txt_city));
        Activity again = edit(profile);
        assertEquals("05/05/1991", text(again, R.id.edit_birthday));
        assertTrue(((CheckBox) again.findViewById(R.id.check_recive_text)).isChecked());
    }

    @Test
    public void anEmptyEmailIsRefused() {
        Activity edit = edit(click(menu, R.id.Profile_Settings));
        type(edit, R.id.edit_email, "");
        tap(edit, R.id.sendButton);
        assertEquals("Email can not be empty", alert());
        // No started intent means the form did not move on after the refusal.
        assertNull(app.peekNextStartedActivity());
    }

    @Test
    public void deletingTheAccountSignsOutToThePhoneScreen() {
        Activity edit = edit(click(menu, R.id.Profile_Settings));
        tap(edit, R.id.deleteButton);
        // The first OK confirms the delete prompt; the second, after the result alert appears,
        // dismisses it and triggers the sign-out.
        ok();
        waitFor(() -> alert().equals("Your account has been deleted."));
        ok();
        assertEquals(EnterPhoneNumberActivity.class.getName(), app.getNextStartedActivity().getComponent().getClassName());
        // Deleting leaves the stored customer ID as an empty string, not null.
        assertEquals("", saveData.getPermanentCustomerID());
    }

    @Test
    public void referralShowsTheProgramAndSendsTheLinkBySmsOrEmail() {
        Activity referral = openReferral();
        // Free months, free washes and referred people are joined with spaces: 1, 2 and 2.
        assertEquals("1 2 2", text(referral, R.id.txtFreeMonths) + " " + text(referral, R.id.txtFreeWashes) + " " + text(referral, R.id.txtRefferedPeople));
        // Registers a handler for the SENDTO smsto:5551112222 intent in the shadow package
        // manager, so a lookup for an SMS app finds one.
        ResolveInfo smsApp = new ResolveInfo();
        smsApp.activityInfo = new ActivityInfo();
        smsApp.activityInfo.packageName = smsApp.activityInfo.name = "sms";
        shadowOf(referral.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:5551112222")), smsApp);
        type(referral, R.id.editTextPhone, "5551112222");
        tap(referral, R.id.sendButton);
        Intent sms = app.getNextStartedActivity();
        assertEquals("smsto:5551112222", sms.getDataString());
        assertTrue(sms.getStringExtra("sms_body").contains("https://washify.example/refer?code=1001"));

        // The phone is cleared first, because filling in both phone and email is refused, as the
        // next test shows.
        type(referral, R.id.editTextPhone, "");
        type(referral, R.id.editTextEmail, "friend@example.com");
        tap(referral, R.id.sendButton);
        assertEquals("friend@example.com", text(awaitNext(), R.id.email));
        // The mock server keeps the body of the last email sent to each address, so the referral
        // link can be checked in the sent mail.
        assertTrue(backend.server.lastEmail("friend@example.com").contains("https://washify.example/refer?code=1001"));
    }

    @Test
    public void referralRefusesAnInvalidEmailBothOrNeitherWayAndACustomerWithoutAPlan() {
        Activity referral = openReferral();
        // With neither field filled in, the same refusal is shown as with both filled in.
        tap(referral, R.id.sendButton);
        assertEquals("Select one way to send refferal url", alert());
        type(referral, R.id.editTextEmail, "friend@example");
        tap(referral, R.id.sendButton);
        assertEquals("Please enter a valid email address", alert());
        type(referral, R.id.editTextPhone, "5551112222");
        tap(referral, R.id.sendButton);
        assertEquals("Select one way to send refferal url", alert());

        // Customer 1002 has no unlimited plan, so the referral screen gets the "none" placeholder
        // instead of a link.
        saveData.savePermanentCustomerID("1002");
        Activity none = click(menu, R.id.Referral_Rewards);
        waitFor(() -> text(none, R.id.txtReferalURL).equals("none"));
        assertEquals("Please Sign Up For an Unlimited Plan First!", alert());
        tap(none, R.id.sendButton);
        assertEquals("No record found", alert());
        assertNull(app.peekNextStartedActivity());
    }

    @Test
    public void feedbackIsSentAndItsThankYouClosesToTheMenu() {
        Activity feedback = click(menu, R.id.Send_Feedback);
        type(feedback, R.id.feedback_title, "Great wash");
        type(feedback, R.id.feedback_summary, "The car shines");
        tap(feedback, R.id.send_feedback);
        tap(awaitNext(), R.id.btn_close);
        assertEquals(MainMenu.class.getName(), app.getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void feedbackWithoutSubjectOrMessageIsRefused() {
        Activity feedback = click(menu, R.id.Send_Feedback);
        type(feedback, R.id.feedback_summary, "The car shines");
        tap(feedback, R.id.send_feedback);
        assertEquals("Please write the subject", ShadowToast.getTextOfLatestToast());
        type(feedback, R.id.feedback_title, "Great wash");
        type(feedback, R.id.feedback_summary, "");
        tap(feedback, R.id.send_feedback);
        assertEquals("Please write your thoughts", ShadowToast.getTextOfLatestToast());
        assertNull(app.peekNextStartedActivity());
    }

    @Test
    public void loyaltyShowsThePointsAgainstTheMaximumAndTheCaption() {
        Activity loyalty = click(menu, R.id.loyalty_program_btn);
        ProgressBar points = loyalty.findViewById(R.id.points_progress_bar);
        // Progress 120 against a maximum of 200, compared as one "120/200" string.
        assertEquals(120 + "/" + 200, points.getProgress() + "/" + points.getMax());
        assertEquals("Earn 10 points per wash, 200 points give a free wash", text(loyalty, R.id.progressivbarPurpose_tv));
    }

    @Test
    public void termsShowTheCompanysTerms() {
        Activity terms = click(menu, R.id.terms_conditions_btn);
        waitFor(() -> text(terms, R.id.terms_tv).startsWith("Washify Demo Car Wash - Terms and Conditions"));
    }

    @Test
    public void aTermsRequestTheServerRefusesShowsAnError() {
        // The mock server refuses company 999, so the terms request fails and the text view stays
        // empty.
        saveData.savePermanentCompanyID("999");
        Activity terms = click(menu, R.id.terms_conditions_btn);
        waitFor(() -> alert().equals("Failed to get Terms and Conditions"));
        assertEquals("", text(terms, R.id.terms_tv));
    }

    @Test
    public void privacyAboutAndWebPagesShowTheirTexts() {
        assertTrue(pageText(click(menu, R.id.privacy_policy_btn)).contains("We do not sell your data."));
        assertTrue(pageText(click(menu, R.id.about_us_btn)).startsWith("Washify Wash is the app of your car wash"));
        // Cast to AppCompatActivity to reach the support action bar, whose custom view holds the
        // page title.
        AppCompatActivity web = click(menu, R.id.smsProgramEnrollment);
        assertEquals("SMS Program Enrollment", text(web.getSupportActionBar().getCustomView(), R.id.title_tv));
        // The shadow WebView records the URL handed to it, so no page is really loaded.
        assertEquals("https://www.washify.example/sms", shadowOf((WebView) web.findViewById(R.id.webView)).getLastLoadedUrl());
    }

    @Test
    public void faqListsQuestionsThatOpenOnTheirAnswers() {
        Activity faq = click(menu, R.id.faq_btn);
        assertEquals("What is an unlimited plan?", text(faq, R.id.faq_header));
        // The answer stays GONE until its question's row is tapped.
        assertEquals(View.GONE, faq.findViewById(R.id.hidden_view).getVisibility());
        tap(faq, R.id.fixed_layout);
        assertEquals(View.VISIBLE, faq.findViewById(R.id.hidden_view).getVisibility());
        assertTrue(text(faq, R.id.faq_content).startsWith("A monthly or prepaid membership"));
    }

    @Test
    public void membershipPassShowsTheVehiclesOnAnUnlimitedPlan() {
        Activity pass = click(menu, R.id.membership_pass_cardview);
        LinearLayout list = pass.findViewById(R.id.membership_list);
        // Waits until the vehicle row has been added; the vehicle sits at index 1 of the two
        // children.
        waitFor(() -> list.getChildCount() > 1);
        assertEquals(2, list.getChildCount());
        assertEquals("Toyota Camry 7ABC123: Ultimate Unlimited",
                text(list.getChildAt(1), R.id.vehicle_tv) + ": " + text(list.getChildAt(1), R.id.plan_tv));
    }

    @Test
    public void referralTakesAnEmailWithASubdomainDigitsAHyphenAndCapitals() {
        Activity referral = openReferral();
        type(referral, R.id.editTextEmail, "Friend@Mail.Car-Wash2.example");
        tap(referral, R.id.sendButton);
        assertEquals("Friend@Mail.Car-Wash2.example", text(awaitNext(), R.id.email));
    }

    @Test
    public void theReferralPlaceholderOfACustomerWithoutAPlanOpensNothing() {
        saveData.savePermanentCustomerID("1002");
        Activity none = click(menu, R.id.Referral_Rewards);
        waitFor(() -> text(none, R.id.txtReferalURL).equals("none"));
        // Makes a start of an activity that nothing resolves fail loudly instead of just being
        // recorded, so a tap on "none" that tried to open a page would show up.
        app.checkActivities(true);
        tap(none, R.id.txtReferalURL);
        assertNull(app.peekNextStartedActivity());
    }

    @Test
    public void failingReferralAndOffersRequestsStopTheProgressAndShowAnError() throws IOException {
        Activity referral = openReferral();
        // From here every backend request fails, so sending the email can only end in the toast.
        backend.failEveryRequest(500);
        type(referral, R.id.editTextEmail, "friend@example.com");
        tap(referral, R.id.sendButton);
        waitFor(() -> "Failed to send the email".equals(ShadowToast.getTextOfLatestToast()));

        tap(menu, R.id.Referral_Rewards);
        // Builds the referral screen from the intent the menu tap recorded; its load fails at
        // once.
        next();
        waitFor(() -> alert().equals("An error occurred"));
        List<Dialog> shown = ShadowDialog.getShownDialogs();
        // The last shown dialog is the error alert, and the one before it is the progress dialog,
        // which must be dismissed by now.
        assertFalse(shown.get(shown.size() - 2).isShowing());  // its progress

        // With the argument set to 0, loading offers also fails; this checks that the progress
        // view is hidden and not left spinning.
        backend.failEveryRequest(0);
        Activity offers = Robolectric.buildActivity(Activity_Head_Offers.class).setup().get();
        waitFor(() -> "An error occurred".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(View.GONE, offers.findViewById(R.id.progress_view).getVisibility());
    }

    @Test
    public void feedbackAnsweredAfterLeavingTheScreenOpensNothing() {
        ActivityController<Activity_Send_Feedback> screen = Robolectric.buildActivity(Activity_Send_Feedback.class).setup();
        type(screen.get(), R.id.feedback_title, "Great wash");
        type(screen.get(), R.id.feedback_summary, "The car shines");
        tap(screen.get(), R.id.send_feedback);
        // The screen is destroyed while the send is still in flight.
        screen.pause().stop().destroy();
        // Waits 1.5 seconds of wall time so a late reply can arrive; no intent may be started for
        // the dead screen.
        long answered = System.currentTimeMillis() + 1500;
        waitFor(() -> System.currentTimeMillis() > answered);
        assertNull(app.peekNextStartedActivity());
    }

    @Test
    public void theStateListStaysOpenWhenTheScreenIsRecreated() {
        ActivityController<Activity_Edit_Profile> screen = Robolectric.buildActivity(Activity_Edit_Profile.class).setup();
        waitFor(() -> screen.get().findViewById(R.id.edit_state).hasOnClickListeners());
        tap(screen.get(), R.id.edit_state);
        // Idling commits the list dialog fragment before recreate(), so the fragment manager can
        // restore it under its tag.
        shadowOf(Looper.getMainLooper()).idle();
        screen.recreate();
        assertTrue(screen.get().getSupportFragmentManager().findFragmentByTag(ListDialogFragment.TAG) instanceof ListDialogFragment);
    }

    /**
     * Opens the edit screen through the profile's options menu item and builds it from the
     * recorded intent.
     */
    private Activity edit(Activity profile) {
        shadowOf(profile).clickMenuItem(R.id.edit_profile);
        return next();
    }

    /**
     * Waits until the referral link for customer 1001 has loaded, so send taps reach a ready
     * screen.
     */
    private Activity openReferral() {
        Activity referral = click(menu, R.id.Referral_Rewards);
        waitFor(() -> text(referral, R.id.txtReferalURL).equals("https://washify.example/refer?code=1001"));
        return referral;
    }

    /**
     * Taps a view and builds whichever activity that tap recorded; the result is cast to the
     * caller's type without a check.
     */
    private <T extends Activity> T click(Activity from, int id) {
        tap(from, id);
        return next();
    }

    /**
     * For starts that happen after a backend reply, it waits until an intent is recorded before
     * building it.
     */
    private <T extends Activity> T awaitNext() {
        waitFor(() -> app.peekNextStartedActivity() != null);
        return next();
    }

    @SuppressWarnings("unchecked")
    private <T extends Activity> T next() {
        Intent intent = app.getNextStartedActivity();
        try {
            return Robolectric.buildActivity((Class<T>) Class.forName(intent.getComponent().getClassName()), intent).setup().get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /**
     * Idles first so the list dialog fragment is attached before it is looked up by
     * ListDialogFragment.TAG.
     */
    private static void pick(Activity activity, String name) {
        shadowOf(Looper.getMainLooper()).idle();
        DialogFragment dialog = (DialogFragment) ((AppCompatActivity) activity).getSupportFragmentManager().findFragmentByTag(ListDialogFragment.TAG);
        RecyclerView list = dialog.requireView().findViewById(R.id.list_rv);
        // Under Robolectric the RecyclerView has no layout pass of its own; measuring and laying
        // it out in a 1000 by 5000 area creates its row views so their titles can be matched. A
        // name whose row is not laid out fails with "is not listed".
        list.measure(0, 0);
        list.layout(0, 0, 1000, 5000);
        for (int i = 0; i < list.getChildCount(); i++) {
            if (text(list.getChildAt(i), R.id.title_tv).equals(name)) {
                list.getChildAt(i).performClick();
                shadowOf(Looper.getMainLooper()).idle();
                return;
            }
        }
        throw new AssertionError(name + " is not listed");
    }

    private static void tap(Activity activity, int id) {
        activity.findViewById(id).performClick();
    }

    private static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    /**
     * Reads the first text view of the first child under the content root, where these information
     * pages put their body text.
     */
    private static String pageText(Activity activity) {
        ViewGroup page = (ViewGroup) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
        return ((TextView) page.getChildAt(0)).getText().toString();
    }

    /**
     * Returns "" instead of failing when the latest dialog has no standard message view, which
     * lets waitFor keep polling until an alert with a message appears.
     */
    private static String alert() {
        TextView message = ShadowDialog.getLatestDialog().findViewById(android.R.id.message);
        return message == null ? "" : message.getText().toString();
    }

    /**
     * Clicks the positive button of the latest dialog, which must be an appcompat AlertDialog.
     */
    private static void ok() {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }
}
