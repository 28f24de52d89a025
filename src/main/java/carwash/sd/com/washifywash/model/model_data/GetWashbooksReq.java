/*
 * Holds the same four request values as AvailableWashesRequest, CompanyID, ServerID, CustomerID
 * and key, but takes them up front through its constructor. The setters still allow each value to
 * be replaced afterwards.
 */
package carwash.sd.com.washifywash.model.model_data;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class GetWashbooksReq {

    @SerializedName("CompanyID")
    @Expose
    private String companyID;
    @SerializedName("ServerID")
    @Expose
    private String serverID;
    @SerializedName("CustomerID")
    @Expose
    private String customerID;
    /**
     * Mapped to the lowercase JSON key key even though the field is named Key.
     */
    @SerializedName("key")
    @Expose
    private String Key;

    /**
     * The only constructor takes all four values, so the class has no no-arg constructor;
     * arguments are stored without checks, so a null stays null.
     */
    public GetWashbooksReq(String companyID, String serverID, String customerID,String key) {
        this.companyID = companyID;
        this.serverID = serverID;
        this.customerID = customerID;
        this.Key=key;

    }

    /**
     * @return The companyID
     */
    public String getCompanyID() {
        return companyID;
    }

    /**
     * @param companyID The CompanyID
     */
    public void setCompanyID(String companyID) {
        this.companyID = companyID;
    }

    /**
     * @return The ServerID
     */
    public String getServerID() {
        return serverID;
    }

    /**
     * @param serverID The ServerID
     */
    public void setServerID(String serverID) {
        this.serverID = serverID;
    }

    /**
     * @param customerID the customerId to set
     */
    public void setCustomerID(String customerID) {
        this.customerID = customerID;
    }

    /**
     * @return the customerId
     */
    public String getCustomerID() {
        return customerID;
    }

    public String getKey() {
        return Key;
    }

    public void setKey(String key) {
        Key = key;
    }
}
