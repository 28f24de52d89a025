package carwash.sd.com.washifywash.model

import android.os.Parcel
import android.os.Parcelable

/** A car wash location as a map marker and its details dialog show it. Defaults give Gson a no-arg constructor. */
data class Location(
        val lat: Double = 0.0,
        val lng: Double = 0.0,
        val title: String = "",
        val comingSoon: Boolean = false) : Parcelable {

    /** HTML shown in the details dialog. */
    var details: String? = null
    /**
     * Declared outside the constructor, so equals, hashCode and copy of this data class ignore
     * details, id and imageName.
     */
    var id: Int = 0
    /** Name of a drawable shown in the details dialog; "" for none. */
    var imageName: String? = ""

    /**
     * Reads in exactly the order writeToParcel writes: lat, lng, title, comingSoon, details, id,
     * imageName. Change both together. A null title read back becomes "".
     */
    private constructor(parcel: Parcel) : this(parcel.readDouble(), parcel.readDouble(), parcel.readString() ?: "", parcel.readInt() != 0) {
        details = parcel.readString()
        id = parcel.readInt()
        imageName = parcel.readString()
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeDouble(lat)
        dest.writeDouble(lng)
        dest.writeString(title)
        // The boolean is written as 1 or 0 and read back as != 0.
        dest.writeInt(if (comingSoon) 1 else 0)
        dest.writeString(details)
        dest.writeInt(id)
        dest.writeString(imageName)
    }

    override fun describeContents(): Int = 0

    /**
     * The companion must be named CREATOR for Parcelable to find it.
     */
    companion object CREATOR : Parcelable.Creator<Location> {
        override fun createFromParcel(source: Parcel): Location = Location(source)
        override fun newArray(size: Int): Array<Location?> = arrayOfNulls(size)
    }
}
