/*
 * Request identifying a customer of a company and a MobileUDID, with key and ServerID. It uses
 * m-prefixed fields that Gson maps to JSON only through @SerializedName.
 */
package carwash.sd.com.washifywash.model;

import com.google.gson.annotations.SerializedName;

public class SendUserProfileData {
    @SerializedName("CompanyID")
    private String mCompanyID;
    @SerializedName("CustomerID")
    private String mCustomerID;
    @SerializedName("key")
    private String mKey;
    @SerializedName("MobileUDID")
    private String mMobileUDID;
    @SerializedName("ServerID")
    private String mServerID;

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

    public String getKey() {
        return mKey;
    }

    public void setKey(String key) {
        mKey = key;
    }

    public String getMobileUDID() {
        return mMobileUDID;
    }

    public void setMobileUDID(String mobileUDID) {
        mMobileUDID = mobileUDID;
    }

    public String getServerID() {
        return mServerID;
    }

    public void setServerID(String serverID) {
        mServerID = serverID;
    }

}
