/*
 * Gson model of a wash purchase request: server id and key, plus a nested WashDetails object that
 * Gson writes as the "WashbookDetail" JSON object.
 */
package carwash.sd.com.washifywash.model;

import carwash.sd.com.washifywash.model.model_data.WashDetails;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class BuyWashReq {
    @SerializedName("ServerID")
    @Expose
    private String serverID;
    @SerializedName("key")
    @Expose
    private String Key;
    @SerializedName("WashbookDetail")
    @Expose
    private WashDetails washbookDetail;

    public WashDetails getWashbookDetail() {
        return washbookDetail;
    }

    public void setWashbookDetail(WashDetails washbookDetail) {
        this.washbookDetail = washbookDetail;
    }

    public String getServerID() {
        return serverID;
    }

    public void setServerID(String serverID) {
        this.serverID = serverID;
    }

    public String getKey() {
        return Key;
    }

    public void setKey(String key) {
        Key = key;
    }
}
