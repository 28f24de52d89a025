/*
 * Stand-in for the Badger library (berlin.volders.badger), written for this project,
 * with only the members the app calls.
 */
package berlin.volders.badger;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.view.Gravity;

/** Where a badge sits on its icon and the shape drawn behind its text. */
public final class BadgeShape {

    private final float scale;
    private final int gravity;

    private BadgeShape(float scale, int gravity) {
        this.scale = scale;
        this.gravity = gravity;
    }

    /** A circle whose diameter is {@code scale} times the icon's shorter side, placed by {@code gravity}. */
    public static BadgeShape circle(float scale, int gravity) {
        return new BadgeShape(scale, gravity);
    }

    /** The badge's area inside the icon's bounds. */
    RectF region(Rect bounds) {
        int size = Math.round(Math.min(bounds.width(), bounds.height()) * scale);
        Rect out = new Rect();
        Gravity.apply(gravity, size, size, bounds, out);
        return new RectF(out);
    }

    void draw(Canvas canvas, RectF region, Paint paint) {
        canvas.drawOval(region, paint);
    }
}
