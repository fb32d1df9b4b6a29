package devices

import android.app.UiModeManager

/** The device's UI mode service, set once it is known; null before. */
object DeviceState {
    @JvmStatic
    var uiModeManager: UiModeManager? = null
}
