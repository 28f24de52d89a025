/*
 * Holds a license-plate image URL with the key, CompanyID and ServerID values, and Gson maps each
 * field to the JSON key named in its annotation. There is no logic beyond plain field access.
 */
package carwash.sd.com.washifywash.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Model_Send_Plate_for_Verify {
    @Expose
    @SerializedName("LicensePlateImageUrl")
    private String licensePlateImageUrl;
    @Expose
    @SerializedName("key")
    private String key;
    @Expose
    @SerializedName("CompanyID")
    private String companyID;
    @Expose
    @SerializedName("ServerID")
    private String serverID;


    public String getLicensePlateImageUrl() {
        return licensePlateImageUrl;
    }

    public void setLicensePlateImageUrl(String licensePlateImageUrl) {
        this.licensePlateImageUrl = licensePlateImageUrl;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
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
}
