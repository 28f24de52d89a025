/*
 * Immutable request body carrying CompanyID, ServerID and key, all set once through the
 * constructor. There are no setters, so changing a value needs a new instance.
 */
package carwash.sd.com.washifywash.model;

import com.google.gson.annotations.SerializedName;

public class GetCompanyStatesReq {

    @SerializedName("CompanyID")
    private final String companyId;

    @SerializedName("ServerID")
    private final String serverId;

    /**
     * Lowercase key is the exact JSON name sent.
     */
    @SerializedName("key")
    private final String key;

    public GetCompanyStatesReq(String companyId, String serverId, String key) {
        this.companyId = companyId;
        this.serverId = serverId;
        this.key = key;
    }

    public String getCompanyId() {
        return companyId;
    }

    public String getServerId() {
        return serverId;
    }

    public String getKey() {
        return key;
    }
}
