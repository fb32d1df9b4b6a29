/*
 * Declares a closeable store of events grouped by TransportContext. It lists the contexts, checks
 * for and reads pending events, persists new ones and returns them as AutoPersistedEvent, keeps a
 * next call time for each context, marks events as uploaded, deletes them and counts them.
 */
package app.storage.events;

import java.io.Closeable;

import com.google.android.datatransport.runtime.EventInternal;
import com.google.android.datatransport.runtime.TransportContext;

/**
 * Stores events.
 */
public interface EventStore extends Closeable {
  Iterable<TransportContext> getTransportContexts();

  boolean hasPendingEvents(TransportContext transportContext);

  Iterable getEvents(TransportContext transportContext);

  AutoPersistedEvent persist(TransportContext transportContext, EventInternal event);

  /**
   * The time comes before the context here, the reverse of the argument order in getNextCallTime's
   * caller-facing form.
   */
  void recordNextCallTime(long nextCallTime, TransportContext context);

  void markEventsUploaded(Iterable<PersistedEvent> events);

  void deleteEvents(Iterable<PersistedEvent> events);

  int getEventCount();

  long getNextCallTime(TransportContext transportContext);
}
