/*
 * Shows the feedback layout under a custom title bar with a back arrow; tapping that arrow
 * finishes the screen.
 */
package carwash.sd.com.washifywash.activity.sidebarmenu;

import android.app.ActionBar;
import android.os.Bundle;
import android.view.MenuItem;

import carwash.sd.com.washifywash.R;
import carwash.sd.com.washifywash.activity.ParentWashifyActivity;

public class Activity_Send_Feedback extends ParentWashifyActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_send_feedback);

		// The DISPLAY_SHOW_CUSTOM constant is taken from android.app.ActionBar; it makes the bar
		// show the custom title view set on the next line in place of the default title.
		getSupportActionBar().setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
		getSupportActionBar().setCustomView(R.layout.title_send_feedback);
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		getSupportActionBar().setHomeButtonEnabled(true);
		getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_stat_keyboard_arrow_left);
	}

	//Title bar
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		if (item.getItemId() == android.R.id.home) {
			finish();
			return true;
		}
		return super.onOptionsItemSelected(item);
	}
}
