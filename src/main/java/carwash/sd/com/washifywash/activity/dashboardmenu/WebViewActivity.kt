/*
 * Displays a web page in a WebView, taking the URL and an optional title from intent extras keyed
 * by ARG_URL and ARG_TITLE. JavaScript is enabled, and the action bar's back arrow acts like the
 * system back button.
 */
package carwash.sd.com.washifywash.activity.dashboardmenu

import android.os.Bundle
import android.view.MenuItem
import android.webkit.WebView
import android.widget.TextView
import androidx.appcompat.app.ActionBar
import carwash.sd.com.washifywash.R
import carwash.sd.com.washifywash.activity.ParentWashifyActivity

class WebViewActivity : ParentWashifyActivity() {

	companion object {
		const val ARG_URL = "web_view_url"
		const val ARG_TITLE = "web_view_title"
	}

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		setContentView(R.layout.activity_web_view)

		val actionBar = supportActionBar
		if (actionBar != null) {
			actionBar.displayOptions = ActionBar.DISPLAY_SHOW_CUSTOM
			actionBar.setCustomView(R.layout.title_web_view)
			actionBar.setDisplayHomeAsUpEnabled(true)
			actionBar.setHomeButtonEnabled(true)
			actionBar.setHomeAsUpIndicator(R.drawable.ic_stat_keyboard_arrow_left)
		}

		val title = intent.getStringExtra(ARG_TITLE)
		if (title != null) {
			// The title view belongs to the custom action bar layout set above. With no title
			// extra, the layout's own text stays.
			actionBar?.customView?.findViewById<TextView>(R.id.title_tv)?.text = title
		}

		val webView = findViewById<WebView>(R.id.webView)
		webView.settings.javaScriptEnabled = true
		val url = intent.getStringExtra(ARG_URL)
		// A missing URL extra falls back to an empty string instead of null.
		webView.loadUrl(url ?: "")
	}

	override fun onOptionsItemSelected(item: MenuItem): Boolean {
		return when (item.itemId) {
			android.R.id.home -> {
				// Uses the normal back handling, so any overrides of onBackPressed also apply to
				// the arrow.
				onBackPressed()
				true
			}
			else -> super.onOptionsItemSelected(item)
		}
	}
}
