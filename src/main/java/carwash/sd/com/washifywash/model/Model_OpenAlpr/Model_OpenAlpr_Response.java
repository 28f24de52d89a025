/*
 * Holds one decoded reply from a plate-recognition request: Gson fills each field from the JSON
 * key named in its SerializedName annotation, so renaming a Java field leaves the wire format
 * unchanged. Image-level data such as size, timing, error flag and credit counts sits at the top
 * level, while each recognized plate becomes a Result and the timing breakdown a ProcessingTime
 * object. The class adds no logic; every getter and setter reads or writes its field directly.
 */
package carwash.sd.com.washifywash.model.Model_OpenAlpr;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Model_OpenAlpr_Response {
    @SerializedName("uuid")
    @Expose
    private String uuid;
    @SerializedName("data_type")
    @Expose
    private String dataType;
    /**
     * Kept as a double rather than a long, so a fractional JSON number is accepted here.
     */
    @SerializedName("epoch_time")
    @Expose
    private double epochTime;
    @SerializedName("processing_time")
    @Expose
    private ProcessingTime processingTime;
    /**
     * The numeric fields and error are primitives: a key missing from the JSON leaves them at 0 or
     * false, which cannot be told apart from a real zero or false.
     */
    @SerializedName("img_height")
    @Expose
    private int imgHeight;
    @SerializedName("img_width")
    @Expose
    private int imgWidth;
    /**
     * Starts as null, not an empty list, so code reading results must check for null when the key
     * is absent.
     */
    @SerializedName("results")
    @Expose
    private List<Result> results = null;
    @SerializedName("credits_monthly_used")
    @Expose
    private int creditsMonthlyUsed;
    @SerializedName("version")
    @Expose
    private int version;
    @SerializedName("credits_monthly_total")
    @Expose
    private int creditsMonthlyTotal;
    @SerializedName("error")
    @Expose
    private boolean error;
    @SerializedName("regions_of_interest")
    @Expose
    private List<RegionsOfInterest> regionsOfInterest = null;
    @SerializedName("credit_cost")
    @Expose
    private int creditCost;

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public String getDataType() {
        return dataType;
    }

    public void setDataType(String dataType) {
        this.dataType = dataType;
    }

    public double getEpochTime() {
        return epochTime;
    }

    public void setEpochTime(double epochTime) {
        this.epochTime = epochTime;
    }

    public ProcessingTime getProcessingTime() {
        return processingTime;
    }

    public void setProcessingTime(ProcessingTime processingTime) {
        this.processingTime = processingTime;
    }

    public int getImgHeight() {
        return imgHeight;
    }

    public void setImgHeight(int imgHeight) {
        this.imgHeight = imgHeight;
    }

    public int getImgWidth() {
        return imgWidth;
    }

    public void setImgWidth(int imgWidth) {
        this.imgWidth = imgWidth;
    }

    /**
     * Returns the stored list itself, not a copy, so changes made by the caller change this
     * response.
     */
    public List<Result> getResults() {
        return results;
    }

    public void setResults(List<Result> results) {
        this.results = results;
    }

    public int getCreditsMonthlyUsed() {
        return creditsMonthlyUsed;
    }

    public void setCreditsMonthlyUsed(int creditsMonthlyUsed) {
        this.creditsMonthlyUsed = creditsMonthlyUsed;
    }

    public int getVersion() {
        return version;
    }

    public void setVersion(int version) {
        this.version = version;
    }

    public int getCreditsMonthlyTotal() {
        return creditsMonthlyTotal;
    }

    public void setCreditsMonthlyTotal(int creditsMonthlyTotal) {
        this.creditsMonthlyTotal = creditsMonthlyTotal;
    }

    public boolean isError() {
        return error;
    }

    public void setError(boolean error) {
        this.error = error;
    }

    public List<RegionsOfInterest> getRegionsOfInterest() {
        return regionsOfInterest;
    }

    public void setRegionsOfInterest(List<RegionsOfInterest> regionsOfInterest) {
        this.regionsOfInterest = regionsOfInterest;
    }

    public int getCreditCost() {
        return creditCost;
    }

    public void setCreditCost(int creditCost) {
        this.creditCost = creditCost;
    }

}
