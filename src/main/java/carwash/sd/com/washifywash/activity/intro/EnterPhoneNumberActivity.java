/*
 * First login step: the customer types a phone number, which an input mask formats, and it is
 * posted to the whitelabel number validation call. The request also carries the device ANDROID_ID,
 * a key from Links, and the server and company IDs. On status "1" the returned IDs and flags are
 * saved to SaveData, and the reply picks the next step: the email screen, the code screen, or
 * registering the device through Repository and opening the main menu. A MaterialDialog held in
 * dialog covers each request and is dismissed in its callbacks. A hidden button held for five
 * seconds leads through an admin login to a menu that switches the app between prod and stage API
 * modes and restarts it.
 */
package carwash.sd.com.washifywash.activity.intro;

import android.app.Dialog;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.ContextThemeWrapper;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.PopupMenu;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import carwash.sd.com.washifywash.R;
import carwash.sd.com.washifywash.Repository;
import carwash.sd.com.washifywash.activity.ParentWashifyActivity;
import carwash.sd.com.washifywash.activity.menu.MainMenu;
import carwash.sd.com.washifywash.model.EnterNumberResponse;
import carwash.sd.com.washifywash.model.SendPhoneNumber;
import carwash.sd.com.washifywash.model.appsettings.MobileAppSettingsItemData;
import carwash.sd.com.washifywash.rest.API;
import carwash.sd.com.washifywash.rest.APIClient;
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

public class EnterPhoneNumberActivity extends ParentWashifyActivity {

    EditText Input_Number;
    TextView InfoInput,LabelInfo;
    Button Next, SignUp;
    Gson gson;
    Intent intent;
    Dialog dialog;
    SaveData saveData;
    /**
     * Hold time in milliseconds, 5000 or five seconds, before the hidden button opens the
     * credentials dialog.
     */
    private final long LONG_CLICK_MS = 5000;
    private View btnSwitchEnv;
    /**
     * StringNumber holds the masked text from the field, such as "(555)123-4567", not bare digits.
     */
    private String StringNumber,checkID,android_id;
    /**
     * repository serves both the admin check and the API mode switch; sendDeviceID fetches the
     * same singleton again through getInstance.
     */
    private Repository repository;


    /**
     * Works the same as EnterEmailActivity.trimDoubleQuotes: it removes one pair of quotes only
     * when both ends are quotes. So "\"7\"" becomes "7", while "\"7" stays as it is. The input
     * must be non-null.
     */
    public static String trimDoubleQuotes(String input) {
        int firstIndex = 0;
        int lastIndex = input.length();
        if (lastIndex >= 2) {

            if (input.charAt(firstIndex) == '"' && input.charAt(lastIndex - 1) == '"') {
                   input =  input.substring(firstIndex + 1, lastIndex - 1);
            }

        }

        return input;
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_enter_phone_number);

        // The repository is set before init_widget, whose hidden-button handler leads to calls on
        // it.
        repository = Repository.getInstance(this);
        init_widget();

        Next.setOnClickListener(v ->  {
            StringNumber = Input_Number.getText().toString();
            // Only an empty field is refused; any other text, even a partly typed "(55", is sent
            // as it is.
            if (!StringNumber.equalsIgnoreCase("")) {
                validate_number();


            } else {
                // The error is shown in red in the label above the field, and nothing in this
                // class resets it afterwards.
                InfoInput.setText("Please enter the number!!");
                InfoInput.setTextColor(Color.RED);

            }


        });

        SignUp.setOnClickListener(v -> go_register());

        Input_Number.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Both branches apply the same color_button_bg tint, so the button looks the same
                // whatever the length.
                if (Input_Number.getText().length()>0){
                    Next.setBackgroundTintList(getApplication().getResources().getColorStateList(R.color.color_button_bg));


                }else if (Input_Number.getText().length()==0){
                    Next.setBackgroundTintList(getApplication().getResources().getColorStateList(R.color.color_button_bg));

                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // The mask watcher is added after the tint watcher, and N stands for a digit, so typing
        // 5551234567 shows "(555)123-4567". That masked form is what gets validated, saved and
        // sent.
        this.Input_Number.addTextChangedListener(new MaskTextWatcher(this.Input_Number, new SimpleMaskFormatter("(NNN)NNN-NNNN")));

    }

