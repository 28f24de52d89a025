/*
 * Gson request model that asks whether a customer is verified. It carries company, customer, phone
 * number, server, a device identifier and a key. It can be built either empty and filled through
 * setters, or all at once through the six-argument constructor.
 */
package carwash.sd.com.washifywash.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class CheckVerifiedCustomerRequest {
    @SerializedName("CompanyID")
    @Expose
    private String companyID;
    @SerializedName("CustomerID")
    @Expose
    private String customerID;
    @SerializedName("PhoneNumber")
    @Expose
    private String phoneNumber;
    @SerializedName("ServerID")
    @Expose
    private String serverID;
    /**
     * Serialized under the name WashifyMobileUDID; the getter and setter use the same spelling.
     */
    @SerializedName("WashifyMobileUDID")
    @Expose
    private String washifyMobileUDID;
    @SerializedName("key")
    @Expose
    private String key;

    /**
     * Leaves every field null so the caller can fill them one by one; any field still null is left
     * out of the JSON by Gson's default settings.
     */
    public CheckVerifiedCustomerRequest() {
    }

    /**
     * The argument order must match the parameter list exactly; every argument is a String, so
     * swapping two of them compiles without error.
     */
    public CheckVerifiedCustomerRequest(String companyID, String customerID, String phoneNumber, String serverID, String washifyMobileUDID, String key) {
        this.companyID = companyID;
        this.customerID = customerID;
        this.phoneNumber = phoneNumber;
        this.serverID = serverID;
        this.washifyMobileUDID = washifyMobileUDID;
        this.key = key;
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

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public String getServerID() {
        return serverID;
    }

    public void setServerID(String serverID) {
        this.serverID = serverID;
    }

    public String getWashifyMobileUDID() {
        return washifyMobileUDID;
    }

    public void setWashifyMobileUDID(String washifyMobileUDID) {
        this.washifyMobileUDID = washifyMobileUDID;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }
}
