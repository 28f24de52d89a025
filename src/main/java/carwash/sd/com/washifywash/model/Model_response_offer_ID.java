/*
 * Request body carrying company, customer and offer identifiers together with ServerID and key.
 * Gson writes each field under the JSON name in its @SerializedName, so renaming a Java field
 * leaves the wire format unchanged but editing an annotation value changes it. Every value is a
 * String, and no setter checks its input.
 */
package carwash.sd.com.washifywash.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Model_response_offer_ID {

    @SerializedName("CompanyID")
    @Expose
    private String companyID;
    @SerializedName("CustomerID")
    @Expose
    private String customerID;
    @SerializedName("OfferID")
    @Expose
    private String offerID;
    @SerializedName("ServerID")
    @Expose
    private String serverID;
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

    public String getOfferID() {
        return offerID;
    }

    public void setOfferID(String offerID) {
        this.offerID = offerID;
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
