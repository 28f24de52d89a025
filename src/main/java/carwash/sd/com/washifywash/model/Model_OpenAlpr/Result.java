/*
 * Describes one recognized plate within a recognition reply, as Gson maps it from JSON: the chosen
 * reading and its confidence, the alternative candidates, the coordinate list and nested vehicle
 * data. Getters and setters only copy fields, so any ranking or filtering of candidates is left to
 * callers.
 */
package carwash.sd.com.washifywash.model.Model_OpenAlpr;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Result {
    @SerializedName("candidates")
    @Expose
    private List<Candidate> candidates = null;
    @SerializedName("plate_index")
    @Expose
    private int plateIndex;
    @SerializedName("region")
    @Expose
    private String region;
    @SerializedName("vehicle")
    @Expose
    private Vehicle vehicle;
    /**
     * A float, so fractional confidence values are kept; regionConfidence below is an int, and
     * Gson fails to read a fractional JSON number into an int field.
     */
    @SerializedName("confidence")
    @Expose
    private float confidence;
    @SerializedName("plate")
    @Expose
    private String plate;
    @SerializedName("coordinates")
    @Expose
    private List<Coordinate> coordinates = null;
    /**
     * Timing stored on each result, separate from the reply-level ProcessingTime object.
     */
    @SerializedName("processing_time_ms")
    @Expose
    private float processingTimeMs;
    @SerializedName("requested_topn")
    @Expose
    private int requestedTopn;
    @SerializedName("matches_template")
    @Expose
    private int matchesTemplate;
    @SerializedName("region_confidence")
    @Expose
    private int regionConfidence;
    @SerializedName("vehicle_region")
    @Expose
    private VehicleRegion vehicleRegion;

    /**
     * Returns the plate text exactly as Gson decoded it, with no trimming or case change.
     */
    public String getPlate() {
        return plate;
    }

    public void setPlate(String plate) {
        this.plate = plate;
    }

    public float getConfidence() {
        return confidence;
    }

    public void setConfidence(float confidence) {
        this.confidence = confidence;
    }

    public int getRegionConfidence() {
        return regionConfidence;
    }

    public void setRegionConfidence(int regionConfidence) {
        this.regionConfidence = regionConfidence;
    }

    public VehicleRegion getVehicleRegion() {
        return vehicleRegion;
    }

    public void setVehicleRegion(VehicleRegion vehicleRegion) {
        this.vehicleRegion = vehicleRegion;
    }

    public String getRegion() {
        return region;
    }

    public void setRegion(String region) {
        this.region = region;
    }

    public int getPlateIndex() {
        return plateIndex;
    }

    public void setPlateIndex(int plateIndex) {
        this.plateIndex = plateIndex;
    }

    public float getProcessingTimeMs() {
        return processingTimeMs;
    }

    public void setProcessingTimeMs(float processingTimeMs) {
        this.processingTimeMs = processingTimeMs;
    }

    /**
     * Returns the stored list, not a copy, so callers that sort or remove entries change this
     * result.
     */
    public List<Candidate> getCandidates() {
        return candidates;
    }

    public void setCandidates(List<Candidate> candidates) {
        this.candidates = candidates;
    }

    public List<Coordinate> getCoordinates() {
        return coordinates;
    }

    public void setCoordinates(List<Coordinate> coordinates) {
        this.coordinates = coordinates;
    }

    public Vehicle getVehicle() {
        return vehicle;
    }

    public void setVehicle(Vehicle vehicle) {
        this.vehicle = vehicle;
    }

    public int getMatchesTemplate() {
        return matchesTemplate;
    }

    public void setMatchesTemplate(int matchesTemplate) {
        this.matchesTemplate = matchesTemplate;
    }

    public int getRequestedTopn() {
        return requestedTopn;
    }

    public void setRequestedTopn(int requestedTopn) {
        this.requestedTopn = requestedTopn;
    }
}
