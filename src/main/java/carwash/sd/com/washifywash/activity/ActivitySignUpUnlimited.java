/*
 * Android screen that either signs a new car up for a recurring or unlimited wash service, or
 * assigns such a service to an existing vehicle, chosen by the "from" intent extra. In new-car
 * mode the year, make and model spinners form a chain: picking a year fetches makes over Retrofit,
 * and picking a make fetches models. Each request body carries the server ID, company or customer
 * IDs from SaveData and the key from Links. The service spinner is filled through Repository for
 * the service type set by two radio buttons, and its selection copies the service ID, price and
 * duration into fields that the save request reads. Requests usually open a progress dialog
 * through loading() first, held in the shared dialog field that callbacks and onPause dismiss.
 */
package carwash.sd.com.washifywash.activity;

import android.app.Dialog;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.Spinner;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;

import carwash.sd.com.washifywash.R;
import carwash.sd.com.washifywash.Repository;
import carwash.sd.com.washifywash.model.MessageResponse;
import carwash.sd.com.washifywash.model.Model_Get_Car_Year;
import carwash.sd.com.washifywash.model.Model_Get_Car_Year_Data;
import carwash.sd.com.washifywash.model.Model_Get_Specific_Car;
import carwash.sd.com.washifywash.model.Model_Send_Assign_Service;
import carwash.sd.com.washifywash.model.Model_Send_Assign_Service_Data;
import carwash.sd.com.washifywash.model.Model_Send_Car_Id_get_info;
import carwash.sd.com.washifywash.model.Model_Send_Car_Model;
import carwash.sd.com.washifywash.model.Model_Send_Year_Server_Key;
import carwash.sd.com.washifywash.model.Model_Signup_Car;
import carwash.sd.com.washifywash.model.Model_Signup_Car_Data;
import carwash.sd.com.washifywash.model.UnlimitedService;
import carwash.sd.com.washifywash.rest.APIClient;
import carwash.sd.com.washifywash.utils.CustomDialog;
import carwash.sd.com.washifywash.utils.Links;
import carwash.sd.com.washifywash.utils.SaveData;

