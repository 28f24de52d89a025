/*
 * Immutable Gson request model that carries company, customer, server and key for a
 * customer-location check. All values are fixed in the constructor and can only be read
 * afterwards.
 */
package carwash.sd.com.washifywash.model;

import com.google.gson.annotations.SerializedName;

public class CheckCustomerLocationReq {

    /**
     * Fields are final and have no setters, so a request cannot be changed after it is built; Gson
     * writes them out through reflection.
     */
    @SerializedName("CompanyID")
    private final String companyId;
    @SerializedName("CustomerID")
    private final String customerId;
    @SerializedName("ServerID")
    private final String serverId;
    /**
     * Lowercase "key" on the wire, while the other three names are PascalCase.
     */
    @SerializedName("key")
    private final String key;

    public CheckCustomerLocationReq(String companyId, String customerId, String serverId, String key) {
        this.companyId = companyId;
        this.customerId = customerId;
        this.serverId = serverId;
        this.key = key;
    }

    public String getCompanyId() {
        return companyId;
    }

    public String getCustomerId() {
        return customerId;
    }

    public String getServerId() {
        return serverId;
    }

    public String getKey() {
        return key;
    }
}
