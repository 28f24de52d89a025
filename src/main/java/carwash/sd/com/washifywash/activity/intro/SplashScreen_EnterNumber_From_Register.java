/*
 * Lets a registering user enter or confirm a phone number. Tapping Next first writes the number
 * into the stored profile through Repository.updateProfile. Only if that succeeds does
 * validateNumber send it to the no-token validation API. The response flags then choose between
 * the email screen, the code screen, or a device-id registration that ends at the main menu.
 * Stored ids live in SaveData, and the shared dialog field is set by loading before each network
 * call and dismissed in that call's callbacks.
 */
package carwash.sd.com.washifywash.activity.intro;

import android.app.Dialog;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.os.Bundle;
import android.provider.Settings;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import carwash.sd.com.washifywash.R;
import carwash.sd.com.washifywash.Repository;
import carwash.sd.com.washifywash.activity.ParentWashifyActivity;
import carwash.sd.com.washifywash.activity.menu.MainMenu;
import carwash.sd.com.washifywash.model.EnterNumberResponse;
import carwash.sd.com.washifywash.model.SendPhoneNumber;
import carwash.sd.com.washifywash.model.appsettings.MobileAppSettingsItemData;
import carwash.sd.com.washifywash.model.model_data.ProfileData;
import carwash.sd.com.washifywash.rest.API;
import carwash.sd.com.washifywash.rest.APIClient;
import carwash.sd.com.washifywash.utils.CustomDialog;
import carwash.sd.com.washifywash.utils.Links;
import carwash.sd.com.washifywash.utils.SaveData;
import carwash.sd.com.washifywash.utils.StringUtil;

