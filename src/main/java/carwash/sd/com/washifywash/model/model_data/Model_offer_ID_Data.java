/*
 * Holds one offer record that Gson fills from JSON by matching each field to the key in its
 * @SerializedName, with plain getters and setters and no checks or conversion of any value.
 */
package carwash.sd.com.washifywash.model.model_data;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Model_offer_ID_Data {
    /**
     * The count and the seen flag arrive as text, so a caller that needs a number or a true/false
     * must parse them itself and must handle null when the key is missing.
     */
    @Expose
    @SerializedName("CountNotSeen")
    private String countNotSeen;
    @Expose
    @SerializedName("Description")
    private String description;
    /**
     * Typed as Object, so Gson stores whatever JSON type comes in: a string stays a String, a
     * number becomes a Double, and a missing or null key leaves null.
     */
    @Expose
    @SerializedName("ExpiryDate")
    private Object expiryDate;
    @Expose
    @SerializedName("Heading")
    private String heading;
    /**
     * Same Object typing as expiryDate, so an ID sent as the number 42 is held as the Double 42.0,
     * and its toString gives "42.0", not "42".
     */
    @Expose
    @SerializedName("OfferID")
    private Object offerID;
    @Expose
    @SerializedName("PromotinalCodeNo")
    private Object promotinalCodeNo;
    @Expose
    @SerializedName("PromotionName")
    private String promotionName;
    @Expose
    @SerializedName("Seen")
    private String seen;

    public String getCountNotSeen() {
        return countNotSeen;
    }

    public void setCountNotSeen(String countNotSeen) {
        this.countNotSeen = countNotSeen;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public Object getExpiryDate() {
        return expiryDate;
    }

    public void setExpiryDate(Object expiryDate) {
        this.expiryDate = expiryDate;
    }

    public String getHeading() {
        return heading;
    }

    public void setHeading(String heading) {
        this.heading = heading;
    }

    public Object getOfferID() {
        return offerID;
    }

    public void setOfferID(Object offerID) {
        this.offerID = offerID;
    }

    public Object getPromotinalCodeNo() {
        return promotinalCodeNo;
    }

    public void setPromotinalCodeNo(Object promotinalCodeNo) {
        this.promotinalCodeNo = promotinalCodeNo;
    }

    public String getPromotionName() {
        return promotionName;
    }

    public void setPromotionName(String promotionName) {
        this.promotionName = promotionName;
    }

    public String getSeen() {
        return seen;
    }

    public void setSeen(String seen) {
        this.seen = seen;
    }

}
