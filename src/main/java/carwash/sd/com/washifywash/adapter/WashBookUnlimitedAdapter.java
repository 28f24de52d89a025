/*
 * Lists unlimited-wash plans in the same row layout used for wash books and opens the plan detail
 * screen when one is chosen. Each ViewHolder sends taps on the row or Buy button, and
 * long-presses, to a listener set at bind time. Guests and unverified users get a login prompt
 * instead. Before the detail screen opens, the plan's figures go into intent extras, and its
 * money, discount and special-pricing details are saved through SaveData.
 */
package carwash.sd.com.washifywash.adapter;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import carwash.sd.com.washifywash.R;
import carwash.sd.com.washifywash.activity.dashboardmenu.buyunlimited.Activity_Buy_Unlimited_Detail;
import carwash.sd.com.washifywash.model.UnlimitedService;
import carwash.sd.com.washifywash.model.appsettings.MobileAppSettingsItemData;
import carwash.sd.com.washifywash.utils.CustomDialog;
import carwash.sd.com.washifywash.utils.ItemClickListener;
import carwash.sd.com.washifywash.utils.SaveData;
import carwash.sd.com.washifywash.utils.StringUtil;

import com.github.aakira.expandablelayout.ExpandableRelativeLayout;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.util.List;

public class WashBookUnlimitedAdapter extends RecyclerView.Adapter<WashBookUnlimitedAdapter.ViewHolder> {

    private final List<UnlimitedService> unlimitedServices;
    private final Context mContext;
    /**
     * Passed unchanged to the detail screen as the "vehicle" extra.
     */
    private final String vehicleId;

    boolean visibility = false;
    Gson gson;
    CustomDialog costum_dialog;
    SaveData saveData;


