/*
 * Gson shape of a cities reply: Status and Message as strings and a Data list of City entries; any
 * field missing from the JSON stays null.
 */
package carwash.sd.com.washifywash.model;

import carwash.sd.com.washifywash.model.model_data.City;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class CitiesResponse {
    @SerializedName("Status") @Expose private String status;
    @SerializedName("Message") @Expose private String message;
    @SerializedName("Data") @Expose private List<City> data;

    public String getStatus() { return status; }
    public String getMessage() { return message; }
    public List<City> getData() { return data; }
}
