/*
 * Lists appointments, showing the vehicle name with slashes turned into spaces, plus the date,
 * time, service and status. The cancel button asks for confirmation in an AlertDialog. On "Yes",
 * cancel_appointments posts a ModelCancelAppointment through APIClient.getApiNoToken, and on a
 * non-zero status it removes the row from the shared list and redraws. The edit button starts
 * ActivityScheduleTimeEdit with the appointment's fields as extras. saveData and gson are only
 * assigned in onBindViewHolder but are read in cancel_appointments, so a cancel can only run after
 * at least one bind.
 */
package carwash.sd.com.washifywash.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Typeface;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import carwash.sd.com.washifywash.R;
import carwash.sd.com.washifywash.activity.dashboardmenu.schedule_edit.ActivityScheduleTimeEdit;
import carwash.sd.com.washifywash.model.ModelCancelAppointment;
import carwash.sd.com.washifywash.model.ModelCancelAppointment_Response;
import carwash.sd.com.washifywash.model.Model_ManageAppointments_Data;
import carwash.sd.com.washifywash.rest.API;
import carwash.sd.com.washifywash.rest.APIClient;
import carwash.sd.com.washifywash.utils.ItemClickListener;
import carwash.sd.com.washifywash.utils.Links;
import carwash.sd.com.washifywash.utils.SaveData;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class Appointments_Adapter extends RecyclerView.Adapter<Appointments_Adapter.ViewHolder> {

    SaveData saveData;
    String ApiKey;
    int id_category;
    Typeface custom_font;
    /**
     * Used as the themed context for the confirmation dialog and to start the edit screen, so that
     * start needs no NEW_TASK flag.
     */
    Activity activity;
    /**
     * Shared by reference with the caller, and cancel_appointments removes from it. It must
     * therefore be a list that supports remove, and the caller sees the removal too.
     */
    private List<Model_ManageAppointments_Data> feedItemList;
    private Context mContext;
    Gson gson;


    public Appointments_Adapter(Activity activity,Context context, List<Model_ManageAppointments_Data> feedItemList) {
        this.feedItemList = feedItemList;
        this.activity=activity;
        this.mContext = context;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.structure_appointments, parent, false);
        return new ViewHolder(view);
    }

    public static class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnLongClickListener {


        TextView txt_car_model;
        TextView data_date;
        TextView subscription_lvl;
        TextView data_time;
        TextView data_service;
        TextView data_status;
        Button btn_cancel;
        Button btn_edit;

        /**
         * Must be set before a tap, since onClick calls it without a null check.
         */
        private ItemClickListener clickListener;

        public ViewHolder(View itemView) {
            super(itemView);

            // Get item views
            txt_car_model = itemView.findViewById(R.id.txt_car_model);
            data_date = itemView.findViewById(R.id.data_date);
            subscription_lvl = itemView.findViewById(R.id.subscription_lvl);
            data_time = itemView.findViewById(R.id.data_time);
            data_service = itemView.findViewById(R.id.data_service);
            data_status = itemView.findViewById(R.id.data_status);

            btn_cancel = itemView.findViewById(R.id.btn_cancel);
            btn_edit = itemView.findViewById(R.id.btn_edit);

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
            // Long presses reach the same listener with isLongClick true, and returning true stops
            // a normal click from following.
            clickListener.onClick(view, getPosition(), true);
            return true;
        }

    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, final int position) {


        // These fields are overwritten on each bind, and cancel_appointments later relies on them
        // being set.
        saveData = new SaveData(mContext);
        gson = new GsonBuilder().create();
        Model_ManageAppointments_Data feedItem = feedItemList.get(position);

        // A fresh no-op listener on every bind, so tapping the row itself has no effect.
        holder.setClickListener(new ItemClickListener() {
            @Override
            public void onClick(View view, int position, boolean isLongClick) {

            }
        });


        // getVehicleName must not be null here, since replaceAll is called on it. For example,
        // "Toyota/Corolla/ABC123" is shown as "Toyota Corolla ABC123".
        holder.txt_car_model.setText(feedItemList.get(position).getVehicleName().replaceAll("/", " "));
        holder.data_date.setText((feedItemList.get(position)).getAppointmentDate());
        holder.data_time.setText(feedItemList.get(position).getTime());
        holder.data_service.setText(feedItemList.get(position).getServiceName());
        holder.data_status.setText(feedItemList.get(position).getStatus());
        // subscription_lvl shows the same status text as data_status.
        holder.subscription_lvl.setText(feedItem.getStatus());

        holder.btn_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                DialogInterface.OnClickListener dialogClickListener= new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Positive is the "Yes" button and negative is "No"; negative just lets
                        // the dialog close.
                        switch (which){
                            case DialogInterface.BUTTON_POSITIVE:
                                // position is the one captured when this row was bound. Each
                                // successful cancel calls notifyDataSetChanged, which rebinds
                                // every row with fresh positions.
                                cancel_appointments(feedItemList.get(position).getAppointmentID(),position);
                                break;

                            case DialogInterface.BUTTON_NEGATIVE:
                                //No button clicked
                                break;
                        }
                    }
                };

                // Needs the Activity rather than a plain Context because an AlertDialog must be
                // attached to a window.
                AlertDialog.Builder cancel_dialog= new AlertDialog.Builder(activity,R.style.DialogThemeProgress);
                cancel_dialog.setMessage("Are you sure you want to cancel?").setPositiveButton("Yes", dialogClickListener)
                        .setNegativeButton("No",dialogClickListener).show();

            }
        });

        holder.btn_edit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // getAppointmentID, getLocationID, getComment and getAppointmentDate must be
                // non-null, since toString is called on each. The time is passed under the key
                // "total_time".
                Intent intent = new Intent(activity, ActivityScheduleTimeEdit.class);
                intent.putExtra("vehicle_name", feedItem.getVehicleName());
                intent.putExtra("total_time", feedItem.getTime());
                intent.putExtra("appointment_id", feedItem.getAppointmentID().toString());
                intent.putExtra("location_id", feedItem.getLocationID().toString());
                intent.putExtra("comment", feedItem.getComment().toString());
                intent.putExtra("appoint_date",feedItem.getAppointmentDate().toString());
                System.out.println("data sending "+feedItem.getAppointmentDate());
                activity.startActivity(intent);

            }
        });

    }


    @Override
    public int getItemCount() {
        return (feedItemList != null ? feedItemList.size() : 0);
    }


    /**
     * Builds the request from the saved permanent server ID, the appointment ID and the key from
     * Links, then sends it asynchronously. The list is only changed in the callback.
     */
    public void cancel_appointments(String id,int position){

        API apiInterface = APIClient.getApiNoToken();
        ModelCancelAppointment cancel_appointments = new ModelCancelAppointment();

        cancel_appointments.setServerID(saveData.getPermanentServerID());
        cancel_appointments.setAppointmentID(id);
        cancel_appointments.setKey(Links.Secretkey);
        Model_ManageAppointments_Data cancelled = feedItemList.get(position); // the row to drop once the server cancelled it

        apiInterface.cancel_appointment(cancel_appointments).enqueue(new Callback<ModelCancelAppointment_Response>() {
            @Override
            public void onResponse(Call<ModelCancelAppointment_Response> call, Response<ModelCancelAppointment_Response> response) {

                Log.d("CancelAppointments", "" + gson.toJson(response.body()));

                // Gson writes a null body as the text "null", so this branch only runs when the
                // server returned a body. Retrofit leaves body null for non-2xx responses.
                if (!gson.toJson(response.body()).equalsIgnoreCase("null")) {

                    // The status is serialised to JSON before comparing. A status of 0 becomes "0"
                    // and shows the server's message, while any other value, such as 1, counts as
                    // success.
                    if (!gson.toJson(response.body().getStatus()).equalsIgnoreCase("0")) {
                        // Removing by object rather than by index drops the right row even if
                        // other rows moved while the request was in flight.
                        feedItemList.remove(cancelled);
                        // Redraws all rows, which also refreshes the positions captured by their
                        // listeners.
                        notifyDataSetChanged();

                    } else {
                        Toast.makeText(mContext, response.body().getMessage(), Toast.LENGTH_LONG).show();
                    }
                } else {
                    Toast.makeText(mContext, "An error occurred", Toast.LENGTH_LONG).show();
                }


            }

            @Override
            public void onFailure(Call<ModelCancelAppointment_Response> call, Throwable t) {
                // Runs for network errors and for bodies that could not be converted, and shows
                // the same generic message.
                Toast.makeText(mContext, "An error occurred", Toast.LENGTH_LONG).show();

            }
        });


    }

}
