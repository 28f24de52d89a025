/*
 * Shows wash locations on a map and walks the user through picking a city, then a location, then
 * confirming it. The view model holds the state, and this activity only renders what its LiveData
 * streams emit and passes user actions back to it. The flow is: city spinner → onCitySelected,
 * marker click → onLocationSelected, dialog confirmation → onSubmitBtnClicked, then showNextScreen
 * opens the main menu. viewModel.start() runs only after every observer is registered.
 */
package carwash.sd.com.washifywash.activity.locations

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.Spinner
import android.widget.TextView

import androidx.appcompat.app.ActionBar
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider

import carwash.sd.com.washifywash.R
import carwash.sd.com.washifywash.activity.MapActivity
import carwash.sd.com.washifywash.activity.menu.MainMenu
import carwash.sd.com.washifywash.model.Location
import carwash.sd.com.washifywash.viewmodels.SelectLocationMapViewModel

class SelectLocationMapActivity : MapActivity(), OnLocationSelectedListener {

    /**
     * Created in onCreate through the inherited viewModelFactory, so any use before super.onCreate
     * returns would throw.
     */
    private lateinit var viewModel: SelectLocationMapViewModel
    /**
     * Nullable so that a layout without city_spinner just skips the spinner setup.
     */
    private var citySpinner: Spinner? = null


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel = ViewModelProvider(this, viewModelFactory).get(SelectLocationMapViewModel::class.java)

        setupObservers()
        // This runs after setupObservers, but LiveData holds back values until the activity is
        // STARTED, so the spinner is found before cities can reach showCities.
        citySpinner = findViewById(R.id.city_spinner)

        viewModel.start()

    }

    private fun setupObservers() {

        viewModel.showPopup.observe(this, Observer { message -> showPopupMessage(message) })

        viewModel.showProgress.observe(this, Observer { show -> showProgress(show) })

        viewModel.showNextScreen.observe(this, Observer { showNextScreen() })

        // Only unhandled events open the dialog, and showLocationDetailsDialog ignores a null
        // content.
        viewModel.showLocationDetails.observe(this, Observer { locationEvent ->
            if (!locationEvent.hasBeenHandled()) {
                showLocationDetailsDialog(locationEvent.getContentIfNotHandled())
            }
        })

        viewModel.cities.observe(this, Observer { cities -> showCities(cities) })
    }

    override fun setLayout(layoutRes: Int) {
        setContentView(R.layout.activity_map)
    }

    private fun showCities(cities: List<String>) {
        // The listener indexes the same captured list that backs the adapter, so a position always
        // maps to the city shown at that row.
        citySpinner?.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                viewModel.onCitySelected(cities[position])
            }

            override fun onNothingSelected(parent: AdapterView<*>?) {

            }

        }

        val titlesAdapter = ArrayAdapter(
                this,
                android.R.layout.simple_spinner_item,
                cities)
        titlesAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
        // Setting an adapter makes the Spinner select position 0, so onCitySelected fires for the
        // first city without any user input.
        citySpinner?.adapter = titlesAdapter
    }

    override fun showLocations() {
        viewModel.selectedLocations.observe(this, Observer { locations ->
            if (locations != null && locations.isNotEmpty()) {
                showMarkers(locations)
            }
        })
    }

    override fun setupActionBar() {
        supportActionBar?.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM)
        supportActionBar?.setCustomView(R.layout.title_select_location_map)

        supportActionBar?.customView?.findViewById<TextView>(R.id.title_tv)?.setText(R.string.title_select_location)
    }

    fun showNextScreen() {
        startActivity(Intent(this, MainMenu::class.java))
        // Finishing removes this screen from the back stack, so Back from the main menu does not
        // return here.
        finish()
    }

    override fun onMarkerClicked(location: Location): Boolean {
        viewModel.onLocationSelected(location)

        // Returns true to report the click as handled.
        return true
    }

    fun showLocationDetailsDialog(location: Location?) {
        location?.let {
            LocationInfoDialogFragment.newInstanceAsSelectLocation(it).show(supportFragmentManager, LocationInfoDialogFragment.javaClass.name)
        }
    }

    /**
     * The selected location is not forwarded; only the submit action reaches the view model.
     */
    override fun onSelected(location: Location) {
        viewModel.onSubmitBtnClicked()
    }
}
