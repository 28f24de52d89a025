/*
 * Read-only record that Gson fills from a JSON object with the capitalized keys shown on each
 * field. Every value, the year and the identifiers included, arrives as a String, and the getters
 * only hand the fields back.
 */
package carwash.sd.com.washifywash.model.model_data;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Model_Get_Car_Unlimited_Data {
    /**
     * There are no setters, so values come in only through Gson. A key missing from the JSON
     * leaves its field null.
     */
    @SerializedName("CustomerID") @Expose private String customerID;
    @SerializedName("VehicleID") @Expose private String vehicleID;
    @SerializedName("Make") @Expose private String make;
    @SerializedName("Model") @Expose private String model;
    @SerializedName("Year") @Expose private String year;
    @SerializedName("RfidTag") @Expose private String rfidTag;
    @SerializedName("LicensePlate") @Expose private String licensePlate;
    @SerializedName("Vehicle") @Expose private String vehicle;

    public String getCustomerID() { return customerID; }
    public String getVehicleID() { return vehicleID; }
    public String getMake() { return make; }
    public String getModel() { return model; }
    public String getYear() { return year; }
    public String getRfidTag() { return rfidTag; }
    public String getLicensePlate() { return licensePlate; }
    public String getVehicle() { return vehicle; }
}
