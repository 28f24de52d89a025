/*
 * Gson model of one time entry. The "Start", "End" and "DisplayTime" values are all kept as raw
 * strings.
 */
package carwash.sd.com.washifywash.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ModelPickDateData {
    @SerializedName("Start") @Expose private String start;
    @SerializedName("End") @Expose private String end;
    /**
     * Kept separately from the start and end values. No formatting is done here.
     */
    @SerializedName("DisplayTime") @Expose private String displayTime;

    public String getStart() { return start; }
    public String getEnd() { return end; }
    public String getDisplayTime() { return displayTime; }
}
