/*
 * Lets the host activity receive the location chosen in LocationInfoDialogFragment.
 */
package carwash.sd.com.washifywash.activity.locations

import carwash.sd.com.washifywash.model.Location

interface OnLocationSelectedListener{
    fun onSelected(location: Location)
}
