/*
 * Immutable body for a password reset request. Its four constructor values are written as EmailID,
 * CompanyID, ServerID and key, and with no getters the object exists only to be serialized.
 */
package carwash.sd.com.washifywash.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ResetPasswordRequest {
    @SerializedName("EmailID") @Expose private final String email;
    @SerializedName("CompanyID") @Expose private final String companyId;
    @SerializedName("ServerID") @Expose private final String serverId;
    @SerializedName("key") @Expose private final String key;

    public ResetPasswordRequest(String email, String companyId, String serverId, String key) {
        this.email = email;
        this.companyId = companyId;
        this.serverId = serverId;
        this.key = key;
    }
}
