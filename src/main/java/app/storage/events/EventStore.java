package app.storage.events;

import java.io.Closeable;

import transport.Event;
import transport.EventFilter;
import transport.TransportContext;

/**
 * Stores events.
 */
public interface EventStore extends Closeable {
  Iterable<TransportContext> getTransportContexts();

  boolean hasPendingEvents(EventFilter filter);

  /**
   * Returns a raw Iterable; this interface does not fix the element type.
   */
  Iterable getEvents(EventFilter filter);

  AutoPersistedEvent persist(EventFilter filter, Event event);

  void recordNextCallTime(long nextCallTime, EventFilter context);

  void markEventsUploaded(Iterable<PersistedEvent> iterable);

  void deleteEvents(Iterable<PersistedEvent> iterable);

  int getEventCount();

  long getNextCallTime(TransportContext transportContext);
}
