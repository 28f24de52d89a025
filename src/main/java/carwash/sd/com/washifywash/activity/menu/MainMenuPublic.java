/*
 * Runs the main screen for a user who may not be logged in. A bottom navigation bar swaps
 * fragments into the content container. A sliding pane holds a side menu built from an ordered
 * item list, and click handlers open other activities. Many account features first check the saved
 * customer ID and verified flag, and show a login-required dialog when either fails. On creation
 * the activity fetches mobile app settings and the user profile through Retrofit; changed settings
 * are saved and the activity restarts itself with a "bundle" extra so the new colors apply. A
 * local broadcast receiver, registered from onResume to onPause, reacts to registration and push
 * events.
 */
package carwash.sd.com.washifywash.activity.menu;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.ColorStateList;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentTransaction;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.slidingpanelayout.widget.SlidingPaneLayout;

import carwash.sd.com.washifywash.R;
import carwash.sd.com.washifywash.Repository;
import carwash.sd.com.washifywash.activity.ParentWashifyActivity;
import carwash.sd.com.washifywash.activity.dashboardmenu.ActivityBuyWashes;
import carwash.sd.com.washifywash.activity.dashboardmenu.ActivityMyCars;
import carwash.sd.com.washifywash.activity.dashboardmenu.ActivityRedeemWashes;
import carwash.sd.com.washifywash.activity.dashboardmenu.ActivityTermsConditions;
import carwash.sd.com.washifywash.activity.dashboardmenu.WebViewActivity;
import carwash.sd.com.washifywash.activity.dashboardmenu.buyunlimited.ActivityBuyUnlimitedTabs;
import carwash.sd.com.washifywash.activity.intro.LogInSelectionActivity;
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
import carwash.sd.com.washifywash.fragment.FragmentFeedback;
import carwash.sd.com.washifywash.fragment.FragmentHistory;
import carwash.sd.com.washifywash.fragment.FragmentHome;
import carwash.sd.com.washifywash.fragment.FragmentOffers;
import carwash.sd.com.washifywash.fragment.MyCarsFragment;
import carwash.sd.com.washifywash.model.AppItemsOrderManager;
import carwash.sd.com.washifywash.model.CarwashItemData;
import carwash.sd.com.washifywash.model.SendBasicInformation;
import carwash.sd.com.washifywash.model.SendUserProfileData;
import carwash.sd.com.washifywash.model.UserProfile;
import carwash.sd.com.washifywash.model.appsettings.GeneralMobileAppSettingsData;
import carwash.sd.com.washifywash.model.appsettings.MobileAppSettingsItemData;
import carwash.sd.com.washifywash.rest.API;
import carwash.sd.com.washifywash.rest.APIClient;
import carwash.sd.com.washifywash.utils.CustomDialog;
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

/**
 * onClick dispatches on view ID for any view whose click listener is this activity; unlisted IDs
 * fall to the login dialog.
 */
