/*
 * Lets a user pick which car wash company they belong to, then checks whether this device is
 * already verified for that customer. On start it posts the saved phone number and email to fetch
 * the user's companies, keeping Next disabled until the list arrives. Choosing a company strips
 * quotes from its IDs and name and saves them. The saved IDs are then posted with the device's
 * ANDROID_ID to the verification check. A verified customer goes to the thank-you screen and an
 * unverified one to code entry.
 */
package carwash.sd.com.washifywash.activity.intro;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;
import android.text.Html;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;

import carwash.sd.com.washifywash.R;
import carwash.sd.com.washifywash.activity.ParentWashifyActivity;
import carwash.sd.com.washifywash.activity.profile.ListDialogFragment;
import carwash.sd.com.washifywash.activity.thankyou.Activity_Verified_thank_you;
import carwash.sd.com.washifywash.model.CheckVerifiedCustomerRequest;
import carwash.sd.com.washifywash.model.CheckVerifiedResponse;
import carwash.sd.com.washifywash.model.Select_Car_Wash_Model;
import carwash.sd.com.washifywash.model.SendValidatePhoneNumberAndEmail;
import carwash.sd.com.washifywash.model.model_data.Select_Car_Wash_Model_Data;
import carwash.sd.com.washifywash.rest.API;
import carwash.sd.com.washifywash.rest.APIClient;
import carwash.sd.com.washifywash.utils.Links;
import carwash.sd.com.washifywash.utils.SaveData;

