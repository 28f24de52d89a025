/*
 * Shows the first onboarding page and ends onboarding when its get-started button is tapped. The
 * tap records in private shared preferences that onboarding was shown, opens the main menu, and
 * finishes the hosting activity.
 */
package carwash.sd.com.washifywash.activity.intro.onboarding

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment

import carwash.sd.com.washifywash.R
import carwash.sd.com.washifywash.activity.menu.MainMenu

class OnBoardingFirstFragment : Fragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_on_boarding_first, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<View>(R.id.get_started_btn).setOnClickListener {
            // The flag key comes from OnBoardingActivity, so whichever code reads that constant
            // sees the same entry; apply writes it in the background without blocking the tap.
            requireActivity().getSharedPreferences(null as String?, Context.MODE_PRIVATE).edit()
                    .putBoolean(OnBoardingActivity.PREF_BOARDING_SHOWN, true).apply()
            startActivity(Intent(requireContext(), MainMenu::class.java))
            // Finishing the host activity drops the onboarding screens from the back stack, so
            // back from the menu does not land here again.
            requireActivity().finish()
        }
    }
}
