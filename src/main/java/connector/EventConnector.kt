package connector

import android.os.Bundle

/** Passes an event with its origin, name and parameters on to the analytics service. */
interface EventConnector {
    fun logEvent(origin: String, name: String, params: Bundle)
}
