/*
 * Holds one wash-book record that Gson fills from JSON by its @SerializedName keys. Prices, tax
 * and counts stay Strings, and two primitive booleans carry the auto-renew state. Two methods add
 * logic: getSortingOrder falls back to SORTING_ORDER_DEFAULT when the stored value is null or
 * empty, and hasMultipleWashes parses the wash number to decide whether it exceeds one, answering
 * false when parsing fails.
 */
package carwash.sd.com.washifywash.model.model_data;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class WashBook  {

    @Expose
    @SerializedName("CompanyID")
    private String companyID;
    /**
     * Object here, while WashDetails types the same key as Integer, so a numeric CustomerID is
     * held as a Double, for example 57.0.
     */
    @Expose
    @SerializedName("CustomerID")
    private Object customerID;
    @Expose
    @SerializedName("Price")
    private String price;
    @Expose
    @SerializedName("ServiceID")
    private String serviceID;
    @Expose
    @SerializedName("ServiceName")
    private String serviceName;
    @Expose
    @SerializedName("SortingOrder")
    private String sortingOrder;
    @Expose
    @SerializedName("Tax")
    private String tax;
    @Expose
    @SerializedName("WashBookType")
    private String washBookType;
    @Expose
    @SerializedName("WashBookTypeID")
    private String washBookTypeID;
    @Expose
    @SerializedName("WashNumber")
    private String washNumber;
    @Expose
    @SerializedName("WithoutTaxPrice")
    private String withoutTaxPrice;
    /**
     * Primitive booleans: when the key is missing, the field keeps the false that the no-arg
     * constructor leaves.
     */
    @Expose
    @SerializedName("AutoRenew")
    private boolean autoRenew;
    @Expose
    @SerializedName("ShowAutoRenewButton")
    private boolean showAutoRenewButton;
    @Expose
    @SerializedName("WashBookDescription")
    private String washBookDescription;
    /**
     * The JSON key differs in spelling from the field and its accessors. Only the annotation
     * string decides which key is read.
     */
    @Expose
    @SerializedName("WashbookTermAndCondition")
    private String termsAndConditions;
    @Expose
    @SerializedName("LocationID")
    private String locationId;

    /**
     * The fallback that getSortingOrder returns. It is static and not final, so assigning it
     * changes the fallback for every instance.
     */
    public static String SORTING_ORDER_DEFAULT = "0";

    /**
     * Leaves every String and the customerID null and both booleans false until Gson or a setter
     * fills them.
     */
    public WashBook(){

    }

    public String getTermsAndConditions() {
        return termsAndConditions;
    }

    public void setTermsAndConditions(String termsAndConditions) {
        this.termsAndConditions = termsAndConditions;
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

    public String getWashBookDescription() {
        return washBookDescription;
    }

    public void setWashBookDescription(String washBookDescription) {
        this.washBookDescription = washBookDescription;
    }

    public String getCompanyID() {
        return companyID;
    }

    public void setCompanyID(String companyID) {
        this.companyID = companyID;
    }

    public Object getCustomerID() {
        return customerID;
    }

    public void setCustomerID(Object customerID) {
        this.customerID = customerID;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getServiceID() {
        return serviceID;
    }

    public void setServiceID(String serviceID) {
        this.serviceID = serviceID;
    }

    public String getServiceName() {
        return serviceName;
    }

    public void setServiceName(String serviceName) {
        this.serviceName = serviceName;
    }

    /**
     * Null and "" both come back as SORTING_ORDER_DEFAULT ("0"), while "3" comes back as "3". A
     * blank string such as " " is not empty and is returned unchanged. The setter stores the raw
     * value, so the field can be null while this returns "0".
     */
    public String getSortingOrder() {
        return (sortingOrder == null || sortingOrder.isEmpty()) ? SORTING_ORDER_DEFAULT : sortingOrder;
    }

    public void setSortingOrder(String sortingOrder) {
        this.sortingOrder = sortingOrder;
    }

    public String getTax() {
        return tax;
    }

    public void setTax(String tax) {
        this.tax = tax;
    }

    public String getWashBookType() {
        return washBookType;
    }

    public void setWashBookType(String washBookType) {
        this.washBookType = washBookType;
    }

    public String getWashBookTypeID() {
        return washBookTypeID;
    }

    public void setWashBookTypeID(String washBookTypeID) {
        this.washBookTypeID = washBookTypeID;
    }

    public String getWashNumber() {
        return washNumber;
    }

    public void setWashNumber(String washNumber) {
        this.washNumber = washNumber;
    }

    public String getWithoutTaxPrice() {
        return withoutTaxPrice;
    }

    public void setWithoutTaxPrice(String withoutTaxPrice) {
        this.withoutTaxPrice = withoutTaxPrice;
    }

    /**
     * Parses washNumber as an int and returns true only when it is above 1: "3" gives true, and
     * "1" or "0" give false. Null, "", "2.0", " 2" and values beyond the int range all make
     * parseInt throw NumberFormatException, which leads to false.
     */
    public boolean hasMultipleWashes()
    {
        boolean moreThanOneWash = false;
        try
        {
            if (Integer.parseInt(getWashNumber()) > 1)
            {
                moreThanOneWash = true;
            }
        }
        catch (NumberFormatException ex)
        {
            // The exception is printed, not rethrown, so a caller cannot tell bad data apart from
            // a single wash.
            ex.printStackTrace();

            moreThanOneWash = false;
        }

        return moreThanOneWash;
    }

    public String getLocationId() {
        return locationId;
    }

    public void setLocationId(String locationId) {
        this.locationId = locationId;
    }
}
