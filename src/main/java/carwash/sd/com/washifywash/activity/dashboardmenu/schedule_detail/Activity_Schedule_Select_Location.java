/*
 * Lets the user pick one of the company's locations before moving on to ActivityScheduleDetail.
 * init_widget reads the car_info bundle and vehicle_customer_id from the launching intent, then
 * starts get_locations. get_locations shows a progress dialog, fetches locations with the IDs
 * saved in SaveData, and fills the spinner. The spinner holds a "Choose Location" placeholder at
 * position 0, followed by the location names in info_model order. The button therefore maps
 * position p to info_model entry p-1 and forwards that location's ID together with the unchanged
 * car_info bundle. Pressing the button while the placeholder is selected only shows a toast.
 */
package carwash.sd.com.washifywash.activity.dashboardmenu.schedule_detail;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.recyclerview.widget.RecyclerView;

import carwash.sd.com.washifywash.R;
import carwash.sd.com.washifywash.activity.ParentWashifyActivity;
import carwash.sd.com.washifywash.activity.menu.MainMenu;
import carwash.sd.com.washifywash.adapter.AdapterVehicles;
import carwash.sd.com.washifywash.model.Model_CompanyLocations;
import carwash.sd.com.washifywash.model.Model_CompanyLocations_Data;
import carwash.sd.com.washifywash.model.SendBasicInformation;
import carwash.sd.com.washifywash.model.model_data.Vehicle;
import carwash.sd.com.washifywash.rest.API;
import carwash.sd.com.washifywash.rest.APIClient;
import carwash.sd.com.washifywash.utils.Links;
import carwash.sd.com.washifywash.utils.SaveData;

