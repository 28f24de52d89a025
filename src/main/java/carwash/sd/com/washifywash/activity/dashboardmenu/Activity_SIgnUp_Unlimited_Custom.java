/*
 * Registers a vehicle for a recurring or unlimited wash service. The vehicle's details come in as
 * intent extras, the user picks a service, and the screen shows that service's price and the saved
 * card. onCreate sets up the action bar and calls create_widgets. create_widgets reads and
 * normalizes the extras, wires the listeners and loads the recurring list. The radio buttons
 * reload the list with service type "1" or "2". Choosing a spinner item stores the service id,
 * duration and price in fields that sign_up reads later. The shared dialog field holds the
 * progress dialog, which the service and sign-up callbacks dismiss and onPause clears.
 */
package carwash.sd.com.washifywash.activity.dashboardmenu;

import android.app.Dialog;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;

import carwash.sd.com.washifywash.R;
import carwash.sd.com.washifywash.Repository;
import carwash.sd.com.washifywash.activity.ParentWashifyActivity;
import carwash.sd.com.washifywash.activity.sidebarmenu.PaymentSettingActivity;
import carwash.sd.com.washifywash.activity.thankyou.Activity_SaveVehicle_ThankYou;
import carwash.sd.com.washifywash.model.MessageResponse;
import carwash.sd.com.washifywash.model.Model_Get_Car_Year_Data;
import carwash.sd.com.washifywash.model.Model_Send_Assign_Service;
import carwash.sd.com.washifywash.model.Model_Send_Assign_Service_Data;
import carwash.sd.com.washifywash.model.Model_Signup_Car;
import carwash.sd.com.washifywash.model.Model_Signup_Car_Data;
import carwash.sd.com.washifywash.model.Model_UserProfile;
import carwash.sd.com.washifywash.model.SendUserProfileData;
import carwash.sd.com.washifywash.model.UnlimitedService;
import carwash.sd.com.washifywash.model.UserProfile;
import carwash.sd.com.washifywash.model.appsettings.MobileAppSettingsItemData;
import carwash.sd.com.washifywash.rest.API;
import carwash.sd.com.washifywash.rest.APIClient;
import carwash.sd.com.washifywash.utils.Links;
import carwash.sd.com.washifywash.utils.SaveData;
import carwash.sd.com.washifywash.utils.StringUtil;

