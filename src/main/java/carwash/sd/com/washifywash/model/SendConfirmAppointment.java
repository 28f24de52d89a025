/*
 * Wraps a SendConfirmAppointmentData object under AppointmentDetail together with key and
 * ServerID. Gson nests the detail object as a JSON object.
 */
package carwash.sd.com.washifywash.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class SendConfirmAppointment {
    @SerializedName("AppointmentDetail")
    @Expose
    private SendConfirmAppointmentData appointmentDetail;
    @SerializedName("key")
    @Expose
    private String key;
    /**
     * The field is named ServerID, so setServerID assigns it without this. because its parameter
     * serverID differs in case.
     */
    @SerializedName("ServerID")
    @Expose
    private String ServerID;

    public SendConfirmAppointmentData getAppointmentDetail() {
        return appointmentDetail;
    }

    public void setAppointmentDetail(SendConfirmAppointmentData appointmentDetail) {
        this.appointmentDetail = appointmentDetail;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getServerID() {
        return ServerID;
    }

    public void setServerID(String serverID) {
        ServerID = serverID;
    }

}
