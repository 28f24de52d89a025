/*
 * Vehicle form with cascading year, brand and model spinners plus a plate field. Picking a year
 * fetches that year's brands and resets the brand and model choices, and picking a brand fetches
 * its models. The three str_spinner_ fields hold the current choices. The save and sign-up buttons
 * both read these fields, so they send whatever has been chosen so far. A successful save opens
 * the screen from thankYouIntent, which subclasses override, with the plate number added.
 */
package carwash.sd.com.washifywash.activity.dashboardmenu;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.Spinner;

import androidx.appcompat.app.ActionBar;

import carwash.sd.com.washifywash.R;
import carwash.sd.com.washifywash.activity.ParentWashifyActivity;
import carwash.sd.com.washifywash.activity.thankyou.Activity_SaveVehicle_ThankYou;
import carwash.sd.com.washifywash.model.MessageResponse;
import carwash.sd.com.washifywash.model.Model_Get_Car_Year;
import carwash.sd.com.washifywash.model.Model_Get_Car_Year_Data;
import carwash.sd.com.washifywash.model.Model_Send_Car_Model;
import carwash.sd.com.washifywash.model.Model_Send_Year_Server_Key;
import carwash.sd.com.washifywash.model.VehicleData;
import carwash.sd.com.washifywash.model.VehicleInfoRequest;
import carwash.sd.com.washifywash.rest.APIClient;
import carwash.sd.com.washifywash.utils.Links;
import carwash.sd.com.washifywash.utils.SaveData;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ManageUnlimitedActivity extends ParentWashifyActivity {

    Spinner spinner_year, spinner_brand, spinner_model;
    EditText edt_plate_number;
    /**
     * Server lists behind the brand and model spinners; the selected position indexes into them to
     * find the key that is sent.
     */
    List<Model_Get_Car_Year_Data> info_brand, info_model;
    /**
     * Start empty and are reset to empty whenever a newer year or brand replaces the lists, so a
     * stale brand or model is not sent.
     */
    String str_spinner_year = "", str_spinner_brand = "", str_spinner_model = "";
    SaveData saveData;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_manage_unlimited);
        getSupportActionBar().setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
        getSupportActionBar().setCustomView(R.layout.title_vehicle_info);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_stat_keyboard_arrow_left);
        saveData = new SaveData(getApplicationContext());

        spinner_year = findViewById(R.id.car_year_spinner);
        spinner_brand = findViewById(R.id.car_brand_spinner);
        spinner_model = findViewById(R.id.car_model_spinner);
        edt_plate_number = findViewById(R.id.license_number_edit_text);

        List<String> years = new ArrayList<>();
        // Years run from next year down to 1904, newest first, so the first entry, selected by
        // default, is next year.
        for (int i = Calendar.getInstance().get(Calendar.YEAR) + 1; i >= 1904; i--) {
            years.add(Integer.toString(i));
        }
        spinner_year.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_spinner_item, years));
        // Each year selection starts a brand request; the brand spinner's own selection then loads
        // models.
        spinner_year.setOnItemSelectedListener(onSelected(position -> {
            str_spinner_year = years.get(position);
            get_Brands_By_Year(str_spinner_year);
        }));
        spinner_brand.setOnItemSelectedListener(onSelected(position -> {
            // The key, not the displayed value, is stored and later sent as the make.
            str_spinner_brand = info_brand.get(position).getKey();
            get_model_by_brand(str_spinner_brand);
        }));
        // Choosing a model only records its key; no request follows.
        spinner_model.setOnItemSelectedListener(onSelected(position -> str_spinner_model = info_model.get(position).getKey()));

        findViewById(R.id.save_car_btn).setOnClickListener(v -> save_car());
        findViewById(R.id.sign_up_unlimited_btn).setOnClickListener(v -> {
            // Passes the current choices and plate to the custom sign-up screen; the image URL and
            // RFID tag are sent empty.
            Intent intent = new Intent(this, Activity_SIgnUp_Unlimited_Custom.class);
            intent.putExtra("car_url_image", "");
            intent.putExtra("car_plate", edt_plate_number.getText().toString());
            intent.putExtra("car_make", str_spinner_brand);
            intent.putExtra("car_model", str_spinner_model);
            intent.putExtra("car_year", str_spinner_year);
            intent.putExtra("car_rfid_tag", "");
            startActivity(intent);
        });
    }

    /**
     * Overridden by ActivityManageUnlimited and Activity_Manage_Unlimited_Schedule to pick their
     * own thank-you screens.
     */
    protected Intent thankYouIntent() {
        return new Intent(this, Activity_SaveVehicle_ThankYou.class);
    }

    private void get_Brands_By_Year(String year) {
        Model_Send_Year_Server_Key get_brand = new Model_Send_Year_Server_Key();
        get_brand.setYear(year);
        get_brand.setServerID(saveData.getPermanentServerID());
        get_brand.setKey(Links.Secretkey);

        showProgress(true);
        APIClient.getApiNoToken().get_Cars_Brand_By_Year(get_brand).enqueue(new Callback<Model_Get_Car_Year>() {
            @Override
            public void onResponse(Call<Model_Get_Car_Year> call, Response<Model_Get_Car_Year> response) {
                showProgress(false);
                str_spinner_brand = "";
                str_spinner_model = "";
                // A missing body leaves info_brand null, which populateSpinner turns into an empty
                // spinner.
                info_brand = response.body() != null ? response.body().getData() : null;
                // The old models belong to the previous brand, so they are cleared until a new
                // brand is picked.
                info_model = null;
                populateSpinner(spinner_brand, info_brand);
                populateSpinner(spinner_model, info_model);
            }

            @Override
            public void onFailure(Call<Model_Get_Car_Year> call, Throwable t) {
                showProgress(false);
                showPopupMessage("An error ocurred");
            }
        });
    }

    private void get_model_by_brand(String brand) {
        Model_Send_Car_Model get_car_model = new Model_Send_Car_Model();
        get_car_model.setServerID(saveData.getPermanentServerID());
        get_car_model.setVehicleMake(brand);
        get_car_model.setKey(Links.Secretkey);

        showProgress(true);
        APIClient.getApiNoToken().get_Cars_Model_By_Brand(get_car_model).enqueue(new Callback<Model_Get_Car_Year>() {
            @Override
            public void onResponse(Call<Model_Get_Car_Year> call, Response<Model_Get_Car_Year> response) {
                showProgress(false);
                // Only the model is reset here; the chosen year and brand stay.
                str_spinner_model = "";
                info_model = response.body() != null ? response.body().getData() : null;
                populateSpinner(spinner_model, info_model);
            }

            @Override
            public void onFailure(Call<Model_Get_Car_Year> call, Throwable t) {
                showProgress(false);
                showPopupMessage("An error ocurred");
            }
        });
    }

    /**
     * Builds the save request from the selected keys and year plus the typed plate; fields not yet
     * picked go as empty strings.
     */
    private void save_car() {
        VehicleData vehicleData = new VehicleData();
        vehicleData.setCompanyID(saveData.getPermanentCompanyID());
        vehicleData.setCustomerID(saveData.getPermanentCustomerID());
        vehicleData.setMake(str_spinner_brand);
        vehicleData.setModel(str_spinner_model);
        vehicleData.setVehicleYear(str_spinner_year);
        vehicleData.setPlateNumber(edt_plate_number.getText().toString());

        VehicleInfoRequest request = new VehicleInfoRequest();
        request.setVehicleInformation(vehicleData);
        request.setServerID(saveData.getPermanentServerID());
        request.setKey(Links.Secretkey);

        showProgress(true);
        APIClient.getApiNoToken().save_car(request).enqueue(new Callback<MessageResponse>() {
            @Override
            public void onResponse(Call<MessageResponse> call, Response<MessageResponse> response) {
                showProgress(false);
                // Only status "1", in any case, is success; the plate is then added to the intent
                // from thankYouIntent and this screen finishes.
                if (response.body() != null && response.body().getStatus().equalsIgnoreCase("1")) {
                    Intent intent = thankYouIntent();
                    intent.putExtra("platenumber", edt_plate_number.getText().toString());
                    startActivity(intent);
                    finish();
                } else {
                    // A missing body shows the fallback text instead of a server message.
                    showPopupMessage(response.body() != null ? response.body().getMessage() : "Something went wrong");
                }
            }

            @Override
            public void onFailure(Call<MessageResponse> call, Throwable t) {
                showProgress(false);
                showPopupMessage("An error ocurred");
            }
        });
    }

    /**
     * Shows each item's display value; a null list yields an empty spinner with nothing selected.
     */
    private void populateSpinner(Spinner spinner, List<Model_Get_Car_Year_Data> items) {
        List<String> labels = new ArrayList<>();
        if (items != null) {
            for (Model_Get_Car_Year_Data item : items) {
                labels.add(item.getValue());
            }
        }
        ArrayAdapter<String> spinnerAdapter = new ArrayAdapter<>(this, android.R.layout.simple_spinner_item, labels);
        spinnerAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinner.setAdapter(spinnerAdapter);
    }

    /**
     * Wraps a position-only callback as an OnItemSelectedListener; clearing the selection does
     * nothing.
     */
    private AdapterView.OnItemSelectedListener onSelected(OnPositionSelected listener) {
        return new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                listener.onSelected(position);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        };
    }

    private interface OnPositionSelected {
        void onSelected(int position);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Up finishes the form without saving.
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
