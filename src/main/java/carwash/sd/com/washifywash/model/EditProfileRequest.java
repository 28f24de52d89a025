/*
 * Request body that pairs a ProfileData object with the ServerID and key strings. Gson serializes
 * the nested ProfileData under the customerInformation key.
 */
package carwash.sd.com.washifywash.model;

import carwash.sd.com.washifywash.model.model_data.ProfileData;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class EditProfileRequest {
    /**
     * This JSON key starts with a lowercase letter, unlike CustomerInformation in the registration
     * body. Gson matches names case-sensitively, so the two are different keys.
     */
    @SerializedName("customerInformation")
    @Expose
    private ProfileData customerInformation;
    @SerializedName("ServerID")
    @Expose
    private String serverID;
    @SerializedName("key")
    @Expose
    private String key;

    public ProfileData getCustomerInformation() {
        return customerInformation;
    }

    public void setCustomerInformation(ProfileData customerInformation) {
        this.customerInformation = customerInformation;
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
