/*
 * Lists car washes by company name. A tap stores the company, customer and server ids in SaveData,
 * both as client details and as permanent values, then sends an asynchronous device-id
 * registration and opens Activity_Verified_thank_you. sendDeviceID reads the permanent values back
 * from SaveData, so they must be saved before it runs. Long presses are consumed without any
 * action.
 */
package carwash.sd.com.washifywash.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import carwash.sd.com.washifywash.R;
import carwash.sd.com.washifywash.activity.thankyou.Activity_Verified_thank_you;
import carwash.sd.com.washifywash.model.SaveIdResponse;
import carwash.sd.com.washifywash.model.SaveMobileDeviceIdRequest;
import carwash.sd.com.washifywash.model.model_data.Select_Car_Wash_Model_Data;
import carwash.sd.com.washifywash.rest.API;
import carwash.sd.com.washifywash.rest.APIClient;
import carwash.sd.com.washifywash.utils.ItemClickListener;
import carwash.sd.com.washifywash.utils.Links;
import carwash.sd.com.washifywash.utils.SaveData;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SelectCarWashAdapter extends RecyclerView.Adapter<SelectCarWashAdapter.ViewHolder> {
    /**
     * A null list gives zero rows.
     */
    private List<Select_Car_Wash_Model_Data> feedItemList;
    private Context mContext;
    int id_category;
    Typeface custom_font;
    String ApiKey;
    SaveData saveData;
    Gson gson;


    public SelectCarWashAdapter(Context context, List<Select_Car_Wash_Model_Data> feedItemList) {
        this.feedItemList = feedItemList;
        this.mContext = context;
    }

    @Override
    public SelectCarWashAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.structure_car_wash, parent, false);
        return new SelectCarWashAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final SelectCarWashAdapter.ViewHolder holder, final int position) {
        saveData = new SaveData(mContext);
        gson = new GsonBuilder().create();
        final Select_Car_Wash_Model_Data feedItem = feedItemList.get(position);

        // A fresh listener on each bind keeps a recycled holder tied to the car wash it currently
        // displays.
        holder.setClickListener(new ItemClickListener() {
            @Override
            public void onClick(View v, int pos, boolean isLongClick) {
                if (!isLongClick) {
                    // "" + turns the numeric ids into strings; a null value would become the text
                    // "null".
                    final String CompanyID = "" + feedItem.getCompanyID();
                    final String customerID = "" + feedItem.getCustomerID();
                    final String companyName = feedItem.getCompanyName();
                    final String serverID = feedItem.getServerID();

                    // Saves the same ids a second time through the permanent setters that follow;
                    // sendDeviceID reads those permanent values.
                    saveData.SaveClientDetails(CompanyID,customerID,companyName,serverID);

                    saveData.savePermanentCompanyID("" + feedItem.getCompanyID());
                    saveData.savePermanentCustomerID("" + feedItem.getCustomerID());
                    saveData.savePermanentServerID(feedItem.getServerID());

                    // Must come after the permanent saves, which it reads. The request is
                    // enqueued, so the thank-you screen opens without waiting for its reply.
                    sendDeviceID();

                    Log.d("CarWashSelect :", CompanyID+"-"+customerID+"-"+companyName+"-"+serverID);

                    Intent intent = new Intent(mContext, Activity_Verified_thank_you.class);
                    // Required because mContext may not be an Activity context.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    mContext.startActivity(intent);

                }
            }
        });

        holder.carwash_name.setText(feedItemList.get(position).getCompanyName());

    }

    @Override
    public int getItemCount() {
        return (null != feedItemList ? feedItemList.size() : 0);
    }

    /**
     * Works the same way as HistoryAdapter's holder: a click and a long click both call the
     * listener, the flag tells them apart, and a long press is consumed.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnLongClickListener {
        TextView carwash_name;
        private ItemClickListener clickListener;

        public ViewHolder(View view) {
            super(view);

            carwash_name = view.findViewById(R.id.carwash_name);
            view.setTag(view);

            view.setOnClickListener(this);
            view.setOnLongClickListener(this);
        }

        public void setClickListener(ItemClickListener itemClickListener) {
            this.clickListener = itemClickListener;
        }

        @Override
        public void onClick(View v) {
            clickListener.onClick(v, getPosition(), false);

        }

        @Override
        public boolean onLongClick(View v) {
            clickListener.onClick(v, getPosition(), true);
            return true;
        }
    }

    /**
     * Builds a SaveMobileDeviceIdRequest from the permanent ids, the device UUID held in SaveData,
     * device type "android" and the key from Links, with an empty mobile device id, and sends it
     * through the no-token API client.
     */
    private void sendDeviceID(){
        API apiService = APIClient.getApiNoToken();

        SaveMobileDeviceIdRequest request = new SaveMobileDeviceIdRequest();

        request.setCompanyID(saveData.getPermanentCompanyID());
        request.setCustomerID(saveData.getPermanentCustomerID());
        request.setServerID(saveData.getPermanentServerID());
        request.setMobileUDID(saveData.getMobileUUID());
        request.setDeviceType("android");
        request.setKey(Links.Secretkey);
        request.setMobileDeviceID("");

        Call<SaveIdResponse> idResponseCall = apiService.saveDeviceID(request);
        // Retrofit runs the call off the main thread and, on Android, delivers callbacks on the
        // main thread, which is why a Toast can be shown here.
        idResponseCall.enqueue(new Callback<SaveIdResponse>() {
            @Override
            public void onResponse(Call<SaveIdResponse> call, Response<SaveIdResponse> response) {
                Log.d("ResponseData :", String.valueOf(response.body()));

                // A non-null body whose string form is non-empty counts as success. A JSON parse
                // error on that string is only printed, and any other result shows a generic error
                // toast.
                if (response.body() != null && !response.body().toString().isEmpty()) {

                    try {
                        new JSONObject(response.body().toString());
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                } else {
                    // Uses the application context so the toast does not depend on the adapter's
                    // context.
                    Toast.makeText(mContext.getApplicationContext(), "An error occurred", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<SaveIdResponse> call, Throwable t) {

            }
        });

    }
}
