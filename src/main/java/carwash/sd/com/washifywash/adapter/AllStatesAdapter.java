/*
 * Shows a list of State items, each row titled with getValueState and showing the same bundled
 * drawable through Glide. Each holder forwards clicks and long clicks to its ItemClickListener,
 * passing the row position and a long-press flag. onBindViewHolder installs a listener with an
 * empty body, so taps do nothing here. saveData and gson are created again on every bind.
 */
package carwash.sd.com.washifywash.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import carwash.sd.com.washifywash.R;
import carwash.sd.com.washifywash.model.model_data.State;
import carwash.sd.com.washifywash.utils.ItemClickListener;
import carwash.sd.com.washifywash.utils.SaveData;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.util.List;

public class AllStatesAdapter extends RecyclerView.Adapter<AllStatesAdapter.ViewHolder> {

    SaveData saveData;
    String ApiKey;
    int id_category;
    Typeface custom_font;
    private List<State> feedItemList;
    private Context mContext;
    Gson gson;


    public AllStatesAdapter(Context context, List<State> feedItemList) {
        this.feedItemList = feedItemList;
        this.mContext = context;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.lecture_structure_model, parent, false);
        return new ViewHolder(view);
    }

    public static class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnLongClickListener {

        TextView Title;
        TextView Description;
        ImageView CategoryImage;
        LinearLayout moviesLayout;

        /**
         * Must be set before the first tap arrives, since onClick and onLongClick call it without
         * a null check.
         */
        private ItemClickListener clickListener;

        public ViewHolder(View itemView) {
            super(itemView);

            // Get item views
            Title = itemView.findViewById(R.id.title);
            Description = itemView.findViewById(R.id.description);
            CategoryImage = itemView.findViewById(R.id.imageL);


            itemView.setTag(itemView);

            itemView.setOnClickListener(this);
            itemView.setOnLongClickListener(this);

        }

        public void setClickListener(ItemClickListener itemClickListener) {
            this.clickListener = itemClickListener;
        }

        @Override
        public void onClick(View view) {
            // getPosition reports the holder's position at tap time, not at bind time.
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
        State feedItem = feedItemList.get(position);

        // Replaced on each bind, so a recycled holder never keeps the listener from its earlier
        // row.
        holder.setClickListener(new ItemClickListener() {
            @Override
            public void onClick(View view, int position, boolean isLongClick) {

            }
        });


        //Set text to textview
        holder.Title.setText((feedItemList.get(position)).getValueState());
        System.out.println("Vlerat e shteteve: " + (feedItemList.get(position)).getValueState());

        // Every row loads the same bundled washify2 image, centre-cropped with a cross-fade, so
        // the image does not depend on the State.
        Glide
                .with(mContext)
                .load(R.drawable.washify2)
                .centerCrop()
                .crossFade()
                .into(holder.CategoryImage);
    }


    @Override
    public int getItemCount() {
        // A null list counts as zero rows.
        return (feedItemList != null ? feedItemList.size() : 0);
    }

}
