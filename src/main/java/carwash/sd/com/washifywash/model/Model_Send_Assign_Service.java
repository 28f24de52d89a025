/*
 * Forms one Gson body: a nested Model_Send_Assign_Service_Data written as a JSON object under
 * VehicleInfo, plus ServerID and a lowercase "key" field.
 */
package carwash.sd.com.washifywash.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Model_Send_Assign_Service {

    /**
     * If left null, Gson's default omits VehicleInfo from the output entirely instead of writing
     * null.
     */
    @SerializedName("VehicleInfo")
    @Expose
    private Model_Send_Assign_Service_Data vehicleInfo;
    @SerializedName("ServerID")
    @Expose
    private String serverID;
    @SerializedName("key")
    @Expose
    private String key;

    public Model_Send_Assign_Service_Data getVehicleInfo() {
        return vehicleInfo;
    }

    public void setVehicleInfo(Model_Send_Assign_Service_Data vehicleInfo) {
        this.vehicleInfo = vehicleInfo;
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
