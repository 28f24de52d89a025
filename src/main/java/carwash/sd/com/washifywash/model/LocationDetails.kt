/*
 * Holds one location as parsed by Gson from the JSON keys named in the annotations. It can turn
 * itself into the map's Location model, building an HTML details block, a marker title and a
 * coming-soon flag.
 */
package carwash.sd.com.washifywash.model

import android.content.Context

import carwash.sd.com.washifywash.R
import carwash.sd.com.washifywash.utils.StringUtil

import com.google.gson.annotations.SerializedName

data class LocationDetails(
        @SerializedName("Radius") val radius: String? = null,
        @SerializedName("ZipCode") val zipCode: String? = null,
        @SerializedName("StateName") val stateName: String? = null,
        @SerializedName("Address2") val address2: String? = null,
        @SerializedName("LocationId") val locationId: Int = 0,
        @SerializedName("Latitude") val latitude: String? = null,
        @SerializedName("Address1") val address1: String? = null,
        @SerializedName("CityName") val cityName: String? = null,
        @SerializedName("Longitude") val longitude: String? = null,
        @SerializedName("LocationName") val locationName: String? = null,
        @SerializedName("OpenTime") val openTime: String? = null,
        @SerializedName("CloseTime") val closeTime: String? = null,
        @SerializedName("Phone") val phone: String? = null) {
    /**
     * Returns null instead of throwing when the coordinates are missing or can't be parsed, so
     * callers must drop null results.
     */
    fun toLocationModel(context: Context): Location? {
        return try {

            // Null address1, opening hours or phone print as the text "null". A null address2
            // leaves a trailing ", " after address1.
            val details: String = "<p><span style='color: #a5a5a5;'>Address:</span><br />${address1}, ${address2.orEmpty()}<br />${StringUtil.capitalizeWords(cityName)}, $stateName $zipCode</p>" +
                    "<span style='color: #a5a5a5;'>Hours:</span><br />${openTime} - $closeTime<br /><br />" +
                    "<span style='color: #a5a5a5;'>Phone:</span><br />${phone}<br />"

            // "32.71" parses to 32.71. A null value throws NullPointerException and "abc" throws
            // NumberFormatException, and the catch below turns both into null.
            val lat: Double = latitude!!.toDouble()
            val lng: Double = longitude!!.toDouble()
            // For city "Springfield", address1 "12 Oak Rd" and a null address2, the title is
            // "Springfield; 12 Oak Rd\n".
            val title: String = cityName.orEmpty() + "; " + address1 + "\n" + address2.orEmpty()

            val location: Location = Location(lat, lng, title, isComingSoon(context))
            location.details = details
            location.id = locationId

            location
        } catch (exc: Throwable) {
            exc.printStackTrace()
            null
        }
    }

    /**
     * Does a case-insensitive substring match of the coming_soon string resource against
     * locationName. A null name gives false.
     */
    fun isComingSoon(context: Context): Boolean {
        val keyword: String = context.getString(R.string.coming_soon)
        return locationName != null && locationName.contains(keyword, ignoreCase = true)
    }
}
