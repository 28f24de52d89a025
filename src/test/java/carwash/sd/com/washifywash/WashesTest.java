/*
 * Robolectric tests that drive the wash purchase, wallet, redeem, send-a-wash and payment-settings
 * screens against the BackendRule server, signing in as Jane before each test. Screens are opened
 * from MainMenu cards or built directly from an Intent. Robolectric only records activity starts,
 * so next() waits for the recorded Intent and builds that screen itself. rows() and row() wait for
 * a RecyclerView to be filled and then lay it out to reach a row's views. Tests that save customer
 * "1002" after sign-in see a customer with no card on file and an empty wallet.
 */
package carwash.sd.com.washifywash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import carwash.sd.com.washifywash.activity.dashboardmenu.ActivityBuyWashes;
import carwash.sd.com.washifywash.activity.dashboardmenu.ActivityRedeemFaq;
import carwash.sd.com.washifywash.activity.dashboardmenu.ActivityRedeemWashes;
import carwash.sd.com.washifywash.activity.menu.MainMenu;
import carwash.sd.com.washifywash.activity.sidebarmenu.ActivityAvailableWashes;
import carwash.sd.com.washifywash.activity.sidebarmenu.PaymentSettingActivity;
import carwash.sd.com.washifywash.activity.sidebarmenu.SendWashesActivity;
import carwash.sd.com.washifywash.activity.thankyou.ActivityBuyWashbookThankYou;
import carwash.sd.com.washifywash.activity.thankyou.Activity_send_a_wash_thank_you;
import carwash.sd.com.washifywash.model.appsettings.MobileAppSettingsItemData;
import carwash.sd.com.washifywash.utils.SaveData;

