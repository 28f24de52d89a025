/*
 * Response that Gson fills from JSON, holding status and message text, company, customer and
 * server IDs, and flags for asking for an email address and for verification. Every field except
 * ShowCarwashes is a String, so flags arrive as text and callers compare strings rather than
 * booleans. Any key missing from the JSON leaves its field null.
 */
package carwash.sd.com.washifywash.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class EnterNumberResponse {
    @SerializedName("AskEmailAddress")
    @Expose
    private String askEmailAddress;
    @SerializedName("CompanyID")
    @Expose
    private String companyID;
    @SerializedName("CustomerID")
    @Expose
    private String customerID;
    /**
     * The field and the JSON key both use the IsVerifiedCusotmer spelling. The JSON name must
     * match it character for character for Gson to fill the field.
     */
    @SerializedName("IsVerifiedCusotmer")
    @Expose
    private String isVerifiedCusotmer;
    @SerializedName("Message")
    @Expose
    private String message;
    @SerializedName("ServerID")
    @Expose
    private String serverID;
    /**
     * Typed Object, so Gson stores whatever JSON value arrives, such as a Double for a number or a
     * String for text. Check the type before use.
     */
    @SerializedName("ShowCarwashes")
    @Expose
    private Object showCarwashes;
    @SerializedName("Status")
    @Expose
    private String status;

    public String getAskEmailAddress() {
        return askEmailAddress;
    }

    public void setAskEmailAddress(String askEmailAddress) {
        this.askEmailAddress = askEmailAddress;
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

    public String getIsVerifiedCusotmer() {
        return isVerifiedCusotmer;
    }

    public void setIsVerifiedCusotmer(String isVerifiedCusotmer) {
        this.isVerifiedCusotmer = isVerifiedCusotmer;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getServerID() {
        return serverID;
    }

    public void setServerID(String serverID) {
        this.serverID = serverID;
    }

    public Object getShowCarwashes() {
        return showCarwashes;
    }

    public void setShowCarwashes(Object showCarwashes) {
        this.showCarwashes = showCarwashes;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }


}
