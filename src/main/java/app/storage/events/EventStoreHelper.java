package app.storage.events;

import metrics.EventStoreMetrics;
import metrics.LogEventCallback;

public interface EventStoreHelper {
  EventStoreMetrics getMetricsState();
  void reset();
  /**
   * Records a callback result for the named probe at probeTimeMs.
   */
  void recordLogResponse(long probeTimeMs, String probeName, LogEventCallback.CallbackResult callbackResult);
}
