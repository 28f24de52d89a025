/*
 * Gson shape of a user profile reply: string Status and Message alongside a Data list of
 * Model_UserProfile entries.
 */
package carwash.sd.com.washifywash.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class UserProfile {
    @SerializedName("Status") @Expose private String status;
    @SerializedName("Message") @Expose private String message;
    @SerializedName("Data") @Expose private List<Model_UserProfile> data;

    public String getStatus() { return status; }
    public String getMessage() { return message; }
    public List<Model_UserProfile> getData() { return data; }
}
