/*
 * Response model whose final fields mirror the JSON keys Data, IsFirstLogin, IsTempPass,
 * IsTempPassSent, Message and Status. It exposes getters only, so a parsed instance cannot be
 * changed afterward.
 */
package carwash.sd.com.washifywash.model;

import com.google.gson.annotations.SerializedName;

public class SetCustomerLocationResponse {
    @SerializedName("Data") private final String data;
    /**
     * IsFirstLogin is a primitive int, so when the key is absent or null Gson leaves it at 0.
     * IsTempPass and IsTempPassSent stay Strings and are not converted to flags.
     */
    @SerializedName("IsFirstLogin") private final int isFirstLogin;
    @SerializedName("IsTempPass") private final String isTempPass;
    @SerializedName("IsTempPassSent") private final String isTempPassSent;
    @SerializedName("Message") private final String message;
    @SerializedName("Status") private final String status;

    public SetCustomerLocationResponse(String data, int isFirstLogin, String isTempPass, String isTempPassSent, String message, String status) {
        this.data = data;
        this.isFirstLogin = isFirstLogin;
        this.isTempPass = isTempPass;
        this.isTempPassSent = isTempPassSent;
        this.message = message;
        this.status = status;
    }

    public String getData() {
        return data;
    }

    public int getIsFirstLogin() {
        return isFirstLogin;
    }

    public String getIsTempPass() {
        return isTempPass;
    }

    public String getIsTempPassSent() {
        return isTempPassSent;
    }

    public String getMessage() {
        return message;
    }

    public String getStatus() {
        return status;
    }
}
