/*
 * Holds a discount as two strings, Amount and Numberofservices, mapped by Gson; neither is parsed
 * into a number here, so callers convert them and handle bad text themselves.
 */
package carwash.sd.com.washifywash.model.model_data;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class DiscountModelData {
    @SerializedName("Amount")
    @Expose
    private String amount;
    @SerializedName("Numberofservices")
    @Expose
    private String numberofservices;

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getNumberofservices() {
        return numberofservices;
    }

    public void setNumberofservices(String numberofservices) {
        this.numberofservices = numberofservices;
    }

}
