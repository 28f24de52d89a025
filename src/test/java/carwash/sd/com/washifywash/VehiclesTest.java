package carwash.sd.com.washifywash;

import static org.junit.Assert.*;
import static android.view.View.MeasureSpec.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.*;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import carwash.sd.com.washifywash.activity.ActivitySignUpUnlimited;
import carwash.sd.com.washifywash.activity.dashboardmenu.*;
import carwash.sd.com.washifywash.activity.dashboardmenu.buyunlimited.*;
import carwash.sd.com.washifywash.activity.dashboardmenu.schedule_detail.Activity_Schedule_List;
import carwash.sd.com.washifywash.activity.menu.MainMenu;
import carwash.sd.com.washifywash.activity.sidebarmenu.PaymentSettingActivity;
import carwash.sd.com.washifywash.activity.thankyou.*;
import carwash.sd.com.washifywash.adapter.AdapterVehicles;
import carwash.sd.com.washifywash.dialogs.UnlimitedPlanCanceledActivity;
import carwash.sd.com.washifywash.model.SendBasicInformation;
import carwash.sd.com.washifywash.model.appsettings.MobileAppSettingsItemData;
import carwash.sd.com.washifywash.model.model_data.Vehicle;
import carwash.sd.com.washifywash.rest.APIClient;
import carwash.sd.com.washifywash.utils.Links;
import carwash.sd.com.washifywash.utils.SaveData;

/** Vehicles and unlimited plans, from the menus against the backend stand-in (Jane 1001 unless John 1002). */
@RunWith(RobolectricTestRunner.class)
public class VehiclesTest {
    /**
     * A new backend for each test, so the vehicles, cards and plans one test changes do not carry
     * over into the next.
     */
    @Rule public BackendRule backend = new BackendRule();

    @Before
    public void signIn() {
        // Runs before every test; tests that need customer 1002 overwrite the saved ID after this.
        BackendRule.signInAsJane();
    }

    @Test
    public void myCarsListsTheVehiclesAndAPlanRowShowsItsPackageInfo() {
        ActivityMyCars cars = myCars();
        // Row 0 is the Camry with a recurring plan; row 1 has no plan and must hide its package
        // info button.
        View camry = rows(cars, 2).getChildAt(0);
        assertEquals("Toyota Camry", text(camry, R.id.txt_car_model));
        assertEquals("Recurring Unlimited", text(camry, R.id.txt_status));
        assertEquals(View.GONE, rows(cars, 2).getChildAt(1).findViewById(R.id.btn_package_info).getVisibility());
        // Tapping package info opens a dialog with the plan's name and description, which are read
        // from its decor view.
        click(camry, R.id.btn_package_info);
        assertEquals("Ultimate Unlimited", text(dialog(), R.id.service_name_tv));
        assertEquals("Unlimited washes with wax, tire shine and underbody, billed monthly", text(dialog(), R.id.service_desc_tv));
    }

