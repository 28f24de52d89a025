/*
 * Binds a list of Vehicle records into vehicle cards. Each card shows the RFID tag, the plate and
 * make/model split out of the slash-separated vehicle string, the next payment date, the status,
 * the service name and a plate image loaded with Glide. Tapping the card or its edit button calls
 * openEditVehicleScreen, which starts Activity_Manage_Unlimited_Edit with the vehicle's fields as
 * string extras. Cards whose status is not "Not Unlimited" also show a button that opens
 * PackageInfoDialogFragment. Every value goes through check_string, so a null, empty or literal
 * "null" value appears as the no_data text instead of a blank.
 */
package carwash.sd.com.washifywash.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import carwash.sd.com.washifywash.R;
import carwash.sd.com.washifywash.activity.dashboardmenu.Activity_Manage_Unlimited_Edit;
import carwash.sd.com.washifywash.activity.dashboardmenu.PackageInfoDialogFragment;
import carwash.sd.com.washifywash.model.model_data.Vehicle;

import com.bumptech.glide.Glide;

import java.util.Arrays;
import java.util.List;

public class AdapterVehicles extends RecyclerView.Adapter<AdapterVehicles.ViewHolder> {

    /**
     * Held by reference, not copied, so changes the caller makes to this list show up once the
     * adapter is notified.
     */
    private final List<Vehicle> vehicles;
    /**
     * Only used to get the fragment manager for the package-info dialog; mContext serves strings,
     * Glide loads and the edit-screen start.
     */
    private final Activity activity;
    private final Context mContext;


    public AdapterVehicles(Context mContext, Activity activity, List<Vehicle> vehicles) {

        this.activity = activity;
        this.vehicles = vehicles;
        this.mContext = mContext;
    }


    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        // attachToRoot is false because RecyclerView adds the row view to the parent itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.structure_my_vehicle_manage, parent, false);
        return new AdapterVehicles.ViewHolder(view);

    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        TextView vehicleName, plate, rfid, next_paymentdate, status, name;
        Button btn_edit;
        Button btnPackageInfo;
        ImageView ImageVehicle;


