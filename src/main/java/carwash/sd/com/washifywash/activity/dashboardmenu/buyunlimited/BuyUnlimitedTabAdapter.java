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
    private Map<String, UnlimitedService> servicesByDuration = new HashMap<>();

    public BuyUnlimitedTabAdapter(FragmentActivity activity, List<UnlimitedService> serviceList, String vehicleId) {
        super(activity.getSupportFragmentManager(), BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        this.activity = activity;
        this.serviceList = serviceList;
        this.vehicleId = vehicleId;
        for (UnlimitedService service : serviceList) {
            if (!service.getUnlmitedDuration().equals("0"))
                servicesByDuration.put(service.getUnlmitedDuration(), service);
        }
    }

    /**
     * Unlimited will come as 12,6,3 number of months, So we will use that as tab
     */
    private List<UnlimitedService> filterServicesByDuration(String unlimitedDuration) {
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
        switch (position) {
            case 0:
                return activity.getString(R.string.annual_plans);
            case 1:
                return activity.getString(R.string.six_month);
            default:
                return activity.getString((R.string.three_months));
        }
    }

    @Override
    public Fragment getItem(int pos) {
        switch (pos) {
            case 0:
                return new BuyUnlimitedTabFragment(filterServicesByDuration("12"), vehicleId);
            case 1:
                return new BuyUnlimitedTabFragment(filterServicesByDuration("6"), vehicleId);
            default:
                return new BuyUnlimitedTabFragment(filterServicesByDuration("3"), vehicleId);
        }
    }

    @Override
    public int getCount() {
        return servicesByDuration.keySet().size();
    }

}
