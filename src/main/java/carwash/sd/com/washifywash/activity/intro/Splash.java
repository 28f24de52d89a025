/*
 * Runs at app start and routes the user to the next screen without user input. A customer with a
 * stored id and a verified flag of "1" goes through login, which registers the device id through
 * Repository. Control then passes through the location checks and ends either at the location
 * picker map or at a splash video followed by the main menu. Any other user opens the public menu
 * at once. Every route that leaves the screen calls finish, but failures only show a message and
 * keep the splash open.
 */
package carwash.sd.com.washifywash.activity.intro;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Toast;
import android.widget.VideoView;

import carwash.sd.com.washifywash.R;
import carwash.sd.com.washifywash.Repository;
import carwash.sd.com.washifywash.activity.ParentWashifyActivity;
import carwash.sd.com.washifywash.activity.locations.SelectLocationMapActivity;
import carwash.sd.com.washifywash.activity.menu.MainMenu;
import carwash.sd.com.washifywash.activity.menu.MainMenuPublic;
import carwash.sd.com.washifywash.utils.SaveData;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

public class Splash extends ParentWashifyActivity {

    private static final int SPLASH_TIME_OUT = 2000;
    Gson gson;
    private static final String TAG = "SplashActivity";
    SaveData saveData;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Window features must be requested before super.onCreate and setContentView add content,
        // or Android throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        getSupportActionBar().hide();

        saveData = new SaveData(getApplicationContext());

        gson = new GsonBuilder().create();

        // Both conditions must hold for the signed-in route. For example, a stored id with a flag
        // of "0" still opens the public menu.
        if (!saveData.getPermanentCustomerID().equalsIgnoreCase("")
                && saveData.getPermanentisVerified().equalsIgnoreCase("1")) {
            login();
        } else {
            startActivity(new Intent(this, MainMenuPublic.class));
            finish();
        }
    }

    private void showMainMenu() {
        Intent intent = new Intent(this, MainMenu.class);
        startActivity(intent);
        finish();
    }

    private void checkForUserLocation() {
        // The server-side location checks run only when no location has been chosen yet. A stored
        // selection goes straight to the video.
        if (Repository.getInstance(this).getSelectedLocationId().isEmpty()) {
            showMainScreenWithLocationCheck();
        } else {
            showMainScreen();
        }
    }

    private void showMainScreenWithLocationCheck() {
        Repository repository = Repository.getInstance(this);

        repository.getCompanyStates(
            states -> {
                // With no states an error shows. With two or more states the server decides
                // whether to show the picker. With exactly one state its locations are fetched:
                // more than one location asks the server, and one or none skips the picker.
                if (states.isEmpty()) {
                    showPopupMessage(getString(R.string.error_failed_load_location));
                } else if (states.size() > 1) { // ok check locations
                    checkShowCustomerLocation();
                } else {
                    // check for more than 1 location
                    repository.getLocationsByState(
                            states.get(0).getKey(),
                            locations -> {
                                if (locations.size() > 1) { // check is set current location
                                    checkShowCustomerLocation();
                                } else { // no checks for location
                                    showMainScreen();
                                }
                            },
                            error -> showPopupMessage(error.getMessage())
                    );
                }
            },
            error -> showPopupMessage(error.getMessage())
        );
    }

    private void checkShowCustomerLocation() {
        Repository.getInstance(this).checkShowCustomerLocation(
            saveData.getPermanentCustomerID(),
            showLocations -> {
                // The picker replaces this screen. Otherwise the flow continues with the video.
                if (showLocations) {
                    startActivity(new Intent(this, SelectLocationMapActivity.class));
                    finish();
                } else {
                    showMainScreen();
                }
            },
            error -> showPopupMessage(error.getMessage())
        );
    }

    private void showMainScreen() {
        VideoView videoView = findViewById(R.id.splashVideoView);
        // A layout without the video view skips playback and opens the main menu directly.
        if(videoView == null) {
            showMainMenu();
            return;
        }

        // The clip is addressed by a resource number inside this package. Playback starts only
        // once it is prepared, and the menu opens only when playback completes.
        videoView.setVideoURI(Uri.parse("android.resource://" + getPackageName() + "/2131820550"));
        videoView.setOnPreparedListener(mp -> videoView.start());
        videoView.setOnCompletionListener(mp -> showMainMenu());
    }

    private void login() {
        Repository.getInstance(Splash.this).saveDeviceId(saveIdResponse -> {
            // Gson writes a null response as the text "null", so this test catches a missing body.
            if (!(gson.toJson(saveIdResponse).equalsIgnoreCase("null"))) {
                System.out.println("messageSignout : " + gson.toJson(saveIdResponse));
                // A status whose JSON form is "0" shows the server message as a toast and leaves
                // the user on the splash.
                if (!(gson.toJson(saveIdResponse.getStatus()).equalsIgnoreCase("0"))) {
                    checkForUserLocation();
                } else {
                    Toast.makeText(getApplicationContext(), gson.toJson(saveIdResponse.getMessage()), Toast.LENGTH_SHORT).show();
                }
            } else {
                Toast.makeText(getApplicationContext(), "An error occurred", Toast.LENGTH_LONG).show();
            }
        }, throwable -> {
            // A failed device-id call is logged and shown in a popup, and no navigation happens.
            System.out.println("Failed to send token : " + throwable.getMessage());
            showPopupMessage(throwable.getMessage());
        });
    }
}
