/*
 * Customer profile that callers fill through setters and that Gson writes under the capitalized
 * key on each field. The class has no getters, so no code reads values back from it; values reach
 * JSON only through field serialization. Every value is a String, flags and birth date included.
 */
package carwash.sd.com.washifywash.model.model_data;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ProfileData {
    @SerializedName("CompanyID") @Expose private String companyID;
    @SerializedName("CustomerID") @Expose private String customerID;
    @SerializedName("FirstName") @Expose private String firstName;
    @SerializedName("LastName") @Expose private String lastName;
    @SerializedName("EmailID") @Expose private String emailID;
    @SerializedName("Phone") @Expose private String phone;
    @SerializedName("Address1") @Expose private String address1;
    @SerializedName("Address2") @Expose private String address2;
    @SerializedName("State") @Expose private String state;
    @SerializedName("City") @Expose private String city;
    @SerializedName("ZIP") @Expose private String zip;
    /**
     * Flags such as IsRecurringEnabled and SendMassEmails are Strings, not booleans, so whatever
     * text the caller passes is written as it is.
     */
    @SerializedName("IsRecurringEnabled") @Expose private String isRecurringEnabled;
    @SerializedName("SendMassEmails") @Expose private String sendMassEmails;
    /**
     * The field name dateOfBirth differs from the JSON key DOB, so setDateOfBirth fills what is
     * sent as DOB.
     */
    @SerializedName("DOB") @Expose private String dateOfBirth;
    /**
     * The field and its setter are named sendMassText, but the JSON key is IsTextingAllowed, so
     * setSendMassText sets the value written under IsTextingAllowed.
     */
    @SerializedName("IsTextingAllowed") @Expose private String sendMassText;

    public void setCompanyID(String companyID) { this.companyID = companyID; }
    public void setCustomerID(String customerID) { this.customerID = customerID; }
    public void setFirstName(String firstName) { this.firstName = firstName; }
    public void setLastName(String lastName) { this.lastName = lastName; }
    public void setEmailID(String emailID) { this.emailID = emailID; }
    public void setPhone(String phone) { this.phone = phone; }
    public void setAddress1(String address1) { this.address1 = address1; }
    public void setAddress2(String address2) { this.address2 = address2; }
    public void setState(String state) { this.state = state; }
    public void setCity(String city) { this.city = city; }
    /**
     * setZIP fills the field written as ZIP. The SerializedName annotation, not the field name
     * zip, fixes the key.
     */
    public void setZIP(String zip) { this.zip = zip; }
    public void setIsRecurringEnabled(String isRecurringEnabled) { this.isRecurringEnabled = isRecurringEnabled; }
    public void setSendMassEmails(String sendMassEmails) { this.sendMassEmails = sendMassEmails; }
    public void setDateOfBirth(String dateOfBirth) { this.dateOfBirth = dateOfBirth; }
    public void setSendMassText(String sendMassText) { this.sendMassText = sendMassText; }
}
