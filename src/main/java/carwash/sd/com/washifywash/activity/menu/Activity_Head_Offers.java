/*
 * Hosts the offers fragment under a custom action bar. On back, it opens whichever menu matches
 * the saved login state instead of returning to what lies beneath it.
 */
package carwash.sd.com.washifywash.activity.menu;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.ActionBar;

import carwash.sd.com.washifywash.R;
import carwash.sd.com.washifywash.activity.ParentWashifyActivity;
import carwash.sd.com.washifywash.fragment.FragmentOffers;
import carwash.sd.com.washifywash.utils.SaveData;

/**
 * the offers, opened from the push notification dialog of the menus
 */
public class Activity_Head_Offers extends ParentWashifyActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_head_offers);
        getSupportActionBar().setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);

        // Only on a fresh start: after recreation the fragment manager restores the tagged
        // fragment itself, and adding it again would stack a second copy.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().add(R.id.content, new FragmentOffers(), "Offers").commit();
        }
    }

    @Override
    public void onBackPressed() {
        // the menu finished when it opened the offers: back opens it again
        SaveData saveData = new SaveData(getApplicationContext());
        // The user counts as a customer only with a non-empty saved customer ID and a verified
        // flag equal to "1", ignoring case; otherwise the public menu opens.
        boolean customer = !saveData.getPermanentCustomerID().equalsIgnoreCase("") && saveData.getPermanentisVerified().equalsIgnoreCase("1");
        Intent intent = new Intent(this, customer ? MainMenu.class : MainMenuPublic.class);
        // CLEAR_TOP reuses a menu instance already in the task and removes the activities above
        // it.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
        finish();
    }
}
