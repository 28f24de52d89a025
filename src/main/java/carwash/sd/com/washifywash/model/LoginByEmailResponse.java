/*
 * Login response read by Gson, with Data, Status and Message strings and flags for first login and
 * temporary passwords. Its isSuccessful check combines Data and Status into a single yes or no.
 */
package carwash.sd.com.washifywash.model;

import com.google.gson.annotations.SerializedName;

public class LoginByEmailResponse {
    @SerializedName("Data")
    String data;
    @SerializedName("IsFirstLogin")
    int isFirstLogin;
    @SerializedName("IsTempPass")
    String isTempPass;
    @SerializedName("IsTempPassSent")
    String isTempPassSent;
    @SerializedName("Message")
    String message;
    @SerializedName("Status")
    String status;

    /**
     * Returns true only when Data is present, Data is not "0", and Status is exactly "1". For
     * example, Data "42" with Status "1" gives true, while Data "0", Status "0" or a missing
     * Status gives false. Putting the constant first in equals avoids a null dereference on
     * Status.
     */
    public boolean isSuccessful()
    {
        return getData() != null && !getData().equals("0") && "1".equals(getStatus());
    }
    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }

    public int getIsFirstLogin() {
        return isFirstLogin;
    }

    public void setIsFirstLogin(int isFirstLogin) {
        this.isFirstLogin = isFirstLogin;
    }

    public String getIsTempPass() {
        return isTempPass;
    }

    public void setIsTempPass(String isTempPass) {
        this.isTempPass = isTempPass;
    }

    public String getIsTempPassSent() {
        return isTempPassSent;
    }

    public void setIsTempPassSent(String isTempPassSent) {
        this.isTempPassSent = isTempPassSent;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }


}
