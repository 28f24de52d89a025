/*
 * Lets the user browse unlimited wash plans for one vehicle in two modes, recurring and prepaid,
 * switched by two buttons. Each switch restyles the buttons, shows a spinner and asks the
 * repository for services of type "1" (recurring) or "2" (prepaid). The success callback drops
 * duplicates and moves ID "0" entries to the front. It then keeps only the IDs passed in the
 * intent, if any, and removes the ID "0" entries. Recurring results go straight into the
 * RecyclerView, while prepaid results go to a ViewPager with one tab per plan duration. onCreate
 * must call init_widget before any view field is used, and it ends by selecting recurring with a
 * simulated click.
 */
package carwash.sd.com.washifywash.activity.dashboardmenu.buyunlimited;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import carwash.sd.com.washifywash.R;
import carwash.sd.com.washifywash.Repository;
import carwash.sd.com.washifywash.activity.ParentWashifyActivity;
import carwash.sd.com.washifywash.activity.dashboardmenu.ActivityFaq;
import carwash.sd.com.washifywash.activity.dashboardmenu.ActivityTermsConditions;
import carwash.sd.com.washifywash.adapter.WashBookUnlimitedAdapter;
import carwash.sd.com.washifywash.model.UnlimitedService;
import carwash.sd.com.washifywash.utils.CustomDialog;
import carwash.sd.com.washifywash.utils.SaveData;

import com.github.rahatarmanahmed.cpv.CircularProgressView;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;

public class ActivityBuyUnlimitedTabs extends ParentWashifyActivity {
    CustomDialog customDialog;
    TextView txt_empty;
    List<UnlimitedService> services;
    ImageView blank;
    RecyclerView recyclerView;
    CircularProgressView progressView;
    Gson gson;
    SaveData saveData;
    TabLayout tabLayout;
    ViewPager viewPager;
    Button Service_Recurring;
    Button Service_Prepaid;

