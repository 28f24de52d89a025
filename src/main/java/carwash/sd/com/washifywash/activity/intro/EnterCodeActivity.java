/*
 * Verifies a phone number with a four-digit code. Next sends the typed code with the stored
 * company, customer and server ids; a verified reply stores the returned ids, registers the device
 * and moves on. Resend re-submits the saved phone number, clears the typed code and stores the ids
 * that come back. After registration the next screen depends on location: a selected location
 * opens the thank-you splash directly, otherwise state and location counts decide whether location
 * selection is offered. All calls are asynchronous and share one progress dialog field, which
 * loading creates and the callbacks dismiss.
 */
package carwash.sd.com.washifywash.activity.intro;

import android.app.Dialog;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.os.Bundle;
import android.provider.Settings;
import android.text.Html;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Toast;

import carwash.sd.com.washifywash.R;
import carwash.sd.com.washifywash.Repository;
import carwash.sd.com.washifywash.activity.ParentWashifyActivity;
import carwash.sd.com.washifywash.activity.locations.SelectLocationMapActivity;
import carwash.sd.com.washifywash.model.EnterNumberResponse;
import carwash.sd.com.washifywash.model.SendBasicInformation;
import carwash.sd.com.washifywash.model.SendPhoneNumber;
import carwash.sd.com.washifywash.model.ValidateCodeRequest;
import carwash.sd.com.washifywash.model.appsettings.GeneralMobileAppSettingsData;
import carwash.sd.com.washifywash.model.appsettings.MobileAppSettingsItemData;
import carwash.sd.com.washifywash.rest.API;
import carwash.sd.com.washifywash.rest.APIClient;
import carwash.sd.com.washifywash.utils.ContextUtils;
import carwash.sd.com.washifywash.utils.Links;
import carwash.sd.com.washifywash.utils.SaveData;
import carwash.sd.com.washifywash.utils.StringUtil;
import carwash.sd.com.washifywash.utils.TextChangeListener;

