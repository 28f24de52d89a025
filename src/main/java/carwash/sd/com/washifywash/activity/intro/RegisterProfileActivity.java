/*
 * Collects a new customer's profile on a registration form and passes it to the view model for
 * sign-up. The view model is created first, then widgets are bound, observers are registered and
 * start() is called, so LiveData updates reach the screen: popups, progress, navigation, and state
 * and city lists. Every edit box revalidates the form on each change and toggles the sign-up
 * button. Picking a state clears the city and unhooks its picker until a filled city list arrives
 * again. Sign-up and skip both build the same CustomerInformation from the fields.
 */
package carwash.sd.com.washifywash.activity.intro;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import androidx.appcompat.widget.Toolbar;
import androidx.lifecycle.ViewModelProvider;

import carwash.sd.com.washifywash.R;
import carwash.sd.com.washifywash.activity.ParentWashifyActivity;
import carwash.sd.com.washifywash.activity.profile.ListDialogFragment;
import carwash.sd.com.washifywash.model.CustomerInformation;
import carwash.sd.com.washifywash.model.appsettings.MobileAppSettingsItemData;
import carwash.sd.com.washifywash.model.model_data.City;
import carwash.sd.com.washifywash.model.model_data.State;
import carwash.sd.com.washifywash.utils.CustomDialog;
import carwash.sd.com.washifywash.utils.SaveData;
import carwash.sd.com.washifywash.utils.StringUtil;
import carwash.sd.com.washifywash.utils.TextChangeListener;
import carwash.sd.com.washifywash.viewmodels.RegisterViewModel;

import com.afollestad.materialdialogs.MaterialDialog;
import com.github.rtoshiro.util.format.SimpleMaskFormatter;
import com.github.rtoshiro.util.format.text.MaskTextWatcher;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.util.List;
import java.util.regex.Pattern;

public class RegisterProfileActivity extends ParentWashifyActivity {

	EditText editFirstName, editLastName, editZipCode, editAddress, editPhoneNumber, editEmail;
	ImageView backButton;
	private Button nextBtn, signUpBtn;
	Intent intent;
	private ViewSwitcher viewSwitcher;
	Gson gson;
	/**
	 * Read from string resources in onCreate; only the company ID goes into the sign-up request.
	 */
	String localCompanyId, localServerId;
	CustomDialog customDialog;
	Dialog dialog;
	private TextView skipBtn;
	private RegisterViewModel viewModel;

	/**
	 * Created in onCreate before the observers are registered, because the state and city
	 * callbacks read the saved state and city IDs from it.
	 */
	SaveData saveData;
	EditText editState, editCity;
	/**
	 * Current picks, passed to the list dialogs as the preselected names; cityName becomes null
	 * whenever a new state is picked.
	 */
	String stateName = "";
	String cityName = "";

	/**
	 * Five digits with an optional dash and four more: 12345 and 12345-6789 match, while 1234 and
	 * 12345-67 do not.
	 */
	private static final String zipCodeRegex = "^[0-9]{5}(?:-[0-9]{4})?$";
	Pattern zipCodePattern = Pattern.compile(zipCodeRegex);


	/**
	 * Positions of the list entries whose keys matched the saved state and city IDs when each list
	 * was filled.
	 */
	int stateIndex, cityIndex;
	/**
	 * Strips one pair of enclosing double quotes, so ab wrapped in quotes becomes ab, while a lone
	 * quote or text quoted on one side only comes back unchanged. A null argument throws on
	 * length().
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

		// Built from the parent's factory before anything observes it.
		viewModel = new ViewModelProvider(this, getViewModelFactory()).get(RegisterViewModel.class);

		setContentView(R.layout.activity_register_profile);


		Toolbar toolbar = findViewById(R.id.toolbar);
		setSupportActionBar(toolbar);
		// Installed as the action bar and then hidden, so no title or up arrow shows.
		getSupportActionBar().hide();
		customDialog = new CustomDialog(this);

		localCompanyId = getString(R.string.company_id);
		localServerId = getString(R.string.server_id);

		saveData = new SaveData(getApplicationContext());
		gson = new GsonBuilder().create();

		initWidgets();

		backButton.setOnClickListener(v -> onBackPressed());

		// Formats the phone as (NNN)NNN-NNNN while typing; validateInput reads the text after this
		// mask has changed it.
		editPhoneNumber.addTextChangedListener(new MaskTextWatcher(editPhoneNumber, new SimpleMaskFormatter("(NNN)NNN-NNNN")));

		setupObservers();

		// Called only after the observers are attached, so whatever it posts is delivered to them.
		viewModel.start();

	}

	private void setupObservers() {
		if (viewModel != null) {
			viewModel.getShowPopup().observe(this, this::showPopupMessage);
			viewModel.getShowProgress().observe(this, this::showProgress);
			// The navigation event is unwrapped, then the target screen is started and this one
			// finished.
			viewModel.getOpenActivity().observe(this, event -> openActivity(event.getContentIfNotHandled()));
			viewModel.getShowProgressDialog().observe(this, this::showProgressDialog);
			viewModel.getStates().observe(this, this::populateSpinnerStates);
			viewModel.getCities().observe(this, this::populateSpinnerCity);
		}
	}

    /**
     * Starts the given screen and finishes this one, so back does not return to registration.
     */
    private void openActivity(Class<? extends Activity> activity) {
		startActivity(new Intent(this, activity));
        finish();
    }

