/*
 * Callback for a tap or long press on a list row, given the row's view and position. isLongClick
 * tells the two apart.
 */
package carwash.sd.com.washifywash.utils;

import android.view.View;

public interface ItemClickListener {
    void onClick(View view, int position, boolean isLongClick);
}