import com.afollestad.materialdialogs.MaterialDialog;
import com.github.rtoshiro.util.format.SimpleMaskFormatter;
import com.github.rtoshiro.util.format.text.MaskTextWatcher;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SplashScreen_EnterNumber_From_Register extends ParentWashifyActivity {
    EditText phoneNumberInput;
    TextView InfoInput;
    Button Next, SignUp;
    Dialog dialog;
    CustomDialog costum_dialog;
    SaveData saveData;
    String Local_CompanyId, Local_ServerId;
    Intent intent;
    Gson gson;
    private String android_id;
    private String PhoneNumber, StringNumber;
    private String checkID;
    private Repository repository;

    /**
     * Strips one pair of surrounding quotes only when both ends have one and the length is at
     * least 2. For example, "\"42\"" becomes 42, while "\"42" and a lone quote come back
     * unchanged. A null argument throws on length().
     */
    public static String trimDoubleQuotes(String str) {
        int length = str.length();
        if (length >= 2
                && str.charAt(0) == '\"'
                && str.charAt(length - 1) == '\"') {
            return str.substring(1, length - 1);
        } else {
            return str;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Window features are requested before super.onCreate because Android rejects them once
        // content exists.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        super.onCreate(savedInstanceState);
        repository = Repository.getInstance(this);
        costum_dialog = new CustomDialog(this);
        setContentView(R.layout.activity_splash_screen_enter_number_from_register);

        init_widget();

        Local_CompanyId = getString(R.string.company_id);
        Local_ServerId = getString(R.string.server_id);

        // The field is prefilled from the "PhoneNumber" extra. If the bundle lacks that key, the
        // "" + null concatenation puts the text "null" in the field.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            PhoneNumber = bundle.getString("PhoneNumber");
            phoneNumberInput.setText("" + PhoneNumber);
        }

        // The button starts with the default tint, and the text watchers change it as the user
        // types.
        Next.setBackgroundTintList(getApplication().getResources().getColorStateList(R.color.color_button_bg));

        Next.setOnClickListener(v -> {
            StringNumber = phoneNumberInput.getText().toString();
            // Empty input shows a red prompt instead of calling the server. The text is not
            // trimmed here, so input made only of spaces still proceeds.
            if (!StringNumber.equalsIgnoreCase("")) {
                // updateProfile Service here
                savePhoneToProfile();
            } else {
                InfoInput.setText("Please enter the number!!");
                InfoInput.setTextColor(Color.RED);
            }
        });

        phoneNumberInput.addTextChangedListener(new TextWatcher() {
            public void onTextChanged(CharSequence c, int start, int before,
                                      int count) {
                // Non-empty text picks the feedback tint and empty text picks the default tint.
                // Length can never be negative, so the final else branch is never reached.
                if (phoneNumberInput.getText().length() > 0) {
                    Next.setBackgroundTintList(getApplication().getResources().getColorStateList(R.color.buttonfeedbackstartcolor));
                } else if (phoneNumberInput.getText().length() == 0) {
                    Next.setBackgroundTintList(getApplication().getResources().getColorStateList(R.color.color_button_bg));
                } else {
                    Next.setBackgroundTintList(getApplication().getResources().getColorStateList(R.color.buttonfeedbackstartcolor));
                }
            }

            public void beforeTextChanged(CharSequence c, int start, int count,
                                          int after) {
            }

            // This callback runs after onTextChanged on every edit and sets the feedback tint
            // unconditionally, so it decides the tint the button keeps.
            public void afterTextChanged(Editable c) {
                Next.setBackgroundTintList(getApplication().getResources().getColorStateList(R.color.buttonfeedbackstartcolor));
            }
        });

        // The mask watcher reshapes the digits as they are typed, so 5551234567 shows as
        // (555)123-4567. That masked text is what gets saved and sent later.
        phoneNumberInput.addTextChangedListener(new MaskTextWatcher(phoneNumberInput, new SimpleMaskFormatter("(NNN)NNN-NNNN")));

        View backBtn = findViewById(R.id.back_btn);
        // The back button is optional in the layout, so it is wired only when present.
        if(backBtn != null) {
            backBtn.setOnClickListener(v -> onBackPressed());
        }
    }


    public void init_widget() {

        saveData = new SaveData(getApplicationContext());
        // The device ANDROID_ID is read and stored as the mobile UUID each time this screen is
        // created.
        android_id = Settings.Secure.getString(getApplicationContext().getContentResolver(),
                Settings.Secure.ANDROID_ID);
        saveData.SaveMobileUUID(android_id);
        gson = new GsonBuilder().create();

        phoneNumberInput = findViewById(R.id.input_number);
        InfoInput = findViewById(R.id.label1);

        Next = findViewById(R.id.next);
        // This reads the field before any typing. The Next handler reads it again at click time.
        StringNumber = phoneNumberInput.getText().toString();
        checkID = saveData.getPermanentCustomerID();

        MobileAppSettingsItemData settings = new SaveData(getApplicationContext()).getSavedMobileAppSettings();

        // The Next text colour is replaced only when saved settings carry a main colour and the
        // default button background is not black. Color.parseColor throws IllegalArgumentException
        // on a string it cannot parse.
        if(settings != null && StringUtil.notEmptyOrNull(settings.getHomeScreenMainColor())) {
            if(getResources().getColor(R.color.color_button_bg) != Color.BLACK) {
                Next.setTextColor(ColorStateList.valueOf(Color.parseColor(settings.getHomeScreenMainColor())));
            }
        }
    }

    public void go_next_email() {
        intent = new Intent(this, EnterEmailActivity.class);
        startActivity(intent);
    }

    public void go_next_code() {
        intent = new Intent(this, EnterCodeActivity.class);
        startActivity(intent);
    }

    public void go_register() {
        intent = new Intent(this, RegisterProfileActivity.class);
        startActivity(intent);
    }

    public void go_mainmenu() {
        // The loading dialog must exist before sendDeviceID, because both of its callbacks dismiss
        // the dialog field.
        loading("Login to system");
        sendDeviceID();
    }

    // Login API service
    public void validateNumber() {
        // Sets the shared dialog field that onResponse and onFailure dismiss.
        loading("Verifying number!");

        // get phone number here
        String phone = phoneNumberInput.getText().toString().trim();
        // The number is saved permanently before the server answers, whether or not it validates.
        saveData.SavePermanentNumber(phone);
        String androidId = Settings.Secure.getString(getApplicationContext().getContentResolver(),
                Settings.Secure.ANDROID_ID);

        API api = APIClient.getApiNoToken();
        SendPhoneNumber validateNumber = new SendPhoneNumber();
        // The blank company and server ids are overwritten below with the string resources, so the
        // request carries those resource values.
        validateNumber.setCompanyID("");
        validateNumber.setServerID("");
        validateNumber.setPhoneNumber(phone);
        validateNumber.setWashifyMobileUDID(androidId);
        validateNumber.setKey(Links.Secretkey);
        validateNumber.setCompanyID(getResources().getString(R.string.company_id));

        validateNumber.setServerID(getResources().getString(R.string.server_id));
        Call<EnterNumberResponse> sendnumberRequestCall = api.validatenumberWhiteLabel(validateNumber);

        sendnumberRequestCall.enqueue(new Callback<EnterNumberResponse>() {
            @Override
            public void onResponse(Call<EnterNumberResponse> call, Response<EnterNumberResponse> response) {
                // Dismissing first closes this dialog on every response path. go_mainmenu can then
                // open a fresh one without leaving this one showing.
                dialog.dismiss();
                if (response.body() != null && !response.body().toString().isEmpty()) {
                    String Status = response.body().getStatus();
                    // On status "1" the company, customer and server ids and the verified flag are
                    // stored with surrounding quotes removed.
                    if (Status.equalsIgnoreCase("1")) {
                        saveData.savePermanentCompanyID("" + SplashScreen_EnterNumber_From_Register.trimDoubleQuotes(response.body().getCompanyID()));
                        saveData.savePermanentCustomerID("" + SplashScreen_EnterNumber_From_Register.trimDoubleQuotes(response.body().getCustomerID()));
                        saveData.savePermanentServerID("" + SplashScreen_EnterNumber_From_Register.trimDoubleQuotes(response.body().getServerID()));
                        saveData.savePermanentisVerified("" + SplashScreen_EnterNumber_From_Register.trimDoubleQuotes(response.body().getIsVerifiedCusotmer()));

                        String askEmailAddress = response.body().getAskEmailAddress();
                        String isVerifiedCusotmer = response.body().getIsVerifiedCusotmer();
                        String message = response.body().getMessage();
                        saveData.SaveNumberVerification(askEmailAddress, isVerifiedCusotmer, message, Status);

                        // If the server asks for an email, the email screen opens. Otherwise an
                        // unverified customer ("0") goes to code entry, and any other value
                        // registers the device. The email and code screens open without finish, so
                        // this screen stays on the back stack.
                        if (askEmailAddress.equalsIgnoreCase("1")) {
                            go_next_email();
                        } else {
                            if (isVerifiedCusotmer.equalsIgnoreCase("0")) {

                                String pcompanyID = SplashScreen_EnterNumber_From_Register.trimDoubleQuotes(response.body().getCompanyID());
                                String pcustomerID = SplashScreen_EnterNumber_From_Register.trimDoubleQuotes(response.body().getCustomerID());
                                String pserverID = SplashScreen_EnterNumber_From_Register.trimDoubleQuotes(response.body().getServerID());

                                saveData.savePermanentCompanyID("" + pcompanyID);
                                saveData.savePermanentCustomerID("" + pcustomerID);
                                saveData.savePermanentServerID("" + pserverID);

                                // next page: enter code
                                go_next_code();

                            } else {
                                go_mainmenu();
                            }
                        }
                    } else {
                        // Any status other than "1" shows the server message in a warning dialog,
                        // and the user stays to edit the number.
                        String message = response.body().getMessage();
                        costum_dialog.warningDialog("", "" + message);
                    }
                } else {
                    dialog.dismiss();
                }
            }

            @Override
            public void onFailure(Call<EnterNumberResponse> call, Throwable t) {
                // A network failure only closes the dialog, and no message is shown.
                dialog.dismiss();
            }
        });
    }

    private void savePhoneToProfile() {
        // The profile is rebuilt from stored fields, with only the phone taken from the input.
        // validateNumber runs only after the update succeeds, so a failed update shows a popup and
        // skips validation.
        ProfileData data = new ProfileData();
        String phone = phoneNumberInput.getText().toString().trim();

        data.setCustomerID(saveData.getPermanentCustomerID());
        data.setCompanyID(saveData.getPermanentCompanyID());
        data.setEmailID(saveData.get_Profile_EmailID());
        data.setPhone(phone);
        data.setAddress1(saveData.get_Profile_Address());
        data.setAddress2(saveData.get_Profile_Address2());
        data.setCity(saveData.getCityID());
        data.setState(saveData.getStateID());
        data.setFirstName(saveData.get_Profile_FirstName());
        data.setLastName(saveData.get_Profile_LastName());

        repository.updateProfile(data, result -> {
            //Success
            // call validate number service
            validateNumber();
        }, error -> showPopupMessage(error.getMessage()));
    }

    private void sendDeviceID() {
        Repository.getInstance(SplashScreen_EnterNumber_From_Register.this).saveDeviceId(response -> {
            // The dialog opened by go_mainmenu is dismissed before the response is examined.
            dialog.dismiss();
            // A null response serializes to "null" and shows the generic error.
            if (!(gson.toJson(response).equalsIgnoreCase("null"))) {
                // A status whose JSON form is "0" shows the message. Gson writes a String with
                // quotes, so the message appears quoted. Any other status opens the main menu and
                // finishes this screen.
                if (!(gson.toJson(response.getStatus()).equalsIgnoreCase("0"))) {
                    startActivity(intent = new Intent(this, MainMenu.class));
                    finish();
                } else {
                    costum_dialog.warningDialog("", "" + gson.toJson(response.getMessage()));
                }
            } else {
                costum_dialog.warningDialog("", "An error occurred");
            }
        }, error -> {
            // On failure the error is logged and the dialog closed, and the user stays on this
            // screen.
            System.out.println("Failed to send token : " + error.getMessage());
            dialog.dismiss();
        });
    }

    // Loading dialog service
    public void loading(String title) {
        // Each call builds a new indeterminate progress dialog and replaces the field. Callers
        // must dismiss the previous one first, as onResponse does.
        dialog = new MaterialDialog.Builder(this)
                .title(title)
                .content("Please wait...")
                .progress(true, 0)
                .show();
    }
}
