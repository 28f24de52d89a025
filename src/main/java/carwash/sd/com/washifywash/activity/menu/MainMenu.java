/*
 * Main screen of the app: a bottom navigation bar swaps fragments into the content container, a
 * sliding side pane holds a menu list and card buttons that launch other activities, and the
 * action bar shows a custom title view chosen per section. onCreate configures the views, fetches
 * app settings from the server (restarting itself once when they change), restores the section
 * named in the static selectedFragment, and fetches the user profile to fill the side pane and the
 * offers badge. onResume shows the selected section again, refreshes the badge and registers a
 * receiver for two local broadcast actions; onPause unregisters it. Sign-out posts the device id
 * to the server, and a successful reply clears the saved data.
 */
package carwash.sd.com.washifywash.activity.menu;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentTransaction;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.slidingpanelayout.widget.SlidingPaneLayout;

import berlin.volders.badger.BadgeShape;
import berlin.volders.badger.Badger;
import berlin.volders.badger.CountBadge;

import carwash.sd.com.washifywash.R;
import carwash.sd.com.washifywash.Repository;
import carwash.sd.com.washifywash.activity.MapActivity;
import carwash.sd.com.washifywash.activity.ParentWashifyActivity;
import carwash.sd.com.washifywash.activity.dashboardmenu.ActivityAboutUs;
import carwash.sd.com.washifywash.activity.dashboardmenu.ActivityBuyWashes;
import carwash.sd.com.washifywash.activity.dashboardmenu.ActivityFaq;
import carwash.sd.com.washifywash.activity.dashboardmenu.ActivityLoyaltyProgram;
import carwash.sd.com.washifywash.activity.dashboardmenu.ActivityMyCars;
import carwash.sd.com.washifywash.activity.dashboardmenu.ActivityPrivacyPolicy;
import carwash.sd.com.washifywash.activity.dashboardmenu.ActivityRedeemWashes;
import carwash.sd.com.washifywash.activity.dashboardmenu.ActivityTermsConditions;
import carwash.sd.com.washifywash.activity.dashboardmenu.WebViewActivity;
import carwash.sd.com.washifywash.activity.dashboardmenu.buyunlimited.ActivityBuyUnlimitedTabs;
import carwash.sd.com.washifywash.activity.intro.EnterPhoneNumberActivity;
import carwash.sd.com.washifywash.activity.membership.MembershipPassActivity;
import carwash.sd.com.washifywash.activity.sidebarmenu.ActivityAvailableWashes;
import carwash.sd.com.washifywash.activity.sidebarmenu.Activity_Profile_Setting;
import carwash.sd.com.washifywash.activity.sidebarmenu.Activity_Referreal_Rewards;
import carwash.sd.com.washifywash.activity.sidebarmenu.Activity_Send_Feedback;
import carwash.sd.com.washifywash.activity.sidebarmenu.PaymentSettingActivity;
import carwash.sd.com.washifywash.activity.sidebarmenu.SendWashesActivity;
import carwash.sd.com.washifywash.adapter.CarwashHomeItemsAdapter;
import carwash.sd.com.washifywash.adapter.CarwashSideItemsAdapter;
import carwash.sd.com.washifywash.fragment.AvailableWashesFragment;
import carwash.sd.com.washifywash.fragment.FragmentAppointments;
import carwash.sd.com.washifywash.fragment.FragmentHistory;
import carwash.sd.com.washifywash.fragment.FragmentHome;
import carwash.sd.com.washifywash.fragment.FragmentOffers;
import carwash.sd.com.washifywash.fragment.MyCarsFragment;
import carwash.sd.com.washifywash.model.AppItemsOrderManager;
import carwash.sd.com.washifywash.model.CarwashItemData;
import carwash.sd.com.washifywash.model.SaveIdResponse;
import carwash.sd.com.washifywash.model.SaveMobileDeviceIdRequest;
import carwash.sd.com.washifywash.model.SendBasicInformation;
import carwash.sd.com.washifywash.model.SendUserProfileData;
import carwash.sd.com.washifywash.model.UserProfile;
import carwash.sd.com.washifywash.model.appsettings.GeneralMobileAppSettingsData;
import carwash.sd.com.washifywash.model.appsettings.MobileAppSettingsItemData;
import carwash.sd.com.washifywash.rest.API;
import carwash.sd.com.washifywash.rest.APIClient;
import carwash.sd.com.washifywash.utils.Links;
import carwash.sd.com.washifywash.utils.NotificationUtils;
import carwash.sd.com.washifywash.utils.SaveData;
import carwash.sd.com.washifywash.utils.StringUtil;

