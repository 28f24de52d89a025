/*
 * Shows one tab's list of plans. The constructor packs the services and vehicle ID into the
 * arguments Bundle, and onActivityCreated reads them back and binds a WashBookUnlimitedAdapter to
 * the inflated RecyclerView. This lets a fragment rebuilt through the empty constructor restore
 * the same data.
 */
package carwash.sd.com.washifywash.activity.dashboardmenu.buyunlimited;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import carwash.sd.com.washifywash.R;
import carwash.sd.com.washifywash.adapter.WashBookUnlimitedAdapter;
import carwash.sd.com.washifywash.model.UnlimitedService;

import java.util.ArrayList;
import java.util.List;

public class BuyUnlimitedTabFragment extends Fragment {
    private List<UnlimitedService> services;
    private String vehicleId;

    /**
     * The framework uses this constructor when it recreates the fragment, and it restores the
     * saved arguments afterwards.
     */
    public BuyUnlimitedTabFragment() {
    }

    public BuyUnlimitedTabFragment(List<UnlimitedService> services, String vehicleId) {
        Bundle args = new Bundle();
        // putParcelableArrayList takes an ArrayList of Parcelable items, hence the copy into a new
        // ArrayList.
        args.putParcelableArrayList("services", new ArrayList<>(services));
        args.putString("vehicleId", vehicleId);
        setArguments(args);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_unlim_tab, container, false);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Reads the data here rather than in the constructor, so a recreated fragment shows the
        // same list from its restored arguments.
        services = requireArguments().getParcelableArrayList("services");
        vehicleId = requireArguments().getString("vehicleId");
        WashBookUnlimitedAdapter adapter = new WashBookUnlimitedAdapter(requireActivity().getApplicationContext(), services, vehicleId);
        // getView is not null here, because onCreateView has already returned the inflated layout.
        RecyclerView recyclerView = getView().findViewById(R.id.unlim_recyclerview);
        recyclerView.setLayoutManager(new LinearLayoutManager(requireActivity()));
        recyclerView.setAdapter(adapter);
    }
}
