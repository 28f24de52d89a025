/*
 * Shared base for the app's screens. Subclasses bind a BaseViewModel through setupObservers, and
 * its LiveData then drive popup dialogs, a single reusable progress dialog and screen changes. The
 * popup overloads all funnel into popup. The progress dialog is created on first use and dismissed
 * in onDestroy. The class also supplies the ViewModel factory, colour parsing with a resource
 * fallback and the notification permission request.
 */
package carwash.sd.com.washifywash.activity;

import android.Manifest;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Build;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;

import androidx.annotation.ColorRes;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.ViewModelProvider;

import carwash.sd.com.washifywash.viewmodels.BaseViewModel;

/** Base of the app's screens: popups, a progress dialog, the ViewModel factory and the BaseViewModel observers. */
public class ParentWashifyActivity extends AppCompatActivity {

    /**
     * Request code passed with the notification permission request.
     */
    private static final int REQUEST_NOTIFICATION_PERMISSION = 7001;

    /**
     * Created lazily by showProgress and reused for every later show and hide.
     */
    private AlertDialog progressDialog;

    public ViewModelProvider.Factory getViewModelFactory() {
        // Returns the application-wide AndroidViewModelFactory, so ViewModels whose constructor
        // takes the Application can be built.
        return ViewModelProvider.AndroidViewModelFactory.getInstance(getApplication());
    }

    /** Follows the popup, progress and open-activity LiveData of the ViewModel. */
    public void setupObservers(BaseViewModel viewModel) {
        viewModel.getShowPopup().observe(this, this::showPopupMessage);
        // A null value counts as hide.
        viewModel.getShowProgress().observe(this, show -> showProgress(show != null && show));
        viewModel.getOpenActivity().observe(this, event -> {
            // Only a non-null class taken from the event opens a screen, and the current one is
            // finished.
            Class<? extends Activity> activity = event.getContentIfNotHandled();
            if (activity != null) openActivity(activity, true);
        });
    }

    public void openActivity(Class<? extends Activity> activity, boolean finishCurrent) {
        startActivity(new Intent(this, activity));
        if (finishCurrent) finish();
    }

    public void showPopupMessage(String message) {
        // Null or empty messages show nothing, so a ViewModel can post an empty value without a
        // dialog appearing.
        if (message == null || message.isEmpty()) return;
        popup(null, message, getString(android.R.string.ok), null, null, null);
    }

    public void showPopupMessage(String title, String message, String buttonText, View.OnClickListener onClick) {
        popup(title, message, buttonText, null, null, onClick);
    }

    public void showPopupMessage(String title, String message, String positiveText, String negativeText,
                                 int positiveColor, View.OnClickListener onPositive) {
        popup(title, message, positiveText, negativeText, positiveColor, onPositive);
    }

    private void popup(String title, String message, String positiveText, String negativeText,
                       Integer positiveColor, View.OnClickListener onPositive) {
        // No dialog is shown once the activity is finishing.
        if (isFinishing()) return;
        AlertDialog.Builder builder = new AlertDialog.Builder(this)
                .setMessage(message)
                .setPositiveButton(positiveText, null);
        if (title != null && !title.isEmpty()) builder.setTitle(title);
        // With no listener, the negative button just closes the dialog.
        if (negativeText != null) builder.setNegativeButton(negativeText, null);
        AlertDialog dialog = builder.show();
        Button positive = dialog.getButton(DialogInterface.BUTTON_POSITIVE);
        // positiveColor is a colour value, not a resource ID; null keeps the theme colour.
        if (positiveColor != null) positive.setTextColor(positiveColor);
        // A listener set directly on the button replaces the dialog's own auto-dismiss, so
        // dismiss() is called first and onPositive runs after.
        positive.setOnClickListener(v -> {
            dialog.dismiss();
            if (onPositive != null) onPositive.onClick(v);
        });
    }

    public void showProgress(boolean show) {
        if (show) {
            if (progressDialog == null) {
                ProgressBar progressBar = new ProgressBar(this);
                // Converts 24 dp to pixels; at density 2.0 this gives 48 px.
                int padding = (int) (24 * getResources().getDisplayMetrics().density);
                progressBar.setPadding(padding, padding, padding, padding);
                // Not cancelable, so back cannot hide it; only showProgress(false) or onDestroy
                // does.
                progressDialog = new AlertDialog.Builder(this).setView(progressBar).setCancelable(false).create();
            }
            // Skips show() when the dialog is already visible or the activity is finishing, so
            // repeated calls with true do not show it twice.
            if (!progressDialog.isShowing() && !isFinishing()) progressDialog.show();
        } else if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    /** The colour "#RRGGBB" (or "#AARRGGBB"), or the fallback colour resource when it is empty or not a colour. */
    public int parseColor(String color, @ColorRes int fallbackColorRes) {
        // Null or blank input goes straight to the fallback.
        if (color != null && !color.trim().isEmpty()) {
            try {
                // Surrounding spaces are trimmed first, so " #00FF00 " parses; text that
                // Color.parseColor rejects, such as "abc", falls through to the fallback.
                return Color.parseColor(color.trim());
            } catch (IllegalArgumentException ignored) {
            }
        }
        return ContextCompat.getColor(this, fallbackColorRes);
    }

    /** Asks for the notification permission (Android 13 and later) when it is not granted yet. */
    public void requestNotificationPermission() {
        // Below Android 13 there is no such runtime permission, and nothing is asked.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU
                && ContextCompat.checkSelfPermission(this, Manifest.permission.POST_NOTIFICATIONS) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.POST_NOTIFICATIONS}, REQUEST_NOTIFICATION_PERMISSION);
        }
    }

    @Override
    protected void onDestroy() {
        // Dismissed before super.onDestroy() so the dialog window is not left attached to a
        // destroyed activity.
        if (progressDialog != null && progressDialog.isShowing()) progressDialog.dismiss();
        super.onDestroy();
    }
}
