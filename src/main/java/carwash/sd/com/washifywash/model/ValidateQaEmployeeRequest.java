/*
 * Holds the three credentials that Gson writes as the JSON fields Username, Password and
 * QaAuthKey. The class has setters only, so callers fill it and then send it.
 */
package carwash.sd.com.washifywash.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ValidateQaEmployeeRequest {
    @SerializedName("Username") @Expose private String username;
    @SerializedName("Password") @Expose private String password;
    @SerializedName("QaAuthKey") @Expose private String qaAuthKey;

    public void setUsername(String username) { this.username = username; }
    public void setPassword(String password) { this.password = password; }
    public void setQaAuthKey(String qaAuthKey) { this.qaAuthKey = qaAuthKey; }
}
