/*
 * Checks an email and asks the repository to send a password reset. The outcome goes out through
 * its own LiveData, and feedback uses the base class's progress and popup streams.
 */
package carwash.sd.com.washifywash.viewmodels

import android.app.Application

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import carwash.sd.com.washifywash.R

class ResetPasswordViewModel(application: Application) : BaseViewModel(application) {
    private val _onResetPasswordResponse:MutableLiveData<Boolean> = MutableLiveData<Boolean>()
    val onResetPasswordResponse:LiveData<Boolean> = _onResetPasswordResponse
    fun onResetBtnPressed(email:String){

        // An empty email ends here with a popup, and no request or spinner starts.
        if (email.isEmpty()){
            showPopupMessage.postValue(getApplication<Application>().getString(R.string.please_enter_email))
            return
        }
        showProgress.postValue(true)
        repository.resetPassword(email, { isEmailSent ->
            showProgress.postValue(false)
            // The repository's Boolean reaches observers unchanged, and a false value is not
            // turned into a popup.
            _onResetPasswordResponse.postValue(isEmailSent)
        }, {error:Throwable->
            showProgress.postValue(false)
            showPopupMessage.postValue(error.message)
        })
    }
}
