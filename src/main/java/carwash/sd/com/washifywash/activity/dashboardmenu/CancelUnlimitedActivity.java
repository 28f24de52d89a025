/*
 * Lets the user cancel an unlimited plan by picking a reason and adding an optional comment.
 * onCreate gets the ViewModel from the parent activity's factory, inflates the layout, sets up the
 * action bar and button, and then registers the observers. The button sends the vehicle id extra,
 * the checked reason's text and the comment to cancelUnlimited.
 */
package carwash.sd.com.washifywash.activity.dashboardmenu;

import android.os.Bundle;
import android.view.MenuItem;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.appcompat.app.ActionBar;
import androidx.lifecycle.ViewModelProvider;

import carwash.sd.com.washifywash.R;
import carwash.sd.com.washifywash.activity.ParentWashifyActivity;
import carwash.sd.com.washifywash.viewmodels.CancelUnlimitedViewModel;

public class CancelUnlimitedActivity extends ParentWashifyActivity {

    private CancelUnlimitedViewModel viewModel;
    private RadioGroup cancelReasonRadio;
    private EditText commentEdittext;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The ViewModel is created before setupUi, so the click lambda never sees a null
        // viewModel.
        viewModel = new ViewModelProvider(this, getViewModelFactory()).get(CancelUnlimitedViewModel.class);
        setContentView(R.layout.activity_cancel_unlimited);
        setupActionBar();
        setupUi();
        setupObservers(viewModel);
    }

    private void setupUi() {
        cancelReasonRadio = findViewById(R.id.cancel_reason_radiogroup);
        commentEdittext = findViewById(R.id.comment_edittext);
        // A reason must be checked before the button is pressed. getCheckedRadioButtonId returns
        // -1 when none is checked, findViewById then returns null, and reading its text throws.
        findViewById(R.id.cancel_unlimited_btn).setOnClickListener(v -> viewModel.cancelUnlimited(
                getIntent().getStringExtra("vehicle_vehicle_id"),
                ((RadioButton) findViewById(cancelReasonRadio.getCheckedRadioButtonId())).getText().toString(),
                commentEdittext.getText().toString()));
    }

    private void setupActionBar(){
        getSupportActionBar().setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
        getSupportActionBar().setCustomView(R.layout.title_activity);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_stat_keyboard_arrow_left);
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
