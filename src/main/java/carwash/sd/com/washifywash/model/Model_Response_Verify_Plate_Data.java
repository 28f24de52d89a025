/*
 * Holds the two values Gson reads for a license-plate check, the accuracy and the plate text, both
 * as Strings exactly as received.
 */
package carwash.sd.com.washifywash.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Model_Response_Verify_Plate_Data {

    /**
     * Accuracy is text, so comparing it with a threshold needs Double.parseDouble, which throws on
     * null or non-numeric input.
     */
    @SerializedName("LicensePlateAccuracy")
    @Expose
    private String licensePlateAccuracy;
    @SerializedName("LicensePlateNumer")
    @Expose
    private String licensePlateNumer;

    public String getLicensePlateAccuracy() {
        return licensePlateAccuracy;
    }

    public void setLicensePlateAccuracy(String licensePlateAccuracy) {
        this.licensePlateAccuracy = licensePlateAccuracy;
    }

    public String getLicensePlateNumer() {
        return licensePlateNumer;
    }

    public void setLicensePlateNumer(String licensePlateNumer) {
        this.licensePlateNumer = licensePlateNumer;
    }
}
