/*
 * Vehicle form of ManageUnlimitedActivity that ends on the schedule thank-you screen, which gets
 * only the plate-number extra.
 */
package carwash.sd.com.washifywash.activity.dashboardmenu;

import android.content.Intent;

import carwash.sd.com.washifywash.activity.thankyou.Activity_SaveVehicle_ThankYou_Schedule;

public class Activity_Manage_Unlimited_Schedule extends ManageUnlimitedActivity {

    @Override
    protected Intent thankYouIntent() {
        return new Intent(this, Activity_SaveVehicle_ThankYou_Schedule.class);
    }
}
