/*
 * Stand-in for the Badger library (berlin.volders.badger), written for this project,
 * with only the members the app calls.
 */
package berlin.volders.badger;

import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.view.MenuItem;

/** Puts a badge over a menu item's icon. */
public final class Badger {

    private Badger() {
    }

    /**
     * Set-or-get: returns the badge already layered over the item's icon, or layers a new one
     * from {@code factory} over it (the icon becomes a LayerDrawable of icon and badge).
     */
    public static CountBadge sett(MenuItem item, CountBadge.Factory factory) {
        Drawable icon = item.getIcon();
        if (icon instanceof LayerDrawable && ((LayerDrawable) icon).getNumberOfLayers() > 0) {
            LayerDrawable layers = (LayerDrawable) icon;
            Drawable top = layers.getDrawable(layers.getNumberOfLayers() - 1);
            if (top instanceof CountBadge) return (CountBadge) top;
        }
        CountBadge badge = factory.createBadge();
        item.setIcon(new LayerDrawable(icon == null ? new Drawable[]{badge} : new Drawable[]{icon, badge}));
        return badge;
    }
}
