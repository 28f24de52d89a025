/*
 * Fetches the customer's past washes from the server and lists them, with an empty-state image and
 * a warning dialog when there are none. onCreateView binds the views, shows the spinner, installs
 * an adapter over the still-null list and starts the request; the callback swaps in an adapter
 * built from the response. The request uses the company, customer and server IDs kept in SaveData.
 * onStart sets the action-bar title, whose back arrow switches the MainMenu bottom navigation to
 * home.
 */
package carwash.sd.com.washifywash.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import carwash.sd.com.washifywash.R;
import carwash.sd.com.washifywash.activity.menu.MainMenu;
import carwash.sd.com.washifywash.adapter.HistoryAdapter;
import carwash.sd.com.washifywash.model.Model_get_history;
import carwash.sd.com.washifywash.model.SaveMobileDeviceIdRequest;
import carwash.sd.com.washifywash.model.model_data.Model_get_history_data;
import carwash.sd.com.washifywash.rest.APIClient;
import carwash.sd.com.washifywash.utils.CustomDialog;
import carwash.sd.com.washifywash.utils.Links;
import carwash.sd.com.washifywash.utils.SaveData;

import com.github.rahatarmanahmed.cpv.CircularProgressView;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * this is class for the
 * history fragment
 */
public class FragmentHistory extends Fragment {

    /**
     * Used both to log the response and to test whether the body is null.
     */
    Gson gson;

    /**
     * Null until the response arrives, then holds the list returned by the server.
     */
    List<Model_get_history_data> washes;
    RecyclerView recyclerView;
    ImageView blank;
    CircularProgressView progressView;
    /**
     * The adapter created in onCreateView; after a successful response the RecyclerView holds a
     * different adapter.
     */
    private HistoryAdapter adapter;
    CustomDialog costum_dialog;
    LinearLayout linear_empty;
    SaveData saveData;


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        // Uses the same layout as the appointments screen, so both rely on the same view IDs. It
        // is inflated with no parent, so the root layout parameters are not resolved against the
        // container.
        View view = inflater.inflate(R.layout.fragment_history, null );
        saveData = new SaveData(getActivity());
        // Must run before get_wash_history, because both callbacks use the dialog it creates.
        init_widget();
        gson=new GsonBuilder().create();

        /**
         * initialize the widgets here
         */
        blank=view.findViewById(R.id.no_available);
        linear_empty=view.findViewById(R.id.linear_empty);
        recyclerView = view.findViewById(R.id.recycler_view);

        progressView = view.findViewById(R.id.progress_view);
        progressView.setVisibility(View.VISIBLE);
        progressView.startAnimation();
        /**
         * hide the empty-state views until data arrives
         */
        blank.setVisibility(View.GONE);
        linear_empty.setVisibility(View.GONE);

        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        RecyclerView.ItemAnimator animator = new DefaultItemAnimator();
        animator.setAddDuration(1000);
        animator.setRemoveDuration(1000);
        recyclerView.setItemAnimator(animator);
        recyclerView.setNestedScrollingEnabled(false);
        // The first adapter is given the still-null washes list, so the list shows no rows until
        // the response comes in.
        adapter=new HistoryAdapter(getContext(),washes);
        recyclerView.setAdapter(adapter);
        /**
         * this is the function for the fetching of data from the API
         */
        get_wash_history();

        // Static marker that MainMenu can read to tell which tab is showing.
        MainMenu.selectedFragment = "history_selected";

