/*
 * Holds company, customer and wash-book details plus a FriendEmail, each as a String mapped to a
 * capitalized JSON key. Unlike most request classes here, it carries no ServerID or key field, and
 * it is filled only through setters on the implicit no-argument constructor.
 */
package carwash.sd.com.washifywash.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Model_send_wash_user_details {

    @SerializedName("CompanyID")
    @Expose
    private String companyID;
    @SerializedName("CustomerID")
    @Expose
    private String customerID;
    @SerializedName("WashBookID")
    @Expose
    private String washBookID;
    /**
     * NumberOfWashes and Price are Strings, so Gson writes them as JSON strings such as "5" and
     * "25.00", not as numbers. No parsing or range check is done, so callers must format them
     * before setting.
     */
    @SerializedName("NumberOfWashes")
    @Expose
    private String numberOfWashes;
    @SerializedName("Price")
    @Expose
    private String price;
    /**
     * No email format check happens here; the string is passed through unchanged.
     */
    @SerializedName("FriendEmail")
    @Expose
    private String friendEmail;
    @SerializedName("WashBookName")
    @Expose
    private String washBookName;

    public String getCompanyID() {
        return companyID;
    }

    public void setCompanyID(String companyID) {
        this.companyID = companyID;
    }

    public String getCustomerID() {
        return customerID;
    }

    public void setCustomerID(String customerID) {
        this.customerID = customerID;
    }

    public String getFriendEmail() {
        return friendEmail;
    }

    public void setFriendEmail(String friendEmail) {
        this.friendEmail = friendEmail;
    }

    public String getNumberOfWashes() {
        return numberOfWashes;
    }

    public void setNumberOfWashes(String numberOfWashes) {
        this.numberOfWashes = numberOfWashes;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getWashBookID() {
        return washBookID;
    }

    public void setWashBookID(String washBookID) {
        this.washBookID = washBookID;
    }

    public String getWashBookName() {
        return washBookName;
    }

    public void setWashBookName(String washBookName) {
        this.washBookName = washBookName;
    }

}
