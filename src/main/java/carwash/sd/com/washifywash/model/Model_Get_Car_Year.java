/*
 * Gson shape of a car year reply: string Status and Message plus a Data list of key and value
 * pairs held in Model_Get_Car_Year_Data.
 */
package carwash.sd.com.washifywash.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Model_Get_Car_Year {
    @SerializedName("Status") @Expose private String status;
    @SerializedName("Message") @Expose private String message;
    @SerializedName("Data") @Expose private List<Model_Get_Car_Year_Data> data;

    public String getStatus() { return status; }
    public String getMessage() { return message; }
    public List<Model_Get_Car_Year_Data> getData() { return data; }
}
