/*
 * Request body with CompanyID, CustomerID, ServerID, ServiceType and key. It is filled through the
 * constructor and can still be changed through setters before Gson serializes it.
 */
package carwash.sd.com.washifywash.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class GetUnlimitedListReq {
    @SerializedName("CompanyID")
    @Expose
    private String companyID;
    @SerializedName("CustomerID")
    @Expose
    private String customerID;
    @SerializedName("ServerID")
    @Expose
    private String serverID;
    /**
     * ServiceType is passed through as a free string, and nothing in this class limits it to a set
     * of values.
     */
    @SerializedName("ServiceType")
    @Expose
    private String serviceType;
    @SerializedName("key")
    @Expose
    private String key;

    /**
     * Takes five String parameters in the order companyID, customerID, serverID, serviceType, key.
     * Because all share one type, a swapped pair compiles silently and sends the values under the
     * wrong JSON keys.
     */
    public GetUnlimitedListReq(String companyID, String customerID, String serverID, String serviceType, String key) {
        this.companyID = companyID;
        this.customerID = customerID;
        this.serverID = serverID;
        this.serviceType = serviceType;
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

    public String getServerID() {
        return serverID;
    }

    public void setServerID(String serverID) {
        this.serverID = serverID;
    }

    public String getServiceType() {
        return serviceType;
    }

    public void setServiceType(String serviceType) {
        this.serviceType = serviceType;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }
}
