/*
 * Sends washes from one of the user's washbooks to a friend. onCreate reads an optional washbook
 * ID to preselect and loads the user's washbooks into washbookSpinner. The washbook selection
 * listener fills numberSpinner with 1 up to that washbook's remaining washes. sendWash then posts
 * either an email or an SMS request, depending on whether the friend field contains "@". Both
 * requests share one callback that opens the thank-you screen on status "1". The washbooks list is
 * shared by the listener and sendWash and is indexed by spinner position.
 */
package carwash.sd.com.washifywash.activity.sidebarmenu;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;

import androidx.appcompat.app.ActionBar;

import carwash.sd.com.washifywash.R;
import carwash.sd.com.washifywash.activity.ParentWashifyActivity;
import carwash.sd.com.washifywash.activity.thankyou.Activity_send_a_wash_thank_you;
import carwash.sd.com.washifywash.model.Model_SendWashGetInfo;
import carwash.sd.com.washifywash.model.Model_send_wash_email;
import carwash.sd.com.washifywash.model.Model_send_wash_number;
import carwash.sd.com.washifywash.model.Model_send_wash_response;
import carwash.sd.com.washifywash.model.model_data.AvailableWashesRequest;
import carwash.sd.com.washifywash.model.model_data.Model_SendWashGetInfo_Data;
import carwash.sd.com.washifywash.model.model_data.Model_send_wash_email_data;
import carwash.sd.com.washifywash.model.model_data.Model_send_wash_number_details_Data;
import carwash.sd.com.washifywash.rest.API;
import carwash.sd.com.washifywash.rest.APIClient;
import carwash.sd.com.washifywash.utils.CustomDialog;
import carwash.sd.com.washifywash.utils.Links;
import carwash.sd.com.washifywash.utils.SaveData;

