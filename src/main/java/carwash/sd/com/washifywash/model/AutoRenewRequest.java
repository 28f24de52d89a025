/*
 * Gson model of a request that sets the auto-renew flag for one washbook, identified by WashbookId
 * together with company, server and key fields. Serialization is driven entirely by the
 * SerializedName annotations.
 */
package carwash.sd.com.washifywash.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class AutoRenewRequest {
    @SerializedName("IsAutoRenew")
    @Expose
    private boolean isAutoRenew;
    @SerializedName("CompanyID")
    @Expose
    private String companyID;
    @SerializedName("ServerID")
    @Expose
    private String serverID;
    /**
     * The JSON name is lowercase "key", unlike the PascalCase names of the other fields, and must
     * stay that way to match.
     */
    @SerializedName("key")
    @Expose
    private String key;
    @SerializedName("WashbookId")
    @Expose
    private String washbookId;

    public String getWashbookId() {
        return washbookId;
    }

    public void setWashbookId(String washbookId) {
        this.washbookId = washbookId;
    }

    public boolean isAutoRenew() {
        return isAutoRenew;
    }

    /**
     * The setter drops the "is" prefix while the field keeps it; Gson ignores accessors and reads
     * the field under the name "IsAutoRenew".
     */
    public void setAutoRenew(boolean autoRenew) {
        isAutoRenew = autoRenew;
    }

    public String getCompanyID() {
        return companyID;
    }

    public void setCompanyID(String companyID) {
        this.companyID = companyID;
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
