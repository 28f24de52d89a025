/*
 * Lets the user pick a new date and time slot for an existing appointment. onCreate reads the
 * location, vehicle name, appointment ID, comment and current date from the intent and shows that
 * date. It then calls getAppointmentDetail, which fetches the appointment and fills the shared
 * data_from_call bundle with its details before calling getDates with the appointment's time.
 * getDates posts the shown date and that time to the slot endpoint, drops slots that have already
 * passed when the date is today, and passes the list, data_from_call and appoint_date to
 * AdapterDatePickEdit. Picking another date in the dialog reruns getDates with the same time. The
 * dialog field is set by loading() and dismissed by whichever callback runs.
 */
package carwash.sd.com.washifywash.activity.dashboardmenu.schedule_edit;

import android.app.DatePickerDialog;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import carwash.sd.com.washifywash.R;
import carwash.sd.com.washifywash.activity.menu.MainMenu;
import carwash.sd.com.washifywash.adapter.AdapterDatePickEdit;
import carwash.sd.com.washifywash.model.ModelPickDate;
import carwash.sd.com.washifywash.model.ModelPickDateData;
import carwash.sd.com.washifywash.model.ModelResponseEditAppointment;
import carwash.sd.com.washifywash.model.ModelResponseEditAppointmentData;
import carwash.sd.com.washifywash.model.ModelSendEditAppoitment;
import carwash.sd.com.washifywash.model.ModelSendTimeSchedule;
import carwash.sd.com.washifywash.rest.APIClient;
import carwash.sd.com.washifywash.utils.Links;
import carwash.sd.com.washifywash.utils.SaveData;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.jakewharton.threetenabp.AndroidThreeTen;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.List;
import java.util.ListIterator;

