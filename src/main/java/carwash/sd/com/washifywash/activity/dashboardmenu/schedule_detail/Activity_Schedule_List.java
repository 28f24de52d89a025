/*
 * Lists the customer's vehicles for scheduling and leads on to the unlimited-schedule screen.
 * onCreate sets up the custom action bar and calls init_widget, which wires the views and an
 * initial adapter. Only then does it call get_cars, because get_cars reads saveData, progressView
 * and other fields that init_widget assigns. get_cars posts the saved server, customer and company
 * IDs and waits for the reply. On that reply it puts a new AdapterScheduleCars built from the
 * returned list into the RecyclerView, or shows a warning dialog when nothing usable comes back.
 * The button opens Activity_Manage_Unlimited_Schedule and closes this screen, and the home arrow
 * returns to MainMenu.
 */
package carwash.sd.com.washifywash.activity.dashboardmenu.schedule_detail;

import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import carwash.sd.com.washifywash.R;
import carwash.sd.com.washifywash.activity.ParentWashifyActivity;
import carwash.sd.com.washifywash.activity.dashboardmenu.Activity_Manage_Unlimited_Schedule;
import carwash.sd.com.washifywash.activity.menu.MainMenu;
import carwash.sd.com.washifywash.adapter.AdapterScheduleCars;
import carwash.sd.com.washifywash.model.GetCarModel;
import carwash.sd.com.washifywash.model.Model_CompanyLocations;
import carwash.sd.com.washifywash.model.SendBasicInformation;
import carwash.sd.com.washifywash.model.appsettings.MobileAppSettingsItemData;
import carwash.sd.com.washifywash.model.model_data.Vehicle;
import carwash.sd.com.washifywash.rest.API;
import carwash.sd.com.washifywash.rest.APIClient;
import carwash.sd.com.washifywash.utils.CustomDialog;
import carwash.sd.com.washifywash.utils.Links;
import carwash.sd.com.washifywash.utils.SaveData;
import carwash.sd.com.washifywash.utils.StringUtil;

