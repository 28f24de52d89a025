/*
 * Same wrapper shape as Model_send_wash_email, but it nests a Model_send_wash_number_details_Data
 * under SendWashInfo and adds a type string. All four values go out under their @SerializedName
 * keys.
 */
package carwash.sd.com.washifywash.model;

import carwash.sd.com.washifywash.model.model_data.Model_send_wash_number_details_Data;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Model_send_wash_number {

    @SerializedName("SendWashInfo")
    @Expose
    private Model_send_wash_number_details_Data sendWashInfo;
    /**
     * Sent as-is under the lowercase key "type"; nothing in this class restricts which strings it
     * may hold.
     */
    @SerializedName("type")
    @Expose
    private String type;
    @SerializedName("ServerID")
    @Expose
    private String serverID;
    @SerializedName("key")
    @Expose
    private String key;

    public Model_send_wash_number_details_Data getSendWashInfo() {
        return sendWashInfo;
    }

    public void setSendWashInfo(Model_send_wash_number_details_Data sendWashInfo) {
        this.sendWashInfo = sendWashInfo;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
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