import com.afollestad.materialdialogs.MaterialDialog;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SendWashesActivity extends ParentWashifyActivity {

    Spinner washbookSpinner, numberSpinner;
    EditText friendEt;
    Button sendBtn;
    SaveData saveData;
    CustomDialog costum_dialog;
    Dialog dialog;
    /**
     * Washbook ID from the "selected_option" extra, used only to choose the first spinner
     * selection; it may be null.
     */
    String selectedOption;
    /**
     * Replaced by the server's list in getSendWashInfo. Spinner rows follow the same order, so a
     * spinner position indexes this list.
     */
    List<Model_SendWashGetInfo_Data> washbooks = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_send_washes);
        getSupportActionBar().setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
        getSupportActionBar().setCustomView(R.layout.title_send_washes);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_stat_keyboard_arrow_left);

        saveData = new SaveData(getApplicationContext());
        costum_dialog = new CustomDialog(this);
        selectedOption = getIntent().getStringExtra("selected_option");

        washbookSpinner = findViewById(R.id.washbook_spinner);
        numberSpinner = findViewById(R.id.number_spinner);
        friendEt = findViewById(R.id.friend_et);
        sendBtn = findViewById(R.id.send_btn);

        //the number of washes goes up to what the chosen washbook has left
        washbookSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                List<String> numbers = new ArrayList<>();
                // A washbook reporting "3" washes gives choices "1", "2", "3"; "0" gives an empty
                // list.
                for (int i = 1; i <= Integer.parseInt(washbooks.get(position).getNumberOfWashes()); i++) {
                    numbers.add(String.valueOf(i));
                }
                numberSpinner.setAdapter(new ArrayAdapter<>(SendWashesActivity.this, android.R.layout.simple_spinner_dropdown_item, numbers));
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        sendBtn.setOnClickListener(view -> sendWash());
        getSendWashInfo();
    }

    private void getSendWashInfo() {
        // The progress dialog appears before the request, and both callbacks dismiss it.
        loading("Getting washbooks");
        AvailableWashesRequest request = new AvailableWashesRequest();
        request.setCompanyID(saveData.getPermanentCompanyID());
        request.setCustomerID(saveData.getPermanentCustomerID());
        request.setServerID(saveData.getPermanentServerID());
        request.setKey(Links.Secretkey);

        APIClient.getApiNoToken().getSendWashInfo(request).enqueue(new Callback<Model_SendWashGetInfo>() {
            @Override
            public void onResponse(Call<Model_SendWashGetInfo> call, Response<Model_SendWashGetInfo> response) {
                dialog.dismiss();
                if (response.body() != null && response.body().getData() != null) {
                    washbooks = response.body().getData();
                    List<String> names = new ArrayList<>();
                    int selected = 0;
                    for (Model_SendWashGetInfo_Data washbook : washbooks) {
                        // names.size() before the add equals this washbook's row index. If several
                        // IDs match, the last match wins; if none match, row 0 is used.
                        if (washbook.getWashBookID().equals(selectedOption))
                            selected = names.size();
                        names.add(washbook.getWashBookName());
                    }
                    washbookSpinner.setAdapter(new ArrayAdapter<>(SendWashesActivity.this, android.R.layout.simple_spinner_dropdown_item, names));
                    // Selection is skipped for an empty list, since setSelection(0) would have no
                    // row to select. Selecting a row triggers the listener above, which fills
                    // numberSpinner.
                    if (!washbooks.isEmpty())
                        washbookSpinner.setSelection(selected);
                } else {
                    costum_dialog.warningDialog("", getString(R.string.error_failed_load_send_wash_info));
                }
            }

            @Override
            public void onFailure(Call<Model_SendWashGetInfo> call, Throwable t) {
                dialog.dismiss();
                costum_dialog.warningDialog("", getString(R.string.error_failed_load_send_wash_info));
            }
        });
    }

    private void sendWash() {
        String friend = friendEt.getText().toString().trim();
        // An empty friend field shows a warning. An empty washbook list returns with no message.
        if (friend.isEmpty()) {
            costum_dialog.warningDialog("", getString(R.string.error_empty_friend));
            return;
        }
        if (washbooks.isEmpty())
            return;

        Model_SendWashGetInfo_Data washbook = washbooks.get(washbookSpinner.getSelectedItemPosition());
        // If numberSpinner has no selected item, for example for a washbook with zero washes,
        // String.valueOf turns the null item into the text "null".
        String numberOfWashes = String.valueOf(numberSpinner.getSelectedItem());
        API api = APIClient.getApiNoToken();
        // Built once and passed to both the email and the SMS request, so both share the same
        // success and error handling.
        Callback<Model_send_wash_response> callback = new Callback<Model_send_wash_response>() {
            @Override
            public void onResponse(Call<Model_send_wash_response> call, Response<Model_send_wash_response> response) {
                dialog.dismiss();
                if (response.body() != null && "1".equals(response.body().getStatus())) {
                    Intent intent = new Intent(getApplicationContext(), Activity_send_a_wash_thank_you.class);
                    // The friend text is passed to the thank-you screen under "send_email", even
                    // when it is a phone number. This activity then finishes, so back does not
                    // return to the form.
                    intent.putExtra("send_email", friend);
                    startActivity(intent);
                    finish();
                } else {
                    costum_dialog.warningDialog("", response.body() != null ? response.body().getMessage() : "An error occurred");
                }
            }

            @Override
            public void onFailure(Call<Model_send_wash_response> call, Throwable t) {
                dialog.dismiss();
                costum_dialog.warningDialog("", "An error occurred");
            }
        };

        loading("Sending");
        // Any text containing "@" is sent as an email; everything else goes through the SMS
        // request, which carries type "sms".
        if (friend.contains("@")) {
            Model_send_wash_email_data data = new Model_send_wash_email_data();
            data.setCompanyID(saveData.getPermanentCompanyID());
            data.setCustomerID(saveData.getPermanentCustomerID());
            data.setFriendEmail(friend);
            data.setNumberOfWashes(numberOfWashes);
            data.setPrice(washbook.getPrice());
            data.setWashBookID(washbook.getWashBookID());
            data.setWashBookName(washbook.getWashBookName());
            Model_send_wash_email request = new Model_send_wash_email();
            request.setSendWashInfo(data);
            request.setServerID(saveData.getPermanentServerID());
            request.setKey(Links.Secretkey);
            api.sendWash_Email(request).enqueue(callback);
        } else {
            Model_send_wash_number_details_Data data = new Model_send_wash_number_details_Data();
            data.setCompanyID(saveData.getPermanentCompanyID());
            data.setCustomerID(saveData.getPermanentCustomerID());
            // The SMS payload also puts the friend's text in the FriendEmail field; only the
            // request type and endpoint differ from the email branch.
            data.setFriendEmail(friend);
            data.setNumberOfWashes(numberOfWashes);
            data.setPrice(washbook.getPrice());
            data.setWashBookID(washbook.getWashBookID());
            data.setWashBookName(washbook.getWashBookName());
            Model_send_wash_number request = new Model_send_wash_number();
            request.setSendWashInfo(data);
            request.setType("sms");
            request.setServerID(saveData.getPermanentServerID());
            request.setKey(Links.Secretkey);
            api.sendWash_number(request).enqueue(callback);
        }
    }

    /**
     * Builds an indeterminate MaterialDialog and stores it in the field that the callbacks
     * dismiss.
     */
    public void loading(String title) {
        dialog = new MaterialDialog.Builder(this)
                .title(title)
                .content("Please wait...")
                .progress(true, 0)
                .show();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
