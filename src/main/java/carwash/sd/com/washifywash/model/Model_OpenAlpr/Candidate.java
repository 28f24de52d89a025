/*
 * One plate reading candidate with the plate text, a float confidence and an int matches_template
 * value, mapped from snake_case keys; missing numbers stay 0.
 */
package carwash.sd.com.washifywash.model.Model_OpenAlpr;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Candidate {
    @SerializedName("plate") @Expose private String plate;
    @SerializedName("confidence") @Expose private float confidence;
    @SerializedName("matches_template") @Expose private int matchesTemplate;

    public String getPlate() { return plate; }
    public float getConfidence() { return confidence; }
    public int getMatchesTemplate() { return matchesTemplate; }
}
