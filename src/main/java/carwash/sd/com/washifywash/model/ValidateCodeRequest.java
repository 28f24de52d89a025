/*
 * Request payload of five string values sent as JSON under the keys given in the annotations. Any
 * field that is not set stays null.
 */
package carwash.sd.com.washifywash.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ValidateCodeRequest {

    @SerializedName("CompanyID")
    @Expose
    private String companyID;

    @SerializedName("CustomerID")
    @Expose
    private String customerID;

    @SerializedName("Passcode")
    @Expose
    private String passcode;

    @SerializedName("ServerID")
    @Expose
    private String serverID;

    /**
     * The wire name is lowercase "key", unlike the capitalised keys of the other fields. Renaming
     * the Java field does not change the JSON name, because the annotation sets it.
     */
    @SerializedName("key")
    @Expose
    private String Key;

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

    public String getPasscode() {
        return passcode;
    }

    public void setPasscode(String passcode) {
        this.passcode = passcode;
    }

    public String getServerID() {
        return serverID;
    }

    public void setServerID(String serverID) {
        this.serverID = serverID;
    }

    public String getKey() {
        return Key;
    }

    public void setKey(String key) {
        Key = key;
    }
}
