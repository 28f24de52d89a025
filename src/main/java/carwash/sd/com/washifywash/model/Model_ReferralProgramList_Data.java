/*
 * Binds one referral-program summary from JSON through Gson. Each count and the referral URL
 * arrive as Strings, and the getters return them exactly as set, with no parsing or validation.
 */
package carwash.sd.com.washifywash.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Model_ReferralProgramList_Data {

    /**
     * These three counts are Strings, so "2" + "1" concatenates to "21" instead of summing to 3;
     * parse each one, and guard for null when a key is absent.
     */
    @SerializedName("NumberFreeMonthEarned")
    @Expose
    private String numberFreeMonthEarned;
    @SerializedName("NumberOfFreewashes")
    @Expose
    private String numberOfFreewashes;
    @SerializedName("NumberPeoplereferred")
    @Expose
    private String numberPeoplereferred;
    @SerializedName("ReferralProgramID")
    @Expose
    private String referralProgramID;
    /**
     * Kept as a plain String, and nothing here checks that it is a well-formed URL.
     */
    @SerializedName("ReferralUrl")
    @Expose
    private String referralUrl;


    public String getNumberFreeMonthEarned() {
        return numberFreeMonthEarned;
    }

    public void setNumberFreeMonthEarned(String numberFreeMonthEarned) {
        this.numberFreeMonthEarned = numberFreeMonthEarned;
    }

    public String getNumberOfFreewashes() {
        return numberOfFreewashes;
    }

    public void setNumberOfFreewashes(String numberOfFreewashes) {
        this.numberOfFreewashes = numberOfFreewashes;
    }

    public String getNumberPeoplereferred() {
        return numberPeoplereferred;
    }

    public void setNumberPeoplereferred(String numberPeoplereferred) {
        this.numberPeoplereferred = numberPeoplereferred;
    }

    public String getReferralProgramID() {
        return referralProgramID;
    }

    public void setReferralProgramID(String referralProgramID) {
        this.referralProgramID = referralProgramID;
    }

    public String getReferralUrl() {
        return referralUrl;
    }

    public void setReferralUrl(String referralUrl) {
        this.referralUrl = referralUrl;
    }
}
