/*
 * Request body that names an appointment by AppointmentID, with the ServerID and key strings, for
 * Gson to serialize. The fields stay null until their setters are called.
 */
package carwash.sd.com.washifywash.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ModelCancelAppointment {
    @SerializedName("AppointmentID")
    @Expose
    private String appointmentID;
    @SerializedName("ServerID")
    @Expose
    private String serverID;
    /**
     * The JSON name is lowercase key while the others are capitalized, and Gson writes each name
     * exactly as given.
     */
    @SerializedName("key")
    @Expose
    private String key;

    public String getAppointmentID() {
        return appointmentID;
    }

    public void setAppointmentID(String appointmentID) {
        this.appointmentID = appointmentID;
    }

    public String getServerID() {
        return serverID;
    }

    public void setServerID(String serverID) {
        this.serverID = serverID;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }
}
