/*
 * Gson shape of a validation reply whose Data is a single String, not a list. Status is a
 * primitive int, so a reply without Status reads as 0.
 */
package carwash.sd.com.washifywash.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class QaUserValidationResponse {
    @SerializedName("Status") @Expose private int status;
    @SerializedName("Message") @Expose private String message;
    @SerializedName("Data") @Expose private String data;

    public int getStatus() { return status; }
    public String getMessage() { return message; }
    public String getData() { return data; }
}
