/*
 * Bundles one feedback entry, a title and a summary tagged with company and customer IDs, under
 * the four JSON keys named in its annotations. All four are plain strings that start as null, and
 * the getters and setters pass values through unchanged.
 */
package carwash.sd.com.washifywash.model.model_data;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Feedback_Model_Data {

    @SerializedName("CompanyID")
    @Expose
    private String companyID;
    @SerializedName("FeedbackTitle")
    @Expose
    private String feedbackTitle;
    /**
     * No length or emptiness limit is enforced on the summary; an empty or null value is stored as
     * given.
     */
    @SerializedName("Summary")
    @Expose
    private String summary;
    @SerializedName("CustomerID")
    @Expose
    private String customerID;

    /**
     * @return The companyID
     */
    public String getCompanyID() {
        return companyID;
    }

    /**
     * @param companyID The CompanyID
     */
    public void setCompanyID(String companyID) {
        this.companyID = companyID;
    }

    /**
     * @return The customerID
     */
    public String getCustomerID() {
        return customerID;
    }

    /**
     * @param customerID The CustomerID
     */
    public void setCustomerID(String customerID) {
        this.customerID = customerID;
    }

    /**
     * @return The feedbackTitle
     */
    public String getFeedbackTitle() {
        return feedbackTitle;
    }

    /**
     * @param feedbackTitle The FeedbackTitle
     */
    public void setFeedbackTitle(String feedbackTitle) {
        this.feedbackTitle = feedbackTitle;
    }

    /**
     * @return The summary
     */
    public String getSummary() {
        return summary;
    }

    /**
     * @param summary The Summary
     */
    public void setSummary(String summary) {
        this.summary = summary;
    }
}
