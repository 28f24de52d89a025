/*
 * Edit screen for one vehicle, filled from intent extras, with plan actions chosen by the
 * vehicle's status. Saving, deleting and renewing call the API with the stored company, customer
 * and server IDs. All three share onDone, which returns to ActivityMyCars on success and otherwise
 * shows a popup. Assigning a plan opens ActivitySignUpUnlimited and cancelling opens
 * CancelUnlimitedActivity, each with the vehicle ID. Every API call here shows the progress dialog
 * first, and onDone hides it.
 */
package carwash.sd.com.washifywash.activity.dashboardmenu;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;

import carwash.sd.com.washifywash.R;
import carwash.sd.com.washifywash.activity.ActivitySignUpUnlimited;
import carwash.sd.com.washifywash.activity.ParentWashifyActivity;
import carwash.sd.com.washifywash.model.CarIdRequest;
import carwash.sd.com.washifywash.model.MessageResponse;
import carwash.sd.com.washifywash.model.VehicleData;
import carwash.sd.com.washifywash.model.VehicleInfoRequest;
import carwash.sd.com.washifywash.rest.APIClient;
import carwash.sd.com.washifywash.utils.Links;
import carwash.sd.com.washifywash.utils.SaveData;

import java.util.Arrays;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class Activity_Manage_Unlimited_Edit extends ParentWashifyActivity {

    EditText edt_make, edt_model, edt_plate_number;
    /**
     * Copied from the launching intent's extras; the vehicle ID keys every request this screen
     * sends.
     */
    String vehicle_vehicle_id, vehicle_rfid_tag, vehicle_status;
    SaveData saveData;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_manage_unlimited_edit);
        getSupportActionBar().setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
        getSupportActionBar().setCustomView(R.layout.title_vehicle_info);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_stat_keyboard_arrow_left);
        saveData = new SaveData(getApplicationContext());

        Bundle extras = getIntent().getExtras();
        vehicle_vehicle_id = extras.getString("vehicle_vehicle_id");
        vehicle_rfid_tag = extras.getString("vehicle_rfid_tag");
        vehicle_status = extras.getString("vehicle_status");

        edt_make = findViewById(R.id.make_edit_text);
        edt_model = findViewById(R.id.model_edit_text);
        edt_plate_number = findViewById(R.id.license_number_edit_text);
        // Vehicle string is "make/model/plate"
        List<String> vehicleName = Arrays.asList(extras.getString("vehicle_vehicle").split("/", 3));
        edt_make.setText(vehicleName.get(0));
        edt_model.setText(vehicleName.size() > 1 ? vehicleName.get(1) : "");
        edt_plate_number.setText(vehicleName.size() > 2 ? vehicleName.get(2) : "");
        ((TextView) findViewById(R.id.txt_rfid)).setText(vehicle_rfid_tag);
        ((TextView) findViewById(R.id.txt_name)).setText(extras.getString("vehicle_service_name"));
        ((TextView) findViewById(R.id.txt_status)).setText(vehicle_status);
        ((TextView) findViewById(R.id.txt_next_payment)).setText(extras.getString("vehicle_next_payment_date"));

        // The status text decides the buttons: exactly "Not Unlimited", in any case, means no
        // plan, and any status containing "prepaid" is a prepaid plan.
        boolean hasPlan = !vehicle_status.equalsIgnoreCase("Not Unlimited");
        boolean prepaid = vehicle_status.toLowerCase().contains("prepaid");
        // Exactly one of the three plan buttons is visible: assign with no plan, renew for a
        // prepaid plan, and cancel for any other plan.
        findViewById(R.id.assign_plan_btn).setVisibility(hasPlan ? View.GONE : View.VISIBLE);
        findViewById(R.id.renew_plan_btn).setVisibility(hasPlan && prepaid ? View.VISIBLE : View.GONE);
        findViewById(R.id.cancel_plan_btn).setVisibility(hasPlan && !prepaid ? View.VISIBLE : View.GONE);

        findViewById(R.id.save_car_btn).setOnClickListener(v -> updateCar());
        findViewById(R.id.delete_vehicle_btn).setOnClickListener(v -> {
            showProgress(true);
            // Delete and renew send the same CarIdRequest and differ only in endpoint.
            APIClient.getApiNoToken().delete_vehicle(carIdRequest()).enqueue(onDone());
        });
        findViewById(R.id.renew_plan_btn).setOnClickListener(v -> {
            showProgress(true);
            APIClient.getApiNoToken().extend_renew_subscription_for_prepaid_vehicles(carIdRequest()).enqueue(onDone());
        });
        findViewById(R.id.assign_plan_btn).setOnClickListener(v -> {
            Intent intent = new Intent(this, ActivitySignUpUnlimited.class);
            intent.putExtra("from", "car_details");
            intent.putExtra("vehicle_vehicle_id", vehicle_vehicle_id);
            // A tag equal to the no_data text is passed as an empty string rather than as that
            // text.
            intent.putExtra("vehicle_rfid_tag", vehicle_rfid_tag.equals(getString(R.string.no_data)) ? "" : vehicle_rfid_tag);
            startActivity(intent);
        });
        findViewById(R.id.cancel_plan_btn).setOnClickListener(v -> {
            Intent intent = new Intent(this, CancelUnlimitedActivity.class);
            intent.putExtra("vehicle_vehicle_id", vehicle_vehicle_id);
            startActivity(intent);
        });
    }

    private void updateCar() {
        // Sends the typed make, model and plate for the existing vehicle ID; no year is set here.
        VehicleData vehicleData = new VehicleData();
        vehicleData.setVehicleID(vehicle_vehicle_id);
        vehicleData.setCompanyID(saveData.getPermanentCompanyID());
        vehicleData.setCustomerID(saveData.getPermanentCustomerID());
        vehicleData.setMake(edt_make.getText().toString());
        vehicleData.setModel(edt_model.getText().toString());
        vehicleData.setPlateNumber(edt_plate_number.getText().toString());

        VehicleInfoRequest request = new VehicleInfoRequest();
        request.setVehicleInformation(vehicleData);
        request.setServerID(saveData.getPermanentServerID());
        request.setKey(Links.Secretkey);

        showProgress(true);
        APIClient.getApiNoToken().updateCar(request).enqueue(onDone());
    }

    /**
     * Identifies the vehicle by the stored company, customer and server IDs, the vehicle ID and
     * the key from Links.
     */
    private CarIdRequest carIdRequest() {
        CarIdRequest request = new CarIdRequest();
        request.setCompanyID(saveData.getPermanentCompanyID());
        request.setCustomerID(saveData.getPermanentCustomerID());
        request.setVehicleid(vehicle_vehicle_id);
        request.setServerID(saveData.getPermanentServerID());
        request.setKey(Links.Secretkey);
        return request;
    }

    private Callback<MessageResponse> onDone() {
        return new Callback<MessageResponse>() {
            @Override
            public void onResponse(Call<MessageResponse> call, Response<MessageResponse> response) {
                // Hidden first so the dialog is gone on every outcome.
                showProgress(false);
                // Only status "1", in any case, counts as success; a missing body or any other
                // status shows the server message or a fallback popup.
                if (response.body() != null && response.body().getStatus().equalsIgnoreCase("1")) {
                    Toast.makeText(getApplicationContext(), response.body().getMessage(), Toast.LENGTH_SHORT).show();
                    Intent intent = new Intent(Activity_Manage_Unlimited_Edit.this, ActivityMyCars.class);
                    intent.putExtra("from", "editmanage");
                    // CLEAR_TOP with NEW_TASK brings back ActivityMyCars and removes activities
                    // stacked above an existing instance, and this screen finishes as well.
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent);
                    finish();
                } else {
                    showPopupMessage(response.body() != null ? response.body().getMessage() : "Something went wrong");
                }
            }

            @Override
            public void onFailure(Call<MessageResponse> call, Throwable t) {
                showProgress(false);
                // A network or parsing failure gives one generic popup, with no retry.
                showPopupMessage("An error ocurred");
            }
        };
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
