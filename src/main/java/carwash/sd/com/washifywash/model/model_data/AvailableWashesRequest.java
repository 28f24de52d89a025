/*
 * Carries the CompanyID, ServerID, CustomerID and key values that Gson maps to JSON; with only the
 * default constructor, each value stays null until its setter is called.
 */
package carwash.sd.com.washifywash.model.model_data;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class AvailableWashesRequest {

    @SerializedName("CompanyID")
    @Expose
    private String companyID;
    @SerializedName("ServerID")
    @Expose
    private String serverID;
    @SerializedName("CustomerID")
    @Expose
    private String CustomerID;
    /**
     * The JSON key is lowercase key while the field is Key; the SerializedName annotation, not the
     * field name, decides the mapping.
     */
    @SerializedName("key")
    @Expose
    private String Key;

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
     * @return The CustomerID
     */
    public String getCustomerID() {
        return CustomerID;
    }

    /**
     * @param CustomerID The CustomerID
     */
    public void setCustomerID(String CustomerID) {
        this.CustomerID = CustomerID;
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

    public String getKey() {
        return Key;
    }

    /**
     * Assigns without this because the parameter key differs in case from the field Key.
     */
    public void setKey(String key) {
        Key = key;
    }
}
