/*
 * Holds a Year, a ServerID and a key that Gson maps to and from JSON under those exact keys.
 */
package carwash.sd.com.washifywash.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Model_Send_Year_Server_Key {

    /**
     * The year is kept as a String, so any text that is set goes out unchanged, with no numeric or
     * range check.
     */
    @SerializedName("Year")
    @Expose
    private String year;
    @SerializedName("ServerID")
    @Expose
    private String serverID;
    @SerializedName("key")
    @Expose
    private String key;

    public String getYear() {
        return year;
    }

    public void setYear(String year) {
        this.year = year;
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
