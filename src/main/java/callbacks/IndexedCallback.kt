package callbacks

import com.google.android.datatransport.TransportScheduleCallback
import timber.log.Timber

/** Result of scheduling a send: a failure is logged; [kind] names the call that scheduled it. */
class IndexedCallback(val kind: Int) : TransportScheduleCallback {
    override fun onSchedule(error: Exception?) {
        if (error != null) Timber.w(error, "Sending failed (%d)", kind)
    }
}
