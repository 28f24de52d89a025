/*
 * Shows a form for editing the signed-in customer's profile, fills it from values stored in
 * SaveData, and sends the edits to the server. On start it fetches the list of states. When the
 * saved state ID matches a state in that list, it then fetches that state's cities. Picking a
 * different state through ListDialogFragment clears the city and fetches the cities again. The
 * checkbox flags, the chosen state and city IDs and the birth date are kept in fields that
 * edit_profile reads to build its request. A successful reply is written back into SaveData and
 * the success screen opens. Account deletion goes through a confirmation popup, then a repository
 * call, then a sign-out that clears stored data.
 */
package carwash.sd.com.washifywash.activity.profile;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.core.content.ContextCompat;

import carwash.sd.com.washifywash.R;
import carwash.sd.com.washifywash.Repository;
import carwash.sd.com.washifywash.activity.ParentWashifyActivity;
import carwash.sd.com.washifywash.activity.intro.EnterPhoneNumberActivity;
import carwash.sd.com.washifywash.activity.thankyou.Profile_Eddited_succesfully;
import carwash.sd.com.washifywash.model.CitiesResponse;
import carwash.sd.com.washifywash.model.EditProfileRequest;
import carwash.sd.com.washifywash.model.EditProfileResponse;
import carwash.sd.com.washifywash.model.StateIdRequest;
import carwash.sd.com.washifywash.model.StatesResponse;
import carwash.sd.com.washifywash.model.model_data.City;
import carwash.sd.com.washifywash.model.model_data.ProfileData;
import carwash.sd.com.washifywash.model.model_data.State;
import carwash.sd.com.washifywash.rest.APIClient;
import carwash.sd.com.washifywash.utils.Links;
import carwash.sd.com.washifywash.utils.SaveData;
import carwash.sd.com.washifywash.utils.Utility;

