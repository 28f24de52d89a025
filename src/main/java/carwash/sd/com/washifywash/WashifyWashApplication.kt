/*
 * Stores the application context in a companion field during onCreate, so code without a Context
 * can fetch it statically.
 */
package carwash.sd.com.washifywash

import android.app.Application
import android.content.Context

class WashifyWashApplication : Application()
{
	override fun onCreate() {
		super.onCreate()
		// Resolves to the inherited instance method, not the companion getter.
		context = getApplicationContext()
	}

	companion object {
		private lateinit var context : Context

		fun getApplicationContext(): Context {
			return context
		}
	}

	var requireEmailPopupHasBeenShown = false;
}
