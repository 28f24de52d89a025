/*
 * Holds one unlimited-plan offer: its price, tax, discount, special-pricing and duration values as
 * read from JSON through Gson field names, and it can be passed between Android components as a
 * Parcelable. The Parcel constructor and writeToParcel must handle the same fields in the same
 * order. getPrice returns the stored price reformatted to two decimals, while the field itself
 * keeps the raw text. equals and hashCode look at only nine of the fields, and the discount and
 * special-pricing fields are not among them.
 */
package carwash.sd.com.washifywash.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.Locale;
import java.util.Objects;

public class UnlimitedService implements Parcelable {

    /**
     * Allowed discountType values. isDiscountPercentBased compares discountType to the percentage
     * value without regard to case, so "percentage" and "PERCENTAGE" both count as a match.
     */
    public final static String AMOUNT_BASED_DISCOUNT = "Amount";
    public final static String PERCENT_BASED_DISCOUNT = "Percentage";

    /**
     * Duration codes are kept as strings, so compare them with equals rather than ==.
     */
    public final static String DURATION_1_MONTH = "1";
    public final static String DURATION_3_MONTHS = "3";
    public final static String DURATION_6_MONTHS = "6";
    public final static String DURATION_ANNUAL = "12";

    /**
     * Boxed Double so that a missing JSON value stays null instead of becoming 0.0; the parcel
     * code stores this null with a flag byte.
     */
    @SerializedName("DiscountAmount")
    @Expose
    private Double discountAmount;

    @SerializedName("DiscountText")
    @Expose
    private String discountText;

    @SerializedName("DiscountTitle")
    @Expose
    private String discountTitle;

    @SerializedName("DiscountType")
    @Expose
    private String discountType;

    @SerializedName("SpecialPricingName")
    @Expose
    private String specialPricingName;

    @SerializedName("SpecialPricingUpdateMessage")
    @Expose
    private String specialPricingMessage;

    @SerializedName("SpecialPricingUpdateStatus")
    @Expose
    private boolean isSpecialPricingActive;


    @SerializedName("FirstMonthDiscount")
    @Expose
    private String FirstMonthDiscount;

    @SerializedName("Price")
    @Expose
    private String price;

    @SerializedName("ServiceDescription")
    @Expose
    private String ServiceDescription;

    @SerializedName("ServiceID")
    @Expose
    private String serviceID;

    @SerializedName("ServiceName")
    @Expose
    private String serviceName;

    @SerializedName("ServiceType")
    @Expose
    private String serviceType;

    @SerializedName("Tax")
    @Expose
    private String Tax;

    @SerializedName("TotalPrice")
    @Expose
    private String TotalPrice;

    @SerializedName("UnlmitedDuration")
    @Expose
    private String unlmitedDuration;

    public UnlimitedService(){}

    /**
     * Reads values in exactly the order writeToParcel writes them. If one side is reordered, or a
     * field is added to only one side, every later value lands in the wrong field. The first byte
     * tells whether discountAmount was present: 0 gives null, any other value means a double
     * follows.
     */
    protected UnlimitedService(Parcel in) {
        if (in.readByte() == 0) {
            discountAmount = null;
        } else {
            discountAmount = in.readDouble();
        }
        discountText = in.readString();
        discountTitle = in.readString();
        discountType = in.readString();
        specialPricingName = in.readString();
        specialPricingMessage = in.readString();
        // The boolean travels as one byte, and any nonzero value reads back as true.
        isSpecialPricingActive = in.readByte() != 0;
        FirstMonthDiscount = in.readString();
        price = in.readString();
        ServiceDescription = in.readString();
        serviceID = in.readString();
        serviceName = in.readString();
        serviceType = in.readString();
        Tax = in.readString();
        TotalPrice = in.readString();
        unlmitedDuration = in.readString();
    }

    /**
     * Android looks up this static CREATOR by name to rebuild instances, and to build arrays of
     * them, from a Parcel.
     */
    public static final Creator<UnlimitedService> CREATOR = new Creator<UnlimitedService>() {
        @Override
        public UnlimitedService createFromParcel(Parcel in) {
            return new UnlimitedService(in);
        }

        @Override
        public UnlimitedService[] newArray(int size) {
            return new UnlimitedService[size];
        }
    };

    public Double getDiscountAmount() {
        return discountAmount;
    }

    public void setDiscountAmount(Double discountAmount) {
        this.discountAmount = discountAmount;
    }

    public String getDiscountText() {
        return discountText;
    }

    public void setDiscountText(String discountText) {
        this.discountText = discountText;
    }

    public String getDiscountTitle() {
        return discountTitle;
    }

    public void setDiscountTitle(String discountTitle) {
        this.discountTitle = discountTitle;
    }