import com.afollestad.materialdialogs.MaterialDialog;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class Activity_Edit_Profile extends ParentWashifyActivity {

    Button editProfile, deleteProfile;
    EditText EditFirstName, EditLastName, EditAddress1, EditAddress2, EditZip, EditPhoneNumber, EditEmail, EditState, EditCity, EditDateOfBirth;
    /**
     * Flags kept as "1" or "0", with "" read as unchecked. They mirror the three checkboxes and
     * are sent to the server as they are.
     */
    String StrRecurring, StrSendMail, StrSendText;
    /**
     * The progress dialog made by loading(). The city callbacks and the profile callbacks both
     * dismiss whatever dialog this field holds at that moment.
     */
    Dialog dialog;
    List<City> citiesList;
    List<State> statesList;

    int stateIndex, cityIndex;
    /**
     * StateID and CityID are the keys sent to the server. StateName and CityName are passed to
     * ListDialogFragment as the current choice. DateOfBirth is MM/dd/yyyy text, or null when
     * unset.
     */
    String StateName, CityName, StateID, CityID, DateOfBirth;
    SaveData saveData;
    Gson gson;

    CheckBox Check_Recurring, Check_Send_Mail, Check_Send_Text;


    @Override
    protected void onCreate(Bundle savedInstanceState) {

        getSupportActionBar().setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
        getSupportActionBar().setCustomView(R.layout.title_edit_profile);
        getSupportActionBar().setDisplayShowTitleEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_stat_keyboard_arrow_left);
        getSupportActionBar().setElevation(0);


        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_profile);

        saveData = new SaveData(getApplicationContext());

        gson = new GsonBuilder().create();

        StrRecurring = saveData.getReccurring_enabled();
        StrSendMail = saveData.getSend_Mail();
        StrSendText = saveData.getSend_Text();

        // StateID starts from the saved value, so get_cities accepts the first city reply, which
        // is fetched for the saved state.
        StateID = saveData.getStateID();
        DateOfBirth = saveData.get_Profile_BirthDate();
        // A stored "0" means no birth date. Turning it into null leaves the field blank and sends
        // null instead of "0".
        if (DateOfBirth != null && DateOfBirth.equals("0")){
            DateOfBirth = null;
        }

        // init_widgets assigns every view field, so it must run before the listeners below are
        // attached and before the state reply arrives.
        init_widgets();
        get_states();
        // Each checkbox writes its new state to SaveData right away, so the flag is kept even if
        // the profile is never submitted. It also updates the field that edit_profile sends.
        Check_Recurring.setOnClickListener(v -> {
            if (Check_Recurring.isChecked()) {

                saveData.Save_reccurring_enabled("1");
                StrRecurring = "1";
            } else {

                saveData.Save_reccurring_enabled("0");
                StrRecurring = "0";
            }
        });


        Check_Send_Mail.setOnClickListener(v -> {
            if (Check_Send_Mail.isChecked()) {
                saveData.Save_Send_Mail("1");
                StrSendMail = "1";
            } else {

                saveData.Save_Send_Mail("0");
                StrSendMail = "0";
            }
        });

        Check_Send_Text.setOnClickListener(v -> {
            if (Check_Send_Text.isChecked()) {
                saveData.Save_Send_Text("1");
                StrSendText = "1";
            } else {
                saveData.Save_Send_Text("0");
                StrSendText = "0";
            }
        });

        editProfile.setOnClickListener(v -> edit_profile());
        deleteProfile.setOnClickListener(v -> showDeleteProfileDialog());
    }

    /**
     * Fetches the cities of stateID. When the reply belongs to the current state, it stores the
     * list and wires up the city picker through populateSpinnerCity.
     */
    public void get_cities(final String stateID) {
        StateIdRequest stateRequest = new StateIdRequest();
        stateRequest.setServerID(saveData.getPermanentServerID());
        stateRequest.setStateID(stateID);
        APIClient.getApiNoToken().getCities(stateRequest).enqueue(new Callback<CitiesResponse>() {

            @Override
            public void onResponse(Call<CitiesResponse> call, Response<CitiesResponse> response) {
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                }
                // Example: the user picks state A, then state B before A's reply arrives. A's late
                // reply fails this check, so it cannot replace B's cities.
                if (!stateID.equals(StateID)) {
                    return; // an answer for a state no longer picked
                }

                System.out.println("pergjigaedit2 : " + gson.toJson(response.body()));
                // Gson writes a null body as the text "null", so this check skips a reply that has
                // no body.
                if (!gson.toJson(response.body()).equalsIgnoreCase("null")) {

                    citiesList = response.body().getData();
                    populateSpinnerCity();


                    System.out.println("message : " + response.body().getMessage());
                    if (gson.toJson(response.body().getMessage()).equalsIgnoreCase("Success")) {
                        System.out.println("AllLectures2:" + gson.toJson(response.body()));

                    }


                } else {
                    Toast.makeText(getApplicationContext(), "Something is wrong", Toast.LENGTH_LONG).show();

                }


            }

            @Override
            public void onFailure(Call<CitiesResponse> call, Throwable t) {
                // no loading dialog exists when cities are fetched on screen start
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                }
                Toast.makeText(getApplicationContext(), "Something is wrong", Toast.LENGTH_LONG).show();
            }
        });


    }

    /**
     * Fetches all states once when the screen starts. No loading dialog is shown for this call.
     */
    private void get_states() {

        APIClient.getApiNoToken().getStates().enqueue(new Callback<StatesResponse>() {
            @Override
            public void onResponse(Call<StatesResponse> call, Response<StatesResponse> response) {

                System.out.println("StateList:" + gson.toJson(response.body()));
                // Same null-body check as in get_cities. When it fails, nothing happens and the
                // state field stays blank.
                if (!gson.toJson(response.body()).equalsIgnoreCase("null")) {

                    statesList = response.body().getData();
                    populateSpinnerStates();


                }


            }

            @Override
            public void onFailure(Call<StatesResponse> call, Throwable t) {
                Toast.makeText(Activity_Edit_Profile.this, "An error ocurred", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Shows a popup with a red delete button. deleteProfile runs only when that button is pressed.
     */
    private void showDeleteProfileDialog() {
        showPopupMessage(getString(R.string.account_deletion),getString(R.string.account_deletion_message),getString(R.string.delete),getString(R.string.cancel), ContextCompat.getColor(getApplicationContext(),R.color.red) ,v -> deleteProfile());
    }

    /**
     * On success, shows a popup whose close button signs the user out. On error, shows the error's
     * message.
     */
    private void deleteProfile() {
        Repository.getInstance(getApplicationContext()).deleteProfile(response -> {
            showPopupMessage(getString(R.string.account_deletion) , getString(R.string.account_deleted_message) ,
                    getString(R.string.close) , v -> signOut());
        },error -> showPopupMessage(error.getMessage()));
    }

    private void signOut() {
        // Clears all stored profile data, then removes the "selected location" entry from the
        // preferences file opened with a null name.
        saveData.ClearAll();
        SharedPreferences sp = getSharedPreferences((String) null, MODE_PRIVATE);
        sp.edit().remove("selected location").apply();
        Intent intent = new Intent(this, EnterPhoneNumberActivity.class);
        // CLEAR_TOP together with finishAffinity closes this task's activities, so Back cannot
        // return to the deleted account's screens.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        finishAffinity();
    }

    ////****** calling  webservices in order to edit profile***** /////////
    private void edit_profile() {
        // Email is the only field checked here. Every other field is sent even when empty.
        if (EditEmail.getText().toString().isEmpty()) {
            showPopupMessage("Email can not be empty");
            return;
        }

        // The dialog must exist before the call, because both callbacks dismiss it.
        loading("Updating profile");
        EditProfileRequest editProfileRequest = new EditProfileRequest();
        editProfileRequest.setServerID(saveData.getPermanentServerID());
        editProfileRequest.setKey(Links.Secretkey);
        ProfileData profileData = new ProfileData();
        profileData.setCompanyID(saveData.getPermanentCompanyID());
        profileData.setCustomerID(saveData.getPermanentCustomerID());
        profileData.setAddress1(EditAddress1.getText().toString());
        profileData.setAddress2(EditAddress2.getText().toString());
        // State and city go out as IDs. CityID is null when the user changed the state but has not
        // picked a city yet.
        profileData.setState(StateID);
        profileData.setCity(CityID);
        profileData.setFirstName(EditFirstName.getText().toString());
        profileData.setLastName(EditLastName.getText().toString());
        profileData.setZIP(EditZip.getText().toString());
        profileData.setPhone(EditPhoneNumber.getText().toString());
        profileData.setEmailID(EditEmail.getText().toString());
        // These flags come from the fields that the checkbox listeners keep in step.
        profileData.setIsRecurringEnabled(StrRecurring);
        profileData.setSendMassEmails(StrSendMail);
        profileData.setDateOfBirth(DateOfBirth);
        profileData.setSendMassText(StrSendText);
        editProfileRequest.setCustomerInformation(profileData);

        System.out.println("feedbackData : " + gson.toJson(profileData));
        APIClient.getApiNoToken().editProfile(editProfileRequest).enqueue(new Callback<EditProfileResponse>() {

            @Override
            public void onResponse(Call<EditProfileResponse> call, Response<EditProfileResponse> response) {

                System.out.println("messageeditprofile : " + gson.toJson(response.body()));
                dialog.dismiss();
                if (!gson.toJson(response.body()).equalsIgnoreCase("null")) {


                    // Status "1" means success. Only the first entry of the reply's data list is
                    // used.
                    if (response.body().getStatus().equalsIgnoreCase("1")) {


                        String CompanyID = response.body().getData().get(0).getCompanyID();
                        String CustomerID = response.body().getData().get(0).getCustomerID();
                        String EmailID = response.body().getData().get(0).getEmailID();
                        String FirstName = response.body().getData().get(0).getFirstName();
                        String LastName = response.body().getData().get(0).getLastName();
                        // The location ID and the points values are not in the reply. They are
                        // read back from SaveData so that SaveUserProfileInfo stores them
                        // unchanged.
                        String LocationID = saveData.get_Profile_LocationID();
                        String Phone = response.body().getData().get(0).getPhone();
                        String Address = response.body().getData().get(0).getAddress1();
                        String Address2 = response.body().getData().get(0).getAddress2();
                        String City = response.body().getData().get(0).getCityName();
                        String Zip = response.body().getData().get(0).getZIP();
                        String State = response.body().getData().get(0).getStateName();
                        String CardDetails = response.body().getData().get(0).getCardDetails();
                        String DateofBirth = response.body().getData().get(0).getDateOfBirth();

                        Log.d("UserProfileData:", response.body().getData().get(0).getFirstName());

                        saveData.SaveUserProfileInfo(saveData.get_Profile_AppMaxPointsToRedeemFreeWash(), CompanyID,
                                CustomerID, saveData.get_Profile_CustomerTotalPoints(), EmailID, FirstName, LastName,
                                saveData.get_Profile_ShowPointsOnMobileApp(), LocationID, Phone, Address,
                                Address2, City, Zip, State, CardDetails, DateofBirth);
                        // Stores the state and city IDs from the reply. The next time this screen
                        // opens, populateSpinnerStates and populateSpinnerCity match them and show
                        // the names.
                        saveData.saveCityStateID(response.body().getData().get(0).getState(), response.body().getData().get(0).getCity());


                        // This activity is not finished here, so it stays below the success screen
                        // in the task.
                        Intent goToNextActivity = new Intent(getApplicationContext(), Profile_Eddited_succesfully.class);
                        goToNextActivity.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        startActivity(goToNextActivity);


                    } else {
                        Toast.makeText(getApplication(), "An error occurred", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Toast.makeText(getApplicationContext(), "An error occurred", Toast.LENGTH_LONG).show();

                }
            }

            @Override
            public void onFailure(Call<EditProfileResponse> call, Throwable t) {
                dialog.dismiss();
                Toast.makeText(getApplicationContext(), "An error occurred", Toast.LENGTH_LONG).show();

            }
        });


    }


    /**
     * progress(true, 0) shows an indeterminate spinner. Each call replaces the dialog field.
     */
    public void loading(String messageString) {
        dialog = new MaterialDialog.Builder(this)
                .title(messageString)
                .content("Please wait...")
                .progress(true, 0)
                .show();
    }

    // ******** making widgets for EditProfile Screen ******** ///
    private void init_widgets() {
        editProfile = findViewById(R.id.sendButton);
        deleteProfile = findViewById(R.id.deleteButton);
        EditFirstName = findViewById(R.id.edit_firstname);
        EditLastName = findViewById(R.id.edit_lastname);
        EditAddress1 = findViewById(R.id.edit_add1);
        EditAddress2 = findViewById(R.id.edit_add2);
        EditZip = findViewById(R.id.edit_zip);
        EditPhoneNumber = findViewById(R.id.edit_phone);
        EditEmail = findViewById(R.id.edit_email);
        EditState = findViewById(R.id.edit_state);
        EditCity = findViewById(R.id.edit_city);

        Check_Recurring = findViewById(R.id.checkBox);
        Check_Send_Mail = findViewById(R.id.check_recive_email);
        Check_Send_Text = findViewById(R.id.check_recive_text);
        EditDateOfBirth = findViewById(R.id.edit_birthday);

        EditFirstName.setText(Utility.blankIfZero(saveData.get_Profile_FirstName()));
        EditLastName.setText(Utility.blankIfZero(saveData.get_Profile_LastName()));
        EditAddress1.setText(Utility.blankIfZero(saveData.get_Profile_Address()));
        EditAddress2.setText(Utility.blankIfZero(saveData.get_Profile_Address2()));
        EditZip.setText(Utility.blankIfZero(saveData.get_Profile_Zip()));
        EditPhoneNumber.setText(Utility.blankIfZero(saveData.get_Profile_Phone()));
        // The phone number can't be edited here, but its value is still sent in the request.
        EditPhoneNumber.setEnabled(false);
        EditEmail.setText(Utility.blankIfZero(saveData.get_Profile_EmailID()));
        // DateOfBirth was already set to null for a stored "0", so the field shows empty in that
        // case.
        EditDateOfBirth.setText(DateOfBirth);
        setupDatePicker();
        // A value other than "", "0" or "1" leaves the checkbox in its layout default state.
        if (StrRecurring.equalsIgnoreCase("") || StrRecurring.equalsIgnoreCase("0")) {
            Check_Recurring.setChecked(false);
        } else if (StrRecurring.equalsIgnoreCase("1")) {
            Check_Recurring.setChecked(true);
        }

        if (StrSendMail.equalsIgnoreCase("") || StrSendMail.equalsIgnoreCase("0")) {
            Check_Send_Mail.setChecked(false);
        } else if (StrSendMail.equalsIgnoreCase("1")) {
            Check_Send_Mail.setChecked(true);
        }

        if (StrSendText.equalsIgnoreCase("") || StrSendText.equalsIgnoreCase("0")) {
            Check_Send_Text.setChecked(false);
        } else if (StrSendText.equalsIgnoreCase("1")) {
            Check_Send_Text.setChecked(true);
        }
    }

    /**
     * The English locale keeps the digits and separators fixed whatever the device language.
     */
    private final SimpleDateFormat dateFormat = new SimpleDateFormat("MM/dd/yyyy", Locale.ENGLISH);

    /**
     * The picker opens on today's date. Its month is 0-based like Calendar's, so it is passed
     * straight through. Example: picking 5 March 1990 gives monthOfYear 2, and the field shows
     * "03/05/1990".
     */
    private void setupDatePicker() {
        Calendar newCalendar = Calendar.getInstance();
        DatePickerDialog birthDatePicker = new DatePickerDialog(this, (view, year, monthOfYear, dayOfMonth) -> {
            Calendar newDate = Calendar.getInstance();
            newDate.set(year, monthOfYear, dayOfMonth);
            DateOfBirth = dateFormat.format(new Date(newDate.getTimeInMillis()));
            EditDateOfBirth.setText(DateOfBirth);
        }, newCalendar.get(Calendar.YEAR), newCalendar.get(Calendar.MONTH), newCalendar.get(Calendar.DAY_OF_MONTH));
        // Dates after the current moment can't be picked, so a birth date is never in the future.
        birthDatePicker.getDatePicker().setMaxDate(System.currentTimeMillis());

        EditDateOfBirth.setOnClickListener(v -> birthDatePicker.show());
    }

    /**
     * Finds the state whose key matches the saved state ID, ignoring case, shows its name and
     * fetches its cities. If nothing matches, the state field stays blank and no cities are
     * fetched, so the city picker does nothing until a state is picked.
     */
    private void populateSpinnerStates() {

        for (int i = 0; i < this.statesList.size(); i++) {

            if (statesList.get(i).getKey().equalsIgnoreCase(saveData.getStateID())) {
                stateIndex = i;
                EditState.setText(statesList.get(i).getName());
                get_cities(saveData.getStateID());

            }

        }
        // The lambda reads StateName when clicked. It is null until the user picks a state, so the
        // first opening marks no item.
        EditState.setOnClickListener(v -> new ListDialogFragment<>(statesList, StateName,
                (ListDialogFragment.OnItemSelectedListener<State>) state -> {
            EditState.setText(state.getName());
            StateName = state.getName();
            StateID = state.getKey();
            // A city belongs to one state, so changing the state clears the chosen city.
            EditCity.setText("");
            CityName = null;
            CityID = null;
            // Removes the old picker so cities of the previous state can't be picked while the new
            // list loads.
            EditCity.setOnClickListener(null);
            get_cities(StateID);
        }).show(getSupportFragmentManager(), ListDialogFragment.TAG));

    }

    private void populateSpinnerCity() {
        for (int i = 0; i < this.citiesList.size(); i++) {
            // The displayed name comes from the list entry, but CityName is taken from the stored
            // profile city.
            if (citiesList.get(i).getKey().equalsIgnoreCase(saveData.getCityID())) {
                cityIndex = i;
                EditCity.setText(citiesList.get(i).getName());
                CityName = saveData.get_Profile_City();
                CityID = saveData.getCityID();

            }

        }
        // Each click builds a new dialog from the current citiesList and CityName.
        EditCity.setOnClickListener(v -> new ListDialogFragment<>(citiesList, CityName,
                (ListDialogFragment.OnItemSelectedListener<City>) city -> {
            EditCity.setText(city.getName());
            CityID = city.getKey();
            CityName = city.getName();
        }).show(getSupportFragmentManager(), ListDialogFragment.TAG));
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        //noinspection SimplifiableIfStatement
        if (id == android.R.id.home) {
            // The home arrow closes the screen. true is returned for every item, so no item is
            // passed on to other handlers.
            finish();
        }


        return true;
    }
}
