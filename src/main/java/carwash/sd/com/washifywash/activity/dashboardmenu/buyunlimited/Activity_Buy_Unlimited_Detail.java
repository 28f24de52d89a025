/*
 * Runs the screen where a signed-in customer picks one of their vehicles and buys an unlimited
 * wash subscription for it. init_widget reads the subscription details from the intent extras and
 * SaveData, shows the price and discounts, and starts get_cars; onResume fetches the vehicles
 * again and loads the profile, so both requests also run on first launch. Picking a vehicle in the
 * spinner fills the shared modelSendAssignServiceData. The profile's card number decides the card
 * views and what the buy button does. Confirming in the dialog calls buy_unlimited_final, which
 * posts that shared object and opens the thank-you screen when it succeeds.
 */
package carwash.sd.com.washifywash.activity.dashboardmenu.buyunlimited;

import android.annotation.SuppressLint;
import android.app.ActionBar;
import android.app.Dialog;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.URLSpan;
import android.util.Log;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import carwash.sd.com.washifywash.R;
import carwash.sd.com.washifywash.activity.ParentWashifyActivity;
import carwash.sd.com.washifywash.activity.dashboardmenu.ActivityManageUnlimited;
import carwash.sd.com.washifywash.activity.dashboardmenu.ActivityTermsConditions;
import carwash.sd.com.washifywash.activity.sidebarmenu.PaymentSettingActivity;
import carwash.sd.com.washifywash.activity.thankyou.Activity_SaveUnlimited_ThankYou_Buy;
import carwash.sd.com.washifywash.model.MessageResponse;
import carwash.sd.com.washifywash.model.Model_Get_Unlimited_Vehicle;
import carwash.sd.com.washifywash.model.Model_Send_Assign_Service;
import carwash.sd.com.washifywash.model.Model_Send_Assign_Service_Data;
import carwash.sd.com.washifywash.model.Model_UserProfile;
import carwash.sd.com.washifywash.model.SendBasicInformation;
import carwash.sd.com.washifywash.model.SendUserProfileData;
import carwash.sd.com.washifywash.model.UserProfile;
import carwash.sd.com.washifywash.model.appsettings.MobileAppSettingsItemData;
import carwash.sd.com.washifywash.model.model_data.Model_Get_Car_Unlimited_Data;
import carwash.sd.com.washifywash.rest.API;
import carwash.sd.com.washifywash.rest.APIClient;
import carwash.sd.com.washifywash.utils.Activity_Buy_unlimited_On_Return;
import carwash.sd.com.washifywash.utils.CustomDialog;
import carwash.sd.com.washifywash.utils.Links;
import carwash.sd.com.washifywash.utils.SaveData;
import carwash.sd.com.washifywash.utils.StringUtil;

