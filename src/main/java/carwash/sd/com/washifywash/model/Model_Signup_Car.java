/*
 * Wraps a Model_Signup_Car_Data object under the JSON key VehicleInfo, together with ServerID and
 * key, for Gson mapping.
 */
package carwash.sd.com.washifywash.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Model_Signup_Car {
    /**
     * Gson writes this nested object as a JSON object value under VehicleInfo, using that class's
     * own field mapping. If it is left null, the key is dropped under default Gson settings.
     */
    @SerializedName("VehicleInfo")
    @Expose
    private Model_Signup_Car_Data vehicleInfo;
    @SerializedName("ServerID")
    @Expose
    private String serverID;
    @SerializedName("key")
    @Expose
    private String key;

    public Model_Signup_Car_Data getVehicleInfo() {
        return vehicleInfo;
    }

    public void setVehicleInfo(Model_Signup_Car_Data vehicleInfo) {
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
