/*
 * Drives the real scheduling, appointment, history and offers screens under Robolectric against
 * the backend server that BackendRule starts fresh for each test, signed in as the seeded
 * customer. The helpers share one pattern: an action starts a screen, next waits for that start
 * intent and builds the screen from it, rows waits for a list to fill, and row lays the list out
 * and finds a row by its text. Start intents are taken from one shared queue as they are read, so
 * the order of started and next calls matters. Requests finish on a background thread, so every
 * check on their result waits through BackendRule.waitFor.
 */
package carwash.sd.com.washifywash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;
import androidx.test.platform.app.InstrumentationRegistry;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.IOException;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.List;

import carwash.sd.com.washifywash.activity.dashboardmenu.schedule_detail.*;
import carwash.sd.com.washifywash.activity.dashboardmenu.schedule_edit.*;
import carwash.sd.com.washifywash.activity.history.ActivityHistoryDetail;
import carwash.sd.com.washifywash.activity.menu.MainMenu;
import carwash.sd.com.washifywash.activity.thankyou.ActivitySavedAppointment;
import carwash.sd.com.washifywash.activity.thankyou.ActivitySavedAppointmentEdit;
import carwash.sd.com.washifywash.model.appsettings.MobileAppSettingsItemData;
import carwash.sd.com.washifywash.utils.SaveData;

