/*
 * Gson shape of a car wash list reply: string Status and Message plus a Data list of
 * Select_Car_Wash_Model_Data entries. Data is null, not empty, when the reply omits it.
 */
package carwash.sd.com.washifywash.model;

import carwash.sd.com.washifywash.model.model_data.Select_Car_Wash_Model_Data;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Select_Car_Wash_Model {
    @SerializedName("Status") @Expose private String status;
    @SerializedName("Message") @Expose private String message;
    @SerializedName("Data") @Expose private List<Select_Car_Wash_Model_Data> data;

    public String getStatus() { return status; }
    public String getMessage() { return message; }
    public List<Select_Car_Wash_Model_Data> getData() { return data; }
}
