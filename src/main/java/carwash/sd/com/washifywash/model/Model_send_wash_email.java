/*
 * Wrapper that nests a Model_send_wash_email_data object under the JSON key SendWashInfo next to
 * the flat ServerID and key strings. Gson writes the nested object as a JSON object inside this
 * one.
 */
package carwash.sd.com.washifywash.model;

import carwash.sd.com.washifywash.model.model_data.Model_send_wash_email_data;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Model_send_wash_email {

    /**
     * If this is left null, the entry is dropped from the output unless the Gson instance enables
     * serializeNulls.
     */
    @SerializedName("SendWashInfo")
    @Expose
    private Model_send_wash_email_data sendWashInfo;
    @SerializedName("ServerID")
    @Expose
    private String serverID;
    @SerializedName("key")
    @Expose
    private String key;

    public Model_send_wash_email_data getSendWashInfo() {
        return sendWashInfo;
    }

    public void setSendWashInfo(Model_send_wash_email_data sendWashInfo) {
        this.sendWashInfo = sendWashInfo;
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
