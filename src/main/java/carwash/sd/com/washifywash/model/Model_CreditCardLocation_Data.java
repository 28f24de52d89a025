/*
 * Carries one location record through Gson; @SerializedName ties each field to a fixed JSON key,
 * and the getters and setters pass values through with no checks.
 */
package carwash.sd.com.washifywash.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Model_CreditCardLocation_Data {
    /**
     * Latitude, Longitude and Radius are typed Object, so under Gson defaults a JSON 32.7 arrives
     * as Double 32.7 but a quoted "32.7" arrives as a String; check the type before casting.
     */
    @SerializedName("Latitude")
    @Expose
    private Object latitude;
    @SerializedName("LcoationName")
    @Expose
    private String lcoationName;
    @SerializedName("LocationID")
    @Expose
    private String locationID;
    @SerializedName("Longitude")
    @Expose
    private Object longitude;
    @SerializedName("Radius")
    @Expose
    private Object radius;

    public Object getLatitude() {
        return latitude;
    }

    public void setLatitude(Object latitude) {
        this.latitude = latitude;
    }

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

    public Object getLongitude() {
        return longitude;
    }

    public void setLongitude(Object longitude) {
        this.longitude = longitude;
    }

    public Object getRadius() {
        return radius;
    }

    public void setRadius(Object radius) {
        this.radius = radius;
    }
}
