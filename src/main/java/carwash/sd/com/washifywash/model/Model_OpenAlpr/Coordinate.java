/*
 * A point with integer x and y read from JSON; absent values stay 0.
 */
package carwash.sd.com.washifywash.model.Model_OpenAlpr;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Coordinate {
    @SerializedName("x") @Expose private int x;
    @SerializedName("y") @Expose private int y;

    public int getX() { return x; }
    public int getY() { return y; }
}
