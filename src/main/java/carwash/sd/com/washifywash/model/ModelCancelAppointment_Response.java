/*
 * Gson shape of the cancel-appointment reply, holding only an Integer Status and a Message, both
 * null when absent.
 */
package carwash.sd.com.washifywash.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ModelCancelAppointment_Response {
    @SerializedName("Status") @Expose private Integer status;
    @SerializedName("Message") @Expose private String message;

    public Integer getStatus() { return status; }
    public String getMessage() { return message; }
}
