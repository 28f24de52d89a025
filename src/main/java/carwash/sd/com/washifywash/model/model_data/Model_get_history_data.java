/*
 * Read-only record of one past invoice, as Gson reads it from JSON keys such as InvoiceId,
 * WashDate and TotalPrice. All seven values are Strings, so a date or a price reaches callers
 * unparsed.
 */
package carwash.sd.com.washifywash.model.model_data;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Model_get_history_data {
    @SerializedName("InvoiceId") @Expose private String invoiceId;
    @SerializedName("BillNumber") @Expose private String billNumber;
    @SerializedName("CustomerName") @Expose private String customerName;
    @SerializedName("WashDate") @Expose private String washDate;
    @SerializedName("Status") @Expose private String status;
    /**
     * TotalPrice stays text here, so a caller that needs a number has to parse it itself, and
     * handle a null or malformed value.
     */
    @SerializedName("TotalPrice") @Expose private String totalPrice;
    @SerializedName("VehicleName") @Expose private String vehicleName;

    public String getInvoiceId() { return invoiceId; }
    public String getBillNumber() { return billNumber; }
    public String getCustomerName() { return customerName; }
    public String getWashDate() { return washDate; }
    public String getStatus() { return status; }
    public String getTotalPrice() { return totalPrice; }
    public String getVehicleName() { return vehicleName; }
}
