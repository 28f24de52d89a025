/*
 * Lets the user pick a car type and a set of services for a scheduled wash, showing the running
 * price, time and discount before moving on to choose a time. onCreate reads the car's extras,
 * then starts two requests: one for the location's services, which fill the RecyclerView adapter,
 * and one for the discount rules. The activity passes itself to the adapter as the
 * ActivityScheduleImplements callback, and each car-type radio change calls sendScheduleServices.
 * That method recomputes the selected ids, price, time and discount in that order. The selected
 * services, carPicked, price and time are shared fields that the send button hands to
 * ActivityScheduleTime as extras.
 */
package carwash.sd.com.washifywash.activity.dashboardmenu.schedule_detail;

import android.app.ProgressDialog;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.os.Bundle;
import android.view.MenuItem;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import carwash.sd.com.washifywash.R;
import carwash.sd.com.washifywash.activity.ParentWashifyActivity;
import carwash.sd.com.washifywash.adapter.AdapterServices;
import carwash.sd.com.washifywash.model.DiscountModelResponse;
import carwash.sd.com.washifywash.model.ModelGetServicesSchedule;
import carwash.sd.com.washifywash.model.SendLocationBasicInformation;
import carwash.sd.com.washifywash.model.SendModelDIscount;
import carwash.sd.com.washifywash.model.appsettings.MobileAppSettingsItemData;
import carwash.sd.com.washifywash.model.model_data.DiscountModelData;
import carwash.sd.com.washifywash.model.model_data.ModelGetServicesScheduleData;
import carwash.sd.com.washifywash.rest.APIClient;
import carwash.sd.com.washifywash.utils.ActivityScheduleImplements;
import carwash.sd.com.washifywash.utils.CustomDialog;
import carwash.sd.com.washifywash.utils.Links;
import carwash.sd.com.washifywash.utils.SaveData;
import carwash.sd.com.washifywash.utils.StringUtil;
import carwash.sd.com.washifywash.utils.Utility;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Implements ActivityScheduleImplements so it can be given to AdapterServices, through
 * selfManager, as the receiver of selection changes.
 */
public class ActivityScheduleDetail extends ParentWashifyActivity implements ActivityScheduleImplements {

    TextView car_name, total_price, total_time, discount_price, subscription_type;
    RecyclerView servicesRv;
    AdapterServices adapter;
    Bundle car_info;
    /**
     * Last list passed to sendScheduleServices. The send button needs at least one entry, and the
     * radio listeners re-total this list when the car type changes.
     */
    List<ModelGetServicesScheduleData> selected_services = new ArrayList<>();
    /**
     * Service ids of selected_services, in the same order, forwarded to the next screen.
     */
    List<String> services_id = new ArrayList<>();
    /**
     * Total in dollars after any discount. It is null until the first sendScheduleServices call.
     */
    Double price;
    /**
     * Discount rules from getDiscount. The list stays empty if that call fails or returns status
     * "0", and then checkDiscount applies nothing.
     */
    List<DiscountModelData> data_discount = new ArrayList<>();
    Button send_schedule_edit;

    ActivityScheduleImplements selfManager;
    ProgressDialog dialog;
    CustomDialog costum_dialog;


    String location_id;
    Gson gson;
    SaveData saveData;
    /**
     * Total minutes for the selection, recomputed by checkTime.
     */
    Integer time;
    /**
     * Stays null until a car-type radio is checked. While it is null, checkPrice and checkTime
     * leave their labels untouched.
     */
    CarType carPicked = null;
    List<ModelGetServicesScheduleData> feed_item_list = new ArrayList<>();
    RadioButton sedan, suv, pickUpTruck,smallSuv;

    @Override
    protected void onCreate(final Bundle savedInstance) {
        super.onCreate(savedInstance);
        setContentView(R.layout.activity_schedule_detail);

        getSupportActionBar().setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
        getSupportActionBar().setCustomView(R.layout.title_schedule_details);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_stat_keyboard_arrow_left);

        //initialization intent
        Bundle bundle = getIntent().getExtras();

        initWidget();
        // A static flag shared through AdapterServices. It is reset to false each time this screen
        // opens and set to true only once a car type is checked.
        AdapterServices.can_pick = false;

