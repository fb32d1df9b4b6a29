package app.storage.events;

import com.google.android.datatransport.runtime.firebase.transport.ClientMetrics;
import com.google.android.datatransport.runtime.firebase.transport.LogEventDropped;

public interface EventStoreHelper {
  ClientMetrics getMetricsState();
  void reset();
  /**
   * Records eventsDroppedCount events of the named log source dropped for the given reason.
   */
  void recordLogResponse(long eventsDroppedCount, String logSource, LogEventDropped.Reason reason);
}
