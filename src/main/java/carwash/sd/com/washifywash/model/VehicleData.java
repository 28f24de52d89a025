/*
 * One vehicle record as exchanged in JSON: identifiers, make, model, year, RFID tag, plate number
 * and a plate image URL. Every value is a string, including the year, so nothing here checks that
 * it is numeric. VehicleInfoRequest sends an instance as a nested object.
 */
package carwash.sd.com.washifywash.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class VehicleData {

    @SerializedName("VehicleID")
    @Expose
    private String vehicleID;

    @SerializedName("CompanyID")
    @Expose
    private String companyID;

    @SerializedName("CustomerID")
    @Expose
    private String customerID;

    @SerializedName("Make")
    @Expose
    private String make;

    @SerializedName("Model")
    @Expose
    private String model;

    /**
     * The year is kept as text, such as "2019", so sorting or arithmetic on it needs parsing
     * first.
     */
    @SerializedName("VehicleYear")
    @Expose
    private String vehicleYear;

    /**
     * Gson reads and writes fields directly, so the getter name getrFIDTag has no effect on the
     * JSON. The wire key comes only from the annotation.
     */
    @SerializedName("RFIDTag")
    @Expose
    private String rFIDTag;

    @SerializedName("PlateNumber")
    @Expose
    private String plateNumber;

    /**
     * The capitalised field name does not matter for JSON, because the annotation fixes the key.
     * The accessors convert between this field and the lowercase setter parameter.
     */
    @SerializedName("LicensePlateImageUrl")
    @Expose
    private String LicensePlateImageUrl;


    public String getVehicleID() {
        return vehicleID;
    }

    public void setVehicleID(String vehicleID) {
        this.vehicleID = vehicleID;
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

    public String getMake() {
        return make;
    }

    public void setMake(String make) {
        this.make = make;
    }

    public String getModel() {
        return model;
    }

    public void setModel(String model) {
        this.model = model;
    }

    public String getVehicleYear() {
        return vehicleYear;
    }

    public void setVehicleYear(String vehicleYear) {
        this.vehicleYear = vehicleYear;
    }

    public String getrFIDTag() {
        return rFIDTag;
    }

    public void setrFIDTag(String rFIDTag) {
        this.rFIDTag = rFIDTag;
    }

    public String getPlateNumber() {
        return plateNumber;
    }

    public void setPlateNumber(String plateNumber) {
        this.plateNumber = plateNumber;
    }

    public String getLicensePlateImageUrl() {
        return LicensePlateImageUrl;
    }

    public void setLicensePlateImageUrl(String licensePlateImageUrl) {
        LicensePlateImageUrl = licensePlateImageUrl;
    }

}