public class MainMenuPublic extends
        ParentWashifyActivity implements View.OnClickListener {


    /**
     * Static, so one value is shared by every instance and outlives each one. onCreate and
     * onResume overwrite it from MainMenu.selectedFragment before choosing which fragment to show.
     */
    static public String fragment_selected = "";
    /**
     * Built on the application context and used only for the error dialog when the profile
     * response status is not "1".
     */
    CustomDialog costum_dialog;

    TextView tvVersion;
    private TextView email;
    private TextView namesurname;
    private TextView mTextMessage;
    BottomNavigationView navigation;
    SlidingPaneLayout mSlidingPanel;
    String CustomerIdSavedFromProfile;
    View layout_main;
    TextView txt_tile;
    Gson gson;

    /**
     * Badge count parsed from the profile's not-seen offers field; it is 0 when that field is
     * missing, because check_string turns it into "0".
     */
    int offer_no;
    /**
     * Raw not-seen offers text after check_string, so it is never null or empty.
     */
    String offersNotSeen;

    /**
     * Persisted-value wrapper created in onCreate and replaced with a new instance by
     * handleScheduleVisibility on every resume.
     */
    SaveData saveData;
    /**
     * Shared by the click handlers; it holds the intent most recently built for a launch.
     */
    Intent activityIntent;
    /**
     * Returning true marks the tapped item as selected. The available_washes and
     * manage_vehicle_btn cases break out to return false, so the bar keeps its previous selection
     * after showing the login dialog.
     */
    private final BottomNavigationView.OnNavigationItemSelectedListener mOnNavigationItemSelectedListener
            = new BottomNavigationView.OnNavigationItemSelectedListener() {

        @Override
        public boolean onNavigationItemSelected(MenuItem item) {

            switch (item.getItemId()) {
                case R.id.navigation_home:
                    Menu_Home();
                    getSupportActionBar().setCustomView(R.layout.title_home);
                    return true;
                case R.id.navigation_history:
                    getSupportActionBar().setCustomView(R.layout.title_wash_history);
                    Menu_History();
                    return true;
                case R.id.navigation_offers:

                    getSupportActionBar().setCustomView(R.layout.title_offers);

                    Menu_Offers();
                    return true;
                case R.id.navigation_appointment:
                    Menu_Appointments();
                    getSupportActionBar().setCustomView(R.layout.title_schedule);
                    return true;

                case R.id.available_washes: {
                    // Blocked on this screen: only the login dialog appears, and the break leads
                    // to the false return.
                    alertLoginRequired();
                }
                break;
                case R.id.manage_vehicle_btn: {
                    alertLoginRequired();
                }
                break;
                case R.id.send_feedback_btn: {
                    // Opens feedback directly, without the customer/verified check that the side
                    // menu applies.
                    startActivity(new Intent(getApplicationContext(), Activity_Send_Feedback.class));
                }
                return true;
            }
            return false;
        }
    };

    /**
     * Created in onCreate, registered in onResume for "registrationComplete" and
     * "pushNotification", and unregistered in onPause.
     */
    private BroadcastReceiver mRegistrationBroadcastReceiver;

    /**
     * Removes exactly one pair of surrounding quotes, and only when the first and last characters
     * are both quotes. For example, "\"1\"" becomes "1" and "\"\"" becomes "". A lone "\"" or
     * "\"abc" comes back unchanged, and null stays null.
     */
    public static String trimDoubleQuotes(String text) {
        if (text == null) return null;
        int length = text.length();
        if (length >= 2 && text.charAt(0) == '"') {
            int last = length - 1;
            if (text.charAt(last) == '"') {
                text = text.substring(1, last);
            }
        }
        return text;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);

        // setDisplayOptions replaces every display flag with DISPLAY_SHOW_CUSTOM alone; the two
        // calls below then turn the title and home-as-up flags back on.
        getSupportActionBar().setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
        getSupportActionBar().setCustomView(R.layout.title_home);
        getSupportActionBar().setDisplayShowTitleEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setBackgroundDrawable(getApplicationContext().getResources().getDrawable(R.drawable.custom_gradient_bg_header));
        // The up button shows the menu icon, and tapping it reaches onOptionsItemSelected as
        // android.R.id.home, which toggles the sliding pane.
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_menu);
        // The "bundle" extra is only added by the restart in getMobileAppSettings. On that
        // restart's first create the extra is dropped and the settings fetch is skipped. When
        // savedInstanceState is non-null, the extra is kept and the fetch runs again.
        if(getIntent().hasExtra("bundle") && savedInstanceState == null){
            getIntent().removeExtra("bundle");
        } else{
            // Asynchronous: the rest of onCreate finishes before the response arrives, so the
            // restart it may trigger comes later.
            getMobileAppSettings();
        }

        getSupportActionBar().setElevation(0);

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_menu_public);

        saveData = new SaveData(getApplicationContext());

        // Company and server IDs come from string resources on every create, so later SaveData
        // reads, such as the profile request, see these values.
        saveData.savePermanentCompanyID(getString(R.string.company_id));
        saveData.savePermanentServerID(getString(R.string.server_id));

        setupRecyclerView();

        costum_dialog = new CustomDialog(getApplicationContext());

        gson = new GsonBuilder().create();
        email = findViewById(R.id.email_menu);
        namesurname = findViewById(R.id.Name_Surname_sidebar);
        tvVersion = findViewById(R.id.tv_version);

        // Taken from the custom view currently in the action bar. Each setCustomView call inflates
        // a new view, which is why Menu_Home looks the title view up again after its own call.
        layout_main = getSupportActionBar().getCustomView();
        txt_tile = layout_main.findViewById(R.id.title_tv);
        txt_tile.setText(saveData.getPermanentCompanyName());

        setupVersion();

        navigation = findViewById(R.id.navigation);
        navigation.setOnNavigationItemSelectedListener(mOnNavigationItemSelectedListener);

        mSlidingPanel = findViewById(R.id.SlidingPanel);
        // The parallax distance is in pixels. The transparent fade color means no tint is drawn
        // over the pane while it slides.
        mSlidingPanel.setParallaxDistance(100);
        mSlidingPanel.setSliderFadeColor(ContextCompat.getColor(this, android.R.color.transparent));

        // With any extras, setSelectedItemId acts like a tap, so the listener commits the history
        // fragment; Menu_Home then replaces it within the same create.
        if (getIntent().getExtras() != null) {
            getSupportActionBar().setCustomView(R.layout.title_home);
            navigation.setSelectedItemId(R.id.navigation_history);
            Menu_Home();
        } else {
            getSupportActionBar().setCustomView(R.layout.title_home);
            // The value comes from another screen's shared static field. "feedback_selected"
            // changes nothing, and any unmatched value, including the empty string, shows home
            // through f_starter.
            fragment_selected = MainMenu.selectedFragment;
            if (fragment_selected.equalsIgnoreCase("apointment_edit_selected")) {
                Menu_Appointments();
                getSupportActionBar().setCustomView(R.layout.title_appointment);
            } else if (fragment_selected.equalsIgnoreCase("appointment_selected")) {
                Menu_Appointments();
                getSupportActionBar().setCustomView(R.layout.title_appointment);
            } else if (fragment_selected.equalsIgnoreCase("feedback_selected")) {
            } else if (fragment_selected.equalsIgnoreCase("history_selected")) {
                getSupportActionBar().setCustomView(R.layout.title_wash_history);
                Menu_History();
            } else if (fragment_selected.equalsIgnoreCase("home_selected")) {
                Menu_Home();
                getSupportActionBar().setCustomView(R.layout.title_homepage);
            } else if (fragment_selected.equalsIgnoreCase("offers_selected")) {
                // Selecting the offers item already runs the listener, which sets the offers title
                // and commits FragmentOffers; the next two calls do the same again.
                navigation.setSelectedItemId(R.id.navigation_offers);
                getSupportActionBar().setCustomView(R.layout.title_offers);
                Menu_Offers();
            } else {
                f_starter();
            }
        }
        CustomerIdSavedFromProfile = saveData.get_Profile_CustomerID();
        getUserProfileData();

        // Shows the cached name and email at once; a successful profile response overwrites both.
        namesurname.setText(saveData.get_Profile_FirstName() + " " + saveData.get_Profile_LastName());
        email.setText(saveData.get_Profile_EmailID());

        // "registrationComplete" subscribes this device to the "global" messaging topic.
        // "pushNotification" shows a non-cancelable dialog built from the title and message
        // extras; View opens Activity_Head_Offers and finishes this activity, while Cancel only
        // closes the dialog.
        mRegistrationBroadcastReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {

                // The receiver is registered only for these two actions, so every delivered intent
                // matches one branch.
                if (intent.getAction().equals("registrationComplete")) {
                    FirebaseMessaging.getInstance().subscribeToTopic("global");
                } else if (intent.getAction().equals("pushNotification")) {
                    String message = intent.getStringExtra("message");
                    String title = intent.getStringExtra("title");

                    AlertDialog.Builder alertDialog = new AlertDialog.Builder(MainMenuPublic.this);

                    alertDialog.setTitle(title);
                    alertDialog.setCancelable(false);
                    alertDialog.setMessage(message);
                    alertDialog.setPositiveButton("View", (dialog, which) -> {

                        startActivity(new Intent(getApplicationContext(), Activity_Head_Offers.class));
                        finish();
                    });

                    alertDialog.setNegativeButton("Cancel", (dialog, which) -> {

                    });
                    alertDialog.create().show();
                }
            }
        };
        // Runs after navigation has been found, because it tints that view.
        setupDynamicColors();
    }

    /**
     * With a version resource text V, the label reads V1.1.1(140) in production API mode.
     * Otherwise it reads V1.1.1(140) followed by a space and the qa string.
     */
    private void setupVersion() {
        Repository repository = Repository.getInstance(this);

        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append(getString(R.string.version));
        stringBuilder.append("1.1.1");
        stringBuilder.append("(");
        stringBuilder.append(140);
        stringBuilder.append(")");
        if (!repository.isProdApiMode()) {
            stringBuilder.append(" ");
            stringBuilder.append(getString(R.string.qa));
        }

        // The label is set only when the layout contains tv_version.
        if (tvVersion != null) {
            tvVersion.setText(stringBuilder.toString());
        }
    }

    /**
     * Builds the side menu from AppItemsOrderManager's sorted list. Clicks are routed by the
     * integer tag, read as an offset from ID_PREFIX. Offsets 0, 2, 4, 5, 6, 7, 8, 10 and 11 are
     * handled; any other tag does nothing. Every handled entry needs a non-empty customer ID and a
     * verified flag of "1".
     */
    private void setupRecyclerView() {

        RecyclerView recyclerView = findViewById(R.id.carwash_nav_drawer_rv);
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));

        AppItemsOrderManager orderManager = new AppItemsOrderManager(this);

        ArrayList<CarwashItemData> arrayList = orderManager.getSideMenuSortedItemsList();

        CarwashHomeItemsAdapter.ItemClickListener listener = new CarwashHomeItemsAdapter.ItemClickListener() {
            @Override
            public void onClick(View view) {

                // the tag of each side menu item holds its button id
                switch ((int) view.getTag()) {
                    // The cast unboxes the view tag, so each item's tag must be an Integer.
                    case AppItemsOrderManager.ID_PREFIX: {
                        // Login gate: an empty customer ID, or a verified flag other than "1"
                        // (case-insensitive), shows the dialog. For example, ID "123" with flag
                        // "0" is still refused.
                        if (saveData.getPermanentCustomerID().equalsIgnoreCase("") || !saveData.getPermanentisVerified().equalsIgnoreCase("1")) {
                            alertLoginRequired();
                        } else {
                            // The pane is closed before the launch, so returning to this screen
                            // shows the main content.
                            mSlidingPanel.closePane();
                            activityIntent = new Intent(getApplicationContext(), ActivityAvailableWashes.class);
                            startActivity(activityIntent);
                        }
                    }
                    break;
                    case AppItemsOrderManager.ID_PREFIX + 2: {
                        if (saveData.getPermanentCustomerID().equalsIgnoreCase("") || !saveData.getPermanentisVerified().equalsIgnoreCase("1")) {
                            alertLoginRequired();
                        } else {
                            mSlidingPanel.closePane();
                            activityIntent = new Intent(getApplicationContext(), Activity_Send_Feedback.class);
                            startActivity(activityIntent);
                        }
                    }
                    break;
                    case AppItemsOrderManager.ID_PREFIX + 4: {
                        if (saveData.getPermanentCustomerID().equalsIgnoreCase("") || !saveData.getPermanentisVerified().equalsIgnoreCase("1")) {
                            alertLoginRequired();
                        } else {
                            mSlidingPanel.closePane();
                            activityIntent = new Intent(getApplicationContext(), ActivityMyCars.class);
                            startActivity(activityIntent);
                        }

                    }
                    break;
                    case AppItemsOrderManager.ID_PREFIX + 5: {
                        if (saveData.getPermanentCustomerID().equalsIgnoreCase("") || !saveData.getPermanentisVerified().equalsIgnoreCase("1")) {
                            alertLoginRequired();
                        } else {
                            mSlidingPanel.closePane();
                            activityIntent = new Intent(getApplicationContext(), PaymentSettingActivity.class);
                            startActivity(activityIntent);
                        }
                    }
                    break;
                    case AppItemsOrderManager.ID_PREFIX + 6: {
                        if (saveData.getPermanentCustomerID().equalsIgnoreCase("") || !saveData.getPermanentisVerified().equalsIgnoreCase("1")) {
                            alertLoginRequired();
                        } else {
                            mSlidingPanel.closePane();
                            activityIntent = new Intent(getApplicationContext(), Activity_Profile_Setting.class);
                            startActivity(activityIntent);
                        }

                    }
                    break;
                    case AppItemsOrderManager.ID_PREFIX + 7: {
                        if (saveData.getPermanentCustomerID().equalsIgnoreCase("") || !saveData.getPermanentisVerified().equalsIgnoreCase("1")) {
                            alertLoginRequired();
                        } else {
                            mSlidingPanel.closePane();
                            startActivity(new Intent(getApplicationContext(), ActivityRedeemWashes.class));
                        }

                    }
                    break;
                    case AppItemsOrderManager.ID_PREFIX + 8: {
                        if (saveData.getPermanentCustomerID().equalsIgnoreCase("") || !saveData.getPermanentisVerified().equalsIgnoreCase("1")) {
                            alertLoginRequired();
                        } else {
                            mSlidingPanel.closePane();
                            activityIntent = new Intent(getApplicationContext(), Activity_Referreal_Rewards.class);
                            startActivity(activityIntent);
                        }
                    }
                    break;
                    case AppItemsOrderManager.ID_PREFIX + 10: {
                        if (saveData.getPermanentCustomerID().equalsIgnoreCase("") || !saveData.getPermanentisVerified().equalsIgnoreCase("1")) {
                            alertLoginRequired();
                        } else {
                            mSlidingPanel.closePane();
                            activityIntent = new Intent(getApplicationContext(), SendWashesActivity.class);
                            startActivity(activityIntent);
                        }
                    }
                    break;
                    case AppItemsOrderManager.ID_PREFIX + 11: {
                        if (saveData.getPermanentCustomerID().equalsIgnoreCase("") || !saveData.getPermanentisVerified().equalsIgnoreCase("1")) {
                            alertLoginRequired();
                        } else {
                            mSlidingPanel.closePane();

                            activityIntent = new Intent(getApplicationContext(), ActivityTermsConditions.class);
                            startActivity(activityIntent);
                        }
                    }
                    break;


                }
            }
        };

        // The adapter gets the sorted list and the shared listener; the order of rows follows the
        // list.
        CarwashSideItemsAdapter adapter = new CarwashSideItemsAdapter(arrayList, listener);
        recyclerView.setAdapter(adapter);
    }

    /**
     * A local SaveData, separate from the field, reads the cached settings. When nothing is
     * cached, both blocks are skipped and the theme colors stay.
     */
    private void setupDynamicColors() {
        SaveData saveData = new SaveData(getApplicationContext());

        MobileAppSettingsItemData mobileAppSettings = saveData.getSavedMobileAppSettings();

        // The header and status bar use the saved header color, but only when the saved main
        // button color is non-empty. parseColor, from the parent class, receives
        // main_general_color as its second argument.
        if (mobileAppSettings != null && StringUtil.notEmptyOrNull(mobileAppSettings.getMainButtonColor())) {
            getSupportActionBar().setBackgroundDrawable(new ColorDrawable(parseColor(mobileAppSettings.getAppHeaderColor(), R.color.main_general_color)));

            // Window.setStatusBarColor exists only from API 21 (Lollipop), and it needs
            // FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS to take effect.
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
                Window window = getWindow();
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                window.setStatusBarColor(parseColor(mobileAppSettings.getAppHeaderColor(), R.color.main_general_color));
            }
        }

        if (mobileAppSettings != null && StringUtil.notEmptyOrNull(mobileAppSettings.getActiveColor())) {
            // The first matching state set wins and the empty set matches every state, so the
            // selected entry must come first. Selected items take the active color; all others
            // take bottom_bar_icon_color.
            ColorStateList colorStateList = new ColorStateList(
                    new int[][]{
                            new int[]{android.R.attr.state_selected},
                            new int[]{}
                    },
                    new int[]{
                            parseColor(mobileAppSettings.getActiveColor(), R.color.main_general_color),
                            getResources().getColor(R.color.bottom_bar_icon_color)
                    }
            );
            navigation.setItemTextColor(colorStateList);
            navigation.setItemIconTintList(colorStateList);
        }
    }

    /**
     * Get data from API and save it locally;
     * if data changed - restart the activity with Intent Bundle
     */
    private void getMobileAppSettings() {
        // The request carries the server and company IDs from resources plus the key constant, and
        // uses the client without a token.
        API apiService = APIClient.getApiNoToken();

        SendBasicInformation sendBasicInformation = new SendBasicInformation();
        sendBasicInformation.setServerID(getResources().getString(R.string.server_id));
        sendBasicInformation.setCompanyID(getResources().getString(R.string.company_id));
        sendBasicInformation.setKey(Links.Secretkey);

        Call<GeneralMobileAppSettingsData> call = apiService.getMobileAppSettings(sendBasicInformation);
        call.enqueue(new Callback<GeneralMobileAppSettingsData>() {
            @Override
            public void onResponse(Call<GeneralMobileAppSettingsData> call, Response<GeneralMobileAppSettingsData> response) {
                // A null body or an empty data list leaves the saved settings and the screen
                // untouched. Only the first item of the list is used.
                if (response.body() != null && !response.body().getData().isEmpty()) {
                    boolean isChanged = false;
                    ArrayList<MobileAppSettingsItemData> mobileAppSettingList = response.body().getData();
                    MobileAppSettingsItemData mobileAppSettingsItemData = mobileAppSettingList.get(0);
                    String receivedSettingsJson = new Gson().toJson(mobileAppSettingsItemData);

                    // With no cached settings, the received item counts as a change. The first run
                    // therefore saves it and restarts once, and the restarted copy skips the fetch
                    // because of its "bundle" extra.
                    if (saveData != null && receivedSettingsJson != null && saveData.getSavedMobileAppSettings() == null) {
                        saveData.saveMobileAppSettingsItemData(mobileAppSettingsItemData);
                        isChanged = true;
                    } else if (saveData != null && receivedSettingsJson != null && saveData.getSavedMobileAppSettings() != null) {
                        String savedSettingsJson = new Gson().toJson(saveData.getSavedMobileAppSettings());
                        // The comparison uses Gson JSON strings and ignores case, so a value that
                        // differs only in letter case, such as "#FFFFFF" against "#ffffff", counts
                        // as unchanged.
                        if (!receivedSettingsJson.equalsIgnoreCase(savedSettingsJson)) {
                            isChanged = true;
                        }
                    }
                    // Saved on every non-empty response, even when nothing changed.
                    saveData.saveMobileAppSettingsItemData(mobileAppSettingsItemData);
                    if (isChanged) {
                        Bundle tmpExtras = new Bundle();
                        // Captures the current instance state into a fresh Bundle, which becomes
                        // the "bundle" extra of the restarted activity; the finish afterwards
                        // removes this copy.
                        onSaveInstanceState(tmpExtras);
                        Intent intent = new Intent(getApplicationContext(), MainMenuPublic.class);
                        intent.putExtra("bundle", tmpExtras);
                        startActivity(intent);
                        finish();
                    }
                }
            }

            @Override
            public void onFailure(Call<GeneralMobileAppSettingsData> call, Throwable t) {
                // Failure is only logged; the screen keeps whatever colors were cached before.
                Log.e("Splash", "Error with getting GeneralMobileAppSettingsData" + t.getMessage());
            }
        });
    }

    /**
     * Default start: plain commit, which throws IllegalStateException if it runs after the
     * activity state is saved.
     */
    public void f_starter() {

        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        ft.replace(R.id.content, new FragmentHome(), "Home");
        ft.commit();
    }

    /**
     * commitAllowingStateLoss does not throw after state saving; the transaction may be lost if
     * the activity is then recreated.
     */
    public void Menu_HistoryStart() {

        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        ft.replace(R.id.content, new FragmentHistory(), "History");
        ft.commitAllowingStateLoss();
    }

    /**
     * Resets the title layout and looks the title view up again, because setCustomView inflates a
     * new view each time.
     */
    public void Menu_Home() {
        getSupportActionBar().setCustomView(R.layout.title_home);
        layout_main = getSupportActionBar().getCustomView();
        txt_tile = layout_main.findViewById(R.id.title_tv);
        txt_tile.setText(saveData.getPermanentCompanyName());

        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        ft.replace(R.id.content, new FragmentHome(), "Home");
        ft.commitAllowingStateLoss();
    }

    public void Menu_Feedback() {

        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        ft.replace(R.id.content, new FragmentFeedback(), "Feedback");
        ft.commit();
    }

    public void Menu_History() {

        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        ft.replace(R.id.content, new FragmentHistory(), "History");
        ft.commit();
    }

    public void Menu_Appointments() {

        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        ft.replace(R.id.content, new FragmentAppointments(), "Appointments");
        ft.commit();
    }

    public void Menu_Offers() {
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        ft.replace(R.id.content, new FragmentOffers(), "Offers");
        ft.commit();
    }

    /**
     * The replace goes onto the fragment back stack under no name, so popping it restores the
     * previous fragment.
     */
    public void showMyCarsFragment() {

        FragmentTransaction ft = this.getSupportFragmentManager().beginTransaction();
        ft.replace(R.id.content, new MyCarsFragment(), "MyCars").addToBackStack(null);
        ft.commit();
    }

    public void showWashWalletFragment() {

        FragmentTransaction ft = this.getSupportFragmentManager().beginTransaction();
        ft.replace(R.id.content, new AvailableWashesFragment(), "WashWallet").addToBackStack(null);
        ft.commit();
    }

    /**
     * Only the home/up item toggles the pane; true is returned for every item, so all menu
     * selections are consumed here.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        int id = item.getItemId();

        if (id == android.R.id.home) {
            if (mSlidingPanel.isOpen()) {
                mSlidingPanel.closePane();
            } else {
                mSlidingPanel.openPane();
            }
        }
        return true;
    }

    @Override
    public void onClick( View v) {

        // The purchase and promotion cards launch without the login gate; the account entries
        // below apply it.
        switch (v.getId()) {

            case R.id.back_buton:
                // Acts like tapping home, so the listener swaps in FragmentHome and resets the
                // title.
                navigation.setSelectedItemId(R.id.navigation_home);
                break;

            case R.id.unlimitedwashes_cardview:
                activityIntent = new Intent(this, ActivityBuyUnlimitedTabs.class);
                startActivity(activityIntent);

                break;
            case R.id.Buywashes_CardView:
                activityIntent = new Intent(this, ActivityBuyWashes.class);
                startActivity(activityIntent);

                break;
            case R.id.BuySingleWashes_CardView:
                activityIntent = new Intent(this, ActivityBuyWashes.class);
                // The receiving activity must read the same extra key strings; plain
                // Buywashes_CardView sends neither key.
                activityIntent.putExtra("show single washes", true);
                startActivity(activityIntent);

                break;
            case R.id.Buywashbooks_CardView:
                activityIntent = new Intent(this, ActivityBuyWashes.class);
                activityIntent.putExtra("show washbooks", true);
                startActivity(activityIntent);

                break;
            case R.id.Promotions_CardView:
                activityIntent = new Intent(this, ActivityBuyUnlimitedTabs.class);
                Bundle bundle = new Bundle();
                // Passes the service IDs from the promotionsIds array resource, locks the mode
                // switch and sets a promotions title for the tabs screen.
                bundle.putStringArrayList("service ids", new ArrayList<>(Arrays.asList(getResources().getStringArray(R.array.promotionsIds))));
                bundle.putBoolean("disable mode switch", true);
                bundle.putString("title", getString(R.string.promotions));
                activityIntent.putExtras(bundle);
                startActivity(activityIntent);

                break;
            case R.id.Send_Wash:
                if (saveData.getPermanentCustomerID().equalsIgnoreCase("") || !saveData.getPermanentisVerified().equalsIgnoreCase("1")) {
                    alertLoginRequired();
                } else {
                    mSlidingPanel.closePane();
                    activityIntent = new Intent(getApplicationContext(), SendWashesActivity.class);
                    startActivity(activityIntent);
                }
                break;
            case R.id.available_washes:
                if (saveData.getPermanentCustomerID().equalsIgnoreCase("") || !saveData.getPermanentisVerified().equalsIgnoreCase("1")) {
                    alertLoginRequired();
                } else {
                    mSlidingPanel.closePane();
                    activityIntent = new Intent(getApplicationContext(), ActivityAvailableWashes.class);
                    startActivity(activityIntent);
                }
                break;
            case R.id.Payment_Settings:
                if (saveData.getPermanentCustomerID().equalsIgnoreCase("") || !saveData.getPermanentisVerified().equalsIgnoreCase("1")) {
                    alertLoginRequired();
                } else {
                    mSlidingPanel.closePane();
                    activityIntent = new Intent(getApplicationContext(), PaymentSettingActivity.class);
                    startActivity(activityIntent);
                }
                break;
            case R.id.Referral_Rewards:
                if (saveData.getPermanentCustomerID().equalsIgnoreCase("") || !saveData.getPermanentisVerified().equalsIgnoreCase("1")) {
                    alertLoginRequired();
                } else {
                    mSlidingPanel.closePane();
                    activityIntent = new Intent(getApplicationContext(), Activity_Referreal_Rewards.class);
                    startActivity(activityIntent);
                }
                break;

            case R.id.Profile_Settings:

                if (saveData.getPermanentCustomerID().equalsIgnoreCase("") || !saveData.getPermanentisVerified().equalsIgnoreCase("1")) {
                    alertLoginRequired();
                } else {
                    mSlidingPanel.closePane();
                    activityIntent = new Intent(getApplicationContext(), Activity_Profile_Setting.class);
                    startActivity(activityIntent);
                }
                break;
            case R.id.discounts_and_promotions:

                if (saveData.getPermanentCustomerID().equalsIgnoreCase("") || !saveData.getPermanentisVerified().equalsIgnoreCase("1")) {
                    alertLoginRequired();
                } else {

                    // Opens a web page whose title and URL come from string resources; unlike the
                    // other gated entries, the pane is not closed first.
                    activityIntent = new Intent(this, WebViewActivity.class);
                    activityIntent.putExtra("web_view_title", getString(R.string.discounts_and_promotions_title));
                    activityIntent.putExtra("web_view_url", getString(R.string.discounts_and_promotions_url));
                    startActivity(activityIntent);
                }

                break;
            case R.id.Send_Feedback:
                if (saveData.getPermanentCustomerID().equalsIgnoreCase("") || !saveData.getPermanentisVerified().equalsIgnoreCase("1")) {
                    alertLoginRequired();
                } else {
                    mSlidingPanel.closePane();
                    activityIntent = new Intent(getApplicationContext(), Activity_Send_Feedback.class);
                    startActivity(activityIntent);
                }
                break;

            // Only starts the login selection screen; nothing here finishes this activity or
            // changes SaveData.
            case R.id.signout:
                Intent intent = new Intent(MainMenuPublic.this, LogInSelectionActivity.class);
                startActivity(intent);
                break;
            case R.id.burger_menu_btn:
                if (mSlidingPanel.isOpen()) {
                    mSlidingPanel.closePane();
                } else {
                    mSlidingPanel.openPane();
                }
                break;

            // Any view ID not listed above shows the login dialog.
            default:
                alertLoginRequired();
                break;
        }
    }

    /**
     * The request uses company, customer, server ID, device UUID and key from SaveData. A status
     * of "1" updates the side header and persists the profile, another status shows an error
     * dialog, and failures are ignored.
     */
    private void getUserProfileData() {

        API apiService = APIClient.getApiNoToken();

        SendUserProfileData userProfileData = new SendUserProfileData();

        userProfileData.setCompanyID(saveData.getPermanentCompanyID());
        userProfileData.setCustomerID(saveData.getPermanentCustomerID());
        userProfileData.setKey(Links.Secretkey);
        userProfileData.setMobileUDID(saveData.getMobileUUID());
        userProfileData.setServerID(saveData.getPermanentServerID());

       Call<UserProfile> call = apiService.getUserProfileData(userProfileData);
       call.enqueue(new Callback<UserProfile>() {
           @Override
           public void onResponse( Call<UserProfile> call,  Response<UserProfile> response) {

               // Gson serializes a null body as the text "null", so this branch skips a missing
               // body.
               if (gson.toJson(response.body()).equalsIgnoreCase("null")) {

               } else {

                   if ((response.body().getStatus()).equalsIgnoreCase("1")) {

                       offersNotSeen = check_string(response.body().getData().get(0).getNumberoffersnotseen());
                       // check_string turns a missing count into "0", so parseInt yields 0. A
                       // value such as "3" gives a badge of 3, while non-numeric text would make
                       // parseInt throw.
                       offer_no = Integer.parseInt(offersNotSeen);

                       saveData.SaveBadgeOfferNo(offer_no);

                       // Quotes are stripped before the null check, so "\"1\"" is saved as "1"; a
                       // missing value is saved as "0".
                       saveData.SaveAppAllowCancelUnlimited(check_string(trimDoubleQuotes(response.body().getData().get(0).getAppAllowCancelUnlimited())));

                       String app_max_points_to_redeem = check_string(response.body().getData().get(0).getAppMaxPointsToRedeemFreeWash());
                       String companyId = check_string(response.body().getData().get(0).getCompanyID());

                       String customerId = check_string(response.body().getData().get(0).getCustomerID());
                       String customer_total_points = check_string(response.body().getData().get(0).getCustomerTotalPoints());

                       String email_address = check_string(response.body().getData().get(0).getEmailID());
                       String first_name = check_string(response.body().getData().get(0).getFirstName());
                       String last_name = check_string(response.body().getData().get(0).getLastName());
                       String show_points_on_mobile_APP = check_string(response.body().getData().get(0).getShowPointsOnMobileApp());

                       String locationId = check_string(response.body().getData().get(0).getLocationID());
                       String phoneNo = check_string(response.body().getData().get(0).getPhone());
                       String address1 = check_string(response.body().getData().get(0).getAddress1());
                       String address2 = check_string(response.body().getData().get(0).getAddress2());
                       String cityName = check_string(response.body().getData().get(0).getCityName());
                       String cityId = check_string(response.body().getData().get(0).getCity());
                       String zip = check_string(response.body().getData().get(0).getZIP());
                       String stateName = check_string(response.body().getData().get(0).getStateName());
                       String stateId = check_string(response.body().getData().get(0).getState());
                       String creditcardInfo = check_string(response.body().getData().get(0).getCardDetails());
                       String dateofbirth = check_string(response.body().getData().get(0).getDateOfBirth());

                       email.setText(email_address);
                       namesurname.setText(first_name + " " + last_name);

                       // Asks the framework to rebuild the options menu now that profile data has
                       // changed.
                       invalidateOptionsMenu();

                       saveData.saveCityStateID(stateId, cityId);

                       saveData.SaveUserProfileInfo(app_max_points_to_redeem, companyId, customerId, customer_total_points, email_address,
                               first_name, last_name, show_points_on_mobile_APP, locationId, phoneNo, address1, address2, cityName, zip, stateName,
                               creditcardInfo, dateofbirth);

                   } else {
                       costum_dialog.errorDialog("Oops", "An error occurred");

                   }
               }
           }

           @Override
           public void onFailure( Call<UserProfile> call,  Throwable t) {
           }
       });
    }

    /**
     * Normalizes server text: null, the literal "null" and "" all become "0". For example, "NULL"
     * stays "NULL", because TextUtils.equals is case-sensitive.
     */
    private String check_string(String string_value) {

        if (string_value == null || TextUtils.equals(string_value, "null") || TextUtils.isEmpty(string_value) || string_value.equalsIgnoreCase("")) {
            string_value = "0";
        }
        return string_value;
    }

    /**
     * Static, so the timestamp of the last back press is shared across instances within the
     * process.
     */
    private static long back_pressed;

    @Override
    public void onBackPressed() {

        // A second press within 2000 ms closes this activity and those below it in the task. For
        // example, presses at 10000 and 11500 exit, because 10000 + 2000 > 11500. A press at 12500
        // after 10000 only shows the toast again.
        if (back_pressed + 2000 > System.currentTimeMillis()) finishAffinity();
        else
            Toast.makeText(getBaseContext(), "Press once again to exit!", Toast.LENGTH_SHORT).show();

        back_pressed = System.currentTimeMillis();
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Runs on every resume, so the fragment choice made in onCreate is repeated and any
        // fragment switched in meanwhile is replaced.
        Bundle extras = getIntent().getExtras();
        // Called before selecting items, so the appointment entry already exists or is already
        // removed when the navigation is updated.
        handleScheduleVisibility(getApplicationContext());

        if (extras != null) {
            getSupportActionBar().setCustomView(R.layout.title_wash_history);
            // Unlike onCreate, a present extras bundle leads here to the history tab and its
            // title.
            navigation.setSelectedItemId(R.id.navigation_history);
        } else {
            fragment_selected = MainMenu.selectedFragment;
            if (fragment_selected.equalsIgnoreCase("apointment_edit_selected")) {
                Menu_Appointments();
                getSupportActionBar().setCustomView(R.layout.title_appointment);

            } else if (fragment_selected.equalsIgnoreCase("appointment_selected")) {
                Menu_Appointments();
                getSupportActionBar().setCustomView(R.layout.title_appointment);

            } else if (fragment_selected.equalsIgnoreCase("feedback_selected")) {
            } else if (fragment_selected.equalsIgnoreCase("history_selected")) {

                getSupportActionBar().setCustomView(R.layout.title_wash_history);

                Menu_History();
            } else if (fragment_selected.equalsIgnoreCase("home_selected")) {
                Menu_Home();
                getSupportActionBar().setCustomView(R.layout.title_homepage);

            } else if (fragment_selected.equalsIgnoreCase("offers_selected")) {

                getSupportActionBar().setCustomView(R.layout.title_offers);
                navigation.setSelectedItemId(R.id.navigation_offers);
                Menu_Offers();
            } else {
                f_starter();
            }
        }

        // The same receiver is registered twice, once per action; onPause's single unregister
        // removes both registrations.
        LocalBroadcastManager.getInstance(this).registerReceiver(mRegistrationBroadcastReceiver, new IntentFilter("registrationComplete"));
        LocalBroadcastManager.getInstance(this).registerReceiver(mRegistrationBroadcastReceiver, new IntentFilter("pushNotification"));


        NotificationUtils.clearNotifications(getApplicationContext());
    }

    /**
     * "0" removes the appointment item. "1" rebuilds the whole menu from R.menu.navigation only
     * when that item is missing. A null value or any other value leaves the menu as it is. The
     * field saveData is also replaced here.
     */
    private void handleScheduleVisibility(Context context) {
        saveData = new SaveData(context);
        MobileAppSettingsItemData mobileAppSettings = saveData.getSavedMobileAppSettings();
        if (mobileAppSettings != null && mobileAppSettings.getAppAllowShowScheduleDetail() != null) {
            if (mobileAppSettings.getAppAllowShowScheduleDetail().equalsIgnoreCase("0")) {
                navigation.getMenu().removeItem(R.id.navigation_appointment);
            } else if (mobileAppSettings.getAppAllowShowScheduleDetail().equalsIgnoreCase("1")) {
                if (navigation.getMenu().findItem(R.id.navigation_appointment) == null) {
                    navigation.getMenu().clear();
                    navigation.inflateMenu(R.menu.navigation);
                }
            }
        }
    }


    @Override
    protected void onPause() {
        // Unregistered before super.onPause, so no broadcast reaches the dialog code while the
        // activity is in the background.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(mRegistrationBroadcastReceiver);
        super.onPause();
    }

    Dialog dialog;

    /**
     * Shows an indeterminate progress dialog and keeps it in the dialog field so it can be
     * dismissed later.
     */
    public void loading() {
        dialog = new MaterialDialog.Builder(this)
                .title("Please wait...")
                .progress(true, 0)
                .show();
    }

    /**
     * Only the superclass state is saved; getMobileAppSettings also calls this directly to fill
     * the restart bundle.
     */
    @Override
    protected void onSaveInstanceState( Bundle outState) {
        super.onSaveInstanceState(outState);

    }

    /**
     * The empty listener means OK only closes the dialog, which the AlertDialog does on its own
     * after any button press. Html.fromHtml draws the button label in black.
     */
    public void alertLoginRequired() {
        DialogInterface.OnClickListener dialogClickListener = (dialog, which) -> {
        };

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("Info");
        builder.setMessage(
                "Please login or sign up to use this feature")
                .setPositiveButton(Html.fromHtml("<font color='black'>Ok</font>"), dialogClickListener).show();
    }

}