import com.afollestad.materialdialogs.MaterialDialog;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ActivitySignUpUnlimited extends ParentWashifyActivity {

    /**
     * Server lists whose order matches the brand and model spinner rows, so a spinner position
     * indexes straight into them.
     */
    List<Model_Get_Car_Year_Data> info_brand, info_model;
    /**
     * Services for the current serviceType, in the same order as the service spinner rows.
     */
    List<UnlimitedService> infoServices;

    Spinner spinner_year, spinner_brand, spinner_model, spinnerService;

    CustomDialog costum_dialog;
    Gson gson;
    SaveData saveData;
    EditText edt_plate_number, edt_price;

    Button btn_save;
    /**
     * Selected year, make key and model key, sent as-is by sign_up and assign_service.
     */
    String str_spinner_year, str_spinner_brand, str_spinner_model;
    /**
     * "1" for recurring and "2" for unlimited, set by the radio buttons and sent as the service
     * type.
     */
    String serviceType;
    /**
     * Most recent progress dialog from loading(); callbacks check for null because onPause clears
     * it.
     */
    Dialog dialog;
    /**
     * The service ID, price and month duration are filled by the service spinner; the vehicle ID
     * and RFID tag come from the intent in car-details mode.
     */
    String vehicle_assign,vehicle_change,vehicle_customer_id,
            vehicle_is_cancelled,vehicle_is_decline,vehicle_is_recurring,vehicle_is_service_expired,vehicle_next_payment_date_on_renew_or_extend,vehicle_is_suspend,vehicle_is_unlimited,
            vehicle_next_payment_date,vehicle_service_id, vehicle_unlimited_month_duration,vehicle_service_name,vehicle_service_price,
            vehicle_status, vehicle_vehicle, vehicle_vehicle_id,vehicle_rfid_tag;
    /**
     * Rows to preselect when a spinner adapter is rebuilt; populateSpinner_Brand and
     * populateSpinner_Model overwrite the first two when a key matches.
     */
    int index_brand = 0, index_model= 0, index_service = 0;

    RadioButton radio_recurring, radio_unlimited;

    LinearLayout lin_spinners;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sign_up_unlimited);
        getSupportActionBar().setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
        getSupportActionBar().setCustomView(R.layout.title_vehicle_info);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_stat_keyboard_arrow_left);
        // Starts at the oldest year in the list; it changes only when the year spinner reports a
        // selection, which has no listener in car-details mode.
        str_spinner_year = "1904";
        costum_dialog = new CustomDialog(this);
        create_widgets();



    }

    /**
     * Binds the views, then wires one of two save paths from the "from" extra, loads services for
     * the default type and fills the year spinner.
     */
    public void create_widgets() {
        spinner_year = findViewById(R.id.car_year_spinner);

        spinner_brand = findViewById(R.id.car_brand_spinner);
        spinner_model = findViewById(R.id.car_model_spinner);

        spinnerService = findViewById(R.id.select_service_spinner);
        edt_plate_number = findViewById(R.id.license_number_edit_text);
        edt_price = findViewById(R.id.price_edit_text);
        // The price is display-only and is written solely by the service spinner listener.
        edt_price.setEnabled(false);
        lin_spinners = findViewById(R.id.lin_spinners);
        radio_recurring = findViewById(R.id.recurring_radiobutton);
        radio_unlimited = findViewById(R.id.unlimited_radiobutton);
        btn_save = findViewById(R.id.save_car_btn);


        saveData = new SaveData(getApplicationContext());
        gson = new GsonBuilder().create();

        // The activity needs extras with a "from" string; a missing bundle or key throws here.
        Bundle bundle = getIntent().getExtras();
        String from=bundle.getString("from");

        // Car-details mode hides the make, model and year spinners and saves by assigning a
        // service to the passed vehicle instead of creating one.
        if(from.equalsIgnoreCase("car_details")){
            btn_save.setText(R.string.save_changes);
            lin_spinners.setVisibility(View.GONE);
            // This progress dialog is dismissed when the service list request below returns.
            loading("Loading details");
            vehicle_vehicle_id = bundle.getString("vehicle_vehicle_id");
            vehicle_rfid_tag = bundle.getString("vehicle_rfid_tag");

            btn_save.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    loading("Loading details");
                    assign_service();
                }
            });
        }else{
            // A year selection opens a progress dialog and fetches makes for that year; the brand
            // response then installs the next listener in the chain.
            spinner_year.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View view,
                                           int position, long id) {

                    String item = parent.getItemAtPosition(position).toString();
                    loading("Loading details");
                    str_spinner_year = item;
                    get_Brands_By_Year(str_spinner_year);
                }

                @Override
                public void onNothingSelected(AdapterView<?> arg0) {
                }
            });
            btn_save.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    loading("Loading details");
                    sign_up();
                }
            });
        }

        // Services are fetched at start for recurring in both modes, and each radio click
        // refetches for its type.
        serviceType = "1";
        getServices();

        radio_recurring.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                serviceType = "1";
                getServices();
            }
        });

        radio_unlimited.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                serviceType = "2";
                getServices();
            }
        });

        //Fillo listen e vitevet  ne te cilen jane prodhuar makinat
        ArrayList<String> years = new ArrayList<String>();
        // Years run from next year down to 1904 after the reverse, so the first row is next year;
        // for a current year N the list holds N - 1902 entries.
        int thisYear = Calendar.getInstance().get(Calendar.YEAR);
        for (int i = 1904; i <= thisYear + 1; i++) {
            years.add(Integer.toString(i));
        }
        Collections.reverse(years);
        ArrayAdapter<String> arrayadapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, years);
        // Once the spinner lays out this adapter, Android reports its first row as selected, so in
        // new-car mode a brand request for the newest year starts without a tap.
        spinner_year.setAdapter(arrayadapter);

    }

    /**
     * Fetches one vehicle by ID and only reports a warning when the status is not "1"; a
     * successful body is logged but not otherwise read.
     */
    private void get_car_by_id(String vehicle_id) {

        Model_Send_Car_Id_get_info get_car_by_id = new Model_Send_Car_Id_get_info();
        get_car_by_id.setCompanyID(saveData.getPermanentCompanyID());
        get_car_by_id.setCustomerID(saveData.getPermanentCustomerID());
        get_car_by_id.setVehicleid(vehicle_id);
        get_car_by_id.setServerID(saveData.getPermanentServerID());
        get_car_by_id.setKey(Links.Secretkey);

        APIClient.getApiNoToken().get_Car_By_id(get_car_by_id).enqueue(new Callback<Model_Get_Specific_Car>() {
            @Override
            public void onResponse(Call<carwash.sd.com.washifywash.model.Model_Get_Specific_Car> call, Response<Model_Get_Specific_Car> response) {

                if (dialog != null)
                    dialog.dismiss();
                System.out.println("carResponse:" + gson.toJson(response.body()));

                // Gson serializes a null body as the text "null", so this test skips bodies that
                // are null, such as those of error responses.
                if (!gson.toJson(response.body()).equalsIgnoreCase("null")) {
                    if (!response.body().getStatus().equalsIgnoreCase("1")) {

                        costum_dialog.warningDialog("", response.body().getMessage());

                    }

                }

            }

            @Override
            public void onFailure(Call<Model_Get_Specific_Car> call, Throwable t) {

                costum_dialog.errorDialog("","An error ocurred");
                if (dialog != null)
                    dialog.dismiss();
            }
        });
    }

    /**
     * Builds the new-car request from the spinner keys, the plate text and the selected service;
     * the service fields stay null until the service spinner has reported a selection.
     */
    private void sign_up() {
        Model_Signup_Car signup_car = new Model_Signup_Car();
        Model_Signup_Car_Data signup_car_data = new Model_Signup_Car_Data();

        signup_car_data.setCompanyID(saveData.getPermanentCompanyID());
        signup_car_data.setCustomerID(saveData.getPermanentCustomerID());
        signup_car_data.setMake(str_spinner_brand);
        signup_car_data.setModel(str_spinner_model);
        signup_car_data.setVehicleYear(str_spinner_year);
        signup_car_data.setPlateNumber(edt_plate_number.getText().toString());
        signup_car_data.setServiceID(vehicle_service_id);
        signup_car_data.setPrice(vehicle_service_price);
        signup_car_data.setServiceType(serviceType);
        // Duration comes from the chosen service and is sent for both service types.
        signup_car_data.setUnlimitedDuration(vehicle_unlimited_month_duration);

        signup_car.setServerID(saveData.getPermanentServerID());
        signup_car.setKey(Links.Secretkey);
        signup_car.setVehicleInfo(signup_car_data);

        APIClient.getApiNoToken().sign_up_car(signup_car).enqueue(new Callback<MessageResponse>() {
            @Override
            public void onResponse(Call<MessageResponse> call, Response<MessageResponse> response) {
                if (dialog != null)
                    dialog.dismiss();

                if (!gson.toJson(response.body()).equalsIgnoreCase("null")) {
                    // Only status "1" closes the screen; any other status leaves it open without a
                    // message, while a null body shows the warning below.
                    if (response.body().getStatus().equalsIgnoreCase("1")) {
                        finish();
                    }
                } else {
                    costum_dialog.warningDialog("", "Something went wrong");
                }
            }

            @Override
            public void onFailure(Call<MessageResponse> call, Throwable t) {
                costum_dialog.errorDialog("","An error ocurred");
                if (dialog != null)
                    dialog.dismiss();
            }
        });
    }

    /**
     * Same shape as sign_up but targets an existing vehicle: it adds the vehicle ID and RFID tag
     * from the intent and sends no plate number.
     */
    private void assign_service() {
        Model_Send_Assign_Service assign_service = new Model_Send_Assign_Service();
        Model_Send_Assign_Service_Data assign_service_data = new Model_Send_Assign_Service_Data();

        assign_service_data.setCompanyID(saveData.getPermanentCompanyID());
        assign_service_data.setCustomerID(saveData.getPermanentCustomerID());
        assign_service_data.setMake(str_spinner_brand);
        assign_service_data.setModel(str_spinner_model);
        assign_service_data.setVehicleYear(str_spinner_year);
        assign_service_data.setServiceID(vehicle_service_id);
        assign_service_data.setPrice(vehicle_service_price);
        assign_service_data.setServiceType(serviceType);
        assign_service_data.setUnlmitedDuration(vehicle_unlimited_month_duration);
        assign_service_data.setRFIDTag(vehicle_rfid_tag);
        assign_service_data.setVehicleID(vehicle_vehicle_id);

        assign_service.setServerID(saveData.getPermanentServerID());
        assign_service.setKey(Links.Secretkey);
        assign_service.setVehicleInfo(assign_service_data);

        APIClient.getApiNoToken().asignService(assign_service).enqueue(new Callback<MessageResponse>() {
            @Override
            public void onResponse(Call<MessageResponse> call, Response<MessageResponse> response) {
                if (dialog != null)
                    dialog.dismiss();

                if (!gson.toJson(response.body()).equalsIgnoreCase("null")) {
                    // The server message is shown as a toast for both outcomes, and only status
                    // "1" finishes the activity.
                    if (response.body().getStatus().equalsIgnoreCase("1")) {
                        Toast.makeText(ActivitySignUpUnlimited.this,
                                response.body().getMessage(), Toast.LENGTH_SHORT).show();
                        finish();
                    } else {
                        Toast.makeText(ActivitySignUpUnlimited.this,
                                response.body().getMessage(), Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Toast.makeText(ActivitySignUpUnlimited.this,
                            "Something went wrong", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<MessageResponse> call, Throwable t) {
                Toast.makeText(ActivitySignUpUnlimited.this,
                        "An error ocurred", Toast.LENGTH_SHORT).show();
                if (dialog != null)
                    dialog.dismiss();
            }
        });
    }

    /**
     * Requests makes for the given year, fills the brand spinner and only then attaches its
     * listener, so a make is chosen only from the fresh list.
     */
    private void get_Brands_By_Year(String year) {

        Model_Send_Year_Server_Key get_brand = new Model_Send_Year_Server_Key();
        get_brand.setYear(year);
        get_brand.setServerID(saveData.getPermanentServerID());
        get_brand.setKey(Links.Secretkey);

        APIClient.getApiNoToken().get_Cars_Brand_By_Year(get_brand).enqueue(new Callback<Model_Get_Car_Year>() {
            @Override
            public void onResponse(Call<Model_Get_Car_Year> call, Response<Model_Get_Car_Year> response) {
                if (dialog != null)
                    dialog.dismiss();

                System.out.println("StateList:" + gson.toJson(response.body()));

                if (!gson.toJson(response.body()).equalsIgnoreCase("null")) {

                    info_brand = response.body().getData();
                    populateSpinner_Brand();

                    // Each response attaches a new listener that replaces the one from the
                    // previous year.
                    spinner_brand.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                        @Override
                        public void onItemSelected(AdapterView<?> parent, View view,
                                                   int position, long id) {
                            // Selections that arrive without a row view are ignored; otherwise the
                            // make key, not its display value, is stored and used to load models.
                            if (view != null) {
                                str_spinner_brand = info_brand.get(position).getKey();
                                loading("Loading details");
                                get_model_by_brand(str_spinner_brand);
                            }
                        }

                        @Override
                        public void onNothingSelected(AdapterView<?> arg0) {
                        }
                    });

                }

            }

            @Override
            public void onFailure(Call<Model_Get_Car_Year> call, Throwable t) {
                Toast.makeText(ActivitySignUpUnlimited.this, "An error ocurred", Toast.LENGTH_SHORT).show();
                if (dialog != null)
                    dialog.dismiss();
            }
        });
    }

    /**
     * Requests models for a make key, rebuilds the model spinner and attaches a listener that
     * records the selected model key.
     */
    public void get_model_by_brand(String brand) {

        Model_Send_Car_Model get_car_model = new Model_Send_Car_Model();
        get_car_model.setServerID(saveData.getPermanentServerID());
        get_car_model.setVehicleMake(brand);
        get_car_model.setKey(Links.Secretkey);

        APIClient.getApiNoToken().get_Cars_Model_By_Brand(get_car_model).enqueue(new Callback<Model_Get_Car_Year>() {
            @Override
            public void onResponse(Call<Model_Get_Car_Year> call, Response<Model_Get_Car_Year> response) {
                if (dialog != null)
                    dialog.dismiss();

                System.out.println("pergjigaedit2 : " + gson.toJson(response.body()));

                if (!gson.toJson(response.body()).equalsIgnoreCase("null")) {

                    info_model = response.body().getData();
                    populateSpinner_Model();
                    spinner_model.setSelection(index_model);
                    spinner_model.setSelection(index_model);

                    System.out.println("message : " + response.body().getMessage());

                    spinner_model.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                        @Override
                        public void onItemSelected(AdapterView<?> parent, View view,
                                                   int position, long id) {
                            // A model key is stored only when a make key is set and a row view is
                            // present; otherwise the position is just logged.
                            if (!str_spinner_brand.equalsIgnoreCase("")) {
                                if (view != null) {
                                    str_spinner_model = info_model.get(position).getKey();
                                }
                            } else {
                                System.out.println("poss : " + position);
                            }
                        }

                        @Override
                        public void onNothingSelected(AdapterView<?> arg0) {
                        }
                    });

                    if (gson.toJson(response.body().getMessage()).equalsIgnoreCase("Success")) {
                        System.out.println("AllLectures2:" + gson.toJson(response.body()));

                    }

                } else {
                    // Reached when the body is null, covering unsuccessful HTTP responses.
                    Toast.makeText(getApplicationContext(), "Something is wrong", Toast.LENGTH_LONG).show();
                }

            }

            @Override
            public void onFailure(Call<Model_Get_Car_Year> call, Throwable t) {
                if (dialog != null)
                    dialog.dismiss();

            }
        });
    }

    /**
     * Loads services for the current serviceType through Repository, replaces infoServices and
     * rebuilds the spinner; the error path dismisses the dialog and shows a popup.
     */
    public void getServices(){
        Repository.getInstance(ActivitySignUpUnlimited.this).getUnlimitedServices(serviceType, infoServices -> {
            if (dialog != null)
                dialog.dismiss();

            // The lambda parameter shadows the field, so the explicit this is what stores the new
            // list.
            this.infoServices = infoServices;
            populateSpinnerServices();

            spinnerService.setSelection(index_service);
            spinnerService.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View view,
                                           int position, long id) {
                    if (!serviceType.equalsIgnoreCase("")) {
                        if (view != null) {
                            // The listener reads the list captured with it, which is the same list
                            // just stored in the field.
                            vehicle_service_id = infoServices.get(position).getServiceID();
                            vehicle_unlimited_month_duration = infoServices.get(position).getUnlmitedDuration();
                            vehicle_service_price = infoServices.get(position).getPrice();

                            // The price is shown with a dollar prefix, so a price of "25" appears
                            // as "$ 25".
                            edt_price.setText("$ "+vehicle_service_price);
                        }
                    } else {
                        System.out.println("poss : " + position);
                    }
                }

                @Override
                public void onNothingSelected(AdapterView<?> arg0) {
                }
            });
        }, throwable -> {
            if (dialog != null)
                dialog.dismiss();

            showPopupMessage(getString(R.string.error_failed_get_unlimited));
        });
    }

    /**
     * Shows an indeterminate progress dialog with the given title and stores it in dialog so
     * callbacks can dismiss it.
     */
    public void loading(String title) {
        dialog = new MaterialDialog.Builder(this)
                .title(title)
                .content("Please wait...")
                .progress(true, 0)
                .show();
    }

    /**
     * Builds labels from display values and preselects the last row whose key equals
     * vehicle_vehicle_id; with keys A, B, C and an ID of B, index_brand becomes 1, and with no
     * match it keeps its previous value.
     */
    private void populateSpinner_Brand() {

        List<String> labels_brand = new ArrayList<String>();
        for (int i = 0; i < info_brand.size(); i++) {
            labels_brand.add(info_brand.get(i).getValue());

            if (info_brand.get(i).getKey().equalsIgnoreCase(vehicle_vehicle_id)) {
                index_brand = i;
            }
        }

        ArrayAdapter<String> spinnerAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, labels_brand);
        spinnerAdapter
                .setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinner_brand.setAdapter(spinnerAdapter);
        spinner_brand.setSelection(index_brand);
    }

    /**
     * Builds labels from display values and preselects the last row whose key equals the city ID
     * held by SaveData, keeping the previous index_model when none matches.
     */
    private void populateSpinner_Model() {

        List<String> labels_model = new ArrayList<>();
        for (int i = 0; i < info_model.size(); i++) {
            labels_model.add(info_model.get(i).getValue());

            if (info_model.get(i).getKey().equalsIgnoreCase(saveData.getCityID())) {
                index_model = i;
            }
        }

        ArrayAdapter<String> spinnerAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, labels_model);
        spinnerAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinner_model.setAdapter(spinnerAdapter);
        spinner_model.setSelection(index_model);
        spinner_model.setSelection(index_model);
    }

    /**
     * Labels are service names; a position in this spinner indexes infoServices directly, which
     * the selection listener relies on.
     */
    private void populateSpinnerServices() {

        List<String> labels = new ArrayList<>();
        for (int i = 0; i < infoServices.size(); i++) {
            labels.add(infoServices.get(i).getServiceName());
        }

        ArrayAdapter<String> spinnerAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, labels);
        spinnerAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinnerService.setAdapter(spinnerAdapter);
        // The service spinner always reopens at index_service, so each type switch resets the
        // choice shown.
        spinnerService.setSelection(index_service);
        spinnerService.setSelection(index_service);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // The custom action bar's back arrow closes the screen.
            case android.R.id.home:
                finish();
                return true;

            default:
                return super.onOptionsItemSelected(item);
        }
    }

    /**
     * Dismisses any open progress dialog and clears the field, so callbacks that arrive afterwards
     * find dialog null and skip the dismissal.
     */
    @Override
    public void onPause(){
        super.onPause();
        if(dialog != null && dialog.isShowing())
            dialog.dismiss();

        dialog = null;
    }
}
