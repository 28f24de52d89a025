/*
 * Shows purchasable wash books in a RecyclerView and runs the buy flow from each row. Tapping Buy
 * or the row shows a progress dialog and fetches the user profile to get the first card number.
 * onBuyClicked then shows a login prompt, a missing-payment warning, or copies the wash book's
 * values into adapter fields and opens a confirmation dialog. Confirming sends those fields to the
 * buy endpoint and opens the thank-you screen when the status is "1". The progress dialog and
 * purchase fields are shared by every row, so each purchase uses the values of the wash book
 * selected most recently.
 */
package carwash.sd.com.washifywash.adapter;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.method.ScrollingMovementMethod;
import android.util.Log;
import android.view.Gravity;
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
import carwash.sd.com.washifywash.activity.sidebarmenu.PaymentSettingActivity;
import carwash.sd.com.washifywash.activity.thankyou.ActivityBuyWashbookThankYou;
import carwash.sd.com.washifywash.model.BuyWashReq;
import carwash.sd.com.washifywash.model.BuyWashResponse;
import carwash.sd.com.washifywash.model.Model_UserProfile;
import carwash.sd.com.washifywash.model.SendUserProfileData;
import carwash.sd.com.washifywash.model.UserProfile;
import carwash.sd.com.washifywash.model.appsettings.MobileAppSettingsItemData;
import carwash.sd.com.washifywash.model.model_data.WashBook;
import carwash.sd.com.washifywash.model.model_data.WashDetails;
import carwash.sd.com.washifywash.rest.API;
import carwash.sd.com.washifywash.rest.APIClient;
import carwash.sd.com.washifywash.utils.CustomDialog;
import carwash.sd.com.washifywash.utils.ItemClickListener;
import carwash.sd.com.washifywash.utils.Links;
import carwash.sd.com.washifywash.utils.SaveData;
import carwash.sd.com.washifywash.utils.StringUtil;

