/*
 * Vehicle attributes read from JSON, where color, make, make_model, body_type, year and
 * orientation are each a list of guesses rather than a single value. Each guess is an Attribute
 * with a name and a float confidence. A list missing from the JSON is null, not empty, so check
 * before iterating. The order is whatever the JSON holds; nothing here sorts by confidence.
 */
package carwash.sd.com.washifywash.model.Model_OpenAlpr;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Vehicle {
    @SerializedName("color") @Expose private List<Attribute> color;
    @SerializedName("make") @Expose private List<Attribute> make;
    @SerializedName("make_model") @Expose private List<Attribute> makeModel;
    @SerializedName("body_type") @Expose private List<Attribute> bodyType;
    @SerializedName("year") @Expose private List<Attribute> year;
    @SerializedName("orientation") @Expose private List<Attribute> orientation;

    public List<Attribute> getColor() { return color; }
    public List<Attribute> getMake() { return make; }
    public List<Attribute> getMakeModel() { return makeModel; }
    public List<Attribute> getBodyType() { return bodyType; }
    public List<Attribute> getYear() { return year; }
    public List<Attribute> getOrientation() { return orientation; }

    /** One guess of a vehicle attribute: {"name": …, "confidence": …}. */
    public static class Attribute {
        @SerializedName("name") @Expose private String name;
        @SerializedName("confidence") @Expose private float confidence;

        public String getName() { return name; }
        public float getConfidence() { return confidence; }
    }
}
