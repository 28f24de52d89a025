/*
 * Holds CompanyID, CustomerID and ServerID for Gson to map to and from JSON by their annotated
 * keys.
 */
package carwash.sd.com.washifywash.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Model_Send_company_customer_server_id {

    /**
     * Unlike the other request models shown, this one has no "key" field, so the JSON it produces
     * carries only these three keys. Any of them left null is omitted under Gson's defaults.
     */
    @SerializedName("CompanyID")
    @Expose
    private String companyID;
    @SerializedName("CustomerID")
    @Expose
    private String customerID;
    @SerializedName("ServerID")
    @Expose
    private String serverID;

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
}