	private void initWidgets() {
		signUpBtn = findViewById(R.id.sign_up);
		nextBtn = findViewById(R.id.next_btn);
		viewSwitcher = findViewById(R.id.view_switcher);
		editFirstName = findViewById(R.id.edit_firstname);
		editLastName = findViewById(R.id.edit_lastname);
		editZipCode = findViewById(R.id.edit_zip_code);
		editAddress = findViewById(R.id.edit_add1);
		editPhoneNumber = findViewById(R.id.edit_phone);
		editEmail = findViewById(R.id.edit_email);
		backButton = findViewById(R.id.back_buton);
		editState = findViewById(R.id.edit_state);
		editCity = findViewById(R.id.edit_city);
		skipBtn = findViewById(R.id.skip_btn);

		// Each field re-runs validateInput on every change, so the sign-up button always reflects
		// the current form.
		editFirstName.addTextChangedListener(new TextChangeListener() {
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				validateInput();
			}
		});

		editLastName.addTextChangedListener(new TextChangeListener() {
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				validateInput();
			}
		});

		editPhoneNumber.addTextChangedListener(new TextChangeListener() {
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				validateInput();
			}
		});

		editEmail.addTextChangedListener(new TextChangeListener() {
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				validateInput();
			}
		});

		// The zip field is null-checked here and wherever it is read, so a layout without it still
		// works.
		if (editZipCode != null) {
			editZipCode.addTextChangedListener(new TextChangeListener() {
				@Override
				public void onTextChanged(CharSequence s, int start, int before, int count) {
					validateInput();
				}
			});
		}

		editAddress.addTextChangedListener(new TextChangeListener() {
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				validateInput();
			}
		});

		editState.addTextChangedListener(new TextChangeListener() {
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				validateInput();
			}
		});

		editCity.addTextChangedListener(new TextChangeListener() {
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				validateInput();
			}
		});

		// Shared by sign-up and skip, so both send an identical request built from the current
		// fields, with the location ID always empty.
		View.OnClickListener registerButtonOnClickListener = v -> {
			CustomerInformation customerInformation = new CustomerInformation();
			customerInformation.setCompanyID(localCompanyId);
			customerInformation.setLocationID("");
			customerInformation.setFirstName(editFirstName.getText().toString());
			customerInformation.setLastName(editLastName.getText().toString());
			customerInformation.setPhone(editPhoneNumber.getText().toString());
			customerInformation.setEmail(editEmail.getText().toString());

			// Without a zip field this is empty, and the address decides which branch below runs.
			String zipCode = editZipCode != null ? editZipCode.getText().toString() : "";
			String address = editAddress.getText().toString();

			// Without a zip code, the address field may hold the zip code itself
			if (!zipCode.isEmpty()) {
				// A typed zip wins: the zip and the address are both sent as typed.
				customerInformation.setZip(editZipCode.getText().toString());
				customerInformation.setAddress(address);
			} else if (zipCodePattern.matcher(address).matches()) {
				// An address such as 12345 is sent as the zip, and no address is set.
				customerInformation.setZip(address);
			} else {
				// Anything else, such as 1 Main St, is sent as the address with no zip.
				customerInformation.setAddress(address);
			}

			viewModel.onSignUpBtnClicked(customerInformation);
		};

		signUpBtn.setOnClickListener(registerButtonOnClickListener);
		if (skipBtn != null) {
			skipBtn.setOnClickListener(registerButtonOnClickListener);
		}
	}

	private void showNextScreen(View view) {
		viewSwitcher.showNext();
	}


	/**
	 * Only four checks gate the button: first name, last name and email non-empty, and phone
	 * longer than 8 characters. The length counts the masked text, so any punctuation the mask has
	 * inserted counts toward the 9 needed.
	 */
	private void validateInput() {
		String firstName = editFirstName.getText().toString();
		String lastName = editLastName.getText().toString();
		String phoneNumber = editPhoneNumber.getText().toString();
		String email = editEmail.getText().toString();
		String address = editAddress.getText().toString();
		String zipCode = editZipCode != null ? editZipCode.getText().toString() : "";
		String state = editState.getText().toString();
		String city = editCity.getText().toString();

		setFinishRegistrationButtonsEnabled(
				!firstName.isEmpty() &&
						!lastName.isEmpty() &&
						phoneNumber.length() > 8 &&
						!email.isEmpty());

	}

	private void setFinishRegistrationButtonsEnabled(boolean isEnabled) {
		setButtonEnabled(signUpBtn, isEnabled);
	}

	/**
	 * Enabled buttons get the enabled background and text in the saved home-screen main color.
	 * Without saved settings or a color, the text falls back to black. Disabled buttons get the
	 * white skeleton background and white text.
	 */
	private void setButtonEnabled(Button button, boolean isEnabled) {
		if (isEnabled) {
			button.setEnabled(true);
			button.setBackgroundResource(R.drawable.sign_up_btn_enabled);

			SaveData saveData = new SaveData(getApplicationContext());
			MobileAppSettingsItemData mobileAppSettings = saveData.getSavedMobileAppSettings();

			if (mobileAppSettings != null && StringUtil.notEmptyOrNull(mobileAppSettings.getHomeScreenMainColor())) {
				// parseColor expects a form such as #RRGGBB or a named color.
				button.setTextColor(ColorStateList.valueOf(Color.parseColor(mobileAppSettings.getHomeScreenMainColor())));
			} else {
				button.setTextColor(getResources().getColor(R.color.text_black_color));
			}

		} else {
			button.setEnabled(false);
			button.setBackgroundResource(R.drawable.skeleton_white_button);
			button.setTextColor(Color.WHITE);
		}
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
			case android.R.id.home:
				intent = new Intent(this, EnterPhoneNumberActivity.class);
				startActivity(intent);
				return true;

			default:
				return super.onOptionsItemSelected(item);
		}
	}

	/**
	 * A null list clears the hint, an empty list shows the loading hint, and a filled list
	 * prefills the saved city and arms the picker.
	 */
	private void populateSpinnerCity(List<City> cities) {
		if (cities == null) {
			editCity.setHint("");
		} else if (cities.isEmpty()) {
			editCity.setHint(R.string.loading);
		} else {
			editCity.setHint(R.string.select_city_on_registration);

			// Matches keys against the saved city ID ignoring case; with duplicate keys the last
			// match sets the text and index.
			for (int i = 0; i < cities.size(); i++) {
				if (cities.get(i).getKey().equalsIgnoreCase(saveData.getCityID())) {
					cityIndex = i;
					editCity.setText(cities.get(i).getName());
				}
			}

			editCity.setOnClickListener(view -> {
				// Each filled list replaces the click listener, so the picker always shows the
				// list delivered last.
				ListDialogFragment<City> listDialogFragment = new ListDialogFragment<City>(cities, cityName, new ListDialogFragment.OnItemSelectedListener<City>() {
					@Override
					public void onItemSelected(City city) {
						editCity.setText(city.getName());
						cityName = city.getName();
						// The pick is reported to the view model as well as shown in the field.
						viewModel.onCitySelected(city);
					}
				});
				listDialogFragment.show(getSupportFragmentManager(), "ListDialogFragment");
			});
		}
	}

	/**
	 * Handles the list in three cases like the cities: null clears the hint, empty shows loading,
	 * and a filled list prefills the saved state and arms the picker.
	 */
	private void populateSpinnerStates(List<State> states) {
		if (states == null) {
			editState.setHint("");
		} else if (states.isEmpty()) {
			editState.setHint(R.string.loading);
		} else {
			editState.setHint(R.string.select_state_on_registration);

			for (int i = 0; i < states.size(); i++) {
				if (states.get(i).getKey().equalsIgnoreCase(saveData.getStateID())) {
					stateIndex = i;
					editState.setText(states.get(i).getName());
				}
			}

			editState.setOnClickListener(v -> {
				ListDialogFragment<State> listDialogFragment = new ListDialogFragment<State>(states, stateName, new ListDialogFragment.OnItemSelectedListener<State>() {
					@Override
					public void onItemSelected(State state) {

						editState.setText(state.getName());

						stateName = state.getName();

						// A new state invalidates the city: its text and name are cleared and its
						// picker unhooked until populateSpinnerCity receives a filled list again.
						editCity.setText("");
						cityName = null;
						editCity.setOnClickListener(null);

						viewModel.onStateSelected(state);
					}
				});
				listDialogFragment.show(getSupportFragmentManager(), "ListDialogFragment");

			});
		}
	}


	/**
	 * A non-null message opens an indeterminate progress dialog titled with it and keeps it in
	 * dialog; null dismisses the dialog opened last.
	 */
	public void showProgressDialog(String message) {
		if (message != null) {
			dialog = new MaterialDialog.Builder(this)
					.title(message)
					.content(R.string.please_wait)
					.progress(true, 0)
					.show();
		} else {
			if (dialog != null) {
				dialog.dismiss();
			}
		}
	}

	@Override 
	protected void onDestroy() {
		// Dismissed here so the dialog window does not outlive the activity.
		if (dialog != null) {
			dialog.dismiss();
		}
		super.onDestroy();
	}
}
