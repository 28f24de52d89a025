package carwash.sd.com.washifywash.model.model_data;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One vehicle with its assigned service and subscription state. Every field, including flags,
 * dates and durations, is a String. Callers must parse or compare text and allow for null when a
 * key is missing.
 */
public class Model_Get_Specific_Car_Data {

    @SerializedName("CustomerID")
    @Expose
    private String customerID;
    @SerializedName("VehicleID")
    @Expose
    private String vehicleID;
    @SerializedName("ServiceID")
    @Expose
    private String serviceID;
    /**
     * The Is... flags are text, not booleans. If the server sends a JSON boolean or number here,
     * Gson stores its text form; for example, true becomes "true".
     */
    @SerializedName("Iscancelled")
    @Expose
    private String iscancelled;
    @SerializedName("ServiceName")
    @Expose
    private String serviceName;
    /**
     * The price stays the raw server string. Unlike ModelGetServicesScheduleData.getPrice, no
     * parsing is applied on read.
     */
    @SerializedName("Serviceprice")
    @Expose
    private String serviceprice;
    @SerializedName("IsDecline")
    @Expose
    private String isDecline;
    @SerializedName("LicensePlate")
    @Expose
    private String licensePlate;
    @SerializedName("Make")
    @Expose
    private String make;
    /**
     * The key string must stay exactly "Modal" to match the server. The Java name can change
     * without affecting the JSON.
     */
    @SerializedName("Modal")
    @Expose
    private String modal;
    @SerializedName("Year")
    @Expose
    private String year;
    @SerializedName("IsServiceExpired")
    @Expose
    private String isServiceExpired;
    @SerializedName("NextPaymentDate")
    @Expose
    private String nextPaymentDate;

    /**
     * This key starts lowercase, unlike its neighbours. Gson matches keys case-sensitively, so a
     * JSON key "NextPaymentDateOnPrepaidExtend" would not fill this field.
     */
    @SerializedName("nextPaymentDateOnPrepaidExtend")
    @Expose
    private String nextPaymentDateOnPrepaidExtend;


    @SerializedName("IsUnlimitedWash")
    @Expose
    private String isUnlimitedWash;
    /**
     * The key is matched literally as "UnitmitedMonthDuration". Renaming the Java field has no
     * effect on the wire.
     */
    @SerializedName("UnitmitedMonthDuration")
    @Expose
    private String unitmitedMonthDuration;
    @SerializedName("IsRecurring")
    @Expose
    private String isRecurring;
    @SerializedName("PrepaidDuration")
    @Expose
    private String prepaidDuration;
    /**
     * The Button... values are strings taken from the server, and this class does not interpret
     * them.
     */
    @SerializedName("ButtonAssignSubscription")
    @Expose
    private String buttonAssignSubscription;
    @SerializedName("ButtonExtendPrepaidSubscription")
    @Expose
    private String buttonExtendPrepaidSubscription;
    @SerializedName("ButtonCancel")
    @Expose
    private String buttonCancel;
    @SerializedName("ButtonChangeSubsription")
    @Expose
    private String buttonChangeSubsription;
    /**
     * Null when the key is absent.
     */
    @SerializedName("RfidTag")
    @Expose
    private String rfidTag;

    /**
     * @return The customerID
     */
    public String getCustomerID() {
        return customerID;
    }

    /**
     * @param customerID The CustomerID
     */
    public void setCustomerID(String customerID) {
        this.customerID = customerID;
    }

    /**
     * @return The vehicleID
     */
    public String getVehicleID() {
        return vehicleID;
    }

