/*
 * Shows the customer's loyalty points as a progress bar measured against the points needed for a
 * free wash, with both values read from SaveData. An optional caption comes from the saved mobile
 * app settings. onCreate inflates the layout, installs a custom action bar with a back arrow, and
 * then fills in the bar; pressing the home arrow finishes the activity.
 */
package carwash.sd.com.washifywash.activity.dashboardmenu

import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.ActionBar
import carwash.sd.com.washifywash.R
import carwash.sd.com.washifywash.activity.ParentWashifyActivity
import carwash.sd.com.washifywash.utils.SaveData
import com.daasuu.ahp.AnimateHorizontalProgressBar

class ActivityLoyaltyProgram : ParentWashifyActivity() {

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		setContentView(R.layout.activity_loyalty_program)
		setupActionBar()
		initPointsView()
	}

	private fun initPointsView()
	{
		val pointsProgressBar = findViewById<AnimateHorizontalProgressBar>(R.id.points_progress_bar)
		var saveData = SaveData(applicationContext)
		val maxPointsString = saveData.get_Profile_AppMaxPointsToRedeemFreeWash()
		var maxProgress = 0

		// If the value is missing, the bar keeps a max of 0. toInt() throws NumberFormatException
		// when the stored string is not an integer. For example, a max of "100" and points of "40"
		// show 40 of 100.
		if (maxPointsString != null && saveData.get_Profile_AppMaxPointsToRedeemFreeWash() != null)
		{
			maxProgress = saveData.get_Profile_AppMaxPointsToRedeemFreeWash()!!.toInt()
		}
		pointsProgressBar.max = maxProgress

		var currentProgress = 0
		if (saveData.get_Profile_CustomerTotalPoints() != null && saveData.get_Profile_CustomerTotalPoints() != null)
		{
			currentProgress = saveData.get_Profile_CustomerTotalPoints()!!.toInt()
		}
		pointsProgressBar.progress = currentProgress

		val progressivbarPurpose_tv = findViewById<TextView>(R.id.progressivbarPurpose_tv)
		val mobileAppSettings = saveData.savedMobileAppSettings
		// The caption is set to GONE rather than left empty, so it takes no space when the
		// settings or the text are null.
		if (mobileAppSettings != null && mobileAppSettings.loyaltyPointText != null) {
			progressivbarPurpose_tv.visibility = View.VISIBLE
			progressivbarPurpose_tv.text = mobileAppSettings.loyaltyPointText
		} else {
			progressivbarPurpose_tv.visibility = View.GONE
		}
	}

	private fun setupActionBar()
	{
		val actionBar = supportActionBar
		// Assigning only DISPLAY_SHOW_CUSTOM clears the other display flags, so the next lines
		// turn the up arrow back on.
		actionBar?.displayOptions = ActionBar.DISPLAY_SHOW_CUSTOM
		actionBar?.setCustomView(R.layout.title_loyalty_program)
		actionBar?.setDisplayHomeAsUpEnabled(true)
		actionBar?.setHomeButtonEnabled(true)
		actionBar?.setHomeAsUpIndicator(R.drawable.ic_stat_keyboard_arrow_left)
	}

	override fun onOptionsItemSelected(item: MenuItem): Boolean {
		return when (item.itemId) {
			android.R.id.home -> {
				// Ends this screen instead of navigating to a declared parent activity.
				finish()
				true
			}
			else -> super.onOptionsItemSelected(item)
		}
	}
}
