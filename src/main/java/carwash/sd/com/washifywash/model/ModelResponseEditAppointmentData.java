/*
 * Holds one appointment's details as Gson maps them from JSON. These are date, start, end and time
 * strings, car type, comment, company, customer, location, vehicle and invoice IDs, price,
 * selected services, and the ID of a previous appointment. Every field is a String with a plain
 * getter and setter, so no parsing or checking happens here. The caller must parse dates, times
 * and the price, and a missing key leaves its field null.
 */
package carwash.sd.com.washifywash.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ModelResponseEditAppointmentData {
    /**
     * The field and the JSON key keep the AppointMentDate spelling with a capital M. Gson matches
     * names case-sensitively, so an AppointmentDate key in the JSON would not fill this field.
     */
    @SerializedName("AppointMentDate")
    @Expose
    private String appointMentDate;
    @SerializedName("CarType")
    @Expose
    private String carType;
    @SerializedName("Comment")
    @Expose
    private String comment;
    @SerializedName("CompanyID")
    @Expose
    private String companyID;
    @SerializedName("CustomerID")
    @Expose
    private String customerID;
    @SerializedName("EndTime")
    @Expose
    private String endTime;
    @SerializedName("InvoiceID")
    @Expose
    private String invoiceID;
    @SerializedName("LocationID")
    @Expose
    private String locationID;
    @SerializedName("PreviousAppointmentID")
    @Expose
    private String previousAppointmentID;
    /**
     * Price is text, so a value such as 12.50 arrives as the string "12.50" and must be parsed
     * before any sum. Keeping it as a String preserves the exact digits sent.
     */
    @SerializedName("Price")
    @Expose
    private String price;
    /**
     * SelectedServices is a single string, not a list, and whoever builds the JSON decides any
     * separator inside it.
     */
    @SerializedName("SelectedServices")
    @Expose
    private String selectedServices;
    /**
     * StartTime, EndTime and Time are separate strings, and nothing here keeps them consistent, so
     * updating one does not change the others.
     */
    @SerializedName("StartTime")
    @Expose
    private String startTime;
    @SerializedName("Time")
    @Expose
    private String time;
    @SerializedName("VehicleID")
    @Expose
    private String vehicleID;

    public String getAppointMentDate() {
        return appointMentDate;
    }

    public void setAppointMentDate(String appointMentDate) {
        this.appointMentDate = appointMentDate;
    }

    public String getCarType() {
        return carType;
    }

    public void setCarType(String carType) {
        this.carType = carType;
    }

    public String getComment() {
        return comment;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public String getCompanyID() {
        return companyID;
    }

    public void setCompanyID(String companyID) {
        this.companyID = companyID;
    }

    public String getCustomerID() {
        return customerID;
    }

    public void setCustomerID(String customerID) {
        this.customerID = customerID;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public String getInvoiceID() {
        return invoiceID;
    }

    public void setInvoiceID(String invoiceID) {
        this.invoiceID = invoiceID;
    }

    public String getLocationID() {
        return locationID;
    }

    public void setLocationID(String locationID) {
        this.locationID = locationID;
    }

    public String getPreviousAppointmentID() {
        return previousAppointmentID;
    }

    public void setPreviousAppointmentID(String previousAppointmentID) {
        this.previousAppointmentID = previousAppointmentID;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getSelectedServices() {
        return selectedServices;
    }

    public void setSelectedServices(String selectedServices) {
        this.selectedServices = selectedServices;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getVehicleID() {
        return vehicleID;
    }

    public void setVehicleID(String vehicleID) {
        this.vehicleID = vehicleID;
    }

}
