/*
 * Shows the bookable time slots for a chosen date and location so the user can pick when the wash
 * happens. onCreate reads the price, duration and location extras, writes today's date into
 * txtDate and calls getDates. Picking another date in the DatePickerDialog rewrites txtDate and
 * calls getDates again. getDates sends that date and the total time, drops past slots when the
 * date is today, and hands the rest, with all the incoming extras, to AdapterDatePick. It shows
 * the no-data icon and label when nothing is left or the request fails.
 */
package carwash.sd.com.washifywash.activity.dashboardmenu.schedule_detail;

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
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import carwash.sd.com.washifywash.R;
import carwash.sd.com.washifywash.activity.ParentWashifyActivity;
import carwash.sd.com.washifywash.adapter.AdapterDatePick;
import carwash.sd.com.washifywash.model.ModelPickDate;
import carwash.sd.com.washifywash.model.ModelPickDateData;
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

/**
 * Handles its own date-button clicks through View.OnClickListener.
 */
public class ActivityScheduleTime extends ParentWashifyActivity implements View.OnClickListener {

    RecyclerView recy_date_pick;
    AdapterDatePick adapter;
    private int mYear, mMonth, mDay, mHour, mMinute;
    /**
     * The same pattern drives SimpleDateFormat and LocalDate.parse, so the text in txtDate always
     * parses back. The picker also writes the month and day without leading zeros to match it.
     */
    private final String DATE_PATTERN = "M/d/yyyy";
    private SimpleDateFormat dateFormat = new SimpleDateFormat(DATE_PATTERN);
    TextView btnDatePicker, txtDate, txtTime;
    /**
     * All of these are read as strings from the extras set by the previous screen.
     */
    String car_type, price, time, location_id;


    Bundle car_info, extra_information;

    ImageView IconNoData;
    TextView LabelNoData;

    Gson gson;
    SaveData saveData;
    ProgressDialog dialog;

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


        Bundle bundle = getIntent().getExtras();

        // The full extras are forwarded unchanged to AdapterDatePick.
        extra_information = getIntent().getExtras();


        if (bundle != null) {
            car_type = bundle.getString("car_type");
            price = bundle.getString("price_total");
            time = bundle.getString("total_time");
            car_info = bundle.getBundle("car_info");
            location_id = bundle.getString("location_id");

        }

        btnDatePicker = findViewById(R.id.btn_date);
        txtDate = findViewById(R.id.in_date);
        IconNoData = findViewById(R.id.icon_no_data);
        LabelNoData = findViewById(R.id.txt_no_data);

        saveData = new SaveData(getApplicationContext());

        gson = new GsonBuilder().create();

        btnDatePicker.setOnClickListener(this);

        recy_date_pick = findViewById(R.id.recy_time_pick);
        recy_date_pick.setLayoutManager(new GridLayoutManager(getApplicationContext(), 1));
        // Hides the empty-state views before the first response arrives.
        no_data_info(false);

        first_time_select();

