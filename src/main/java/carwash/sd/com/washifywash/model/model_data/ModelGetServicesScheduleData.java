/*
 * Holds one schedulable service as Gson maps it: identity and type, name, price, time allowances
 * and three vehicle-size surcharge values, all kept as strings. Only getPrice changes a value on
 * the way out, passing the stored price through Utility.parsePrice; every other getter and setter
 * returns or stores its field as is. Gson serializes fields rather than getters, so JSON written
 * from this object carries the raw price, not the result of getPrice.
 */
package carwash.sd.com.washifywash.model.model_data;

import carwash.sd.com.washifywash.utils.Utility;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ModelGetServicesScheduleData {
    /**
     * Every field is a String, even ones that look numeric or boolean, so comparing or summing
     * them requires conversion by the caller.
     */
    @SerializedName("IsOnly")
    @Expose
    private String isOnly;
    @SerializedName("ServiceID")
    @Expose
    private String serviceID;
    @SerializedName("ServiceType")
    @Expose
    private String serviceType;
    @SerializedName("ServiceName")
    @Expose
    private String serviceName;
    @SerializedName("Price")
    @Expose
    private String price;
    @SerializedName("AllotedTime")
    @Expose
    private String allotedTime;
    /**
     * AllotedTime and ExtraTime are separate strings; combining them is left to callers.
     */
    @SerializedName("ExtraTime")
    @Expose
    private String extraTime;
    @SerializedName("PickupTruckSurchargeNo")
    @Expose
    private String pickupTruckSurchargeNo;
    @SerializedName("SmallSUVSurchargeNo")
    @Expose
    private String smallSUVSurchargeNo;
    /**
     * The field sUVSurchargeNo and the getter getSUVSurchargeNo differ in case, but the JSON key
     * SUVSurchargeNo comes from the annotation, so renaming the field does not change the mapping.
     */
    @SerializedName("SUVSurchargeNo")
    @Expose
    private String sUVSurchargeNo;

    /**
     * @return The isOnly
     */
    public String getIsOnly() {
        return isOnly;
    }

    /**
     * @param isOnly The IsOnly
     */
    public void setIsOnly(String isOnly) {
        this.isOnly = isOnly;
    }

    /**
     * @return The serviceID
     */
    public String getServiceID() {
        return serviceID;
    }

    /**
     * @param serviceID The ServiceID
     */
    public void setServiceID(String serviceID) {
        this.serviceID = serviceID;
    }

    /**
     * @return The serviceType
     */
    public String getServiceType() {
        return serviceType;
    }

    /**
     * @param serviceType The ServiceType
     */
    public void setServiceType(String serviceType) {
        this.serviceType = serviceType;
    }

    /**
     * @return The serviceName
     */
    public String getServiceName() {
        return serviceName;
    }

    /**
     * @param serviceName The ServiceName
     */
    public void setServiceName(String serviceName) {
        this.serviceName = serviceName;
    }

    /**
     * @return The price
     */
    public String getPrice() {
        // Returns what Utility.parsePrice gives for the stored text rather than the text itself;
        // the raw value set by setPrice or by Gson is reached only through that call, and a null
        // price is passed to it too.
        return Utility.parsePrice(price);
    }

    /**
     * @param price The Price
     */
    public void setPrice(String price) {
        this.price = price;
    }

    /**
     * @return The allotedTime
     */
    public String getAllotedTime() {
        return allotedTime;
    }

    /**
     * @param allotedTime The AllotedTime
     */
    public void setAllotedTime(String allotedTime) {
        this.allotedTime = allotedTime;
    }

    /**
     * @return The extraTime
     */
    public String getExtraTime() {
        return extraTime;
    }

    /**
     * @param extraTime The ExtraTime
     */
    public void setExtraTime(String extraTime) {
        this.extraTime = extraTime;
    }

    /**
     * @return The pickupTruckSurchargeNo
     */
    public String getPickupTruckSurchargeNo() {
        return pickupTruckSurchargeNo;
    }

    /**
     * @param pickupTruckSurchargeNo The PickupTruckSurchargeNo
     */
    public void setPickupTruckSurchargeNo(String pickupTruckSurchargeNo) {
        this.pickupTruckSurchargeNo = pickupTruckSurchargeNo;
    }

    /**
     * @return The smallSUVSurchargeNo
     */
    public String getSmallSUVSurchargeNo() {
        return smallSUVSurchargeNo;
    }

    /**
     * @param smallSUVSurchargeNo The SmallSUVSurchargeNo
     */
    public void setSmallSUVSurchargeNo(String smallSUVSurchargeNo) {
        this.smallSUVSurchargeNo = smallSUVSurchargeNo;
    }

    /**
     * @return The sUVSurchargeNo
     */
    public String getSUVSurchargeNo() {
        return sUVSurchargeNo;
    }

    /**
     * @param sUVSurchargeNo The SUVSurchargeNo
     */
    public void setSUVSurchargeNo(String sUVSurchargeNo) {
        this.sUVSurchargeNo = sUVSurchargeNo;
    }
}
