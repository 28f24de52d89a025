/*
 * Opens the schedule time screen for a vehicle and loads the company's locations for it.
 * init_widget binds the date, change and no-data views and the location spinner, reads car_info
 * and vehicle_customer_id from the intent, then calls get_locations. That request sends the IDs
 * saved in SaveData. A reply with a body stores its data in info_model and attaches a selection
 * listener to the spinner, while a missing body shows the no-data icon and label through
 * no_data_info. A failed call leaves the screen unchanged.
 */
package carwash.sd.com.washifywash.activity.dashboardmenu.schedule_detail;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.recyclerview.widget.RecyclerView;

import carwash.sd.com.washifywash.R;
import carwash.sd.com.washifywash.activity.ParentWashifyActivity;
import carwash.sd.com.washifywash.activity.menu.MainMenu;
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

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class Activity_Schedule_Time extends ParentWashifyActivity {

    RecyclerView recyclerView;
    TextView LabelNoData, txt_date, txt_change;
    ImageView blank, IconNoData;
    Gson gson;
    SaveData saveData;
    List<Vehicle> list_cars;
    Button btn_sign_up;
    /**
     * Locations from the last reply that had a body; null until one arrives.
     */
    List<Model_CompanyLocations_Data> info_model;
    Spinner spinner_locations;
    String Rcv_CustomerId, str_spinner_location, location_id, str_spinner_locationname, str_spinner_locationid;
    int index_location = 0;
    Bundle car_info;
    Bundle extras;

    CircularProgressView progressView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_schedule_time);

        getSupportActionBar().setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
        getSupportActionBar().setCustomView(R.layout.title_schedule_time);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_stat_keyboard_arrow_left);


        init_widget();
    }

    public void init_widget(){
        gson = new GsonBuilder().create();
        saveData = new SaveData(getApplicationContext());
        txt_date = findViewById(R.id.title_date);
        txt_change = findViewById(R.id.title_change);
        IconNoData = findViewById(R.id.icon_no_data);
        LabelNoData = findViewById(R.id.txt_no_data);
        spinner_locations = findViewById(R.id.spinner_locations);

        extras = getIntent().getExtras();
        // Without extras, car_info and Rcv_CustomerId stay null, and get_locations still runs.
        if (extras != null) {
            car_info = extras.getBundle("car_info");
            Rcv_CustomerId = extras.getString("vehicle_customer_id");
        }

        get_locations(Rcv_CustomerId);
    }

    // true hides the no-data indicator, false shows it
    public void no_data_info(boolean hide){
        if(hide){
            IconNoData.setVisibility(View.GONE);
            LabelNoData.setVisibility(View.GONE);
        }
        else
        {
            IconNoData.setVisibility(View.VISIBLE);
            LabelNoData.setVisibility(View.VISIBLE);
        }
    }

    public void get_locations(String customerId){

        API apinotoken = APIClient.getApiNoToken();
        SendBasicInformation send = new SendBasicInformation();

        // Fills the request from SaveData only, including the saved customer ID and
        // Links.Secretkey.
        send.setCompanyID(saveData.getPermanentCompanyID());
        send.setServerID(saveData.getPermanentServerID());
        send.setCustomerID(saveData.getPermanentCustomerID());
        send.setKey(Links.Secretkey);

        apinotoken.get_My_Locations(send).enqueue(new Callback<Model_CompanyLocations>() {
            @Override
            public void onResponse(Call<Model_CompanyLocations> call, Response<Model_CompanyLocations> response) {
                // The ternary keeps this print from calling getData on a null body, and Gson
                // prints a null value as "null".
                System.out.println("ScheduleTime: "+gson.toJson(response.body() == null ? null : response.body().getData()));

                // Gson writes a null body as "null", so this branch means a body arrived; any body
                // is accepted whatever its status.
                if(!gson.toJson(response.body()).equalsIgnoreCase("null")) {

                    gson.toJson(response.body().getStatus());

                    // An empty list here does not show the no-data indicator; only a missing body
                    // does.
                    info_model = response.body().getData();
                    // Both listener methods are empty, so choosing a location does nothing on this
                    // screen.
                    spinner_locations.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                        @Override
                        public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {


                        }

                        @Override
                        public void onNothingSelected(AdapterView<?> adapterView) {

                        }
                    });

                } else{
                    // Only a missing body shows the indicator, and network failures reach
                    // onFailure, which does nothing.
                    no_data_info(false);
                }
            }

            @Override
            public void onFailure(Call<Model_CompanyLocations> call, Throwable t) {

            }
        });

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // NEW_TASK is set because the intent starts from the application context rather than from
        // this activity. The method returns true for every item.
        if(item.getItemId() == android.R.id.home) {
            Intent back = new Intent(getApplicationContext(), MainMenu.class);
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
}
