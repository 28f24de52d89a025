/*
 * Confirm step of booking an appointment. onCreate reads the chosen car type, price, duration,
 * location, vehicle, service IDs and time slot from the launching intent, and init_widget shows
 * them beside the profile name, email and phone held in SaveData. The confirm button calls
 * performConfirmAPI. It builds a SendConfirmAppointment request from those fields plus the typed
 * comment and the stored company, customer and server IDs. The request is posted through Retrofit
 * while a progress dialog is shown. Any status other than "0" opens the saved-appointment screen;
 * otherwise the server message or a generic error is toasted.
 */
package carwash.sd.com.washifywash.activity.dashboardmenu.schedule_detail;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;

import carwash.sd.com.washifywash.R;
import carwash.sd.com.washifywash.activity.ParentWashifyActivity;
import carwash.sd.com.washifywash.activity.thankyou.ActivitySavedAppointment;
import carwash.sd.com.washifywash.model.ConfirmAppointmentModelResponse;
import carwash.sd.com.washifywash.model.SendConfirmAppointment;
import carwash.sd.com.washifywash.model.SendConfirmAppointmentData;
import carwash.sd.com.washifywash.rest.APIClient;
import carwash.sd.com.washifywash.utils.Links;
import carwash.sd.com.washifywash.utils.SaveData;
import carwash.sd.com.washifywash.utils.Utility;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class Activity_Schedule_Appointments_Details extends ParentWashifyActivity {

    TextView price_txt, car_time, date_txt, time_txt, costumer_name_txt, phone_txt, email_txt, vehicle_txt;
    EditText comment_txt;
    Button confirm_appointment;
    Gson gson;
    SaveData saveData;
    ProgressDialog dialog;

    /**
     * These fields are filled only in onCreate, and performConfirmAPI sends them as they are.
     * car_info and services_id start as an empty Bundle and an empty list, and keep those values
     * when the intent has no extras.
     */
    CarType car_type;
    String price_total, total_time, location_id, start_time, end_time, time_display, date_display;
    ArrayList<String> services_id = new ArrayList<>();
    Bundle car_info = new Bundle();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_schedule_appointment_details);

        getSupportActionBar().setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
        getSupportActionBar().setCustomView(R.layout.title_appointment);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_stat_keyboard_arrow_left);

        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            // Car type, price, duration, location, vehicle and service IDs come from the nested
            // "extra_info" bundle. The start and end times and the display strings are read from
            // the top-level extras.
            Bundle bundle = extras.getBundle("extra_info");
            car_type = (CarType) bundle.getSerializable("car_type");
            price_total = Utility.parsePrice(bundle.getString("price_total"));
            total_time = bundle.getString("total_time");
            location_id = bundle.getString("location_id");
            car_info = bundle.getBundle("car_info");
            services_id = bundle.getStringArrayList("services_id");
            start_time = extras.getString("start_time");
            end_time = extras.getString("end_time");
            time_display = extras.getString("time_display");
            date_display = extras.getString("date_display");
        }

        init_widget();
    }

    public void init_widget() {
        gson = new GsonBuilder().create();
        saveData = new SaveData(getApplicationContext());

        car_time = findViewById(R.id.car_time_txt);
        price_txt = findViewById(R.id.title_price);
        date_txt = findViewById(R.id.date_txt);
        time_txt = findViewById(R.id.time_txt);
        costumer_name_txt = findViewById(R.id.costumer_name_txt);
        vehicle_txt = findViewById(R.id.vehicle_name_txt);
        email_txt = findViewById(R.id.email_txt);
        phone_txt = findViewById(R.id.phone_txt);
        comment_txt = findViewById(R.id.comment_txt);
        confirm_appointment = findViewById(R.id.confirm_appointment);

        // Uses car_type's toString() followed by the duration in minutes; for example, total_time
        // "30" ends the text with " / 30 min".
        car_time.setText(car_type + " / " + total_time + " min");
        price_txt.setText("$" + price_total);
        date_txt.setText(date_display);
        time_txt.setText(time_display);
        // Slashes in the vehicle description become spaces and the ends are trimmed, so
        // "2019/Civic/" shows as "2019 Civic".
        vehicle_txt.setText(car_info.getString("vehicle_vehicle").replaceAll("/", " ").trim());
        costumer_name_txt.setText(saveData.get_Profile_FirstName() + " " + saveData.get_Profile_LastName());
        email_txt.setText(saveData.get_Profile_EmailID());
        phone_txt.setText(saveData.get_Profile_Phone());
        confirm_appointment.setOnClickListener(v -> performConfirmAPI());
    }

    private void performConfirmAPI() {
        SendConfirmAppointmentData detail = new SendConfirmAppointmentData();
        detail.setCarType(car_type.toString());
        detail.setComment(comment_txt.getText().toString());
        detail.setCompanyID(saveData.getPermanentCompanyID());
        detail.setCustomerID(saveData.getPermanentCustomerID());
        detail.setStartTime(start_time);
        detail.setEndTime(end_time);
        detail.setLocationID(location_id);
        detail.setPrice(price_total);
        // Service IDs are sent as one comma-separated string: ["3", "7"] becomes "3,7".
        detail.setSelectedServices(TextUtils.join(",", services_id));
        detail.setVehicleID(car_info.getString("vehicle_vehicle_id"));
        detail.setAppointMentDate(date_display);

        SendConfirmAppointment sendConfirmAppointment = new SendConfirmAppointment();
        sendConfirmAppointment.setAppointmentDetail(detail);
        sendConfirmAppointment.setKey(Links.Secretkey);
        sendConfirmAppointment.setServerID(saveData.getPermanentServerID());

        // loading() must run before enqueue, because both callbacks dismiss the dialog it stores
        // in the dialog field.
        loading();
        APIClient.getApiNoToken().confirmAppointment(sendConfirmAppointment).enqueue(new Callback<ConfirmAppointmentModelResponse>() {
            @Override
            public void onResponse(Call<ConfirmAppointmentModelResponse> call, Response<ConfirmAppointmentModelResponse> response) {
                dialog.dismiss();
                // Gson writes a null body as the text "null", so this branch catches an empty or
                // unparsable response.
                if (!gson.toJson(response.body()).equalsIgnoreCase("null")) {
                    if (!response.body().getStatus().equalsIgnoreCase("0")) {
                        Intent intent = new Intent(Activity_Schedule_Appointments_Details.this, ActivitySavedAppointment.class);
                        // FLAG_ACTIVITY_CLEAR_TOP removes any activities above an existing
                        // ActivitySavedAppointment instance in the task, so that instance is
                        // brought forward.
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        startActivity(intent);
                    } else {
                        Toast.makeText(getApplicationContext(), response.body().getMessage(), Toast.LENGTH_LONG).show();
                    }
                } else {
                    Toast.makeText(getApplicationContext(), "An error occurred", Toast.LENGTH_LONG).show();
                }
            }

            @Override
            public void onFailure(Call<ConfirmAppointmentModelResponse> call, Throwable t) {
                dialog.dismiss();
                Toast.makeText(getApplicationContext(), "An error occurred", Toast.LENGTH_LONG).show();
            }
        });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Finishes only for the home arrow, but returns true for every item, so no menu item ever
        // reaches the parent class.
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return true;
    }

    public void loading() {
        // A new ProgressDialog is created on each call and replaces the field that the response
        // callbacks dismiss.
        dialog = new ProgressDialog(this, R.style.DialogThemeProgress);
        dialog.setTitle("Loading");
        dialog.setMessage("Please Wait!");
        dialog.show();
    }
}