import org.threeten.bp.LocalDate;
import org.threeten.bp.LocalTime;
import org.threeten.bp.format.DateTimeFormatter;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ActivityScheduleTimeEdit extends AppCompatActivity implements View.OnClickListener {
    Gson gson;
    ImageView IconNoData;
    TextView LabelNoData;
    String appoint_date = "";
    String location_id;
    private int mYear, mMonth, mDay, mHour, mMinute;
    /**
     * This pattern matches the text onDateSet writes: month index 0, day 5 becomes "1/5/" followed
     * by the year, with no zero padding.
     */
    private final String DATE_PATTERN = "M/d/yyyy";
    private SimpleDateFormat dateFormat = new SimpleDateFormat(DATE_PATTERN);

    TextView btnDatePicker, btnTimePicker, txtDate, txtTime;
    RecyclerView recy_date_pick;
    SaveData saveData;

    /**
     * Filled once by getAppointmentDetail and handed to every adapter that getDates builds, so it
     * carries the appointment details to the slot list.
     */
    Bundle data_from_call = new Bundle();
    AdapterDatePickEdit adapter;
    String timeFromApi;
    ProgressDialog dialog;
    String appointemt_id, comment;

    Bundle extra_information;
    Bundle data_fromCall = new Bundle();
    Bundle car_info;
    String car_name, time;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_schedule_time2);

        getSupportActionBar().setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
        getSupportActionBar().setCustomView(R.layout.title_edit_time);
        getSupportActionBar().setDisplayShowTitleEnabled(true);

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_stat_keyboard_arrow_left);
        getSupportActionBar().setElevation(0);
        // extras and extra_information both hold the same intent extras; only extras is read
        // below.
        Bundle extras = getIntent().getExtras();

        saveData = new SaveData(getApplicationContext());
        gson = new GsonBuilder().create();

        extra_information = getIntent().getExtras();
        btnDatePicker = findViewById(R.id.btn_date);
        txtDate = findViewById(R.id.in_date);
        IconNoData = findViewById(R.id.icon_no_data);
        LabelNoData = findViewById(R.id.txt_no_data);

        IconNoData.setVisibility(View.GONE);
        LabelNoData.setVisibility(View.GONE);

        btnDatePicker.setOnClickListener(this);
        recy_date_pick = findViewById(R.id.recy_time_pick);
        recy_date_pick.setLayoutManager(new GridLayoutManager(getApplicationContext(), 1));

        // The empty-state icon and label stay visible until a non-empty slot list arrives.
        no_data_info(true);


        extra_information = getIntent().getExtras();
        if (extras != null) {
            location_id = extras.getString("location_id");
            car_name = extras.getString("vehicle_name");
            appointemt_id = extras.getString("appointment_id");
            comment = extras.getString("comment");
            appoint_date = extras.getString("appoint_date");
            // appoint_date must follow DATE_PATTERN, because getDates parses this text with it to
            // check for today.
            txtDate.setText(appoint_date);
            // Slots are not requested here but from the detail callback, so data_from_call and
            // time are set before the first slot list is built.
            getAppointmentDetail(appointemt_id);
        }

        // ThreeTen time-zone data must be loaded before LocalDate.now() and LocalTime.now() run.
        // This works because Retrofit posts the callbacks to the main thread, so they run only
        // after onCreate returns.
        AndroidThreeTen.init(getApplication());
    }

    /**
     * time_slot is the appointment's duration value returned by getAppointmentDetail, and the date
     * sent is whatever txtDate shows at the time of the call.
     */
    private void getDates(String time_slot) {
        ModelSendTimeSchedule modelSendTimeSchedule = new ModelSendTimeSchedule();
        modelSendTimeSchedule.setServerID(saveData.getPermanentServerID());
        modelSendTimeSchedule.setCompanyID(saveData.getPermanentCompanyID());
        modelSendTimeSchedule.setLocationID(location_id);
        modelSendTimeSchedule.setTime(time_slot);
        modelSendTimeSchedule.setDate(txtDate.getText().toString());
        modelSendTimeSchedule.setKey(Links.Secretkey);
        loading();
        recy_date_pick.setAdapter(null); // the slots of the date shown before go

        APIClient.getApiNoToken().getDates(modelSendTimeSchedule).enqueue(new Callback<ModelPickDate>() {
            @Override
            public void onResponse(Call<ModelPickDate> call, Response<ModelPickDate> response) {
                dialog.dismiss();
                System.out.println("DatesEdit:" + gson.toJson(response.body()));
                if (!gson.toJson(response.body()).equalsIgnoreCase("null")) {
                    if (!response.body().getStatus().equalsIgnoreCase("0")) {
                        List<ModelPickDateData> pickDateData = response.body().getData();
                        // Only when the shown date equals today are slots earlier than the current
                        // time removed. Any other date keeps the full list.
                        if(LocalDate.now().isEqual(LocalDate.parse(txtDate.getText().toString(), DateTimeFormatter.ofPattern(DATE_PATTERN)))) {
                            filterTimeSlots(pickDateData);
                        }

                        adapter = new AdapterDatePickEdit(ActivityScheduleTimeEdit.this, getApplicationContext(), response.body().getData(), data_from_call, appoint_date);
                        recy_date_pick.setAdapter(adapter);

                        // The count is taken after filtering, so a today list whose slots have all
                        // passed shows the empty state.
                        if (recy_date_pick.getAdapter().getItemCount() >= 1) {
                            no_data_info(false);
                            dialog.dismiss();
                        } else if (recy_date_pick.getAdapter().getItemCount() == 0) {
                            no_data_info(true);
                            dialog.dismiss();
                        }

                    } else {
                        // Status "0" and a missing body both end in the empty state with the
                        // dialog closed.
                        no_data_info(true);
                        dialog.dismiss();
                    }
                } else {
                    no_data_info(true);
                    dialog.dismiss();

                }
            }

            @Override
            public void onFailure(Call<ModelPickDate> call, Throwable t) {
                // On failure the adapter is already cleared, so the list stays empty while the
                // empty-state views keep their last visibility.
                dialog.dismiss();
            }
        });
    }

    /*
        Remove past time from list if date is Today
      */
    private void filterTimeSlots(List<ModelPickDateData> pickDateList){
        // The current time is read once, so every slot is compared against the same moment.
        LocalTime currentTime = LocalTime.now();
        ListIterator<ModelPickDateData> timeSlots = pickDateList.listIterator();
        while(timeSlots.hasNext())
        {
            try {
                // The first eight characters are upper-cased and parsed as two-digit hour, minute
                // and AM/PM. For example, "09:30 am - 10:00 am" becomes 09:30 AM and is removed
                // when the time is 10:00. A text like "9:30 am" fails to parse, and a text shorter
                // than eight characters throws; both are logged by the catch and the slot is kept.
                if (LocalTime.parse(timeSlots.next().getDisplayTime().substring(0, 8).toUpperCase(),
                        DateTimeFormatter.ofPattern("hh:mm a")).isBefore(currentTime)) {
                    // Removing through the iterator keeps the loop valid, whereas removing from
                    // the list directly would throw ConcurrentModificationException on the next
                    // call to next().
                    timeSlots.remove();
                }
            }catch(Throwable throwable)
            {
                Log.e(getClass().getSimpleName(),"Failed to filter timeslot",throwable);
            }
        }
    }

    private void first_time_select() {
        Calendar calendar = Calendar.getInstance();
        dateFormat.format(calendar.getTime());
        btnDatePicker.setText("Change");


        getDates("");
    }

    private void getAppointmentDetail(String appointemt_id) {
        ModelSendEditAppoitment modelSendEditAppoitment = new ModelSendEditAppoitment();
        modelSendEditAppoitment.setCompanyID(saveData.getPermanentCompanyID());
        modelSendEditAppoitment.setCustomerID(saveData.getPermanentCustomerID());
        modelSendEditAppoitment.setAppointmentID(appointemt_id);
        modelSendEditAppoitment.setKey(Links.Secretkey);
        modelSendEditAppoitment.setServerID(saveData.getPermanentServerID());
        APIClient.getApiNoToken().getEditAppointmentData(modelSendEditAppoitment).enqueue(new Callback<ModelResponseEditAppointment>() {
            @Override
            public void onResponse(Call<ModelResponseEditAppointment> call, Response<ModelResponseEditAppointment> response) {
                // Only a parsed body with a status other than "0" fills the bundle; otherwise
                // nothing is loaded and the empty state stays.
                if (!gson.toJson(response.body()).equalsIgnoreCase("null") && !response.body().getStatus().equalsIgnoreCase("0")) {
                    // Only the first data entry is used. time is kept in a field so that later
                    // date picks request slots with the same value.
                    time = response.body().getData().get(0).getTime();
                    location_id = response.body().getData().get(0).getLocationID();
                    data_from_call.putString("total_time", time);
                    // This stores the date shown when the response arrives; later picks change
                    // appoint_date, which is passed to the adapter separately.
                    data_from_call.putString("AppointMentDate", txtDate.getText().toString());
                    data_from_call.putString("VehicleID", response.body().getData().get(0).getVehicleID());
                    data_from_call.putString("LocationID", response.body().getData().get(0).getLocationID());
                    data_from_call.putString("SelectedServices", response.body().getData().get(0).getSelectedServices());
                    data_from_call.putString("CarType", response.body().getData().get(0).getCarType());
                    data_from_call.putString("Price", response.body().getData().get(0).getPrice());
                    data_from_call.putString("InvoiceId", response.body().getData().get(0).getInvoiceID());
                    // Both keys hold the previous appointment ID. The details screen reads
                    // "AppointmentId" and sends it as PreviousAppointmentID.
                    data_from_call.putString("AppointmentId", response.body().getData().get(0).getPreviousAppointmentID());
                    data_from_call.putString("PreviousAppointmentID", response.body().getData().get(0).getPreviousAppointmentID());
                    data_from_call.putString("VehicleName", car_name);
                    data_from_call.putString("comment", comment);
                    getDates(time);
                }

            }

            @Override
            public void onFailure(Call<ModelResponseEditAppointment> call, Throwable t) {
                // no loading dialog is shown yet for this request
                if (dialog != null) {
                    dialog.dismiss();
                }
            }
        });

    }

    @Override
    public void onClick(View view) {
        // Opens a date picker that starts on today's date and reloads the slots for whichever date
        // is chosen.
        if (view == btnDatePicker) {
            final Calendar calendar = Calendar.getInstance();
            mYear = calendar.get(Calendar.YEAR);
            mMonth = calendar.get(Calendar.MONTH);
            mDay = calendar.get(Calendar.DAY_OF_MONTH);

            DatePickerDialog datePickerDialog = new DatePickerDialog(this,R.style.DialogTheme,
                    new DatePickerDialog.OnDateSetListener() {
                        @Override
                        public void onDateSet(DatePicker view, int year,
                                              int monthOfYear, int dayOfMonth) {
                            btnDatePicker.setText("Change");
                            // monthOfYear counts from 0, hence the +1, which gives the unpadded
                            // M/d/yyyy text that getDates parses.
                            txtDate.setText((monthOfYear + 1) + "/" + dayOfMonth + "/" + year);
                            appoint_date = txtDate.getText().toString();
                            getDates(time);
                        }
                    }, mYear, mMonth, mDay);
            // The minimum is one second before now, so today stays selectable while earlier days
            // are disabled.
            datePickerDialog.getDatePicker().setMinDate(System.currentTimeMillis() - 1000);
            datePickerDialog.show();
        }


    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                // Sets MainMenu's static selectedFragment to "apointment_edit_selected" before
                // closing; every item returns true.
                MainMenu.selectedFragment = "apointment_edit_selected";
                finish();
                return true;
        }
        return true;
    }

    /**
     * true shows the empty-state views. false makes them INVISIBLE, which keeps their layout
     * space, unlike the GONE set in onCreate.
     */
    public void no_data_info(boolean status) {
        if (status) {
            IconNoData.setVisibility(View.VISIBLE);
            LabelNoData.setVisibility(View.VISIBLE);
        } else {
            IconNoData.setVisibility(View.INVISIBLE);
            LabelNoData.setVisibility(View.INVISIBLE);

        }
    }

    /**
     * Replaces the shared dialog field on each call, so the dismiss in a callback reaches the most
     * recently shown dialog.
     */
    public void loading() {
        dialog = new ProgressDialog(this, R.style.DialogThemeProgress);
        dialog.setTitle("Loading");
        dialog.setMessage("Please Wait!");
        dialog.show();
    }

}
