/*
 * Collects the customer's email as the second login step and checks its format locally. It then
 * posts the email asynchronously through Retrofit to the whitelabel phone-and-email validation
 * call, together with the phone number saved by the phone-number screen, the device ANDROID_ID, a
 * key from Links, and the server and company IDs from string resources. A circular progress view
 * spins during the call, and the callback hides it on every outcome. A status of "1" stores the
 * returned company, customer and server IDs and the verified flag in SaveData, then picks the next
 * screen: code entry, car wash selection or the main menu. The toolbar's up arrow leads to the
 * phone-number screen.
 */
package carwash.sd.com.washifywash.activity.intro;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.provider.Settings;
import android.text.Editable;
import android.text.Html;
import android.text.TextWatcher;
import android.util.Patterns;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;

import carwash.sd.com.washifywash.R;
import carwash.sd.com.washifywash.activity.ParentWashifyActivity;
import carwash.sd.com.washifywash.activity.menu.MainMenu;
import carwash.sd.com.washifywash.model.EnterNumberResponse;
import carwash.sd.com.washifywash.model.SendValidatePhoneNumberAndEmail;
import carwash.sd.com.washifywash.rest.API;
import carwash.sd.com.washifywash.rest.APIClient;
import carwash.sd.com.washifywash.utils.Links;
import carwash.sd.com.washifywash.utils.SaveData;

