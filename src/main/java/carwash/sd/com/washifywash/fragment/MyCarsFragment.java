/*
 * Shows the user's vehicles in a list, with an empty-state image and text when there are none, and
 * a button that opens ManageUnlimitedActivity tagged as coming from "cars". Once the host activity
 * exists, it builds a fragment-scoped MyCarsViewModel and lets a ParentWashifyActivity host attach
 * its own observers. It then observes the car list, wires the views and a custom action bar, and
 * finally starts the view model. Each emitted list replaces the adapter and toggles the
 * empty-state views.
 */
package carwash.sd.com.washifywash.fragment;

import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import carwash.sd.com.washifywash.R;
import carwash.sd.com.washifywash.activity.ParentWashifyActivity;
import carwash.sd.com.washifywash.activity.dashboardmenu.ManageUnlimitedActivity;
import carwash.sd.com.washifywash.adapter.AdapterVehicles;
import carwash.sd.com.washifywash.model.appsettings.MobileAppSettingsItemData;
import carwash.sd.com.washifywash.model.model_data.Vehicle;
import carwash.sd.com.washifywash.utils.SaveData;
import carwash.sd.com.washifywash.utils.StringUtil;
import carwash.sd.com.washifywash.viewmodels.MyCarsViewModel;

import java.util.List;

public class MyCarsFragment extends Fragment {
    private RecyclerView carsRv;
    private TextView nothingFoundTv;
    private ImageView nothingFoundImage;
    private Button signUpButton;
    /**
     * Intent extras of the hosting activity, read in initUi; null when that intent carries none.
     */
    private Bundle extras;
    private MyCarsViewModel viewModel;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_my_cars, container, false);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        ViewModelProvider.AndroidViewModelFactory viewModelFactory = ViewModelProvider.AndroidViewModelFactory.getInstance(getActivity().getApplication());
        // Passing this as owner scopes the view model to the fragment rather than sharing it with
        // the activity.
        viewModel = new ViewModelProvider(this, viewModelFactory).get(MyCarsViewModel.class);
        // Only a ParentWashifyActivity host gets to observe the view model; other hosts skip this.
        if (getActivity() instanceof ParentWashifyActivity) {
            ((ParentWashifyActivity) getActivity()).setupObservers(viewModel);
        }
        // The observer is registered before initUi. LiveData delivers only once the view lifecycle
        // is started, after this method returns, so the views used by populateCarsList are already
        // set by then.
        setupObservers();
        initUi();
        setActionBar();
        viewModel.start();
    }

    /**
     * Does nothing when the host has no support action bar. Otherwise shows a custom title layout
     * whose back button forwards to the activity's back handling.
     */
    private void setActionBar() {
        AppCompatActivity activity = (AppCompatActivity) getActivity();
        if (activity != null && activity.getSupportActionBar() != null) {
            ActionBar actionBar = activity.getSupportActionBar();
            actionBar.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
            actionBar.setCustomView(R.layout.title_fragment);
            TextView titleTv = actionBar.getCustomView().findViewById(R.id.title_tv);
            View backButton = actionBar.getCustomView().findViewById(R.id.back_buton);
            backButton.setOnClickListener(v -> activity.onBackPressed());
            titleTv.setText(getString(R.string.manage_vehicle));
        }
    }

    private void setupObservers() {
        viewModel.getCars().observe(getViewLifecycleOwner(), this::populateCarsList);
    }

    public void initUi() {
        extras = getActivity().getIntent().getExtras();
        signUpButton = getView().findViewById(R.id.btn_sign_up);
        signUpButton.setOnClickListener(v -> {
            Intent intent = new Intent(getActivity(), ManageUnlimitedActivity.class);
            intent.putExtra("from", "cars");
            startActivity(intent);
        });
        // Looked up through the activity's view hierarchy and hidden until the first list arrives.
        nothingFoundTv = getActivity().findViewById(R.id.nothing_found_tv);
        nothingFoundTv.setVisibility(View.GONE);
        nothingFoundImage = getActivity().findViewById(R.id.no_available);
        nothingFoundImage.setVisibility(View.GONE);
        carsRv = getActivity().findViewById(R.id.recycler_view);
        carsRv.setLayoutManager(new LinearLayoutManager(getActivity().getApplicationContext()));
        RecyclerView.ItemAnimator itemAnimator = new DefaultItemAnimator();
        // Add and remove animations each last 1000 ms.
        itemAnimator.setAddDuration(1000);
        itemAnimator.setRemoveDuration(1000);
        carsRv.setItemAnimator(itemAnimator);
        carsRv.setNestedScrollingEnabled(false);
        if (extras != null) {
            // The literal is the receiver, so a missing "from" extra compares as false instead of
            // throwing.
            if ("editmanage".equalsIgnoreCase(extras.getString("from"))) {
                viewModel.loadCars(false);
            }
        }

        SaveData saveData = new SaveData(getActivity().getApplicationContext());
        MobileAppSettingsItemData mobileAppSettingsItemData = saveData.getSavedMobileAppSettings();

        // Saved settings may be null. The tint is applied only for a non-empty colour string,
        // which Color.parseColor must be able to parse, such as "#1E88E5".
        if (mobileAppSettingsItemData != null) {
            if (StringUtil.notEmptyOrNull(mobileAppSettingsItemData.getMainButtonColor())) {
                signUpButton.setBackgroundTintList(ColorStateList.valueOf(Color.parseColor(mobileAppSettingsItemData.getMainButtonColor())));
            }
        }
    }

    /**
     * A null list is treated like an empty one for the empty-state views. A new adapter is still
     * built with it, replacing the previous adapter on every emission.
     */
    private void populateCarsList(List<Vehicle> cars) {
        if (cars == null || cars.isEmpty()) {
            nothingFoundImage.setVisibility(View.VISIBLE);
            nothingFoundTv.setVisibility(View.VISIBLE);
        } else {
            nothingFoundImage.setVisibility(View.GONE);
            nothingFoundTv.setVisibility(View.GONE);
        }
        carsRv.setAdapter(new AdapterVehicles(getActivity().getApplicationContext(),
                getActivity(), cars));
    }
}