import com.afollestad.materialdialogs.MaterialDialog;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.firebase.messaging.FirebaseMessaging;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.util.ArrayList;
import java.util.Arrays;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MainMenu extends ParentWashifyActivity implements View.OnClickListener {

    /**
     * Static, so the value outlives any one activity instance in the process. onCreate resets it
     * to empty only on a fresh start. onCreate and onResume compare it against fixed strings to
     * pick the section to show. showMyCarsFragment and showWashWalletFragment write it.
     */
    public static String selectedFragment = "";
    /**
     * Reused by every launch in onClick and in the side-menu listener, so it only holds the most
     * recently launched intent.
     */
    Intent activityIntent;
    TextView tvVersion;
    SlidingPaneLayout mSlidingPanel;
    BottomNavigationView navigation;
    /**
     * offerNoText holds the unseen-offers count as text from the profile reply, before it is
     * parsed into offer_no.
     */
    String offerNoText, CustomerIdSavedFromProfile;
    /**
     * Holds the progress dialog created by loading() during sign-out. showSignOutAlert declares
     * its own local dialog, which hides this field inside that method.
     */
    Dialog dialog;
    View layout_main;
    TextView txt_tile;
    /**
     * Static timestamp in milliseconds of the last back press, used for the two-second
     * double-press exit window. It starts at 0, so the first press never counts as the second of a
     * pair.
     */
    private static long back_pressed;
    private BroadcastReceiver mRegistrationBroadcastReceiver;
    private TextView email, namesurname;
    int offer_no;
    /**
     * Created in onCreate before any call to updateBadge; updateBadge needs it to draw the circle
     * on the offers item.
     */
    CountBadge.Factory circleFactory;
    /**
     * handleScheduleVisibility replaces this with a new SaveData on every onResume, so callbacks
     * may run against a newer instance than the one onCreate made.
     */
    SaveData saveData;
    Gson gson;

    /**
     * Used to trim the "" at Json Val end
     * example: PointsTaken: "4"
     */
    public static String trimDoubleQuotes(String inputString) {

        // Inputs that are null or shorter than two characters are returned unchanged, so a lone
        // quote character never becomes an empty string.
        if (inputString == null || inputString.length() < 2) return inputString;

        // Quotes are stripped only when both ends are quotes: "\"4\"" becomes "4", while "\"4" and
        // "4\"" come back unchanged. Only one outer pair is removed, so "\"\"4\"\"" becomes
        // "\"4\"".
        if ((inputString.charAt(0) == '\"') &&
                (inputString.charAt(inputString.length() - 1) == '\"'))
            inputString = inputString.substring(1, inputString.length() - 1); //remove ""

        return inputString;
    }

    /**
     * Returning true marks the tapped item as selected; returning false for an unknown id leaves
     * the selection where it was. The feedback item returns true even though it only opens another
     * activity, so it stays highlighted.
     */
    private final BottomNavigationView.OnNavigationItemSelectedListener mOnNavigationItemSelectedListener
            = new BottomNavigationView.OnNavigationItemSelectedListener() {

        @Override
        public boolean onNavigationItemSelected(MenuItem item) {

            switch (item.getItemId()) {

                case R.id.available_washes:
                    // setCustomView inflates a new title view each time, so title_tv has to be
                    // looked up again on the new view. A reference kept from an earlier view would
                    // point at a view no longer shown.
                    getSupportActionBar().setCustomView(R.layout.title_fragment);

                    TextView tv = getSupportActionBar().getCustomView().findViewById(R.id.title_tv);
                    tv.setText(R.string.wash_wallet);
                    showWashWalletFragment();

                    return true;

                case R.id.manage_vehicle_btn:
                    getSupportActionBar().setCustomView(R.layout.title_fragment);
                    tv = getSupportActionBar().getCustomView().findViewById(R.id.title_tv);
                    tv.setText(R.string.manage_vehicle);
                    showMyCarsFragment();
                    return true;

                case R.id.navigation_appointment:
                    // For appointments and home the fragment is committed before the title view is
                    // swapped. The order does not matter, because the transaction runs later while
                    // the title change takes effect at once.
                    showAppointmentsFragment();
                    getSupportActionBar().setCustomView(R.layout.title_appointment);
                    return true;

                case R.id.navigation_history:
                    getSupportActionBar().setCustomView(R.layout.title_wash_history);
                    showHistoryFragment();
                    return true;

                case R.id.navigation_home:
                    showHomeFragment();
                    getSupportActionBar().setCustomView(R.layout.title_home);
                    return true;

                case R.id.navigation_offers:
                    getSupportActionBar().setCustomView(R.layout.title_offers);
                    showOffersFragment();
                    return true;

                case R.id.send_feedback_btn:
                    startActivity(new Intent(getApplicationContext(), Activity_Send_Feedback.class));
                    return true;
            }
            return false;
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        //Initialize saveData
        saveData = new SaveData(getApplicationContext());

        if (savedInstanceState == null) {
            selectedFragment = "";
        }

        // setDisplayOptions with one flag replaces every display option with that flag. The next
        // calls turn the title and the home-as-up button back on. The up button shows the menu
        // icon, and onOptionsItemSelected uses it to toggle the side pane.
        getSupportActionBar().setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
        getSupportActionBar().setCustomView(R.layout.title_home);
        getSupportActionBar().setDisplayShowTitleEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_menu);
        getSupportActionBar().setElevation(0);

        setContentView(R.layout.activity_main_menu);

        // The company and server ids from resources are stored first, because sendDeviceID and
        // getUserProfileData read them back from saveData rather than from resources.
        saveData.savePermanentCompanyID(this.getString(R.string.company_id));
        saveData.savePermanentServerID(this.getString(R.string.server_id));

        //component initialization
        setupRecyclerView();

        gson = new GsonBuilder().create();
        email = findViewById(R.id.email_menu);
        namesurname = findViewById(R.id.Name_Surname_sidebar);
        tvVersion = findViewById(R.id.tv_version);
        // At this point the custom view is the title_home layout set above, so the company name
        // goes into its title. If a later section swaps the custom view, txt_tile still points at
        // this older view until showHomeFragment looks it up again.
        layout_main = getSupportActionBar().getCustomView();
        txt_tile = layout_main.findViewById(R.id.title_tv);
        txt_tile.setText(saveData.getPermanentCompanyName());
        setupVersion();
        // The badge is a circle at 0.6 scale anchored to the top-right corner of the menu item.
        circleFactory = new CountBadge.Factory(this, BadgeShape.circle(.6f, Gravity.TOP | Gravity.RIGHT));
        //end component initialization

        navigation = findViewById(R.id.navigation);
        // The listener is attached before setSelectedItemId is called below, so selecting history
        // there runs the listener and shows the history fragment.
        navigation.setOnNavigationItemSelectedListener(mOnNavigationItemSelectedListener);
        mSlidingPanel = findViewById(R.id.SlidingPanel);
        mSlidingPanel.setParallaxDistance(100);

        // A restart carrying "bundle" skips reloading the app settings once
        if (getIntent().hasExtra("bundle") && savedInstanceState == null) {
            // getMobileAppSettings restarts this activity with a "bundle" extra. Skipping the
            // settings call on that start keeps a changed-settings restart from triggering another
            // fetch, and another restart, in a loop. The extra is removed so it is not acted on
            // twice.
            getIntent().removeExtra("bundle");
        } else
            getMobileAppSettings();

        // A transparent fade color keeps the content visible, not dimmed, while the side pane is
        // open.
        mSlidingPanel.setSliderFadeColor(ContextCompat.getColor(this, android.R.color.transparent));

        // Any extras at all send the user to the history tab. Selecting it through the navigation
        // bar runs the listener, which shows FragmentHistory.
        if (getIntent().getExtras() != null) {
            // Started with extras: show the wash history tab
            getSupportActionBar().setCustomView(R.layout.title_wash_history);
            navigation.setSelectedItemId(R.id.navigation_history);
        } else {
            // Both appointment values lead to the same screen. The stored strings are matched
            // exactly as spelled, ignoring case, so "apointment_edit_selected" must be written
            // with that spelling elsewhere.
            if (selectedFragment.equalsIgnoreCase("apointment_edit_selected")) {
                showAppointmentsFragment();
                getSupportActionBar().setCustomView(R.layout.title_appointment);

            } else if (selectedFragment.equalsIgnoreCase("appointment_selected")) {
                showAppointmentsFragment();
                getSupportActionBar().setCustomView(R.layout.title_appointment);

            } else if (selectedFragment.equalsIgnoreCase("feedback_selected")) {
                // feedback keeps the current content
            } else if (selectedFragment.equalsIgnoreCase("history_selected")) {
                getSupportActionBar().setCustomView(R.layout.title_wash_history);
                showHistoryFragment();

            } else if (selectedFragment.equalsIgnoreCase("home_selected")) {
                showHomeFragment();
                getSupportActionBar().setCustomView(R.layout.title_home);

            } else if (selectedFragment.equalsIgnoreCase("offers_selected")) {

                getSupportActionBar().setCustomView(R.layout.title_offers);
                showOffersFragment();

            } else if (selectedFragment.equalsIgnoreCase("my_cars_selected")) {
                getSupportActionBar().setCustomView(R.layout.title_fragment);
                TextView tv = getSupportActionBar().getCustomView().findViewById(R.id.title_tv);
                tv.setText(R.string.manage_vehicle);
                showMyCarsFragment();
            } else if (selectedFragment.equalsIgnoreCase("wash_wallet_selected")) {
                getSupportActionBar().setCustomView(R.layout.title_fragment);

                TextView tv = getSupportActionBar().getCustomView().findViewById(R.id.title_tv);
                tv.setText(R.string.wash_wallet);
                showWashWalletFragment();
            } else {
                // After a fresh start selectedFragment is empty, so this branch shows the home
                // fragment.
                f_starter();
            }
        }

        // This is read from the saved profile before getUserProfileData refreshes it, so it holds
        // the value from the previous session.
        CustomerIdSavedFromProfile = saveData.get_Profile_CustomerID();

        getUserProfileData();

        // The side pane first shows the stored name and email. The profile reply replaces them
        // later with the server values.
        String sideBarNameAndSurname = saveData.get_Profile_FirstName() +
                " " +
                saveData.get_Profile_LastName();

        namesurname.setText(sideBarNameAndSurname);
        email.setText(saveData.get_Profile_EmailID());

        //FCM init
        mRegistrationBroadcastReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {


                // checking for type intent filter
                if (intent.getAction().equals("registrationComplete")) {
                    // subscribe to the `global` topic
                    FirebaseMessaging.getInstance().subscribeToTopic("global");

                } else if (intent.getAction().equals("pushNotification")) {
                    // new push notification is received
                    String message = intent.getStringExtra("message");
                    String title = intent.getStringExtra("title");

                    // The dialog cannot be dismissed by tapping outside or pressing back. "View"
                    // opens the offers screen and finishes this activity; "Cancel" only closes the
                    // dialog.
                    AlertDialog.Builder builder =
                            new AlertDialog.Builder(MainMenu.this);
                    builder.setTitle(title);
                    builder.setCancelable(false);
                    builder.setMessage(message);

                    builder.setPositiveButton("View", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {

                            startActivity(new Intent(getApplicationContext(), Activity_Head_Offers.class));
                            finish();
                        }
                    });


                    builder.setNegativeButton("Cancel",
                            new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int id) {
                                }
                            });

                    builder.create().show();

                }
            }
        };

        // This runs after the navigation bar has been found, because the active-color branch tints
        // navigation.
        setupDynamicColors();

        requestNotificationPermission();
    }

    /**
     * Builds the version label from the version string resource followed by "1.1.1(140)". When the
     * repository is not in prod API mode, a space and the qa string are added after it. With no
     * tv_version view in the layout, nothing is shown.
     */
    private void setupVersion() {
        Repository repository = Repository.getInstance(this);
        StringBuilder sb = new StringBuilder();
        sb.append(getString(R.string.version));
        sb.append("1.1.1");
        sb.append("(");
        sb.append(140);
        sb.append(")");

        if (!repository.isProdApiMode()) {
            sb.append(" ");
            sb.append(getString(R.string.qa));
        }

        if (tvVersion != null) {
            tvVersion.setText(sb.toString());
        }
    }

    private void setupRecyclerView() {
        // Fixed size lets the RecyclerView skip re-measuring itself when item contents change.
        RecyclerView recyclerView = findViewById(R.id.carwash_nav_drawer_rv);
        recyclerView.setHasFixedSize(true);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(linearLayoutManager);

        AppItemsOrderManager dataManager = new AppItemsOrderManager(this);
        // The side-menu items come sorted from AppItemsOrderManager. Each item view carries an int
        // tag formed from ID_PREFIX plus an offset, and the listener below switches on that tag.
        ArrayList<CarwashItemData> itemsList = dataManager.getSideMenuSortedItemsList();

        CarwashHomeItemsAdapter.ItemClickListener itemClickListener = view -> {
            // Tags that match no case do nothing, so a menu item whose offset is not listed here
            // produces no action when tapped.
            switch ((int) view.getTag()) {
                case AppItemsOrderManager.ID_PREFIX + 4:
                    activityIntent = new Intent(getApplicationContext(), ActivityMyCars.class);
                    startActivity(activityIntent);
                    break;

                case AppItemsOrderManager.ID_PREFIX + 7:
                    startActivity(new Intent(getApplicationContext(), ActivityRedeemWashes.class));
                    break;

                case AppItemsOrderManager.ID_PREFIX:
                    activityIntent = new Intent(getApplicationContext(), ActivityAvailableWashes.class);
                    startActivity(activityIntent);
                    break;

                case AppItemsOrderManager.ID_PREFIX + 2:
                    activityIntent = new Intent(getApplicationContext(), Activity_Send_Feedback.class);
                    startActivity(activityIntent);
                    break;

                case AppItemsOrderManager.ID_PREFIX + 8:
                    activityIntent = new Intent(getApplicationContext(), Activity_Referreal_Rewards.class);
                    startActivity(activityIntent);
                    break;

                case AppItemsOrderManager.ID_PREFIX + 10:
                    activityIntent = new Intent(getApplicationContext(), SendWashesActivity.class);
                    startActivity(activityIntent);
                    break;

                case AppItemsOrderManager.ID_PREFIX + 5:
                    activityIntent = new Intent(getApplicationContext(), PaymentSettingActivity.class);
                    startActivity(activityIntent);
                    break;

                case AppItemsOrderManager.ID_PREFIX + 6:
                    activityIntent = new Intent(getApplicationContext(), Activity_Profile_Setting.class);
                    startActivity(activityIntent);
                    break;

                case AppItemsOrderManager.ID_PREFIX + 11:
                    // Inside a lambda, this refers to MainMenu itself, not to the listener, so it
                    // is a valid Context for the intent.
                    activityIntent = new Intent(this, ActivityTermsConditions.class);
                    startActivity(activityIntent);
                    break;
            }
        };

        CarwashSideItemsAdapter clickableNavAdapter = new CarwashSideItemsAdapter(itemsList, itemClickListener);
        recyclerView.setAdapter(clickableNavAdapter);
    }

    private void setupDynamicColors() {
        SaveData saveData = new SaveData(getApplicationContext());
        // The settings were stored by getMobileAppSettings. On the very first run nothing is
        // stored yet, so default colors stay until the restart that follows the first fetch.
        MobileAppSettingsItemData mobileAppSettingsItemData = saveData.getSavedMobileAppSettings();

        if (mobileAppSettingsItemData != null) {
            // The header and status bar colors come from getAppHeaderColor, but they are applied
            // only when getMainButtonColor is non-empty. parseColor receives each setting string
            // together with a color resource.
            if (StringUtil.notEmptyOrNull(mobileAppSettingsItemData.getMainButtonColor())) {
                getSupportActionBar().setBackgroundDrawable(new ColorDrawable(parseColor(mobileAppSettingsItemData.getAppHeaderColor(), R.color.main_general_color)));
                // setStatusBarColor exists from API 21 onward, and it only takes effect when the
                // window draws the system bar backgrounds, hence the flag.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    Window window = getWindow();
                    window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                    window.setStatusBarColor(parseColor(mobileAppSettingsItemData.getAppHeaderColor(), R.color.main_general_color));
                }
            }
        }

        if (mobileAppSettingsItemData != null) {
            if (StringUtil.notEmptyOrNull(mobileAppSettingsItemData.getActiveColor())) {
                // A ColorStateList uses the first state set that matches. Selected items get the
                // active color, and the empty set matches every other item, which gets
                // bottom_bar_icon_color.
                int[][] states = new int[][]{
                        new int[]{android.R.attr.state_selected}, // selected
                        new int[]{}
                };

                int[] colors = new int[]{
                        parseColor(mobileAppSettingsItemData.getActiveColor(), R.color.main_general_color),
                        getResources().getColor(R.color.bottom_bar_icon_color),
                };

                ColorStateList colorStateList = new ColorStateList(states, colors);
                if (navigation != null) {
                    // Any exception while applying the tint is caught and ignored, so the bar
                    // keeps its previous colors.
                    try {
                        navigation.setItemTextColor(colorStateList);
                        navigation.setItemIconTintList(colorStateList);
                    } catch (Exception e) {
                    }
                }
            }
        }
    }

    /**
     * Asks the server for the app settings using the server id, company id and key. Only the first
     * item of a non-empty reply is used. A body that is null or has empty data leaves the stored
     * settings untouched.
     */
    private void getMobileAppSettings() {
        API apiInterface = APIClient.getApiNoToken();

        SendBasicInformation sendBasicInformation = new SendBasicInformation();
        sendBasicInformation.setServerID(getResources().getString(R.string.server_id));
        sendBasicInformation.setCompanyID(getResources().getString(R.string.company_id));
        sendBasicInformation.setKey(Links.Secretkey);

        Call<GeneralMobileAppSettingsData> call = apiInterface.getMobileAppSettings(sendBasicInformation);
        call.enqueue(new Callback<GeneralMobileAppSettingsData>() {
            @Override
            public void onResponse(Call<GeneralMobileAppSettingsData> call, Response<GeneralMobileAppSettingsData> response) {

                if (response.body() != null && !response.body().getData().isEmpty()) {
                    // Change detection compares JSON strings. If nothing is stored, the item is
                    // saved and a restart is requested. If the stored item serializes to a
                    // different string, a restart is requested. Because the comparison ignores
                    // case, "#ffffff" against "#FFFFFF" does not count as a change.
                    Boolean restartRequired = false;
                    ArrayList<MobileAppSettingsItemData> mobileAppSettingsItemData = response.body().getData();
                    MobileAppSettingsItemData mobileAppSettingsItemDataRead = mobileAppSettingsItemData.get(0);

                    String currentMobileAppSettingsItemData = new Gson().toJson(mobileAppSettingsItemDataRead);


                    if (saveData != null && currentMobileAppSettingsItemData != null && saveData.getSavedMobileAppSettings() == null) { // Nothing stored yet, store the values
                        saveData.saveMobileAppSettingsItemData(mobileAppSettingsItemDataRead);
                        restartRequired = true;
                    } else if (saveData != null && currentMobileAppSettingsItemData != null && saveData.getSavedMobileAppSettings() != null && !currentMobileAppSettingsItemData.equalsIgnoreCase(new Gson().toJson(saveData.getSavedMobileAppSettings()))) { // If we have some values stored we need to check whether a change occurred
                        restartRequired = true;
                    }

                    // Saving after the checks is what stores new values in the changed case. In
                    // the nothing-stored case, the same item is written a second time.
                    saveData.saveMobileAppSettingsItemData(mobileAppSettingsItemDataRead);

                    if (restartRequired) {
                        Bundle bundle = new Bundle();

                        // This class's onSaveInstanceState writes nothing, so the bundle stays
                        // empty. It is only sent as the "bundle" marker that onCreate checks to
                        // skip the next settings fetch.
                        onSaveInstanceState(bundle);

                        Intent intent = new Intent(getApplicationContext(), MainMenu.class);
                        intent.putExtra("bundle", bundle);

                        // A new MainMenu is started and this one finishes, so onCreate runs again
                        // and setupDynamicColors applies the new settings.
                        startActivity(intent);
                        finish();
                    }
                }
            }

            @Override
            public void onFailure(Call<GeneralMobileAppSettingsData> call, Throwable t) {
                // On failure the error is only logged, and any previously stored settings stay in
                // use.
                Log.e("Splash", "Error with getting GeneralMobileAppSettingsData" + t.getMessage());
            }
        });
    }

    /**
     * Shows home with a plain commit(), which throws if called after the activity state has been
     * saved. Unlike showHomeFragment, it does not set the company name in the title.
     */
    public void f_starter() {
        getSupportActionBar().setCustomView(R.layout.title_home);
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        FragmentHome fragment = new FragmentHome();
        fragmentTransaction.replace(R.id.content, fragment, "Home");
        fragmentTransaction.commit();
    }

    /**
     * The custom view is freshly inflated here, so layout_main and txt_tile are looked up again
     * before the company name is set. The transaction uses commitAllowingStateLoss, which does not
     * throw when run after state has been saved.
     */
    public void showHomeFragment() {
        getSupportActionBar().setCustomView(R.layout.title_home);
        layout_main = getSupportActionBar().getCustomView();

        txt_tile = layout_main.findViewById(R.id.title_tv);
        txt_tile.setText(saveData.getPermanentCompanyName());

        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        FragmentHome fragment = new FragmentHome();
        fragmentTransaction.replace(R.id.content, fragment, "Home");
        fragmentTransaction.commitAllowingStateLoss();
    }

    /**
     * Appointments and history replace the content without a back-stack entry. Offers, my cars and
     * wash wallet add one.
     */
    public void showAppointmentsFragment() {
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        FragmentAppointments fragment = new FragmentAppointments();
        fragmentTransaction.replace(R.id.content, fragment, "Appointments");
        fragmentTransaction.commit();
    }

    public void showHistoryFragment() {
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        FragmentHistory fragment = new FragmentHistory();
        fragmentTransaction.replace(R.id.content, fragment, "History");
        fragmentTransaction.commit();
    }

    public void showOffersFragment() {
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        FragmentOffers fragment = new FragmentOffers();
        fragmentTransaction.replace(R.id.content, fragment, "Offers").addToBackStack(null);
        fragmentTransaction.commit();
    }

    public void showMyCarsFragment() {
        // Recording the section here makes onResume reopen my cars after the user comes back from
        // another activity. It also makes onCreate reopen it on a later start in the same process.
        selectedFragment = "my_cars_selected";
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        MyCarsFragment fragment = new MyCarsFragment();
        fragmentTransaction.replace(R.id.content, fragment, "MyCars").addToBackStack(null);
        fragmentTransaction.commit();
    }

    public void showWashWalletFragment() {
        // Stores the fragment's own constant as the current section, so the next onCreate or
        // onResume can compare it to pick this screen.
        selectedFragment = AvailableWashesFragment.WASH_WALLET_SELECTED;
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        AvailableWashesFragment fragment = new AvailableWashesFragment();
        fragmentTransaction.replace(R.id.content, fragment, "WashWallet").addToBackStack(null);
        fragmentTransaction.commit();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The home button, shown with the menu icon, toggles the side pane. Every item returns
        // true, so no item falls through to the superclass handling.
        if (item.getItemId() == android.R.id.home) {
            if (mSlidingPanel.isOpen()) {
                mSlidingPanel.closePane();
            } else {
                mSlidingPanel.openPane();

            }

        }
        return true;
    }

    /**
     * Click handler for the side-pane and home-card views, chosen by view id. Ids not listed do
     * nothing. The lint suppression covers switching on R.id values, which are not compile-time
     * constants in every build setup.
     */
    @SuppressLint("NonConstantResourceId")
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back_buton:
                // Selecting home on the navigation bar runs its listener, which shows the home
                // fragment and title, instead of this code showing them directly.
                navigation.setSelectedItemId(R.id.navigation_home);
                return;
            case R.id.burger_menu_btn:
                if (mSlidingPanel.isOpen()) {
                    mSlidingPanel.closePane();
                } else {
                    mSlidingPanel.openPane();
                }
                return;
            case R.id.card_offer:
                // card_offer closes the pane only when it is open, while menu_history below calls
                // closePane unconditionally.
                if (mSlidingPanel.isOpen()) {
                    mSlidingPanel.closePane();
                }
                showOffersFragment();
                return;
            case R.id.menu_history:
                mSlidingPanel.closePane();
                showHistoryFragment();
                return;

            case R.id.locations_cardview:
                activityIntent = new Intent(this, MapActivity.class);
                startActivity(activityIntent);
                return;

            case R.id.Buywashes_CardView:
                activityIntent = new Intent(this, ActivityBuyWashes.class);
                startActivity(activityIntent);
                return;

            // The same ActivityBuyWashes screen is opened three ways: with no extra, with a "show
            // washbooks" flag, or with a "show single washes" flag.
            case R.id.Buywashbooks_CardView:
                activityIntent = new Intent(this, ActivityBuyWashes.class);
                activityIntent.putExtra("show washbooks", true);
                startActivity(activityIntent);
                return;

            case R.id.avaliblewashes_cardview:
                activityIntent = new Intent(this, ActivityAvailableWashes.class);
                startActivity(activityIntent);
                return;

            case R.id.BuySingleWashes_CardView:
                activityIntent = new Intent(this, ActivityBuyWashes.class);
                activityIntent.putExtra("show single washes", true);
                startActivity(activityIntent);
                return;

            case R.id.Promotions_CardView:
                activityIntent = new Intent(this, ActivityBuyUnlimitedTabs.class);
                Bundle bundle = new Bundle();
                // The promotion service ids come from a string-array resource. They are passed
                // together with a flag that disables the mode switch and a title, in one bundle.
                ArrayList<String> promotionsIds = new ArrayList<>(Arrays.asList(getResources().getStringArray(R.array.promotionsIds)));
                bundle.putStringArrayList("service ids", promotionsIds);
                bundle.putBoolean("disable mode switch", true);
                String promotions = getString(R.string.promotions);
                bundle.putString("title", promotions); //promotions
                activityIntent.putExtras(bundle);
                startActivity(activityIntent);
                return;

            case R.id.discounts_and_promotions:
                activityIntent = new Intent(this, WebViewActivity.class);
                activityIntent.putExtra("web_view_title", getString(R.string.discounts_and_promotions_title));
                activityIntent.putExtra("web_view_url", getString(R.string.discounts_and_promotions_url));
                startActivity(activityIntent);
                return;

            case R.id.unlimitedwashes_cardview:
                activityIntent = new Intent(this, ActivityBuyUnlimitedTabs.class);
                startActivity(activityIntent);
                return;

            case R.id.redeemwashescardview:
                activityIntent = new Intent(this, ActivityRedeemWashes.class);
                startActivity(activityIntent);
                return;

            case R.id.Send_Feedback:
                activityIntent = new Intent(getApplicationContext(), Activity_Send_Feedback.class);
                startActivity(activityIntent);
                return;

            case R.id.Referral_Rewards:
                activityIntent = new Intent(getApplicationContext(), Activity_Referreal_Rewards.class);
                startActivity(activityIntent);
                return;

            case R.id.Send_Wash:
                activityIntent = new Intent(getApplicationContext(), SendWashesActivity.class);
                startActivity(activityIntent);
                return;

            case R.id.Payment_Settings:
                activityIntent = new Intent(getApplicationContext(), PaymentSettingActivity.class);
                startActivity(activityIntent);
                return;

            case R.id.Profile_Settings:
                activityIntent = new Intent(getApplicationContext(), Activity_Profile_Setting.class);
                startActivity(activityIntent);
                return;

            case R.id.live_streams_cardview:
                // The live-streams URL from resources is handed to whatever app handles
                // ACTION_VIEW for it.
                activityIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(getString(R.string.live_streams_url)));
                startActivity(activityIntent);
                return;

            case R.id.membership_pass_cardview:
                activityIntent = new Intent(this, MembershipPassActivity.class);
                startActivity(activityIntent);
                return;

            case R.id.smsProgramEnrollment:
                activityIntent = new Intent(getApplicationContext(), WebViewActivity.class);
                activityIntent.putExtra("web_view_title", getString(R.string.sidemenu_sms_program_enrollment));
                activityIntent.putExtra("web_view_url", getString(R.string.sms_program_enrollment_url));
                startActivity(activityIntent);
                return;

            case R.id.about_us_btn:
                activityIntent = new Intent(getApplicationContext(), ActivityAboutUs.class);
                startActivity(activityIntent);
                return;

            case R.id.faq_btn:
                activityIntent = new Intent(getApplicationContext(), ActivityFaq.class);
                startActivity(activityIntent);
                return;

            case R.id.loyalty_program_btn:
                activityIntent = new Intent(getApplicationContext(), ActivityLoyaltyProgram.class);
                startActivity(activityIntent);
                return;

            // manage_vehicle_btn and available_washes are also navigation-bar ids. Tapped in the
            // bar they show fragments through the listener; clicked as views they open full
            // activities here.
            case R.id.manage_vehicle_btn:
                activityIntent = new Intent(getApplicationContext(), ActivityMyCars.class);
                startActivity(activityIntent);
                return;

            case R.id.redeemWash:
                activityIntent = new Intent(getApplicationContext(), ActivityRedeemWashes.class);
                startActivity(activityIntent);
                return;

            case R.id.available_washes:
                activityIntent = new Intent(getApplicationContext(), ActivityAvailableWashes.class);
                startActivity(activityIntent);
                return;

            case R.id.signout:
                showSignOutAlert();
                return;

            case R.id.terms_conditions_btn:
                activityIntent = new Intent(this, ActivityTermsConditions.class);
                startActivity(activityIntent);
                return;

            case R.id.privacy_policy_btn:
                // When the privacy policy text resource is non-empty, it is shown in-app in
                // ActivityPrivacyPolicy. Otherwise the privacy policy URL is opened in an external
                // viewer.
                if (!getString(R.string.privacy_policy_text).isEmpty()) {
                    activityIntent = new Intent(this, ActivityPrivacyPolicy.class);
                    startActivity(activityIntent);
                } else {
                    openUrl(getString(R.string.privacy_policy_url));
                }
        }
    }

    private void openUrl(String url) {
        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }

    public void showSignOutAlert() {

        // Cancelable, so back or an outside tap closes the prompt like "no". The transparent
        // window background lets the dialog_exit layout draw its own shape.
        final Dialog dialog = new Dialog(MainMenu.this);
        dialog.setContentView(R.layout.dialog_exit);
        dialog.setCancelable(true);
        dialog.getWindow()
                .setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.getWindow().setGravity(Gravity.CENTER);
        Button yes = dialog.findViewById(R.id.yes);
        Button no = dialog.findViewById(R.id.no);
        dialog.show();

        no.setOnClickListener(v -> dialog.dismiss());

        yes.setOnClickListener(v -> {
            // On "yes": show the progress dialog, drop the stored "selected location", send the
            // device id, then open the phone-number screen right away. The server reply arrives
            // later in sendDeviceID's callback.
            loading();

            // A null preferences name selects a default-named private preferences file, the same
            // one any other code opening it with null reads.
            SharedPreferences sharedPreferences = getSharedPreferences((String) null, Context.MODE_PRIVATE);
            sharedPreferences.edit().remove("selected location").apply();

            sendDeviceID();

            Intent first_signup = new Intent(MainMenu.this, EnterPhoneNumberActivity.class);
            // CLEAR_TOP only clears activities above an existing instance of
            // EnterPhoneNumberActivity in the task. If none exists, a new one is started on top.
            first_signup.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(first_signup);
        });
    }

    private void sendDeviceID() {

        // ANDROID_ID identifies the device to the server as the mobile UDID. The device type is
        // sent as "android" and the mobile device id as an empty string.
        String android_id = Settings.Secure.getString(getApplicationContext().getContentResolver(),
                Settings.Secure.ANDROID_ID);

        API apiInterface = APIClient.getApiNoToken();

        SaveMobileDeviceIdRequest sendDeviceIDData = new SaveMobileDeviceIdRequest();
        sendDeviceIDData.setCompanyID(saveData.getPermanentCompanyID());
        sendDeviceIDData.setCustomerID(saveData.getPermanentCustomerID());
        sendDeviceIDData.setServerID(saveData.getPermanentServerID());
        sendDeviceIDData.setMobileUDID(android_id);
        sendDeviceIDData.setKey(Links.Secretkey);
        sendDeviceIDData.setDeviceType("android");
        sendDeviceIDData.setMobileDeviceID("");

        Call<SaveIdResponse> call = apiInterface.saveDeviceID(sendDeviceIDData);

        call.enqueue(new Callback<SaveIdResponse>() {

            @Override
            public void onResponse(Call<SaveIdResponse> call, Response<SaveIdResponse> response) {

                Log.d("ResponseData :", String.valueOf(response.body()));

                // Gson turns a null body into the text "null", so that string marks a missing body
                // and only a toast is shown.
                String res = gson.toJson(response.body());

                if (res.equalsIgnoreCase("null")) {
                    Toast.makeText(getApplicationContext(), "An error occurred", Toast.LENGTH_LONG).show();
                } else {
                    // The status is compared in its JSON form against "0". A match shows the
                    // server message as a toast. Any other status clears every saved value and
                    // closes all activities in the task.
                    if (gson.toJson(response.body().getStatus()).equalsIgnoreCase("0")) {

                        Toast.makeText(getApplicationContext(), gson.toJson(response.body().getMessage()), Toast.LENGTH_SHORT).show();
                    } else {

                        saveData.ClearAll();
                        finishAffinity();

                    }
                }
            }

            // A network failure is ignored, so saved data is not cleared and no message appears.
            @Override
            public void onFailure(Call<SaveIdResponse> call, Throwable t) {

            }
        });
    }

    private void getUserProfileData() {

        // The profile request sends the stored company, customer and server ids, the key and the
        // saved mobile UUID. It runs asynchronously, so the side pane first shows the stored
        // values set in onCreate.
        API apiInterface = APIClient.getApiNoToken();

        SendUserProfileData userProfileData = new SendUserProfileData();
        userProfileData.setCompanyID(saveData.getPermanentCompanyID());
        userProfileData.setCustomerID(saveData.getPermanentCustomerID());
        userProfileData.setKey(Links.Secretkey);
        userProfileData.setMobileUDID(saveData.getMobileUUID());
        userProfileData.setServerID(saveData.getPermanentServerID());

        Call<UserProfile> call = apiInterface.getUserProfileData(userProfileData);

        call.enqueue(new Callback<UserProfile>() {

            @Override
            public void onResponse(Call<UserProfile> call, Response<UserProfile> response) {

                String res = gson.toJson(response.body());

                // A null body (serialized as "null") is skipped without a message. A body whose
                // status is not "1" shows a toast. Status "1" reads the first data item.
                if (!res.equalsIgnoreCase("null")) {
                    if (response.body().getStatus().equalsIgnoreCase("1")) {

                        // check_string maps a missing count to "0", so parseInt gets 0 when the
                        // field is absent or null. The parsed count is saved before updateBadge,
                        // because updateBadge reads it back from saveData.
                        offerNoText = check_string(response.body().getData().get(0).getNumberoffersnotseen());
                        offer_no = Integer.parseInt(offerNoText);
                        saveData.SaveBadgeOfferNo(offer_no);

                        // Quotes are stripped first, then emptiness is checked: "\"1\"" becomes
                        // "1", and null passes through trimDoubleQuotes unchanged and becomes "0".
                        saveData.SaveAppAllowCancelUnlimited(check_string(trimDoubleQuotes(response.body().getData().get(0).getAppAllowCancelUnlimited())));

                        updateBadge();

                        String appMaxPoint = check_string(response.body().getData().get(0).getAppMaxPointsToRedeemFreeWash());
                        String company_id = check_string(response.body().getData().get(0).getCompanyID());
                        String customer_id = check_string(response.body().getData().get(0).getCustomerID());
                        String total_points = check_string(response.body().getData().get(0).getCustomerTotalPoints());

                        // Each field passes through check_string, so a missing first name shows in
                        // the side pane as "0" followed by the last name.
                        String emailID = check_string(response.body().getData().get(0).getEmailID());
                        String firstName = check_string(response.body().getData().get(0).getFirstName());
                        String lastName = check_string(response.body().getData().get(0).getLastName());
                        String showPoints = check_string(response.body().getData().get(0).getShowPointsOnMobileApp());

                        String locationID = check_string(response.body().getData().get(0).getLocationID());
                        String phone = check_string(response.body().getData().get(0).getPhone());

                        String address1 = check_string(response.body().getData().get(0).getAddress1());
                        String address2 = check_string(response.body().getData().get(0).getAddress2());
                        String cityName = check_string(response.body().getData().get(0).getCityName());
                        String city = check_string(response.body().getData().get(0).getCity());
                        String zip = check_string(response.body().getData().get(0).getZIP());
                        String stateName = check_string(response.body().getData().get(0).getStateName());
                        String state = check_string(response.body().getData().get(0).getState());

                        String cardNumber = check_string(response.body().getData().get(0).getCardDetails());
                        String dob = check_string(response.body().getData().get(0).getDateOfBirth());

                        email.setText(emailID);
                        namesurname.setText(firstName + " " + lastName);

                        // invalidateOptionsMenu asks the system to rebuild the action bar options
                        // menu now that the profile is loaded.
                        invalidateOptionsMenu();

                        // The state and city ids are saved separately from the profile info, which
                        // stores cityName and stateName instead.
                        saveData.saveCityStateID(state, city);

                        saveData.SaveUserProfileInfo(appMaxPoint, company_id, customer_id, total_points, emailID, firstName, lastName, showPoints, locationID, phone, address1, address2, cityName, zip, stateName, cardNumber, dob);

                    } else {
                        Toast.makeText(getApplication(),
                                "An error occurred getting profile data", Toast.LENGTH_SHORT).show();
                    }
                }
            }

            @Override
            public void onFailure(Call<UserProfile> call, Throwable t) {
            }
        });

    }

    /**
     * Returns the field unless it is null, empty or the literal text "null", in which case it
     * returns "0". For example, "abc" gives "abc", while "" and "null" both give "0".
     */
    private String check_string(String strField) {
        if (strField != null && !TextUtils.equals(strField, "null") && !TextUtils.isEmpty(strField) && !strField.equalsIgnoreCase("")) {
            return strField;
        } else {
            return "0";
        }
    }

    /**
     * The count is read from saveData, not from the profile reply, so onResume shows the count
     * stored by an earlier reply before a new one arrives. Badger.sett attaches the circle badge
     * to the offers menu item and sets its number.
     */
    public void updateBadge() {
        offer_no = saveData.getBadgeOfferNo();
        circleFactory.createBadge()
                .setCount(offer_no);

        Badger.sett(navigation.getMenu()
                .findItem(R.id.navigation_offers), circleFactory)
                .setCount(offer_no);
    }

    /**
     * Writes nothing into outState. getMobileAppSettings relies on this to get an empty bundle
     * that it uses as a marker.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {

    }

    @Override
    public void onBackPressed() {

        // Two presses within 2000 ms close every activity in the task. For example, a press at
        // 10000 shows the toast and records 10000; a second press at 11500 exits because 12000 >
        // 11500, while one at 12500 shows the toast again. The superclass is not called, so back
        // never pops the fragment back stack.
        if ((back_pressed + 2000) > System.currentTimeMillis()) {
            finishAffinity();
        } else {
            Toast.makeText(getBaseContext(), "Press once again to exit!", Toast.LENGTH_SHORT).show();
        }
        // The time is recorded on every press, including the exiting one. Because the field is
        // static, the window survives a recreated instance.
        back_pressed = System.currentTimeMillis();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The appointment item is shown or hidden before the section is chosen, so the navigation
        // menu matches the current settings.
        handleScheduleVisibility(getApplicationContext());

        // Without extras, every resume replaces the content with a new fragment for the stored
        // section, even when returning from a dialog-like activity. With extras, the current
        // content stays. On a fresh start, onCreate and onResume both run this choice, so the
        // fragment is replaced twice.
        if (getIntent().getExtras() == null) {
            if (selectedFragment.equalsIgnoreCase("apointment_edit_selected")) {
                showAppointmentsFragment();
                getSupportActionBar().setCustomView(R.layout.title_appointment);
            } else if (selectedFragment.equalsIgnoreCase("appointment_selected")) {
                showAppointmentsFragment();
                getSupportActionBar().setCustomView(R.layout.title_appointment);
            } else if (selectedFragment.equalsIgnoreCase("feedback_selected")) {
                // feedback keeps the current content
            } else if (selectedFragment.equalsIgnoreCase("history_selected")) {
                getSupportActionBar().setCustomView(R.layout.title_wash_history);
                showHistoryFragment();
            } else if (selectedFragment.equalsIgnoreCase("home_selected")) {
                showHomeFragment();
                getSupportActionBar().setCustomView(R.layout.title_home);
            } else if (selectedFragment.equalsIgnoreCase("offers_selected")) {
                getSupportActionBar().setCustomView(R.layout.title_offers);
                showOffersFragment();
            } else if (selectedFragment.equalsIgnoreCase("my_cars_selected")) {
                getSupportActionBar().setCustomView(R.layout.title_fragment);
                TextView tv = getSupportActionBar().getCustomView().findViewById(R.id.title_tv);
                tv.setText(R.string.manage_vehicle);
                showMyCarsFragment();
            } else if (selectedFragment.equalsIgnoreCase("wash_wallet_selected")) {
                getSupportActionBar().setCustomView(R.layout.title_fragment);
                TextView tv = getSupportActionBar().getCustomView().findViewById(R.id.title_tv);
                tv.setText(R.string.wash_wallet);
                showWashWalletFragment();
            } else {
                f_starter();
            }
        }
        updateBadge();

        // Registering the same receiver twice adds one filter per action. The single
        // unregisterReceiver in onPause removes both.
        LocalBroadcastManager.getInstance(this).registerReceiver(mRegistrationBroadcastReceiver,
                new IntentFilter("registrationComplete"));

        // registering the receiver for new notification
        LocalBroadcastManager.getInstance(this).registerReceiver(mRegistrationBroadcastReceiver,
                new IntentFilter("pushNotification"));

        // Clears the app's shown notifications once the main screen is visible.
        NotificationUtils.clearNotifications(getApplicationContext());

    }

    /**
     * A setting of "0" removes the appointments item. "1" rebuilds the whole menu from
     * R.menu.navigation, but only when that item is missing, so repeated resumes do not reinflate.
     * A null setting or any other value leaves the menu as it is.
     */
    private void handleScheduleVisibility(Context context) {
        saveData =  new SaveData(context);
        MobileAppSettingsItemData mobileAppSettingsItemData = saveData.getSavedMobileAppSettings();
        if (mobileAppSettingsItemData != null && mobileAppSettingsItemData.getAppAllowShowScheduleDetail() != null) {
            if (mobileAppSettingsItemData.getAppAllowShowScheduleDetail().equalsIgnoreCase("0")) {
                navigation.getMenu().removeItem(R.id.navigation_appointment);
            } else if (mobileAppSettingsItemData.getAppAllowShowScheduleDetail().equalsIgnoreCase("1")) {
                if (navigation.getMenu().findItem(R.id.navigation_appointment) == null) {
                    navigation.getMenu().clear();
                    navigation.inflateMenu(R.menu.navigation);
                }
            }
        }
    }

    @Override
    protected void onPause() {
        // Unregistering before the superclass pause means no push dialog can be built while this
        // screen is leaving the foreground.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(mRegistrationBroadcastReceiver);
        super.onPause();
    }

    public void loading() {
        // progress(true, 0) makes an indeterminate spinner. The dialog is kept in the field so it
        // stays referenced after the sign-out click returns.
        dialog = new MaterialDialog.Builder(this)
                .title("Please wait...")
                .progress(true, 0)
                .show();
    }

    public void setSelectedNavigationItem(int itemId) {
        // Selecting an item this way runs the navigation listener just as a tap does, so the
        // matching fragment and title appear.
        navigation.setSelectedItemId(itemId);
    }

}
