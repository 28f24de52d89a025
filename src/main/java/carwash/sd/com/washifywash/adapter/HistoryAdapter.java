/*
 * Shows wash-history entries (wash date, vehicle, invoice id) and opens ActivityHistoryDetail when
 * a row is tapped. Each bind installs a new ItemClickListener on the holder that captures the
 * model for that position. The holder calls it for both click and long click with a flag, and only
 * the short-click branch starts the detail screen, passing the entry's fields as string extras.
 * The customer name is split on spaces into first and last name, each falling back to "n/a".
 */
package carwash.sd.com.washifywash.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import carwash.sd.com.washifywash.R;
import carwash.sd.com.washifywash.activity.history.ActivityHistoryDetail;
import carwash.sd.com.washifywash.model.model_data.Model_get_history_data;
import carwash.sd.com.washifywash.utils.ItemClickListener;
import carwash.sd.com.washifywash.utils.SaveData;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.util.List;

public class HistoryAdapter extends RecyclerView.Adapter<HistoryAdapter.ViewHolder> {
    /**
     * A null list gives zero rows; the adapter keeps the caller's list reference.
     */
    private List<Model_get_history_data> feedItemList;
    private Context mContext;
    int id_category;
    Typeface custom_font;
    String ApiKey;
    SaveData saveData;
    Gson gson;

    public HistoryAdapter(Context context, List<Model_get_history_data> feedItemList) {
        this.feedItemList = feedItemList;
        this.mContext = context;
    }

    @Override
    public HistoryAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.structure_history_list, parent, false);
        return new HistoryAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final HistoryAdapter.ViewHolder holder, final int position) {
        saveData = new SaveData(mContext);
        gson = new GsonBuilder().create();
        final Model_get_history_data model_get_history_data = feedItemList.get(position);

        // The listener is replaced on every bind so a recycled holder opens the entry it now
        // shows, not the one it showed earlier.
        holder.setClickListener(new ItemClickListener() {
            @Override
            public void onClick(View v, int pos, boolean isLongClick) {
                if (!isLongClick) {

                String CustomerName = model_get_history_data.getCustomerName();
                String FirstName = "n/a", LastName = "n/a";
                // Example: "Ann Lee Ray" gives first "Ann" and last "Lee", with later words
                // dropped. A one-word name makes separated[1] throw, which is caught and leaves
                // "n/a". CustomerName must be non-null, because split runs outside the try blocks.
                String[] separated = CustomerName.split(" ");

                try {
                    FirstName = separated[0];
                } catch (Exception e) {
                    e.printStackTrace();
                }
                try {
                    LastName = separated[1];
                } catch (Exception e) {
                    e.printStackTrace();
                }

                    Intent intent = new Intent(mContext, ActivityHistoryDetail.class);
                    // Concatenating with "" turns the id values into strings; a null value becomes
                    // the text "null".
                    intent.putExtra("invoice_id", "" + model_get_history_data.getInvoiceId());
                    intent.putExtra("bill_number", "" + model_get_history_data.getBillNumber());
                    intent.putExtra("wash_date", model_get_history_data.getWashDate());
                    intent.putExtra("status", model_get_history_data.getStatus());
                    intent.putExtra("first_name", "" + FirstName);
                    intent.putExtra("last_name", "" + LastName);
                    intent.putExtra("total_price", model_get_history_data.getTotalPrice());
                    // Needed when mContext is not an Activity, since starting an activity from a
                    // non-activity context without a new task throws.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    mContext.startActivity(intent);


                }
            }
        });

        // Reads the same list element that the listener captured, so the displayed row and the
        // opened details match.
        holder.washdate.setText(feedItemList.get(position).getWashDate());
        holder.vehicle_name.setText("Vehicle: " + feedItemList.get(position).getVehicleName());
        holder.invoice_id.setText("Invoice ID: " + feedItemList.get(position).getInvoiceId());

    }

    @Override
    public int getItemCount() {
        return (null != feedItemList ? feedItemList.size() : 0);
    }

    /**
     * A long press returns true from onLongClick, which consumes it, so no short click follows and
     * nothing opens.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnLongClickListener {
        TextView washdate;
        TextView vehicle_name;
        TextView invoice_id;
        Button buy;
        private ItemClickListener clickListener;

        public ViewHolder(View view) {
            super(view);

            washdate = view.findViewById(R.id.washdate);
            vehicle_name = view.findViewById(R.id.vehiclename);
            invoice_id = view.findViewById(R.id.invoiceid);
            view.setTag(view);

            view.setOnClickListener(this);
            view.setOnLongClickListener(this);
        }

        public void setClickListener(ItemClickListener itemClickListener) {
            this.clickListener = itemClickListener;
        }

        @Override
        public void onClick(View v) {
            // The position argument is ignored by the adapter's listener, which uses its captured
            // model. clickListener is always set in onBindViewHolder before the row can be tapped.
            clickListener.onClick(v, getPosition(), false);

        }

        @Override
        public boolean onLongClick(View v) {
            clickListener.onClick(v, getPosition(), true);
            return true;
        }
    }

}
