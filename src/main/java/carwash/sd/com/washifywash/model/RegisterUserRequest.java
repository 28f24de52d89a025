/*
 * Registration request that bundles a CustomerInformation object with ServerID and key. The
 * constructor sets all three at once, and the setters allow any of them to be replaced later.
 */
package carwash.sd.com.washifywash.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class RegisterUserRequest {

    @SerializedName("CustomerInformation")
    @Expose
    private CustomerInformation customerInformation;
    @SerializedName("ServerID")
    @Expose
    private String serverID;
    @SerializedName("key")
    @Expose
    private String key;

    /**
     * Arguments are stored by reference without null checks, so later changes to the passed
     * CustomerInformation show up in what Gson writes.
     */
    public RegisterUserRequest(CustomerInformation customerInformation, String serverID, String key) {
        this.customerInformation = customerInformation;
        this.serverID = serverID;
        this.key = key;
    }

    public CustomerInformation getCustomerInformation() {
        return customerInformation;
    }

    public void setCustomerInformation(CustomerInformation customerInformation) {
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
