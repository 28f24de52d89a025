/*
 * Holds a location's name and ID as Gson maps them from the LcoationName and LocationID keys. The
 * JSON key must match that spelling exactly for the name to be filled, and a missing key leaves
 * the field null.
 */
package carwash.sd.com.washifywash.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Model_CompanyLocations_Data {
    @SerializedName("LcoationName")
    @Expose
    private String lcoationName;
    @SerializedName("LocationID")
    @Expose
    private String locationID;

    public String getLcoationName() {
        return lcoationName;
    }

    public void setLcoationName(String lcoationName) {
        this.lcoationName = lcoationName;
    }

    public String getLocationID() {
        return locationID;
    }

    public void setLocationID(String locationID) {
        this.locationID = locationID;
    }
}
