/*
 * Holds one vehicle record that Gson fills from JSON by its @SerializedName keys, and that also
 * implements Android Parcelable so it can be flattened into a Parcel and rebuilt. writeToParcel
 * writes all ten string fields in a fixed order, and the protected Parcel constructor reads them
 * back in that same order. CREATOR is the entry point the platform uses to rebuild instances. The
 * public no-arg constructor gives an empty instance for Gson or for callers that fill it through
 * the setters.
 */
package carwash.sd.com.washifywash.model.model_data;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Vehicle  implements Parcelable    {

    @Expose
    @SerializedName("CustomerID")
    private String customerID;
    @Expose
    @SerializedName("NextPaymentDate")
    private String nextPaymentDate;
    @Expose
    @SerializedName("RfidTag")
    private String rfidTag;
    @Expose
    @SerializedName("ServiceID")
    private String serviceID;
    @Expose
    @SerializedName("ServiceName")
    private String serviceName;
    @Expose
    @SerializedName("Vehicle")
    private String vehicle;
    @Expose
    @SerializedName("VehicleID")
    private String vehicleID;
    @Expose
    @SerializedName("VehicleStatus")
    private String vehicleStatus;
    /**
     * The JSON key comes from the annotation, so this field's Java spelling has no effect on
     * parsing.
     */
    @Expose
    @SerializedName("LicensePlateImageUrl")
    private String LicensePlateImageUrl;

    /**
     * Declared last and also written and read last in the parcel. A new field must go in at the
     * same position in both writeToParcel and the Parcel constructor.
     */
    @Expose
    @SerializedName("ServiceDescription")
    private String serviceDescription;

    public String getServiceDescription() {
        return serviceDescription;
    }

    public void setServiceDescription(String serviceDescription) {
        this.serviceDescription = serviceDescription;
    }

    public String getCustomerID() {
        return customerID;
    }

    public void setCustomerID(String customerID) {
        this.customerID = customerID;
    }

    public String getNextPaymentDate() {
        return nextPaymentDate;
    }

    public void setNextPaymentDate(String nextPaymentDate) {
        this.nextPaymentDate = nextPaymentDate;
    }

    public String getRfidTag() {
        return rfidTag;
    }

    public void setRfidTag(String rfidTag) {
        this.rfidTag = rfidTag;
    }

    public String getServiceID() {
        return serviceID;
    }

    public void setServiceID(String serviceID) {
        this.serviceID = serviceID;
    }

    public String getServiceName() {
        return serviceName;
    }

    public void setServiceName(String serviceName) {
        this.serviceName = serviceName;
    }

    public String getVehicle() {
        return vehicle;
    }

    public void setVehicle(String vehicle) {
        this.vehicle = vehicle;
    }

    public String getVehicleID() {
        return vehicleID;
    }

    public void setVehicleID(String vehicleID) {
        this.vehicleID = vehicleID;
    }

    public String getVehicleStatus() {
        return vehicleStatus;
    }

    public void setVehicleStatus(String vehicleStatus) {
        this.vehicleStatus = vehicleStatus;
    }

    public String getLicensePlateImageUrl() {
        return LicensePlateImageUrl;
    }

    public void setLicensePlateImageUrl(String licensePlateImageUrl) {
        this.LicensePlateImageUrl = licensePlateImageUrl;
    }



    /**
     * Reads the ten strings in exactly the order writeToParcel writes them. A Parcel holds no
     * field names, so swapping two lines would silently put, for example, the rfidTag value into
     * serviceID. A null that was written reads back as null.
     */
    protected Vehicle(Parcel in) {
        customerID = in.readString();
        nextPaymentDate = in.readString();
        rfidTag = in.readString();
        serviceID = in.readString();
        serviceName = in.readString();
        vehicle = in.readString();
        vehicleID = in.readString();
        vehicleStatus = in.readString();
        LicensePlateImageUrl = in.readString();
        serviceDescription = in.readString();
    }

    /**
     * Zero means the parcel holds no file descriptors, since only strings are written.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The flags are ignored, and every field is written the same way each time.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(customerID);
        dest.writeString(nextPaymentDate);
        dest.writeString(rfidTag);
        dest.writeString(serviceID);
        dest.writeString(serviceName);
        dest.writeString(vehicle);
        dest.writeString(vehicleID);
        dest.writeString(vehicleStatus);
        dest.writeString(LicensePlateImageUrl);
        dest.writeString(serviceDescription);
    }

    /**
     * The platform looks up this static field by the name CREATOR to unparcel Vehicles.
     * createFromParcel delegates to the protected constructor, and newArray returns an array of
     * nulls of the requested size.
     */
    public static final Creator<Vehicle> CREATOR = new Creator<Vehicle>() {
        @Override
        public Vehicle createFromParcel(Parcel in) {
            return new Vehicle(in);
        }

        @Override
        public Vehicle[] newArray(int size) {
            return new Vehicle[size];
        }
    };

    /**
     * Needed because the only other constructor takes a Parcel. Every field stays null until set.
     */
    public Vehicle() {

    }
}
