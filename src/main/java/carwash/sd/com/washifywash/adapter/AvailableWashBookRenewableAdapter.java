/*
 * Shows washbooks with their name and remaining washes. For washbooks whose isShowAutoRenewButton
 * is true, it also shows an auto-renew panel with terms and a checkbox. Toggling the checkbox
 * reports the washbook and the new state to OnRenewStatusChangedListener. The adapter does not
 * change the washbook's auto-renew flag itself, so a rebind shows isAutoRenew as the caller left
 * it. Row taps and long presses go through the holder to the ItemClickListener passed to the
 * constructor.
 */
package carwash.sd.com.washifywash.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import carwash.sd.com.washifywash.R;
import carwash.sd.com.washifywash.model.AvailableWashbook;
import carwash.sd.com.washifywash.utils.ItemClickListener;
import carwash.sd.com.washifywash.utils.SaveData;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.util.List;

public class AvailableWashBookRenewableAdapter extends RecyclerView.Adapter<AvailableWashBookRenewableAdapter.ViewHolder> {

    SaveData saveData;
    private List<AvailableWashbook> washbooks;
    private Context mContext;
    Gson gson;
    /**
     * Must be non-null whenever a washbook shows the auto-renew panel, since checkbox changes call
     * it directly.
     */
    private OnRenewStatusChangedListener onRenewChangedListener;
    private ItemClickListener clickListener;


    public AvailableWashBookRenewableAdapter(Context context, List<AvailableWashbook> washbooks, OnRenewStatusChangedListener listener, ItemClickListener clickListener) {

        this.washbooks = washbooks;
        this.mContext = context;
        this.onRenewChangedListener = listener;
        this.clickListener = clickListener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.structure_available_washes_renewable, parent, false);
        return new AvailableWashBookRenewableAdapter.ViewHolder(view);
    }

    public static class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnLongClickListener {

        TextView washName;
        TextView washRemaining;
        TextView renewDescription;
        RelativeLayout renewLayout;
        CheckBox renewCheckBox;

        /**
         * Set on every bind from the adapter's listener, which must be non-null because onClick
         * and onLongClick call it without a check.
         */
        private ItemClickListener clickListener;

        public ViewHolder(View itemView) {
            super(itemView);

            // Get item views
            washName = itemView.findViewById(R.id.washbookname);
            washRemaining = itemView.findViewById(R.id.remainingwash);

            renewLayout = itemView.findViewById(R.id.auto_renew_layout);
            renewDescription = itemView.findViewById(R.id.auto_renew_desc);
            renewCheckBox = itemView.findViewById(R.id.auto_renew_checkbox);

            itemView.setTag(itemView);

            itemView.setOnClickListener(this);
            itemView.setOnLongClickListener(this);

        }

        public void setClickListener(ItemClickListener itemClickListener) {
            this.clickListener = itemClickListener;
        }

        @Override
        public void onClick(View view) {
            clickListener.onClick(view, getPosition(), false);
        }

        @Override
        public boolean onLongClick(View view) {
            clickListener.onClick(view, getPosition(), true);
            // Returning true consumes the long press, so no ordinary click follows it.
            return true;
        }
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, final int position) {

        saveData = new SaveData(mContext);
        gson = new GsonBuilder().create();
        final AvailableWashbook washbook = washbooks.get((position));
        holder.setClickListener(clickListener);

        //Set text to textview
        holder.washName.setText(washbook.getWashbookName());

        // For example, a count of 3 gives "Remaining Washes: 3".
        String remaining = "Remaining Washes: " + washbook.getNumberOfWashes();
        holder.washRemaining.setText(remaining);

        // Auto-renew option is shown only for washbooks that allow it
        if (washbook.isShowAutoRenewButton()) {
            holder.renewLayout.setVisibility(View.VISIBLE);
            holder.renewDescription.setText(washbook.getAutoRenewTerms());
            // The listener is detached before setChecked because, on a recycled holder, restoring
            // the box state would otherwise fire the previous row's listener. That would report a
            // change for the wrong washbook that the user never made.
            holder.renewCheckBox.setOnCheckedChangeListener(null);
            holder.renewCheckBox.setChecked(washbook.isAutoRenew());
            holder.renewCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    // washbook is the final reference captured at bind time, so the report names
                    // the row the user toggled.
                    onRenewChangedListener.onRenewStatusChanged(washbook, isChecked);
                }
            });
        } else {
            // Hiding the panel keeps the stale checkbox listener from being reached, because a
            // GONE view cannot be tapped.
            holder.renewLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows.
        return washbooks != null ? washbooks.size() : 0;
    }
}