import com.github.rahatarmanahmed.cpv.CircularProgressView;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SelectCarWashActivity extends ParentWashifyActivity {

	private Button Next;
	private Intent intent;
	private SaveData saveData;
	private Gson gson;
	private CircularProgressView progressView;
	/**
	 * Stays null until a fetch succeeds, which is why Next starts disabled.
	 */
	private List<Select_Car_Wash_Model_Data> companies;

	/**
	 * Removes one enclosing pair of double quotes: 123 wrapped in quotes becomes 123, while
	 * unquoted or one-sided text stays as is.
	 */
	public static String trimDoubleQuotes(String text)
	{
		int textLength = text.length();

		if (textLength >= 2 && text.charAt(0) == '"' && text.charAt(textLength - 1) == '"')
		{
			return text.substring(1, textLength - 1);
		}

		return text;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_select_car_wash);

		Toolbar toolbar = findViewById(R.id.toolbar);
		setSupportActionBar(toolbar);

		// Shows the up arrow, which is handled by the home case in onOptionsItemSelected.
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		getSupportActionBar().setHomeButtonEnabled(false);
		getSupportActionBar().setTitle(Html.fromHtml("<font color='#FFFFFF'>Select a carwash</font>"));

		saveData = new SaveData(getApplicationContext());

		// init_widget must run first, because select_car_wash uses the Next button and progress
		// view it binds.
		init_widget();
		select_car_wash();
	}

	private void setButtonClickListener() {
		Next.setOnClickListener(view -> {
			// The dialog opens with no item preselected, and its search is hidden below.
			ListDialogFragment listDialogFragment = new ListDialogFragment<Select_Car_Wash_Model_Data>(companies, null, new ListDialogFragment.OnItemSelectedListener<Select_Car_Wash_Model_Data>() {
				@Override
				public void onItemSelected(Select_Car_Wash_Model_Data selectCarWash) {

					String companyId = trimDoubleQuotes(selectCarWash.getCompanyID());
					String customerId = trimDoubleQuotes(selectCarWash.getCustomerID());
					String companyName = trimDoubleQuotes(selectCarWash.getCompanyName());
					String serverId = trimDoubleQuotes(selectCarWash.getServerID());

					// Saved both as current client details and as permanent values; sendDeviceID
					// reads back the permanent company, customer and server IDs.
					saveData.SaveClientDetails(
							companyId,
							customerId,
							companyName,
							serverId);

					saveData.savePermanentCompanyID(companyId);
					saveData.savePermanentCustomerID(customerId);
					saveData.savePermanentServerID(serverId);
					saveData.SavePermanentCompanyName(companyName);

					// The check is queued asynchronously and Retrofit calls back on the main
					// thread, so the spinner shown next is visible until that callback hides it.
					go_next_enter_code();
					progressView.setVisibility(View.VISIBLE);
					progressView.startAnimation();
				}
			});

			listDialogFragment.hideSearch();
			listDialogFragment.show(getSupportFragmentManager(), "ListDialogFragment");
		});
	}

	public void go_next_enter_code() {
		sendDeviceID();
	}

	/**
	 * Starts the spinner at once, because the company fetch begins right after this returns.
	 */
	public void init_widget() {
		gson = new GsonBuilder().create();
		Next = findViewById(R.id.next);
		progressView = findViewById(R.id.progress_view);
		progressView.setVisibility(View.VISIBLE);
		progressView.startAnimation();
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
			// Up goes back to the email entry screen and closes this one.
			case android.R.id.home:
				intent = new Intent(SelectCarWashActivity.this, EnterEmailActivity.class);
				startActivity(intent);
				finish();
				return true;
			default:
				return super.onOptionsItemSelected(item);
		}
	}


	public void select_car_wash() {
		// Disabled until a non-null response supplies the companies list.
		Next.setEnabled(false);
		API retrofit_services = APIClient.getApiNoToken();
		SendValidatePhoneNumberAndEmail sendPhoneNumber = new SendValidatePhoneNumberAndEmail();
		sendPhoneNumber.setPhoneNumber(saveData.getPermanentNumber());
		sendPhoneNumber.setEmailID(saveData.getPermanentEmail());
		sendPhoneNumber.setKey(Links.Secretkey);

		retrofit_services.getwashifyCompanies(sendPhoneNumber).enqueue(new Callback<Select_Car_Wash_Model>() {
			@Override
			public void onResponse(Call<Select_Car_Wash_Model> call, final Response<Select_Car_Wash_Model> response) {
				System.out.println("responseSpinenr : " + gson.toJson(response.body()));
				progressView.stopAnimation();
				progressView.setVisibility(View.GONE);
				// Gson writes a null body as the text null, so this is the null-body check;
				// Retrofit gives a null body for non-success HTTP codes, so those end in the error
				// toast.
				if (!gson.toJson(response.body()).equalsIgnoreCase("null")) {

					System.out.println("message : " + response.body().getMessage());

					companies = response.body().getData();

					Next.setEnabled(true);
					// The listener is attached only after companies is set.
					setButtonClickListener();
				} else {
					Toast.makeText(getApplicationContext(), "An error occurred", Toast.LENGTH_LONG).show();
				}
			}

			@Override
			public void onFailure(Call<Select_Car_Wash_Model> call, Throwable t) {
				progressView.stopAnimation();
				progressView.setVisibility(View.GONE);
				Toast.makeText(getApplicationContext(), "An error occurred", Toast.LENGTH_LONG).show();
			}
		});
	}

	private void sendDeviceID() {
		// Sent as the mobile UDID so the server can check this device.
		String androidId = Settings.Secure.getString(this.getApplicationContext().getContentResolver(), Settings.Secure.ANDROID_ID);
		API retrofit_services = APIClient.getApiNoToken();
		CheckVerifiedCustomerRequest checkVerifiedCustomerRequest = new CheckVerifiedCustomerRequest();



		checkVerifiedCustomerRequest.setCompanyID(saveData.getPermanentCompanyID());
		checkVerifiedCustomerRequest.setCustomerID(saveData.getPermanentCustomerID());
		checkVerifiedCustomerRequest.setServerID(saveData.getPermanentServerID());
		checkVerifiedCustomerRequest.setPhoneNumber(saveData.getPermanentNumber());
		checkVerifiedCustomerRequest.setWashifyMobileUDID(androidId);
		checkVerifiedCustomerRequest.setKey(Links.Secretkey);

		retrofit_services.checkIsVerifiedCustomer(checkVerifiedCustomerRequest).enqueue(new Callback<CheckVerifiedResponse>() {
			@Override
			public void onResponse(Call<CheckVerifiedResponse> call, final Response<CheckVerifiedResponse> response) {
				progressView.stopAnimation();
				progressView.setVisibility(View.GONE);
				System.out.println("messageSelectCarWashNew : " + gson.toJson(response.body()));
				// Same null-body check as the company fetch.
				if (!gson.toJson(response.body()).equalsIgnoreCase("null")) {
					System.out.println("messageSelectCarWashNew : " + gson.toJson(response.body()));

					// Both values pass through Gson, which wraps a string in quotes, so a string 0
					// becomes "0" with its quotes, the form the checks below compare against.
					String status = gson.toJson(response.body().getStatus());
					String verifiedCustomer = gson.toJson(response.body().getIsVerifiedCustomer());
					System.out.println("statusCustomer: " + status);
					System.out.println("verifiedCustomer: " + verifiedCustomer);
					// Any status other than the string 0 counts as success; a 0 status shows the
					// server's message instead.
					if (!status.equalsIgnoreCase("\"0\"")) {

						// Stores the verified flag with its quotes removed.
						saveData.savePermanentisVerified("" + trimDoubleQuotes(response.body().getIsVerifiedCustomer()));

						// Any verified value other than the string 0 opens the thank-you screen,
						// and the string 0 opens code entry; this screen is not finished in either
						// case.
						if (!verifiedCustomer.equalsIgnoreCase("\"0\"")) {
							Context context = getApplicationContext();
							Intent detailedIntent = new Intent(context, Activity_Verified_thank_you.class);
							detailedIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
							startActivity(detailedIntent);
						} else if (verifiedCustomer.equalsIgnoreCase("\"0\"")) {
							intent = new Intent(SelectCarWashActivity.this, EnterCodeActivity.class);
							intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
							startActivity(intent);
						}


					} else {
						// The message is shown as Gson output, so a string message appears inside
						// quotes.
						Toast.makeText(getApplicationContext(), gson.toJson(response.body().getMessage()), Toast.LENGTH_SHORT).show();
					}
				} else {
					Toast.makeText(getApplicationContext(), "An error occurred", Toast.LENGTH_LONG).show();
				}
			}

			@Override
			public void onFailure(Call<CheckVerifiedResponse> call, Throwable t) {
				progressView.stopAnimation();
				progressView.setVisibility(View.GONE);
				Toast.makeText(getApplicationContext(), "An error occurred", Toast.LENGTH_LONG).show();
			}
		});
	}


	@Override
	public void onBackPressed() {
		finish();
	}
}
