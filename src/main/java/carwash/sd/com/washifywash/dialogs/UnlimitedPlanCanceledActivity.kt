/*
 * A full-screen notice that an unlimited plan was canceled. It offers two ways out: close it, or
 * go to the feedback screen.
 */
package carwash.sd.com.washifywash.dialogs

import android.content.Intent
import android.os.Bundle
import android.view.View

import carwash.sd.com.washifywash.R
import carwash.sd.com.washifywash.activity.ParentWashifyActivity
import carwash.sd.com.washifywash.activity.sidebarmenu.Activity_Send_Feedback

class UnlimitedPlanCanceledActivity : ParentWashifyActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_unlimited_plan_canceled)

        setupViews()

    }

    private fun setupViews() {
        supportActionBar?.hide()

        findViewById<View>(R.id.close_btn).setOnClickListener { finish() }
        // It finishes after launching feedback, so returning from feedback skips this notice.
        findViewById<View>(R.id.send_feedback_btn).setOnClickListener {
            startActivity(Intent(applicationContext, Activity_Send_Feedback::class.java))
            finish()
        }

    }
}