    @Test
    public void addAVehicleFromMyCarsThePurchaseOrTheScheduleAndEndOnThatCallersThankYou() {
        // First path: the add screen reached from My Cars. Its thank-you screen leads back to My
        // Cars, where the new car is the third row.
        ManageUnlimitedActivity add = addScreen("Honda", "5TEST55");
        click(add, R.id.save_car_btn);
        Activity thanks = open(add, Activity_SaveVehicle_ThankYou.class);
        click(thanks, R.id.btn_close);
        View accord = rows(open(thanks, ActivityMyCars.class), 3).getChildAt(2);
        assertEquals("Honda Accord", text(accord, R.id.txt_car_model));
        assertEquals("5TEST55", text(accord, R.id.txt_plate));

        // Second path: the add-vehicle link on a plan's buy screen, which ends on the buy-specific
        // thank-you screen and then returns to the buy screen.
        Activity buy = buyScreen(0);
        click(buy, R.id.Linear_insideAvailableWashes);
        Activity fromBuy = open(buy, ActivityManageUnlimited.class);
        pickMake(fromBuy, "Ford", "4FRD444");
        click(fromBuy, R.id.save_car_btn);
        click(open(fromBuy, Activity_SaveVehicle_ThankYou_Buy.class), R.id.btn_close);
        Activity back = open(fromBuy, Activity_Buy_Unlimited_Detail.class);  // pick_first_car: the vehicle just added is chosen
        // The buy button becomes enabled only after the screen has loaded its data, so the test
        // waits for it before tapping.
        BackendRule.waitFor(() -> back.findViewById(R.id.buy_unlimited).isEnabled());
        click(back, R.id.buy_unlimited);
        click(dialog(), R.id.yes);
        assertEquals("4FRD444 / Basic Unlimited", text(open(back, Activity_SaveUnlimited_ThankYou_Buy.class), R.id.planname));

        // Third path: sign-up from the schedule list, whose thank-you screen returns to the
        // schedule list.
        Activity schedule = Robolectric.buildActivity(Activity_Schedule_List.class).setup().get();
        click(schedule, R.id.btn_sign_up);
        Activity fromSchedule = open(schedule, Activity_Manage_Unlimited_Schedule.class);
        pickMake(fromSchedule, "Ford", "3FRD333");
        click(fromSchedule, R.id.save_car_btn);
        click(open(fromSchedule, Activity_SaveVehicle_ThankYou_Schedule.class), R.id.btn_close);
        next(fromSchedule, Activity_Schedule_List.class);
    }

    @Test
    public void signUpForUnlimitedFromTheAddScreenSavesTheVehicleWithItsPlan() {
        ManageUnlimitedActivity add = addScreen("Tesla", "9TES999");
        // Tesla's models are loaded after the make is picked; select waits until "Model Y" appears
        // among them.
        select(add, R.id.car_model_spinner, "Model Y");
        click(add, R.id.sign_up_unlimited_btn);
        Activity signUp = open(add, Activity_SIgnUp_Unlimited_Custom.class);
        select(signUp, R.id.select_service_spinner, "Basic Unlimited");
        click(signUp, R.id.save_car_btn);
        Activity thanks = open(signUp, Activity_SaveVehicle_ThankYou.class);
        // The thank-you screen shows the plate typed on the add screen, passed along through the
        // sign-up screen.
        assertEquals("9TES999", text(thanks, R.id.platenumber));
        click(thanks, R.id.btn_close);
        View tesla = rows(open(thanks, ActivityMyCars.class), 3).getChildAt(2);
        assertEquals("Tesla Model Y", text(tesla, R.id.txt_car_model));
        // The saved vehicle carries the plan chosen on the sign-up screen.
        assertEquals("Basic Unlimited", text(tesla, R.id.txt_name));
    }

    @Test
    public void aVehiclesPageShowsItAndSavesChanges() {
        // Second of two rows is the Civic, which has no plan, so its cancel button is hidden.
        Activity page = vehiclePage(2, 1);
        assertEquals("Civic", text(page, R.id.model_edit_text));
        assertEquals("Not Unlimited", text(page, R.id.txt_status));
        assertEquals(View.GONE, page.findViewById(R.id.cancel_plan_btn).getVisibility());
        ((EditText) page.findViewById(R.id.license_number_edit_text)).setText("8NEW789");
        click(page, R.id.save_car_btn);
        ActivityMyCars cars = open(page, ActivityMyCars.class);
        // Saving returns to My Cars, where the second row shows the new plate.
        assertEquals("Vehicle updated", ShadowToast.getTextOfLatestToast());
        assertEquals("8NEW789", text(rows(cars, 2).getChildAt(1), R.id.txt_plate));
    }