import com.afollestad.materialdialogs.MaterialDialog;
import com.github.rahatarmanahmed.cpv.CircularProgressView;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class EnterEmailActivity extends ParentWashifyActivity {

    EditText Input_Email;
    Gson gson;
    Button Next;
    Intent intent;
    Dialog dialog;
    CircularProgressView progressView;
    SaveData saveData;
    /**
     * These string fields start empty and are filled from the server reply in
     * validate_email_phone, each value passing through trimDoubleQuotes first.
     */
    String AskEmailAddress="";
    String CompanyID="";
    String CustomerID="";
    String IsVerifiedCusotmer ="";
    String Message="";
    String ServerID="";
    String ShowCarwashes ="";


    /**
     * Strips one pair of enclosing double quotes, and only when both the first and the last
     * character are quotes. For "\"1043\"" it returns "1043", while "\"1043" or a lone "\""
     * (length 1) comes back unchanged. The input must be non-null, since length() is called on it.
     */
    public static String trimDoubleQuotes(String input) {
        int firstIndex = 0;
        int lastIndex = input.length();
        if (lastIndex >= 2) {

            if (input.charAt(firstIndex) == '"' && input.charAt(lastIndex - 1) == '"') {
                input = input.substring(firstIndex + 1, lastIndex - 1);
            }

        }

        return input;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash_screen_enter_email);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        // The up arrow is handled in onOptionsItemSelected, which opens a new phone-number screen
        // rather than just finishing this one.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(false);
        getSupportActionBar().setElevation(0);
        // The title is passed as HTML so the font tag renders it in white.
        getSupportActionBar().setTitle(Html.fromHtml("<font color='#FFFFFF'>Enter your email</font>"));

        // saveData must exist before any click, because validate_email_phone reads the stored
        // phone number through it and writes the results back.
        saveData = new SaveData(getApplicationContext());

        // init_widget has to run before the listeners below, since it assigns Input_Email, which
        // both the click handler and the TextWatcher use.
        init_widget();

        Next = findViewById(R.id.next);

        Next.setOnClickListener(v -> {

           String email = Input_Email.getText().toString().trim();
            if (Patterns.EMAIL_ADDRESS.matcher(email).matches()) {

                validate_email_phone();

            } else {
                Toast.makeText(getApplicationContext(), "Please enter a valid email address", Toast.LENGTH_SHORT).show();

            }


        });


        Input_Email.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Every edit resets the typed text to white.
                Input_Email.setTextColor(Color.WHITE);
            }

            @Override
            public void afterTextChanged(Editable s) {
                // After each edit the Next button takes its tint from the color_button_bg colour
                // state list.
                Next.setBackgroundTintList(getApplication().getResources().getColorStateList(R.color.color_button_bg));
            }
        });

    }



    public void init_widget(){

        gson = new GsonBuilder().create();

        // The hint is made white in code, matching the white text that every edit sets.
        Input_Email = findViewById(R.id.input_email);
        Input_Email.setHintTextColor(getResources().getColor(R.color.white));

        // progressView is the indicator that is shown only while the validation request is in
        // flight.
        progressView = findViewById(R.id.progress_view);
    }





    /**
     * These navigation helpers start the next screen without finishing this one, so this activity
     * stays on the back stack beneath it.
     */
    public void go_next_select_car(){
        intent = new Intent(EnterEmailActivity.this, SelectCarWashActivity.class);
        startActivity(intent);
    }
    public void go_menu(){
        startActivity(new Intent(EnterEmailActivity.this, MainMenu.class));
    }
    public void go_passcode(){
        startActivity(new Intent(EnterEmailActivity.this, EnterCodeActivity.class));
    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch(item.getItemId()){

            case android.R.id.home:
                intent = new Intent(EnterEmailActivity.this, EnterPhoneNumberActivity.class);
                startActivity(intent);

                return true;

        }

        return super.onOptionsItemSelected(item);

    }
    /**
     * Shows the progress view, saves the typed email, builds the request and enqueues it. The
     * screen then waits for the callback to route or report.
     */
    public void validate_email_phone(){
        progressView.startAnimation();
        progressView.setVisibility(View.VISIBLE);


        final String email = Input_Email.getText().toString().trim();
        // The email is stored before the request is sent, so it stays saved even when the server
        // rejects it or the call fails.
        saveData.savePermanentEmail(email);

        String android_id = Settings.Secure.getString(getApplicationContext().getContentResolver(),
                Settings.Secure.ANDROID_ID);

        API apiNoToken = APIClient.getApiNoToken();
        SendValidatePhoneNumberAndEmail inputEmail = new SendValidatePhoneNumberAndEmail();
        // The phone number comes from SaveData, where EnterPhoneNumberActivity.validate_number
        // stored the masked number it sent.
        inputEmail.setPhoneNumber(saveData.getPermanentNumber());
        inputEmail.setEmailID(email);
        inputEmail.setWashifyMobileUDID(android_id);
        inputEmail.setKey(Links.Secretkey);
        inputEmail.setServerID(getString(R.string.server_id));
        inputEmail.setCompanyID(getString(R.string.company_id));


        Call<EnterNumberResponse> responseCall = apiNoToken.validatePhoneNumberAndEmailIDWhitelabel(inputEmail);

        responseCall.enqueue(new Callback<EnterNumberResponse>() {
            @Override
            public void onResponse(Call<EnterNumberResponse> call, Response<EnterNumberResponse> response) {

                EnterEmailActivity.this.progressView.stopAnimation();
                EnterEmailActivity.this.progressView.setVisibility(View.GONE);

                // Prints the whole reply body as JSON to standard output for every response.
                System.out.println("ResponseEmail:" + gson.toJson(response.body()));
                // A null body, as Retrofit gives for an HTTP error status, goes to the generic
                // error toast below.
                if (response.body() != null && !response.body().toString().isEmpty()) {


                    String status = response.body().getStatus();
                    // Only status "1", compared without case, counts as success. Any other status
                    // just shows the server's message.
                    if (status.equalsIgnoreCase("1")) {


                         AskEmailAddress = trimDoubleQuotes(response.body().getAskEmailAddress());
                         CompanyID = trimDoubleQuotes(response.body().getCompanyID());
                         CustomerID = trimDoubleQuotes(response.body().getCustomerID());
                         IsVerifiedCusotmer = trimDoubleQuotes(response.body().getIsVerifiedCusotmer());
                         Message = trimDoubleQuotes(response.body().getMessage());
                         ServerID = trimDoubleQuotes(response.body().getServerID());
                        // The trimmed verified flag is saved on every success, even when no
                        // customer ID comes back.
                        saveData.savePermanentisVerified(IsVerifiedCusotmer+"");
                        // IDs are kept only when the server returns a customer, so an empty
                        // CustomerID leaves previously stored IDs in place. This block also saves
                        // the verified flag again, this time from the raw, untrimmed response
                        // value.
                        if (!CustomerID.isEmpty()) {
                            saveData.savePermanentCompanyID(CompanyID+"");
                            saveData.savePermanentCustomerID(CustomerID+"");
                            saveData.savePermanentServerID(ServerID);
                            saveData.savePermanentisVerified(response.body().getIsVerifiedCusotmer()+"");
                        }
                        // Shows the server's message on every successful reply before moving to
                        // the next screen.
                        Toast.makeText(getApplication(), Message+"", Toast.LENGTH_SHORT).show();


                         ShowCarwashes = trimDoubleQuotes(response.body().getShowCarwashes().toString());
                        // This local of the same name shadows the field, and both hold the same
                        // trimmed flag.
                        String IsVerifiedCusotmer = trimDoubleQuotes(response.body().getIsVerifiedCusotmer());
                        // ShowCarwashes "0" together with verified "0" goes to code entry.
                        // Otherwise ShowCarwashes "1" opens car wash selection and any other value
                        // opens the main menu. For example "0" with verified "1" lands on the main
                        // menu, and "1" with verified "0" lands on car wash selection.
                        if (ShowCarwashes.contentEquals("0") && IsVerifiedCusotmer.equalsIgnoreCase("0")) {
                            go_passcode();
                        } else {


                             // Re-reads the same ShowCarwashes value that was assigned above.
                             ShowCarwashes = trimDoubleQuotes(response.body().getShowCarwashes().toString());
                            if (ShowCarwashes.contentEquals("1")) {
                                go_next_select_car();
                            } else {
                                go_menu();
                            }



                        }
                    } else {
                        // On a non-success status the server's message is the only feedback, and
                        // the user stays here to try again.
                        String msg = response.body().getMessage();
                        Toast.makeText(getApplication(), msg+"", Toast.LENGTH_SHORT).show();
                    }

                } else {
                    EnterEmailActivity.this.progressView.stopAnimation();
                    EnterEmailActivity.this.progressView.setVisibility(View.GONE);
                    Toast.makeText(getApplication(), "An error occurred", Toast.LENGTH_SHORT).show();
                }

            }

            // A network failure only hides the progress view; no message is shown and the user
            // stays on this screen.
            @Override
            public void onFailure(Call<EnterNumberResponse> call, Throwable t) {
                EnterEmailActivity.this.progressView.stopAnimation();
                EnterEmailActivity.this.progressView.setVisibility(View.GONE);
            }
        });


    }
    /**
     * Builds and shows an indeterminate MaterialDialog (progress(true, 0) sets no fixed maximum)
     * and keeps it in dialog.
     */
    public void loading(){
        dialog = new MaterialDialog.Builder(this)
                .title("Verifying Email!")
                .content("Please wait...")
                .progress(true, 0)
                .show();
    }
    /**
     * Back closes this screen and returns to whatever lies beneath it on the stack, whereas the
     * toolbar arrow opens a fresh phone-number screen.
     */
    @Override
    public void onBackPressed() {
        finish();
    }
}