    public WashBookUnlimitedAdapter(Context mContext, List<UnlimitedService> unlimitedServices, String vehicleId) {
        this.unlimitedServices = unlimitedServices;
        this.mContext = mContext;
        this.vehicleId = vehicleId;
    }


    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.structure_wash_book_buy, parent, false);
        return new ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, final int position) {

        // Rebuilt on every bind and shared by all rows; the click listener reads saveData when a
        // tap happens.
        saveData = new SaveData(mContext);
        costum_dialog = new CustomDialog(mContext);
        gson = new GsonBuilder().create();


        final UnlimitedService service = unlimitedServices.get(position);
        // Set on every bind so the lambda captures this row's plan. It handles Buy taps, row taps
        // and long-presses alike, because isLongClick is ignored.
        holder.setClickListener((view, pos, isLongClick) -> {

            //go to next screen
            if (saveData.getPermanentCustomerID().equalsIgnoreCase("") || !saveData.getPermanentisVerified().equalsIgnoreCase("1")) {

                // Reached when the stored customer ID is empty or the verified flag is not "1".
                custom_alert(view);
            } else {

                // Plan values are sent as strings built with "", except the service type, which is
                // passed as returned.
                Intent intent = new Intent(mContext, Activity_Buy_Unlimited_Detail.class);
                intent.putExtra("vehicle", vehicleId);
                intent.putExtra("sub_name", "" + service.getServiceName());
                intent.putExtra("sub_price", "" + service.getPrice());
                intent.putExtra("sub_id", "" + service.getServiceID());
                intent.putExtra("sub_duration", "" + service.getUnlmitedDuration());
                intent.putExtra("sub_tax", "" + service.getTax());
                intent.putExtra("sub_total_price", "" + service.getTotalPrice());
                intent.putExtra("sub_first_month_discount", "" + service.getFirstMonthDiscount());
                intent.putExtra(Activity_Buy_Unlimited_Detail.EXTRA_UNLIM_TYPE, service.getServiceType());

                // Saves first-month discount, tax and total as strings alongside the extras.
                saveData.saveMoneyUnlimited("" + service.getFirstMonthDiscount(), "" + unlimitedServices.get(position).getTax(), ""+ unlimitedServices.get(position).getTotalPrice());

                // A null discount amount is stored as 0, so no null is unboxed.
                Double discountAmount = service.getDiscountAmount();
                saveData.saveDiscountDetails(service.getDiscountText(), discountAmount != null ? discountAmount : 0, service.isDiscountPercentBased());

                saveData.saveSpecialPricing(service.getSpecialPricingMessage(), service.isSpecialPricingActive());

                // NEW_TASK is added because mContext may not be an Activity.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                mContext.startActivity(intent);

            }
        });


        holder.wash_name.setText(service.getServiceName());
        // The view named wash_description is bound to the price field and shows the price with a
        // dollar sign.
        holder.wash_description.setText("$" + service.getPrice());
        holder.otherInfo.setText(service.getServiceDescription());
        holder.buy.setText(R.string.buy_now);


        //collapse/expand the relative layout

        holder.expandableLayout.collapse();

        // Replaces the holder's listener on this button, so More info only toggles the panel and
        // never reaches the item listener.
        holder.moreInfo.setOnClickListener(view -> {

            if (!holder.expandableLayout.isExpanded()) {
                holder.expandableLayout.expand();
                holder.moreInfo.setText(R.string.less_info);
                visibility = false;
            } else {
                holder.expandableLayout.collapse();
                holder.moreInfo.setText(R.string.more_info);
                visibility = true;
            }
        });


        // The shared layout's item block is always shown and the banner hidden.
        holder.itemLayout.setVisibility(View.VISIBLE);
        holder.bannerImage.setVisibility(View.GONE);
    }



    @Override
    public int getItemCount() {
        return unlimitedServices != null ? unlimitedServices.size() : 0;
    }

    /**
     * Custom alert
     **/
    public void custom_alert(View view) {
        final AlertDialog.Builder builder = new AlertDialog.Builder(view.getRootView().getContext());
        builder.setMessage("Please login or sign up to use this feature");
        builder.setTitle("Info");
        builder.setPositiveButton("OK", (dialog, which) -> {

        });
        builder.show();
    }


    /**
     * Caches the row views, tints Buy from saved app settings when a color is present, and
     * forwards clicks and long-presses to the ItemClickListener.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnLongClickListener {

        private ItemClickListener clickListener;
        TextView wash_description, otherInfo;
        TextView wash_name;
        RelativeLayout itemLayout;
        ImageView bannerImage;
        Button buy, moreInfo;
        ExpandableRelativeLayout expandableLayout;

        public ViewHolder(View view) {
            super(view);
            wash_description = view.findViewById(R.id.wash_price);
            otherInfo = view.findViewById(R.id.other_info);
            wash_name = view.findViewById(R.id.wash_name);
            buy = view.findViewById(R.id.buy_now);
            moreInfo = view.findViewById(R.id.more_info);
            itemLayout = view.findViewById(R.id.item_layout);
            bannerImage = view.findViewById(R.id.banner_image);
            expandableLayout = view.findViewById(R.id.expandableLayout);

            SaveData saveData = new SaveData(view.getContext());
            MobileAppSettingsItemData appSettings = saveData.getSavedMobileAppSettings();

            if (appSettings != null && StringUtil.notEmptyOrNull(appSettings.getMainButtonColor())) {
                buy.setBackgroundTintList(ColorStateList.valueOf(Color.parseColor(appSettings.getMainButtonColor())));
            }


            // Buy keeps this holder as its listener; the More info listener set here is replaced
            // in onBindViewHolder.
            buy.setOnClickListener(this);
            moreInfo.setOnClickListener(this);

            view.setTag(view);
            view.setOnClickListener(this);
            view.setOnLongClickListener(this);
        }

        /**
         * Must be set before any tap, because onClick and onLongClick call the listener without a
         * null check; onBindViewHolder sets it.
         */
        public void setClickListener(ItemClickListener itemClickListener) {
            this.clickListener = itemClickListener;
        }


        @Override
        public void onClick(View v) {
            clickListener.onClick(v, getPosition(), false);
        }

        @Override
        public boolean onLongClick(View v) {
            // Returning true consumes the long-press, so no ordinary click follows it.
            clickListener.onClick(v, getPosition(), true);
            return true;
        }
    }

}
