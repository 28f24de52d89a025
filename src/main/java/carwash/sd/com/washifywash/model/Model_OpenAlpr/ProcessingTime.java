/*
 * Holds the timing block of a recognition reply as three floats, each filled by Gson from the JSON
 * key in its SerializedName annotation; a missing key leaves that value at 0.
 */
package carwash.sd.com.washifywash.model.Model_OpenAlpr;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ProcessingTime {
    @SerializedName("total")
    @Expose
    private float total;
    @SerializedName("plates")
    @Expose
    private float plates;
    @SerializedName("vehicles")
    @Expose
    private float vehicles;

    public float getTotal() {
        return total;
    }

    public void setTotal(float total) {
        this.total = total;
    }

    public float getPlates() {
        return plates;
    }

    public void setPlates(float plates) {
        this.plates = plates;
    }

    public float getVehicles() {
        return vehicles;
    }

    public void setVehicles(float vehicles) {
        this.vehicles = vehicles;
    }

}
