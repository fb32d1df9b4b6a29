package screens

import android.app.Activity
import android.widget.Toast
import com.gallanex.voiceeffects.funnyvoice.R

/**
 * Opens the premium offering. There is no billing in this build, so it tells the user so.
 */
class ScreenLauncher {
    companion object {
        fun open(activity: Activity, source: String, theme: Int) {
            Toast.makeText(activity, R.string.premium_unavailable, Toast.LENGTH_SHORT).show()
        }
    }
}