    public void init_widget() {
        // SaveData is created first because the device ID is saved through it right away.
        saveData = new SaveData(getApplicationContext());

        android_id = Settings.Secure.getString(getApplicationContext().getContentResolver(),
                Settings.Secure.ANDROID_ID);
        // The ANDROID_ID is stored as the mobile UUID each time this screen is created;
        // validate_number reads it again from Settings rather than from SaveData.
        saveData.SaveMobileUUID(android_id);
        gson = new GsonBuilder().create();

        Input_Number = findViewById(R.id.input_number);
        InfoInput = findViewById(R.id.label1);
        LabelInfo = findViewById(R.id.txt_no_account);
        Next = findViewById(R.id.next);
        SignUp = findViewById(R.id.sign_up);
        btnSwitchEnv = findViewById(R.id.btn_switch_env);

        StringNumber = Input_Number.getText().toString();
        checkID = saveData.getPermanentCustomerID();


        // The sign-up prompt and button are made visible in code, whatever the layout defaults
        // are.
        LabelInfo.setVisibility(View.VISIBLE);
        SignUp.setVisibility(View.VISIBLE);

        // A saved home-screen main colour, when present and non-empty, recolours the Next button's
        // text. It is applied only while the color_button_bg resource is not black.
        // Color.parseColor expects a form such as "#RRGGBB" and throws on text it cannot parse.
        MobileAppSettingsItemData mobileAppSettings = new SaveData(getApplicationContext()).getSavedMobileAppSettings();
        if (mobileAppSettings != null) {
            if (StringUtil.notEmptyOrNull(mobileAppSettings.getHomeScreenMainColor())) {
                if (getResources().getColor(R.color.color_button_bg) != Color.BLACK) {
                    Next.setTextColor(ColorStateList.valueOf(Color.parseColor(
                            mobileAppSettings.getHomeScreenMainColor())));
                }
            }
        }

        // The hidden button may be absent from the layout, so the listener is attached only when
        // the button is found.
        if (btnSwitchEnv != null) {
            // Holding the hidden button for LONG_CLICK_MS opens the admin credentials dialog
            btnSwitchEnv.setOnTouchListener(new View.OnTouchListener() {
                // The handler posts to the main looper, so the delayed dialog opens on the UI
                // thread.
                private Handler handler = new Handler(Looper.getMainLooper());

                @Override
                public boolean onTouch(View view, MotionEvent event) {
                    // A press schedules the dialog after LONG_CLICK_MS, and a release before then
                    // removes every pending callback on this handler, which cancels it. Returning
                    // true consumes every touch, so the view gets no ordinary clicks.
                    if (event != null && event.getAction() == MotionEvent.ACTION_DOWN) {
                        handler.postDelayed(() -> {
                            showCredentialsDialog();
                        }, LONG_CLICK_MS);
                    } else if (event.getAction() == MotionEvent.ACTION_UP) {
                        handler.removeCallbacksAndMessages(null);
                    }

                    return true;
                }
            });
        }
    }
    /**
     * Shows the prod/stage menu anchored to the hidden button, with the item matching
     * repository.isProdApiMode() checked; for example, stage is checked when prod mode is false.
     */
    private void showApiModePopupMenu() {
        ContextThemeWrapper wrapper = new ContextThemeWrapper(this, R.style.BasePopupMenu);
        PopupMenu popupMenu = new PopupMenu(wrapper, btnSwitchEnv, Gravity.CENTER);
        popupMenu.inflate(R.menu.api_mode);
        boolean prodApiMode = repository.isProdApiMode();
        MenuItem menuItemProd = popupMenu.getMenu().findItem(R.id.prod);
        MenuItem menuItemStage = popupMenu.getMenu().findItem(R.id.stage);
        menuItemProd.setChecked(prodApiMode);
        menuItemStage.setChecked(!prodApiMode);

        // Choosing stage saves false and choosing prod saves true. Any item click then restarts
        // the app, even when the choice matches the current mode.
        popupMenu.setOnMenuItemClickListener(menuItem -> {
            if (menuItem.getItemId() == R.id.stage) {
                repository.setApiMode(false);
            } else if (menuItem.getItemId() == R.id.prod) {
                repository.setApiMode(true);
            }
            restartApp();
            return true;
        });
        popupMenu.show();
    }

    /**
     * Finishes this screen, starts a new instance of it, closes the whole task and ends the
     * process with System.exit(0), so the app comes up fresh after an API mode change.
     */
    private void restartApp() {
        finish();
        startActivity(new Intent(getApplicationContext(), getClass()));
        finishAffinity();
        System.exit(0);
    }

