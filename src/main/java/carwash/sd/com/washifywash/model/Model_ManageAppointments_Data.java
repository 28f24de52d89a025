/*
 * Read-only view of one appointment entry filled by Gson. Every field, even the ID, date, time and
 * status, arrives as a String, so any sorting or date arithmetic needs parsing by the caller. A
 * field missing from the JSON makes its getter return null.
 */
package carwash.sd.com.washifywash.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Model_ManageAppointments_Data {
    @SerializedName("AppointmentID") @Expose private String appointmentID;
    @SerializedName("AppointmentDate") @Expose private String appointmentDate;
    @SerializedName("Time") @Expose private String time;
    @SerializedName("ServiceName") @Expose private String serviceName;
    /**
     * Status is free text; nothing here restricts it to a set of values.
     */
    @SerializedName("Status") @Expose private String status;
    @SerializedName("VehicleName") @Expose private String vehicleName;
    @SerializedName("LocationID") @Expose private String locationID;
    @SerializedName("Comment") @Expose private String comment;

    public String getAppointmentID() { return appointmentID; }
    public String getAppointmentDate() { return appointmentDate; }
    public String getTime() { return time; }
    public String getServiceName() { return serviceName; }
    public String getStatus() { return status; }
    public String getVehicleName() { return vehicleName; }
    public String getLocationID() { return locationID; }
    public String getComment() { return comment; }
}