        selfManager = this;

        servicesRv = findViewById(R.id.recyclerview_services);
        servicesRv.setLayoutManager(new GridLayoutManager(getApplicationContext(), 1));
        // Exists before the services arrive so the radio listeners can call setCarPicked on it. It
        // is not attached to servicesRv; getServices later replaces it with one holding the
        // fetched list.
        adapter = new AdapterServices(getApplicationContext(), feed_item_list, selfManager); // no services until they arrive
        if (bundle != null) {
            car_info = bundle.getBundle("car_info");
            location_id = bundle.getString("location_id");
        }

        costum_dialog = new CustomDialog(this);
        car_name = findViewById(R.id.car_name);
        total_price = findViewById(R.id.total_price);
        total_time = findViewById(R.id.total_time);
        discount_price = findViewById(R.id.total_discount);
        subscription_type = findViewById(R.id.subscription_level);
        send_schedule_edit = findViewById(R.id.send_schedule_details);

        // "vehicle_vehicle" holds two parts separated by "/", shown in reverse order
        List<String> vehicleParts = Arrays.asList(car_info.getString("vehicle_vehicle").split("/"));
        // For a value "X/Y" the label reads "Y X".
        car_name.setText(vehicleParts.get(1) + " " + vehicleParts.get(0));
        subscription_type.setText(car_info.getString("vehicle_status"));

        saveData = new SaveData(getApplicationContext());
        MobileAppSettingsItemData appSettingsForBackgroundColor = saveData.getSavedMobileAppSettings();
        // The button is tinted only when saved settings exist and carry a non-empty color string
        // that Color.parseColor can read.
        if(appSettingsForBackgroundColor != null){
            if(StringUtil.notEmptyOrNull(appSettingsForBackgroundColor.getMainButtonColor())) {
                send_schedule_edit.setBackgroundTintList(ColorStateList.valueOf(Color.parseColor(appSettingsForBackgroundColor.getMainButtonColor())));
            }
        }

        send_schedule_edit.setOnClickListener(v -> {
            // Moving on requires a selection; otherwise a dialog asks for a car type and services.
            if (selected_services.size() >= 1) {
                Intent intent = new Intent(ActivityScheduleDetail.this, ActivityScheduleTime.class);
                intent.putExtra("car_type", carPicked);
                intent.putExtra("price_total", price.toString());
                intent.putExtra("total_time", time.toString());
                intent.putExtra("location_id", location_id);
                intent.putExtra("car_info", car_info);
                // The cast holds because services_id is only ever assigned ArrayList instances,
                // and putExtra needs a Serializable list.
                intent.putExtra("services_id", (ArrayList<String>) services_id);
                intent.putExtra("list_services", car_info);
                startActivity(intent);
            } else {
                costum_dialog.missingDialog("", "Select Car Type and Services");
            }

        });


