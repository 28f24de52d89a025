/*
 * Hosts the onboarding flow in one container, starting with OnBoardingFirstFragment without
 * animation. Each later page is swapped in through showFragment and replaces the previous one in
 * the container.
 */
package carwash.sd.com.washifywash.activity.intro.onboarding

import android.os.Bundle

import androidx.fragment.app.Fragment

import carwash.sd.com.washifywash.R
import carwash.sd.com.washifywash.activity.ParentWashifyActivity

class OnBoardingActivity : ParentWashifyActivity() {

    companion object {
        const val PREF_BOARDING_SHOWN = "on boarding"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_on_boarding)

        supportActionBar?.hide()
        showFragment(OnBoardingFirstFragment(), false)
    }

    /**
     * Public so that hosted fragments can move the flow forward; withAnimation defaults to true,
     * and onCreate passes false for the first page.
     */
    fun showFragment(fragment: Fragment, withAnimation: Boolean = true) {
        val transaction = supportFragmentManager.beginTransaction()
        if(withAnimation) {
            transaction.setCustomAnimations(R.anim.enter_from_right, R.anim.exit_to_left, R.anim.enter_from_left, R.anim.exit_to_right)
        }
        transaction.replace(R.id.content_on_boarding_layout, fragment)
        // commitNow runs the replacement synchronously, so the new fragment is attached by the
        // time this call returns.
        transaction.commitNow()
    }
}
