/*
 * Gson shape of a history reply: string Status and Message with a Data list of
 * Model_get_history_data rows. A reply without Data leaves the list null rather than empty.
 */
package carwash.sd.com.washifywash.model;

import carwash.sd.com.washifywash.model.model_data.Model_get_history_data;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Model_get_history {
    @SerializedName("Status") @Expose private String status;
    @SerializedName("Message") @Expose private String message;
    @SerializedName("Data") @Expose private List<Model_get_history_data> data;

    public String getStatus() { return status; }
    public String getMessage() { return message; }
    public List<Model_get_history_data> getData() { return data; }
}
