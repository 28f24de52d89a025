/*
 * Item with a name, price and type that is both readable and writable, so Gson can fill it or code
 * can build it by hand; Price is plain text with no parsing.
 */
package carwash.sd.com.washifywash.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Model_Get_Washbook_Details {
    @SerializedName("Name") @Expose private String name;
    @SerializedName("Price") @Expose private String price;
    @SerializedName("Type") @Expose private String type;

    public String getName() { return name; }
    public void setName(String name) { this.name = name; }
    public String getPrice() { return price; }
    public void setPrice(String price) { this.price = price; }
    public String getType() { return type; }
    public void setType(String type) { this.type = type; }
}