        // Must run before the first threetenbp LocalDate or LocalTime call. Those calls happen
        // only in the getDates response callback, which runs after onCreate returns.
        AndroidThreeTen.init(getApplication());

    }

    private void first_time_select() {
        Calendar cal = Calendar.getInstance();
        // Today's date in M/d/yyyy form becomes the first requested date.
        final String currentDateString = dateFormat.format(cal.getTime());
        btnDatePicker.setText("Change");
        txtDate.setText(currentDateString);
        getDates();

    }

    private void getDates() {

        ModelSendTimeSchedule data = new ModelSendTimeSchedule();

        data.setServerID(saveData.getPermanentServerID());
        data.setCompanyID(saveData.getPermanentCompanyID());
        data.setLocationID(location_id);
        // The duration string received from the previous screen.
        data.setTime(time);
        loading();
        recy_date_pick.setAdapter(null); // the slots of the date shown before go
        // The date is read from txtDate when the request is built, and the callback reads txtDate
        // again to decide on filtering.
        data.setDate(txtDate.getText().toString());
        data.setKey(Links.Secretkey);

        APIClient.getApiNoToken().getDates(data)
                .enqueue(new Callback<ModelPickDate>() {
                    @Override
                    public void onResponse(Call<ModelPickDate> call, Response<ModelPickDate> response) {

                        dialog.dismiss();
                        if (!gson.toJson(response.body()).equalsIgnoreCase("null")) {
                            if (!response.body().getStatus().equalsIgnoreCase("0")) {

                                List<ModelPickDateData> timeSlotList = response.body().getData();

                                // Remove time slot that's before current system time
                                if (LocalDate.now().isEqual(LocalDate.parse(txtDate.getText().toString(), DateTimeFormatter.ofPattern(DATE_PATTERN)))) {
                                    // Slots are filtered only when the requested date is today; a
                                    // later date keeps every slot.
                                    filterTimeSlots(timeSlotList);
                                }

                                // Display the filtered timeslot
                                adapter = new AdapterDatePick(ActivityScheduleTime.this, getApplicationContext(), timeSlotList, extra_information, txtDate.getText().toString());
                                recy_date_pick.setAdapter(adapter);
                                // The count is taken after filtering, so a day whose slots have
                                // all passed shows the empty state.
                                if (recy_date_pick.getAdapter().getItemCount() > 0) {
                                    no_data_info(false);
                                } else if (recy_date_pick.getAdapter().getItemCount() == 0) {
                                    no_data_info(true);
                                }

                            } else {
                                // A status of "0", or a missing body, shows the empty state
                                // instead of a list.
                                no_data_info(true);
                            }
                        } else {
                            no_data_info(true);
                        }
                    }

                    @Override
                    public void onFailure(Call<ModelPickDate> call, Throwable t) {
                        dialog.dismiss();
                        no_data_info(true);
                    }
                });
    }

    /**
     * Remove time slot that's before device system time
     *
     * @param timeSlotList Timeslot to be filtered
     */
    private void filterTimeSlots(List<ModelPickDateData> timeSlotList) {
        // Removal goes through the ListIterator, which avoids the ConcurrentModificationException
        // that removing inside a for-each loop would raise.
        LocalTime currentTime = LocalTime.now();
        ListIterator<ModelPickDateData> iter = timeSlotList.listIterator();
        while (iter.hasNext()) {
            try {
                // The first eight characters are read as a 12-hour time. For example, "09:30 am"
                // becomes "09:30 AM" and parses to 09:30. The slot is removed only if it is
                // strictly before now, so a slot equal to the current minute stays.
                LocalTime parsedTime = LocalTime.parse(iter.next().getDisplayTime().substring(0, 8).toUpperCase(), DateTimeFormatter.ofPattern("hh:mm a"));
                if (parsedTime.isBefore(currentTime)) {
                    iter.remove();
                }
            } catch (Throwable e) {
                // A slot whose text is too short or does not match the pattern is logged and kept.
                Log.e(getClass().getSimpleName(), "Failed to filter timeslot", e);
            }
        }
    }

    /**
     * INVISIBLE keeps the views' layout space, so the screen does not shift when they toggle.
     */
    public void no_data_info(boolean show) {

        if (show) {
            IconNoData.setVisibility(View.VISIBLE);
            LabelNoData.setVisibility(View.VISIBLE);
        } else {
            IconNoData.setVisibility(View.INVISIBLE);
            LabelNoData.setVisibility(View.INVISIBLE);
        }
    }


    @Override
    public void onClick(View v) {

        // The date button is the only view registered with this listener.
        if (v == btnDatePicker) {

            // Get Current Date
            final Calendar calendar = Calendar.getInstance();
            mYear = calendar.get(Calendar.YEAR);
            mMonth = calendar.get(Calendar.MONTH);
            mDay = calendar.get(Calendar.DAY_OF_MONTH);


            DatePickerDialog dp_date = new DatePickerDialog(this, R.style.DialogTheme,
                    new DatePickerDialog.OnDateSetListener() {

                        @Override
                        public void onDateSet(DatePicker view, int year,
                                              int monthOfYear, int dayOfMonth) {

                            btnDatePicker.setText("Change");
                            // The DatePicker month is zero-based, hence the +1. For example,
                            // monthOfYear 0 with day 5 writes "1/5/" followed by the year,
                            // matching M/d/yyyy.
                            txtDate.setText((monthOfYear + 1) + "/" + dayOfMonth + "/" + year);
                            getDates();

                        }
                    }, mYear, mMonth, mDay);
            // Blocks days before today in the picker.
            dp_date.getDatePicker().setMinDate(System.currentTimeMillis() - 1000);
            dp_date.show();

        }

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

    /**
     * Creates a new dialog on each getDates call and keeps it so that call's callbacks can dismiss
     * it.
     */
    public void loading() {
        dialog = new ProgressDialog(this, R.style.DialogThemeProgress);
        dialog.setTitle("Loading");
        dialog.setMessage("Please Wait!");
        dialog.show();

    }
}
