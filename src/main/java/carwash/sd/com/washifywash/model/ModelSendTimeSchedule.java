/*
 * Write-only request body for a time schedule request. It holds server, company and location IDs,
 * a time, a date and a key, all Strings set through setters. Time and Date are sent exactly as
 * given, so the caller chooses their format; unset fields stay null.
 */
package carwash.sd.com.washifywash.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ModelSendTimeSchedule {
    @SerializedName("ServerID") @Expose private String serverID;
    @SerializedName("CompanyID") @Expose private String companyID;
    @SerializedName("LocationID") @Expose private String locationID;
    @SerializedName("Time") @Expose private String time;
    @SerializedName("Date") @Expose private String date;
    @SerializedName("key") @Expose private String key;

    public void setServerID(String serverID) { this.serverID = serverID; }
    public void setCompanyID(String companyID) { this.companyID = companyID; }
    public void setLocationID(String locationID) { this.locationID = locationID; }
    public void setTime(String time) { this.time = time; }
    public void setDate(String date) { this.date = date; }
    public void setKey(String key) { this.key = key; }
}
