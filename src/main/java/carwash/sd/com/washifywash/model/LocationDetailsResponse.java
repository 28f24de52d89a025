/*
 * Gson-filled response with Status and Message strings, plus the Data array as a list of
 * LocationDetails. If the Data key is absent the list stays null, so check it before iterating.
 */
package carwash.sd.com.washifywash.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class LocationDetailsResponse {
    @SerializedName("Message")
    private String message;

    @SerializedName("Status")
    private String status;

    @SerializedName("Data")
    private List<LocationDetails> locationDetails;

    public String getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public List<LocationDetails> getLocationDetails() {
        return locationDetails;
    }
}