import com.afollestad.materialdialogs.MaterialDialog;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class Activity_SIgnUp_Unlimited_Custom extends ParentWashifyActivity {

    Spinner spinnerService;
    Dialog dialog;
    Button btn_save;
    EditText edtPrice ;
    /**
     * Only index_service is read here, and nothing in this class changes it from 0, so each
     * rebuilt list selects its first service.
     */
    int index_brand = 0, index_model = 0, index_service = 0;
    Spinner spinner_brand, spinner_model, spinner_year;
    List<Model_Get_Car_Year_Data> info_brand, info_model;
    List<UnlimitedService> infoServices;

    /**
     * vehicleServiceId, vehicleServicePrice and vehicleUnlimitedMonthDuration are null until the
     * spinner listener fills them, and sign_up sends whatever they hold. strServiceType is "1" for
     * the recurring list and "2" for the unlimited list.
     */
    String vehicleServiceId, vehicleServicePrice, vehicleUnlimitedMonthDuration,
            str_spinner_brand, str_spinner_model, str_spinner_year,
            strServiceType, vehicle_service_name, vehicle_next_payment_date_on_renew_or_extend,
            vehicle_next_payment_date, vehicle_is_recurring, vehicle_is_unlimited,
            vehicle_vehicle_id, vehicle_vehicle, vehicle_customer_id, vehicle_is_cancelled,
            vehicle_rfid_tag, vehicle_assign, vehicle_is_suspend, vehicle_is_service_expired,
            vehicle_is_decline, vehicle_change, vehicle_status;

    SaveData saveData;
    Gson gson;

    LinearLayout lin_spinners;
    RadioButton radio_recurring, radio_unlimited;

    TextView cardNumberTv;
    TextView addCardLabel;
    TextView addCreditCardBtn;

    /**
     * Vehicle details taken from the launching intent. After create_widgets runs, each holds
     * either the extra's value or the literal "none".
     */
    String  Import_CarImage ;
    String Import_Plate_Number ;
    String Import_Make;
    String Import_Model;
    String  Import_Year;
    String Import_Rfid ;

    EditText edt_plate_number;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sign_up_unlimited_custom);

        getSupportActionBar().setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
        getSupportActionBar().setCustomView(R.layout.title_vehicle_info);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_stat_keyboard_arrow_left);

        // The year is preset before the widgets are built. Only assign_service reads it, and
        // nothing here changes it.
        str_spinner_year = "1904";
        create_widgets();

    }

    public void create_widgets() {
        spinnerService = findViewById(R.id.select_service_spinner);
        edtPrice = findViewById(R.id.price_edit_text);
        // The price field only displays the chosen service's price, so it is disabled for input.
        edtPrice.setEnabled(false);
        lin_spinners= findViewById(R.id.lin_spinners);

        cardNumberTv = findViewById(R.id.cardNumberTextView);
        addCardLabel = findViewById(R.id.addCardLabel);
        addCreditCardBtn = findViewById(R.id.addCardBtn);

        radio_recurring = findViewById(R.id.recurring_radiobutton);
        radio_unlimited = findViewById(R.id.unlimited_radiobutton);
        ImageView cardImage = findViewById(R.id.card_icon);

        btn_save = findViewById(R.id.save_car_btn);

        addCreditCardBtn.setOnClickListener(view -> {
            startActivity(new Intent(getApplicationContext(), PaymentSettingActivity.class));
        });

        // A saved icon color turns on custom theming. In that case the card icon takes the icon
        // color and both radio buttons take the home screen main color. Otherwise the icon gets
        // the app's default color resource. Color.parseColor throws on a string it cannot parse,
        // so these settings must hold valid color strings.
        MobileAppSettingsItemData appSettings = new SaveData(getApplicationContext()).getSavedMobileAppSettings();
        if (appSettings != null && StringUtil.notEmptyOrNull(appSettings.getIconColor())) {
            // mutate() gives this ImageView its own drawable state, so the color filter does not
            // spread to other places that share the same drawable resource.
            cardImage.getDrawable().mutate().setColorFilter(new PorterDuffColorFilter(Color.parseColor(appSettings.getIconColor()),
                    PorterDuff.Mode.SRC_IN));
            radio_recurring.setButtonTintList(ColorStateList.valueOf(Color.parseColor(appSettings.getHomeScreenMainColor())));
            radio_unlimited.setButtonTintList(ColorStateList.valueOf(Color.parseColor(appSettings.getHomeScreenMainColor())));
        } else {
            cardImage.getDrawable().mutate().setColorFilter(new PorterDuffColorFilter(getResources().getColor(R.color.main_color_app_settings),
                    PorterDuff.Mode.SRC_IN));
        }

        saveData = new SaveData(getApplicationContext());
        gson = new GsonBuilder().create();

        // The launching intent must carry all six string extras. A missing key returns null, and
        // the equality checks below would then throw.
        Bundle extras = getIntent().getExtras();
        Import_CarImage = extras.getString("car_url_image");
        Import_Plate_Number = extras.getString("car_plate");
        Import_Make = extras.getString("car_make");
        Import_Model = extras.getString("car_model");
        Import_Year = extras.getString("car_year");
        Import_Rfid = extras.getString("car_rfid_tag");

        // An empty value, or the literal "SAFE_PARCELABLE_NULL_STRING", becomes "none" in the
        // sign-up request. The else branch reads the same extra again, so a real value passes
        // through unchanged.
        if (Import_CarImage.equalsIgnoreCase("") || Import_CarImage.equals("SAFE_PARCELABLE_NULL_STRING")){
            Import_CarImage = "none";
        }else{
            Import_CarImage = extras.getString("car_url_image");
        }
        if (Import_Plate_Number.equalsIgnoreCase("") || Import_Plate_Number.equals("SAFE_PARCELABLE_NULL_STRING")){
            Import_Plate_Number = "none";
        }else {
            Import_Plate_Number = extras.getString("car_plate");
        }
        if (Import_Make.equalsIgnoreCase("") || Import_Make.equals("SAFE_PARCELABLE_NULL_STRING")){
            Import_Make = "none";
        }else{
            Import_Make = extras.getString("car_make");
        }
        if (Import_Model.equalsIgnoreCase("") || Import_Model.equals("SAFE_PARCELABLE_NULL_STRING")){
            Import_Model = "none";
        }else{
            Import_Model = extras.getString("car_model");
        }
        if (Import_Year.equalsIgnoreCase("") || Import_Year.equals("SAFE_PARCELABLE_NULL_STRING")){
            Import_Year = "none";
        }else{
            Import_Year = extras.getString("car_year");
        }
        if (Import_Rfid.equalsIgnoreCase("") || Import_Rfid.equals("SAFE_PARCELABLE_NULL_STRING")){
            Import_Rfid = "none";
        }else{
            Import_Rfid = extras.getString("car_rfid_tag");
        }
        // The progress dialog is created before the request goes out, so the sign_up callbacks
        // have a dialog to dismiss.
        btn_save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loading("Loading details");
                sign_up();
            }
        });

        /*Initial value to load Recurring Service List from server*/
        strServiceType = "1";
        getServices();

        // Switching type reloads the list. The previously stored service id and price stay in
        // place until the spinner listener fires for an item in the new list.
        radio_recurring.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                strServiceType = "1";
                getServices();
            }
        });

        radio_unlimited.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                strServiceType = "2";
                getServices();
            }
        });

    }



    /**
     * Builds the sign-up request from the normalized extras, the selected service fields and the
     * company, customer and server ids held in SaveData. Status "1" opens the thank-you screen
     * with the plate number. Any other status shows the server's message, and a missing body shows
     * a generic toast.
     */
    private void sign_up() {
        Model_Signup_Car model_signup_car = new Model_Signup_Car();
        Model_Signup_Car_Data model_signup_car_data = new Model_Signup_Car_Data();

        model_signup_car_data.setLicensePlateImageUrl(Import_CarImage);
        model_signup_car_data.setCompanyID(saveData.getPermanentCompanyID());
        model_signup_car_data.setCustomerID(saveData.getPermanentCustomerID());
        model_signup_car_data.setMake(Import_Make);
        model_signup_car_data.setModel(Import_Model);
        model_signup_car_data.setVehicleYear(Import_Year);
        model_signup_car_data.setPlateNumber(Import_Plate_Number);
        model_signup_car_data.setServiceID(vehicleServiceId);
        model_signup_car_data.setPrice(vehicleServicePrice);
        model_signup_car_data.setServiceType(strServiceType);
        model_signup_car_data.setUnlimitedDuration(vehicleUnlimitedMonthDuration);

        model_signup_car.setServerID(saveData.getPermanentServerID());
        model_signup_car.setKey(Links.Secretkey);
        model_signup_car.setVehicleInfo(model_signup_car_data);

        APIClient.getApiNoToken().sign_up_car(model_signup_car).enqueue(new Callback<MessageResponse>() {
            @Override
            public void onResponse(Call<MessageResponse> call, Response<MessageResponse> response) {
                if (dialog != null) {
                    dialog.dismiss();
                }
                // Gson serializes a null object as the text "null", so this test catches a
                // response that has no body.
                if (! gson.toJson(response.body()).equalsIgnoreCase("null")){
                    if (response.body().getStatus().equalsIgnoreCase("1")){
                            Intent intent = new Intent(Activity_SIgnUp_Unlimited_Custom.this, Activity_SaveVehicle_ThankYou.class);
                            intent.putExtra("platenumber", Import_Plate_Number);

                            // CLEAR_TOP removes activities above an existing thank-you instance in
                            // the back stack, and NEW_TASK allows starting from this activity's
                            // context without restriction.
                            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            startActivity(intent);
                    }else{
                        Toast.makeText(Activity_SIgnUp_Unlimited_Custom.this, response.body().getMessage(), Toast.LENGTH_SHORT).show();
                    }
                }else{
                    Toast.makeText(Activity_SIgnUp_Unlimited_Custom.this, "Something went wrong", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<MessageResponse> call, Throwable t) {
                Toast.makeText(Activity_SIgnUp_Unlimited_Custom.this, "An error ocurred", Toast.LENGTH_SHORT).show();
                if (dialog != null) {
                    dialog.dismiss();
                }
            }
        });
    }

    /**
     * Like sign_up, but the make, model and year come from the str_spinner fields and the RFID tag
     * from vehicle_rfid_tag, not from the extras. On status "1" it shows the server's message and
     * closes this screen.
     */
    private void assign_service() {
        Model_Send_Assign_Service model_send_assign_service = new Model_Send_Assign_Service();
        Model_Send_Assign_Service_Data model_send_assign_service_data = new Model_Send_Assign_Service_Data();
        model_send_assign_service_data.setCompanyID(saveData.getPermanentCompanyID());
        model_send_assign_service_data.setCustomerID(saveData.getPermanentCustomerID());
        model_send_assign_service_data.setMake(str_spinner_brand);
        model_send_assign_service_data.setModel(str_spinner_model);
        model_send_assign_service_data.setVehicleYear(str_spinner_year);
        model_send_assign_service_data.setServiceID(vehicleServiceId);
        model_send_assign_service_data.setPrice(vehicleServicePrice);
        model_send_assign_service_data.setServiceType(strServiceType);
        model_send_assign_service_data.setUnlmitedDuration(vehicleUnlimitedMonthDuration);
        model_send_assign_service_data.setRFIDTag(vehicle_rfid_tag);

        model_send_assign_service.setServerID(saveData.getPermanentServerID());
        model_send_assign_service.setKey(Links.Secretkey);
        model_send_assign_service.setVehicleInfo(model_send_assign_service_data);

        APIClient.getApiNoToken().asignService(model_send_assign_service).enqueue(new Callback<MessageResponse>() {
            @Override
            public void onResponse(Call<MessageResponse> call, Response<MessageResponse> response) {
                if (dialog != null) {
                    dialog.dismiss();
                }
                if (! gson.toJson(response.body()).equalsIgnoreCase("null")){
                    if (response.body().getStatus().equalsIgnoreCase("1")){
                        Toast.makeText(Activity_SIgnUp_Unlimited_Custom.this, response.body().getMessage(), Toast.LENGTH_SHORT).show();
                        finish();
                    }else{
                        Toast.makeText(Activity_SIgnUp_Unlimited_Custom.this, response.body().getMessage(), Toast.LENGTH_SHORT).show();
                    }
                }else{
                    Toast.makeText(Activity_SIgnUp_Unlimited_Custom.this, "Something went wrong", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<MessageResponse> call, Throwable t) {
                Toast.makeText(Activity_SIgnUp_Unlimited_Custom.this, "An error ocurred", Toast.LENGTH_SHORT).show();
                if (dialog != null) {
                    dialog.dismiss();
                }
            }
        });
    }

    // load the service list for the current service type
    public void getServices() {

        // The repository fetches the services for the current type. On success the list replaces
        // infoServices, the adapter is rebuilt and a new selection listener replaces the old one.
        // On error a popup appears.
        Repository.getInstance(this).getUnlimitedServices(strServiceType, services -> {
            if (dialog != null) {
                dialog.dismiss();
            }

            infoServices = services;
            populateSpinner_Services();

            //spinner select
            spinnerService.setSelection(index_service);
            spinnerService.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View selectedView, int position, long id) {
                    if( ! strServiceType.equalsIgnoreCase("")){
                        if (selectedView != null) {
                            // The spinner's position indexes infoServices directly. This works
                            // because populateSpinner_Services adds the labels in list order.
                            vehicleServiceId = infoServices.get(position).getServiceID();
                            vehicleUnlimitedMonthDuration = infoServices.get(position).getUnlmitedDuration();
                            vehicleServicePrice = infoServices.get(position).getPrice();
                            // The price is shown with a "$ " prefix, so a price of "29.99" appears
                            // as "$ 29.99".
                            edtPrice.setText("$ "+vehicleServicePrice);
                        }
                    }else {
                        System.out.println("poss : "+position);
                    }
                }

                @Override
                public void onNothingSelected(AdapterView<?> parent) {
                }
            });
        }, error -> {
            if (dialog != null) {
                dialog.dismiss();
            }
            showPopupMessage(getString(R.string.error_failed_get_unlimited));
        });
    }

    /**
     * Builds an indeterminate progress dialog and keeps it in dialog, replacing any earlier
     * reference, so the next callback dismisses this one.
     */
    public void loading(String text) {
        dialog = new MaterialDialog.Builder(this)
                .title(text)
                .content("Please wait...")
                .progress(true, 0)
                .show();
    }

    /**
     * Builds one label per service, in the same order as infoServices. A list with no services
     * leaves the spinner empty, and the listener then has nothing to select.
     */
    private void populateSpinner_Services() {
        List<String> lables = new ArrayList<String>();

        for (int i = 0; i < infoServices.size(); i++) {
            lables.add(infoServices.get(i).getServiceName());
        }

        ArrayAdapter<String> spinnerAdapter = new ArrayAdapter<String>(this,
                android.R.layout.simple_spinner_item, lables);

        // Drop down layout style - list view with radio button
        spinnerAdapter
                .setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

        // attaching data adapter to spinner
        spinnerService.setAdapter(spinnerAdapter);
        spinnerService.setSelection(index_service);
        spinnerService.setSelection(index_service);

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                // app icon in action bar clicked; close this screen
                finish();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    /**
     * The dialog is dismissed and set to null, so callbacks that arrive after the pause skip their
     * own dismiss.
     */
    @Override
    public void onPause() {
        super.onPause();
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        dialog = null;
    }

    /**
     * The profile is fetched on every resume, so the card row updates after the user returns from
     * PaymentSettingActivity.
     */
    @Override
    protected void onResume() {
        super.onResume();

        getUserProfileData();

    }

    /**
     * Requests the customer's profile with the ids saved in SaveData and passes the card number of
     * the first profile entry to setupCardViews. Failures are only logged, and the card row keeps
     * its current state.
     */
    private void getUserProfileData(){

        API apiService = APIClient.getApiNoToken();

        SendUserProfileData data = new SendUserProfileData();

        data.setCompanyID(saveData.getPermanentCompanyID());
        data.setCustomerID(saveData.getPermanentCustomerID());
        data.setKey(Links.Secretkey);

        data.setMobileUDID(saveData.getMobileUUID());
        data.setServerID(saveData.getPermanentServerID());

        apiService.getUserProfileData(data).enqueue(new Callback<UserProfile>() {
            @Override
            public void onResponse(Call<UserProfile> call, Response<UserProfile> response) {
                UserProfile data = response.body();
                if(!gson.toJson(data).equalsIgnoreCase("null")){
                    if(data != null && data.getStatus() != null && data.getStatus().equalsIgnoreCase("1")){
                        List<Model_UserProfile> profileList = data.getData();
                        // Only the first profile in the list is used. An empty list leaves the
                        // card views as they are.
                        if(!profileList.isEmpty()){
                            Model_UserProfile userProfileData = profileList.get(0);
                            setupCardViews(userProfileData.getCardNumber());
                        }
                    } else {
                        Log.e("getCardInfo","An error occurred");
                    }
                }
            }

            @Override
            public void onFailure(Call<UserProfile> call, Throwable t) {
                Log.e("getCardInfo",t.getMessage());
            }
        });
    }

    /**
     * A null, empty or "0" card number counts as no card. In that case the label and a "+ add"
     * button are shown. Otherwise the last four digits appear, so "4111111111111111" shows as
     * "....1111". The number needs at least four characters, because substring throws on a
     * negative start index.
     */
    private void setupCardViews(String cardNumber){
        if(cardNumber != null && !cardNumber.isEmpty() && !cardNumber.equals("0")){
            cardNumberTv.setVisibility(View.VISIBLE);
            cardNumberTv.setText(String.format("....%s",cardNumber.substring(cardNumber.length() - 4)));
            addCardLabel.setVisibility(View.GONE);
            addCreditCardBtn.setText(getString(R.string.edit_card));
        } else {
            cardNumberTv.setVisibility(View.GONE);
            addCardLabel.setVisibility(View.VISIBLE);
            addCreditCardBtn.setText(getString(R.string.plus_add));
        }
    }
}
