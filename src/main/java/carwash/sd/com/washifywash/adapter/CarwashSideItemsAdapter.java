/*
 * Shows the same CarwashItemData rows as the home adapter but inflates the navigation-drawer row
 * layout, reusing CarwashHomeItemsAdapter's view holder and listener type. Clicks therefore also
 * deliver the row view whose tag is the item id.
 */
package carwash.sd.com.washifywash.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import carwash.sd.com.washifywash.R;
import carwash.sd.com.washifywash.model.CarwashItemData;

import java.util.ArrayList;

public class CarwashSideItemsAdapter extends RecyclerView.Adapter<CarwashHomeItemsAdapter.CarwashItemViewHolder> {

    private ArrayList<CarwashItemData> dataset;
    private CarwashHomeItemsAdapter.ItemClickListener clickListener;

    public CarwashSideItemsAdapter(ArrayList<CarwashItemData> dataset, CarwashHomeItemsAdapter.ItemClickListener clickListener) {
        this.dataset = dataset;
        this.clickListener = clickListener;
    }

    @NonNull
    @Override
    public CarwashHomeItemsAdapter.CarwashItemViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Because the shared holder looks up R.id.item_text and R.id.item_icon, this layout must
        // define both ids, or binding fails with a null view.
        View itemLayoutView = LayoutInflater.from(parent.getContext()).inflate(R.layout.carwash_item_nav_drawer, parent, false);
        return new CarwashHomeItemsAdapter.CarwashItemViewHolder(itemLayoutView, clickListener);
    }

    @Override
    public void onBindViewHolder(@NonNull CarwashHomeItemsAdapter.CarwashItemViewHolder holder, int position) {
        holder.textView.setText(dataset.get(position).getText());
        // The tag is what the shared click listener reads, so it has to be set on every bind.
        holder.parent.setTag(dataset.get(position).getId());
        Integer icon = dataset.get(position).getIconResourceId();
        // Clearing the icon when none is given keeps a recycled row from showing a previous item's
        // icon.
        if (icon != null) {
            holder.imageView.setImageDrawable(holder.imageView.getContext().getDrawable(icon));
        } else {
            holder.imageView.setImageDrawable(null);
        }
    }

    @Override
    public int getItemCount() {
        // A null dataset is treated as an empty list.
        if (dataset != null) {
            return dataset.size();
        } else {
            return 0;
        }
    }
}
