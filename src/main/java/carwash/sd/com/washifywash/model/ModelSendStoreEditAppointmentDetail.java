/*
 * Write-only request body for saving an edited appointment. Callers fill it through the setters,
 * and Gson writes each field under its SerializedName key. Every value, including date, times and
 * price, is a String, so callers format them before setting. The date key is spelled
 * AppointMentDate, and changing that annotation changes the JSON that is sent.
 */
package carwash.sd.com.washifywash.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ModelSendStoreEditAppointmentDetail {
    @SerializedName("AppointMentDate") @Expose private String appointMentDate;
    @SerializedName("CarType") @Expose private String carType;
    @SerializedName("Comment") @Expose private String comment;
    @SerializedName("CompanyID") @Expose private String companyID;
    @SerializedName("CustomerID") @Expose private String customerID;
    @SerializedName("StartTime") @Expose private String startTime;
    @SerializedName("EndTime") @Expose private String endTime;
    @SerializedName("LocationID") @Expose private String locationID;
    @SerializedName("Price") @Expose private String price;
    /**
     * SelectedServices is a single String, so several services must already be joined into one
     * value by the caller.
     */
    @SerializedName("SelectedServices") @Expose private String selectedServices;
    @SerializedName("VehicleID") @Expose private String vehicleID;
    @SerializedName("InvoiceID") @Expose private String invoiceID;
    /**
     * The ID of the earlier appointment travels next to the new date, times and services in the
     * same body.
     */
    @SerializedName("PreviousAppointmentID") @Expose private String previousAppointmentID;

    public void setAppointMentDate(String appointMentDate) { this.appointMentDate = appointMentDate; }
    public void setCarType(String carType) { this.carType = carType; }
    public void setComment(String comment) { this.comment = comment; }
    public void setCompanyID(String companyID) { this.companyID = companyID; }
    public void setCustomerID(String customerID) { this.customerID = customerID; }
    public void setStartTime(String startTime) { this.startTime = startTime; }
    public void setEndTime(String endTime) { this.endTime = endTime; }
    public void setLocationID(String locationID) { this.locationID = locationID; }
    public void setPrice(String price) { this.price = price; }
    public void setSelectedServices(String selectedServices) { this.selectedServices = selectedServices; }
    public void setVehicleID(String vehicleID) { this.vehicleID = vehicleID; }
    public void setInvoiceID(String invoiceID) { this.invoiceID = invoiceID; }
    public void setPreviousAppointmentID(String previousAppointmentID) { this.previousAppointmentID = previousAppointmentID; }
}
