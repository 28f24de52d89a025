/*
 * Gson model of the customer-location check reply: data, message, a ShowChooseLocation flag and a
 * status, all kept as strings. Only getters are offered.
 */
package carwash.sd.com.washifywash.model;

import com.google.gson.annotations.SerializedName;

public class CheckCustomerLocationResponse {

    @SerializedName("Data")
    private final String data;
    @SerializedName("Message")
    private final String message;
    /**
     * Kept as a string, so callers compare text rather than testing a boolean.
     */
    @SerializedName("ShowChooseLocation")
    private final String showChooseLocation;
    @SerializedName("Status")
    private final String status;

    /**
     * When Gson deserializes, it does not call this constructor (there is no no-arg one) and sets
     * the final fields by reflection.
     */
    public CheckCustomerLocationResponse(String data, String message, String showChooseLocation, String status) {
        this.data = data;
        this.message = message;
        this.showChooseLocation = showChooseLocation;
        this.status = status;
    }

    public String getData() {
        return data;
    }

    public String getMessage() {
        return message;
    }

    public String getShowChooseLocation() {
        return showChooseLocation;
    }

    public String getStatus() {
        return status;
    }
}
