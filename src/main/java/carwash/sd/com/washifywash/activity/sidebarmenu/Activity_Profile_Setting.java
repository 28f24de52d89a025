/*
 * Shows the profile saved in SaveData as read-only text and offers an edit action in the toolbar.
 * Stored values of "0" are shown as "n/a". The fields are filled once in onCreate, so they show
 * SaveData as it was when the screen was created.
 */
package carwash.sd.com.washifywash.activity.sidebarmenu;

import android.app.ActionBar;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.widget.TextView;

import carwash.sd.com.washifywash.R;
import carwash.sd.com.washifywash.activity.ParentWashifyActivity;
import carwash.sd.com.washifywash.activity.profile.Activity_Edit_Profile;
import carwash.sd.com.washifywash.utils.SaveData;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

public class Activity_Profile_Setting extends ParentWashifyActivity {

	TextView TxtNameSurname, TxtEmail, TxtPhone, TxtAddress, TxtState, TxtCity, TxtZip;
	Gson gson;

	SaveData saveData;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_profile_setting);

		// setDisplayOptions replaces every display flag with custom-view only. The next calls turn
		// the up arrow back on.
		getSupportActionBar().setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
		getSupportActionBar().setCustomView(R.layout.title_profile_settings);
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		getSupportActionBar().setHomeButtonEnabled(true);
		getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_stat_keyboard_arrow_left);

		// Must run before the setText calls below, because it creates saveData and binds the text
		// views they use.
		init_widget();

		TxtNameSurname.setText(saveData.get_Profile_FirstName() + " " + saveData.get_Profile_LastName());
		TxtEmail.setText(saveData.get_Profile_EmailID());
		TxtPhone.setText(saveData.get_Profile_Phone());
		// A stored "0" marks an unset field. The same test is repeated below for state, city and
		// zip.
		if(saveData.get_Profile_Address().contentEquals("0")){
			TxtAddress.setText("n/a");
		} else {
			String address2 = saveData.get_Profile_Address2();
			// The second address line is put on its own line only when it is non-empty and not
			// "0". For example, "12 Main St" with "Apt 4" shows as "12 Main St\nApt 4", while "12
			// Main St" with "0" shows as "12 Main St".
			String address2FormattedForDisplay = address2.isEmpty() || address2.equals("0") ? "" : "\n" + address2;
			String addressFormattedForDisplay = saveData.get_Profile_Address() + address2FormattedForDisplay;
			TxtAddress.setText(addressFormattedForDisplay);
		}
		if(saveData.get_Profile_State().contentEquals("0")){
			TxtState.setText("n/a");
		} else {
			TxtState.setText(saveData.get_Profile_State());
		}
		if(saveData.get_Profile_City().contentEquals("0")){
			TxtCity.setText("n/a");
		} else {
			TxtCity.setText(saveData.get_Profile_City());
		}
		if(saveData.get_Profile_Zip().contentEquals("0")){
			TxtZip.setText("n/a");
		} else {
			TxtZip.setText(saveData.get_Profile_Zip());
		}



	}


	/**
	 * Creates the SaveData and Gson helpers, then binds the seven profile text views from
	 * activity_profile_setting.
	 */
	public void init_widget(){
		//Constructor
		saveData = new SaveData(getApplicationContext());
		gson = new GsonBuilder().create();

		//Widgets
		TxtNameSurname = findViewById(R.id.txt_name_surname);
		TxtEmail = findViewById(R.id.txt_email);
		TxtPhone = findViewById(R.id.txt_phone);
		TxtAddress = findViewById(R.id.txt_address);
		TxtState = findViewById(R.id.txt_state);
		TxtCity = findViewById(R.id.txt_city);
		TxtZip = findViewById(R.id.txt_zip);

	}





	//Title bar
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Home closes this screen and returns to the previous one. edit_profile opens the edit
		// screen on top, and any other item goes to the parent class.
		switch(item.getItemId()){
			case android.R.id.home:
				finish();
				break;
			case R.id.edit_profile:
				Intent intent = new Intent(Activity_Profile_Setting.this, Activity_Edit_Profile.class);
				startActivity(intent);

				break;
			default:
				return super.onOptionsItemSelected(item);
		}
		return true;
	}




	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		MenuInflater inflater = getMenuInflater();
		// Adds the edit action from editprofile_menu to the toolbar.
		inflater.inflate(R.menu.editprofile_menu, menu);
		return super.onCreateOptionsMenu(menu);
	}

}
