/*
 * Backs a map screen for picking a location. start shows bundled JSON locations when the provider
 * returns a list; otherwise it fetches from the repository and keeps only entries with
 * coordinates. Tapping a marker stores it and fires a details event. Choosing a city refilters the
 * fetched list. Submit sends the stored choice to the server and saves its id locally on success.
 */
package carwash.sd.com.washifywash.viewmodels

import android.app.Application
import android.content.Context
import android.util.Log

import androidx.lifecycle.MutableLiveData

import carwash.sd.com.washifywash.R
import carwash.sd.com.washifywash.model.Location
import carwash.sd.com.washifywash.model.LocationDetails
import carwash.sd.com.washifywash.utils.EventLiveData
import carwash.sd.com.washifywash.utils.JsonResProvider
import carwash.sd.com.washifywash.utils.SingleLiveEvent

class SelectLocationMapViewModel(app: Application) : BaseViewModel(app) {
    /**
     * Set only by a successful repository fetch, so it stays null when the bundled list was used.
     */
    private var locations: List<LocationDetails>? = null
    /**
     * Written by onLocationSelected and read by onSubmitBtnClicked, so a marker must be picked
     * before submit does anything.
     */
    private var selectedLocation: Location? = null
    val showLocationDetails: EventLiveData<Location> = EventLiveData()
    val showNextScreen: SingleLiveEvent<Void> = SingleLiveEvent()
    val selectedLocations: MutableLiveData<List<Location>> = MutableLiveData()
    val cities: MutableLiveData<List<String>> = MutableLiveData()


    fun start() {
        loadLocations()
    }

    private fun loadLocations() {
        val bundledLocations = JsonResProvider.getLocations(getApplication())
        if (bundledLocations != null) {
            // The bundled list is set synchronously, with no spinner and no network call.
            selectedLocations.value = bundledLocations
        } else {
            showProgress.value = true
            repository.getLocations({ locations ->
                showProgress.value = false
                // Only locations with coordinates can be shown on the map
                this.locations = locations.filter { !it.latitude.isNullOrEmpty() && !it.longitude.isNullOrEmpty() }
                // mapNotNull drops entries whose conversion returns null, so the map list can be
                // shorter than the filtered list.
                selectedLocations.postValue(this.locations!!.mapNotNull {
                    it.toLocationModel(getApplication())
                })
            }, {
                Log.e(this@SelectLocationMapViewModel.javaClass.simpleName, "Failed to load locations", it)
                showProgress.value = false
                showPopupMessage.value = getString(R.string.error_failed_load_locations)
            })
        }
    }


    fun onLocationSelected(location: Location) {
        this.selectedLocation = location
        showLocationDetails.setEvent(location)
    }

    fun onCitySelected(city: String?) {
        val filtered: MutableList<LocationDetails> = mutableListOf()
        val comingSoon: String = getString(R.string.coming_soon)
        // With no fetched list (for example after the bundled path), the method returns and the
        // shown list is left unchanged.
        for (it in locations ?: return) {

            // The coming-soon label acts as a pseudo-city that keeps only coming-soon entries. Any
            // other name skips those entries and compares cityName ignoring case, so "austin"
            // matches "Austin".
            if (city == comingSoon) {
                if (it.isComingSoon(getApplication())
                ) {
                    filtered.add(it)
                }
                continue
            }
            if (it.isComingSoon(getApplication())) continue
            if (it.cityName.equals(city, true)) {
                filtered.add(it)
            }
        }
        selectedLocations.value =
            filtered.mapNotNull { ld ->
                ld.toLocationModel(getApplication())
            }
    }


    fun onSubmitBtnClicked() {
        // With no marker selected, submit does nothing, not even show a message.
        if (selectedLocation == null) return
        showProgress.postValue(true)
        val locationId = selectedLocation!!.id.toString()

        repository.setCustomerLocation(locationId, {
            showProgress.postValue(false)
            if (it) {
                // The id is stored under the key "selected location" only after the server
                // confirms.
                getApplication<Application>().getSharedPreferences(null as String?, Context.MODE_PRIVATE)
                    .edit()
                    .putString("selected location", locationId)
                    .apply()
                showNextScreen.call()
            } else {
                showPopupMessage.postValue(getApplication<Application>().getString(R.string.error_failed_set_location))

            }
        }, { error: Throwable ->
            showProgress.postValue(false)
            showPopupMessage.postValue(error.message)
        })

    }
}
