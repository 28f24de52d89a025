/*
 * Payment settings screen: shows the card on file and lets the user save a new card or delete the
 * current one. onCreate binds the form and loads the card locations once into locationSpinner.
 * onResume reloads the profile each time the screen comes to the front, so the "card ending" text
 * stays current. saveCard and deleteCard each show a MaterialDialog progress dialog through
 * loading and post a Retrofit request carrying the stored company, customer and server IDs. On
 * success they call getUserProfileData again to refresh that text. The shared dialog field holds
 * the progress dialog that each callback dismisses.
 */
package carwash.sd.com.washifywash.activity.sidebarmenu;

import android.app.Dialog;
import android.os.Bundle;
import android.view.MenuItem;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;

import carwash.sd.com.washifywash.R;
import carwash.sd.com.washifywash.activity.ParentWashifyActivity;
import carwash.sd.com.washifywash.model.CustomerInfo;
import carwash.sd.com.washifywash.model.Model_CreditCardLocation;
import carwash.sd.com.washifywash.model.Model_CreditCardLocation_Data;
import carwash.sd.com.washifywash.model.Model_DeleteCard_Response;
import carwash.sd.com.washifywash.model.Model_UserProfile;
import carwash.sd.com.washifywash.model.SaveCreditCardResponse;
import carwash.sd.com.washifywash.model.SendBasicInfoForCard;
import carwash.sd.com.washifywash.model.SendBasicInformation;
import carwash.sd.com.washifywash.model.SendCreditCardData;
import carwash.sd.com.washifywash.model.SendUserProfileData;
import carwash.sd.com.washifywash.model.UserProfile;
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

public class PaymentSettingActivity extends ParentWashifyActivity {

