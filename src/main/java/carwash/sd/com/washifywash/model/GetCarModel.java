/*
 * Gson shape of a vehicle list reply: an Integer Status, a Message and a Data list of Vehicle
 * entries, each null when the JSON leaves it out.
 */
package carwash.sd.com.washifywash.model;

import carwash.sd.com.washifywash.model.model_data.Vehicle;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class GetCarModel {
    @SerializedName("Status") @Expose private Integer status;
    @SerializedName("Message") @Expose private String message;
    @SerializedName("Data") @Expose private List<Vehicle> data;

    public Integer getStatus() { return status; }
    public String getMessage() { return message; }
    public List<Vehicle> getData() { return data; }
}
