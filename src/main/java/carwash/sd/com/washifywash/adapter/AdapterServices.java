/*
 * Lists schedulable services, each with a price and an add/remove button, and keeps the user's
 * choices in selected_services. After every change the whole selection is sent to the
 * ActivityScheduleImplements manager and all rows are redrawn. A row's price is its base price
 * plus a surcharge chosen by carPicked. Buttons do nothing but show a toast until the static
 * can_pick flag is true. Services marked IsOnly "1" clear others of the same service type when
 * added.
 */
package carwash.sd.com.washifywash.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import carwash.sd.com.washifywash.R;
import carwash.sd.com.washifywash.activity.dashboardmenu.schedule_detail.CarType;
import carwash.sd.com.washifywash.model.model_data.ModelGetServicesScheduleData;
import carwash.sd.com.washifywash.utils.ActivityScheduleImplements;
import carwash.sd.com.washifywash.utils.Utility;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.util.ArrayList;
import java.util.List;

public class AdapterServices extends RecyclerView.Adapter<AdapterServices.ViewHolder> {
    private final List<ModelGetServicesScheduleData> feedItemList;
    private final Gson gson;
    Context mContext;
    /**
     * When null, no surcharge is added. Setting it does not rebind rows by itself, so the shown
     * prices change only on the next bind.
     */
    private CarType carPicked;

    List<ModelGetServicesScheduleData> selected_services = new ArrayList<>();
    /**
     * Static and shared by every instance; it is set outside this file and gates all add and
     * remove taps.
     */
    public static Boolean can_pick = false;

    ActivityScheduleImplements manager;

    public AdapterServices(Context context, List<ModelGetServicesScheduleData> feedItemList, ActivityScheduleImplements manager) {
        this.feedItemList = feedItemList;
        this.mContext = context;
        this.manager = manager;
        gson = new GsonBuilder().create();

    }

    public CarType getCarPicked() {
        return carPicked;
    }

    public void setCarPicked(CarType carPicked) {
        this.carPicked = carPicked;
    }

    @NonNull
    @Override
    public AdapterServices.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.schedule_services_structure, parent, false);
        return new AdapterServices.ViewHolder(view);
    }


    @Override
    public void onBindViewHolder(@NonNull AdapterServices.ViewHolder holder, final int position) {
        ModelGetServicesScheduleData service = feedItemList.get(position);
        // The button look is taken from the selection on every bind, so a recycled row never keeps
        // a stale "Remove" label; contains relies on the model's equals.
        if (selected_services.contains(service)) {
            holder.addSubscription.setBackground(mContext.getResources().getDrawable(R.drawable.button_remove_service));
            holder.addSubscription.setText("Remove");
        } else {
            holder.addSubscription.setBackground(mContext.getResources().getDrawable(R.drawable.button_add_service));
            holder.addSubscription.setText("+Add");
        }
        holder.serviceName.setText(service.getServiceName());
        // Prices come as strings, and a value that is not a number throws here. Example: price
        // "10" with an SUV surcharge of "3.5" gives 13.5 before formatting; a car type not listed
        // in the switch adds 0.
        double servicePrice = Double.parseDouble(service.getPrice());
        double carPrice = 0;
        if (carPicked != null) {
            switch (carPicked) {
                case SUV:
                    carPrice = Double.parseDouble(service.getSUVSurchargeNo());
                    break;
                case SMALL_SUV:
                    carPrice = Double.parseDouble(service.getSmallSUVSurchargeNo());
                    break;
                case PICKUP:
                    carPrice = Double.parseDouble(service.getPickupTruckSurchargeNo());
                    break;
            }
        }
        String price = Utility.parsePrice(servicePrice + carPrice);
        holder.servicePrice.setText("$" + price);

        holder.addSubscription.setOnClickListener(v -> {

            if (can_pick) {
                // The button's label decides between add and remove, so the label must match
                // selected_services, which the rebind after each change keeps true.
                if (holder.addSubscription.getText().toString().toLowerCase().equalsIgnoreCase("+add")) {
                    if (feedItemList.get(position).getIsOnly().equalsIgnoreCase("1")) {
                        // an exclusive service replaces every selected service of its type
                        if (selected_services.size() >= 1) {
                            for (int x = 0; x < selected_services.size() ; x++) {
                                if (selected_services.get(x).getServiceType().equalsIgnoreCase(feedItemList.get(position).getServiceType())) {
                                    selected_services.remove(selected_services.get(x));
                                    // Removing shifts later items down one index, so x is stepped
                                    // back to check the item that moved into this slot. Example:
                                    // with [A, B], both of the same type, removing A at index 0
                                    // moves B to index 0, and it is checked again.
                                    x--;
                                }
                            }
                        }
                    } else {
                        // a regular service replaces only an exclusive service of its type
                        if (selected_services.size() >= 1) {
                            for (int x = 0; x < selected_services.size() ; x++) {
                                if (selected_services.get(x).getServiceType().equalsIgnoreCase(feedItemList.get(position).getServiceType()) && selected_services.get(x).getIsOnly().equalsIgnoreCase("1")) {
                                    selected_services.remove(selected_services.get(x));
                                }
                            }
                        }
                    }
                    // Added after the clearing loops, so the new service is never removed by them.
                    selected_services.add(feedItemList.get(position));

                } else {
                    selected_services.remove(feedItemList.get(position));
                }
                // Sends the full current selection after each change. The full rebind then flips
                // rows for services removed by the exclusive rules back to "+Add".
                manager.sendScheduleServices(selected_services);
                notifyDataSetChanged();
                System.out.println("current list "+gson.toJson(selected_services));
            } else {
                Toast.makeText(mContext, "Please select a car type first!", Toast.LENGTH_SHORT).show();
            }
        });
    }


    @Override
    public int getItemCount() {
        return (feedItemList != null ? feedItemList.size() : 0);
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        TextView serviceName;
        TextView servicePrice;
        Button addSubscription;

        public ViewHolder(View itemView) {
            super(itemView);

            serviceName = itemView.findViewById(R.id.service_name);
            servicePrice = itemView.findViewById(R.id.service_price);
            addSubscription = itemView.findViewById(R.id.add_service);
        }

    }
}
