/*
 * Gson model of a vehicle and service to send with a signup. It has setters only, so it is filled
 * in code and serialized, never read back through getters.
 */
package carwash.sd.com.washifywash.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Model_Signup_Car_Data {
    /**
     * Each value is a String, price and year included, so callers format numbers before setting
     * them.
     */
    @SerializedName("CompanyID") @Expose private String companyID;
    @SerializedName("CustomerID") @Expose private String customerID;
    @SerializedName("Make") @Expose private String make;
    @SerializedName("Model") @Expose private String model;
    @SerializedName("VehicleYear") @Expose private String vehicleYear;
    @SerializedName("PlateNumber") @Expose private String plateNumber;
    /**
     * Holds a URL for a plate image, not the image data itself.
     */
    @SerializedName("LicensePlateImageUrl") @Expose private String licensePlateImageUrl;
    @SerializedName("ServiceID") @Expose private String serviceID;
    @SerializedName("Price") @Expose private String price;
    @SerializedName("ServiceType") @Expose private String serviceType;
    /**
     * The JSON key is spelled "UnlmitedDuration" while the Java name is unlimitedDuration. The key
     * string has to stay exactly as written for the receiver to match it.
     */
    @SerializedName("UnlmitedDuration") @Expose private String unlimitedDuration;

    /**
     * Any setter left uncalled leaves its field null, and Gson skips null fields by default.
     */
    public void setCompanyID(String companyID) { this.companyID = companyID; }
    public void setCustomerID(String customerID) { this.customerID = customerID; }
    public void setMake(String make) { this.make = make; }
    public void setModel(String model) { this.model = model; }
    public void setVehicleYear(String vehicleYear) { this.vehicleYear = vehicleYear; }
    public void setPlateNumber(String plateNumber) { this.plateNumber = plateNumber; }
    public void setLicensePlateImageUrl(String licensePlateImageUrl) { this.licensePlateImageUrl = licensePlateImageUrl; }
    public void setServiceID(String serviceID) { this.serviceID = serviceID; }
    public void setPrice(String price) { this.price = price; }
    public void setServiceType(String serviceType) { this.serviceType = serviceType; }
    public void setUnlimitedDuration(String unlimitedDuration) { this.unlimitedDuration = unlimitedDuration; }
}
