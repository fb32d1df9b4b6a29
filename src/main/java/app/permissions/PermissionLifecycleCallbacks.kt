package app.permissions

import android.app.Activity
import com.zipoapps.permissions.MultiplePermissionsRequester
import com.zipoapps.premiumhelper.util.a_2

class PermissionLifecycleCallbacks(
    val requester: MultiplePermissionsRequester
) : a_2() {

    override fun onActivityDestroyed(activity: Activity) {
        // When i is null nothing happens. Otherwise any activity destroy sets k, unregisters i,
        // and unregisters the launcher j.
        val callbacks = requester.i ?: return
        requester.k = true
        activity.application?.unregisterActivityLifecycleCallbacks(callbacks)
        requester.j.unregister()
    }
}