        return view;
    }


    /**
     * function for initialization here
     */
    public void init_widget(){
        costum_dialog=new CustomDialog(getActivity());
    }

    /**
     * this is the function for the fetching of wash history from the API
     */
    public void get_wash_history(){
        // The request reuses the device-ID request type, filled with the stored IDs and the API
        // key from Links.
        SaveMobileDeviceIdRequest customerRequest = new SaveMobileDeviceIdRequest();
        customerRequest.setCompanyID(saveData.getPermanentCompanyID());
        customerRequest.setCustomerID(saveData.getPermanentCustomerID());
        customerRequest.setServerID(saveData.getPermanentServerID());
        customerRequest.setKey(Links.Secretkey);

        Call<Model_get_history> historyCall = APIClient.getApiNoToken().getHistoryList(customerRequest);
        historyCall.enqueue(new Callback<Model_get_history>() {
            @Override
            public void onResponse(Call<Model_get_history> call, Response<Model_get_history> response) {
                // Logs the whole serialized body, which reads "null" when the body is missing.
                System.out.println("response : "+gson.toJson(response.body()));

                progressView.stopAnimation();
                progressView.setVisibility(View.GONE);
                // Retrofit gives a null body for non-2xx responses as well, so server errors take
                // the else branch and show the no-history dialog rather than an error.
                if(!gson.toJson(response.body()).equalsIgnoreCase("null")){
                    System.out.println("message : "+response.body().getMessage());
                    washes=response.body().getData();
                    // A new adapter over the returned list replaces the one set in onCreateView.
                    recyclerView.setAdapter(new HistoryAdapter(getContext(),washes));
                    adapter.notifyDataSetChanged();
                    // With more than one item the empty state is hidden; with exactly one item
                    // neither branch runs, so the views keep the hidden state set in onCreateView.
                    if(recyclerView.getAdapter().getItemCount()>1){
                        blank.setVisibility(View.GONE);
                        linear_empty.setVisibility(View.GONE);
                    }
                    else if(recyclerView.getAdapter().getItemCount()==0){
                        /**
                         * show the blank image
                         */
                        blank.setVisibility(View.VISIBLE);
                        linear_empty.setVisibility(View.VISIBLE);
                        // An empty list shows both the empty-state views and the warning dialog.
                        costum_dialog.warningDialog_custom("No Wash History", "You have no wash history yet", "Okay");
                    }
                }
                else{
                    // A null body shows the dialog but leaves the empty-state views hidden.
                    costum_dialog.warningDialog_custom("No Wash History", "You have no wash history yet", "Okay");

                }
            }
            @Override
            public void onFailure(Call<Model_get_history> call, Throwable t) {
                progressView.stopAnimation();
                progressView.setVisibility(View.GONE);
                // The dialog shows the throwable's message with an empty title.
                costum_dialog.errorDialog("", t.getMessage());
            }
        });

    }

    /**
     * hides the soft keyboard when the fragment resumes
     */
    @Override
    public void onResume() {
        // Keeps the keyboard hidden whenever this tab returns to the foreground.
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.
                SOFT_INPUT_STATE_HIDDEN);
        super.onResume();
    }

    @Override
    public void onStart() {
        super.onStart();
        setTitle();
    }

    /**
     * Does nothing until the activity has a custom action-bar view; it then inflates a fresh title
     * view and disables the home-as-up arrow.
     */
    private void setTitle() {
        AppCompatActivity activity = ((AppCompatActivity)getActivity());
        if (activity == null || activity.getSupportActionBar() == null || activity.getSupportActionBar().getCustomView() == null)
            return;
        activity.getSupportActionBar().setHomeButtonEnabled(false);
        activity.getSupportActionBar().setDisplayHomeAsUpEnabled(false);
        activity.getSupportActionBar().setCustomView(R.layout.title_fragment);
        TextView title_tv = activity.getSupportActionBar().getCustomView().findViewById(R.id.title_tv);
        title_tv.setText(getString(R.string.wash_history));
        ImageView back_button = activity.getSupportActionBar().getCustomView().findViewById(R.id.back_buton);
        back_button.setOnClickListener(view -> {
            // The back arrow only has an effect when hosted by MainMenu, where it selects the home
            // tab.
            if (getActivity() instanceof MainMenu) {
                ((MainMenu) getActivity()).setSelectedNavigationItem(R.id.navigation_home);
            }
        });
    }
}
