/*
 * Immutable request carrying company, customer and location identifiers with ServerID and key. All
 * fields are final and set only by the constructor, and there are no setters, so a different value
 * needs a new instance.
 */
package carwash.sd.com.washifywash.model;

import com.google.gson.annotations.SerializedName;

public class SetCustomerLocationReq {
    @SerializedName("CompanyID") private final String companyId;
    @SerializedName("CustomerID") private final String customerId;
    @SerializedName("LocationID") private final String locationId;
    @SerializedName("ServerID") private final String serverId;
    @SerializedName("key") private final String key;

    /**
     * Arguments are stored as given, in the order companyId, customerId, locationId, serverId,
     * key. Swapping two String arguments still compiles and sends the wrong identifiers.
     */
    public SetCustomerLocationReq(String companyId, String customerId, String locationId, String serverId, String key) {
        this.companyId = companyId;
        this.customerId = customerId;
        this.locationId = locationId;
        this.serverId = serverId;
        this.key = key;
    }

    public String getCompanyId() {
        return companyId;
    }

    public String getCustomerId() {
        return customerId;
    }

    public String getLocationId() {
        return locationId;
    }

    public String getServerId() {
        return serverId;
    }

    public String getKey() {
        return key;
    }
}
