/*
 * Gson model of a customer's company, location, name, contact and address fields. It has getters
 * and setters, so it can be both read from JSON and filled in to send.
 */
package carwash.sd.com.washifywash.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class CustomerInformation {
    /**
     * Every value is kept as a String, IDs and ZIP included, so no number parsing happens on read.
     */
    @SerializedName("CompanyID") @Expose private String companyID;
    @SerializedName("LocationID") @Expose private String locationID;
    @SerializedName("FirstName") @Expose private String firstName;
    @SerializedName("LastName") @Expose private String lastName;
    @SerializedName("Phone") @Expose private String phone;
    /**
     * The Java name email maps to the JSON key "EmailID". Renaming the field leaves the key
     * unchanged.
     */
    @SerializedName("EmailID") @Expose private String email;
    /**
     * The Java name address maps to the key "Address1". Only this one address line is modelled.
     */
    @SerializedName("Address1") @Expose private String address;
    /**
     * ZIP is a String, so leading zeros survive, such as "02110".
     */
    @SerializedName("ZIP") @Expose private String zip;
    @SerializedName("State") @Expose private String state;
    @SerializedName("City") @Expose private String city;

    public String getCompanyID() { return companyID; }
    public void setCompanyID(String companyID) { this.companyID = companyID; }
    public String getLocationID() { return locationID; }
    public void setLocationID(String locationID) { this.locationID = locationID; }
    public String getFirstName() { return firstName; }
    public void setFirstName(String firstName) { this.firstName = firstName; }
    public String getLastName() { return lastName; }
    public void setLastName(String lastName) { this.lastName = lastName; }
    public String getPhone() { return phone; }
    public void setPhone(String phone) { this.phone = phone; }
    public String getEmail() { return email; }
    public void setEmail(String email) { this.email = email; }
    public String getAddress() { return address; }
    public void setAddress(String address) { this.address = address; }
    public String getZip() { return zip; }
    public void setZip(String zip) { this.zip = zip; }
    public String getState() { return state; }
    public void setState(String state) { this.state = state; }
    public String getCity() { return city; }
    public void setCity(String city) { this.city = city; }
}
