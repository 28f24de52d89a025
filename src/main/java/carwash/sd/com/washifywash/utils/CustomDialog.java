/*
 * Shows a one-button message dialog in the Activity behind the given context, or falls back to a
 * long toast when the context wraps no Activity. The four public methods all route to show, and
 * only warningDialog_custom sets its own button label.
 */
package carwash.sd.com.washifywash.utils;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

/** Simple message dialogs with one button. Without an Activity to show them in (an application context), a toast. */
public class CustomDialog {

    private final Context context;

    public CustomDialog(Context context) {
        this.context = context;
    }

    public void warningDialog(String title, String message) {
        show(title, message, null);
    }

    public void warningDialog_custom(String title, String message, String buttonText) {
        show(title, message, buttonText);
    }

    public void errorDialog(String title, String message) {
        show(title, message, null);
    }

    public void missingDialog(String title, String message) {
        show(title, message, null);
    }

    private void show(String title, String message, String buttonText) {
        // A null context shows nothing, not even the toast.
        if (context == null) return;
        // An application context is a ContextWrapper but not an Activity, so it reaches the toast
        // branch.
        Activity activity = findActivity(context);
        if (activity == null) {
            Toast.makeText(context, message, Toast.LENGTH_LONG).show();
            return;
        }
        // A finishing Activity can no longer host a new window, so the message is dropped rather
        // than shown.
        if (activity.isFinishing()) return;
        AlertDialog.Builder builder = new AlertDialog.Builder(activity)
                .setMessage(message)
                .setPositiveButton(buttonText != null ? buttonText : activity.getString(android.R.string.ok), null);
        // A null or blank title leaves the dialog without a title bar; otherwise the trimmed title
        // is shown.
        if (title != null && !title.trim().isEmpty()) builder.setTitle(title.trim());
        builder.show();
    }

    private static Activity findActivity(Context context) {
        // Unwraps nested wrappers, such as a themed wrapper around an Activity, until an Activity
        // turns up or the chain ends at a base context that is not a wrapper.
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) return (Activity) context;
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }
}