    public static final String EXTRA_VEHICLE = "vehicle";
    /**
     * When this extra holds a non-empty list, only services whose ID appears in it are shown.
     */
    public static final String ARG_SERVICE_IDS = "service ids";
    public static final String ARG_TITLE = "title";
    /**
     * A true value hides the recurring/prepaid selector; when the extra is absent it defaults to
     * false and the selector stays visible.
     */
    public static final String ARG_DISABLE_MODE_SWITCH = "disable mode switch";
    /**
     * Stays null when EXTRA_VEHICLE is absent and is passed unchanged to every adapter and tab.
     */
    private String vehicleId;
    private List<String> serviceIds;
    private WashBookUnlimitedAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_buy_unlimited_tabs);
        getSupportActionBar().setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
        getSupportActionBar().setCustomView(R.layout.title_buy_unlimited);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_stat_keyboard_arrow_left);
        // This lookup works only because the custom view was installed two lines above, so it
        // contains title_tv.
        if (getIntent().hasExtra(ARG_TITLE)) {
            ((TextView) getSupportActionBar().getCustomView().findViewById(R.id.title_tv)).setText(getIntent().getStringExtra(ARG_TITLE));
        }

        if (getIntent().hasExtra(EXTRA_VEHICLE)) {
            vehicleId = getIntent().getStringExtra(EXTRA_VEHICLE);
        }
        // Null when the extra is absent; getServices treats null and an empty list the same and
        // applies no filter.
        serviceIds = getIntent().getStringArrayListExtra(ARG_SERVICE_IDS);
        customDialog = new CustomDialog(this);
        saveData = new SaveData(getApplicationContext());
        // Initiate new Gson
        // Find all the IDs
        init_widget();

        // Hide all the elements from user view bt default
        blank.setVisibility(View.GONE);
        txt_empty.setVisibility(View.GONE);

        setupTermsConditions();
        setupUnlimitedTypeWidgetVisibility();


        // Assigned after init_widget but before the first fetch, so the prepaid branch in
        // getServices always finds these views.
        tabLayout =  findViewById(R.id.tabLayout);
        viewPager =  findViewById(R.id.viewpager);

        TextView faqButton = findViewById(R.id.faq_button);
        if (faqButton != null) {
            faqButton.setOnClickListener(v -> {
                startActivity(new Intent(getApplicationContext(), ActivityFaq.class));
            });
        }
        recyclerView.setLayoutManager(new LinearLayoutManager(getApplicationContext()));

        DefaultItemAnimator itemAnimator = new DefaultItemAnimator();
        // Rows fade in and out over 1000 ms when the list contents change.
        itemAnimator.setAddDuration(1000);
        itemAnimator.setRemoveDuration(1000);
        recyclerView.setItemAnimator(itemAnimator);

        // services has not been loaded yet at this point; getServices later puts a new adapter on
        // the RecyclerView once data arrives.
        adapter = new WashBookUnlimitedAdapter(getApplicationContext(), services, vehicleId);
        recyclerView.setAdapter(adapter);

        Service_Recurring.setOnClickListener(v -> activateRecurring());
        Service_Prepaid.setOnClickListener(v -> activatePrepaid());
        // performClick runs activateRecurring at once, so the screen opens in recurring mode and
        // fetches type "1".
        Service_Recurring.performClick();
    }

    private void activatePrepaid() {
        // Runs before the fetch, so it reflects whatever list the RecyclerView already shows.
        setupBGVisibility();
        progressView.setVisibility(View.VISIBLE);
        progressView.startAnimation();
        Service_Recurring.setBackground(this.getResources().getDrawable(R.drawable.btn_recurring_inactive));
        Service_Prepaid.setBackground(this.getResources().getDrawable(R.drawable.btn_prepaid_active));
        Service_Prepaid.setTextColor(Color.WHITE);
        Service_Recurring.setTextColor(getApplication().getResources().getColor(R.color.unlimitedInactiveTabTextColor));
        Service_Prepaid.setTextColor(getApplication().getResources().getColor(R.color.unlimitedActiveTabTextColor));
        // Type "2" is the prepaid case, which getServices shows as duration tabs.
        getServices("2");
    }

    private void activateRecurring() {
        setupBGVisibility();
        progressView.setVisibility(View.VISIBLE);
        progressView.startAnimation();
        Service_Recurring.setBackground(this.getResources().getDrawable(R.drawable.btn_recurring_active));
        Service_Prepaid.setBackground(this.getResources().getDrawable(R.drawable.btn_prepaid_inactive));
        Service_Recurring.setTextColor(getApplication().getResources().getColor(R.color.unlimitedActiveTabTextColor));
        Service_Prepaid.setTextColor(getApplication().getResources().getColor(R.color.unlimitedInactiveTabTextColor));
        // Type "1" is shown as a flat list in the RecyclerView.
        getServices("1");
    }


    /**
     * Shows the empty image and text when the RecyclerView's adapter has zero items and hides them
     * when it has one or more; if the view or its adapter is null, both keep their current
     * visibility.
     */
    public void setupBGVisibility() {
        if (recyclerView != null
                && recyclerView.getAdapter() != null
                && recyclerView.getAdapter().getItemCount() >= 1) {
            blank.setVisibility(View.GONE);
            txt_empty.setVisibility(View.GONE);
        } else if (recyclerView != null
                && recyclerView.getAdapter() != null
                && recyclerView.getAdapter().getItemCount() == 0) {
            blank.setVisibility(View.VISIBLE);
            txt_empty.setVisibility(View.VISIBLE);
        }
    }

    private void setupTermsConditions() {
        TextView tvTerms = findViewById(R.id.terms_conditions_tv);
        if (tvTerms != null) {
            tvTerms.setOnClickListener(v -> {
                startActivity(new Intent(getApplicationContext(), ActivityTermsConditions.class));
            });
        }
    }

    /**
     * Must run after setContentView, because select_type is looked up without a null check.
     */
    private void setupUnlimitedTypeWidgetVisibility() {
        LinearLayout mSelectButtonsLayout = findViewById(R.id.select_type);
        mSelectButtonsLayout.setVisibility(getIntent().getBooleanExtra(ARG_DISABLE_MODE_SWITCH, false) ? View.GONE : View.VISIBLE);
    }

    /**
     * Binds the shared view fields and starts the spinner; every later method depends on these
     * fields being set.
     */
    public void init_widget() {
        gson = new GsonBuilder().create();
        blank = findViewById(R.id.no_available);
        txt_empty = findViewById(R.id.txt_empty);
        recyclerView = findViewById(R.id.recycler_view);
        progressView = findViewById(R.id.progress_view);
        Service_Recurring = findViewById(R.id.btn_recurring);
        Service_Prepaid = findViewById(R.id.btn_prepaid);
        progressView.setVisibility(View.VISIBLE);
        progressView.startAnimation();
    }

    /**
     * Both callbacks stop and hide the spinner before anything else. On success the list passes
     * through dedupe, ordering, ID filtering and removal of ID "0", then it is shown as tabs or as
     * a list depending on serviceType.
     */
    public void getServices(String serviceType) {
        Repository.getInstance(this).getUnlimitedServices(serviceType, servicesList -> {
            progressView.stopAnimation();
            progressView.setVisibility(View.GONE);
            //remove duplicate
            services = new ArrayList<>(new LinkedHashSet<>(servicesList));
            //sort list
            Collections.sort(services, (o1, o2) -> {
                // Moves ID "0" entries to the front and treats all other pairs as equal;
                // Collections.sort is stable, so for [A, 0, B] the result is [0, A, B].
                if (o1.getServiceID().equals("0"))
                    return -1;
                if (o2.getServiceID().equals("0"))
                    return 1;
                else return 0;
            });
            // Example: for the IDs ["12","15"], "0" is added so that the walk-in entry passes too,
            // and the list keeps the entries 0, 12 and 15 in server order.
            if (serviceIds != null && !serviceIds.isEmpty()) {
                // This adds to the list taken from the intent, so the field itself is changed.
                serviceIds.add("0");
                List<UnlimitedService> newServices = new ArrayList<>();
                for (UnlimitedService service : services) {
                    if (serviceIds.contains(service.getServiceID())) {
                        newServices.add(service);
                    }
                }
                services = newServices;
            }
            // After this step no entry with ID "0" reaches either the tabs or the list.
            removeUnnecessaryService();
            if (serviceType.equals("2")) {
                // Linking the tabs before setAdapter is enough, because the TabLayout listens for
                // adapter changes and rebuilds its tabs from getPageTitle.
                tabLayout.setupWithViewPager(viewPager);
                tabLayout.setVisibility(View.VISIBLE);
                viewPager.setVisibility(View.VISIBLE);
                recyclerView.setVisibility(View.GONE);
                viewPager.setAdapter(new BuyUnlimitedTabAdapter(this, services, vehicleId));
            } else {
                tabLayout.setVisibility(View.GONE);
                viewPager.setVisibility(View.GONE);
                recyclerView.setVisibility(View.VISIBLE);
                // A fresh adapter takes the place of the one created in onCreate.
                recyclerView.setAdapter(new WashBookUnlimitedAdapter(getApplicationContext(), services, vehicleId));
                adapter.notifyDataSetChanged();
            }
            // Checks the empty state again against the RecyclerView's new adapter.
            setupBGVisibility();
        }, error -> {
            progressView.stopAnimation();
            progressView.setVisibility(View.GONE);
            // On failure the views keep what they showed before, and only a message is added.
            showPopupMessage(getString(R.string.error_failed_get_unlimited));
        });
    }

    private void removeUnnecessaryService() {
        // Removing through the iterator is needed, because removing from the list inside a
        // for-each loop throws ConcurrentModificationException.
        Iterator<UnlimitedService> it = services.iterator();
        while (it.hasNext()) {
            UnlimitedService service = it.next();
            if (service.getServiceID().equalsIgnoreCase("0")) {
                it.remove();
            }
        }
    }

    /**
     * Sorts by numeric total price, lowest first. Double.parseDouble throws if a total is null or
     * not numeric.
     */
    private void sortServiceByPrice() {
        Collections.sort(services, (o1, o2) -> {
            String total1 = o1.getTotalPrice();
            String total2 = o2.getTotalPrice();
            return Double.compare(Double.parseDouble(total1), Double.parseDouble(total2));
        });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // Respond to the action bar's Up/Home button
            case android.R.id.home:
                // The Up arrow closes this screen and returns to the previous one.
                finish();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

}
