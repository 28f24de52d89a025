/*
 * Lists the customer's vehicles with RFID tag, plate, name, next payment date, status, service
 * name and a plate image loaded by Glide. The edit button collects that vehicle's fields, cleaned
 * by check_string, and passes them to the location lookup. The lookup sends the saved server,
 * customer and company IDs to the locations endpoint and acts on the number of locations returned.
 * With none it shows a toast; with exactly one it opens the schedule detail screen with that
 * location's id; with more it opens the location picker. Both screens get the vehicle fields in a
 * "car_info" bundle. The file also has two image dialogs and a location check without arguments
 * that only sets a flag.
 */
package carwash.sd.com.washifywash.adapter;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import carwash.sd.com.washifywash.R;
import carwash.sd.com.washifywash.activity.dashboardmenu.schedule_detail.ActivityScheduleDetail;
import carwash.sd.com.washifywash.activity.dashboardmenu.schedule_detail.Activity_Schedule_Select_Location;
import carwash.sd.com.washifywash.model.Model_CompanyLocations;
import carwash.sd.com.washifywash.model.Model_CompanyLocations_Data;
import carwash.sd.com.washifywash.model.SendBasicInformation;
import carwash.sd.com.washifywash.model.model_data.Vehicle;
import carwash.sd.com.washifywash.rest.API;
import carwash.sd.com.washifywash.rest.APIClient;
import carwash.sd.com.washifywash.utils.ItemClickListener;
import carwash.sd.com.washifywash.utils.Links;
import carwash.sd.com.washifywash.utils.SaveData;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.util.Arrays;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AdapterScheduleCars extends RecyclerView.Adapter<AdapterScheduleCars.ViewHolder> {
    private List<Vehicle> feedItemList;
    private Context mContext;
    private Activity activity;
    SaveData saveData;
    /**
     * Written only by the no-argument get_locations callback. It stays false until a response
     * arrives and keeps its old value on a network failure.
     */
    boolean locationStatus;
    Gson gson;


    public AdapterScheduleCars(Context mContext,Activity activity, List<Vehicle> feedItemList) {
        this.activity = activity;
        this.feedItemList = feedItemList;
        this.mContext = mContext;
        // Supplies the saved server, customer and company IDs that every location request sends.
        saveData = new SaveData(mContext);
        gson = new GsonBuilder().create();
    }


    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.structure_car_unlimited, parent, false);
        return new ViewHolder(view);
    }


    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {

        Vehicle feedItem = feedItemList.get(position);
        // A listener is set on every bind because the holder's click handlers call it without a
        // null check; its body is empty, so row taps do nothing.
        holder.setClickListener(new ItemClickListener() {
            @Override
            public void onClick(View view, int position, boolean isLongClick) {

            }
        });
        // vehicle text is "year/make/plate"
        List<String> items = Arrays.asList(check_string(feedItemList.get(position).getVehicle()).split("/"));

        holder.rfid.setText(check_string(feedItemList.get(position).getRfidTag()));
        // A vehicle value of "2018/Honda/ABC123" splits into three parts, giving plate "ABC123"
        // and name "Honda 2018". A missing vehicle becomes "No Data", which has no slash, splits
        // into one part and lands in this branch.
        if (items.size() < 3) {
            holder.plate.setText("No Data");
            holder.vehicle_name.setText("No Data");
        } else {
            holder.plate.setText(check_string(items.get(2)));
            holder.vehicle_name.setText(check_string(items.get(1)) + " " + check_string(items.get(0)));
        }

        holder.next_paymentdate.setText(check_string(feedItemList.get(position).getNextPaymentDate()));
        holder.status.setText(check_string(feedItemList.get(position).getVehicleStatus()));
        holder.name.setText(check_string(feedItemList.get(position).getServiceName()));

        // An empty URL cancels any Glide load still running on this recycled view before the
        // placeholder is set, so an image meant for an earlier row cannot show up here later.
        if (!feedItemList.get(position).getLicensePlateImageUrl().equalsIgnoreCase("")){
            Glide.with(mContext)
                    .load(feedItemList.get(position).getLicensePlateImageUrl())
                    .placeholder(R.drawable.empty_drawwable)
                    .error(R.drawable.empty_drawwable)
                    .centerCrop()
                    .into(holder.ImageVehicle);
        } else {
            Glide.clear(holder.ImageVehicle);
            holder.ImageVehicle.setImageResource(R.drawable.empty_drawwable);
        }

        // The next payment date is sent twice, once as the plain date and once as the value for
        // renewing or extending. Each field goes through check_string, so absent values arrive as
        // "No Data".
        holder.btn_edit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                get_locations(
                        check_string(feedItem.getCustomerID()),
                        check_string(feedItem.getNextPaymentDate()),
                        check_string(feedItem.getRfidTag()),
                        check_string(feedItem.getServiceID()),
                        check_string(feedItem.getServiceName()),
                        check_string(feedItem.getVehicleStatus()),
                        check_string(feedItem.getVehicle()),
                        check_string(feedItem.getVehicleID()),
                        check_string(feedItem.getNextPaymentDate())
                );
            }
        });

    }

    private void get_locations(final String vehicle_customer_id,
                               final  String vehicle_next_payment_date,
                               final  String vehicle_rfid_tag,
                               final  String vehicle_service_id,
                               final  String vehicle_service_name,
                               final  String vehicle_status,
                               final  String vehicle_vehicle,
                               final  String vehicle_vehicle_id,
                               final String vehicle_next_payment_date_on_renew_or_extend){
        // Uses the client without a token, and sends the IDs saved on the device plus the shared
        // key as the request body.
        API API_SERVICE = APIClient.getApiNoToken();
        SendBasicInformation request = new SendBasicInformation();
        request.setServerID(saveData.getPermanentServerID());
        request.setCustomerID(saveData.getPermanentCustomerID());
        request.setCompanyID(saveData.getPermanentCompanyID());
        request.setKey(Links.Secretkey);

        // The bundle is built before the call so the async callback can attach it to whichever
        // screen it opens.
        final Bundle car_info = new Bundle();
        car_info.putString("vehicle_customer_id", vehicle_customer_id);
        car_info.putString("vehicle_next_payment_date", vehicle_next_payment_date);
        car_info.putString("vehicle_rfid_tag", vehicle_rfid_tag);
        car_info.putString("vehicle_service_id", vehicle_service_id);
        car_info.putString("vehicle_service_name", vehicle_service_name);
        car_info.putString("vehicle_status", vehicle_status);
        car_info.putString("vehicle_vehicle", vehicle_vehicle);
        car_info.putString("vehicle_vehicle_id", vehicle_vehicle_id);
        car_info.putString("vehicle_next_payment_date_on_renew_or_extend", vehicle_next_payment_date_on_renew_or_extend);

        Call<Model_CompanyLocations> call = API_SERVICE.get_My_Locations(request);
        call.enqueue(new Callback<Model_CompanyLocations>() {
            @Override
            public void onResponse(@NonNull Call<Model_CompanyLocations> call, @NonNull Response<Model_CompanyLocations> response) {
                Log.d("Locationresponse:", "" + gson.toJson(response.body()));
                // The status is turned into JSON text and compared with "0". A null status
                // serializes to "null" and passes, while a null body or a status of "0" does
                // nothing. A network failure is also ignored, because onFailure is empty.
                if (response.body() != null && !gson.toJson(response.body().getStatus()).equalsIgnoreCase("0")) {

                    if (response.body().getData().size() < 1){
                        Toast.makeText(mContext, "No Location Found!", Toast.LENGTH_SHORT).show();
                    }else if (response.body().getData().size() == 1){ // only one location
                        Intent intent = new Intent(mContext, ActivityScheduleDetail.class);
                        intent.putExtra("car_info", car_info);
                        intent.putExtra("location_id", response.body().getData().get(0).getLocationID());
                        // NEW_TASK is needed because the screen is started from the stored
                        // Context, which may not be an Activity.
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        mContext.startActivity(intent);
                    }else { // more than one location
                        // No location id is passed here; the picker gets only the vehicle bundle
                        // and has to let the user choose one.
                        Intent intent = new Intent(mContext, Activity_Schedule_Select_Location.class);
                        intent.putExtra("car_info", car_info);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        mContext.startActivity(intent);
                    }
                }
            }

            @Override
            public void onFailure(Call<Model_CompanyLocations> call, Throwable t) {
            }
        });
    }


    @Override
    public int getItemCount() {
        return (feedItemList != null ? feedItemList.size() : 0);
    }

    /**
     * Sends both plain and long clicks to one ItemClickListener, with the isLongClick flag telling
     * them apart. A long click returns true, so it does not also fire a plain click.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnLongClickListener {
        TextView rfid;
        TextView plate;
        TextView vehicle_name;
        TextView next_paymentdate;
        TextView status;
        TextView name;
        TextView year;
        Button btn_edit;
        ImageView ImageVehicle;
        private ItemClickListener clickListener;

        public ViewHolder(View itemView) {
            super(itemView); 
            
            rfid = itemView.findViewById(R.id.txt_rfid);
            plate = itemView.findViewById(R.id.txt_plate);
            vehicle_name = itemView.findViewById(R.id.txt_car_model);
            next_paymentdate = itemView.findViewById(R.id.txt_next_payment);
            status = itemView.findViewById(R.id.txt_status);
            name = itemView.findViewById(R.id.txt_name);
            btn_edit = itemView.findViewById(R.id.btn_edit);
            ImageVehicle = itemView.findViewById(R.id.imageView10);

            // Tags the row view with itself.
            itemView.setTag(itemView);

            itemView.setOnClickListener(this);
            itemView.setOnLongClickListener(this);
        }

        public void setClickListener(ItemClickListener itemClickListener) {
            this.clickListener = itemClickListener;
        }

        @Override
        public void onClick(View v) {
            // The position is read when the click happens, not when the row was bound.
            clickListener.onClick(v, getPosition(), false);
        }

        @Override
        public boolean onLongClick(View v) {
            clickListener.onClick(v, getPosition(), true);
            return true;
        }
    }

    /**
     * Returns "No Data" for null, for an empty string, or for the literal text "null". Anything
     * else is returned unchanged, so "null" becomes "No Data" and "ABC" stays "ABC".
     */
    private String check_string(String value) {
        return (value != null && !TextUtils.equals(value, "null") && !TextUtils.isEmpty(value) && !value.equalsIgnoreCase("") ? value : "No Data");
    }


    /**
     * Shows a dialog with no title and a transparent background, holding a blank ImageView that
     * fills it; no image is loaded into that view.
     */
    public void showImage2() {
        Dialog dialog = new Dialog(mContext);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {
            }
        });

        ImageView imageView = new ImageView(mContext);
        dialog.addContentView(imageView, new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.MATCH_PARENT));
        dialog.show();
    }


    /**
     * Shows a full-screen dialog from image_layout and loads the given URL into its image view,
     * with the logo as placeholder and error image. The close icon dismisses the dialog.
     * setContentView must run before the findViewById calls, or both views would be null.
     */
    public void showImage(String image) {
        final Dialog dialog = new Dialog(activity);
        dialog.setContentView(R.layout.image_layout);
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        // Copies the window's current attributes first, so setting only the width, height and
        // gravity keeps the rest.
        lp.copyFrom(dialog.getWindow().getAttributes());
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.MATCH_PARENT;
        lp.gravity = Gravity.CENTER;
        dialog.getWindow().setAttributes(lp);

        dialog.setTitle("Custom Dialog Box");

        ImageView closeImage = dialog.findViewById(R.id.closeimage);
        ImageView dialogImage = dialog.findViewById(R.id.dialogimage);

        Glide.with(mContext)
                .load(image)
                .placeholder(R.drawable.logo)
                .error(R.drawable.logo)
                .into(dialogImage);

        closeImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    // get locations
    public void get_locations() {
        // Sends the same request as the vehicle-specific lookup but does not navigate; it only
        // records in locationStatus whether the body was present and its status was not "0".
        API API_SERVICE = APIClient.getApiNoToken();

        SendBasicInformation request = new SendBasicInformation();
        request.setServerID(saveData.getPermanentServerID());
        request.setCustomerID(saveData.getPermanentCustomerID());
        request.setCompanyID(saveData.getPermanentCompanyID());
        request.setKey(Links.Secretkey);

        Call<Model_CompanyLocations> call = API_SERVICE.get_My_Locations(request);
        call.enqueue(new Callback<Model_CompanyLocations>() {
            @Override
            public void onResponse(@NonNull Call<Model_CompanyLocations> call, @NonNull Response<Model_CompanyLocations> response) {
                Log.d("Locationresponse:", "" + gson.toJson(response.body()));
                if (response.body() != null && !gson.toJson(response.body().getStatus()).equalsIgnoreCase("0")) {
                    locationStatus = true;
                } else {
                    locationStatus = false;
                }
            }

            @Override
            public void onFailure(Call<Model_CompanyLocations> call, Throwable t) {

            }
        });
    }
}
