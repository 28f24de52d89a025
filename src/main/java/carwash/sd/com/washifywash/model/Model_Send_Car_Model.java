/*
 * Request body carrying a VehicleMake string plus ServerID and key, serialized by Gson under the
 * annotated names.
 */
package carwash.sd.com.washifywash.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Model_Send_Car_Model {

    /**
     * Sent as the plain text given, with no check against a list of makes; a null value drops the
     * key from Gson's default output.
     */
    @SerializedName("VehicleMake")
    @Expose
    private String vehicleMake;
    @SerializedName("ServerID")
    @Expose
    private String serverID;
    @SerializedName("key")
    @Expose
    private String key;

    public String getVehicleMake() {
        return vehicleMake;
    }

    public void setVehicleMake(String vehicleMake) {
        this.vehicleMake = vehicleMake;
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
