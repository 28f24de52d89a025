/*
 * Shows the customer's referral program figures and sends the referral link to one contact, by SMS
 * or by email. onCreate binds the widgets, then get_refferal fetches the program list. On status
 * "1" it fills the counters, keeps the program id and URL, and chains get_refferal_message. The
 * send button reads that stored state. A phone-only entry opens the device SMS app, and an
 * email-only entry posts to the referral email endpoint and opens the thank-you screen on success.
 * One progress dialog field is shown by loading and dismissed by whichever callback or send step
 * follows it.
 */
package carwash.sd.com.washifywash.activity.sidebarmenu;

import android.app.ActionBar;
import android.app.Dialog;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.database.Cursor;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.util.Log;
import android.util.Patterns;
import android.view.MenuItem;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import carwash.sd.com.washifywash.R;
import carwash.sd.com.washifywash.activity.ParentWashifyActivity;
import carwash.sd.com.washifywash.activity.thankyou.Activity_referral_thank_you;
import carwash.sd.com.washifywash.model.Model_ReferralProgramList;
import carwash.sd.com.washifywash.model.Model_ReferralProgramList_Message;
import carwash.sd.com.washifywash.model.SendBasicInformation;
import carwash.sd.com.washifywash.model.SendBasicInformationForReferral;
import carwash.sd.com.washifywash.model.SendBasicInformationForReferralEmail;
import carwash.sd.com.washifywash.model.appsettings.MobileAppSettingsItemData;
import carwash.sd.com.washifywash.rest.API;
import carwash.sd.com.washifywash.rest.APIClient;
import carwash.sd.com.washifywash.utils.CustomDialog;
import carwash.sd.com.washifywash.utils.Links;
import carwash.sd.com.washifywash.utils.SaveData;
import carwash.sd.com.washifywash.utils.StringUtil;