import com.afollestad.materialdialogs.MaterialDialog;
import com.github.aakira.expandablelayout.ExpandableRelativeLayout;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class WashBookAdapter extends RecyclerView.Adapter<WashBookAdapter.ViewHolder> {

    /**
     * Backs the rows; getItemCount treats a null list as zero rows.
     */
    private final List<WashBook> washbooks;
    private final Context mContext;
    /**
     * Used only to build the CustomDialog; activities are started from mContext instead.
     */
    private final Activity activ;
    /**
     * Latest progress dialog made by loading(); both network callbacks dismiss it, so loading()
     * must run before a request is enqueued.
     */
    private Dialog dialog;
    boolean visibility = true;
    Gson gson;
    CustomDialog costum_dialog;
    SaveData saveData;
    /**
     * Purchase values copied from the chosen wash book by onBuyClicked and read later by the
     * dialogs and buyWash. Numeric getters are joined to "" so each is stored as its string form.
     */
    String price, serviceid, servicename, sortingorder, tax, washbooktype, washbooktypeid, washnumber, withouttaxprice;


    public WashBookAdapter(Context mContext, Activity activ, List<WashBook> washbooks) {
        this.washbooks = washbooks;
        this.mContext = mContext;
        this.activ = activ;

    }


    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row view itself.
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.structure_wash_book_buy, parent, false);
        return new ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, final int position) {

        // These helpers are rebuilt on every bind and shared by all rows; the click handlers read
        // whichever instances the latest bind made.
        saveData = new SaveData(mContext);
        costum_dialog = new CustomDialog(activ);

        gson = new GsonBuilder().create();

        // Captured as final so the click lambdas keep this row's wash book even after the holder's
        // position changes.
        final WashBook washbook = washbooks.get(position);

        holder.wash_name.setText(washbooks.get(position).getWashBookType());
        holder.otherInfo.setText(washbooks.get(position).getWashBookDescription());
        holder.washPriceTv.setText("$"+ washbook.getPrice());
        // The layout is shared with other lists, so this adapter always shows the item block and
        // hides the banner.
        holder.itemLayout.setVisibility(View.VISIBLE);
        holder.bannerImage.setVisibility(View.GONE);
        holder.buy.setText(R.string.buy_now);

        //collapse/expand the relative layout
        holder.expandableLayout.collapse();

        // Toggles the detail panel and swaps the label between more and less info; each bind
        // collapses the panel first, so a recycled holder starts closed.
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

        // The button and a tap anywhere on the row both start the same flow: progress first, then
        // the profile request whose reply drives onBuyClicked.
        holder.buy.setOnClickListener(view -> {
            loading(view);
            getUserProfileData(view, washbook); //get the card info
        });


        holder.itemView.setOnClickListener(view -> {
            loading(view);
            getUserProfileData(view, washbook); //get the card info
        });


    }





    /**
     * Called only from the profile callback. Guests (empty stored customer ID) and unverified
     * users (flag not "1") get the login prompt. An empty card number means no payment method.
     * Otherwise the purchase fields are filled and confirmation is shown.
     */
    private void onBuyClicked(View view, WashBook washbook, String defaultCard) {

        if (saveData.getPermanentCustomerID().equalsIgnoreCase("") || !saveData.getPermanentisVerified().equalsIgnoreCase("1")) {
            loginRequiredAlert(view);
        } else {
            if (defaultCard.equalsIgnoreCase("")) {


                final AlertDialog.Builder builder = new AlertDialog.Builder(view.getRootView().getContext());
                builder.setMessage("You have not defined a payment method");
                builder.setTitle("Warning");

                builder.setNegativeButton("Go to payment settings", (dialog, which) -> {

                    Intent intent = new Intent(mContext, PaymentSettingActivity.class);
                    // NEW_TASK is added because mContext may not be an Activity.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    mContext.startActivity(intent);

                });

                builder.show();
            } else {
                // These values must be set before showConfirmPurchaseDialog, which reads them
                // instead of the wash book.
                price = "" + washbook.getPrice();
                serviceid = "" + washbook.getServiceID();
                servicename = washbook.getServiceName();
                sortingorder = "" + washbook.getSortingOrder();
                tax = "" + washbook.getTax();
                washbooktype = washbook.getWashBookType();
                washbooktypeid = "" + washbook.getWashBookTypeID();
                washnumber = "" + washbook.getWashNumber();
                withouttaxprice = "" + washbook.getWithoutTaxPrice();
                washbook.isAutoRenew();

                showConfirmPurchaseDialog(view);


            }
        }
    }


    /**
     * Builds the profile request from stored company, customer and server IDs, the device UDID and
     * the key constant, then enqueues it. Retrofit on Android delivers the callback on the main
     * thread, so the dialogs can be shown directly. Both outcomes dismiss the progress dialog
     * first.
     */
    private void getUserProfileData(View view, WashBook washbook) {

        API service = APIClient.getApiNoToken();
        SendUserProfileData param = new SendUserProfileData();
        param.setCompanyID(saveData.getPermanentCompanyID());
        param.setCustomerID(saveData.getPermanentCustomerID());
        param.setKey(Links.Secretkey);
        param.setMobileUDID(saveData.getMobileUUID());
        param.setServerID(saveData.getPermanentServerID());

        Call<UserProfile> call = service.getUserProfileData(param);

        call.enqueue(new Callback<UserProfile>() {
            @Override
            public void onResponse(Call<UserProfile> call, Response<UserProfile> response) {

                if (dialog.isShowing())
                    dialog.dismiss();

                UserProfile body = response.body();
                // Gson writes a null body as "null", so a null body ends here with no message. A
                // body whose status is not "1" gets the login prompt.
                if (!gson.toJson(body).equalsIgnoreCase("null")) {
                    if (body != null && body.getStatus() != null && body.getStatus().equalsIgnoreCase("1")) {
                        List<Model_UserProfile> userList = body.getData();

                        // With status "1" but an empty data list, nothing more happens after the
                        // progress dialog closes.
                        if (!userList.isEmpty()) {
                            // Only the first profile's card number is checked; an empty string
                            // leads to the payment-method warning.
                            onBuyClicked(view, washbook, userList.get(0).getCardNumber());

                        }
                    } else {
                        custom_alert(view);
                    }


                }

            }

            @Override
            public void onFailure(Call<UserProfile> call, Throwable t) {
                if (dialog.isShowing())
                    dialog.dismiss();
                // A failed lookup only closes the progress dialog and logs; the user sees no
                // message.
                Log.e("getCardInfo", t.getMessage());
            }

        });
    }

    /**
     * Info dialog whose OK button only closes it.
     */
    public void custom_alert(View view) {
        final android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(view.getRootView().getContext());
        builder.setMessage("Please login or sign up to use this feature");
        builder.setTitle("Info");
        builder.setPositiveButton("OK", (dialog, which) -> {

        });
        builder.show();
    }

    /**
     * Shows the wash book name, a per-month price taken from the price field and scrollable terms.
     * The dialog cannot be cancelled, so it closes only through Cancel or Buy, and Buy goes
     * straight to buyWash.
     */
    private void showTermsConditionsDialog(View view, WashBook washbook) {


        final Dialog dialog = new Dialog(view.getRootView().getContext());
        dialog.setContentView(R.layout.dialog_terms_conditions);
        dialog.setCancelable(false);
        // A transparent window background lets the layout's own shape show; the dialog is
        // centered.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.getWindow().setGravity(Gravity.CENTER);

        Button buy = dialog.findViewById(R.id.buy);
        TextView cancel = dialog.findViewById(R.id.cancel);
        TextView name = dialog.findViewById(R.id.name);
        TextView price = dialog.findViewById(R.id.price);
        TextView terms = dialog.findViewById(R.id.terms_conditions_tv);

        name.setText(washbook.getWashBookType());
        // The local TextView named price hides the field, so this.price is needed to read the
        // stored amount.
        price.setText(mContext.getString(R.string.price_per_month, this.price));
        terms.setMovementMethod(new ScrollingMovementMethod());
        terms.setText(washbook.getTermsAndConditions());

        dialog.show();

        cancel.setOnClickListener(v -> dialog.dismiss());

        buy.setOnClickListener(v -> {
            dialog.dismiss();
            loading(v);
            buyWash();
        });
    }

    /**
     * Confirmation shows the service name, price before tax, tax and total from the purchase
     * fields. Tapping No only closes it. Tapping Yes closes it, shows progress and calls buyWash.
     */
    private void showConfirmPurchaseDialog(View view) {


        final Dialog dialog = new Dialog(view.getRootView().getContext());
        dialog.setContentView(R.layout.dialog_confirm_purchase);
        dialog.setCancelable(false);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.getWindow().setGravity(Gravity.CENTER);

        Button yes = dialog.findViewById(R.id.yes);
        Button no = dialog.findViewById(R.id.no);
        TextView name = dialog.findViewById(R.id.name);
        TextView price = dialog.findViewById(R.id.price);
        TextView tax_tv = dialog.findViewById(R.id.tax);
        TextView pay = dialog.findViewById(R.id.pay);

        name.setText(servicename);
        price.setText("Price: $" + withouttaxprice);
        tax_tv.setText("Tax: $" + tax);
        pay.setText("Pay: $" + this.price);

        dialog.show();


        no.setOnClickListener(v -> dialog.dismiss());


        yes.setOnClickListener(v -> {
            dialog.dismiss();
            loading(v);

            buyWash();
        });

    }


    @Override
    public int getItemCount() {
        // A null list yields zero rows instead of throwing.
        return washbooks != null ? washbooks.size() : 0;
    }




    private void loading(View view) {
        // progress(true, 0) gives an indeterminate spinner. Each call replaces the stored dialog,
        // so only the newest one can be dismissed from here.
        dialog = new MaterialDialog.Builder(view.getRootView().getContext()).title("Purchasing").content("Please wait...").progress(true, 0).show();
    }


    /**
     * Sends the purchase fields from onBuyClicked together with stored IDs and the key. parseInt
     * needs a numeric stored customer ID; an empty one is already stopped in onBuyClicked.
     */
    private void buyWash() {
        WashDetails details = new WashDetails();
        details.setCompanyID(saveData.getPermanentCompanyID());
        details.setCustomerID(Integer.parseInt(saveData.getPermanentCustomerID()));
        details.setPrice(price);
        details.setServiceID(serviceid);
        details.setServiceName(servicename);
        details.setSortingOrder(sortingorder);
        details.setTax(tax);
        details.setWashBookType(washbooktype);
        details.setWashBookTypeID(washbooktypeid);
        details.setWashNumber(washnumber);
        details.setWithoutTaxPrice(withouttaxprice);

        BuyWashReq washReq = new BuyWashReq();
        washReq.setServerID(saveData.getPermanentServerID());
        washReq.setWashbookDetail(details);
        washReq.setKey(Links.Secretkey);


        API service = APIClient.getApiNoToken();
        Call<BuyWashResponse> call = service.buyWash(washReq);
        call.enqueue(new Callback<BuyWashResponse>() {
            @Override
            public void onResponse(Call<BuyWashResponse> call, Response<BuyWashResponse> response) {

                dialog.dismiss();
                // Status "1" opens the thank-you screen with the service name. Any other status
                // shows the server's message. A missing body shows a generic error.
                if (response.body() != null && !response.body().toString().isEmpty()) {
                    String statusbuy = response.body().getStatus();
                    if (statusbuy.equalsIgnoreCase("1")) {

                        Intent intent = new Intent(mContext, ActivityBuyWashbookThankYou.class);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        intent.putExtra("service_name", servicename);
                        mContext.startActivity(intent);


                    } else if (statusbuy.equalsIgnoreCase("0")) {

                        costum_dialog.warningDialog("", response.body().getMessage());

                    } else {
                        costum_dialog.warningDialog("", response.body().getMessage());
                    }
                } else {
                    costum_dialog.warningDialog("", "An error occurred");
                }
            }

            @Override
            public void onFailure(Call<BuyWashResponse> call, Throwable t) {
                // On network failure the progress dialog is closed and nothing else is shown.
                dialog.dismiss();

            }
        });
    }

    /**
     * Shown to guests and unverified users; OK only closes it.
     */
    public void loginRequiredAlert(View v) {
        final android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(v.getRootView().getContext());
        builder.setMessage("Please login or sign up to use this feature");
        builder.setTitle("Info");
        builder.setPositiveButton("OK", (dialog, which) -> {

        });
        builder.show();
    }


    /**
     * Caches the row views. If saved app settings have a main button color, it tints the Buy
     * button; Color.parseColor expects a form such as "#RRGGBB".
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {

        private ItemClickListener clickListener;
        TextView wash_name, otherInfo;
        TextView washPriceTv;
        RelativeLayout itemLayout;
        ImageView bannerImage;
        Button buy, moreInfo;
        ExpandableRelativeLayout expandableLayout;

        public ViewHolder(View view) {
            super(view);
            washPriceTv = view.findViewById(R.id.wash_price);
            otherInfo = view.findViewById(R.id.other_info);
            wash_name = view.findViewById(R.id.wash_name);
            buy = view.findViewById(R.id.buy_now);
            itemLayout = view.findViewById(R.id.item_layout);
            bannerImage = view.findViewById(R.id.banner_image);
            moreInfo = view.findViewById(R.id.more_info);
            expandableLayout = view.findViewById(R.id.expandableLayout);

            SaveData saveData = new SaveData(view.getContext());
            MobileAppSettingsItemData appSettings = saveData.getSavedMobileAppSettings();

            if (appSettings != null && StringUtil.notEmptyOrNull(appSettings.getMainButtonColor())) {
                buy.setBackgroundTintList(ColorStateList.valueOf(Color.parseColor(appSettings.getMainButtonColor())));
            }

            // The tag is the row view itself.
            view.setTag(view);
        }
    }

}
