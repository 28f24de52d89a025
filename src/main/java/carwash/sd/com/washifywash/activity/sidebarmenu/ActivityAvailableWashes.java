/*
 * Shows the available-washes layout and sends the toolbar's home button back to the main menu.
 */
package carwash.sd.com.washifywash.activity.sidebarmenu;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;

import carwash.sd.com.washifywash.R;
import carwash.sd.com.washifywash.activity.ParentWashifyActivity;
import carwash.sd.com.washifywash.activity.menu.MainMenu;

public class ActivityAvailableWashes extends ParentWashifyActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_available_washes);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()){
            case android.R.id.home:
                // The up arrow starts a new MainMenu instead of finishing. CLEAR_TOP removes
                // activities above an existing MainMenu, so this screen is dropped too. Every item
                // returns true, so the parent class never sees any menu selection.
                Intent intent = new Intent(ActivityAvailableWashes.this, MainMenu.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
                break;
            default:
                break;
        }
        return true;
    }
}
