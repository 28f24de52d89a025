/*
 * Holds a customer profile record exchanged as JSON through Gson, as one flat object.
 * @SerializedName binds every field to a JSON key, and getters and setters read or replace a field
 * with no checks or conversion. Most values, including flags, dates and counts, stay as Strings,
 * while six fields are typed Object and take whatever JSON type arrives. Related fields such as
 * City and CityName, or Password and NewPassword, are independent, so setting one never updates
 * the other. Under Gson's default settings, a null field is left out of any JSON written from this
 * object.
 */
package carwash.sd.com.washifywash.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Model_Response_Edit_Profile_Data {

    @SerializedName("Address1")
    @Expose
    private String address1;
    @SerializedName("Address2")
    @Expose
    private String address2;
    /**
     * This field and the other Allow and Is flags are Strings, not booleans, so the class does not
     * decide which text means enabled; Boolean.parseBoolean would turn "1" into false, for
     * example.
     */
    @SerializedName("AllowCreateAccountPermissionMobile")
    @Expose
    private String allowCreateAccountPermissionMobile;
    @SerializedName("AllowScheduleDetailMobile")
    @Expose
    private String allowScheduleDetailMobile;
    @SerializedName("AllowUnlimitedCancelFromMobile")
    @Expose
    private String allowUnlimitedCancelFromMobile;
    /**
     * Typed Object; under Gson defaults a numeric 2 becomes Double 2.0, so toString() gives "2.0",
     * while a quoted "2" stays a String.
     */
    @SerializedName("AndroidAppversion")
    @Expose
    private Object androidAppversion;
    /**
     * This field and the seven other fields ending in Button are raw Strings; the class gives them
     * no meaning, so each caller decides how a value is read.
     */
    @SerializedName("AppointmentButton")
    @Expose
    private String appointmentButton;
    @SerializedName("AutoDiscounting")
    @Expose
    private String autoDiscounting;
    /**
     * Gson matches the annotation text exactly, so this key must stay AvialableWashesButton for
     * the value to load.
     */
    @SerializedName("AvialableWashesButton")
    @Expose
    private String avialableWashesButton;
    @SerializedName("BuyWashesButton")
    @Expose
    private String buyWashesButton;
    @SerializedName("CardDetails")
    @Expose
    private String cardDetails;
    /**
     * Typed Object; an unquoted JSON number arrives as a Double, which holds only about 15 to 17
     * significant digits, so a 16-digit number may not round-trip, while a quoted value stays a
     * String.
     */
    @SerializedName("CardNumber")
    @Expose
    private Object cardNumber;
    /**
     * City and CityName are separate keys; setting one leaves the other unchanged, so keep them
     * consistent when both are sent.
     */
    @SerializedName("City")
    @Expose
    private String city;
    @SerializedName("CityName")
    @Expose
    private String cityName;
    @SerializedName("CompanyID")
    @Expose
    private String companyID;
    @SerializedName("CreatedBy")
    @Expose
    private String createdBy;
    /**
     * CreatedDate, ModifiedDate and DOB are unparsed Strings, and no date format is enforced here.
     */
    @SerializedName("CreatedDate")
    @Expose
    private String createdDate;
    /**
     * CustomerID and CompanyID are Strings, so compare them with equals() rather than ==.
     */
    @SerializedName("CustomerID")
    @Expose
    private String customerID;
    /**
     * Typed Object; a JSON 150 lands as Double 150.0, so cast to Number and call intValue() to get
     * 150, because a cast to Integer throws ClassCastException.
     */
    @SerializedName("CustomerPoints")
    @Expose
    private Object customerPoints;
    @SerializedName("EmailID")
    @Expose
    private String emailID;
    /**
     * Expiry month and year are separate Strings, so combining them into one expiry, and any range
     * check on the month, is left to the caller.
     */
    @SerializedName("ExpiryMonth")
    @Expose
    private String expiryMonth;
    @SerializedName("ExpiryYear")
    @Expose
    private String expiryYear;
    @SerializedName("FeedbackButton")
    @Expose
    private String feedbackButton;
    @SerializedName("FirstName")
    @Expose
    private String firstName;
    @SerializedName("HistoryButton")
    @Expose
    private String historyButton;
    @SerializedName("IsActive")
    @Expose
    private String isActive;
    @SerializedName("IsInvoicing")
    @Expose
    private String isInvoicing;
    @SerializedName("IsRecurringEnabled")
    @Expose
    private String isRecurringEnabled;
    @SerializedName("IsTaxExempt")
    @Expose
    private String isTaxExempt;
    @SerializedName("IsTemporaryPassword")
    @Expose
    private String isTemporaryPassword;
    @SerializedName("IsTextingAllowed")
    @Expose
    private String isTextingAllowed;
    /**
     * The JSON key is Isdeleted with a lowercase d, and Gson's name match is case-sensitive, so an
     * "IsDeleted" key in the JSON would leave this field null.
     */
    @SerializedName("Isdeleted")
    @Expose
    private String isdeleted;
    @SerializedName("LastName")
    @Expose
    private String lastName;
    /**
     * LocationID is Object while CompanyID and CustomerID are Strings, so code that copies between
     * them needs a type check; a numeric 5 arrives as Double 5.0, whose String.valueOf is "5.0",
     * not "5".
     */
    @SerializedName("LocationID")
    @Expose
    private Object locationID;
    /**
     * Bound to the JSON key "DOB"; its accessors are getDateOfBirth and setDateOfBirth, and Gson
     * reads the field directly, so the accessor names play no part in mapping.
     */
    @SerializedName("DOB")
    @Expose
    private String mDateOfBirth;

    @SerializedName("ManageUnlimitedButton")
    @Expose
    private String manageUnlimitedButton;
    /**
     * Typed Object; a null or absent value leaves null here, and with Gson's default the key is
     * then left out of any JSON written from this object.
     */
    @SerializedName("MobileUDID")
    @Expose
    private Object mobileUDID;
    @SerializedName("ModifiedBy")
    @Expose
    private String modifiedBy;
    @SerializedName("ModifiedDate")
    @Expose
    private String modifiedDate;
    /**
     * NewPassword and Password are independent fields; setting one never changes the other, and
     * nothing here compares them.
     */
    @SerializedName("NewPassword")
    @Expose
    private String newPassword;
    @SerializedName("Note")
    @Expose
    private String note;
    /**
     * Typed Object; a JSON 4 arrives as Double 4.0, so it needs a Number cast, not an Integer one.
     */
    @SerializedName("Numberoffersnotseen")
    @Expose
    private Object numberoffersnotseen;
    @SerializedName("Password")
    @Expose
    private String password;
    /**
     * Stored as given, with no formatting or digit check.
     */
    @SerializedName("Phone")
    @Expose
    private String phone;
    @SerializedName("QuickbooksName")
    @Expose
    private String quickbooksName;
    @SerializedName("RedeemWashButton")
    @Expose
    private String redeemWashButton;
    @SerializedName("SaveCreditCard")
    @Expose
    private String saveCreditCard;
    @SerializedName("SecurityCode")
    @Expose
    private String securityCode;
    @SerializedName("SendMassEmails")
    @Expose
    private String sendMassEmails;
    @SerializedName("SendWashButton")
    @Expose
    private String sendWashButton;
    /**
     * State and StateName, like City and CityName, are kept separately and never synchronized.
     */
    @SerializedName("State")
    @Expose
    private String state;
    @SerializedName("StateName")
    @Expose
    private String stateName;
    @SerializedName("WashBookNumber")
    @Expose
    private String washBookNumber;
    /**
     * Field zIP maps to the JSON key "ZIP" through getZIP and setZIP; keeping it a String
     * preserves leading zeros that a numeric type would drop.
     */
    @SerializedName("ZIP")
    @Expose
    private String zIP;

    /**
     * Address1 and Address2 are separate lines, so joining them for display is left to the caller.
     */
    public String getAddress1() {
        return address1;
    }

    public void setAddress1(String address1) {
        this.address1 = address1;
    }

    public String getAddress2() {
        return address2;
    }

    public void setAddress2(String address2) {
        this.address2 = address2;
    }

    public String getAllowCreateAccountPermissionMobile() {
        return allowCreateAccountPermissionMobile;
    }

    public void setAllowCreateAccountPermissionMobile(String allowCreateAccountPermissionMobile) {
        this.allowCreateAccountPermissionMobile = allowCreateAccountPermissionMobile;
    }

    public String getAllowScheduleDetailMobile() {
        return allowScheduleDetailMobile;
    }

    public void setAllowScheduleDetailMobile(String allowScheduleDetailMobile) {
        this.allowScheduleDetailMobile = allowScheduleDetailMobile;
    }

    public String getAllowUnlimitedCancelFromMobile() {
        return allowUnlimitedCancelFromMobile;
    }

    public void setAllowUnlimitedCancelFromMobile(String allowUnlimitedCancelFromMobile) {
        this.allowUnlimitedCancelFromMobile = allowUnlimitedCancelFromMobile;
    }

    public Object getAndroidAppversion() {
        return androidAppversion;
    }

    public void setAndroidAppversion(Object androidAppversion) {
        this.androidAppversion = androidAppversion;
    }

    public String getAppointmentButton() {
        return appointmentButton;
    }

    public void setAppointmentButton(String appointmentButton) {
        this.appointmentButton = appointmentButton;
    }

    public String getAutoDiscounting() {
        return autoDiscounting;
    }

    public void setAutoDiscounting(String autoDiscounting) {
        this.autoDiscounting = autoDiscounting;
    }

    public String getAvialableWashesButton() {
        return avialableWashesButton;
    }

    public void setAvialableWashesButton(String avialableWashesButton) {
        this.avialableWashesButton = avialableWashesButton;
    }

    public String getBuyWashesButton() {
        return buyWashesButton;
    }

    public void setBuyWashesButton(String buyWashesButton) {
        this.buyWashesButton = buyWashesButton;
    }

    public String getCardDetails() {
        return cardDetails;
    }

    public void setCardDetails(String cardDetails) {
        this.cardDetails = cardDetails;
    }

    public Object getCardNumber() {
        return cardNumber;
    }

    public void setCardNumber(Object cardNumber) {
        this.cardNumber = cardNumber;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getCityName() {
        return cityName;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public String getCompanyID() {
        return companyID;
    }

    public void setCompanyID(String companyID) {
        this.companyID = companyID;
    }

    public String getCreatedBy() {
        return createdBy;
    }

    public void setCreatedBy(String createdBy) {
        this.createdBy = createdBy;
    }

    public String getCreatedDate() {
        return createdDate;
    }

    public void setCreatedDate(String createdDate) {
        this.createdDate = createdDate;
    }

    public String getCustomerID() {
        return customerID;
    }

    public void setCustomerID(String customerID) {
        this.customerID = customerID;
    }

    public Object getCustomerPoints() {
        return customerPoints;
    }

    public void setCustomerPoints(Object customerPoints) {
        this.customerPoints = customerPoints;
    }

    public String getEmailID() {
        return emailID;
    }

    public void setEmailID(String emailID) {
        this.emailID = emailID;
    }

    public String getExpiryMonth() {
        return expiryMonth;
    }

    public void setExpiryMonth(String expiryMonth) {
        this.expiryMonth = expiryMonth;
    }

    public String getExpiryYear() {
        return expiryYear;
    }

    public void setExpiryYear(String expiryYear) {
        this.expiryYear = expiryYear;
    }

    public String getFeedbackButton() {
        return feedbackButton;
    }

    public void setFeedbackButton(String feedbackButton) {
        this.feedbackButton = feedbackButton;
    }

    public String getFirstName() {
        return firstName;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public String getHistoryButton() {
        return historyButton;
    }

    public void setHistoryButton(String historyButton) {
        this.historyButton = historyButton;
    }

    public String getIsActive() {
        return isActive;
    }

    public void setIsActive(String isActive) {
        this.isActive = isActive;
    }

    public String getIsInvoicing() {
        return isInvoicing;
    }

    public void setIsInvoicing(String isInvoicing) {
        this.isInvoicing = isInvoicing;
    }

    public String getIsRecurringEnabled() {
        return isRecurringEnabled;
    }

    public void setIsRecurringEnabled(String isRecurringEnabled) {
        this.isRecurringEnabled = isRecurringEnabled;
    }

    public String getIsTaxExempt() {
        return isTaxExempt;
    }

    public void setIsTaxExempt(String isTaxExempt) {
        this.isTaxExempt = isTaxExempt;
    }

    public String getIsTemporaryPassword() {
        return isTemporaryPassword;
    }

    public void setIsTemporaryPassword(String isTemporaryPassword) {
        this.isTemporaryPassword = isTemporaryPassword;
    }

    public String getIsTextingAllowed() {
        return isTextingAllowed;
    }

    public void setIsTextingAllowed(String isTextingAllowed) {
        this.isTextingAllowed = isTextingAllowed;
    }

    public String getIsdeleted() {
        return isdeleted;
    }

    public void setIsdeleted(String isdeleted) {
        this.isdeleted = isdeleted;
    }

    public String getLastName() {
        return lastName;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    public Object getLocationID() {
        return locationID;
    }

    public void setLocationID(Object locationID) {
        this.locationID = locationID;
    }

    public String getManageUnlimitedButton() {
        return manageUnlimitedButton;
    }

    public void setManageUnlimitedButton(String manageUnlimitedButton) {
        this.manageUnlimitedButton = manageUnlimitedButton;
    }

    public Object getMobileUDID() {
        return mobileUDID;
    }

    public void setMobileUDID(Object mobileUDID) {
        this.mobileUDID = mobileUDID;
    }

    public String getModifiedBy() {
        return modifiedBy;
    }

    public void setModifiedBy(String modifiedBy) {
        this.modifiedBy = modifiedBy;
    }

    public String getModifiedDate() {
        return modifiedDate;
    }

    public void setModifiedDate(String modifiedDate) {
        this.modifiedDate = modifiedDate;
    }

    public String getNewPassword() {
        return newPassword;
    }

    public void setNewPassword(String newPassword) {
        this.newPassword = newPassword;
    }

    public String getNote() {
        return note;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public Object getNumberoffersnotseen() {
        return numberoffersnotseen;
    }

    public void setNumberoffersnotseen(Object numberoffersnotseen) {
        this.numberoffersnotseen = numberoffersnotseen;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getQuickbooksName() {
        return quickbooksName;
    }

    public void setQuickbooksName(String quickbooksName) {
        this.quickbooksName = quickbooksName;
    }

    public String getRedeemWashButton() {
        return redeemWashButton;
    }

    public void setRedeemWashButton(String redeemWashButton) {
        this.redeemWashButton = redeemWashButton;
    }

    public String getSaveCreditCard() {
        return saveCreditCard;
    }

    public void setSaveCreditCard(String saveCreditCard) {
        this.saveCreditCard = saveCreditCard;
    }

    public String getSecurityCode() {
        return securityCode;
    }

    public void setSecurityCode(String securityCode) {
        this.securityCode = securityCode;
    }

    public String getSendMassEmails() {
        return sendMassEmails;
    }

    public void setSendMassEmails(String sendMassEmails) {
        this.sendMassEmails = sendMassEmails;
    }

    public String getSendWashButton() {
        return sendWashButton;
    }

    public void setSendWashButton(String sendWashButton) {
        this.sendWashButton = sendWashButton;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public String getStateName() {
        return stateName;
    }

    public void setStateName(String stateName) {
        this.stateName = stateName;
    }

    public String getWashBookNumber() {
        return washBookNumber;
    }

    public void setWashBookNumber(String washBookNumber) {
        this.washBookNumber = washBookNumber;
    }

    public String getZIP() {
        return zIP;
    }

    public void setZIP(String zIP) {
        this.zIP = zIP;
    }

    /**
     * Returns the value read from the "DOB" key, or null when the JSON had no such key.
     */
    public String getDateOfBirth() {
        return mDateOfBirth;
    }

    /**
     * Stores the value as given, with no date parsing, so any format is accepted and written back
     * out under "DOB".
     */
    public void setDateOfBirth(String mDOB) {
        this.mDateOfBirth = mDOB;
    }
}
