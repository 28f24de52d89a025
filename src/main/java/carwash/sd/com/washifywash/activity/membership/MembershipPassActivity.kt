/*
 * Lists the customer's vehicles whose status is anything other than "Not Unlimited", each with its
 * plan name. onCreate sets the layout and a custom action bar, then loadMemberships asks the
 * Repository for the cars and shows a progress indicator while waiting. The result goes to
 * showMemberships, which adds one row per vehicle; an error is shown as a popup instead.
 */
package carwash.sd.com.washifywash.activity.membership

import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.ActionBar
import carwash.sd.com.washifywash.R
import carwash.sd.com.washifywash.Repository
import carwash.sd.com.washifywash.activity.ParentWashifyActivity
import carwash.sd.com.washifywash.model.model_data.Vehicle

class MembershipPassActivity : ParentWashifyActivity() {

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		setContentView(R.layout.activity_membership_pass)
		setupActionBar()
		loadMemberships()
	}

	private fun loadMemberships()
	{
		showProgress(true)
		Repository.getInstance(applicationContext).getCars({ response ->
			showProgress(false)
			// A null response or null data becomes an empty list. The comparison ignores case, and
			// a vehicle with a null status is kept, because equals with a null argument returns
			// false.
			showMemberships(response?.data.orEmpty().filter { !"Not Unlimited".equals(it.vehicleStatus, true) })
		}, { error ->
			showProgress(false)
			showPopupMessage(error.message)
		})
	}

	private fun showMemberships(vehicles: List<Vehicle>)
	{
		val list = findViewById<LinearLayout>(R.id.membership_list)
		// The empty-state text is visible only when no vehicle passed the filter.
		findViewById<View>(R.id.no_membership_tv).visibility = if (vehicles.isEmpty()) View.VISIBLE else View.GONE
		for (vehicle in vehicles) {
			val row = layoutInflater.inflate(R.layout.item_membership_pass, list, false)
			// Slashes become spaces, e.g. "Honda/Civic" shows as "Honda Civic"; a null vehicle
			// string leaves the text empty.
			row.findViewById<TextView>(R.id.vehicle_tv).text = vehicle.vehicle?.replace("/", " ")
			row.findViewById<TextView>(R.id.plan_tv).text = vehicle.serviceName
			// Rows are appended to the container without clearing it first, so each call adds to
			// what is already shown.
			list.addView(row)
		}
	}

	private fun setupActionBar()
	{
		val actionBar = supportActionBar
		actionBar?.displayOptions = ActionBar.DISPLAY_SHOW_CUSTOM
		actionBar?.setCustomView(R.layout.title_membership_pass)
		actionBar?.setDisplayHomeAsUpEnabled(true)
		actionBar?.setHomeButtonEnabled(true)
		actionBar?.setHomeAsUpIndicator(R.drawable.ic_stat_keyboard_arrow_left)
	}

	override fun onOptionsItemSelected(item: MenuItem): Boolean {
		return when (item.itemId) {
			// The up arrow set in setupActionBar arrives as android.R.id.home and simply closes
			// the screen.
			android.R.id.home -> {
				finish()
				true
			}
			else -> super.onOptionsItemSelected(item)
		}
	}
}
