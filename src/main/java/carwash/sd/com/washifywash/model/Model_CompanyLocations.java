/*
 * Gson shape of a company locations reply: Integer Status, a Message, and a Data list of
 * Model_CompanyLocations_Data; each is null when the JSON lacks it.
 */
package carwash.sd.com.washifywash.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Model_CompanyLocations {
    @SerializedName("Status") @Expose private Integer status;
    @SerializedName("Message") @Expose private String message;
    @SerializedName("Data") @Expose private List<Model_CompanyLocations_Data> data;

    public Integer getStatus() { return status; }
    public String getMessage() { return message; }
    public List<Model_CompanyLocations_Data> getData() { return data; }
}
