/*
 * Shows a summary of an appointment being rescheduled and sends the edited appointment to the
 * server when the user confirms. onCreate reads every value from the "extra_info" bundle in the
 * intent extras. init_widget then fills the views from those fields and from the profile stored in
 * SaveData, and wires the confirm button. performConfirmAPI copies the same fields, plus the
 * comment as currently edited, into a store-edit request. It shows the progress dialog and
 * enqueues the call. A status other than "0" opens ActivitySavedAppointmentEdit, while "0" shows
 * the server's message in a toast.
 */
package carwash.sd.com.washifywash.activity.dashboardmenu.schedule_edit;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import carwash.sd.com.washifywash.R;
import carwash.sd.com.washifywash.activity.thankyou.ActivitySavedAppointmentEdit;
import carwash.sd.com.washifywash.model.ConfirmAppointmentModelResponse;
import carwash.sd.com.washifywash.model.ModelSendStoreEditAppointment;
import carwash.sd.com.washifywash.model.ModelSendStoreEditAppointmentDetail;
import carwash.sd.com.washifywash.rest.APIClient;
import carwash.sd.com.washifywash.utils.Links;
import carwash.sd.com.washifywash.utils.SaveData;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ActivityScheduleAppointmentsDetailsEdit extends AppCompatActivity {

    TextView price_txt, car_time, date_txt, time_txt, costumer_name_txt, phone_txt, email_txt, vehicle_txt;
    EditText comment_txt;
    RecyclerView recyclerView;
    Button confirm_appointment;
    Gson gson;
    SaveData saveData;
    ProgressDialog dialog;

    /**
     * time_display and time_start_end are both read from the "time_display" key, and date_display
     * and date both from "date_display"; only time_start_end and date are shown and sent.
     */
    String time_display, date_display, services_id = "", car_type, total_time, price_total, time_start_end, date;
    Bundle extras, bundle;
    String location_id, vehicle_id, vehicleName, oldAppointmentId;
    String start_time, end_time;
    String Comment = "";
    String invoiceId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_schedule_appointment_details);

        getSupportActionBar().setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
        getSupportActionBar().setCustomView(R.layout.title_appointment);

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_stat_keyboard_arrow_left);

        // The intent must carry an "extra_info" bundle, because init_widget and performConfirmAPI
        // use these fields without further checks, for example vehicleName.replaceAll.
        extras = getIntent().getExtras();
        if (extras != null) {
            bundle = extras.getBundle("extra_info");
            start_time = bundle.getString("start_time");
            end_time = bundle.getString("end_time");
            time_display = bundle.getString("time_display");
            date_display = bundle.getString("date_display");
            services_id = bundle.getString("SelectedServices");
            car_type = bundle.getString("CarType");
            total_time = bundle.getString("total_time");
            price_total = bundle.getString("Price");
            time_start_end = bundle.getString("time_display");
            date = bundle.getString("date_display");
            location_id = bundle.getString("LocationID");
            invoiceId = bundle.getString("InvoiceId");
            oldAppointmentId = bundle.getString("AppointmentId");
            vehicle_id = bundle.getString("VehicleID");
            vehicleName = bundle.getString("VehicleName");
            Comment = bundle.getString("comment");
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

        // Joins the two values with a slash, so car_type "Sedan" and total_time "30" display as
        // "Sedan / 30".
        car_time.setText(car_type + " / " + total_time);
        price_txt.setText("$" + price_total);
        date_txt.setText(date);
        time_txt.setText(time_start_end);
        // Each slash becomes a space and the outer spaces are trimmed, so "Red/Sedan/" displays as
        // "Red Sedan".
        vehicle_txt.setText(vehicleName.replaceAll("/", " ").trim());
        costumer_name_txt.setText(saveData.get_Profile_FirstName() + " " + saveData.get_Profile_LastName());
        email_txt.setText(saveData.get_Profile_EmailID());
        phone_txt.setText(saveData.get_Profile_Phone());
        comment_txt.setText(Comment);
        confirm_appointment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                performConfirmAPI();
            }
        });

    }

    private void performConfirmAPI() {
        ModelSendStoreEditAppointment sendStoreEditAppointment = new ModelSendStoreEditAppointment();
        ModelSendStoreEditAppointmentDetail sendStoreEditAppointmentDetail = new ModelSendStoreEditAppointmentDetail();
        sendStoreEditAppointmentDetail.setCarType(car_type);
        // The comment is read from the field at click time, so edits the user made to the
        // prefilled comment are what gets sent.
        sendStoreEditAppointmentDetail.setComment(comment_txt.getText().toString());
        sendStoreEditAppointmentDetail.setCompanyID(saveData.getPermanentCompanyID());
        sendStoreEditAppointmentDetail.setCustomerID(saveData.getPermanentCustomerID());
        sendStoreEditAppointmentDetail.setEndTime(end_time);
        sendStoreEditAppointmentDetail.setLocationID(location_id);
        sendStoreEditAppointmentDetail.setPrice(price_total);
        sendStoreEditAppointmentDetail.setSelectedServices(services_id);

        sendStoreEditAppointmentDetail.setStartTime(start_time);
        sendStoreEditAppointmentDetail.setInvoiceID(invoiceId);
        // oldAppointmentId comes from the "AppointmentId" key, which the time screen fills with
        // the previous appointment ID of the fetched appointment.
        sendStoreEditAppointmentDetail.setPreviousAppointmentID(oldAppointmentId);
        sendStoreEditAppointmentDetail.setVehicleID(vehicle_id);
        sendStoreEditAppointmentDetail.setAppointMentDate(date);

        sendStoreEditAppointment.setAppointmentDetail(sendStoreEditAppointmentDetail);
        sendStoreEditAppointment.setKey(Links.Secretkey);
        sendStoreEditAppointment.setServerID(saveData.getPermanentServerID());

        // loading() must run before enqueue because it assigns the dialog field that both
        // callbacks dismiss.
        loading();
        APIClient.getApiNoToken().storeEdit(sendStoreEditAppointment).enqueue(new Callback<ConfirmAppointmentModelResponse>() {
            @Override
            public void onResponse(Call<ConfirmAppointmentModelResponse> call, Response<ConfirmAppointmentModelResponse> response) {
                dialog.dismiss();
                // Gson serialises a null body as the text "null", so this branch runs only when a
                // response body was parsed.
                if (!gson.toJson(response.body()).equalsIgnoreCase("null")) {
                    // Only the status string "0" is treated as a refusal; any other value, such as
                    // "1", counts as saved.
                    if (!response.body().getStatus().equalsIgnoreCase("0")) {
                        System.out.println("ConfirmApiResponse:" + gson.toJson(response.body()));
                        Intent intent = new Intent(ActivityScheduleAppointmentsDetailsEdit.this, ActivitySavedAppointmentEdit.class);
                        // With CLEAR_TOP, if a ActivitySavedAppointmentEdit instance is already in
                        // the task, the activities above it are finished instead of stacking a new
                        // copy.
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        startActivity(intent);

                    } else {
                        Toast.makeText(getApplicationContext(), response.body().getMessage(), Toast.LENGTH_LONG).show();
                    }
                } else {
                    // With no body, the dialog is already gone and the user stays on this screen
                    // with no message.
                    System.out.println("Errorrr");
                }
            }

            @Override
            public void onFailure(Call<ConfirmAppointmentModelResponse> call, Throwable t) {
                // On a network failure only the dialog is closed; the user can tap confirm again
                // to resend.
                dialog.dismiss();
            }
        });
    }


    /**
     * The up arrow closes this screen and returns to the time picker; every item, handled or not,
     * reports true.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                return true;
        }
        return true;
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Each call builds a new dialog and overwrites the field, so a callback dismisses the most
     * recent dialog shown.
     */
    public void loading() {
        dialog = new ProgressDialog(this, R.style.DialogThemeProgress);
        dialog.setTitle("Loading");
        dialog.setMessage("Please Wait!");
        dialog.show();
    }
}