import com.github.rahatarmanahmed.cpv.CircularProgressView;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class Activity_Schedule_Select_Location extends ParentWashifyActivity {

    RecyclerView recyclerView;
    TextView InfoTxt;
    ImageView blank;
    Gson gson;
    SaveData saveData;
    ProgressDialog dialog;
    private AdapterVehicles adapter;
    List<Vehicle> list_cars;
    Button btn_sign_up;
    /**
     * Locations from the last successful reply, each stored at an index one below its spinner
     * position.
     */
    List<Model_CompanyLocations_Data> info_model;
    Spinner spinner_locations;
    String Rcv_CustomerId,str_spinner_location, location_id, str_spinner_locationname, str_spinner_locationid;
    /**
     * The spinner position selected after each refill; 0 is the placeholder.
     */
    int index_location = 0;
    Bundle car_info;
    Bundle extras;

    CircularProgressView progressView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_schedule_location);

        getSupportActionBar().setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
        getSupportActionBar().setCustomView(R.layout.title_manage_unlimited);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_stat_keyboard_arrow_left);


        init_widget();

        btn_sign_up.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Position 0 is not a location, so the user must choose another position to
                // continue. For example, with locations A and B, position 2 reads
                // info_model.get(1), which is B.
                if (spinner_locations.getSelectedItemPosition() != 0) {
                    Intent intent = new Intent(Activity_Schedule_Select_Location.this, ActivityScheduleDetail.class);

                    // position 0 is the "Choose Location" placeholder
                    intent.putExtra("location_id", info_model.get( spinner_locations.getSelectedItemPosition()-1).getLocationID());
                    // car_info is forwarded exactly as received and is null if the intent carried
                    // none.
                    intent.putExtra("car_info", car_info);
                    startActivity(intent);
                } else {
                    Toast.makeText(Activity_Schedule_Select_Location.this, "Please select one location", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    public void init_widget(){
        gson = new GsonBuilder().create();
        saveData = new SaveData(getApplicationContext());
        btn_sign_up = findViewById(R.id.btn_sign_up);
        spinner_locations = findViewById(R.id.spinner_locations);

        // Without extras, car_info and Rcv_CustomerId both stay null, and get_locations still
        // runs.
        extras = getIntent().getExtras();
        if (extras != null) {
            car_info = extras.getBundle("car_info");
            Rcv_CustomerId = extras.getString("vehicle_customer_id");
        }

        get_locations(Rcv_CustomerId);
    }

    /**
     * The request body is filled only from SaveData, including the saved customer ID.
     */
    public void get_locations(String customerId){

        API apinotoken = APIClient.getApiNoToken();
        SendBasicInformation send = new SendBasicInformation();

        send.setServerID(saveData.getPermanentServerID());
        send.setCustomerID(saveData.getPermanentCustomerID());
        send.setCompanyID(saveData.getPermanentCompanyID());
        send.setKey(Links.Secretkey);

        // The dialog must exist before the call is queued, because both callbacks dismiss it.
        loading();

        apinotoken.get_My_Locations(send).enqueue(new Callback<Model_CompanyLocations>() {
            @Override
            public void onResponse(Call<Model_CompanyLocations> call, Response<Model_CompanyLocations> response) {

                // Dismissed first, so the dialog closes on every reply whatever branch follows.
                dialog.dismiss();

                Log.d("Locationresponse:", ""+ gson.toJson(response.body()));

                // Gson writes a null body as "null", so this branch needs an actual body. A
                // missing body and a status of 0 both end in the same generic toast.
                if(!gson.toJson(response.body()).equalsIgnoreCase("null")) {

                    if (!gson.toJson(response.body().getStatus()).equalsIgnoreCase("0")) {

                        info_model = response.body().getData();
                        // The spinner is refilled only on a non-zero status; otherwise it keeps
                        // any items it had before.
                        populateSpinner_Model();

                        // Selection changes need no handling here, because the button reads the
                        // spinner position directly when pressed.
                        spinner_locations.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                            @Override
                            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {


                            }

                            @Override
                            public void onNothingSelected(AdapterView<?> adapterView) {

                            }
                        });

                    } else {

                        Toast.makeText(getApplicationContext(), "An error occurred", Toast.LENGTH_LONG).show();
                    }
                } else{
                    Toast.makeText(getApplicationContext(), "An error occurred", Toast.LENGTH_LONG).show();
                }
            }

            @Override
            public void onFailure(Call<Model_CompanyLocations> call, Throwable t) {
                // Network failures close the dialog and toast the same generic message as an error
                // reply.
                dialog.dismiss();
                Toast.makeText(getApplicationContext(), "An error occurred", Toast.LENGTH_LONG).show();
            }
        });

    }

    /**
     * Returns true for every item, and only the home arrow navigates, to MainMenu with CLEAR_TOP
     * and NEW_TASK.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if(item.getItemId() == android.R.id.home) {
            Intent back = new Intent(Activity_Schedule_Select_Location.this, MainMenu.class);
            back.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            back.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(back);
        }
        return true;
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    private void populateSpinner_Model() {
        // The labels list holds one more entry than info_model: three locations give four labels,
        // with "Choose Location" first.
        List<String> labels = new ArrayList<String>();;
        labels.add("Choose Location");
        for (int i = 0; i < info_model.size(); i++) {
            // Names are read through getLcoationName in list order, which keeps label i+1 matched
            // with info_model entry i.
            labels.add(info_model.get(i).getLcoationName());
        }

        ArrayAdapter<String> spinnerAdapter = new ArrayAdapter<String>(this,
                android.R.layout.simple_spinner_item, labels);

        spinnerAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

        spinner_locations.setAdapter(spinnerAdapter);
        // index_location is 0, so each refill resets the selection to the placeholder, and any
        // exception from setSelection is swallowed.
        try {
            spinner_locations.setSelection(index_location, true);
        } catch (Exception e) {

        }
    }

    /**
     * Each call makes a new ProgressDialog and overwrites the field, so only the newest dialog can
     * be dismissed through it.
     */
    public void loading(){
        dialog = new ProgressDialog(this, R.style.DialogThemeProgress);
        dialog.setTitle("Loading");
        dialog.setMessage("Please Wait!");
        dialog.show();
    }
}