import com.github.rahatarmanahmed.cpv.CircularProgressView;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class  Activity_Schedule_List extends ParentWashifyActivity {

    ImageView blank;
    TextView InfoTxt;
    Button btn_sign_up;
    SaveData saveData;
    RecyclerView recyclerView;
    Gson gson;
    private AdapterScheduleCars adapter;
    /**
     * Holds the vehicles from the last successful get_cars reply and stays null until then.
     */
    List<Vehicle> list_cars;

    CustomDialog costum_dialog;

    CircularProgressView progressView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.fragment_my_cars);

        getSupportActionBar().setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
        getSupportActionBar().setCustomView(R.layout.title_schedule);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_stat_keyboard_arrow_left);

        init_widget();
        get_cars();

        SaveData save = new SaveData(getApplicationContext());
        MobileAppSettingsItemData settings = save.getSavedMobileAppSettings();
        if(settings != null) {
            // A saved main button color replaces the layout's tint only when it is non-empty. The
            // string goes through Color.parseColor, so it must be in a form that method reads,
            // such as "#RRGGBB".
            if(StringUtil.notEmptyOrNull(settings.getMainButtonColor())) btn_sign_up.setBackgroundTintList(ColorStateList.valueOf(Color.parseColor(settings.getMainButtonColor())));
        }

        btn_sign_up.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Intent intent = new Intent(Activity_Schedule_List.this, Activity_Manage_Unlimited_Schedule.class);
                // Tells the next screen it was opened from this list, under the key "from" with
                // the value "cars".
                intent.putExtra("from", "cars");
                startActivity(intent);
                // Finishing removes this list from the back stack, so leaving the schedule screen
                // does not come back here.
                finish();
            }
        });

    }


    public void init_widget(){
        gson = new GsonBuilder().create();
        blank = findViewById(R.id.no_available);
        // Both empty-state views start hidden, and get_cars decides later which one to show.
        blank.setVisibility(View.GONE);
        InfoTxt = findViewById(R.id.nothing_found_tv);
        InfoTxt.setVisibility(View.GONE);
        saveData = new SaveData(getApplicationContext());
        recyclerView = findViewById(R.id.recycler_view);
        btn_sign_up = findViewById(R.id.btn_sign_up);

        progressView = findViewById(R.id.progress_view);

        costum_dialog = new CustomDialog(Activity_Schedule_List.this);

        recyclerView.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
        RecyclerView.ItemAnimator itemAnimator = new DefaultItemAnimator();
        // Additions and removals each animate over 1000 ms.
        itemAnimator.setAddDuration(1000);itemAnimator.setRemoveDuration(1000);
        recyclerView.setItemAnimator(itemAnimator);
        recyclerView.setNestedScrollingEnabled(false);
        // list_cars is still null here, so this first adapter starts without data; get_cars later
        // puts a second adapter in its place.
        adapter = new AdapterScheduleCars(getApplicationContext(), Activity_Schedule_List.this, list_cars);
        recyclerView.setAdapter(adapter);
    }

    public void get_cars() {

        // The spinner is shown before the request and hidden in both callbacks, so it goes away
        // whether the call succeeds or fails.
        progressView.setVisibility(View.VISIBLE);
        progressView.startAnimation();

        API apinotoken = APIClient.getApiNoToken();
        SendBasicInformation send = new SendBasicInformation();

        // The request carries the IDs stored in SaveData plus Links.Secretkey; nothing from the
        // intent is used.
        send.setServerID(saveData.getPermanentServerID());
        send.setCustomerID(saveData.getPermanentCustomerID());
        send.setCompanyID(saveData.getPermanentCompanyID());
        send.setKey(Links.Secretkey);

        apinotoken.getMyCars(send).enqueue(new Callback<GetCarModel>() {
            @Override
            public void onResponse(Call<GetCarModel> call, Response<GetCarModel> response) {

                // Gson turns a null body into the text "null", so this log line also runs when the
                // body is missing.
                Log.d("VehicleInfo",""+ gson.toJson(response.body()));

                progressView.stopAnimation();
                progressView.setVisibility(View.GONE);

                // Gson writes null as "null", so this test means the body is present. Retrofit
                // leaves the body null for non-2xx replies, so those fall to the last else.
                if(!gson.toJson(response.body()).equalsIgnoreCase("null")) {
                    // The status is turned into JSON and compared with "0". A status of 0 takes
                    // the no-vehicles branch and shows InfoTxt.
                    if (!gson.toJson(response.body().getStatus()).equalsIgnoreCase("0")) {

                        list_cars = response.body().getData();
                        // A fresh adapter is set rather than the first one being updated, because
                        // the first one was built from the null list in init_widget.
                        recyclerView.setAdapter(new AdapterScheduleCars(getApplicationContext(), Activity_Schedule_List.this, list_cars)
                        );

                        // The adapter field still refers to the adapter created in init_widget,
                        // not to the one just set on the list.
                        adapter.notifyDataSetChanged();

                        InfoTxt.setVisibility(View.GONE);

                        // Counts come from the adapter now on the list. For example, 3 vehicles
                        // hide the blank image, and 0 show it together with the warning. Exactly 1
                        // matches neither branch, so the image keeps its previous visibility,
                        // which is hidden after init_widget.
                        if (recyclerView.getAdapter().getItemCount() > 1) {
                            blank.setVisibility(View.GONE);
                        } else if (recyclerView.getAdapter().getItemCount() == 0) {
                            blank.setVisibility(View.VISIBLE);
                            costum_dialog.warningDialog_custom("You Have No Vehicles", "Please Add a Vehicle First", "Okay");
                        }
                    } else {
                        InfoTxt.setVisibility(View.VISIBLE);
                        costum_dialog.warningDialog_custom("You Have No Vehicles", "Please Add a Vehicle First", "Okay");
                    }
                } else {
                    costum_dialog.warningDialog_custom("You Have No Vehicles", "Please Add a Vehicle First", "Okay");
                }
            }

            @Override
            public void onFailure(Call<GetCarModel> call, Throwable t) {
                progressView.stopAnimation();
                progressView.setVisibility(View.GONE);
                // Network or parsing failures end here, with an empty title and the message from
                // the string resource.
                costum_dialog.errorDialog("", getString(R.string.error_failed_load_cars));
            }
        });

    }

    /**
     * Asks for the company's locations using the same saved IDs. A reply with status 0 shows
     * InfoTxt and toasts the server message, a null body toasts a generic error, and a failed call
     * changes nothing.
     */
    public void get_locations(){

        API apinotoken = APIClient.getApiNoToken();
        SendBasicInformation send = new SendBasicInformation();

        send.setServerID(saveData.getPermanentServerID());
        send.setCustomerID(saveData.getPermanentCustomerID());
        send.setCompanyID(saveData.getPermanentCompanyID());
        send.setKey(Links.Secretkey);

        apinotoken.get_My_Locations(send).enqueue(new Callback<Model_CompanyLocations>() {
            @Override
            public void onResponse(Call<Model_CompanyLocations> call, Response<Model_CompanyLocations> response) {

                String message;

                if(!gson.toJson(response.body()).equalsIgnoreCase("null")) {

                    if (!gson.toJson(response.body().getStatus()).equalsIgnoreCase("0")) {

                    }  else {

                        InfoTxt.setVisibility(View.VISIBLE);
                        // The message passes through gson.toJson, so a string message appears in
                        // the toast wrapped in double quotes.
                        message = gson.toJson(response.body().getMessage().toString());
                        Toast.makeText(getApplicationContext(), message, Toast.LENGTH_SHORT).show();
                    }
                } else{
                    Toast.makeText(getApplicationContext(), "An error occurred", Toast.LENGTH_LONG).show();
                }
            }

            @Override
            public void onFailure(Call<Model_CompanyLocations> call, Throwable t) {

            }
        });

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Returns true for every item, so the menu event always counts as handled, and only the
        // home arrow acts. CLEAR_TOP with NEW_TASK brings MainMenu forward and clears any
        // activities stacked above an existing MainMenu in its task.
        if(item.getItemId() == android.R.id.home) {
            Intent back = new Intent(Activity_Schedule_List.this, MainMenu.class);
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
