/*
 * A rectangle read from JSON as an x, y origin plus integer width and height. Its far x edge is x
 * + width, e.g. 10 + 40 = 50; absent values stay 0.
 */
package carwash.sd.com.washifywash.model.Model_OpenAlpr;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class VehicleRegion {
    @SerializedName("x") @Expose private int x;
    @SerializedName("y") @Expose private int y;
    @SerializedName("width") @Expose private int width;
    @SerializedName("height") @Expose private int height;

    public int getX() { return x; }
    public int getY() { return y; }
    public int getWidth() { return width; }
    public int getHeight() { return height; }
}
