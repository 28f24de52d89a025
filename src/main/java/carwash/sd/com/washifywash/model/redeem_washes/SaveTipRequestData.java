/*
 * Holds the JSON body of a tip-saving request. Gson writes each field under its @SerializedName
 * key, so the wire names (customerId, companyId, serverId, tipAmount, key) can differ from the
 * Java field names.
 */
package carwash.sd.com.washifywash.model.redeem_washes;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class SaveTipRequestData {
    @SerializedName("customerId")
    @Expose
    private String customerID;

    @SerializedName("companyId")
    @Expose
    private String companyID;

    @SerializedName("serverId")
    @Expose
    private String serverID;

    public String getTipAmount() {
        return tipAmount;
    }

    public void setTipAmount(String tipAmount) {
        this.tipAmount = tipAmount;
    }

    /**
     * The amount is kept as a String, so Gson sends it quoted exactly as the caller set it;
     * nothing here parses, rounds or formats it.
     */
    @SerializedName("tipAmount")
    @Expose
    private String tipAmount;

    @SerializedName("key")
    @Expose
    private String key;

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

    public String getServerID() {
        return serverID;
    }

    public void setServerID(String serverID) {
        this.serverID = serverID;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

}