/** Buy washes, the wash wallet, redeem, send washes, payment settings, against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class WashesTest {
    /**
     * The rule owns the backend the screens talk to; backend.server also records outgoing emails,
     * which the send test reads back.
     */
    @Rule public BackendRule backend = new BackendRule();

    @Before
    public void signIn() {
        // Runs before each test body, so a test that saves another customer ID afterwards replaces
        // Jane's for the rest of that test.
        BackendRule.signInAsJane();
    }

    @Test
    public void buyWashbooksFromTheMenuCards() {
        // setup() takes the menu through create, start and resume; card clicks only record an
        // Intent, which next() then picks up.
        MainMenu menu = Robolectric.buildActivity(MainMenu.class).setup().get();
        menu.findViewById(R.id.BuySingleWashes_CardView).performClick();
        RecyclerView singles = rows(next(ActivityBuyWashes.class));
        assertEquals("Single Express Wash", text(singles, 0, R.id.wash_name));
        assertEquals("Single Ultimate Wash", text(singles, 1, R.id.wash_name));
        assertEquals(2, singles.getAdapter().getItemCount());

        // The same menu is reused; the first next() already drained its Intent, so this one sees
        // only the washbook screen's start.
        menu.findViewById(R.id.Buywashbooks_CardView).performClick();
        RecyclerView books = rows(next(ActivityBuyWashes.class));
        assertEquals(2, books.getAdapter().getItemCount());
        assertEquals("$53.50", text(books, 0, R.id.wash_price));
        row(books, 0).findViewById(R.id.buy_now).performClick();
        // The confirm dialog appears only after the backend answers, so the test polls until a
        // dialog with a yes button exists.
        BackendRule.waitFor(() -> ShadowDialog.getLatestDialog().findViewById(R.id.yes) != null);
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertEquals("Pay: $53.50", ((TextView) confirm.findViewById(R.id.pay)).getText().toString());
        confirm.findViewById(R.id.yes).performClick();
        Activity thanks = next(ActivityBuyWashbookThankYou.class);
        assertEquals("Express Wash", str(thanks, R.id.service_name));
    }

    @Test
    public void buyingWithNoCardOnFileLeadsToPaymentSettings() {
        // Saved after signIn has run, so the buy screen loads as customer 1002, who has no card;
        // buy_now then shows an alert instead of the confirm dialog.
        new SaveData(RuntimeEnvironment.getApplication()).savePermanentCustomerID("1002");
        // The boolean extra opens the single-wash list directly, without going through the menu
        // card.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ActivityBuyWashes.class).putExtra("show single washes", true);
        RecyclerView singles = rows(Robolectric.buildActivity(ActivityBuyWashes.class, intent).setup().get());
        row(singles, 0).findViewById(R.id.buy_now).performClick();
        BackendRule.waitFor(() -> "You have not defined a payment method".equals(dialogMessage()));
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        next(PaymentSettingActivity.class);
    }

    @Test
    public void walletShowsTheWashbooksAndKeepsTheAutoRenewSwitch() {
        MainMenu menu = Robolectric.buildActivity(MainMenu.class).setup().get();
        menu.findViewById(R.id.avaliblewashes_cardview).performClick();
        RecyclerView wallet = rows(next(ActivityAvailableWashes.class));
        assertEquals("5 Wash Book", text(wallet, 0, R.id.washbookname));
        assertEquals("Remaining Washes: 3", text(wallet, 0, R.id.remainingwash));
        assertEquals(1, wallet.getAdapter().getItemCount());  // each washbook once
        CheckBox autoRenew = row(wallet, 0).findViewById(R.id.auto_renew_checkbox);
        assertFalse(autoRenew.isChecked());
        // The click saves the switch on the backend; idling runs the posted work, and waiting for
        // the dialog to close lets the save finish before the row click.
        autoRenew.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        BackendRule.waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
        row(wallet, 0).performClick();
        next(ActivityRedeemWashes.class);

        // A fresh wallet reloads from the backend, so a checked box here shows that the switch was
        // stored, not just toggled in the old view.
        RecyclerView again = rows(Robolectric.buildActivity(ActivityAvailableWashes.class).setup().get());
        assertTrue(((CheckBox) row(again, 0).findViewById(R.id.auto_renew_checkbox)).isChecked());
    }

    @Test
    public void redeemShowsWashesLeftTheCustomerBarcodeAndTakesATip() {
        MainMenu menu = Robolectric.buildActivity(MainMenu.class).setup().get();
        menu.findViewById(R.id.redeemwashescardview).performClick();
        Activity redeem = next(ActivityRedeemWashes.class);
        TextView washesLeft = redeem.findViewById(R.id.washes_left_tv);
        // The text is empty until the backend reply fills it, in the form washbook name, colon,
        // washes remaining.
        BackendRule.waitFor(() -> washesLeft.getText().length() > 0);
        assertEquals("5 Wash Book: 3", washesLeft.getText().toString());
        assertEquals("1001", str(redeem, R.id.customer_code_tv));
        // A non-null drawable means a barcode image was built from the customer code shown above.
        assertNotNull(((ImageView) redeem.findViewById(R.id.barcode_image)).getDrawable());
        type(redeem, R.id.tip_amount_et, "5");
        redeem.findViewById(R.id.send_tip_btn).performClick();
        BackendRule.waitFor(() -> "Thank you for your tip!".equals(dialogMessage()));

        // The FAQ button sits on the wallet screen, not on redeem; the FAQ header starts at the
        // first question string.
        Activity wallet = Robolectric.buildActivity(ActivityAvailableWashes.class).setup().get();
        wallet.findViewById(R.id.redeem_faq_button).performClick();
        Activity faq = next(ActivityRedeemFaq.class);
        assertEquals(wallet.getString(R.string.redeem_faq_q1), str(faq, R.id.faq_header));
    }

    @Test
    public void sendWashesFromTheWalletRowToAFriendByEmail() {
        // Buys a single wash first so the wallet gains a single-wash row with a send button at
        // position 0, ahead of the 5 Wash Book.
        Intent buySingle = new Intent(RuntimeEnvironment.getApplication(), ActivityBuyWashes.class).putExtra("show single washes", true);
        row(rows(Robolectric.buildActivity(ActivityBuyWashes.class, buySingle).setup().get()), 0).findViewById(R.id.buy_now).performClick();
        BackendRule.waitFor(() -> ShadowDialog.getLatestDialog().findViewById(R.id.yes) != null);
        ShadowDialog.getLatestDialog().findViewById(R.id.yes).performClick();
        next(ActivityBuyWashbookThankYou.class);

        RecyclerView wallet = rows(Robolectric.buildActivity(ActivityAvailableWashes.class).setup().get());
        assertNull(row(wallet, 1).findViewById(R.id.send_btn));  // the 5 Wash Book's row has its auto-renew box instead
        row(wallet, 0).findViewById(R.id.send_btn).performClick();
        Activity send = next(SendWashesActivity.class);
        Spinner books = send.findViewById(R.id.washbook_spinner), number = send.findViewById(R.id.number_spinner);
        BackendRule.waitFor(() -> number.getAdapter() != null);
        // The spinner opens on the washbook of the row that was tapped; one wash left gives the
        // number spinner a single choice.
        assertEquals("Single Express Wash", books.getSelectedItem());
        assertEquals(1, number.getAdapter().getCount());
        type(send, R.id.friend_et, "john@washify.example");
        send.findViewById(R.id.send_btn).performClick();
        Activity thanks = next(Activity_send_a_wash_thank_you.class);
        assertEquals("john@washify.example", str(thanks, R.id.email));
        // The backend builds the message from the sender's name, the count picked and the washbook
        // name.
        assertEquals("Jane Doe sent you 1 wash(es) from Single Express Wash", backend.server.lastEmail("john@washify.example"));
    }

    @Test
    public void sendingToAnEmptyFriendIsRefusedAndAPhoneNumberGoesByText() {
        // Opened with no extras, the screen still loads Jane's washbooks; sending is tried before
        // any friend is typed.
        Activity send = Robolectric.buildActivity(SendWashesActivity.class).setup().get();
        BackendRule.waitFor(() -> ((Spinner) send.findViewById(R.id.number_spinner)).getAdapter() != null);
        send.findViewById(R.id.send_btn).performClick();
        assertEquals(send.getString(R.string.error_empty_friend), dialogMessage());
        assertNull(shadowOf(send).getNextStartedActivity());
        // A bare phone number is accepted in the same field, and the thank-you screen shows it
        // where an email would go.
        type(send, R.id.friend_et, "5559876543");
        send.findViewById(R.id.send_btn).performClick();
        assertEquals("5559876543", str(next(Activity_send_a_wash_thank_you.class), R.id.email));
    }

    @Test
    public void sendAWashWithAnEmptyWalletOpensWithNothingToChooseAndSendsNothing() {
        // Customer 1002 has no washbooks, so the spinner's adapter is set but holds no items.
        new SaveData(RuntimeEnvironment.getApplication()).savePermanentCustomerID("1002");
        Activity send = Robolectric.buildActivity(SendWashesActivity.class).setup().get();
        Spinner books = send.findViewById(R.id.washbook_spinner);
        BackendRule.waitFor(() -> books.getAdapter() != null);
        // Idling after the adapter appears lets any queued updates to it run before its count is
        // read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, books.getAdapter().getCount());
        type(send, R.id.friend_et, "jane@washify.example");
        send.findViewById(R.id.send_btn).performClick();
        assertNull(shadowOf(send).getNextStartedActivity());
    }

    @Test
    public void paymentSettingsShowsDeletesAndReplacesTheCard() {
        MainMenu menu = Robolectric.buildActivity(MainMenu.class).setup().get();
        menu.findViewById(R.id.Payment_Settings).performClick();
        Activity settings = next(PaymentSettingActivity.class);
        TextView card = settings.findViewById(R.id.card_number_tv);
        Spinner locations = settings.findViewById(R.id.location_spinner);
        // The card text and the location list come from separate backend calls, so the test waits
        // for both.
        BackendRule.waitFor(() -> card.getText().length() > 0 && locations.getAdapter() != null);
        // Only the last four digits are shown, after four dots: 4111111111111111 later becomes
        // ....1111.
        assertEquals("....4242", card.getText().toString());
        assertEquals(3, locations.getAdapter().getCount());

        // Deleting empties the card view down to the no-card string; saving a new number then
        // fills it back in.
        settings.findViewById(R.id.delete_card_btn).performClick();
        BackendRule.waitFor(() -> settings.getString(R.string.no_card_on_file).equals(card.getText().toString()));

        type(settings, R.id.card_number_et, "4111111111111111");
        type(settings, R.id.expiry_date_et, "12/30");
        locations.setSelection(1);
        settings.findViewById(R.id.save_card_btn).performClick();
        BackendRule.waitFor(() -> "....1111".equals(card.getText().toString()));
        assertEquals("Your credit card ending in 1111 was saved", dialogMessage());
    }

    @Test
    public void savingAnEmptyCardNumberIsRefused() {
        Activity settings = Robolectric.buildActivity(PaymentSettingActivity.class).setup().get();
        TextView card = settings.findViewById(R.id.card_number_tv);
        // Waits for the stored card first, so the last check proves that the refused save left
        // ....4242 in place.
        BackendRule.waitFor(() -> card.getText().length() > 0);
        type(settings, R.id.expiry_date_et, "12/30");
        settings.findViewById(R.id.save_card_btn).performClick();
        assertEquals(settings.getString(R.string.error_empty_card_number), dialogMessage());
        assertEquals("....4242", card.getText().toString());
    }

    @Test
    public void expiryDateKeepsTypedAndPastedDigitsAndInsertsTheSlash() {
        EditText expiry = Robolectric.buildActivity(PaymentSettingActivity.class).setup().get().findViewById(R.id.expiry_date_et);
        expiry.getText().insert(0, "1230");  // pasted into the empty field
        assertEquals("12/30", expiry.getText().toString());
        // Removing characters 2 to 5 of "12/30" drops the slash and "30", leaving "12".
        expiry.getText().delete(2, 5);
        expiry.getText().insert(2, "3");  // typed with the cursor at two
        // Typing "3" at position two gave "12/3" with the slash put back, so position four is the
        // end and "1" completes "12/31".
        expiry.getText().insert(4, "1");
        assertEquals("12/31", expiry.getText().toString());
    }

    @Test
    public void thankYouScreensOpenWithAMainButtonColourButNoHomeScreenColour() {
        // Settings that hold only MainButtonColor leave the home-screen colour unset; both
        // thank-you screens must still open and show their extras.
        new SaveData(RuntimeEnvironment.getApplication()).saveMobileAppSettingsItemData(
                new Gson().fromJson("{\"MainButtonColor\":\"#FF0000\"}", MobileAppSettingsItemData.class));
        assertEquals("Express Wash", str(Robolectric.buildActivity(ActivityBuyWashbookThankYou.class, new Intent()
                .putExtra(ActivityBuyWashbookThankYou.ARG_SERVICE_NAME, "Express Wash")).setup().get(), R.id.service_name));
        assertEquals("john@washify.example", str(Robolectric.buildActivity(Activity_send_a_wash_thank_you.class, new Intent()
                .putExtra("send_email", "john@washify.example")).setup().get(), R.id.email));
    }

    // ------------------------------------------------------------------ helpers

    private static Activity next(Class<? extends Activity> screen) {
        // A one-element array lets the lambda store the match, since it cannot assign a local
        // variable.
        Intent[] found = new Intent[1];
        BackendRule.waitFor(() -> {
            // Drains every start recorded so far, skipping Intents with no component and keeping
            // the last one aimed at the wanted class; other starts are thrown away.
            for (Intent i; (i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null; )
                if (i.getComponent() != null && i.getComponent().getClassName().equals(screen.getName())) found[0] = i;
            return found[0] != null;
        });
        // Builds the screen from the captured Intent so its extras reach it, as a real start would
        // pass them.
        return Robolectric.buildActivity(screen, found[0]).setup().get();
    }

    private static RecyclerView rows(Activity activity) {
        // Runs posted main-thread work first; the wait then needs at least one item, so this
        // helper cannot be used on a list that stays empty.
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView recycler = activity.findViewById(R.id.recycler_view);
        BackendRule.waitFor(() -> recycler.getAdapter() != null && recycler.getAdapter().getItemCount() > 0);
        return recycler;
    }

    private static View row(RecyclerView recycler, int position) {
        // Children exist only after measure and layout; a fixed 1080 by 5000 pixel frame lays out
        // the rows that fit, and findViewByPosition returns null for any row outside it.
        recycler.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(5000, View.MeasureSpec.EXACTLY));
        recycler.layout(0, 0, 1080, 5000);
        return recycler.getLayoutManager().findViewByPosition(position);
    }

    private static String text(RecyclerView recycler, int position, int id) {
        // Throws if the row or the view is missing, which fails the test at once.
        return ((TextView) row(recycler, position).findViewById(id)).getText().toString();
    }

    /**
     * setText runs the field's text watchers, the same as typing the whole value would.
     */
    private static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    private static String str(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static String dialogMessage() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Returns null when no dialog has been shown or the latest one has no standard message
        // view, such as a dialog with its own layout.
        TextView message = dialog == null ? null : dialog.findViewById(android.R.id.message);
        return message == null ? null : message.getText().toString();
    }
}
