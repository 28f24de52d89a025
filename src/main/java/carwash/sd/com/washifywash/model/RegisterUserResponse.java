/*
 * Gson shape of a registration reply. Besides Status, Message and a String Data, it carries
 * CompanyID, CustomerID and ServerID at the top level, each null when the reply leaves it out.
 */
package carwash.sd.com.washifywash.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class RegisterUserResponse {
    @SerializedName("Status") @Expose private String status;
    @SerializedName("Message") @Expose private String message;
    @SerializedName("Data") @Expose private String data;
    @SerializedName("CompanyID") @Expose private String companyID;
    @SerializedName("CustomerID") @Expose private String customerID;
    @SerializedName("ServerID") @Expose private String serverID;

    public String getStatus() { return status; }
    public String getMessage() { return message; }
    public String getData() { return data; }
    public String getCompanyID() { return companyID; }
    public String getCustomerID() { return customerID; }
    public String getServerID() { return serverID; }
}
