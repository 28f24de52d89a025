/*
 * Carries a customer's contact, address and card details as thirteen String fields that Gson maps
 * to and from JSON. The m-prefixed field names differ from the JSON keys, so each field's
 * @SerializedName is what sets the name on the wire. No field has @Expose, so a Gson instance
 * built to include only @Expose fields would skip every one of them. All access goes through plain
 * getters and setters, and a key missing from the JSON leaves its field null.
 */
package carwash.sd.com.washifywash.model;

import com.google.gson.annotations.SerializedName;

public class CustomerInfo {
    @SerializedName("Address1")
    private String mAddress1;

    @SerializedName("Address2")
    private String mAddress2;

    /**
     * The card number is kept as the plain string given, and this class applies no masking or
     * formatting to it.
     */
    @SerializedName("CardNumber")
    private String mCardNumber;

    @SerializedName("CompanyID")
    private String mCompanyID;

    @SerializedName("CustomerID")
    private String mCustomerID;

    @SerializedName("EmailID")
    private String mEmailID;

    /**
     * Expiry month and year are separate strings that nothing here parses, pads or checks, so a
     * value like 7 or 07 passes through unchanged.
     */
    @SerializedName("ExpiryMonth")
    private String mExpiryMonth;

    @SerializedName("ExpiryYear")
    private String mExpiryYear;

    @SerializedName("FirstName")
    private String mFirstName;

    @SerializedName("LastName")
    private String mLastName;

    @SerializedName("LocationID")
    private String mLocationID;

    /**
     * Phone and ZIP are strings, so leading zeros, as in a ZIP of 02134, survive where a numeric
     * type would drop them.
     */
    @SerializedName("Phone")
    private String mPhone;

    @SerializedName("ZIP")
    private String mZIP;

    public String getAddress1() {
        return mAddress1;
    }

    public void setAddress1(String address1) {
        mAddress1 = address1;
    }

    public String getAddress2() {
        return mAddress2;
    }

    public void setAddress2(String address2) {
        mAddress2 = address2;
    }

    public String getCardNumber() {
        return mCardNumber;
    }

    public void setCardNumber(String cardNumber) {
        mCardNumber = cardNumber;
    }

    public String getCompanyID() {
        return mCompanyID;
    }

    public void setCompanyID(String companyID) {
        mCompanyID = companyID;
    }

    public String getCustomerID() {
        return mCustomerID;
    }

    public void setCustomerID(String customerID) {
        mCustomerID = customerID;
    }

    public String getEmailID() {
        return mEmailID;
    }

    public void setEmailID(String emailID) {
        mEmailID = emailID;
    }

    public String getExpiryMonth() {
        return mExpiryMonth;
    }

    public void setExpiryMonth(String expiryMonth) {
        mExpiryMonth = expiryMonth;
    }

    public String getExpiryYear() {
        return mExpiryYear;
    }

    public void setExpiryYear(String expiryYear) {
        mExpiryYear = expiryYear;
    }

    public String getFirstName() {
        return mFirstName;
    }

    public void setFirstName(String firstName) {
        mFirstName = firstName;
    }

    public String getLastName() {
        return mLastName;
    }

    public void setLastName(String lastName) {
        mLastName = lastName;
    }

    public String getLocationID() {
        return mLocationID;
    }

    public void setLocationID(String locationID) {
        mLocationID = locationID;
    }

    public String getPhone() {
        return mPhone;
    }

    public void setPhone(String phone) {
        mPhone = phone;
    }

    public String getZIP() {
        return mZIP;
    }

    /**
     * The parameter is named ZIP to match the getter, and it writes the m-prefixed field directly.
     */
    public void setZIP(String ZIP) {
        mZIP = ZIP;
    }

}
