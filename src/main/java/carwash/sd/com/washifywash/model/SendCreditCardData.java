/*
 * Wraps a CustomerInfo object with key and ServerID, using m-prefixed fields whose JSON names come
 * only from @SerializedName. No @Expose is present, so a Gson built with
 * excludeFieldsWithoutExposeAnnotation would skip all three fields.
 */
package carwash.sd.com.washifywash.model;

import com.google.gson.annotations.SerializedName;

public class SendCreditCardData {

    @SerializedName("CustomerInfo")
    private CustomerInfo mCustomerInfo;
    @SerializedName("key")
    private String mKey;
    @SerializedName("ServerID")
    private String mServerID;

    public CustomerInfo getCustomerInfo() {
        return mCustomerInfo;
    }

    public void setCustomerInfo(CustomerInfo customerInfo) {
        mCustomerInfo = customerInfo;
    }

    public String getKey() {
        return mKey;
    }

    public void setKey(String key) {
        mKey = key;
    }

    public String getServerID() {
        return mServerID;
    }

    public void setServerID(String serverID) {
        mServerID = serverID;
    }

}
