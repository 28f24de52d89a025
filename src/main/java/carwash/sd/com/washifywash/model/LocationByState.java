/*
 * Holds one location within a state as Gson reads it from JSON, with city, state, time zone, ZIP
 * code and coordinate fields, all final and all Strings. It implements ListItem by using the
 * location ID as the key and the location name as the name. Code that takes a ListItem can
 * therefore list these locations without knowing their other fields.
 */
package carwash.sd.com.washifywash.model;

import com.google.gson.annotations.SerializedName;

public class LocationByState implements ListItem {

    @SerializedName("CityID")
    private final String cityId;

    @SerializedName("CityName")
    private final String cityName;

    @SerializedName("Description")
    private final String description;

    /**
     * Latitude, Longitude and Radius are Strings here, so callers must parse them before doing
     * arithmetic. A non-numeric value fails only at that parse.
     */
    @SerializedName("Latitude")
    private final String latitude;

    @SerializedName("LocationID")
    private final String locationId;

    @SerializedName("LocationName")
    private final String locationName;

    @SerializedName("Longitude")
    private final String longitude;

    @SerializedName("Radius")
    private final String radius;

    @SerializedName("StateID")
    private final String stateId;

    @SerializedName("StateName")
    private final String stateName;

    @SerializedName("TimeZoneId")
    private final String timeZoneId;

    @SerializedName("ZipCode")
    private final String zipCode;

    /**
     * Takes twelve String parameters in field order. Because all share one type, the compiler
     * cannot catch an argument passed in the wrong position.
     */
    public LocationByState(String cityId, String cityName, String description, String latitude, String locationId, String locationName, String longitude, String radius, String stateId, String stateName, String timeZoneId, String zipCode) {
        this.cityId = cityId;
        this.cityName = cityName;
        this.description = description;
        this.latitude = latitude;
        this.locationId = locationId;
        this.locationName = locationName;
        this.longitude = longitude;
        this.radius = radius;
        this.stateId = stateId;
        this.stateName = stateName;
        this.timeZoneId = timeZoneId;
        this.zipCode = zipCode;
    }

    public String getCityId() {
        return cityId;
    }

    public String getCityName() {
        return cityName;
    }

    public String getDescription() {
        return description;
    }

    public String getLatitude() {
        return latitude;
    }

    public String getLocationId() {
        return locationId;
    }

    public String getLocationName() {
        return locationName;
    }

    public String getLongitude() {
        return longitude;
    }

    public String getRadius() {
        return radius;
    }

    public String getStateId() {
        return stateId;
    }

    public String getStateName() {
        return stateName;
    }

    public String getTimeZoneId() {
        return timeZoneId;
    }

    public String getZipCode() {
        return zipCode;
    }

    /**
     * getKey returns locationId, so two entries with the same LocationID give the same key.
     */
    @Override
    public String getKey() {
        return locationId;
    }

    @Override
    public String getName() {
        return locationName;
    }


}