    TextView cardNumberTv;
    EditText cardNumberEt, expiryDateEt, firstNameEt, lastNameEt, addressEt, zipEt;
    Spinner locationSpinner;
    SaveData saveData;
    CustomDialog costum_dialog;
    Dialog dialog;
    API api;
    /**
     * Starts empty and is replaced by the server's list in getCardLocations. Its order matches the
     * spinner rows, so a spinner position can be used as an index into this list.
     */
    List<Model_CreditCardLocation_Data> locations = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_payment_setting);
        getSupportActionBar().setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
        getSupportActionBar().setCustomView(R.layout.title_payment_setting);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_stat_keyboard_arrow_left);

        saveData = new SaveData(getApplicationContext());
        costum_dialog = new CustomDialog(this);
        // One API instance, with no token, is shared by the profile, location, save and delete
        // requests.
        api = APIClient.getApiNoToken();

        cardNumberTv = findViewById(R.id.card_number_tv);
        cardNumberEt = findViewById(R.id.card_number_et);
        expiryDateEt = findViewById(R.id.expiry_date_et);
        firstNameEt = findViewById(R.id.first_name_et);
        lastNameEt = findViewById(R.id.last_name_et);
        addressEt = findViewById(R.id.address_et);
        zipEt = findViewById(R.id.zip_et);
        locationSpinner = findViewById(R.id.location_spinner);

        findViewById(R.id.save_card_btn).setOnClickListener(view -> saveCard());
        findViewById(R.id.delete_card_btn).setOnClickListener(view -> deleteCard());

        // Locations are fetched only here. The profile is fetched in onResume, which also runs
        // after onCreate on first launch.
        getCardLocations();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloading in onResume picks up card changes made while this screen was in the
        // background.
        getUserProfileData();
    }

    //the card on file: its last 4 digits come with the profile
    private void getUserProfileData() {
        SendUserProfileData sendUserProfileData = new SendUserProfileData();
        sendUserProfileData.setCompanyID(saveData.getPermanentCompanyID());
        sendUserProfileData.setCustomerID(saveData.getPermanentCustomerID());
        sendUserProfileData.setKey(Links.Secretkey);
        sendUserProfileData.setMobileUDID(saveData.getMobileUUID());
        sendUserProfileData.setServerID(saveData.getPermanentServerID());

        api.getUserProfileData(sendUserProfileData).enqueue(new Callback<UserProfile>() {
            @Override
            public void onResponse(Call<UserProfile> call, Response<UserProfile> response) {
                UserProfile userProfile = response.body();
                // The text is changed only when the status is "1" and the data list is non-empty.
                // Failed or empty replies leave whatever cardNumberTv already shows.
                if (userProfile != null && "1".equals(userProfile.getStatus()) && !userProfile.getData().isEmpty()) {
                    Model_UserProfile profile = userProfile.getData().get(0);
                    String last4Digits = profile.getCardNumber();
                    // Numbers shorter than four characters count as no card. Otherwise only the
                    // last four are shown: "12345678" gives "5678".
                    if (last4Digits == null || last4Digits.length() < 4) {
                        cardNumberTv.setText(R.string.no_card_on_file);
                    } else {
                        cardNumberTv.setText(getString(R.string.card_ending, last4Digits.substring(last4Digits.length() - 4)));
                    }
                }
            }

            // Network failures are ignored, so the card text keeps its previous value.
            @Override
            public void onFailure(Call<UserProfile> call, Throwable t) {
            }
        });
    }

    private void getCardLocations() {
        SendBasicInfoForCard sendBasicInfoForCard = new SendBasicInfoForCard();
        sendBasicInfoForCard.setCompanyID(saveData.getPermanentCompanyID());
        sendBasicInfoForCard.setServerID(saveData.getPermanentServerID());
        sendBasicInfoForCard.setKey(Links.Secretkey);

        api.getcreditcardLocation(sendBasicInfoForCard).enqueue(new Callback<Model_CreditCardLocation>() {
            @Override
            public void onResponse(Call<Model_CreditCardLocation> call, Response<Model_CreditCardLocation> response) {
                // On a null body or null data, or on failure, locations stays as it was. With an
                // empty list, saveCard sends an empty location ID.
                if (response.body() != null && response.body().getData() != null) {
                    locations = response.body().getData();
                    List<String> names = new ArrayList<>();
                    for (Model_CreditCardLocation_Data location : locations) {
                        names.add(location.getLcoationName());
                    }
                    locationSpinner.setAdapter(new ArrayAdapter<>(PaymentSettingActivity.this, android.R.layout.simple_spinner_dropdown_item, names));
                }
            }

            @Override
            public void onFailure(Call<Model_CreditCardLocation> call, Throwable t) {
            }
        });
    }

    private void saveCard() {
        String cardNumber = cardNumberEt.getText().toString().trim();
        if (cardNumber.isEmpty()) {
            costum_dialog.warningDialog("", getString(R.string.error_empty_card_number));
            return;
        }
        // "07/27" splits into month "07" and year "27". Text without a slash, such as "0727",
        // becomes the month with an empty year. Empty text splits to one empty string, so
        // expiry[0] always exists.
        String[] expiry = expiryDateEt.getText().toString().split("/");

        CustomerInfo customerInfo = new CustomerInfo();
        customerInfo.setCompanyID(saveData.getPermanentCompanyID());
        customerInfo.setCustomerID(saveData.getPermanentCustomerID());
        customerInfo.setCardNumber(cardNumber);
        customerInfo.setExpiryMonth(expiry[0]);
        customerInfo.setExpiryYear(expiry.length > 1 ? expiry[1] : "");
        customerInfo.setFirstName(firstNameEt.getText().toString());
        customerInfo.setLastName(lastNameEt.getText().toString());
        customerInfo.setAddress1(addressEt.getText().toString());
        customerInfo.setAddress2("");
        customerInfo.setZIP(zipEt.getText().toString());
        customerInfo.setEmailID(saveData.get_Profile_EmailID());
        customerInfo.setPhone(saveData.get_Profile_Phone());
        // The spinner position indexes locations directly, because the adapter was built from the
        // same list in the same order.
        customerInfo.setLocationID(locations.isEmpty() ? "" : locations.get(locationSpinner.getSelectedItemPosition()).getLocationID());

        SendCreditCardData sendCreditCardData = new SendCreditCardData();
        sendCreditCardData.setCustomerInfo(customerInfo);
        sendCreditCardData.setServerID(saveData.getPermanentServerID());
        sendCreditCardData.setKey(Links.Secretkey);

        // loading must set the dialog field before enqueue, because both callbacks dismiss it.
        loading("Saving card");
        api.saveCreditCardInformation(sendCreditCardData).enqueue(new Callback<SaveCreditCardResponse>() {
            @Override
            public void onResponse(Call<SaveCreditCardResponse> call, Response<SaveCreditCardResponse> response) {
                dialog.dismiss();
                if (response.body() != null && "1".equals(response.body().getStatus())) {
                    // On success the typed card number and expiry are cleared, and the profile is
                    // fetched again so cardNumberTv shows the new card's last four digits.
                    cardNumberEt.setText("");
                    expiryDateEt.setText("");
                    showPopupMessage(response.body().getMessage());
                    getUserProfileData();
                } else {
                    // The server's message is shown when a body exists; "An error occurred" is
                    // shown only when the body is null.
                    costum_dialog.warningDialog("", response.body() != null ? response.body().getMessage() : "An error occurred");
                }
            }

            @Override
            public void onFailure(Call<SaveCreditCardResponse> call, Throwable t) {
                dialog.dismiss();
                costum_dialog.warningDialog("", "An error occurred");
            }
        });
    }

    private void deleteCard() {
        // Deleting needs only the company, customer and server IDs plus the key; no card details
        // are sent.
        SendBasicInformation sendBasicInformation = new SendBasicInformation();
        sendBasicInformation.setCompanyID(saveData.getPermanentCompanyID());
        sendBasicInformation.setCustomerID(saveData.getPermanentCustomerID());
        sendBasicInformation.setServerID(saveData.getPermanentServerID());
        sendBasicInformation.setKey(Links.Secretkey);

        loading("Deleting card");
        api.deleteCreditCardInformation(sendBasicInformation).enqueue(new Callback<Model_DeleteCard_Response>() {
            @Override
            public void onResponse(Call<Model_DeleteCard_Response> call, Response<Model_DeleteCard_Response> response) {
                dialog.dismiss();
                if (response.body() != null && "1".equals(response.body().getStatus())) {
                    showPopupMessage(response.body().getMessage());
                    // The profile is fetched again after deletion, so the card text is recomputed
                    // from the updated profile data.
                    getUserProfileData();
                } else {
                    costum_dialog.warningDialog("", response.body() != null ? response.body().getMessage() : "An error occurred");
                }
            }

            @Override
            public void onFailure(Call<Model_DeleteCard_Response> call, Throwable t) {
                dialog.dismiss();
                costum_dialog.warningDialog("", "An error occurred");
            }
        });
    }

    /**
     * progress(true, 0) makes an indeterminate spinner. Each call replaces the dialog field that
     * the request callbacks dismiss.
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
        // The home arrow closes the screen; other items go to the parent class.
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
