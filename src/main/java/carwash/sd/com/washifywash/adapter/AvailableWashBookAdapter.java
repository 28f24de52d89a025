/*
 * Shows washbooks with their name and remaining-wash count. A tap on a row's root layout is passed
 * to the ItemClickListener given at construction, along with the bound position. The send button,
 * when the layout has one, starts SendWashesActivity with the washbook id under "selected_option".
 */
package carwash.sd.com.washifywash.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import carwash.sd.com.washifywash.R;
import carwash.sd.com.washifywash.activity.sidebarmenu.SendWashesActivity;
import carwash.sd.com.washifywash.model.AvailableWashbook;
import carwash.sd.com.washifywash.utils.ItemClickListener;
import carwash.sd.com.washifywash.utils.SaveData;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.util.List;

public class AvailableWashBookAdapter extends RecyclerView.Adapter<AvailableWashBookAdapter.ViewHolder> {

    SaveData saveData;
    Gson gson;
    private final List<AvailableWashbook> washbooks;
    private final Context context;
    /**
     * Must be non-null, because row taps call it directly.
     */
    private final ItemClickListener clickListener;


    public AvailableWashBookAdapter(Context context, List<AvailableWashbook> washbooks, ItemClickListener clickListener) {

        this.washbooks = washbooks;
        this.context = context;
        this.clickListener = clickListener;
    }


    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.structure_available_washes, parent, false);
        return new ViewHolder(view);

    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        TextView wash_name;
        TextView wash_remaining;
        /**
         * The tap target is this inner layout, but the listener receives the whole itemView.
         */
        View rootLayout;
        Button sendBtn;

        public ViewHolder(View itemView) {
            super(itemView);

            // Get item views
            rootLayout  = itemView.findViewById(R.id.root_layout);
            wash_name = itemView.findViewById(R.id.washbookname);
            wash_remaining = itemView.findViewById(R.id.remainingwash);
            sendBtn = itemView.findViewById(R.id.send_btn);

            itemView.setTag(itemView);

        }

    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, final int position) {


        // saveData and gson are created again on each bind.
        saveData = new SaveData(context);
        gson = new GsonBuilder().create();
        final AvailableWashbook washbook = washbooks.get((position));

        //Set text to textview
        holder.wash_name.setText(washbook.getWashbookName());
        // For example, a count of 5 shows as "Remaining Washes: 5".
        holder.wash_remaining.setText("Remaining Washes: " + washbook.getNumberOfWashes());
        // position is fixed when the row is bound and is only refreshed when the row is rebound.
        holder.rootLayout.setOnClickListener(view -> clickListener.onClick(holder.itemView, position, false));
        // findViewById gives null when the layout has no send button, so the listener is skipped.
        if (holder.sendBtn != null) {
            holder.sendBtn.setOnClickListener(view -> {

                Intent intent = new Intent(context, SendWashesActivity.class);
                intent.putExtra("selected_option", washbook.getWashbookId());
                // Required because the adapter's Context may not be an Activity.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
            });
        }
    }

    @Override
    public int getItemCount() {
        return washbooks != null ? washbooks.size() : 0;
    }
}
