/*
 * Shows a dialog with a location's picture and HTML description, plus one button whose role
 * depends on which factory created it. newInstanceAsLocationDetails makes the button start
 * navigation in the maps app to the location's coordinates. newInstanceAsSelectLocation makes it
 * report the location to the hosting activity through OnLocationSelectedListener. Both factories
 * store the location and a type code in the arguments bundle, which initViews reads once the view
 * exists. The host activity is captured in onAttach, before any button can be pressed.
 */
package carwash.sd.com.washifywash.activity.locations

import android.app.Dialog
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.text.Html
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast

import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment

import carwash.sd.com.washifywash.R
import carwash.sd.com.washifywash.model.Location

class LocationInfoDialogFragment : DialogFragment() {

    /**
     * Null when the hosting activity does not implement the interface; in that case the select
     * button does nothing.
     */
    private var locationSelectedListener: OnLocationSelectedListener? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
        locationSelectedListener = activity as? OnLocationSelectedListener
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.dialog_location_info, container, false)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        // Removes the default window background so that only the inflated layout is drawn.
        dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

        return dialog
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initViews(view)
    }

    private fun initViews(view: View) {

        arguments?.let { args ->
            val location = args.getParcelable<Location>(ARG_LOCATION)
            location?.let {
                // A location passed in must carry a non-null imageName and non-null details,
                // because the assertions throw otherwise.
                initLocationImage(view, it.imageName!!)
                initLocationDescription(view, it.details!!)

                initSelectLocationButton(view, it, arguments?.getInt(ARG_DIALOG_TYPE))
            }
        }
        view.findViewById<TextView>(R.id.close_btn)?.setOnClickListener {
            dismiss()
        }
    }

    private fun initSelectLocationButton(view: View, location: Location, dialogType: Int?) {
        val btnSelect = view.findViewById<Button>(R.id.btn_select)
        // A type that matches neither constant leaves the button with its layout text and no click
        // handler.
        when (dialogType) {
            AS_LOCATION_DETAILS -> {
                btnSelect.text = getString(R.string.direction)
                btnSelect.setOnClickListener {
                    loadNavigationView(location.lat.toString(),location.lng.toString())
                    dialog?.dismiss()
                }
            }
            AS_SELECT_LOCATION -> {
                btnSelect.text = getString(R.string.select_location_and_start)
                btnSelect.setOnClickListener {
                    locationSelectedListener?.onSelected(location)
                }
            }
        }
    }

    private  fun loadNavigationView(lat: String, lng: String) {
        // For example, lat 40.7 and lng -74.0 give google.navigation:q=40.7,-74.0.
        val gmmIntentUri = Uri.parse("google.navigation:q=$lat,$lng")
        val mapIntent = Intent(Intent.ACTION_VIEW, gmmIntentUri)
        // Limiting the intent to the maps package means startActivity throws
        // ActivityNotFoundException when that app is missing; the catch below turns this into a
        // toast.
        mapIntent.setPackage(NAVIGATION_PACKAGE)
        try {
            startActivity(mapIntent)
        } catch (e: ActivityNotFoundException) {
            Toast.makeText(requireContext(), R.string.error_no_navigation_app, Toast.LENGTH_SHORT).show()
        }
    }

    private fun initLocationDescription(view: View, details: String) {
        val tvDescription = view.findViewById<TextView>(R.id.service_desc_tv)
        // The two-argument fromHtml exists only from API 24, so older devices use the
        // single-argument form.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            tvDescription.text = Html.fromHtml(details,Html.FROM_HTML_MODE_LEGACY)
        } else {
            tvDescription.text = Html.fromHtml(details)
        }
        // Needed so that links in the HTML description respond to taps.
        tvDescription.movementMethod = LinkMovementMethod.getInstance()
    }

    private fun initLocationImage(view: View, imageName: String) {
        // getIdentifier returns 0 when no drawable has this name, and the image view then keeps
        // whatever the layout sets.
        val identifier = resources.getIdentifier(imageName, DEF_TYPE, requireActivity().packageName)
        val imageView = view.findViewById<ImageView>(R.id.location_image)
        if (identifier != 0) {
            imageView.setImageResource(identifier)
            // Clips the image to the view's outline so it does not draw beyond that shape.
            imageView.clipToOutline = true
        }
    }

    /**
     * This style is applied to the dialog built in onCreateDialog.
     */
    override fun getTheme(): Int = R.style.DialogStyle

    companion object {

        private const val DEF_TYPE = "drawable"
        private const val NAVIGATION_PACKAGE ="com.google.android.apps.maps"
        private const val ARG_LOCATION = "location.dialog.fragment.location"
        private const val ARG_DIALOG_TYPE = "location.dialog.fragment.type"
        private const val AS_LOCATION_DETAILS = 1
        private const val AS_SELECT_LOCATION = 2

        fun newInstanceAsLocationDetails(location: Location): LocationInfoDialogFragment {
            val fragment = LocationInfoDialogFragment()
            fragment.arguments = bundleOf(
                ARG_LOCATION to location,
                ARG_DIALOG_TYPE to AS_LOCATION_DETAILS
            )

            return fragment
        }

        fun newInstanceAsSelectLocation(location: Location): LocationInfoDialogFragment {
            val fragment = LocationInfoDialogFragment()
            fragment.arguments = bundleOf(
                ARG_LOCATION to location,
                ARG_DIALOG_TYPE to AS_SELECT_LOCATION
            )

            return fragment
        }
    }
}
