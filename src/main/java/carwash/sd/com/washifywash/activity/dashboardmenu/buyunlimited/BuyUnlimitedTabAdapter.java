/*
 * Builds the prepaid tabs, one for each distinct duration other than "0", with the longest
 * duration first. The constructor collects the durations once, and each page then gets a new
 * BuyUnlimitedTabFragment holding that duration's services. The list's first entry is placed
 * before them when its ID is "0". Tab titles map duration codes to string resources.
 */
package carwash.sd.com.washifywash.activity.dashboardmenu.buyunlimited;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentStatePagerAdapter;

import carwash.sd.com.washifywash.R;
import carwash.sd.com.washifywash.model.UnlimitedService;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BuyUnlimitedTabAdapter extends FragmentStatePagerAdapter {
    private final List<UnlimitedService> serviceList;
    private final String vehicleId;
    private FragmentActivity activity;
    /**
     * Keyed by duration, so only the last service seen for each duration is stored; only the keys
     * are used, to give the tab count and order.
     */
    private Map<String, UnlimitedService> servicesByDuration = new HashMap<>();
    private final List<String> durations = new ArrayList<>();

    public BuyUnlimitedTabAdapter(FragmentActivity activity, List<UnlimitedService> serviceList, String vehicleId) {
        super(activity.getSupportFragmentManager(), BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        this.activity = activity;
        this.serviceList = serviceList;
        this.vehicleId = vehicleId;
        for (UnlimitedService service : serviceList) {
            // Services with duration "0" get no tab of their own.
            if (!service.getUnlmitedDuration().equals("0"))
                servicesByDuration.put(service.getUnlmitedDuration(), service);
        }
        durations.addAll(servicesByDuration.keySet());
        // Sorts by integer value, largest first: {"3","12","6"} becomes ["12","6","3"]. A key that
        // is not an integer throws NumberFormatException.
        durations.sort((d1, d2) -> Integer.parseInt(d2) - Integer.parseInt(d1));
    }

    /**
     * Unlimited will come as 12,6,3 number of months, So we will use that as tab
     */
    private List<UnlimitedService> filterServicesByDuration(String unlimitedDuration) {
        // Example: for "6", with the list [walk-in "0", a 6-month plan, a 12-month plan], the
        // result is [walk-in, 6-month plan].
        List<UnlimitedService> services = new ArrayList<>();
        // Add walkin service first
        if(!serviceList.isEmpty() && serviceList.get(0).getServiceID().equals("0"))
            services.add(serviceList.get(0));
        for (UnlimitedService service : serviceList) {
            if (service.getUnlmitedDuration().equals(unlimitedDuration))
                services.add(service);
        }
        return services;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Any duration that matches none of the three constants gets the one-month title.
        switch (durations.get(position)) {
            case UnlimitedService.DURATION_ANNUAL:
                return activity.getString(R.string.annual_plans);
            case UnlimitedService.DURATION_6_MONTHS:
                return activity.getString(R.string.six_month);
            case UnlimitedService.DURATION_3_MONTHS:
                return activity.getString((R.string.three_months));
            default:
                return activity.getString(R.string.one_month);
        }
    }

    @Override
    public Fragment getItem(int pos) {
        // Called by the pager when a page has to be created, so each call filters the list again
        // and makes a new fragment.
        return new BuyUnlimitedTabFragment(filterServicesByDuration(durations.get(pos)), vehicleId);
    }

    @Override
    public int getCount() {
        // Equals durations.size(), because durations was filled from exactly these keys.
        return servicesByDuration.keySet().size();
    }

}
