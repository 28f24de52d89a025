/*
 * Holds the same seven JSON keys as Model_send_wash_email_data, as Strings with getters and
 * setters, so the same JSON maps onto either class. A key added to one must be added to the other
 * if both are to stay interchangeable.
 */
package carwash.sd.com.washifywash.model.model_data;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Model_send_wash_number_details_Data {
    @Expose
    @SerializedName("CompanyID")
    private String companyID;
    @Expose
    @SerializedName("CustomerID")
    private String customerID;
    @Expose
    @SerializedName("FriendEmail")
    private String friendEmail;
    /**
     * The wash count and price stay text, so "2" and "two" are both stored unchecked. A caller
     * must parse them and handle failure or null.
     */
    @Expose
    @SerializedName("NumberOfWashes")
    private String numberOfWashes;
    @Expose
    @SerializedName("Price")
    private String price;
    @Expose
    @SerializedName("WashBookID")
    private String washBookID;
    @Expose
    @SerializedName("WashBookName")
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
