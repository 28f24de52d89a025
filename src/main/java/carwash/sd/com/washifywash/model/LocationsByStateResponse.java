/*
 * Response holding Status, Message and the Data array as a list of LocationByState, each of which
 * is a ListItem. The fields are final and have only getters.
 */
package carwash.sd.com.washifywash.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class LocationsByStateResponse {

    /**
     * If the JSON has no Data key, this list is null.
     */
    @SerializedName("Data")
    private final List<LocationByState> data;

    @SerializedName("Message")
    private final String message;

    @SerializedName("Status")
    private final String status;

    public LocationsByStateResponse(List<LocationByState> data, String message, String status) {
        this.data = data;
        this.message = message;
        this.status = status;
    }

    public List<LocationByState> getData() {
        return data;
    }

    public String getMessage() {
        return message;
    }

    public String getStatus() {
        return status;
    }
}