    /**
     * Opens the admin login dialog. The credentials are read from its fields only when Log in is
     * pressed, then checked by repository.validateQaEmployee.
     */
    private void showCredentialsDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        View view = LayoutInflater
                .from(this)
                .inflate(R.layout.dialog_credentials, null, false);
        builder.setView(view);
        builder.setTitle(R.string.enter_admin_credentials);
        builder.setPositiveButton(R.string.log_in, (dialog, which) -> {
            EditText edtUsername = view.findViewById(R.id.edt_username);
            EditText edtPassword = view.findViewById(R.id.edt_password);
            String username = edtUsername.getText().toString();
            String password = edtPassword.getText().toString();

            // showProgress comes from the parent activity and stays on until one of the two
            // callbacks below turns it off.
            showProgress(true);
            repository.validateQaEmployee(
                    username,
                    password,
                    result -> {
                        // A successful check ignores the result and opens the API mode menu.
                        showProgress(false);
                        showApiModePopupMenu();
                    },
                    e -> {
                        // On failure the exception is logged and a short toast is shown; no menu
                        // opens.
                        showProgress(false);
                        Log.e(getClass().getSimpleName(), "Failed to validate QA user", e);
                        Toast.makeText(EnterPhoneNumberActivity.this, R.string.error_failed_validate_user,
                                Toast.LENGTH_SHORT).show();
                    }
            );
        });

