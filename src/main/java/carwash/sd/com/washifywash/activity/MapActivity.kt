/*
 * Shows locations as markers on a Google map and opens a details dialog when one is tapped. The
 * map arrives asynchronously. Its callback stores the map, wires marker taps and then calls
 * showLocations. showLocations gets a SelectLocationMapViewModel, observes its selected locations
 * and starts it, and each non-empty list redraws all markers and fits the camera to them.
 * setLayout, setupActionBar, showLocations and onMarkerClicked are open, so subclasses can swap
 * the layout, title, data source or tap action.
 */
package carwash.sd.com.washifywash.activity

import android.os.Bundle
import android.view.MenuItem
import android.widget.TextView

import androidx.appcompat.app.ActionBar
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider

import carwash.sd.com.washifywash.R
import carwash.sd.com.washifywash.activity.locations.LocationInfoDialogFragment
import carwash.sd.com.washifywash.model.Location
import carwash.sd.com.washifywash.viewmodels.SelectLocationMapViewModel

import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.google.android.gms.maps.model.MarkerOptions

open class MapActivity : ParentWashifyActivity() {

    /**
     * Null until getMapAsync delivers the map; showMarkers does nothing while it is null.
     */
    private var map: GoogleMap? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setLayout(R.layout.activity_map)
        setupActionBar()

        (supportFragmentManager.findFragmentById(R.id.map) as SupportMapFragment).getMapAsync { googleMap ->
            map = googleMap
            // Reads back the Location that showMarkers stored in the marker tag.
            googleMap.setOnMarkerClickListener { marker -> onMarkerClicked(marker.tag as Location) }
            showLocations()
        }
    }

    open fun setLayout(layoutRes: Int) {
        setContentView(layoutRes)
    }

    open fun setupActionBar() {
        supportActionBar?.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM)
        supportActionBar?.setCustomView(R.layout.title_select_location_map)
        supportActionBar?.customView?.findViewById<TextView>(R.id.title_tv)?.setText(R.string.title_locations)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setHomeAsUpIndicator(R.drawable.ic_stat_keyboard_arrow_left)
    }

    open fun showLocations() {
        // Built with the factory from ParentWashifyActivity and scoped to this activity.
        val viewModel = ViewModelProvider(this, viewModelFactory).get(SelectLocationMapViewModel::class.java)
        // Hooks up the shared popup, progress and open-activity observers of the base ViewModel.
        setupObservers(viewModel)
        viewModel.selectedLocations.observe(this, Observer { locations ->
            if (locations != null && locations.isNotEmpty()) {
                showMarkers(locations)
            }
        })
        viewModel.start()
    }

    fun showMarkers(locations: List<Location>) {
        val googleMap = map ?: return
        // Removes the previous markers so a new list replaces them rather than adding to them.
        googleMap.clear()
        val bounds = LatLngBounds.Builder()
        for (location in locations) {
            val position = LatLng(location.lat, location.lng)
            googleMap.addMarker(MarkerOptions().position(position).title(location.title)).tag = location
            bounds.include(position)
        }
        // Frames every marker with MAP_PADDING, 100 pixels, on each side of the bounds.
        googleMap.moveCamera(CameraUpdateFactory.newLatLngBounds(bounds.build(), MAP_PADDING))
    }

    open fun onMarkerClicked(location: Location): Boolean {
        LocationInfoDialogFragment.newInstanceAsLocationDetails(location).show(supportFragmentManager, LocationInfoDialogFragment::class.java.name)

        // Returning true consumes the tap, so the map skips its default info window and camera
        // move.
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            // The up arrow closes this screen instead of navigating to a parent.
            finish()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    companion object {
        private const val MAP_PADDING = 100
    }
}
