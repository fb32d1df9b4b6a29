package app.storage.events;

import java.io.Closeable;

import com.google.android.datatransport.runtime.EventInternal;
import com.google.android.datatransport.runtime.TransportContext;

/**
 * Stores events.
 */
public interface EventStore extends Closeable {
  Iterable<TransportContext> getTransportContexts();

  boolean hasPendingEvents(TransportContext filter);

  /**
   * Returns a raw Iterable; this interface does not fix the element type.
   */
  Iterable getEvents(TransportContext filter);

  AutoPersistedEvent persist(TransportContext filter, EventInternal event);

  void recordNextCallTime(long nextCallTime, TransportContext context);

  void markEventsUploaded(Iterable<PersistedEvent> iterable);

  void deleteEvents(Iterable<PersistedEvent> iterable);

  int getEventCount();

  long getNextCallTime(TransportContext transportContext);
}
