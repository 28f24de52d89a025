/*
 * Request carrying both a phone number and an EmailID for a company, with WashifyMobileUDID,
 * ServerID and key. It matches SendPhoneNumber plus one field and, like it, mixes capitalized and
 * lowercase Java field names, while every JSON name comes from @SerializedName.
 */
package carwash.sd.com.washifywash.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class SendValidatePhoneNumberAndEmail {


    @SerializedName("CompanyID")
    @Expose
    private String CompanyID;
    @SerializedName("PhoneNumber")
    @Expose
    private String phoneNumber;
    @SerializedName("ServerID")
    @Expose
    private String ServerID;
    /**
     * EmailID is independent of PhoneNumber: either can be left null and is then omitted by a
     * default Gson, and neither gets a format check here.
     */
    @SerializedName("EmailID")
    @Expose
    private String emailID;
    @SerializedName("WashifyMobileUDID")
    @Expose
    private String WashifyMobileUDID;
    @SerializedName("key")
    @Expose
    private String Key;

    public String getCompanyID() {
        return CompanyID;
    }

    public void setCompanyID(String companyID) {
        CompanyID = companyID;
    }

    public String getServerID() {
        return ServerID;
    }

    public void setServerID(String serverID) {
        ServerID = serverID;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public String getEmailID() {
        return emailID;
    }

    public void setEmailID(String emailID) {
        this.emailID = emailID;
    }

    public String getKey() {
        return Key;
    }

    public void setKey(String key) {
        Key = key;
    }

    public String getWashifyMobileUDID() {
        return WashifyMobileUDID;
    }

    public void setWashifyMobileUDID(String washifyMobileUDID) {
        WashifyMobileUDID = washifyMobileUDID;
    }

}
