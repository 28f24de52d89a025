/*
 * Stand-in for the Badger library (berlin.volders.badger), written for this project,
 * with only the members the app calls.
 */
package berlin.volders.badger;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;

/** A number drawn in a {@link BadgeShape} over an icon; nothing is drawn while the count is 0 or less. */
public class CountBadge extends Drawable {

    private final BadgeShape shape;
    private final Paint shapePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int count;

    CountBadge(BadgeShape shape, int badgeColor, int textColor) {
        this.shape = shape;
        shapePaint.setColor(badgeColor);
        textPaint.setColor(textColor);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTypeface(Typeface.DEFAULT_BOLD);
    }

    public void setCount(int count) {
        if (this.count != count) {
            this.count = count;
            invalidateSelf();
        }
    }

    @Override
    public void draw(Canvas canvas) {
        if (count <= 0 || getBounds().isEmpty()) return;
        RectF region = shape.region(getBounds());
        shape.draw(canvas, region, shapePaint);
        String text = count > 99 ? "99+" : String.valueOf(count);
        textPaint.setTextSize(region.height() * (text.length() > 1 ? 0.45f : 0.6f));
        float baseline = region.centerY() - (textPaint.ascent() + textPaint.descent()) / 2;
        canvas.drawText(text, region.centerX(), baseline, textPaint);
    }

    @Override
    public void setAlpha(int alpha) {
        shapePaint.setAlpha(alpha);
        textPaint.setAlpha(alpha);
        invalidateSelf();
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        shapePaint.setColorFilter(colorFilter);
        textPaint.setColorFilter(colorFilter);
        invalidateSelf();
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }

    /** Makes count badges of one shape, in the theme's accent colour (red if it has none) with white text. */
    public static class Factory {

        private final BadgeShape shape;
        private final int badgeColor;

        public Factory(Context context, BadgeShape shape) {
            this.shape = shape;
            TypedArray attributes = context.obtainStyledAttributes(new int[]{android.R.attr.colorAccent});
            badgeColor = attributes.getColor(0, Color.RED);
            attributes.recycle();
        }

        public CountBadge createBadge() {
            return new CountBadge(shape, badgeColor, Color.WHITE);
        }
    }
}
