/*
 * Maps one offer entry between JSON and Java through Gson. Every value, counts and dates included,
 * is kept as the raw String in the JSON. Getters and setters pass values through unchanged, so any
 * parsing or formatting happens in the caller.
 */
package carwash.sd.com.washifywash.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Model_Offers_Data {

    /**
     * Held as text, so a count like "3" must be parsed before any arithmetic; a missing key leaves
     * null, and Integer.parseInt(null) throws NumberFormatException.
     */
    @SerializedName("CountNotSeen")
    @Expose
    private String countNotSeen;
    @SerializedName("Description")
    @Expose
    private String description;
    /**
     * Stored unparsed, so comparing it with the current date needs a date format that this class
     * does not define.
     */
    @SerializedName("ExpiryDate")
    @Expose
    private String expiryDate;
    @SerializedName("Heading")
    @Expose
    private String heading;
    @SerializedName("OfferID")
    @Expose
    private String offerID;
    /**
     * Gson matches the annotation text exactly, so changing PromotinalCodeNo to any other spelling
     * leaves this field null when JSON is read.
     */
    @SerializedName("PromotinalCodeNo")
    @Expose
    private String promotinalCodeNo;
    @SerializedName("PromotionName")
    @Expose
    private String promotionName;
    @SerializedName("Seen")
    @Expose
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

    public String getExpiryDate() {
        return expiryDate;
    }

    public void setExpiryDate(String expiryDate) {
        this.expiryDate = expiryDate;
    }

    public String getHeading() {
        return heading;
    }

    public void setHeading(String heading) {
        this.heading = heading;
    }

    public String getOfferID() {
        return offerID;
    }

    public void setOfferID(String offerID) {
        this.offerID = offerID;
    }

    public String getPromotinalCodeNo() {
        return promotinalCodeNo;
    }

    public void setPromotinalCodeNo(String promotinalCodeNo) {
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
