/*
 * One company a customer can choose, read by Gson from CompanyID, CustomerID, CompanyName and
 * ServerID. It is shown in lists through ListItem, where the key is the company ID and the name is
 * the company name.
 */
package carwash.sd.com.washifywash.model.model_data;

import carwash.sd.com.washifywash.model.ListItem;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Select_Car_Wash_Model_Data implements ListItem {
    @SerializedName("CompanyID") @Expose private String companyID;
    @SerializedName("CustomerID") @Expose private String customerID;
    @SerializedName("CompanyName") @Expose private String companyName;
    @SerializedName("ServerID") @Expose private String serverID;

    public String getCompanyID() { return companyID; }
    public String getCustomerID() { return customerID; }
    public String getCompanyName() { return companyName; }
    public String getServerID() { return serverID; }

    /**
     * The key is the company ID, not the customer or server ID, so two entries for the same
     * company share a key.
     */
    @Override public String getKey() { return companyID; }

    @Override public String getName() { return companyName; }
}