    @Test
    public void assignAPrepaidPlanOnAVehiclesPageThenRenewIt() {
        Activity page = vehiclePage(2, 1);
        click(page, R.id.assign_plan_btn);
        Activity assign = open(page, ActivitySignUpUnlimited.class);
        click(assign, R.id.unlimited_radiobutton);
        select(assign, R.id.select_service_spinner, "Basic Prepaid 3 Months");
        click(assign, R.id.save_car_btn);
        // The assign screen finishes only after the answer arrives, so the test waits on
        // isFinishing before reading the toast.
        BackendRule.waitFor(assign::isFinishing);
        assertEquals("Basic Prepaid 3 Months is now active on your Honda Civic", ShadowToast.getTextOfLatestToast());

        // A page reopened from My Cars reads the plan's state afresh and must now show it as
        // prepaid.
        Activity prepaid = vehiclePage(2, 1);
        assertEquals("Prepaid Unlimited", text(prepaid, R.id.txt_status));
        click(prepaid, R.id.renew_plan_btn);
        open(prepaid, ActivityMyCars.class);
        // The expected end is three months from the assignment plus three more from the renewal.
        // Chaining two plusMonths(3) differs from plusMonths(6) at month ends: a day 31 clamped to
        // 30 in a shorter month stays 30. The pattern M/d/yyyy writes month and day without
        // leading zeros.
        String until = LocalDate.now().plusMonths(3).plusMonths(3).format(DateTimeFormatter.ofPattern("M/d/yyyy"));
        assertEquals("Basic Prepaid 3 Months now runs until " + until, ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void cancelARecurringPlanWithAReasonShowsThePlanCanceled() {
        // Row 0 is the Camry with a recurring plan, which offers cancel but hides renew.
        Activity page = vehiclePage(2, 0);
        assertEquals(View.GONE, page.findViewById(R.id.renew_plan_btn).getVisibility());
        click(page, R.id.cancel_plan_btn);
        Activity cancel = open(page, CancelUnlimitedActivity.class);
        ((RadioButton) cancel.findViewById(R.id.reason_moving)).setChecked(true);
        ((EditText) cancel.findViewById(R.id.comment_edittext)).setText("Moving to Reno");
        click(cancel, R.id.cancel_unlimited_btn);
        Activity canceled = open(cancel, UnlimitedPlanCanceledActivity.class);
        // The cancel screen must close itself once it has opened the plan-canceled screen.
        assertTrue(cancel.isFinishing());
        click(canceled, R.id.close_btn);
        assertTrue(canceled.isFinishing());
        // A fresh My Cars list must show the Camry without a plan.
        assertEquals("Not Unlimited", text(rows(myCars(), 2).getChildAt(0), R.id.txt_status));
    }

    @Test
    public void buyAPlanFromTheMenuForAVehicleWithTheCardOnFile() {
        // Row 0 of the plan list is Basic Unlimited at its monthly price.
        Activity buy = buyScreen(0);
        assertEquals("Basic Unlimited", text(buy, R.id.label2));
        assertEquals("$19.99 / month", text(buy, R.id.priceTv));
        chooseCivicAndConfirm(buy);
        Activity thanks = open(buy, Activity_SaveUnlimited_ThankYou_Buy.class);
        assertEquals("8XYZ789 / Basic Unlimited", text(thanks, R.id.planname));
        click(thanks, R.id.btn_close);
        // Closing the purchase's thank-you screen returns to the main menu rather than to the buy
        // screen.
        next(thanks, MainMenu.class);
        // The Civic, row 1, now carries the bought plan's name.
        assertEquals("Basic Unlimited", text(rows(myCars(), 2).getChildAt(1), R.id.txt_name));
    }

    @Test
    public void promotionsHideTheModeSwitchAndPrepaidPlansShowInTabsByDuration() {
        // The Promotions card opens the same tab screen with its title changed and the
        // prepaid/recurring switch hidden.
        ActivityBuyUnlimitedTabs promotions = unlimited(R.id.Promotions_CardView);
        assertEquals("Promotions", text(promotions.getSupportActionBar().getCustomView(), R.id.title_tv));
        assertEquals(View.GONE, promotions.findViewById(R.id.select_type).getVisibility());
        rows(promotions, 2);

        Activity plans = unlimited(R.id.unlimitedwashes_cardview);
        assertEquals(View.VISIBLE, plans.findViewById(R.id.select_type).getVisibility());
        click(plans, R.id.btn_prepaid);
        TabLayout tabs = plans.findViewById(R.id.tabLayout);
        // Prepaid plans load into four duration tabs asynchronously; the checks below rely on tab
        // order running from Annual down to 1 Month and on the first tab holding one plan.
        BackendRule.waitFor(() -> tabs.getTabCount() == 4 && plans.findViewById(R.id.unlim_recyclerview) != null);
        assertEquals("Annual", tabs.getTabAt(0).getText().toString());
        assertEquals("1 Month", tabs.getTabAt(3).getText().toString());
        assertEquals(1, ((RecyclerView) plans.findViewById(R.id.unlim_recyclerview)).getAdapter().getItemCount());
    }

    @Test
    public void buyingWithoutACardOnFileLeadsToThePaymentSettings() {
        // Customer 1002 has no card on file, so the buy screen shows the add-card label and keeps
        // buying disabled.
        new SaveData(RuntimeEnvironment.getApplication()).savePermanentCustomerID("1002");
        Activity buy = buyScreen(1);
        BackendRule.waitFor(() -> buy.findViewById(R.id.addCardLabel).getVisibility() == View.VISIBLE);
        // Choosing a vehicle must not enable buying while there is no card; only the add button
        // leads on.
        select(buy, R.id.spinner_vehicle, "Ford F-150 6JKL456");
        assertFalse(buy.findViewById(R.id.buy_unlimited).isEnabled());
        assertEquals("+ Add", text(buy, R.id.addCardBtn));
        click(buy, R.id.addCardBtn);
        next(buy, PaymentSettingActivity.class);
    }

    @Test
    public void deletingTheLastVehicleLeavesAnEmptyListAndNoVehicleToBuyFor() {
        // Customer 1002 has one vehicle; deleting it must empty the list and show the
        // nothing-found text.
        new SaveData(RuntimeEnvironment.getApplication()).savePermanentCustomerID("1002");
        Activity page = vehiclePage(1, 0);
        click(page, R.id.delete_vehicle_btn);
        ActivityMyCars cars = open(page, ActivityMyCars.class);
        assertEquals("Vehicle deleted", ShadowToast.getTextOfLatestToast());
        rows(cars, 0);
        assertEquals(View.VISIBLE, cars.findViewById(R.id.nothing_found_tv).getVisibility());

        Activity buy = buyScreen(0);
        // With no vehicles left, the buy screen's spinner holds a single entry and the no-vehicles
        // view is visible.
        BackendRule.waitFor(() -> ((Spinner) buy.findViewById(R.id.spinner_vehicle)).getCount() == 1);
        assertEquals(View.VISIBLE, buy.findViewById(R.id.no_vehicles).getVisibility());
    }

    @Test
    public void aPurchaseTheServerRefusesShowsWhyAndNoThankYou() throws Exception {
        // The buy screen must first show the card on file before the card is deleted behind its
        // back.
        Activity buy = buyScreen(1);
        BackendRule.waitFor(() -> "....4242".equals(text(buy, R.id.cardNumberTextView)));
        SendBasicInformation jane = new SendBasicInformation();  // meanwhile the card is removed elsewhere
        jane.setCompanyID("101");
        jane.setServerID("1");
        jane.setCustomerID("1001");
        jane.setKey(Links.Secretkey);
        // Calls the delete-card endpoint directly through the client without a token. A status of
        // "1" confirms the deletion before the purchase is attempted.
        assertEquals("1", APIClient.getApiNoToken().deleteCreditCardInformation(jane).execute().body().getStatus());
        chooseCivicAndConfirm(buy);
        // The refusal arrives as a dialog message; no thank-you or other screen may be started.
        BackendRule.waitFor(() -> dialog().findViewById(android.R.id.message) != null);
        assertEquals("Credit card is not valid, please check your payment settings!", text(dialog(), android.R.id.message));
        assertNull(started(buy));
    }

    @Test
    public void planRequestsAnsweredAfterTheScreenPausedStillEndTheirWay() {
        Activity page = vehiclePage(2, 1);
        click(page, R.id.assign_plan_btn);
        ActivityController<ActivitySignUpUnlimited> assign =
                Robolectric.buildActivity(ActivitySignUpUnlimited.class, next(page, ActivitySignUpUnlimited.class)).setup();
        click(assign.get(), R.id.unlimited_radiobutton);
        select(assign.get(), R.id.select_service_spinner, "Basic Prepaid 3 Months");
        click(assign.get(), R.id.save_car_btn);
        // Pausing right after the tap means the answer reaches a paused screen; the assign screen
        // must still finish.
        assign.pause();
        BackendRule.waitFor(assign.get()::isFinishing);

        ManageUnlimitedActivity add = addScreen("Tesla", "9TES999");
        select(add, R.id.car_model_spinner, "Model Y");
        click(add, R.id.sign_up_unlimited_btn);
        ActivityController<Activity_SIgnUp_Unlimited_Custom> signUp =
                Robolectric.buildActivity(Activity_SIgnUp_Unlimited_Custom.class, next(add, Activity_SIgnUp_Unlimited_Custom.class)).setup();
        select(signUp.get(), R.id.select_service_spinner, "Basic Unlimited");
        click(signUp.get(), R.id.save_car_btn);
        // Likewise, a paused sign-up screen must still go on to its thank-you screen once the save
        // is answered.
        signUp.pause();
        next(signUp.get(), Activity_SaveVehicle_ThankYou.class);
    }

    @Test
    public void thankYouScreensOpenWithAButtonColourButNoHomeScreenColour() {
        // Settings with only a main button colour and no home screen colour; each thank-you screen
        // must still build with its close button.
        MobileAppSettingsItemData settings = new MobileAppSettingsItemData();
        settings.setMainButtonColor("#FF336699");
        new SaveData(RuntimeEnvironment.getApplication()).saveMobileAppSettingsItemData(settings);
        for (Class<? extends Activity> screen : List.of(Activity_SaveUnlimited_ThankYou_Buy.class,
                Activity_SaveVehicle_ThankYou.class, Activity_SaveVehicle_ThankYou_Buy.class)) {
            assertNotNull(Robolectric.buildActivity(screen).setup().get().findViewById(R.id.btn_close));
        }
    }

    @Test
    public void thankYouScreensKeepThePlateAndPlanWhenRecreated() {
        Intent plan = new Intent().putExtra("plate_car", "8XYZ789").putExtra("subscription_name", "Basic Unlimited");
        // recreate rebuilds the screen from the same intent, so the plate and plan must still come
        // from the extras.
        Activity unlimited = Robolectric.buildActivity(Activity_SaveUnlimited_ThankYou_Buy.class, plan).setup().recreate().get();
        assertEquals("8XYZ789 / Basic Unlimited", text(unlimited, R.id.planname));
        Intent car = new Intent().putExtra("platenumber", "5TEST55");
        assertEquals("5TEST55", text(Robolectric.buildActivity(Activity_SaveVehicle_ThankYou.class, car).setup().recreate().get(), R.id.platenumber));
        // putExtra adds sub_name to the same car intent, so this screen receives both the plate
        // and the plan.
        Activity buy = Robolectric.buildActivity(Activity_SaveVehicle_ThankYou_Buy.class, car.putExtra("sub_name", "Basic Unlimited")).setup().recreate().get();
        assertEquals("5TEST55", text(buy, R.id.platenumber));
        click(buy, R.id.btn_close);
        // Closing hands sub_name on to the buy detail screen's intent.
        assertEquals("Basic Unlimited", next(buy, Activity_Buy_Unlimited_Detail.class).getStringExtra("sub_name"));
    }

    @Test
    public void aRecycledVehicleRowShowsTheNextVehicleEvenWithPartsMissing() {
        ActivityMyCars cars = myCars();
        Vehicle camry = new Vehicle();
        camry.setVehicle("Toyota/Camry/7ABC123");
        camry.setVehicleStatus("Not Unlimited");
        camry.setLicensePlateImageUrl("");
        Vehicle bare = new Vehicle();
        bare.setVehicle("Honda");
        // One holder bound first to a complete vehicle and then to one whose value has only a
        // make. Any field the second bind fails to reset would still show Camry's value.
        AdapterVehicles adapter = new AdapterVehicles(cars, cars, List.of(camry, bare));
        AdapterVehicles.ViewHolder row = adapter.onCreateViewHolder(new FrameLayout(cars), 0);
        adapter.onBindViewHolder(row, 0);
        adapter.onBindViewHolder(row, 1);
        // The make-only vehicle has no plate or model part, so the no_data and no_information
        // texts must replace the Camry's values.
        assertEquals(cars.getString(R.string.no_data), text(row.itemView, R.id.txt_plate));
        assertEquals(cars.getString(R.string.no_information), text(row.itemView, R.id.txt_car_model));
    }

    @Test
    public void leavingMyCarsBeforeTheCarsArriveDoesNotCrash() {
        MainMenu menu = Robolectric.buildActivity(MainMenu.class).setup().get();
        // Opens My Cars as a fragment and pops it at once, before its vehicle request is answered.
        menu.showMyCarsFragment();
        menu.getSupportFragmentManager().executePendingTransactions();
        menu.getSupportFragmentManager().popBackStackImmediate();
        long settled = System.currentTimeMillis() + 1000;  // the cars' answer arrives meanwhile
        BackendRule.waitFor(() -> System.currentTimeMillis() > settled);
        // After the late answer arrives, the fragment must stay gone and nothing must have thrown.
        assertNull(menu.getSupportFragmentManager().findFragmentByTag("MyCars"));
    }

    @Test
    public void prepaidPlanTabsSurviveTheScreenBeingRecreated() {
        MainMenu menu = Robolectric.buildActivity(MainMenu.class).setup().get();
        click(menu, R.id.unlimitedwashes_cardview);
        ActivityController<ActivityBuyUnlimitedTabs> plans =
                Robolectric.buildActivity(ActivityBuyUnlimitedTabs.class, next(menu, ActivityBuyUnlimitedTabs.class)).setup();
        click(plans.get(), R.id.btn_prepaid);
        BackendRule.waitFor(() -> plans.get().findViewById(R.id.unlim_recyclerview) != null);
        // Recreating after the prepaid list appeared must rebuild the screen with two plan rows.
        plans.recreate();
        rows(plans.get(), 2);
    }

    private static void chooseCivicAndConfirm(Activity buy) {
        // The card row appears only after the card answer arrives, and it must show the card
        // ending in 4242.
        BackendRule.waitFor(() -> buy.findViewById(R.id.cardNumberTextView).getVisibility() == View.VISIBLE);
        assertEquals("....4242", text(buy, R.id.cardNumberTextView));
        long settled = System.currentTimeMillis() + 500;  // the screen loads the cars twice (onCreate and onResume)
        BackendRule.waitFor(() -> System.currentTimeMillis() > settled);
        select(buy, R.id.spinner_vehicle, "Honda Civic 8XYZ789");
        click(buy, R.id.buy_unlimited);
        // The confirmation dialog names the plan that was passed to the buy screen as sub_name.
        assertEquals(buy.getIntent().getStringExtra("sub_name"), text(dialog(), R.id.name));
        click(dialog(), R.id.yes);
    }

    private static ActivityMyCars myCars() {
        // Each call builds a new main menu and reaches My Cars through its manage-vehicles button.
        MainMenu menu = Robolectric.buildActivity(MainMenu.class).setup().get();
        click(menu, R.id.manage_vehicle_btn);
        return open(menu, ActivityMyCars.class);
    }

    private static ManageUnlimitedActivity addScreen(String make, String plate) {
        ActivityMyCars cars = myCars();
        // Waits for the two existing vehicles to load before tapping the add button.
        rows(cars, 2);
        click(cars, R.id.btn_sign_up);
        ManageUnlimitedActivity add = open(cars, ManageUnlimitedActivity.class);
        pickMake(add, make, plate);
        return add;
    }

    private static Activity vehiclePage(int count, int row) {
        ActivityMyCars cars = myCars();
        // Clicks the given row of a list that must hold count vehicles, opening that vehicle's
        // edit page.
        rows(cars, count).getChildAt(row).performClick();
        return open(cars, Activity_Manage_Unlimited_Edit.class);
    }

    private static ActivityBuyUnlimitedTabs unlimited(int menuCard) {
        // Opens the plan tab screen from the given main-menu card: unlimited washes or promotions.
        MainMenu menu = Robolectric.buildActivity(MainMenu.class).setup().get();
        click(menu, menuCard);
        return open(menu, ActivityBuyUnlimitedTabs.class);
    }

    private static Activity buyScreen(int row) {
        // Opens the plan in the given row of the two-row plan list.
        ActivityBuyUnlimitedTabs tabs = unlimited(R.id.unlimitedwashes_cardview);
        rows(tabs, 2).getChildAt(row).performClick();
        return open(tabs, Activity_Buy_Unlimited_Detail.class);
    }

    /** Chooses the make on the add-vehicle screen (makes, models from the backend) and types the plate. */
    private static void pickMake(Activity add, String make, String plate) {
        Spinner models = add.findViewById(R.id.car_model_spinner);
        // The first models list must have loaded before the make is changed, or the next wait
        // could pass too early.
        BackendRule.waitFor(() -> models.getCount() > 0);
        select(add, R.id.car_brand_spinner, make);
        // The list still starting with "Camry" means the old make's models are shown; waiting for
        // that to change relies on the chosen make having no model named Camry first.
        BackendRule.waitFor(() -> models.getCount() > 0 && !models.getItemAtPosition(0).equals("Camry"));
        ((EditText) add.findViewById(R.id.license_number_edit_text)).setText(plate);
    }

    /** Waits for the item in the spinner and selects it as a tap does. */
    private static void select(Activity activity, int spinnerId, String label) {
        Spinner spinner = activity.findViewById(spinnerId);
        AtomicReference<Integer> at = new AtomicReference<>();
        BackendRule.waitFor(() -> {
            // Scans every entry on each poll; if the label occurs twice, the last match is kept.
            for (int i = 0; i < spinner.getCount(); i++) if (spinner.getItemAtPosition(i).equals(label)) at.set(i);
            return at.get() != null;
        });
        // The index is only set once the wait has succeeded. Selecting without animation and then
        // idling lets the queued main-thread work, such as the selection callback, run before the
        // caller goes on.
        spinner.setSelection(at.get(), false);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static View dialog() {
        // Idling first lets a dialog whose showing was posted appear before the latest one is
        // fetched.
        shadowOf(Looper.getMainLooper()).idle();
        return ShadowDialog.getLatestDialog().getWindow().getDecorView();
    }

    private static <T extends Activity> T open(Activity from, Class<T> expected) {
        // Builds the expected screen from the started intent, so it receives that intent's extras.
        return Robolectric.buildActivity(expected, next(from, expected)).setup().get();
    }

    private static Intent next(Activity from, Class<?> expected) {
        AtomicReference<Intent> intent = new AtomicReference<>();
        // Polls until some screen is started; the class check follows, so a wrong screen fails at
        // once instead of being waited past.
        BackendRule.waitFor(() -> { intent.set(started(from)); return intent.get() != null; });
        assertEquals(expected.getName(), intent.get().getComponent().getClassName());
        return intent.get();
    }

    /** The next screen started, past the main menu's permission request and its restart with the app settings. */
    private static Intent started(Activity from) {
        Intent intent;
        // Intents with no component, or with a "bundle" extra, are skipped. The loop stops at the
        // first other intent, or at null once the queue is empty.
        do intent = shadowOf(from).getNextStartedActivity();
        while (intent != null && (intent.getComponent() == null || intent.hasExtra("bundle")));
        return intent;
    }

    private static RecyclerView rows(Activity activity, int count) {
        RecyclerView list = activity.findViewById(R.id.recycler_view);
        // The adapter's item count must equal count before layout. Measuring 1080 by 5000 and
        // laying out then binds the rows, so getChildAt returns real views.
        BackendRule.waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == count);
        list.measure(makeMeasureSpec(1080, EXACTLY), makeMeasureSpec(5000, EXACTLY));
        list.layout(0, 0, 1080, 5000);
        return list;
    }

    /**
     * Searches the window's decor view rather than the content view, so views outside the content
     * layout are found too.
     */
    private static void click(Activity activity, int id) {
        click(activity.getWindow().getDecorView(), id);
    }

    private static void click(View root, int id) {
        root.findViewById(id).performClick();
    }

    private static String text(Activity activity, int id) {
        return text(activity.getWindow().getDecorView(), id);
    }

    /**
     * The view must be a TextView; its text is returned as a plain String for comparison.
     */
    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }
}
