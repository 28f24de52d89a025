/*
 * Vehicle form of ManageUnlimitedActivity whose thank-you screen receives every extra this
 * activity was started with, plus the plate number.
 */
package carwash.sd.com.washifywash.activity.dashboardmenu;

import android.content.Intent;

import carwash.sd.com.washifywash.activity.thankyou.Activity_SaveVehicle_ThankYou_Buy;

public class ActivityManageUnlimited extends ManageUnlimitedActivity {

    @Override
    protected Intent thankYouIntent() {
        return new Intent(this, Activity_SaveVehicle_ThankYou_Buy.class).putExtras(getIntent());
    }
}
