/*
 * Write-only request body carrying a ServerID and key; an unset field stays null and, under
 * default Gson settings, is omitted.
 */
package carwash.sd.com.washifywash.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ModelSendDataRegister {
    @SerializedName("ServerID") @Expose private String serverID;
    @SerializedName("key") @Expose private String key;

    public void setServerID(String serverID) { this.serverID = serverID; }
    public void setKey(String key) { this.key = key; }
}
