/*
 * Screen that only shows the my-cars layout; the vehicle edit screen returns here, clearing
 * activities above it, after a successful change.
 */
package carwash.sd.com.washifywash.activity.dashboardmenu;

import android.os.Bundle;

import carwash.sd.com.washifywash.R;
import carwash.sd.com.washifywash.activity.ParentWashifyActivity;

public class ActivityMyCars extends ParentWashifyActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_cars);
    }
}
