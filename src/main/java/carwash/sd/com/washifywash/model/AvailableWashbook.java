/*
 * Gson model of one washbook offer, holding its id, number of washes, price, name and auto-renew
 * details as received in JSON. Counts and prices are kept as strings, so callers parse them when
 * they need numbers. Each of the three m-prefixed fields has two accessor pairs, one with the m in
 * the name and one without, and both pairs read and write the same field.
 */
package carwash.sd.com.washifywash.model;

import com.google.gson.annotations.SerializedName;

public class AvailableWashbook {

    @SerializedName("WashBookID")
    private String washbookId;
    /**
     * Kept as a string exactly as received; something like "10" must be parsed by the caller
     * before any arithmetic.
     */
    @SerializedName("NumberOfWashes")
    private String mNumberOfWashes;
    @SerializedName("Price")
    private String mPrice;
    @SerializedName("WashbookName")
    private String mWashbookName;
    /**
     * Defaults to false when the JSON omits the field, because Gson leaves absent primitives at
     * their Java default.
     */
    @SerializedName("AutoRenew")
    private boolean autoRenew;
    @SerializedName("ShowAutoRenewButton")
    private boolean showAutoRenewButton;
    /**
     * The JSON key is AutoRenewTermAndConditions, while the field name is shorter.
     */
    @SerializedName("AutoRenewTermAndConditions")
    private String autoRenewTerms;


    public String getWashbookId() {
        return washbookId;
    }

    public void setWashbookId(String washbookId) {
        this.washbookId = washbookId;
    }

    /**
     * Same field as getNumberOfWashes; a value set through either setter is seen by both getters.
     */
    public String getmNumberOfWashes() {
        return mNumberOfWashes;
    }

    public void setmNumberOfWashes(String mNumberOfWashes) {
        this.mNumberOfWashes = mNumberOfWashes;
    }

    public String getmPrice() {
        return mPrice;
    }

    public void setmPrice(String mPrice) {
        this.mPrice = mPrice;
    }

    public String getmWashbookName() {
        return mWashbookName;
    }

    public void setmWashbookName(String mWashbookName) {
        this.mWashbookName = mWashbookName;
    }

    public boolean isAutoRenew() {
        return autoRenew;
    }

    public void setAutoRenew(boolean autoRenew) {
        this.autoRenew = autoRenew;
    }

    public boolean isShowAutoRenewButton() {
        return showAutoRenewButton;
    }

    public void setShowAutoRenewButton(boolean showAutoRenewButton) {
        this.showAutoRenewButton = showAutoRenewButton;
    }

    public String getAutoRenewTerms() {
        return autoRenewTerms;
    }

    public void setAutoRenewTerms(String autoRenewTerms) {
        this.autoRenewTerms = autoRenewTerms;
    }

    /**
     * Alias of getmNumberOfWashes, returning the same field.
     */
    public String getNumberOfWashes() {
        return mNumberOfWashes;
    }

    public void setNumberOfWashes(String mNumberOfWashes) {
        this.mNumberOfWashes = mNumberOfWashes;
    }

    /**
     * Alias of getmPrice, returning the same field.
     */
    public String getPrice() {
        return mPrice;
    }

    public void setPrice(String mPrice) {
        this.mPrice = mPrice;
    }

    /**
     * Alias of getmWashbookName, returning the same field.
     */
    public String getWashbookName() {
        return mWashbookName;
    }

    public void setWashbookName(String mWashbookName) {
        this.mWashbookName = mWashbookName;
    }
}
