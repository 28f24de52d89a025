/*
 * Gson shape of a states reply: string Status and Message with a Data list of State entries; the
 * list is null when the JSON has no Data.
 */
package carwash.sd.com.washifywash.model;

import carwash.sd.com.washifywash.model.model_data.State;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class StatesResponse {
    @SerializedName("Status") @Expose private String status;
    @SerializedName("Message") @Expose private String message;
    @SerializedName("Data") @Expose private List<State> data;

    public String getStatus() { return status; }
    public String getMessage() { return message; }
    public List<State> getData() { return data; }
}