    public String getDiscountType() {
        return discountType;
    }

    public void setDiscountType(String discountType) {
        this.discountType = discountType;
    }

    public String getSpecialPricingName() {
        return specialPricingName;
    }

    public void setSpecialPricingName(String specialPricingName) {
        this.specialPricingName = specialPricingName;
    }

    public String getSpecialPricingMessage() {
        return specialPricingMessage;
    }

    public void setSpecialPricingMessage(String specialPricingMessage) {
        this.specialPricingMessage = specialPricingMessage;
    }

    public boolean isSpecialPricingActive() {
        return isSpecialPricingActive;
    }

    public void setSpecialPricingActive(boolean specialPricingActive) {
        isSpecialPricingActive = specialPricingActive;
    }

    /**
     * Parses the raw price and formats it with two decimals in Locale.US, so the decimal mark is
     * always a dot whatever the device locale. For example, "10" becomes "10.00" and "9.999"
     * rounds to "10.00". If the text cannot be parsed, such as "abc", the exception is caught and
     * the raw string comes back unchanged. A null price returns null.
     */
    public String getPrice() {
        if(price!=null) {
            try{
               return String.format(Locale.US, "%.2f", Double.parseDouble(price));
            }catch (Throwable tr){
                tr.printStackTrace();
            }

        }
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getServiceDescription() {
        return ServiceDescription;
    }

    public void setServiceDescription(String serviceDescription) {
        ServiceDescription = serviceDescription;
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

    public String getServiceType() {
        return serviceType;
    }

    public void setServiceType(String serviceType) {
        this.serviceType = serviceType;
    }

    public String getUnlmitedDuration() {
        return unlmitedDuration;
    }

    public void setUnlmitedDuration(String unlmitedDuration) {
        this.unlmitedDuration = unlmitedDuration;
    }

    public String getFirstMonthDiscount() {
        return FirstMonthDiscount;
    }

    public void setFirstMonthDiscount(String firstMonthDiscount) {
        FirstMonthDiscount = firstMonthDiscount;
    }

    public String getTax() {
        return Tax;
    }

    public void setTax(String tax) {
        Tax = tax;
    }

    public String getTotalPrice() {
        return TotalPrice;
    }

    public void setTotalPrice(String totalPrice) {
        TotalPrice = totalPrice;
    }

    /**
     * Returns false when discountType is null. Otherwise it lowercases both sides before
     * comparing, so any casing of "Percentage" gives true.
     */
    public boolean isDiscountPercentBased(){
        return getDiscountType() != null && getDiscountType().toLowerCase().equals(PERCENT_BASED_DISCOUNT.toLowerCase());
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        UnlimitedService that = (UnlimitedService) o;
        // Equality uses only these nine fields, so two offers that differ only in discount or
        // special-pricing values are equal. It compares the raw price text, so "10" and "10.00"
        // are unequal even though getPrice formats both as "10.00".
        return Objects.equals(FirstMonthDiscount, that.FirstMonthDiscount) &&
                Objects.equals(price, that.price) &&
                Objects.equals(ServiceDescription, that.ServiceDescription) &&
                Objects.equals(serviceID, that.serviceID) &&
                Objects.equals(serviceName, that.serviceName) &&
                Objects.equals(serviceType, that.serviceType) &&
                Objects.equals(Tax, that.Tax) &&
                Objects.equals(TotalPrice, that.TotalPrice) &&
                Objects.equals(unlmitedDuration, that.unlmitedDuration);
    }

    @Override
    public int hashCode() {
        // Hashes the same nine fields that equals compares, so equal objects get equal hashes.
        // Keep the two lists matching when either one changes.
        return Objects.hash(FirstMonthDiscount, price, ServiceDescription, serviceID, serviceName, serviceType, Tax, TotalPrice, unlmitedDuration);
    }

    @Override
    public int describeContents() {
        // Zero means no file descriptors or other special objects are written.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes a presence flag before discountAmount, because writeDouble cannot carry null. The
        // constructor reads this flag to decide whether a double follows.
        if (discountAmount == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeDouble(discountAmount);
        }
        dest.writeString(discountText);
        dest.writeString(discountTitle);
        dest.writeString(discountType);
        dest.writeString(specialPricingName);
        dest.writeString(specialPricingMessage);
        dest.writeByte((byte) (isSpecialPricingActive ? 1 : 0));
        dest.writeString(FirstMonthDiscount);
        dest.writeString(price);
        dest.writeString(ServiceDescription);
        dest.writeString(serviceID);
        dest.writeString(serviceName);
        dest.writeString(serviceType);
        dest.writeString(Tax);
        dest.writeString(TotalPrice);
        dest.writeString(unlmitedDuration);
    }
}