import com.afollestad.materialdialogs.MaterialDialog;
import com.github.rahatarmanahmed.cpv.CircularProgressView;
import com.github.rtoshiro.util.format.SimpleMaskFormatter;
import com.github.rtoshiro.util.format.text.MaskTextWatcher;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class Activity_Referreal_Rewards extends ParentWashifyActivity {
	CustomDialog costum_dialog;
	
	
	TextView FreeMonthText, FreeWashesText, RefferedPeopleText, RefferalUrlText;
	EditText EditEmail, EditSms;
	
	Button SendData;
	SaveData saveData;	
	
	/**
	 * ReferralProgramId and Url come from get_refferal. AllowStatus holds the last fetched status
	 * and gates the send button. Message is set by the message and email callbacks, and StrEmail
	 * and StrSms capture the inputs at the moment of sending.
	 */
	String ReferralProgramId, Url, Message, StrEmail, AllowStatus, StrSms;
	/**
	 * Request code matched in onActivityResult to take a picked contact's phone number.
	 */
	private static final int REQ_PICK_CONTACT = 2;
		private static final int MY_PERMISSIONS_REQUEST_SEND_SMS =0 ;
		
		
	/**
	 * Holds only the latest dialog created by loading. The callbacks and send_outside_sms dismiss
	 * that instance, so each loading call must come before the dismiss that ends it.
	 */
	Dialog dialog;
	CircularProgressView progressView;	
	Gson gson;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_referreal_rewards);
			
		getSupportActionBar().setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
		getSupportActionBar().setCustomView(R.layout.title_refferal_rewards);
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		getSupportActionBar().setHomeButtonEnabled(true); 
		getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_stat_keyboard_arrow_left);
		
		// These defaults make the send button answer "No record found" until get_refferal stores a
		// status. With an empty program id, the email branch does nothing.
		ReferralProgramId="";
		AllowStatus="0";
			
		//intializing
		init_widget();		
		get_refferal();// get data

        // The mask adds parentheses and a hyphen as the user types. removeNumberMask strips them
        // again before the SMS is sent.
        EditSms.addTextChangedListener(new MaskTextWatcher(EditSms, new SimpleMaskFormatter("(NNN)NNN-NNNNNNNNN")));
		
		//Sending the referral url by SMS or email
		SendData.setOnClickListener(view -> {

			// AllowStatus is whatever status the last referral list response carried. Only the
			// exact "0", including the default, blocks sending here.
			if(AllowStatus.equalsIgnoreCase("0")){
				costum_dialog.warningDialog("", "No record found");
			}else{							
				StrEmail=EditEmail.getText().toString();
	
				StrSms=EditSms.getText().toString();
					
				// Exactly one field must be filled. Phone only goes to SMS, email only goes to
				// email, and both filled or both empty fall through to the warning.
				if(StrEmail.isEmpty() && !StrSms.isEmpty()){						
					//only phone filled: send by SMS

					loading("Sending");	

					//Build Message	
					String message = "Sign up on "+ Url +" and receive free months when purchasing";
					
					// For example, "(555)123-4567" becomes "5551234567" before it is put into the
					// smsto URI.
					send_outside_sms(removeNumberMask(StrSms), message);
						
	 			}else if(StrSms.isEmpty() && !StrEmail.isEmpty()){
	 				
	 				//only email filled: send by email
					if(!ReferralProgramId.equalsIgnoreCase("")){
							//step one verify Email
						if(Patterns.EMAIL_ADDRESS.matcher(StrEmail).matches()){

                            //email message
							loading("Sending");	
							get_refferal_email(ReferralProgramId, StrEmail);
								
						 }else  {
							 costum_dialog.warningDialog("", "Please enter a valid email address");
				         }	
					}								 	
				}else{
					//both or neither filled
					costum_dialog.warningDialog("", "Select one way to send refferal url");
				}	
			}									
        });
		
		RefferalUrlText.setOnClickListener(view -> {
			String referralUrl= RefferalUrlText.getText().toString();
            Intent urlIntent = new Intent(Intent.ACTION_VIEW);
            urlIntent.setData(Uri.parse(referralUrl));
            // The link opens only if some installed app can handle the URI, which avoids
            // ActivityNotFoundException. Otherwise the tap does nothing.
            if (urlIntent.resolveActivity(getPackageManager()) != null)
                startActivity(urlIntent);
                 
        });
	}

	/**
	 * Hands the number and text to the default SMS app through an smsto URI and the sms_body
	 * extra. It dismisses the progress dialog that the caller opened with loading, whether or not
	 * an SMS app was found.
	 */
	public void send_outside_sms(String phone, String message){
			Intent smsIntent = new Intent(Intent.ACTION_SENDTO);
			smsIntent.setData(Uri.parse("smsto:" + phone));
			smsIntent.putExtra("sms_body", message);
			if (smsIntent.resolveActivity(getPackageManager()) != null)
				startActivity(smsIntent);
			else
				Toast.makeText(this, "SMS app not found", Toast.LENGTH_SHORT).show();
			dialog.dismiss();
	}

	//Title bar
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch(item.getItemId()){
			case android.R.id.home:
				finish();
				break;
			default:
				return super.onOptionsItemSelected(item);
		}
		return true;
	}
	
	
	public void init_widget(){
		//Constructor	
		saveData = new SaveData(getApplicationContext());	
		gson = new GsonBuilder().disableHtmlEscaping().create();

        //Widgets
        FreeMonthText = findViewById(R.id.txtFreeMonths);
        FreeWashesText = findViewById(R.id.txtFreeWashes);
        RefferedPeopleText = findViewById(R.id.txtRefferedPeople);
        RefferalUrlText = findViewById(R.id.txtReferalURL);

        EditEmail = findViewById(R.id.editTextEmail);
        EditSms = findViewById(R.id.editTextPhone);

        SendData = findViewById(R.id.sendButton);
		// The button takes the main colour from the saved app settings only when settings exist
		// and the colour string is non-empty. Otherwise the layout's own tint stays.
		MobileAppSettingsItemData savedMobileAppSettings = new SaveData(getApplicationContext()).getSavedMobileAppSettings();
		if(savedMobileAppSettings != null && StringUtil.notEmptyOrNull(savedMobileAppSettings.getMainButtonColor())) {
			SendData.setBackgroundTintList(ColorStateList.valueOf(Color.parseColor(savedMobileAppSettings.getMainButtonColor())));
		}

		
		costum_dialog = new CustomDialog(this);
	}

		/**
		 * The character class removes '(' , ')' , ',' and '-'. Digits, spaces and any other
		 * characters are kept.
		 */
		public static String removeNumberMask(String number) {
    		return number.replaceAll("[(\\(\\),-]", "");
		}

		/**
		 * Gson serialises a String with surrounding quotes, so this removes one leading and one
		 * trailing quote only when both are present. For example, "\"1\"" becomes "1", while "\"1"
		 * and a bare number like "1" stay unchanged.
		 */
		public static String trimDoubleQuotes(String str) {

			if (str.length() >= 2)
			{
				if (str.charAt( 0 ) == '"' && str.charAt( str.length() - 1 ) == '"')
				{
					str = str.substring( 1, str.length() - 1 );
				}
			}

			return str;
		}


		/**
		 * Opens the "Getting referral details" dialog, then posts the stored server, customer and
		 * company ids plus the key from Links. The response callback dismisses the dialog on every
		 * path.
		 */
		public void get_refferal(){
			loading("Getting referral details");


			API api = APIClient.getApiNoToken();
			SendBasicInformation sendBasicInformation = new SendBasicInformation();
			sendBasicInformation.setServerID(saveData.getPermanentServerID());
			sendBasicInformation.setCustomerID(saveData.getPermanentCustomerID());
			sendBasicInformation.setCompanyID(saveData.getPermanentCompanyID());


			//send Encrypt Key
			sendBasicInformation.setKey(Links.Secretkey);

			api.getreferralProgramList(sendBasicInformation).enqueue(new Callback<Model_ReferralProgramList>() {
				@Override
				public void onResponse(Call<Model_ReferralProgramList> call, Response<Model_ReferralProgramList> response) {
						// A missing body ends the request with a generic error dialog. AllowStatus
						// keeps its previous value.
						if (response.body() == null) {
							dialog.dismiss();
							costum_dialog.warningDialog("", "An error occurred");
							return;
						}

						// AllowStatus is stored before the branch, so any status other than "0"
						// unblocks the send button.
						AllowStatus=trimDoubleQuotes(gson.toJson(response.body().getStatus()));


							if (trimDoubleQuotes(gson.toJson(response.body().getStatus())).equalsIgnoreCase("1")){

								dialog.dismiss();


								// Only the first entry of the data list is read.
								ReferralProgramId = trimDoubleQuotes(gson.toJson(response.body().getData().get(0).getReferralProgramID()));
								FreeMonthText.setText(trimDoubleQuotes(gson.toJson(response.body().getData().get(0).getNumberFreeMonthEarned())));
								FreeWashesText.setText(trimDoubleQuotes(gson.toJson(response.body().getData().get(0).getNumberOfFreewashes())));
								RefferedPeopleText.setText(trimDoubleQuotes(gson.toJson(response.body().getData().get(0).getNumberPeoplereferred())));
								Url=trimDoubleQuotes(gson.toJson(response.body().getData().get(0).getReferralUrl()));
								RefferalUrlText.setText(trimDoubleQuotes(gson.toJson(response.body().getData().get(0).getReferralUrl())));
								// This chains a second request for the message text, using the
								// same program id.
								get_refferal_message( trimDoubleQuotes(gson.toJson(response.body().getData().get(0).getReferralProgramID())));


							} else {
								dialog.dismiss();

								// Any status other than "1" resets the counters and the link text,
								// then asks the user to join an unlimited plan.
								FreeMonthText.setText("0");
								FreeWashesText.setText("0");
								RefferedPeopleText.setText("0");
								RefferalUrlText.setText("none");

								costum_dialog.warningDialog_custom("No Unlimited Plan", "Please Sign Up For an Unlimited Plan First!",  "Okay");
							}

				}

				@Override
				public void onFailure(Call<Model_ReferralProgramList> call, Throwable t) {
					dialog.dismiss();
				}
			});
		}
		
  
	   /**
	    * Runs without a progress dialog. It sends the same ids and key as get_refferal, plus the
	    * chosen program id, and stores the returned message in Message.
	    */
	   public void get_refferal_message(String ReferralProgramID){

		    API api = APIClient.getApiNoToken();
			SendBasicInformationForReferral sendBasicInformationForReferral = new SendBasicInformationForReferral();
			sendBasicInformationForReferral.setServerID(saveData.getPermanentServerID());
			sendBasicInformationForReferral.setCustomerID(saveData.getPermanentCustomerID());
			sendBasicInformationForReferral.setCompanyID(saveData.getPermanentCompanyID());
			sendBasicInformationForReferral.setReferralProgramID(ReferralProgramID);

			//send Encrypt Key
			sendBasicInformationForReferral.setKey(Links.Secretkey);


			api.getreferralProgramListmesage(sendBasicInformationForReferral).enqueue(new Callback<Model_ReferralProgramList_Message>() {
				@Override
				public void onResponse(Call<Model_ReferralProgramList_Message> call, Response<Model_ReferralProgramList_Message> response) {


					if(response.body() != null && !gson.toJson(response.body().getStatus()).isEmpty()){
						
					Message=trimDoubleQuotes(gson.toJson(response.body().getMessage()));
					}else{
						// A null body shows a long "ERROR" toast, and Message stays unset.
						Toast.makeText(getApplicationContext(),"ERROR",Toast.LENGTH_LONG).show();
					}
				}

				@Override
				public void onFailure(Call<Model_ReferralProgramList_Message> call, Throwable t) {
				}
			});
		   
		}  
		  
	
		
		/**
		 * Posts the target address with the ids, program id and key. The progress dialog opened by
		 * the send button is dismissed as soon as any response or failure arrives.
		 */
		public void get_refferal_email(String ReferralProgramId, final  String  EmailAddress){
		    API api = APIClient.getApiNoToken();

			SendBasicInformationForReferralEmail sendBasicInformationForReferralEmail = new SendBasicInformationForReferralEmail();
			sendBasicInformationForReferralEmail.setCompanyID(saveData.getPermanentCompanyID());
			sendBasicInformationForReferralEmail.setCustomerID(saveData.getPermanentCustomerID());
			sendBasicInformationForReferralEmail.setReferralProgramID(ReferralProgramId);
			sendBasicInformationForReferralEmail.setToEmailID(EmailAddress);
			sendBasicInformationForReferralEmail.setServerID(saveData.getPermanentServerID());

			//send Encrypt Key
			sendBasicInformationForReferralEmail.setKey(Links.Secretkey);

			api.getreferralProgramListEmail(sendBasicInformationForReferralEmail).enqueue(new Callback<Model_ReferralProgramList_Message>() {
				@Override
				public void onResponse(Call<Model_ReferralProgramList_Message> call, Response<Model_ReferralProgramList_Message> response) {


					// Check if Email get send                           

					dialog.dismiss();
					System.out.println("RefferalresponseEmail: " + gson.toJson(response.body()));
					// A null body counts as status "0". Any other non-empty status, for example
					// "1", counts as sent.
					String status = response.body() != null ? response.body().getStatus() : "0";
					if ((!status.isEmpty()) && (!status.equals("0"))) {
						Message = trimDoubleQuotes(gson.toJson(response.body().getMessage()));
						Intent intent = new Intent(getApplicationContext(), Activity_referral_thank_you.class);
						// The thank-you screen receives the address under the "send_email" extra.
						intent.putExtra("send_email", EmailAddress);
						intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
						startActivity(intent);
					} else {
						Toast.makeText(getApplicationContext(), getString(R.string.error_failed_send_email), Toast.LENGTH_SHORT).show();

					}
				}

				@Override
				public void onFailure(Call<Model_ReferralProgramList_Message> call, Throwable t) {
					dialog.dismiss();
				}
			});
		}

		/**
		 * Shows an indeterminate progress dialog at once and keeps it in the dialog field,
		 * replacing the previous reference.
		 */
		public void loading(String title){		 
			dialog = new MaterialDialog.Builder(this)
					.title(title)
					.content("Please wait...")
					.progress(true, 0)
					.show();
		 	    		    
		}
		
		@Override
	    protected void onActivityResult(int reqCode, int resultCode, Intent data) {
			// Any result that is not OK is logged, whatever its request code. An OK result is used
			// only for REQ_PICK_CONTACT.
			if (resultCode == RESULT_OK) {
				switch (reqCode) {
	            case REQ_PICK_CONTACT:
	                try {
	                    Uri contactData = data.getData();
	                    Cursor cursor = getContentResolver().query(contactData, null,
	                            null, null, null);
	                    // Only the first row of the returned contact is read. Its number column is
	                    // copied into the phone field.
	                    cursor.moveToFirst();
	                    int phoneIndex = cursor
	                            .getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER);
	                    int nameIndex = cursor
	                            .getColumnIndex(ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME);
	                    String num = cursor.getString(phoneIndex);
	                    cursor.getString(nameIndex);
	                    // Setting the text runs it through the phone mask watcher like typed
	                    // input.
	                    EditSms.setText(num);
	                } catch (Exception e) {
	                    e.printStackTrace();
	                }
	            }

			} else {
			    Log.e("Failed", "Not able to pick contact");
			}

		}
}
