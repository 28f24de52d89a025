/*
 * One entry of the car year list, read from the JSON keys Key and Value, each with a capital first
 * letter.
 */
package carwash.sd.com.washifywash.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Model_Get_Car_Year_Data {
    @SerializedName("Key") @Expose private String key;
    @SerializedName("Value") @Expose private String value;

    public String getKey() { return key; }
    public String getValue() { return value; }
}
