/*
 * Static about-us screen that shows its layout under a custom action bar title; the up arrow
 * closes it.
 */
package carwash.sd.com.washifywash.activity.dashboardmenu

import android.os.Bundle
import android.view.MenuItem
import androidx.appcompat.app.ActionBar
import carwash.sd.com.washifywash.R
import carwash.sd.com.washifywash.activity.ParentWashifyActivity

class ActivityAboutUs : ParentWashifyActivity() {

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		setContentView(R.layout.activity_about_us)
		setupActionBar()
	}

	private fun setupActionBar()
	{
		val actionBar = supportActionBar
		// Custom view only, so the title_about_us layout replaces the standard title.
		actionBar?.displayOptions = ActionBar.DISPLAY_SHOW_CUSTOM
		actionBar?.setCustomView(R.layout.title_about_us)
		actionBar?.setDisplayHomeAsUpEnabled(true)
		actionBar?.setHomeButtonEnabled(true)
		actionBar?.setHomeAsUpIndicator(R.drawable.ic_stat_keyboard_arrow_left)
	}

	override fun onOptionsItemSelected(item: MenuItem): Boolean {
		return when (item.itemId) {
			// Up finishes this screen instead of navigating to a declared parent.
			android.R.id.home -> {
				finish()
				true
			}
			else -> super.onOptionsItemSelected(item)
		}
	}
}
