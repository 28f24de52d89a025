/*
 * Spinner adapter that treats the first entry as a hint: position 0 is drawn grey and cannot be
 * selected, while every other entry is black.
 */
package carwash.sd.com.washifywash.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import carwash.sd.com.washifywash.R;

import java.util.List;

public class SpinnerHintAdapter extends ArrayAdapter<String> {
    public SpinnerHintAdapter(Context context, int textViewResourceId, List<String> objects) {
        super(context, textViewResourceId, objects);
    }

    @Override
    public View getView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {
        // The cast requires textViewResourceId to be a layout whose root is a TextView.
        TextView view = (TextView) super.getView(position, convertView, parent);

        // The colour is set on both paths because convertView may be a reused row that was
        // coloured for another position.
        if (position == 0) {
            view.setTextColor(getContext().getResources().getColor(R.color.whashify_grey));
        } else {
            view.setTextColor(getContext().getResources().getColor(R.color.black));
        }

        return view;
    }

    @Override
    public View getDropDownView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {
        // Built with super.getView rather than super.getDropDownView, so drop-down rows use the
        // same layout as the closed spinner.
        TextView view = (TextView) super.getView(position, convertView, parent);

        if (position == 0) {
            view.setTextColor(getContext().getResources().getColor(R.color.whashify_grey));
        } else {
            view.setTextColor(getContext().getResources().getColor(R.color.black));
        }

        return view;
    }

    @Override
    public boolean isEnabled(int position) {
        // Disabling position 0 stops the hint row from being picked in the drop-down list.
        return position != 0;
    }
}
