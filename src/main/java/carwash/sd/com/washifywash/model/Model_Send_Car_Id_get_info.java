/*
 * Builds a flat request body that identifies one vehicle by Vehicleid together with the customer,
 * company and server IDs and a key. Gson writes each field that is set under its annotated name.
 */
package carwash.sd.com.washifywash.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Model_Send_Car_Id_get_info {

    @SerializedName("CustomerID")
    @Expose
    private String customerID;
    @SerializedName("CompanyID")
    @Expose
    private String companyID;
    @SerializedName("ServerID")
    @Expose
    private String serverID;
    /**
     * The JSON key is Vehicleid with a lowercase i, and Gson does not fold case, so any other
     * casing leaves this field null on read.
     */
    @SerializedName("Vehicleid")
    @Expose
    private String vehicleid;
    @SerializedName("key")
    @Expose
    private String key;

    public String getCustomerID() {
        return customerID;
    }

    public void setCustomerID(String customerID) {
        this.customerID = customerID;
    }

    public String getCompanyID() {
        return companyID;
    }

    public void setCompanyID(String companyID) {
        this.companyID = companyID;
    }

    public String getServerID() {
        return serverID;
    }

    public void setServerID(String serverID) {
        this.serverID = serverID;
    }

    public String getVehicleid() {
        return vehicleid;
    }

    public void setVehicleid(String vehicleid) {
        this.vehicleid = vehicleid;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

}
