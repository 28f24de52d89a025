/*
 * Shows a list of time slots for booking, each row with its display time and a schedule button.
 * Tapping a row's button opens the appointment details screen. That screen gets the slot's start
 * time, end time and display time, the date string given at construction, and the caller's bundle
 * as one nested extra. The slot list, bundle and date string are fixed when the adapter is built,
 * and each row is filled from the slot at its bound position.
 */
package carwash.sd.com.washifywash.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import carwash.sd.com.washifywash.R;
import carwash.sd.com.washifywash.activity.dashboardmenu.schedule_detail.Activity_Schedule_Appointments_Details;
import carwash.sd.com.washifywash.model.ModelPickDateData;
import carwash.sd.com.washifywash.utils.ActivityScheduleImplements;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.util.ArrayList;
import java.util.List;

public class AdapterDatePick extends RecyclerView.Adapter<AdapterDatePick.ViewHolder> {
    private List<ModelPickDateData> feedItemList;
    Gson gson;
    Context mContext;

    List<ModelPickDateData> selected_services = new ArrayList<>();
    /**
     * Static, so one value is shared by every instance of this adapter.
     */
    public static Boolean can_pick = false;

    ActivityScheduleImplements manager;
    Activity activity;

    Bundle extra_info;
    String date_string;

    public AdapterDatePick(Activity activity, Context context, List<ModelPickDateData> feedItemList, Bundle extra_info,String date_string) {
        this.feedItemList = feedItemList;
        this.activity = activity;
        this.extra_info = extra_info;
        this.date_string = date_string;
        this.manager = manager;
        gson = new GsonBuilder().create();

    }


    @NonNull
    @Override
    public AdapterDatePick.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.structure_time_picker, parent, false);
        return new AdapterDatePick.ViewHolder(view);
    }


    @Override
    public void onBindViewHolder(@NonNull AdapterDatePick.ViewHolder holder, final int position) {

        // The listener keeps the position from bind time, so the list must not be reordered or
        // trimmed without rebinding, or a tap would read a different slot or go out of range.
        holder.schedule_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(activity, Activity_Schedule_Appointments_Details.class);
                // The caller's bundle goes in unchanged as a nested "extra_info" extra, and the
                // slot fields go in as separate top-level extras beside it.
                intent.putExtra("extra_info",extra_info);
                intent.putExtra("start_time",feedItemList.get(position).getStart());
                intent.putExtra("end_time",feedItemList.get(position).getEnd());
                intent.putExtra("time_display",feedItemList.get(position).getDisplayTime());
                intent.putExtra("date_display",date_string);

                activity.startActivity(intent);
            }
        });

        holder.time_txt.setText(feedItemList.get(position).getDisplayTime());
    }

    @Override
    public int getItemCount() {
        // A null slot list shows zero rows instead of failing in the size call.
        return (feedItemList != null ? feedItemList.size() : 0);
    }

    /**
     * Looks up the time label and the schedule button once for each inflated row, so a rebind only
     * sets text and a listener.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {

        TextView time_txt;
        Button schedule_btn;

        public ViewHolder(View itemView) {
            super(itemView);

            time_txt = itemView.findViewById(R.id.time_pick);
            schedule_btn = itemView.findViewById(R.id.schedule_btn);
        }

    }
}
