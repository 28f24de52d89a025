/*
 * Fetches the customer's appointments from the server and shows them in a list, with an
 * empty-state image and a warning dialog when there are none. onCreateView binds the views, shows
 * the spinner, installs an adapter over the still-null list and starts the request, whose callback
 * replaces the adapter with one built from the returned data. The company, customer and server IDs
 * come from SaveData, so they must already be stored. onStart installs the action-bar title, and
 * its back arrow switches the MainMenu bottom navigation to home.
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
import carwash.sd.com.washifywash.adapter.Appointments_Adapter;
import carwash.sd.com.washifywash.model.Model_ManageAppointments;
import carwash.sd.com.washifywash.model.Model_ManageAppointments_Data;
import carwash.sd.com.washifywash.model.SaveMobileDeviceIdRequest;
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

public class FragmentAppointments extends Fragment {
    /**
     * Null until the response arrives, then holds the list returned by the server.
     */
    List<Model_ManageAppointments_Data> appointments;
    RecyclerView recyclerView;
    ImageView blank;
    CircularProgressView progressView;
    Gson gson;
    /**
     * The adapter created in onCreateView; after a successful response the RecyclerView holds a
     * different adapter.
     */
    private Appointments_Adapter adapter;
    CustomDialog costum_dialog;
    SaveData saveData;
    LinearLayout linear_empty;
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated with no parent, so the root layout parameters are not resolved against the
        // container.
        View view = inflater.inflate(R.layout.fragment_history, null );
        saveData = new SaveData(getActivity());
        // Must run before get_appointments, because both callbacks use the dialog it creates.
        init_widget();
        gson=new GsonBuilder().create();
        linear_empty=view.findViewById(R.id.linear_empty);

        /**
         * initialize the widgets here
         */
        blank=view.findViewById(R.id.no_available);
        recyclerView = view.findViewById(R.id.recycler_view);
        progressView = view.findViewById(R.id.progress_view);
        progressView.setVisibility(View.VISIBLE);
        progressView.startAnimation();

        /**
         * hide the empty-state views until data arrives
         */
        linear_empty.setVisibility(View.GONE);
        blank.setVisibility(View.GONE);


        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        RecyclerView.ItemAnimator animator = new DefaultItemAnimator();
        animator.setAddDuration(1000);
        animator.setRemoveDuration(1000);
        recyclerView.setItemAnimator(animator);
        recyclerView.setNestedScrollingEnabled(false);
        // The first adapter is given the still-null appointments list, so the list shows no rows
        // until the response comes in.
        adapter=new Appointments_Adapter(getActivity(),getContext(),appointments);
        recyclerView.setAdapter(adapter);
        get_appointments();
        // Static marker that MainMenu can read to tell which tab is showing.
        MainMenu.selectedFragment = "appointment_selected";

        return view;
    }

    /**
     * function for initialization here
     */
    public void init_widget(){
        costum_dialog=new CustomDialog(getActivity());
    }

    /**
     * this is the function for the fetching of data appointments
     */
    public void get_appointments(){
        // The request reuses the device-ID request type, filled only with the stored company,
        // customer and server IDs and the API key from Links.
        SaveMobileDeviceIdRequest customerRequest = new SaveMobileDeviceIdRequest();
        customerRequest.setCompanyID(saveData.getPermanentCompanyID());
        customerRequest.setCustomerID(saveData.getPermanentCustomerID());
        customerRequest.setServerID(saveData.getPermanentServerID());
        customerRequest.setKey(Links.Secretkey);
        Call<Model_ManageAppointments> appointmentsCall = APIClient.getApiNoToken().get_My_Appointments(customerRequest);
        appointmentsCall.enqueue(new Callback<Model_ManageAppointments>() {
            @Override
            public void onResponse(Call<Model_ManageAppointments> call, Response<Model_ManageAppointments> response) {
                progressView.stopAnimation();
                progressView.setVisibility(View.GONE);
                /**
                 * check if response body is empty
                 */
                if(!gson.toJson(response.body()).equalsIgnoreCase("null")){
                    System.out.println("message : "+response.body().getMessage());
                    appointments=response.body().getData();
                    // A new adapter over the returned list replaces the one set in onCreateView.
                    recyclerView.setAdapter(new Appointments_Adapter(getActivity(),getContext(),appointments));
                    adapter.notifyDataSetChanged();
                    /**
                     * check if adapter item count is greater than 1
                     */
                    if(recyclerView.getAdapter().getItemCount()>1){
                        /**
                         * set the blank image to gone
                         * show the list of data
                         */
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
                        costum_dialog.warningDialog_custom(" No Appointments", "Please Schedule Detail First", "Okay");
                    }
                }
                else{
                    // A null body shows the dialog but leaves the empty-state views hidden.
                    costum_dialog.warningDialog_custom(" No Appointments", "Please Schedule Detail First", "Okay");
                }
            }
            @Override
            public void onFailure(Call<Model_ManageAppointments> call, Throwable t) {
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
     * Does nothing until the activity has a custom action-bar view, so this fragment depends on
     * another screen having installed one first; it then inflates a fresh title view.
     */
    private void setTitle() {
        AppCompatActivity activity = ((AppCompatActivity)getActivity());
        if (activity == null || activity.getSupportActionBar() == null || activity.getSupportActionBar().getCustomView() == null)
            return;
        activity.getSupportActionBar().setHomeButtonEnabled(false);
        activity.getSupportActionBar().setDisplayHomeAsUpEnabled(false);
        activity.getSupportActionBar().setCustomView(R.layout.title_fragment);
        TextView title_tv = activity.getSupportActionBar().getCustomView().findViewById(R.id.title_tv);
        title_tv.setText(getString(R.string.header_title_appointment));
        ImageView back_button = activity.getSupportActionBar().getCustomView().findViewById(R.id.back_buton);
        back_button.setOnClickListener(view -> {
            // The back arrow only has an effect when hosted by MainMenu, where it selects the home
            // tab instead of popping the back stack.
            if (getActivity() instanceof MainMenu) {
                ((MainMenu) getActivity()).setSelectedNavigationItem(R.id.navigation_home);
            }
        });
    }
}
