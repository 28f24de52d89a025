/*
 * Wraps one Feedback_Model_Data with ServerID and key into a single Gson body, and the nested
 * object is written as a JSON object under FeedbackInfo.
 */
package carwash.sd.com.washifywash.model;

import carwash.sd.com.washifywash.model.model_data.Feedback_Model_Data;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Model_Feedback {

    @SerializedName("FeedbackInfo")
    @Expose
    private Feedback_Model_Data feedbackInfo;
    @SerializedName("ServerID")
    @Expose
    private String serverID;
    /**
     * Serialized as lowercase "key" whatever the Java field is called, because Gson matches on the
     * annotation, and that match is case-sensitive.
     */
    @SerializedName("key")
    @Expose
    private String Key;

    public Feedback_Model_Data getFeedbackInfo() {
        return feedbackInfo;
    }

    public void setFeedbackInfo(Feedback_Model_Data feedbackInfo) {
        this.feedbackInfo = feedbackInfo;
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
