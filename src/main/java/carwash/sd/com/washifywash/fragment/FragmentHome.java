/*
 * Builds the home dashboard as a three-column grid of tiles, in the order AppItemsOrderManager
 * returns, and routes each tile click to a screen by the integer tag on the clicked view. It
 * serves both MainMenu and MainMenuPublic. Under MainMenuPublic, any tile other than buying washes
 * or unlimited plans first needs a saved customer ID and a verified flag of "1"; otherwise the
 * host's login alert shows instead. Creating the view also sets MainMenu's static selectedFragment
 * to home.
 */
package carwash.sd.com.washifywash.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import carwash.sd.com.washifywash.R;
import carwash.sd.com.washifywash.activity.dashboardmenu.ActivityBuyWashes;
import carwash.sd.com.washifywash.activity.dashboardmenu.ActivityMyCars;
import carwash.sd.com.washifywash.activity.dashboardmenu.ActivityRedeemWashes;
import carwash.sd.com.washifywash.activity.dashboardmenu.ActivityTermsConditions;
import carwash.sd.com.washifywash.activity.dashboardmenu.buyunlimited.ActivityBuyUnlimitedTabs;
import carwash.sd.com.washifywash.activity.dashboardmenu.schedule_detail.Activity_Schedule_List;
import carwash.sd.com.washifywash.activity.menu.MainMenu;
import carwash.sd.com.washifywash.activity.menu.MainMenuPublic;
import carwash.sd.com.washifywash.activity.sidebarmenu.ActivityAvailableWashes;
import carwash.sd.com.washifywash.activity.sidebarmenu.SendWashesActivity;
import carwash.sd.com.washifywash.adapter.CarwashHomeItemsAdapter;
import carwash.sd.com.washifywash.model.AppItemsOrderManager;
import carwash.sd.com.washifywash.utils.SaveData;

/**
 * the dashboard of both menus: the home tiles
 * and the cards whose clicks the menu handles
 */
public class FragmentHome extends Fragment {

    /**
     * Set in onCreateView and read at click time for the stored customer ID and verified flag.
     * Clicks can only arrive after the view exists, so it is set by then.
     */
    SaveData saveData;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_home, container, false);
        saveData = new SaveData(getActivity());

        RecyclerView recyclerView = view.findViewById(R.id.recycler_view);
        // Three tiles per row. For example, nine items fill three rows.
        recyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 3));
        // The grid scrolls along with its parent instead of scrolling by itself.
        recyclerView.setNestedScrollingEnabled(false);
        // The method reference hands every tile click to onItemClick, which reads the item ID from
        // the view's tag. Each tile therefore needs an Integer tag.
        recyclerView.setAdapter(new CarwashHomeItemsAdapter(new AppItemsOrderManager(getActivity()).getHomeScreenSortedItemsList(), this::onItemClick));

        // This is a static field on MainMenu, so it is set to home whichever menu hosts this
        // fragment.
        MainMenu.selectedFragment = "home_selected";

        return view;
    }

    private void onItemClick(View view) {
        // The tag is unboxed to an int. A null tag throws here.
        int id = (int) view.getTag();

        // buying washes and unlimited plans is open to guests, as on the menu's cards
        if (getActivity() instanceof MainMenuPublic && id != AppItemsOrderManager.ID_PREFIX + 1 && id != AppItemsOrderManager.ID_PREFIX + 3
                && (saveData.getPermanentCustomerID().equalsIgnoreCase("") || !saveData.getPermanentisVerified().equalsIgnoreCase("1"))) {
            ((MainMenuPublic) getActivity()).alertLoginRequired();
            // Returning here keeps a guest who is not verified from reaching the switch.
            return;
        }

        // Example: a tile tagged ID_PREFIX + 4 under MainMenuPublic with an empty customer ID
        // shows the login alert, while under MainMenu it opens ActivityMyCars. Offsets with no
        // case, such as 2, 5, 6 and 8, do nothing.
        switch (id) {
            case AppItemsOrderManager.ID_PREFIX:
                startActivity(new Intent(getActivity(), ActivityAvailableWashes.class));
                break;
            case AppItemsOrderManager.ID_PREFIX + 1:
                startActivity(new Intent(getActivity(), ActivityBuyWashes.class));
                break;
            case AppItemsOrderManager.ID_PREFIX + 3:
                startActivity(new Intent(getActivity(), ActivityBuyUnlimitedTabs.class));
                break;
            case AppItemsOrderManager.ID_PREFIX + 4:
                startActivity(new Intent(getActivity(), ActivityMyCars.class));
                break;
            case AppItemsOrderManager.ID_PREFIX + 7:
                startActivity(new Intent(getActivity(), ActivityRedeemWashes.class));
                break;
            case AppItemsOrderManager.ID_PREFIX + 9:
                startActivity(new Intent(getActivity(), Activity_Schedule_List.class));
                break;
            case AppItemsOrderManager.ID_PREFIX + 10:
                startActivity(new Intent(getActivity(), SendWashesActivity.class));
                break;
            case AppItemsOrderManager.ID_PREFIX + 11:
                startActivity(new Intent(getActivity(), ActivityTermsConditions.class));
                break;
        }
    }
}