import com.afollestad.materialdialogs.MaterialDialog;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class Activity_Buy_Unlimited_Detail extends ParentWashifyActivity implements Activity_Buy_unlimited_On_Return{

    /**
     * Intent extra key for a vehicle id; populateSpinner_Model selects the matching vehicle once
     * the list arrives.
     */
    public static final String EXTRA_VEHICLE = "vehicle";

    private Spinner spinnerVehicle;
    /**
     * Filled from the get_unlimited_vehicle response. Spinner position p maps to index p - 1 here,
     * because position 0 is the "Select Vehicle" placeholder.
     */
    private List<Model_Get_Car_Unlimited_Data> modelGetCarUnlimitedDataList;
    private String selectedCustomerId;
    private SaveData saveData;
    private TextView addCreditCardBtn;
    /**
     * Raw subscription values taken from intent extras and kept as strings; they are set to empty
     * strings when the intent carries no extras.
     */
    private String subscriptionPrice,  subscriptionId, subscriptionTax,
            subscriptionTotal, subscriptionFirstMonth, subscriptionName;
    private TextView noVehicles;
    private String localCompanyId;
    private String localServerId;
    private Gson gson;
    /**
     * Progress dialog created by loading() and dismissed in every branch of the purchase callback.
     */
    private Dialog dialog;
    private CustomDialog costumDialog;
    private String selectedVehicleId = "";
    /**
     * License plate of the selected vehicle, passed on to the thank-you screen and to payment
     * settings.
     */
    private String plateCar = "";

    /**
     * Duration in months as a string; "1", "3", "6" and "12" choose the price suffix in
     * init_widget, and any other value falls through to a plain dollar amount.
     */
    private String subscriptionDuration = "", subscriptiontype;

    private Button buyUnlimited;

    /**
     * When the caller sets "pick_first_car", populateSpinner_Model selects the first real vehicle
     * (position 1) automatically.
     */
    private Boolean isSignedCar = false;
    /**
     * Its visibility serves as the "card on file" signal in checkEnableButton; setupCardViews
     * shows it only for a usable card number.
     */
    private TextView cardNumberTv;

    private TextView addCardLabel;

    public static String EXTRA_UNLIM_TYPE = "service_type";
    /**
     * "0.00" always prints two decimals, so 3 becomes "3.00".
     */
    public static String FORMAT_DECIMAL_TWO_DIGITS = "0.00";
    /**
     * "0.##" drops trailing zeros, so 12.5 becomes "12.5" and 10 becomes "10".
     */
    public static String FORMAT_DECIMAL_TWO_DIGITS_OPTIONAL = "0.##";

    /**
     * Stays null unless EXTRA_VEHICLE was supplied, and populateSpinner_Model then skips the id
     * lookup.
     */
    private String vehicleId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_buy_detailed_washes);
        // Swaps the default title for a custom layout while keeping the back arrow that
        // onOptionsItemSelected handles.
        getSupportActionBar().setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
        getSupportActionBar().setCustomView(R.layout.title_buy_unlimited);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_stat_keyboard_arrow_left);
        // Read before init_widget so it is already set when the asynchronous vehicle response
        // reaches populateSpinner_Model.
        if (getIntent().hasExtra(EXTRA_VEHICLE)) {
            vehicleId = getIntent().getStringExtra(EXTRA_VEHICLE);
        }
        init_widget();
    }

    /**
     * Tapping the label toggles the checkbox, and any change re-runs checkEnableButton. The links
     * inside the HTML string are rewired to open the in-app terms screen.
     */
    private void setupTermsConditions(){
        final TextView termsText = findViewById(R.id.text_accept_terms);
        final CheckBox acceptCheck = findViewById(R.id.check_accept_terms);
        termsText.setOnClickListener(view -> acceptCheck.setChecked(!acceptCheck.isChecked()));

        acceptCheck.setOnCheckedChangeListener((buttonView, isChecked) -> checkEnableButton());

        CharSequence text = Html.fromHtml(getString(R.string.i_have_read_accepted));
        SpannableStringBuilder ssb = new SpannableStringBuilder(text);
        // Collects every link span the HTML produced, so each one can be swapped for an in-app
        // handler.
        URLSpan[] urls = ssb.getSpans(0, text.length(), URLSpan.class);

        for (URLSpan span : urls) {
            makeLinkClickable(ssb, span);
        }

        termsText.setText(ssb);
        termsText.setMovementMethod(LinkMovementMethod.getInstance());
    }

    @SuppressLint("ParcelCreator")
    protected void makeLinkClickable(SpannableStringBuilder strBuilder, final URLSpan span) {
        int start = strBuilder.getSpanStart(span);
        int end = strBuilder.getSpanEnd(span);
        int flags = strBuilder.getSpanFlags(span);
        ClickableSpan clickable = new ClickableSpan() {
            public void onClick(View view) {
                Intent intent = new Intent(Activity_Buy_Unlimited_Detail.this, ActivityTermsConditions.class);
                startActivity(intent);
            }
        };
        strBuilder.setSpan(clickable, start, end, flags);
        strBuilder.removeSpan(span);
    }

    @SuppressLint("WrongConstant")
    private void checkEnableButton(){
        final boolean enabled = spinnerVehicle.getSelectedItemPosition() > 0 && cardNumberTv.getVisibility() == View.VISIBLE;
        if(enabled) {
            buyUnlimited.setEnabled(true);
            final SaveData saveData = new SaveData(getApplicationContext());
            final MobileAppSettingsItemData data = saveData.getSavedMobileAppSettings();
            if(data != null && StringUtil.notEmptyOrNull(data.getMainButtonColor()))
            buyUnlimited.setBackgroundTintList(ColorStateList.valueOf(Color.parseColor(data.getMainButtonColor())));
        } else {
            buyUnlimited.setEnabled(false);
            buyUnlimited.setBackgroundTintList(null);
            buyUnlimited.setBackground(getResources().getDrawable(R.drawable.buy_unlimited_button_disabled));
        }
    }

    public void init_widget(){
        // Gson is used only to test whether a response body serializes to "null", meaning the body
        // is null.
        gson = new GsonBuilder().create();
        costumDialog = new CustomDialog(this);
        saveData = new SaveData(getApplicationContext());

        spinnerVehicle = findViewById(R.id.spinner_vehicle);
        TextView displayedSubscriptionName  = findViewById(R.id.label2);
        TextView displayedPrice = findViewById(R.id.priceTv);
        TextView changeTxt= findViewById(R.id.label_change);
        LinearLayout washes = findViewById(R.id.Linear_insideAvailableWashes);
        addCreditCardBtn = findViewById(R.id.addCardBtn);
        noVehicles = findViewById(R.id.no_vehicles);
        buyUnlimited = findViewById(R.id.buy_unlimited);
        cardNumberTv = findViewById(R.id.cardNumberTextView);
        addCardLabel = findViewById(R.id.addCardLabel);
        TextView discountLabel = findViewById(R.id.discount_label);
        TextView specialPricingLabel = findViewById(R.id.special_pricing_label);
        TextView monthDiscount = findViewById(R.id.txt_month_discount);
        TextView tax_txt = findViewById(R.id.txt_tax);
        TextView total = findViewById(R.id.txt_total);

        localCompanyId = saveData.getPermanentCompanyID();
        localServerId = saveData.getPermanentServerID();

        // Asynchronous: the spinner fills when the response arrives, after the extras below have
        // been read.
        get_cars();

        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            subscriptionName = extras.getString("sub_name");
            isSignedCar = extras.getBoolean("pick_first_car");
            subscriptionName = extras.getString("sub_name");
            subscriptionPrice = extras.getString("sub_price");
            subscriptionId = extras.getString("sub_id");
            subscriptionDuration = extras.getString("sub_duration");
            subscriptionTax = extras.getString("sub_tax");
            subscriptionTotal = extras.getString("sub_total_price");
            subscriptionFirstMonth = extras.getString("sub_first_month_discount");
            subscriptiontype = extras.getString(EXTRA_UNLIM_TYPE);
            // Persists name, price and id; the title and price shown below are read back from
            // SaveData rather than from these fields.
            saveData.SaveSelectedBuy(subscriptionName,subscriptionPrice,subscriptionId);
        } else {
            subscriptionName  = "";
            subscriptionPrice  = "";
            subscriptionId  = "";
            subscriptionTax  = "";
            subscriptionTotal  = "";
            subscriptionFirstMonth  = "";
        }

        displayedSubscriptionName.setText(saveData.get_sub_name()+"");

        // Tax and total shown on screen come from SaveData, not from the sub_tax and
        // sub_total_price extras.
        tax_txt.setText("$"+saveData.getTax());
        total.setText("$"+saveData.getTotal());
        final String firstMonthDiscount = saveData.getFirstMonthDiscount();
        final double discountValue = saveData.getMultiDiscountValue();

        if(saveData.isSpecPricingActive()){
            specialPricingLabel.setVisibility(View.VISIBLE);
            specialPricingLabel.setText(saveData.getSpecialPricingMessage());
        }

        // A positive first-month discount takes precedence over the multi discount; for example
        // "5.00" displays "$5.00". parseDouble throws NumberFormatException on non-numeric text.
        if (firstMonthDiscount != null && Double.parseDouble(firstMonthDiscount) > 0) {
            String formattedPrice = "$" + saveData.getFirstMonthDiscount();
            monthDiscount.setText(formattedPrice);
            discountLabel.setText(saveData.getDiscountText());
        } else{
            // Multi-discount display: percent-based 12.5 shows "12.5%", and a fixed 3 shows
            // "$3.00". A value of zero or less hides both the label and the amount.
            if(discountValue>0){
                discountLabel.setText(saveData.getDiscountText());
                if (saveData.isDiscountPercentBased()) {
                    monthDiscount.setText(new DecimalFormat(FORMAT_DECIMAL_TWO_DIGITS_OPTIONAL).format(saveData.getMultiDiscountValue()) + "%");
                } else {
                    monthDiscount.setText("$" + new DecimalFormat(FORMAT_DECIMAL_TWO_DIGITS).format(saveData.getMultiDiscountValue()));
                }
            } else {
                discountLabel.setVisibility(View.GONE);
                monthDiscount.setVisibility(View.GONE);
            }
        }


        String price = saveData.get_sub_price();
        // A switch on a null String throws NullPointerException, so null is turned into "" and
        // falls to the default case.
        if(subscriptionDuration == null){
            subscriptionDuration = "";
        }

        String priceText;
        // For example, duration "3" with price "49.99" uses the per-three-months string with
        // "49.99" filled in.
        switch(subscriptionDuration) {
            case "1":
                priceText = getString(R.string.dollars_per_month, price);
                break;
            case "3":
                priceText = getString(R.string.dollars_per_three_months, price);
                break;
            case "6":
                priceText = getString(R.string.dollars_per_six_months, price);
                break;
            case "12":
                priceText = getString(R.string.dollars_per_year, price);
                break;
            default:
                priceText = getString(R.string.dollars, price);
                break;
        }
        displayedPrice.setText(priceText);

        // "Change" just closes this screen, returning to the previous one.
        changeTxt.setOnClickListener(v -> {
            finish();
        });

        // Forwards every subscription extra, plus from=cars, so the manage screen can come back
        // with the same selection.
        washes.setOnClickListener(v-> {
            Intent intent = new Intent(getApplicationContext(), ActivityManageUnlimited.class);
            intent.putExtra("from", "cars");
            intent.putExtra("sub_name", subscriptionName);
            intent.putExtra("sub_price", subscriptionPrice);
            intent.putExtra("sub_id", subscriptionId);
            intent.putExtra("sub_tax", subscriptionTax);
            intent.putExtra("sub_total_price", subscriptionTotal);
            intent.putExtra("sub_duration", subscriptionDuration);
            intent.putExtra("sub_first_month_discount", subscriptionFirstMonth);
            intent.putExtra(EXTRA_UNLIM_TYPE, subscriptiontype);
            startActivity(intent);
        });

        // Opens payment settings. When the user returns, onResume reloads the profile, so the card
        // views and button state refresh.
        addCreditCardBtn.setOnClickListener(view -> {
            Intent intent = new Intent(getApplicationContext(), PaymentSettingActivity.class);
            intent.putExtra("subscription_name", subscriptionName);
            intent.putExtra("subscription_price", subscriptionPrice);
            startActivity(intent);
        });
    }

    /**
     * Shows a progress dialog and posts modelSendAssignServiceData, which only the spinner
     * listener fills. The reply is routed by its message prefix: "Credit" shows a card warning,
     * "Object" asks for a vehicle, anything else opens the thank-you screen. A null body or a
     * network failure just dismisses the dialog; a null body also closes the screen.
     */
    private void buy_unlimited_final(){
        loading("Buying Unlimited");

        API api = APIClient.getApiNoToken();
        Model_Send_Assign_Service sendAssignService = new Model_Send_Assign_Service();
        sendAssignService.setServerID(localServerId);
        sendAssignService.setVehicleInfo(modelSendAssignServiceData);
        sendAssignService.setKey(Links.Secretkey);
        api.asign_service_new(sendAssignService).enqueue(new Callback<MessageResponse>() {
            @Override
            public void onResponse(Call<MessageResponse> call, Response<MessageResponse> response) {
                // A null body serializes to "null"; this is checked first because the branches
                // below dereference the body.
                if (gson.toJson(response.body()).equalsIgnoreCase("null")){
                    dialog.dismiss();
                    finish();
                } else {
                    if (response.body().getMessage().startsWith("Credit")) {
                        dialog.dismiss();
                        costumDialog.warningDialog("", "Credit card is not valid, please check your payment settings!");
                    } else if (response.body().getMessage().startsWith("Object")) {
                        dialog.dismiss();
                        costumDialog.warningDialog("", "Please choose a vehicle first!");
                    } else {
                        dialog.dismiss();
                        Intent intent = new Intent(getApplicationContext(), Activity_SaveUnlimited_ThankYou_Buy.class);
                        // CLEAR_TOP makes an existing copy of the thank-you screen in the task
                        // come to the front instead of a new one stacking on top.
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        intent.putExtra("subscription_name",subscriptionName);
                        intent.putExtra("subscription_price",subscriptionPrice);
                        intent.putExtra("plate_car", "" + plateCar);
                        startActivity(intent);

                        finish();
                    }
                }
            }

            @Override
            public void onFailure(Call<MessageResponse> call, Throwable t) {
                dialog.dismiss();
            }
        });

    }

    /**
     * Requests the customer's vehicles using the stored server, customer and company ids. Each
     * successful response rebuilds the spinner and installs a new selection listener that reads
     * from that response.
     */
    public void get_cars() {
        API api = APIClient.getApiNoToken();
        SendBasicInformation sendBasicInformation = new SendBasicInformation();
        sendBasicInformation.setServerID(localServerId);
        sendBasicInformation.setCustomerID(saveData.getPermanentCustomerID());
        sendBasicInformation.setCompanyID(localCompanyId);
        sendBasicInformation.setKey(Links.Secretkey);

        api.get_unlimited_vehicle(sendBasicInformation).enqueue(new Callback<Model_Get_Unlimited_Vehicle>() {
            @Override
            public void onResponse(Call<Model_Get_Unlimited_Vehicle> call, final Response<Model_Get_Unlimited_Vehicle> response) {
                if (!gson.toJson(response.body()).equalsIgnoreCase("null")) {
                    modelGetCarUnlimitedDataList = response.body().getData();

                    populateSpinner_Model();

                    spinnerVehicle.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                        @Override
                        public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                            // Position 0 is the placeholder, so checkEnableButton disables the
                            // button.
                            if (position == 0) {
                                checkEnableButton();
                            } else {
                                // The data index is position - 1; for example, spinner position 2
                                // reads vehicle index 1 of the response.
                                modelSendAssignServiceData.setCustomerID(response.body().getData().get(position - 1).getCustomerID());
                                modelSendAssignServiceData.setMake(response.body().getData().get(position - 1).getMake());
                                modelSendAssignServiceData.setModel(response.body().getData().get(position - 1).getModel());
                                modelSendAssignServiceData.setRFIDTag(response.body().getData().get(position - 1).getRfidTag());
                                modelSendAssignServiceData.setVehicleYear(response.body().getData().get(position - 1).getYear());
                                modelSendAssignServiceData.setVehicleID(response.body().getData().get(position - 1).getVehicleID());
                                // The service fields come from the subscription extras, so the
                                // payload combines the chosen vehicle with the chosen plan.
                                modelSendAssignServiceData.setServiceID(subscriptionId);
                                modelSendAssignServiceData.setPrice(subscriptionPrice + "");
                                modelSendAssignServiceData.setServiceType(subscriptiontype);
                                modelSendAssignServiceData.setUnlmitedDuration(subscriptionDuration);
                                modelSendAssignServiceData.setCompanyID(localCompanyId);
                                // Runs after the payload is filled, and enables the button only if
                                // a card is also showing.
                                checkEnableButton();
                                selectedCustomerId = modelGetCarUnlimitedDataList.get(position - 1).getCustomerID();
                                selectedVehicleId = modelGetCarUnlimitedDataList.get(position - 1).getVehicleID();
                                plateCar = "" + response.body().getData().get(position - 1).getLicensePlate();
                            }
                        }

                        @Override
                        public void onNothingSelected(AdapterView<?> parent) {

                        }
                    });

                    if (gson.toJson(response.body().getMessage()).equalsIgnoreCase("Success")) {

                    }
                } else {
                    // Shown only when the response body is null; a network failure in onFailure
                    // shows nothing.
                    costumDialog.warningDialog("Opss", "Something is wrong");
                }
            }

            @Override
            public void onFailure(Call<Model_Get_Unlimited_Vehicle> call, Throwable t) {

            }
        });
    }

    /**
     * Builds the labels as the placeholder plus one vehicle name per list entry, then applies the
     * initial selection rule: first vehicle, the vehicle matching vehicleId, or the placeholder.
     */
    private void populateSpinner_Model(){
        List<String> vehicleLabels = new ArrayList<String>();
        vehicleLabels.add(0,"Select Vehicle");

        // An empty list shows the "no vehicles" text, but the spinner still holds the placeholder.
        if (modelGetCarUnlimitedDataList.size()<1){
            noVehicles.setVisibility(View.VISIBLE);
        } else {
            noVehicles.setVisibility(View.INVISIBLE);
        }

        for (int i = 0 ; i < modelGetCarUnlimitedDataList.size() ; i++){
            vehicleLabels.add(modelGetCarUnlimitedDataList.get(i).getVehicle());
        }

        ArrayAdapter vehicleAdapter = new ArrayAdapter(this, android.R.layout.simple_spinner_item, vehicleLabels);
        vehicleAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinnerVehicle.setAdapter(vehicleAdapter);

        try {
            if(isSignedCar){
                spinnerVehicle.setSelection(1, true);
                checkEnableButton();
            } else if(vehicleId != null) {
                int index = 0;
                for (int i = 0; i < modelGetCarUnlimitedDataList.size(); i++) {
                    Model_Get_Car_Unlimited_Data data = modelGetCarUnlimitedDataList.get(i);
                    if (vehicleId.equals(data.getVehicleID())) {
                        index = i + 1;
                    }
                    spinnerVehicle.setSelection(index, true);
                }
            } else {
                spinnerVehicle.setSelection(0, true);
            }
        }catch (Exception exception){
            Log.e(this.getClass().getSimpleName(), exception.getMessage(), exception);
        }
    }

    /**
     * Shared purchase payload: written by the spinner listener in get_cars and read by
     * buy_unlimited_final. Being final, it stays the same instance across selections.
     */
    private final Model_Send_Assign_Service_Data modelSendAssignServiceData = new Model_Send_Assign_Service_Data();
    public void loading(String info){

        // Indeterminate progress dialog; its reference is kept in the field so the purchase
        // callback can dismiss it.
        dialog = new MaterialDialog.Builder(this)
                .title(info)
                .content("Please wait...")
                .progress(true, 0)
                .show();

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        switch (item.getItemId()) {

            // The toolbar back arrow closes the screen, as "Change" does.
            case android.R.id.home:
                finish();
                return true;

        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onResume() {
        // Refreshing here picks up vehicles or cards added on other screens while this one was in
        // the background.
        super.onResume();
        get_cars();
        getUserProfileData();
    }

    /**
     * Loads the profile. When the status is "1" and the data is not empty, the first entry's card
     * number drives setupCardViews and setupBuyUnlimitedButton, and then the button state is
     * re-evaluated.
     */
    private void getUserProfileData() {
        API api = APIClient.getApiNoToken();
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
                //Check for api error
                if (!gson.toJson(userProfile).equalsIgnoreCase("null")) {
                    // Only status "1" counts as success; any other status is logged and leaves the
                    // card views unchanged.
                    if (userProfile != null && userProfile.getStatus() != null && userProfile.getStatus().equalsIgnoreCase("1")) {
                        List<Model_UserProfile> profile = userProfile.getData();
                        if (!profile.isEmpty()) {
                            Model_UserProfile cardInfo = profile.get(0);

                            setupCardViews(cardInfo.getCardNumber());

                            setupBuyUnlimitedButton(cardInfo.getCardNumber());
                            checkEnableButton();
                        }
                    } else {
                        Log.e("getCardInfo", "An error occurred");
                    }
                }
            }

            @Override
            public void onFailure(Call<UserProfile> call, Throwable throwable) {
                Log.e("getCardInfo", throwable.getMessage());
            }
        });
    }

    /**
     * A null, empty or "0" value means no card: the number is hidden and the add label shows.
     * Otherwise only the last four characters are shown, so "4242424242424242" displays
     * "....4242".
     */
    private void setupCardViews(String last4Digits) {
        if (last4Digits == null || last4Digits.isEmpty() || last4Digits.equals("0")) {
            cardNumberTv.setVisibility(View.GONE);
            addCardLabel.setVisibility(View.VISIBLE);
            addCreditCardBtn.setText(getString(R.string.plus_add));
        } else {
            cardNumberTv.setVisibility(View.VISIBLE);

            //extract last four digits and prefix with ....
            cardNumberTv.setText(String.format("....%s", last4Digits.substring(last4Digits.length() - 4)));
            addCardLabel.setVisibility(View.GONE);
            addCreditCardBtn.setText(getString(R.string.edit_card));
        }
    }

    /**
     * An empty card number sends the user to payment settings. Any other value opens a confirm
     * dialog, and "yes" calls buy_unlimited_final. The listener captures the card number from the
     * latest profile load.
     */
    private void setupBuyUnlimitedButton(final String last4Digits) {
        buyUnlimited.setOnClickListener(viewButton -> {
            if (last4Digits.equalsIgnoreCase("")) {
                Intent intent = new Intent(getApplicationContext(), PaymentSettingActivity.class);
                intent.putExtra("subscription_name", subscriptionName);
                intent.putExtra("subscription_price",subscriptionPrice);
                intent.putExtra("plate_car", plateCar);
                startActivity(intent);
            } else {
                // A separate local dialog for confirmation; the progress dialog in the field is a
                // different object.
                final Dialog dialog = new Dialog(viewButton.getRootView().getContext());
                dialog.setContentView(R.layout.dialog_confirm_purchase);
                dialog.setCancelable(false);
                dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                dialog.getWindow().setGravity(Gravity.CENTER);
                Button yes = dialog.findViewById(R.id.yes);
                Button no = dialog.findViewById(R.id.no);

                TextView name = dialog.findViewById(R.id.name);
                TextView price = dialog.findViewById(R.id.price);
                TextView tax = dialog.findViewById(R.id.tax);
                TextView payment = dialog.findViewById(R.id.pay);

                name.setText(subscriptionName);
                // Shows the total price from the extras, not the base subscription price.
                price.setText("Price: $"+subscriptionTotal);

                // The confirm layout has tax and payment rows, but this flow hides both.
                tax.setVisibility(View.GONE);
                payment.setVisibility(View.GONE);
                dialog.show();

                no.setOnClickListener(view -> dialog.dismiss());

                yes.setOnClickListener(view -> {
                    // The confirm dialog is dismissed before the purchase starts, so only the
                    // progress dialog is left on screen.
                    dialog.dismiss();
                    buy_unlimited_final();
                });
            }
        });
    }
}