import com.afollestad.materialdialogs.MaterialDialog;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.mukeshsolanki.OtpView;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class EnterCodeActivity extends ParentWashifyActivity {

	/**
	 * Holds the latest progress dialog from loading. Callbacks and login dismiss it, so loading
	 * must run before each request whose callbacks dismiss it.
	 */
	Dialog dialog;
	SaveData saveData;
	/**
	 * Set when the OTP view reports completion and reset by clearCode; validateCode sends it as
	 * the passcode.
	 */
	String number;
	Gson gson;
	Intent intent;
	Button btnNext,btnResend;
	ImageView clear;
	OtpView editCodeView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.activity_enter_code);

		final View back_btn = findViewById(R.id.back_btn);
		// When the layout has its own back button, that button routes to onBackPressed and the
		// action bar is hidden below. Otherwise the action bar supplies up navigation and the
		// title.
		if (back_btn != null) {
			back_btn.setOnClickListener(v -> onBackPressed());
		}

		saveData = new SaveData(getApplicationContext());
		
		if (back_btn == null) {
			getSupportActionBar().setDisplayHomeAsUpEnabled(true);
			getSupportActionBar().setHomeButtonEnabled(false);
			getSupportActionBar().setTitle(Html.fromHtml("<font color='#FFFFFF'>Verify phone number</font>"));
		}
		else getSupportActionBar().hide();

		init_widget();

		// The lambda parameter shadows the field, so this.number is needed to store the completed
		// code.
		editCodeView.setOtpCompletionListener(number -> this.number=number);

		editCodeView.addTextChangedListener(new TextChangeListener() {
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				super.onTextChanged(s, start, before, count);

				// Next is enabled only at exactly four characters. For example, three typed digits
				// keep it disabled and the fourth enables it.
				if (s.length()==4) btnNext.setEnabled(true);
				else btnNext.setEnabled(false);
			}
		});


		editCodeView.setOnEditorActionListener((v, actionId, event) -> {
				// The keyboard's Done key acts as Next only when four characters are present.
				// Returning false leaves the event unconsumed, so the default editor handling
				// still runs.
				if (actionId == EditorInfo.IME_ACTION_DONE && btnNext.isEnabled()) {
					btnNext.performClick();
				}

			return false;
		});


		if (clear != null) {
			clear.setOnClickListener(v -> clearCode());
		}

		btnNext.setOnClickListener(v -> validateCode());

		btnResend.setOnClickListener(v -> {
			// The dialog is opened here rather than in validateNumber, whose callbacks dismiss it.
			loading("Sending code");
			validateNumber();
		});
		
		ContextUtils.showKeyboard(editCodeView);
	}

	public void init_widget(){
		gson = new GsonBuilder().create();
		btnNext   = findViewById(R.id.next);
		btnResend = findViewById(R.id.resend_code);
		clear     = findViewById(R.id.clearcode);
		editCodeView = findViewById(R.id.edit_code);

		MobileAppSettingsItemData settings = new SaveData(getApplicationContext()).getSavedMobileAppSettings();
		// The saved home-screen color tints Next's text only when settings exist, the color string
		// is non-empty and the button background resource isn't black. Color.parseColor throws
		// IllegalArgumentException on a string it cannot parse.
		if (settings != null && StringUtil.notEmptyOrNull(settings.getHomeScreenMainColor()))
			if (getResources().getColor(R.color.color_button_bg) != Color.BLACK)
				btnNext.setTextColor(ColorStateList.valueOf(Color.parseColor(settings.getHomeScreenMainColor())));
	}

	public void showNextScreen() {
		// With no selected location id the location check runs; any selected id skips straight to
		// the thank-you splash.
		if (Repository.getInstance(this).getSelectedLocationId().isEmpty())
			showSplashThankYouWithLocationCheck();
		else
			showSplashScreenThankYou();
	}

	/**
	 * Counts the company's states first, then, when there is exactly one state, its locations. No
	 * states shows an error, and more than one state or more than one location goes to
	 * checkShowCustomerLocation. A single state with zero or one location opens the thank-you
	 * splash. For example, one state with three locations leads to the customer-location check.
	 */
	private void showSplashThankYouWithLocationCheck() {
		Repository repository = Repository.getInstance(this);
		showProgress(true);
		repository.getCompanyStates(locationStates -> {
			showProgress(false);
			if (locationStates.isEmpty()) {
				showPopupMessage(getString(R.string.error_failed_load_location));
			} else if (locationStates.size() > 1) {
				checkShowCustomerLocation();
			} else {
				showProgress(true);
				// The list holds exactly one state here, so its key alone selects which locations
				// to load.
				repository.getLocationsByState(locationStates.get(0).getKey(), locations -> {
					showProgress(false);
					if (locations.size() > 1) {
						checkShowCustomerLocation();
					} else {
						showSplashScreenThankYou();
					}
				}, throwable -> {
					showProgress(false);
					showPopupMessage(throwable.getMessage());
				});
			}
		}, throwable -> {
			showProgress(false);
			showPopupMessage(throwable.getMessage());
		});
	}

	private void showSplashScreenThankYou() {
		intent = new Intent(EnterCodeActivity.this, SplashScreenThankYou.class);
		startActivity(intent);
		// finish removes this screen, so back from the splash does not return to code entry.
		finish();
	}

	private void checkShowCustomerLocation() {
		Repository repository = Repository.getInstance(this);
		showProgress(true);
		// The server decides, by customer id, whether the location map opens or the thank-you
		// splash does. Either way this screen finishes after starting the next one.
		repository.checkShowCustomerLocation(saveData.getPermanentCustomerID(), show -> {
			showProgress(false);
			if (show) {
				intent = new Intent(EnterCodeActivity.this, SelectLocationMapActivity.class);
			} else {
				intent = new Intent(EnterCodeActivity.this, SplashScreenThankYou.class);
			}
			startActivity(intent);
			finish();
		}, throwable -> {
			showProgress(false);
			showPopupMessage(throwable.getMessage());
		});
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {

		switch (item.getItemId()) {

		case android.R.id.home:
			// Up navigation finishes directly and does not pass through onBackPressed, so SaveData
			// is not cleared on this path.
			finish();
			return true;

		default:
			return super.onOptionsItemSelected(item);
		}
	}

	public void validateCode() {
		// On the verified path the dialog stays open until login's callback dismisses it; every
		// other branch dismisses it within this callback.
		loading("Verifying Code!");
		API endpoint = APIClient.getApiNoToken();

		ValidateCodeRequest json = new ValidateCodeRequest();
		json.setCompanyID(saveData.getPermanentCompanyID());
		json.setCustomerID(saveData.getPermanentCustomerID());
		json.setPasscode(number);
		json.setServerID(saveData.getPermanentServerID());
		json.setKey(Links.Secretkey);

		Call<EnterNumberResponse> call = endpoint.validatecode(json);
		call.enqueue(new Callback<EnterNumberResponse>() {

			@Override
			public void onResponse(Call<EnterNumberResponse> call,Response<EnterNumberResponse> response) {
				System.out.println("CodeResponse:"+gson.toJson(response.body()));

				if(response.body() != null && !response.body().toString().isEmpty()) {

					String messagecode = response.body().getMessage();
					String statuscode = response.body().getStatus();
					// Status text 1 takes the accepted path; the verification fields are stored
					// before the customer flag is checked.
					if (statuscode.equalsIgnoreCase("1")) {
						String AskEmail = response.body().getAskEmailAddress();
						String isVerifiedCustomer = response.body().getIsVerifiedCusotmer();
						saveData.SaveNumberVerification(AskEmail, isVerifiedCustomer,messagecode, statuscode);
						// Only a customer flag of "1" replaces the stored ids with the returned
						// ones and proceeds to login. Any other flag shows the server message with
						// a "Message:" prefix.
						if (isVerifiedCustomer.equalsIgnoreCase("1")){

							// Each id passes through trimDoubleQuotes, so a returned value written
							// with surrounding quotes is saved without them.
							String companyID = trimDoubleQuotes(response.body().getCompanyID());
							String customerID = trimDoubleQuotes(response.body().getCustomerID());
							String serverID = trimDoubleQuotes(response.body().getServerID());
							String isVerified = trimDoubleQuotes(response.body().getIsVerifiedCusotmer());		

							saveData.savePermanentCompanyID(""+companyID);
							saveData.savePermanentCustomerID(""+customerID);
							saveData.savePermanentServerID(""+serverID);
							saveData.savePermanentisVerified(""+isVerified);

							login();
						}
						else {
							dialog.dismiss();
							Toast.makeText(EnterCodeActivity.this.getApplication(), "Message: "+messagecode, Toast.LENGTH_SHORT).show();
						}
					}
					else {
						dialog.dismiss();
						Toast.makeText(EnterCodeActivity.this.getApplication(), messagecode, Toast.LENGTH_SHORT).show();
					}
				}
				else{
					dialog.dismiss();
					Toast.makeText(getApplicationContext(), "An error occurred", Toast.LENGTH_LONG).show();
				}
				
			}

			@Override
			public void onFailure(Call<EnterNumberResponse> call,Throwable t) {
				dialog.dismiss();
			}
		});

	}

	public void loading(String msg){
		dialog = new MaterialDialog.Builder(this)
		.title(msg)
		.content("Please wait...")
		.progress(true, 0)
		.show();
	}

    private void clearCode() {
        editCodeView.setText("");
        number = "";

        ContextUtils.showKeyboard(editCodeView);
    }

	/**
	 * Strips one pair of surrounding double quotes, and only when both ends have one. For example,
	 * a quoted 42 of length 4 becomes 42, while a lone quote or an empty string comes back
	 * unchanged because length must be at least 2. A null argument throws NullPointerException at
	 * length().
	 */
	public static String trimDoubleQuotes(String str) {
		final int length = str.length();
		if (length >= 2 && str.charAt(0) == '\"' && str.charAt(length - 1) == '\"')
			str = str.substring(1,length - 1);
		return str;
	}

	public void validateNumber() {

		// The device's ANDROID_ID is sent as the mobile UDID together with the saved phone number.
		String android_id = Settings.Secure.getString(getApplicationContext().getContentResolver(),
				Settings.Secure.ANDROID_ID);

		API endpoint = APIClient.getApiNoToken();

		final SendPhoneNumber json = new SendPhoneNumber();
		json.setPhoneNumber(saveData.getPermanentNumber());
		json.setWashifyMobileUDID(android_id);
		json.setKey(Links.Secretkey);
		// Company and server ids for this request come from string resources, not from the ids
		// saved after earlier replies.
		json.setCompanyID(getString(R.string.company_id));
		json.setServerID(getString(R.string.server_id));

		final Call<EnterNumberResponse> call = endpoint.validatenumberWhiteLabel(json);

		call.enqueue(new Callback<EnterNumberResponse>() {

			@Override
			public void onResponse(Call<EnterNumberResponse> call, retrofit2.Response<EnterNumberResponse> response) {
				dialog.dismiss();
				System.out.println("NumberValidationCode:"+gson.toJson(response.body()));

				if(response.body() != null && !response.body().toString().isEmpty()) {
					
					String statuscode = response.body().getStatus();
					if (statuscode.equalsIgnoreCase("1")) {
						
						// An accepted resend clears the typed code and number, so the user must
						// enter the new code. The returned ids then overwrite the saved ones.
						clearCode();
						
						String companyID = trimDoubleQuotes(response.body().getCompanyID());
						String customerID = trimDoubleQuotes(response.body().getCustomerID());
						String serverID = trimDoubleQuotes(response.body().getServerID());
						String isVerified = trimDoubleQuotes(response.body().getIsVerifiedCusotmer());
						String AskEmail = response.body().getAskEmailAddress();
						String isVerifiedCustomer = response.body().getIsVerifiedCusotmer();
						String messagecode = response.body().getMessage();

						saveData.savePermanentCompanyID(""+companyID);
						saveData.savePermanentCustomerID(""+customerID);
						saveData.savePermanentServerID(""+serverID);
						saveData.savePermanentisVerified(""+isVerified);
						saveData.SaveNumberVerification(AskEmail, isVerifiedCustomer,messagecode, statuscode);

					}
					else {
						// A rejected resend shows the server message; prefixing with an empty
						// string renders a missing message as null.
						String messagecode = response.body().getMessage();
						Toast.makeText(EnterCodeActivity.this.getApplication(), ""+messagecode, Toast.LENGTH_SHORT).show();
					}
				}
				else{
					dialog.dismiss();
				}

			}

			@Override
			public void onFailure(Call<EnterNumberResponse> call, Throwable t) {
				dialog.dismiss();
			}
		});

	}

	@Override
	public void onBackPressed() {
		// Runs for both the system back key and the layout's back button, clearing SaveData before
		// leaving.
		saveData.ClearAll();
		finish();
	}

	private void login() {
		// Registers the device after the ids are saved, and its callbacks close the dialog opened
		// by validateCode. Moving on needs a non-null reply whose status, as serialized by Gson,
		// isn't the text 0. Otherwise the serialized message or a generic error is shown.
		Repository.getInstance(this).saveDeviceId(response -> {
			dialog.dismiss();
			if (!gson.toJson(response).equalsIgnoreCase("null")) {
				if (!gson.toJson(response.getStatus()).equalsIgnoreCase("0")) {
					showNextScreen();
				} else {
					Toast.makeText(getApplicationContext(), gson.toJson(response.getMessage()), Toast.LENGTH_SHORT).show();
				}
			} else {
				Toast.makeText(getApplicationContext(), "An error occurred", Toast.LENGTH_LONG).show();
			}
		}, throwable -> dialog.dismiss());
	}

	/**
	 * Requests app settings using the resource ids, stores the first item and continues to the
	 * next screen. An empty data list stops without navigating, and a failure is only logged.
	 */
	private void getMobileAppSettings() {
		API endpoint = APIClient.getApiNoToken();
		SendBasicInformation basic = new SendBasicInformation();
		basic.setServerID(this.getResources().getString(R.string.server_id));
		basic.setCompanyID(this.getResources().getString(R.string.company_id));
		basic.setKey(Links.Secretkey);
		Call<GeneralMobileAppSettingsData> call = endpoint.getMobileAppSettings(basic);

		call.enqueue(new Callback<GeneralMobileAppSettingsData>() {

			@Override
			public void onResponse(Call<GeneralMobileAppSettingsData> call,Response<GeneralMobileAppSettingsData> response) {
				if (!response.body().getData().isEmpty()) {
					MobileAppSettingsItemData settings = response.body().getData().get(0);
					saveData.saveMobileAppSettingsItemData(settings);
					showNextScreen();
				}
			}

			@Override
			public void onFailure(Call<GeneralMobileAppSettingsData> call,Throwable t) {
				Log.e("Splash","Error with getting GeneralMobileAppSettingsData" + t.getMessage());

			}
		});

	}

}
