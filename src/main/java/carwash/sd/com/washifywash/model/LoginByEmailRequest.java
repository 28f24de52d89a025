/*
 * Immutable body for an email login request. Gson writes the five constructor values under
 * EmailID, Password, CompanyID, ServerID and key, and by default a null value is left out. There
 * are no getters, so the object is only built and serialized.
 */
package carwash.sd.com.washifywash.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class LoginByEmailRequest {
    @SerializedName("EmailID") @Expose private final String email;
    @SerializedName("Password") @Expose private final String password;
    @SerializedName("CompanyID") @Expose private final String companyId;
    @SerializedName("ServerID") @Expose private final String serverId;
    @SerializedName("key") @Expose private final String key;

    public LoginByEmailRequest(String email, String password, String companyId, String serverId, String key) {
        this.email = email;
        this.password = password;
        this.companyId = companyId;
        this.serverId = serverId;
        this.key = key;
    }
}
