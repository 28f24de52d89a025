/*
 * Lists ListItem names for a selection dialog, showing in bold the entries whose name equals the
 * preselected string and reporting a tap through ListDialogFragment.OnItemSelectedListener.
 * updateItems swaps in a new list and redraws every row.
 */
package carwash.sd.com.washifywash.adapter;

import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import carwash.sd.com.washifywash.R;
import carwash.sd.com.washifywash.activity.profile.ListDialogFragment;
import carwash.sd.com.washifywash.model.ListItem;

import java.util.List;

public class ListItemsAdapter<T extends ListItem> extends RecyclerView.Adapter<ListItemsAdapter.ViewHolder> {

    /**
     * Final, so the highlighted name stays fixed for the adapter's lifetime even when items
     * change.
     */
    private final String selectedItem;
    private final ListDialogFragment.OnItemSelectedListener itemSelectedListener;
    private List<T> items;

    public ListItemsAdapter(List<T> items, String selectedItem, ListDialogFragment.OnItemSelectedListener itemSelectedListener) {
        this.items = items;
        // Replacing null with "" lets the equals call in onBindViewHolder always run on a non-null
        // string.
        if (selectedItem == null) {
            selectedItem = "";
        }
        this.selectedItem = selectedItem;
        this.itemSelectedListener = itemSelectedListener;
    }

    @NonNull
    @Override
    public ListItemsAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemLayoutView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_simple_list, parent, false);
        return new ViewHolder(itemLayoutView);
    }

    @Override
    public void onBindViewHolder(@NonNull ListItemsAdapter.ViewHolder holder, int position) {
        ListItem item = items.get(position);
        // Matching is by name, not identity, so two items with the same name are both shown bold.
        boolean selected = selectedItem.equals(item.getName());
        // Only the last row hides its separator; with 3 items, position 2 hides it and positions 0
        // and 1 show it. Both branches are needed because holders are recycled.
        if (position == items.size() - 1) {
            holder.separator.setVisibility(View.GONE);
        } else {
            holder.separator.setVisibility(View.VISIBLE);
        }

        holder.title.setText(item.getName());

        // The typeface is set on both paths so that bold from a recycled row does not carry over.
        if (selected) {
            holder.title.setTypeface(null, Typeface.BOLD);
        } else {
            holder.title.setTypeface(null, Typeface.NORMAL);
        }

        // The lambda captures the item bound here, so a tap reports that item even if positions
        // shift later.
        holder.itemView.setOnClickListener(view ->
                itemSelectedListener.onItemSelected(item));
    }

    public void updateItems(List<T> items) {
        this.items = items;
        // A full rebind is required because a size change can move the last row and its hidden
        // separator.
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // Unlike the other adapters, items must be non-null here or this throws.
        return items.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        TextView title;
        View separator;

        public ViewHolder(View view) {
            super(view);

            separator = view.findViewById(R.id.separator);
            title = view.findViewById(R.id.title_tv);
        }
    }
}
