/*
 * Binds a list of CarwashItemData to home-screen rows that show a text and an optional icon.
 * onBindViewHolder stores the item's id as the tag of the row's root view. A tap on the row passes
 * that view, not a position, to the ItemClickListener given at construction, so the listener reads
 * the tag to learn which item was chosen. The view holder and listener interface are also used by
 * CarwashSideItemsAdapter.
 */
package carwash.sd.com.washifywash.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import carwash.sd.com.washifywash.R;
import carwash.sd.com.washifywash.model.CarwashItemData;

import java.util.ArrayList;

public class CarwashHomeItemsAdapter extends RecyclerView.Adapter<CarwashHomeItemsAdapter.CarwashItemViewHolder> {

    /**
     * Held by reference, not copied; a null list is allowed and simply yields zero rows in
     * getItemCount.
     */
    private ArrayList<CarwashItemData> dataset;
    private ItemClickListener clickListener;

    public CarwashHomeItemsAdapter(ArrayList<CarwashItemData> dataset, ItemClickListener clickListener) {
        this.dataset = dataset;
        this.clickListener = clickListener;
    }

    @NonNull
    @Override
    public CarwashHomeItemsAdapter.CarwashItemViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row to its parent itself; passing
        // parent still lets the layout's own layout params apply.
        View itemLayoutView = LayoutInflater.from(parent.getContext()).inflate(R.layout.carwash_item_home, parent, false);
        return new CarwashHomeItemsAdapter.CarwashItemViewHolder(itemLayoutView, clickListener);
    }

    @Override
    public void onBindViewHolder(@NonNull CarwashHomeItemsAdapter.CarwashItemViewHolder holder, int position) {
        holder.textView.setText(dataset.get(position).getText());
        // The id tag lets the click listener find the item without a position, and it stays
        // correct when the holder is rebound to another item.
        holder.parent.setTag(dataset.get(position).getId());
        Integer icon = dataset.get(position).getIconResourceId();
        // A null icon clears the drawable; without the else branch a recycled holder would keep
        // the icon of whatever row it showed before.
        if (icon != null) {
            holder.imageView.setImageDrawable(holder.imageView.getContext().getDrawable(icon));
        } else {
            holder.imageView.setImageDrawable(null);
        }
    }

    @Override
    public int getItemCount() {
        if (dataset != null) {
            return dataset.size();
        } else {
            return 0;
        }
    }

    /**
     * Fields are package-private so both adapters in this package can fill them; each holder keeps
     * its own listener reference and forwards every click on the whole row.
     */
    public static class CarwashItemViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        TextView textView;
        ImageView imageView;
        View parent;
        private ItemClickListener listener;

        CarwashItemViewHolder(View view, ItemClickListener listener) {
            super(view);
            textView = view.findViewById(R.id.item_text);
            imageView = view.findViewById(R.id.item_icon);
            this.listener = listener;
            // parent is the root row view, the same view that gets the id tag and receives clicks.
            this.parent = view;
            view.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            listener.onClick(v);
        }
    }

    public interface ItemClickListener {
        public void onClick(View view);
    }
}
