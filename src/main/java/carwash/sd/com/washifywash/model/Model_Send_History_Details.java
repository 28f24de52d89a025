/*
 * Holds the four text values that Gson turns into one JSON object with the keys CompanyID,
 * InvoiceID, ServerID and key. Callers fill it through the setters before it is serialized. Only
 * the @SerializedName values reach the JSON, not the Java field names.
 */
package carwash.sd.com.washifywash.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Model_Send_History_Details {

    @SerializedName("CompanyID")
    @Expose
    private String companyID;
    @SerializedName("InvoiceID")
    @Expose
    private String invoiceID;
    @SerializedName("ServerID")
    @Expose
    private String serverID;
    /**
     * Gson matches keys by exact case, so this lower-case "key" must stay as written, unlike its
     * capitalised neighbours. A null value is left out of the output under Gson's default
     * settings.
     */
    @SerializedName("key")
    @Expose
    private String key;

    public String getCompanyID() {
        return companyID;
    }

    public void setCompanyID(String companyID) {
        this.companyID = companyID;
    }

    public String getInvoiceID() {
        return invoiceID;
    }

    public void setInvoiceID(String invoiceID) {
        this.invoiceID = invoiceID;
    }

    public String getServerID() {
        return serverID;
    }

    public void setServerID(String serverID) {
        this.serverID = serverID;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }
}