        gson = new GsonBuilder().create();
        saveData = new SaveData(getApplicationContext());
        // Both requests run at the same time and may answer in either order. A selection made
        // before the discounts arrive gets no discount until the totals are recomputed.
        getServices();
        getDiscount();
    }

    private void initWidget() {
        sedan = findViewById(R.id.sedan_car_radio);
        suv = findViewById(R.id.suv_car_radio);
        pickUpTruck = findViewById(R.id.pick_up_track_radio);
        smallSuv = findViewById(R.id.small_suv_car_radio);

        // Each radio listener makes its choice exclusive by unchecking the other three. Those
        // unchecks fire their own listeners with isChecked false, which do nothing. It then passes
        // the car type to the adapter and recomputes the totals for the current selection, because
        // prices and times depend on the type.
        sedan.setOnCheckedChangeListener((compoundButton, isChecked) -> {

            if (isChecked) {
                carPicked = CarType.SEDAN;
                suv.setChecked(false);
                pickUpTruck.setChecked(false);
                smallSuv.setChecked(false);

                AdapterServices.can_pick = true;
                adapter.setCarPicked(carPicked);
                adapter.notifyDataSetChanged();
                selfManager.sendScheduleServices(selected_services);

            }

        });

        suv.setOnCheckedChangeListener((compoundButton, isChecked) -> {

            if (isChecked) {
                carPicked = CarType.SUV;
                sedan.setChecked(false);
                pickUpTruck.setChecked(false);
                smallSuv.setChecked(false);
                AdapterServices.can_pick = true;
                adapter.setCarPicked(carPicked);
                adapter.notifyDataSetChanged();
                selfManager.sendScheduleServices(selected_services);
            }
        });

        pickUpTruck.setOnCheckedChangeListener((compoundButton, isChecked) -> {

            if (isChecked) {
                carPicked = CarType.PICKUP;
                suv.setChecked(false);
                sedan.setChecked(false);
                smallSuv.setChecked(false);
                AdapterServices.can_pick = true;
                adapter.setCarPicked(carPicked);
                adapter.notifyDataSetChanged();
                selfManager.sendScheduleServices(selected_services);
            }
        });

        smallSuv.setOnCheckedChangeListener((compoundButton, isChecked) -> {

            if (isChecked) {
                carPicked = CarType.SMALL_SUV;
                suv.setChecked(false);
                pickUpTruck.setChecked(false);
                sedan.setChecked(false);
                AdapterServices.can_pick = true;
                adapter.setCarPicked(carPicked);
                adapter.notifyDataSetChanged();
                selfManager.sendScheduleServices(selected_services);
            }
        });
    }

    /**
     * Sends the saved server, customer and company ids with the location id, and shows the loading
     * dialog until the response or failure dismisses it.
     */
    private void getServices() {

        SendLocationBasicInformation data = new SendLocationBasicInformation();

            data.setServerID(saveData.getPermanentServerID());
            data.setCustomerID(saveData.getPermanentCustomerID());
            data.setCompanyID(saveData.getPermanentCompanyID());
            data.setLocationID(location_id);
            data.setKey(Links.Secretkey);

        loading();
        APIClient.getApiNoToken().getAppointmentServices(data).enqueue(new Callback<ModelGetServicesSchedule>() {
            @Override
            public void onResponse(Call<ModelGetServicesSchedule> call, Response<ModelGetServicesSchedule> response) {
                dialog.dismiss();

                // Gson writes a null body as the text "null". This catches responses with no body,
                // for example unsuccessful HTTP replies from Retrofit.
                if (!gson.toJson(response.body()).equalsIgnoreCase("null")) {

                // A status of "0" is treated as a server-side error.
                if (!response.body().getStatus().equalsIgnoreCase("0")) {

                        feed_item_list = response.body().getData();

                        adapter = new AdapterServices(getApplicationContext(), feed_item_list, selfManager);
                        // Carries over a car type that was chosen before the services arrived.
                        adapter.setCarPicked(carPicked);
                        servicesRv.setAdapter(adapter);

                } else {

                    Toast.makeText(ActivityScheduleDetail.this, "An error Occurred", Toast.LENGTH_SHORT).show();

                }

            } else {
                Toast.makeText(ActivityScheduleDetail.this, "An error Occurred", Toast.LENGTH_SHORT).show();
            }
        }

            @Override
            public void onFailure(Call<ModelGetServicesSchedule> call, Throwable t) {
                dialog.dismiss();
                Toast.makeText(ActivityScheduleDetail.this, "An error Occurred", Toast.LENGTH_SHORT).show();
            }
        });
    }


    /**
     * Runs without a loading dialog, and a failure is ignored, leaving data_discount empty.
     */
    private void getDiscount() {

        SendModelDIscount data = new SendModelDIscount();

        data.setServerID(saveData.getPermanentServerID());
        data.setCompanyID(saveData.getPermanentCompanyID());
        data.setKey(Links.Secretkey);

        APIClient.getApiNoToken().getDiscount(data).enqueue(new Callback<DiscountModelResponse>() {
            @Override
            public void onResponse(Call<DiscountModelResponse> call, Response<DiscountModelResponse> response) {
                if (!gson.toJson(response.body()).equalsIgnoreCase("null")) {

                    if (!response.body().getStatus().equalsIgnoreCase("0")) {

                        data_discount = response.body().getData();

                    }


                }
            }

            @Override
            public void onFailure(Call<DiscountModelResponse> call, Throwable t) {

            }
        });
    }

    @Override
    public void sendScheduleServices(List<ModelGetServicesScheduleData> list) {
        // A new list is built on each call, so ids of services that were deselected do not linger.
        services_id = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            services_id.add(list.get(i).getServiceID());
        }
        this.selected_services = list;
        // The order matters: checkPrice resets price to the undiscounted sum, and checkDiscount
        // then subtracts from it. Because of this, each recalculation applies the discount once.
        checkPrice(list);
        checkTime(list);
        checkDiscount(list);

    }

    /**
     * Sums whole minutes. A sedan uses only the allotted time, and every other type also adds the
     * extra time. Example: services with 20 and 15 allotted minutes and 5 extra each give 35 min
     * for a sedan and 45 min for an SUV.
     */
    private void checkTime(List<ModelGetServicesScheduleData> list) {
        time = 0;
        if (carPicked != null) {
            switch (carPicked) {

                case SEDAN:
                    for (int i = 0; i < list.size(); i++) {
                        time = time + Integer.parseInt(list.get(i).getAllotedTime());
                    }
                    break;
                default:
                    for (int i = 0; i < list.size(); i++) {
                        time = time + Integer.parseInt(list.get(i).getAllotedTime()) + Integer.parseInt(list.get(i).getExtraTime());
                    }
                    break;

            }
            total_time.setText(time + " min");
        }
    }

    /**
     * Sums the base prices, adding the surcharge field for the chosen type unless it is a sedan.
     * Example: base prices of 10 and 15 with an SUV surcharge of 2 each give 25 for a sedan and 29
     * for an SUV.
     */
    private void checkPrice(List<ModelGetServicesScheduleData> list) {
        price = 0.0;

        if (carPicked != null) {
            switch (carPicked) {

                case SEDAN:
                    for (int i = 0; i < list.size(); i++) {
                        price = price + Double.parseDouble(list.get(i).getPrice());
                    }
                    break;
                case PICKUP:
                    for (int i = 0; i < list.size(); i++) {
                        price = price + Double.parseDouble(list.get(i).getPrice());
                        price = price + Double.parseDouble(list.get(i).getPickupTruckSurchargeNo());
                    }
                    break;

                case SUV:
                    for (int i = 0; i < list.size(); i++) {
                        price = price + Double.parseDouble(list.get(i).getPrice());
                        price = price + Double.parseDouble(list.get(i).getSUVSurchargeNo());
                    }
                    break;

                case SMALL_SUV:
                    for (int i = 0; i < list.size(); i++) {
                        price = price + Double.parseDouble(list.get(i).getPrice());
                        price = price + Double.parseDouble(list.get(i).getSmallSUVSurchargeNo());
                    }
                    break;
            }

            // A zero total is written directly as "$0.00" instead of going through
            // Utility.parsePrice.
            if (price == 0.0) {
                total_price.setText("$0.00");
            } else {
                total_price.setText("$" + Utility.parsePrice(price));
            }
        }
    }

    /**
     * Uses the first rule whose service count equals the number of services selected, and
     * subtracts its whole-dollar amount from price. Example: a rule for 2 services worth 5,
     * applied to a sedan total of 25, shows a $5.00 discount and a total of 20 formatted by
     * parsePrice. Non-matching rules set the label to "$0.00" until a match ends the loop. With no
     * rules, the label keeps its previous text.
     */
    private void checkDiscount(List<ModelGetServicesScheduleData> list) {

        for (int i = 0; i < data_discount.size(); i++) {
            if (list.size() == Integer.parseInt(data_discount.get(i).getNumberofservices())) {
                discount_price.setText("$" + data_discount.get(i).getAmount() + ".00");
                price = price - (Integer.parseInt(data_discount.get(i).getAmount()));
                total_price.setText("$" + Utility.parsePrice(price));
                break;
            }

            else {
                discount_price.setText("$0.00");
            }
        }
    }

    /**
     * Creates a new dialog on each call and keeps it in the dialog field so the getServices
     * callbacks can dismiss it.
     */
    public void loading() {
        dialog = new ProgressDialog(this, R.style.DialogThemeProgress);
        dialog.setTitle("Loading");
        dialog.setMessage("Please Wait!");
        dialog.show();

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {

            case android.R.id.home:
                finish();
                break;

        }
        return true;
    }

}
