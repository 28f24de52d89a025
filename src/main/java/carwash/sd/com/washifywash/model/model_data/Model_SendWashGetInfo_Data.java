package carwash.sd.com.washifywash.model.model_data;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Model_SendWashGetInfo_Data {

    /**
     * Typed as Object, so Gson fills it with whatever the JSON holds: a String, a Double for any
     * number, a Boolean, a List, a LinkedTreeMap for an object, or null. Callers must check the
     * type before casting.
     */
    @SerializedName("FriendEmail")
    @Expose
    private Object friendEmail;
    @SerializedName("WashBookID")
    @Expose
    private String washBookID;
    /**
     * NumberOfWashes is text. Parse it before doing arithmetic and allow for null when the key is
     * absent.
     */
    @SerializedName("NumberOfWashes")
    @Expose
    private String numberOfWashes;
    @SerializedName("WashBookName")
    @Expose
    private String washBookName;
    /**
     * Raw string, not passed through Utility.parsePrice as in ModelGetServicesScheduleData.
     */
    @SerializedName("Price")
    @Expose
    private String price;
    @SerializedName("CompanyID")
    @Expose
    private String companyID;
    @SerializedName("CustomerID")
    @Expose
    private String customerID;

    /**
     * @return The friendEmail
     */
    public Object getFriendEmail() {
        // Returns the untyped value as it is, with no conversion.
        return friendEmail;
    }

    /**
     * @param friendEmail The FriendEmail
     */
    public void setFriendEmail(Object friendEmail) {
        this.friendEmail = friendEmail;
    }

    /**
     * @return The washBookID
     */
    public String getWashBookID() {
        return washBookID;
    }

    /**
     * @param washBookID The WashBookID
     */
    public void setWashBookID(String washBookID) {
        this.washBookID = washBookID;
    }

    /**
     * @return The numberOfWashes
     */
    public String getNumberOfWashes() {
        return numberOfWashes;
    }

    /**
     * @param numberOfWashes The NumberOfWashes
     */
    public void setNumberOfWashes(String numberOfWashes) {
        this.numberOfWashes = numberOfWashes;
    }

    /**
     * @return The washBookName
     */
    public String getWashBookName() {
        return washBookName;
    }

    /**
     * @param washBookName The WashBookName
     */
    public void setWashBookName(String washBookName) {
        this.washBookName = washBookName;
    }

    /**
     * @return The price
     */
    public String getPrice() {
        return price;
    }

    /**
     * @param price The Price
     */
    public void setPrice(String price) {
        this.price = price;
    }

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

}
