package app.storage.events;

import com.google.android.datatransport.runtime.firebase.transport.ClientMetrics;
import com.google.android.datatransport.runtime.firebase.transport.LogEventDropped;

public interface EventStoreHelper {
  ClientMetrics getMetricsState();
  void reset();
  /**
   * Records a callback result for the named probe at probeTimeMs.
   */
  void recordLogResponse(long probeTimeMs, String probeName, LogEventDropped.Reason callbackResult);
}