        public ViewHolder(View itemView) {
            super(itemView);


            rfid = itemView.findViewById(R.id.txt_rfid);
            plate = itemView.findViewById(R.id.txt_plate);
            vehicleName = itemView.findViewById(R.id.txt_car_model);
            next_paymentdate = itemView.findViewById(R.id.txt_next_payment);
            status = itemView.findViewById(R.id.txt_status);
            name = itemView.findViewById(R.id.txt_name);

            btn_edit = itemView.findViewById(R.id.btn_edit);
            btnPackageInfo = itemView.findViewById(R.id.btn_package_info);

            ImageVehicle = itemView.findViewById(R.id.imageView10);


            itemView.setTag(itemView);

        }

    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {

        // Captured as final so both click lambdas open the vehicle that was bound here, not
        // whatever sits at this position later.
        final Vehicle currentVehicle = vehicles.get(position);
        // Vehicle string is "make/model/plate"
        List<String> vehicleParts = Arrays.asList(check_string(vehicles.get(position).getVehicle()).split("/"));

        // A missing vehicle string has already become the no_data text at this point, which holds
        // no slash, so the split gives one part and the lookups below fall into their catch
        // blocks.
        holder.rfid.setText(check_string(vehicles.get(position).getRfidTag()));

        if (vehicleParts.isEmpty()) {
            holder.plate.setText(R.string.no_data);
            holder.vehicleName.setText("");
        } else {
            // A string with too few segments throws IndexOutOfBoundsException here. For example,
            // "Toyota/Corolla" has no index 2, so the plate shows no_data while the name still
            // reads "Toyota Corolla".
            try {
                holder.plate.setText(check_string(vehicleParts.get(2)));
            } catch (Exception e) {
                e.printStackTrace();
                holder.plate.setText(R.string.no_data);
            }
            try {
                // The name is shown when either make or model is non-empty. For "/Corolla/X" the
                // empty make becomes the no_data text, giving that text followed by " Corolla".
                if ((vehicleParts.get(1) != null && !vehicleParts.get(1).isEmpty()) || (vehicleParts.get(0) != null && !vehicleParts.get(0).isEmpty()))
                    holder.vehicleName.setText(check_string(vehicleParts.get(0)) + " " + check_string(vehicleParts.get(1)));
                else holder.vehicleName.setText(mContext.getString(R.string.no_information));
            } catch (Exception e) {
                e.printStackTrace();
                holder.vehicleName.setText(mContext.getString(R.string.no_information));
            }
        }

        holder.next_paymentdate.setText(check_string(vehicles.get(position).getNextPaymentDate()));
        holder.status.setText(check_string(vehicles.get(position).getVehicleStatus()));
        holder.name.setText(check_string(vehicles.get(position).getServiceName()));
        System.out.println("URL:--" + vehicles.get(position).getLicensePlateImageUrl());
        // With a URL, Glide centre-crops the image and shows the empty drawable while loading and
        // on error.
        if (!TextUtils.isEmpty(vehicles.get(position).getLicensePlateImageUrl())) {
            Glide.with(mContext).load(vehicles.get(position).getLicensePlateImageUrl())
                    .placeholder(R.drawable.empty_drawwable).error(R.drawable.empty_drawwable)
                    .centerCrop().into(holder.ImageVehicle);
        } else {
            // The pending request is cleared because holders are recycled: a load started for an
            // earlier row could otherwise finish later and put that vehicle's image on this one.
            Glide.clear(holder.ImageVehicle);
            holder.ImageVehicle.setImageResource(R.drawable.empty_drawwable);
        }

        holder.btn_edit.setOnClickListener(view -> {
            openEditVehicleScreen(currentVehicle);
        });

        Button btnPackageInfo = holder.btnPackageInfo;
        // findViewById gives null when the inflated layout has no such button, so the rest is
        // skipped in that case.
        if (btnPackageInfo != null) {
            // Visibility is set in both branches so that a recycled holder does not keep the
            // previous row's state. The comparison ignores case, and a missing status is compared
            // as the no_data text.
            if (check_string(currentVehicle.getVehicleStatus()).equalsIgnoreCase("Not Unlimited")) {
                btnPackageInfo.setVisibility(View.GONE);
            } else {
                btnPackageInfo.setVisibility(View.VISIBLE);
                btnPackageInfo.setOnClickListener(view -> {
                    PackageInfoDialogFragment infoDialogFragment = PackageInfoDialogFragment.getInstance(currentVehicle);
                    // Uses the Activity's framework fragment manager, with "PackageInfoDialog" as
                    // the fragment tag.
                    infoDialogFragment.show(activity.getFragmentManager(), "PackageInfoDialog");
                });
            }
        }

        holder.itemView.setOnClickListener(view -> {
            openEditVehicleScreen(currentVehicle);
        });

    }

    /**
     * Every extra is a string run through check_string, so the receiving screen gets the no_data
     * text instead of null. The next payment date is sent under two keys, and "from" is set to
     * "adapter" to mark where the call came from.
     */
    public void openEditVehicleScreen(Vehicle currentVehicle) {
        Intent intent = new Intent(mContext, Activity_Manage_Unlimited_Edit.class);
        intent.putExtra("from", "adapter");
        intent.putExtra("vehicle_customer_id", check_string(currentVehicle.getCustomerID()));
        intent.putExtra("vehicle_next_payment_date", check_string(currentVehicle.getNextPaymentDate()));
        intent.putExtra("vehicle_rfid_tag", check_string(currentVehicle.getRfidTag()));
        intent.putExtra("vehicle_service_id", check_string(currentVehicle.getServiceID()));
        intent.putExtra("vehicle_service_name", check_string(currentVehicle.getServiceName()));
        intent.putExtra("vehicle_status", check_string(currentVehicle.getVehicleStatus()));
        intent.putExtra("vehicle_vehicle", check_string(currentVehicle.getVehicle()));
        intent.putExtra("vehicle_vehicle_id", check_string(currentVehicle.getVehicleID()));
        intent.putExtra("vehicle_next_payment_date_on_renew_or_extend", check_string(currentVehicle.getNextPaymentDate()));
        // Required when starting an activity from a Context that may not be an Activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        mContext.startActivity(intent);
    }

    @Override
    public int getItemCount() {
        // A null list is treated as empty instead of failing.
        return vehicles != null ? vehicles.size() : 0;
    }

    /**
     * Returns val unchanged unless it is null, empty or exactly "null". That last test is
     * case-sensitive, so "NULL" passes through as is. Needs mContext set, because the replacement
     * text comes from resources.
     */
    private String check_string(String val) {

        if (val == null || TextUtils.equals(val, "null") || TextUtils.isEmpty(val) || val.equalsIgnoreCase("")) {

            return mContext.getString(R.string.no_data);
        }

        return val;
    }
}
