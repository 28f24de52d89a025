/*
 * Write-only request body that pairs a customer's vehicle with a service. Callers set the IDs,
 * vehicle details, service, price and type through setters, and Gson writes each under its
 * SerializedName. All values are Strings, so a price or a year must be formatted by the caller.
 */
package carwash.sd.com.washifywash.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Model_Send_Assign_Service_Data {
    @SerializedName("CompanyID") @Expose private String companyID;
    @SerializedName("CustomerID") @Expose private String customerID;
    @SerializedName("VehicleID") @Expose private String vehicleID;
    @SerializedName("Make") @Expose private String make;
    @SerializedName("Model") @Expose private String model;
    @SerializedName("VehicleYear") @Expose private String vehicleYear;
    /**
     * The JSON key RFIDTag comes from the annotation, not from the field name rFIDTag.
     */
    @SerializedName("RFIDTag") @Expose private String rFIDTag;
    @SerializedName("ServiceID") @Expose private String serviceID;
    @SerializedName("Price") @Expose private String price;
    @SerializedName("ServiceType") @Expose private String serviceType;
    /**
     * The key is spelled UnlmitedDuration, like the field and setter; changing the spelling
     * changes the key that is sent.
     */
    @SerializedName("UnlmitedDuration") @Expose private String unlmitedDuration;

    public void setCompanyID(String companyID) { this.companyID = companyID; }
    public void setCustomerID(String customerID) { this.customerID = customerID; }
    public void setVehicleID(String vehicleID) { this.vehicleID = vehicleID; }
    public void setMake(String make) { this.make = make; }
    public void setModel(String model) { this.model = model; }
    public void setVehicleYear(String vehicleYear) { this.vehicleYear = vehicleYear; }
    public void setRFIDTag(String rFIDTag) { this.rFIDTag = rFIDTag; }
    public void setServiceID(String serviceID) { this.serviceID = serviceID; }
    public void setPrice(String price) { this.price = price; }
    public void setServiceType(String serviceType) { this.serviceType = serviceType; }
    public void setUnlmitedDuration(String unlmitedDuration) { this.unlmitedDuration = unlmitedDuration; }
}
