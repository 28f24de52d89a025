/*
 * Gson shape of a plate verification reply: string Status and Message plus a Data list of
 * Model_Response_Verify_Plate_Data entries, each null when absent.
 */
package carwash.sd.com.washifywash.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Model_Response_Verify_Plate {
    @SerializedName("Status") @Expose private String status;
    @SerializedName("Message") @Expose private String message;
    @SerializedName("Data") @Expose private List<Model_Response_Verify_Plate_Data> data;

    public String getStatus() { return status; }
    public String getMessage() { return message; }
    public List<Model_Response_Verify_Plate_Data> getData() { return data; }
}
