/*
 * Gson shape of an unlimited-services reply: string Status and Message plus a Data list of
 * UnlimitedService items; missing fields stay null.
 */
package carwash.sd.com.washifywash.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class GetUnlimitedServicesResponse {
    @SerializedName("Status") @Expose private String status;
    @SerializedName("Message") @Expose private String message;
    @SerializedName("Data") @Expose private List<UnlimitedService> data;

    public String getStatus() { return status; }
    public String getMessage() { return message; }
    public List<UnlimitedService> getData() { return data; }
}
