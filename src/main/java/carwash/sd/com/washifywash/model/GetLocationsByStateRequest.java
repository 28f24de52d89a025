/*
 * Immutable request body that adds a StateID to the CompanyID, ServerID and key fields. The
 * constructor sets all four, and only getters follow.
 */
package carwash.sd.com.washifywash.model;

import com.google.gson.annotations.SerializedName;

public class GetLocationsByStateRequest {

    @SerializedName("CompanyID")
    private final String companyId;

    @SerializedName("StateID")
    private final String stateId;

    @SerializedName("ServerID")
    private final String serverId;

    @SerializedName("key")
    private final String key;

    /**
     * The argument order is companyId, stateId, serverId, key. All four are Strings, so swapped
     * arguments compile without error.
     */
    public GetLocationsByStateRequest(String companyId, String stateId, String serverId, String key) {
        this.companyId = companyId;
        this.stateId = stateId;
        this.serverId = serverId;
        this.key = key;
    }

    public String getCompanyId() {
        return companyId;
    }

    public String getStateId() {
        return stateId;
    }

    public String getServerId() {

        return serverId;
    }

    public String getKey() {
        return key;
    }
}
