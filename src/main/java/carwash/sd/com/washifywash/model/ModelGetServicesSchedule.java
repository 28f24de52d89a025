/*
 * Gson shape of a services schedule reply with a Data list of ModelGetServicesScheduleData. Status
 * here is a String, not an Integer as in some replies, so compare it as text.
 */
package carwash.sd.com.washifywash.model;

import carwash.sd.com.washifywash.model.model_data.ModelGetServicesScheduleData;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ModelGetServicesSchedule {
    @SerializedName("Status") @Expose private String status;
    @SerializedName("Message") @Expose private String message;
    @SerializedName("Data") @Expose private List<ModelGetServicesScheduleData> data;

    public String getStatus() { return status; }
    public String getMessage() { return message; }
    public List<ModelGetServicesScheduleData> getData() { return data; }
}
