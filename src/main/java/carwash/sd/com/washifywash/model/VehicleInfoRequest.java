/*
 * Request body that nests one VehicleData under the key "VehicleInformation" and adds ServerID and
 * a lowercase "key" string. Set the vehicle data before serializing.
 */
package carwash.sd.com.washifywash.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class VehicleInfoRequest {
    /**
     * Serialized as a nested JSON object built from the VehicleData field annotations.
     */
    @SerializedName("VehicleInformation")
    @Expose
    private VehicleData vehicleInformation;

    @SerializedName("ServerID")
    @Expose
    private String serverID;

    @SerializedName("key")
    @Expose
    private String key;

    public VehicleData getVehicleInformation() {
        return vehicleInformation;
    }

    public void setVehicleInformation(VehicleData vehicleInformation) {
        this.vehicleInformation = vehicleInformation;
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