/** Detailing appointments, the appointments, history and offers tabs, against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class DetailingTest {
    /**
     * A new server and cleared app singletons per test, so a booking or cancellation made in one
     * test is gone in the next.
     */
    @Rule public BackendRule backend = new BackendRule();
    /**
     * Formatted as the screens show dates, for example 7 days ahead as "M/d/yyyy" with no leading
     * zeros.
     */
    private static final String WEEK = day(7), TOMORROW = day(1); // the seeded appointment 6001 is in a week

    @Before
    public void signIn() {
        // Only the IDs are stored; the profile fields stay empty until a screen fetches them.
        BackendRule.signInAsJane();
    }

    @Test
    public void bookADetailFromTheHomeTileThenThatDayHasNoFreeSlotLeft() {
        MainMenu menu = tab(R.id.navigation_home);
        // The confirmation screen later shows the name, phone and email, so the test waits until
        // the home screen has fetched and saved the profile.
        BackendRule.waitFor(() -> !new SaveData(menu).get_Profile_FirstName().isEmpty());
        row(menu.getSupportFragmentManager().findFragmentByTag("Home").getView().findViewById(R.id.recycler_view),
                R.id.item_text, "Schedule Detail").performClick();
        // Picks the vehicle row by its plate, then goes on to the location choice.
        row(rows(next(Activity_Schedule_List.class), R.id.recycler_view), R.id.txt_plate, "7ABC123").findViewById(R.id.btn_edit).performClick();
        Activity where = next(Activity_Schedule_Select_Location.class);
        Spinner locations = where.findViewById(R.id.spinner_locations);
        // The spinner fills only when the locations request returns, so its count is awaited
        // before selecting.
        BackendRule.waitFor(() -> locations.getCount() == 3);
        locations.setSelection(1); // Washify Downtown
        where.findViewById(R.id.btn_sign_up).performClick();

        Activity detail = next(ActivityScheduleDetail.class);
        RecyclerView services = rows(detail, R.id.recyclerview_services);
        // Reads the screen's private discount list, because the totals checked below depend on the
        // discounts having arrived.
        BackendRule.waitFor(() -> !ReflectionHelpers.<List<?>>getField(detail, "data_discount").isEmpty()); // the discounts have come too
        detail.findViewById(R.id.send_schedule_details).performClick();
        // Sending without a car type or services shows a dialog and opens no time screen.
        assertEquals("Select Car Type and Services", dialogMessage());
        assertNull(started(ActivityScheduleTime.class));
        detail.findViewById(R.id.suv_car_radio).performClick();
        for (String name : new String[]{"Premium Detail Package", "Interior Detail", "Hand Wax"})
            row(services, R.id.service_name, name).findViewById(R.id.add_service).performClick();
        // The expected total time, discount and price for an SUV with these three services, in
        // that order, joined by spaces.
        assertEquals("315 min $10.00 $334.97", texts(detail, R.id.total_time, R.id.total_discount, R.id.total_price));
        detail.findViewById(R.id.send_schedule_details).performClick();

        Activity time = next(ActivityScheduleTime.class);
        pickDate(time, 1);
        // A 315-minute booking from 08:00 AM ends 5 h 15 min later, which the slot label shows as
        // 01:15 PM.
        row(rows(time, R.id.recy_time_pick), R.id.time_pick, "08:00 AM - 01:15 PM").findViewById(R.id.schedule_btn).performClick();
        Activity confirm = next(Activity_Schedule_Appointments_Details.class);
        assertEquals("SUV / 315 min $334.97 " + TOMORROW + " 08:00 AM - 01:15 PM Toyota Camry 7ABC123", texts(confirm,
                R.id.car_time_txt, R.id.title_price, R.id.date_txt, R.id.time_txt, R.id.vehicle_name_txt));
        // The profile values awaited at the start reach the confirmation screen.
        assertEquals("Jane Doe jane@washify.example 5551234567", texts(confirm, R.id.costumer_name_txt, R.id.email_txt, R.id.phone_txt));
        ((EditText) confirm.findViewById(R.id.comment_txt)).setText("Pet hair in the trunk");
        confirm.findViewById(R.id.confirm_appointment).performClick();
        assertEquals("Your appointment has been scheduled", texts(next(ActivitySavedAppointment.class), R.id.textView6));

        pickDate(time, 1); // the same services again: 08:00 AM - 01:15 PM is taken, the rest of the day is too short
        // The time screen built earlier is reused. Picking the same date again fetches fresh
        // slots, and none fit.
        assertEquals(0, ((RecyclerView) time.findViewById(R.id.recy_time_pick)).getAdapter().getItemCount());
        assertEquals(View.VISIBLE, time.findViewById(R.id.txt_no_data).getVisibility());
    }

    @Test
    public void appointmentsTabListsTheAppointmentAndCancelsIt() {
        RecyclerView list = rows(tab(R.id.navigation_appointment), R.id.recycler_view);
        // The seeded customer starts with exactly one appointment.
        assertEquals(1, list.getAdapter().getItemCount());
        View appointment = row(list, R.id.data_date, WEEK);
        assertEquals("Honda Civic 8XYZ789 10:00 AM - 10:45 AM Interior Detail",
                texts(appointment, R.id.txt_car_model, R.id.data_time, R.id.data_service));
        cancel(appointment);
        // The list that showed the row shrinks by itself; it is not reopened.
        assertEquals(0, list.getAdapter().getItemCount());
    }

    @Test
    public void rescheduleMovesTheAppointment() {
        MainMenu menu = tab(R.id.navigation_appointment);
        Activity confirm = rescheduleToEightAm(rows(menu, R.id.recycler_view));
        assertEquals("SEDAN / 45 $49.99 " + WEEK + " 08:00 AM - 08:45 AM Honda Civic 8XYZ789 Please check the back seats", texts(confirm,
                R.id.car_time_txt, R.id.title_price, R.id.date_txt, R.id.time_txt, R.id.vehicle_name_txt, R.id.comment_txt));
        confirm.findViewById(R.id.confirm_appointment).performClick();
        Activity thanks = next(ActivitySavedAppointmentEdit.class);
        assertEquals("Your appointment has been rescheduled", texts(thanks, R.id.textView6));
        thanks.findViewById(R.id.btn_close).performClick();
        // The close button asks for the menu with SINGLE_TOP, and Robolectric does not route that
        // to the open menu. The test delivers the intent and the resume by hand, and the menu
        // should then reload the moved appointment.
        Intent close = started(MainMenu.class);
        assertEquals(Intent.FLAG_ACTIVITY_SINGLE_TOP, close.getFlags() & Intent.FLAG_ACTIVITY_SINGLE_TOP); // the open menu comes back
        InstrumentationRegistry.getInstrumentation().callActivityOnNewIntent(menu, close);
        InstrumentationRegistry.getInstrumentation().callActivityOnResume(menu);
        assertEquals("08:00 AM - 08:45 AM", texts(row(rows(menu, R.id.recycler_view), R.id.data_date, WEEK), R.id.data_time));
        // The menu stays on the appointments tab after the new intent.
        assertEquals("Appointments", menu.getSupportFragmentManager().findFragmentById(R.id.content).getTag());
    }

    @Test
    public void aRefusedRescheduleShowsTheBackendsMessageAndNoThankYou() {
        RecyclerView list = rows(tab(R.id.navigation_appointment), R.id.recycler_view);
        View appointment = row(list, R.id.data_date, WEEK);
        Activity confirm = rescheduleToEightAm(list);
        // The appointment is cancelled from another screen between choosing the new time and
        // confirming it.
        cancel(appointment); // meanwhile the appointment is cancelled
        confirm.findViewById(R.id.confirm_appointment).performClick();
        // The backend's refusal text comes back as a toast, and no thank-you screen opens.
        BackendRule.waitFor(() -> "Appointment not found".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(started(ActivitySavedAppointmentEdit.class));
    }

    @Test
    public void historyTabOpensAnInvoiceWithItsItems() {
        RecyclerView list = rows(tab(R.id.navigation_history), R.id.recycler_view);
        // The seeded history holds three invoices.
        assertEquals(3, list.getAdapter().getItemCount());
        View invoice = row(list, R.id.invoiceid, "Invoice ID: 5003");
        assertEquals("Vehicle: Honda/Civic/8XYZ789", texts(invoice, R.id.vehiclename));
        invoice.performClick();
        Activity detail = next(ActivityHistoryDetail.class);
        assertEquals("Jane Doe B5003 $49.99", texts(detail, R.id.txt_first_name, R.id.txt_last_name, R.id.bill_number, R.id.wash_price));
        // The invoice's items come from a separate request, so their text is awaited.
        BackendRule.waitFor(() -> texts(detail, R.id.textWashbookPurchased).equals("Interior Detail"));
        assertEquals("$49.99 Detailing", texts(detail, R.id.textWashbookPrice, R.id.textWashbookType));
    }

    @Test
    public void anEmptyHistoryWarns() {
        // Switches to a customer ID that has no history on the server.
        new SaveData(RuntimeEnvironment.getApplication()).savePermanentCustomerID("1002");
        MainMenu menu = tab(R.id.navigation_history);
        BackendRule.waitFor(() -> "You have no wash history yet".equals(dialogMessage()));
        assertEquals(View.VISIBLE, menu.findViewById(R.id.linear_empty).getVisibility());
    }

    @Test
    public void offersTabOpensAnOfferWithItsBarcodeAndMarksItSeen() {
        MainMenu menu = tab(R.id.navigation_offers);
        SaveData saveData = new SaveData(menu);
        RecyclerView list = rows(menu, R.id.recycler_view);
        assertEquals(3, list.getAdapter().getItemCount());
        // The badge counts unseen offers: two of the three at first, dropping to one once an offer
        // is opened.
        BackendRule.waitFor(() -> saveData.getBadgeOfferNo() == 2);
        String spring = "Spring Special: 20% off washbooks";
        assertEquals(menu.getColor(R.color.promo_text_color), nameColor(list, spring));
        row(list, R.id.txt_promotional_name, spring).findViewById(R.id.card_offer).performClick();

        // The offer dialog fills its barcode only after the offer's details load.
        BackendRule.waitFor(() -> ShadowDialog.getLatestDialog().findViewById(R.id.barcodenumber) != null);
        View offer = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        assertEquals(spring + " Show this code at the pay station to get 20% off any washbook. Valid at all locations. SPRING20",
                texts(offer, R.id.firstday, R.id.getthisoffer, R.id.barcodenumber));
        assertNotNull(((ImageView) offer.findViewById(R.id.barcode)).getDrawable());
        BackendRule.waitFor(() -> saveData.getBadgeOfferNo() == 1);
        // An opened offer's name turns to the seen colour in the same list.
        assertEquals(menu.getColor(R.color.promo_text_seen_color), nameColor(list, spring));
    }

    @Test
    public void aChosenTimeSlotCarriesItsOwnEndTime() {
        Activity confirm = rescheduleToEightAm(rows(tab(R.id.navigation_appointment), R.id.recycler_view));
        // On the reschedule path the end time travels inside the "extra_info" bundle.
        assertEquals("08:45 AM", confirm.getIntent().getBundleExtra("extra_info").getString("end_time"));
        // Built straight from extras, skipping the earlier screens; on this booking path the end
        // time is a plain extra.
        Activity time = Robolectric.buildActivity(ActivityScheduleTime.class,
                new Intent().putExtra("location_id", "1").putExtra("total_time", "45")).setup().get();
        pickDate(time, 1);
        row(rows(time, R.id.recy_time_pick), R.id.time_pick, "08:00 AM - 08:45 AM").findViewById(R.id.schedule_btn).performClick();
        assertEquals("08:45 AM", started(Activity_Schedule_Appointments_Details.class).getStringExtra("end_time"));
    }

    @Test
    public void aDateWithoutSlotsKeepsNoneOfTheDateBefore() throws IOException {
        Activity time = Robolectric.buildActivity(ActivityScheduleTime.class,
                new Intent().putExtra("location_id", "1").putExtra("total_time", "45")).setup().get();
        pickDate(time, 1);
        rows(time, R.id.recy_time_pick);
        // A failing request for the second date must clear the first date's slots, not leave them
        // on screen.
        backend.failEveryRequest(500);
        pickDate(time, 2);
        RecyclerView slots = time.findViewById(R.id.recy_time_pick);
        assertEquals(0, slots.getAdapter() == null ? 0 : slots.getAdapter().getItemCount());
        assertEquals(View.VISIBLE, time.findViewById(R.id.txt_no_data).getVisibility());
        // Points the app back at the working server, which ends failEveryRequest.
        System.setProperty("washify.api.url", backend.server.url());
        Activity noDetailing = Robolectric.buildActivity(ActivityScheduleTime.class, // the server answers Status 0
                new Intent().putExtra("location_id", "3").putExtra("total_time", "45")).setup().get();
        // The request for this location has finished once its progress dialog closes.
        BackendRule.waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
        assertEquals(View.VISIBLE, noDetailing.findViewById(R.id.txt_no_data).getVisibility());
    }

    @Test
    public void anAppointmentCancelledMeanwhileCannotBeEditedAndARefusedOrFailedCancelKeepsItsRow() throws IOException {
        RecyclerView list = rows(tab(R.id.navigation_appointment), R.id.recycler_view);
        // A second menu instance cancels the appointment, while the first still shows its row.
        cancel(row(rows(tab(R.id.navigation_appointment), R.id.recycler_view), R.id.data_date, WEEK)); // on another screen
        row(list, R.id.data_date, WEEK).findViewById(R.id.btn_edit).performClick();
        Activity edit = next(ActivityScheduleTimeEdit.class); // the server answers Status 0 and no data
        // First the backend refuses the cancel, then the network is cut. In both cases a toast
        // appears and the row stays.
        for (String message : new String[]{"Appointment not found", "An error occurred"}) {
            row(list, R.id.data_date, WEEK).findViewById(R.id.btn_cancel).performClick();
            ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            BackendRule.waitFor(() -> message.equals(ShadowToast.getTextOfLatestToast()));
            assertEquals(1, list.getAdapter().getItemCount());
            backend.failEveryRequest(0);
        }
        // The edit screen opened for the cancelled appointment never received any slots.
        assertNull(((RecyclerView) edit.findViewById(R.id.recy_time_pick)).getAdapter());
    }

    @Test
    public void failedRequestsStopTheProgressAndSaySo() throws IOException {
        Spinner locations = Robolectric.buildActivity(Activity_Schedule_Time.class).setup().get().findViewById(R.id.spinner_locations);
        // The listener is set once the locations have loaded, which is the sign that this screen's
        // requests are done.
        BackendRule.waitFor(() -> locations.getOnItemSelectedListener() != null);
        tab(R.id.navigation_home); // the app settings are saved
        // This vehicle list is loaded while the server still answers, and it is used again at the
        // end.
        RecyclerView cars = rows(Robolectric.buildActivity(Activity_Schedule_List.class).setup().get(), R.id.recycler_view);
        backend.failEveryRequest(0); // cut off
        Activity list = Robolectric.buildActivity(Activity_Schedule_List.class).setup().get();
        BackendRule.waitFor(() -> "Failed to load your vehicles".equals(dialogMessage()));
        assertEquals(View.GONE, list.findViewById(R.id.progress_view).getVisibility());
        // Each tab hides its progress view and shows an error dialog when its request fails.
        for (int item : new int[]{R.id.navigation_appointment, R.id.navigation_history}) {
            View tab = tab(item).getSupportFragmentManager().findFragmentById(R.id.content).getView();
            BackendRule.waitFor(() -> tab.findViewById(R.id.progress_view).getVisibility() == View.GONE);
            assertTrue(ShadowDialog.getLatestDialog().isShowing());
        }
        Bundle car = new Bundle();
        // Just the vehicle values the detail screen reads from "car_info".
        car.putString("vehicle_vehicle", "Toyota/Camry/7ABC123");
        car.putString("vehicle_vehicle_id", "2001");
        Activity detail = Robolectric.buildActivity(ActivityScheduleDetail.class,
                new Intent().putExtra("car_info", car).putExtra("location_id", "1")).setup().get();
        // The failed services request shows a toast and must close the progress dialog.
        BackendRule.waitFor(() -> "An error Occurred".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        // Choosing a car type with no services loaded must not crash.
        detail.findViewById(R.id.suv_car_radio).performClick(); // no services came
        Bundle booking = new Bundle();
        booking.putSerializable("car_type", CarType.SUV);
        booking.putString("price_total", "49.99");
        booking.putBundle("car_info", car);
        booking.putStringArrayList("services_id", new ArrayList<>(List.of("31")));
        // The confirmation screen is built from a hand-made booking bundle, and its failed save
        // ends in a toast.
        Activity confirm = Robolectric.buildActivity(Activity_Schedule_Appointments_Details.class,
                new Intent().putExtra("extra_info", booking).putExtra("start_time", "08:00 AM")).setup().get();
        confirm.findViewById(R.id.confirm_appointment).performClick();
        BackendRule.waitFor(() -> "An error occurred".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        backend.failEveryRequest(500); // answered with no body
        Robolectric.buildActivity(Activity_Schedule_Time.class).setup();
        row(cars, R.id.txt_plate, "7ABC123").findViewById(R.id.btn_edit).performClick();
        Robolectric.buildActivity(Activity_Schedule_List.class).setup(); // answered after the two above
        // A 500 with no body on the vehicle request must end in the dialog asking for a vehicle.
        // The screens started just before must not crash.
        BackendRule.waitFor(() -> "Please Add a Vehicle First".equals(dialogMessage()));
    }

    @Test
    public void theAppointmentThankYouScreensOpenWithAButtonColourButNoHomeScreenColour() {
        // Settings with only a button colour set, so every other colour is missing.
        MobileAppSettingsItemData settings = new MobileAppSettingsItemData();
        settings.setMainButtonColor("#1E88E5");
        new SaveData(RuntimeEnvironment.getApplication()).saveMobileAppSettingsItemData(settings);
        assertEquals("Your appointment has been scheduled",
                texts(Robolectric.buildActivity(ActivitySavedAppointment.class).setup().get(), R.id.textView6));
        assertEquals("Your appointment has been rescheduled",
                texts(Robolectric.buildActivity(ActivitySavedAppointmentEdit.class).setup().get(), R.id.textView6));
    }

    // ------------------------------------------------------------------ helpers

    private static int nameColor(RecyclerView offers, String name) {
        // The colour tells a seen offer from an unseen one.
        return ((TextView) row(offers, R.id.txt_promotional_name, name).findViewById(R.id.txt_promotional_name)).getCurrentTextColor();
    }

    private static Activity rescheduleToEightAm(RecyclerView appointments) {
        // Opens the edit time screen for the appointment a week ahead and takes the 45-minute
        // 08:00 AM slot.
        row(appointments, R.id.data_date, WEEK).findViewById(R.id.btn_edit).performClick();
        Activity time = next(ActivityScheduleTimeEdit.class);
        row(rows(time, R.id.recy_time_pick), R.id.time_pick, "08:00 AM - 08:45 AM").findViewById(R.id.schedule_btn).performClick();
        return next(ActivityScheduleAppointmentsDetailsEdit.class);
    }

    /** Cancels the appointment of that row, then checks on the tab, opened again, that nothing is left. */
    private static void cancel(View appointment) {
        // Opens the confirmation dialog and accepts it.
        appointment.findViewById(R.id.btn_cancel).performClick();
        AlertDialog sure = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("Are you sure you want to cancel?", dialogMessage());
        sure.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // A fresh menu shows the empty-list message once the server has no appointments left.
        tab(R.id.navigation_appointment);
        BackendRule.waitFor(() -> "Please Schedule Detail First".equals(dialogMessage()));
    }

    private static MainMenu tab(int item) {
        // Checked before building: the first start saves the app settings and then starts the menu
        // again. next builds that second instance, and later calls in the same test skip the
        // restart.
        boolean firstStart = new SaveData(RuntimeEnvironment.getApplication()).getSavedMobileAppSettings() == null;
        MainMenu menu = Robolectric.buildActivity(MainMenu.class).setup().get();
        if (firstStart) menu = next(MainMenu.class); // the first start saves the app settings and restarts the menu
        menu.setSelectedNavigationItem(item);
        // Runs the fragment switch that the navigation item queued.
        shadowOf(Looper.getMainLooper()).idle();
        return menu;
    }

    /** Picks today + days in the screen's date picker and waits for its time slots. */
    private static void pickDate(Activity time, int days) {
        // Waits for any progress dialog to close, so the dialog read next is the date picker.
        BackendRule.waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
        time.findViewById(R.id.btn_date).performClick();
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        LocalDate date = LocalDate.now().plusDays(days);
        // The picker's months start at 0, for example April is passed as 3.
        picker.updateDate(date.getYear(), date.getMonthValue() - 1, date.getDayOfMonth());
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Waits until a newer dialog, the slot request's progress, has appeared and closed, which
        // means the slots have arrived.
        BackendRule.waitFor(() -> ShadowDialog.getLatestDialog() != picker && !ShadowDialog.getLatestDialog().isShowing());
    }

    private static String day(int days) {
        return LocalDate.now().plusDays(days).format(DateTimeFormatter.ofPattern("M/d/yyyy"));
    }

    /** Takes the screens started so far: the last one of that class, or null. */
    private static Intent started(Class<?> screen) {
        Intent found = null;
        // Each call removes intents from the application's queue, so later calls see only newer
        // starts. Among the matches, the last one wins.
        for (Intent i; (i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null; )
            if (i.getComponent() != null && i.getComponent().getClassName().equals(screen.getName())) found = i;
        return found;
    }

    private static <T extends Activity> T next(Class<T> screen) {
        Intent[] found = new Intent[1];
        // A one-element array lets the lambda hand back the intent it found.
        BackendRule.waitFor(() -> (found[0] = started(screen)) != null);
        return Robolectric.buildActivity(screen, found[0]).setup().get();
    }

    private static RecyclerView rows(Activity activity, int id) {
        // Runs the queued main-thread work before looking up the list, then waits until it has at
        // least one row.
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView recycler = activity.findViewById(id);
        BackendRule.waitFor(() -> recycler.getAdapter() != null && recycler.getAdapter().getItemCount() > 0);
        return recycler;
    }

    private static View row(RecyclerView recycler, int id, String text) {
        // A RecyclerView creates row views only when laid out. The 8000-pixel height lets every
        // row of these short lists be laid out, because only laid-out children are searched.
        recycler.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(8000, View.MeasureSpec.EXACTLY));
        recycler.layout(0, 0, 1080, 8000);
        for (int i = 0; i < recycler.getChildCount(); i++)
            if (text.equals(texts(recycler.getChildAt(i), id))) return recycler.getChildAt(i);
        throw new AssertionError("no row shows " + text);
    }

    /** The texts of those views of a screen or a view, joined by spaces. */
    private static String texts(Object screen, int... ids) {
        // Accepts either an Activity, read through its decor view, or a single View.
        View view = screen instanceof Activity ? ((Activity) screen).getWindow().getDecorView() : (View) screen;
        StringBuilder all = new StringBuilder();
        for (int id : ids) all.append(all.length() == 0 ? "" : " ").append(((TextView) view.findViewById(id)).getText());
        return all.toString();
    }

    private static String dialogMessage() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Null when no dialog has been shown or the latest one has no message view, such as a date
        // picker.
        TextView message = dialog == null ? null : dialog.findViewById(android.R.id.message);
        return message == null ? null : message.getText().toString();
    }
}