        builder.setNegativeButton(R.string.cancel, (dialog, which) -> {
            // Nothing
        });
        builder.show();
    }

    /**
     * These helpers open the next screen without finishing this one, so back returns here.
     */
    public void go_next_email(){
        intent = new Intent(EnterPhoneNumberActivity.this, EnterEmailActivity.class);
        startActivity(intent);
    }
    public void go_next_code(){
        intent = new Intent(EnterPhoneNumberActivity.this, EnterCodeActivity.class);
        startActivity(intent);

    }

    /**
     * Unlike the other routes, reaching the main menu first registers the device: a dialog titled
     * "Login to system" is shown, and sendDeviceID dismisses it.
     */
    public void go_mainmenu(){
        loading("Login to system");
        sendDeviceID();
    }
    public void go_register(){
        intent = new Intent(EnterPhoneNumberActivity.this, RegisterProfileActivity.class);
        startActivity(intent);
    }
    /**
     * Shows the loading dialog, saves the masked number, builds the request with a freshly read
     * ANDROID_ID and the resource IDs, and enqueues it. EnterEmailActivity later reads the saved
     * number for its own request.
     */
    public void validate_number() {


        loading("Verifying number!");


        final String phone_number = Input_Number.getText().toString().trim();
        // The number is saved before sending, so it persists even if validation fails.
        saveData.SavePermanentNumber(phone_number);
        String android_id = Settings.Secure.getString(getApplicationContext().getContentResolver(),
                Settings.Secure.ANDROID_ID);

        API apiNoToken = APIClient.getApiNoToken();
        SendPhoneNumber inputNumber = new SendPhoneNumber();
        inputNumber.setPhoneNumber(phone_number);
        inputNumber.setWashifyMobileUDID(android_id);
        inputNumber.setKey(Links.Secretkey);
        inputNumber.setServerID(getString(R.string.server_id));
        inputNumber.setCompanyID(getString(R.string.company_id));

        Call<EnterNumberResponse> responseCall = apiNoToken.validatenumberWhiteLabel(inputNumber);
        responseCall.enqueue(new Callback<EnterNumberResponse>() {
            @Override
            public void onResponse(Call<EnterNumberResponse> call, Response<EnterNumberResponse> response) {

                // The dialog is dismissed first on every response, whether it succeeded or not.
                EnterPhoneNumberActivity.this.dialog.dismiss();
                System.out.println("NumberValidation:" + gson.toJson(response.body()));
                // A null body, as Retrofit gives for an HTTP error status, falls through to the
                // generic error toast.
                if (response.body() != null && !response.body().toString().isEmpty()) {
                    String status = response.body().getStatus();
                    // Only status "1" counts as success; any other status shows the server's
                    // message and keeps the user here.
                    if (status.equalsIgnoreCase("1")) {
                        // On every success the IDs are saved trimmed before the branch, so each
                        // following screen finds them in SaveData.
                        saveData.savePermanentCompanyID(trimDoubleQuotes(response.body().getCompanyID()));
                        saveData.savePermanentCustomerID(trimDoubleQuotes(response.body().getCustomerID()));
                        saveData.savePermanentServerID(trimDoubleQuotes(response.body().getServerID()));
                        saveData.savePermanentisVerified(trimDoubleQuotes(response.body().getIsVerifiedCusotmer())+"");
                        String AskEmailAddress = response.body().getAskEmailAddress();
                        String IsVerifiedCusotmer = response.body().getIsVerifiedCusotmer();
                        String Message = response.body().getMessage();

                        // The raw, untrimmed ask-email flag, verified flag, message and status are
                        // saved together.
                        saveData.SaveNumberVerification(AskEmailAddress,IsVerifiedCusotmer,Message,status);
                        Toast.makeText(getApplication(), Message+"", Toast.LENGTH_SHORT).show();
                        // An ask-email flag of "1" comes first, then an unverified customer ("0")
                        // goes to code entry, and anything else registers the device. For example
                        // ask "0" with verified "0" opens the code screen, while ask "0" with
                        // verified "1" leads to the main menu.
                        if (AskEmailAddress.equalsIgnoreCase("1")) {
                            go_next_email();

                        } else if(IsVerifiedCusotmer.equalsIgnoreCase("0")) {
                            String companyID = trimDoubleQuotes(response.body().getCompanyID());
                            String customerID = trimDoubleQuotes(response.body().getCustomerID());
                            String serverID = trimDoubleQuotes(response.body().getServerID());

                            // The same trimmed IDs are stored again right before the code screen
                            // opens.
                            saveData.savePermanentCompanyID(companyID+"");
                            saveData.savePermanentCustomerID(customerID+"");
                            saveData.savePermanentServerID(serverID+"");

                            go_next_code();
                        } else {
                            go_mainmenu();
                        }
                    } else {
                        String msg = response.body().getMessage();
                        Toast.makeText(getApplication(), msg + "", Toast.LENGTH_SHORT).show();

                    }
                } else {
                    EnterPhoneNumberActivity.this.dialog.dismiss();
                    Toast.makeText(getApplication(), "An error occurred", Toast.LENGTH_SHORT).show();

                }
            }

            @Override
            public void onFailure(Call<EnterNumberResponse> call, Throwable t) {
                // A network failure just closes the dialog, with no message shown.
                EnterPhoneNumberActivity.this.dialog.dismiss();

            }
        });


    }
    /**
     * Registers the device through the Repository singleton; both callbacks dismiss the loading
     * dialog that go_mainmenu opened.
     */
    private void sendDeviceID() {
        Repository.getInstance(this).saveDeviceId(
                response -> {
                    dialog.dismiss();
                    // Gson serialises a null reply as the text "null", so this test catches a
                    // missing response.
                    if (gson.toJson(response).equalsIgnoreCase("null")) {
                        Toast.makeText(getApplicationContext(), "An error occurred", Toast.LENGTH_LONG).show();
                    } else {
                        System.out.println("messageSignout : " + response);
                        // The status is serialised to JSON before the comparison. When that text
                        // equals "0", only the message toast appears. Otherwise the main menu
                        // opens and this screen finishes, so back does not return to it.
                        String status = gson.toJson(response.getStatus());
                        if (status.equalsIgnoreCase("0")) {
                            Toast.makeText(getApplicationContext(), gson.toJson(response.getMessage()), Toast.LENGTH_SHORT).show();
                        } else {
                            intent = new Intent(EnterPhoneNumberActivity.this, MainMenu.class);
                            startActivity(intent);
                            finish();

                        }
                    }
                },
                e -> {
                    // A failure only prints the message and closes the dialog, leaving the user on
                    // this screen.
                    System.out.println("onFailure : " + e.getMessage());
                    dialog.dismiss();
                }
        );
    }
    /**
     * Creates an indeterminate dialog with the given title and keeps it in dialog, replacing any
     * earlier reference. The request callbacks and sendDeviceID dismiss whatever this field holds.
     */
    public void loading(String title){
        dialog = new MaterialDialog.Builder(this)
                .title(title)
                .content("Please wait...")
                .progress(true, 0)
                .show();



    }
    /**
     * Back simply finishes this screen.
     */
    @Override
    public void onBackPressed() {
        finish();
    }
}
