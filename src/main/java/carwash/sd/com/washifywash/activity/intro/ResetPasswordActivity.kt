/*
 * Collects an email address for a password reset and hands it to ResetPasswordViewModel. It then
 * reacts to the boolean result the model publishes: false shows an error popup, and true moves on
 * to the success screen. The view model has to exist before setupObservers and the reset observer
 * run, which is why onCreate gets it first.
 */
package carwash.sd.com.washifywash.activity.intro

import android.os.Bundle
import android.view.View
import android.widget.EditText

import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider

import carwash.sd.com.washifywash.R
import carwash.sd.com.washifywash.activity.ParentWashifyActivity
import carwash.sd.com.washifywash.utils.ContextUtils
import carwash.sd.com.washifywash.viewmodels.ResetPasswordViewModel

class ResetPasswordActivity : ParentWashifyActivity() {

    private var viewModel: ResetPasswordViewModel? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Built through the inherited factory; ViewModelProvider hands back the same instance
        // across configuration changes.
        viewModel = ViewModelProvider(this, viewModelFactory).get(ResetPasswordViewModel::class.java)
        setContentView(R.layout.activity_reset_pass)
        setupUi()
        setupObservers(viewModel!!)
        setupResetPasswordObservers()
    }

    private fun setupResetPasswordObservers() {
        viewModel?.onResetPasswordResponse?.observe(this@ResetPasswordActivity, Observer { isSuccess ->
            if(!isSuccess){
                showPopupMessage(getString(R.string.reset_password_error))
            }else{
                openActivity(ResetPasswordSuccessActivity::class.java, true)
            }
        })
    }

    private fun setupUi() {
        val etEmail = findViewById<EditText>(R.id.edit_email)
        findViewById<View>(R.id.back_buton).setOnClickListener { onBackPressed() }
        findViewById<View>(R.id.reset_btn).setOnClickListener {
            ContextUtils.hideKeyboard(this@ResetPasswordActivity)
            // The raw field text is passed on as it is, with no check here.
            viewModel?.onResetBtnPressed(etEmail.text.toString())
        }
    }
}