    /**
     * @param vehicleID The VehicleID
     */
    public void setVehicleID(String vehicleID) {
        this.vehicleID = vehicleID;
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
     * @return The iscancelled
     */
    public String getIscancelled() {
        return iscancelled;
    }

    /**
     * @param iscancelled The Iscancelled
     */
    public void setIscancelled(String iscancelled) {
        this.iscancelled = iscancelled;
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
     * @return The serviceprice
     */
    public String getServiceprice() {
        return serviceprice;
    }

    /**
     * @param serviceprice The Serviceprice
     */
    public void setServiceprice(String serviceprice) {
        this.serviceprice = serviceprice;
    }

    /**
     * @return The isDecline
     */
    public String getIsDecline() {
        return isDecline;
    }

    /**
     * @param isDecline The IsDecline
     */
    public void setIsDecline(String isDecline) {
        this.isDecline = isDecline;
    }

    /**
     * @return The licensePlate
     */
    public String getLicensePlate() {
        return licensePlate;
    }

    /**
     * @param licensePlate The LicensePlate
     */
    public void setLicensePlate(String licensePlate) {
        this.licensePlate = licensePlate;
    }

    /**
     * @return The make
     */
    public String getMake() {
        return make;
    }

    /**
     * @param make The Make
     */
    public void setMake(String make) {
        this.make = make;
    }

    /**
     * @return The modal
     */
    public String getModal() {
        return modal;
    }

    /**
     * @param modal The Modal
     */
    public void setModal(String modal) {
        this.modal = modal;
    }

    /**
     * @return The year
     */
    public String getYear() {
        return year;
    }

    /**
     * @param year The Year
     */
    public void setYear(String year) {
        this.year = year;
    }

    /**
     * @return The isServiceExpired
     */
    public String getIsServiceExpired() {
        return isServiceExpired;
    }

    /**
     * @param isServiceExpired The IsServiceExpired
     */
    public void setIsServiceExpired(String isServiceExpired) {
        this.isServiceExpired = isServiceExpired;
    }

    /**
     * @return The nextPaymentDate
     */
    public String getNextPaymentDate() {
        return nextPaymentDate;
    }

    /**
     * @param nextPaymentDate The NextPaymentDate
     */
    public void setNextPaymentDate(String nextPaymentDate) {
        this.nextPaymentDate = nextPaymentDate;
    }

    /**
     * @return The isUnlimitedWash
     */
    public String getIsUnlimitedWash() {
        return isUnlimitedWash;
    }

    /**
     * @param isUnlimitedWash The IsUnlimitedWash
     */
    public void setIsUnlimitedWash(String isUnlimitedWash) {
        this.isUnlimitedWash = isUnlimitedWash;
    }

    /**
     * @return The unitmitedMonthDuration
     */
    public String getUnitmitedMonthDuration() {
        return unitmitedMonthDuration;
    }

    /**
     * @param unitmitedMonthDuration The UnitmitedMonthDuration
     */
    public void setUnitmitedMonthDuration(String unitmitedMonthDuration) {
        this.unitmitedMonthDuration = unitmitedMonthDuration;
    }

    /**
     * @return The isRecurring
     */
    public String getIsRecurring() {
        return isRecurring;
    }

    /**
     * @param isRecurring The IsRecurring
     */
    public void setIsRecurring(String isRecurring) {
        this.isRecurring = isRecurring;
    }

    /**
     * @return The prepaidDuration
     */
    public String getPrepaidDuration() {
        return prepaidDuration;
    }

    /**
     * @param prepaidDuration The PrepaidDuration
     */
    public void setPrepaidDuration(String prepaidDuration) {
        this.prepaidDuration = prepaidDuration;
    }

    /**
     * @return The buttonAssignSubscription
     */
    public String getButtonAssignSubscription() {
        return buttonAssignSubscription;
    }

    /**
     * @param buttonAssignSubscription The ButtonAssignSubscription
     */
    public void setButtonAssignSubscription(String buttonAssignSubscription) {
        this.buttonAssignSubscription = buttonAssignSubscription;
    }

    /**
     * @return The buttonExtendPrepaidSubscription
     */
    public String getButtonExtendPrepaidSubscription() {
        return buttonExtendPrepaidSubscription;
    }

    /**
     * @param buttonExtendPrepaidSubscription The ButtonExtendPrepaidSubscription
     */
    public void setButtonExtendPrepaidSubscription(String buttonExtendPrepaidSubscription) {
        this.buttonExtendPrepaidSubscription = buttonExtendPrepaidSubscription;
    }

    /**
     * @return The buttonCancel
     */
    public String getButtonCancel() {
        return buttonCancel;
    }

    /**
     * @param buttonCancel The ButtonCancel
     */
    public void setButtonCancel(String buttonCancel) {
        this.buttonCancel = buttonCancel;
    }

    /**
     * @return The buttonChangeSubsription
     */
    public String getButtonChangeSubsription() {
        return buttonChangeSubsription;
    }

    /**
     * @param buttonChangeSubsription The ButtonChangeSubsription
     */
    public void setButtonChangeSubsription(String buttonChangeSubsription) {
        this.buttonChangeSubsription = buttonChangeSubsription;
    }

    /**
     * @return The rfidTag
     */
    public String getRfidTag() {
        return rfidTag;
    }

    /**
     * @param rfidTag The RfidTag
     */
    public void setRfidTag(String rfidTag) {
        this.rfidTag = rfidTag;
    }

    /**
     * @return The next payment date when extend prepaid subsciption
     */
    public String getNextPaymentDateOnPrepaidExtend() {
        // Separate from getNextPaymentDate. No method here keeps the two date fields in step.
        return nextPaymentDateOnPrepaidExtend;
    }

    /**
     * @param nextPaymentDate The nextPamentDate to set when extednd prepaid subscription
     */
    public void setNextPaymentDateOnPrepaidExtend(String nextPaymentDate) {
        // Writes nextPaymentDateOnPrepaidExtend, not nextPaymentDate, despite the parameter's
        // name.
        this.nextPaymentDateOnPrepaidExtend = nextPaymentDate;
    }
}
