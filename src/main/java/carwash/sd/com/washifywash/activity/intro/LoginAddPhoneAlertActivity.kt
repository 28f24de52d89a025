/*
 * Shows an alert that offers to add a phone number: one button opens the number-entry screen, and
 * the other just closes the alert.
 */
package carwash.sd.com.washifywash.activity.intro

import android.content.Intent
import android.os.Bundle
import android.view.View

import carwash.sd.com.washifywash.R
import carwash.sd.com.washifywash.activity.ParentWashifyActivity

class LoginAddPhoneAlertActivity : ParentWashifyActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_add_phone_alert)

        findViewById<View>(R.id.add_phone_btn).setOnClickListener { openAddPhoneNumberScreen() }
        findViewById<View>(R.id.add_later_btn).setOnClickListener { finish() }
    }

    private fun openAddPhoneNumberScreen() {
        // The alert is not finished here, so coming back from the number-entry screen returns to
        // it.
        startActivity(Intent(this, SplashScreen_EnterNumber_From_Register::class.java))
    }
}
