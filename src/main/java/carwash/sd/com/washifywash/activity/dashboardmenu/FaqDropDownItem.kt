/*
 * An expandable FAQ card view. Its header and body text come from the faq_header and faq_content
 * XML attributes, are read once in init, and are placed into an inflated layout. Tapping the fixed
 * header area toggles a hidden section and rotates the arrow 180 degrees over 500 ms.
 * rotationAngle tracks where the arrow rests between taps. Each constructor sets the inflater
 * before calling init, because initViews inflates with it.
 */
package carwash.sd.com.washifywash.activity.dashboardmenu

import android.animation.ObjectAnimator
import android.content.Context
import android.content.res.TypedArray
import android.transition.AutoTransition
import android.transition.TransitionManager
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import carwash.sd.com.washifywash.R

class FaqDropDownItem : RelativeLayout
{
	// Assigned in every constructor before init runs. Reading it earlier would throw.
	private lateinit var mInflater: LayoutInflater

	private var headerString : String? = null
	private var contentString : String? = null

	constructor(context: Context?) : super(context) {
		mInflater = LayoutInflater.from(context)
		init(context, null)
	}

	constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs) {
		mInflater = LayoutInflater.from(context)
		init(context, attrs)
	}

	constructor(context: Context?, attrs: AttributeSet?, defStyle: Int) : super(context, attrs, defStyle) {
		mInflater = LayoutInflater.from(context)
		init(context, attrs)
	}

	private fun init(context: Context?, attrs: AttributeSet?)
	{
		// A null context leaves the array null, so both strings stay null and the text views show
		// nothing.
		var array: TypedArray? = context?.obtainStyledAttributes(attrs, R.styleable.FaqDropDownItem, 0, 0)
		try
		{
			headerString = array?.getString(R.styleable.FaqDropDownItem_faq_header)
			contentString = array?.getString(R.styleable.FaqDropDownItem_faq_content)
		}
		finally
		{
			// Recycling in finally returns the typed array even if reading an attribute throws.
			array?.recycle()
		}
		initViews()
	}

	// Only called once on initialization
	private fun initViews()
	{
		// Because attachToRoot is true, the children become part of this view, so the later
		// findViewById calls on this find them too.
		val rootView = mInflater.inflate(R.layout.layout_faq_drop_down, this, true)
		val header = rootView.findViewById<TextView>(R.id.faq_header)
		val content = rootView.findViewById<TextView>(R.id.faq_content)
		val baseCardView = findViewById<ViewGroup>(R.id.faq_base_cardview)
		val arrowIcon = findViewById<ImageView>(R.id.faq_arrow_button)
		val hiddenView = findViewById<View>(R.id.hidden_view)

		header.text = headerString
		content.text = contentString
		initArrowIcon(arrowIcon, hiddenView, baseCardView)

		// We want the card to consume the event and not allow a click on something
		// underneath the card.
		baseCardView.setOnClickListener {

		}
	}

	// Starting at 0, an expand tap moves it to 180 and a collapse tap moves it back to 0. Kotlin's
	// % keeps the sign, so a collapse from 0 gives -180.
	private var rotationAngle = 0f
	private fun initArrowIcon(arrow: ImageView, hiddenView: View, cardView: ViewGroup)
	{
		val constraintLayout = findViewById<ConstraintLayout>(R.id.fixed_layout)
		constraintLayout.setOnClickListener {
			// Collapsing hides the section at once with no transition, while expanding is
			// animated.
			if (hiddenView.visibility == View.VISIBLE) {
				hiddenView.visibility = View.GONE
				val animator = ObjectAnimator.ofFloat(
					arrow,
					"rotation",
					rotationAngle,
					rotationAngle - 180f
				)
				animator.duration = 500
				animator.start()
				// The modulo keeps the stored angle between -360 and 360 no matter how many taps
				// happen.
				rotationAngle = (rotationAngle - 180f) % 360f
			} else {
				// The transition must begin before the visibility change so the layout change gets
				// captured and animated.
				TransitionManager.beginDelayedTransition(cardView, AutoTransition())
				hiddenView.visibility = View.VISIBLE
				val animator = ObjectAnimator.ofFloat(
					arrow,
					"rotation",
					rotationAngle,
					rotationAngle + 180f
				)
				animator.duration = 500
				animator.start()
				rotationAngle = (rotationAngle + 180f) % 360f
			}
		}
	}
}
