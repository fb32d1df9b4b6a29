/*
 * Holds a stored event's numeric id, its transport context and the event itself. The constructor
 * rejects a null context or event, so equals, hashCode and toString can use both values without
 * null checks. equals compares against any PersistedEvent by id and by equals on the context and
 * the event.
 */
package app.storage.events;

import com.google.android.datatransport.runtime.EventInternal;
import com.google.android.datatransport.runtime.TransportContext;

/**
 * Immutable {@link PersistedEvent} value.
 */
public final class AutoPersistedEvent extends PersistedEvent {
  public final long id;
  public final TransportContext transportContext;
  public final EventInternal event;

  public AutoPersistedEvent(long id,
                            TransportContext transportContext,
                            EventInternal event) {
    this.id = id;
    // A null argument throws NullPointerException with a message that names the argument; id is a
    // primitive, so it needs no check.
    if (transportContext == null) {
      throw new NullPointerException("Null transportContext");
    }
    this.transportContext = transportContext;
    if (event == null) {
      throw new NullPointerException("Null event");
    }
    this.event = event;
  }

  @Override
  public final EventInternal getEvent() {
    return event;
  }

  @Override
  public final long getId() {
    return id;
  }

  @Override
  public final TransportContext getTransportContext() {
    return transportContext;
  }

  @Override
  public final boolean equals(Object object) {
    if (object == this) {
      return true;
    }
    if (object instanceof PersistedEvent) {
      PersistedEvent that = (PersistedEvent) object;
      // The id is compared with ==, and the two object values with their own equals, read through
      // the other object's getters.
      return this.id == that.getId()
          && this.transportContext.equals(that.getTransportContext())
          && this.event.equals(that.getEvent());
    }
    return false;
  }

  @Override
  public final int hashCode() {
    // Uses the same scheme as the config value: multiply by 1000003, then XOR. The id is folded to
    // an int as its high 32 bits XOR its low 32 bits.
    int h$ = 1;
    h$ *= 1000003;
    h$ ^= (int) ((id >>> 32) ^ id);
    h$ *= 1000003;
    h$ ^= transportContext.hashCode();
    h$ *= 1000003;
    h$ ^= event.hashCode();
    return h$;
  }

  @Override
  public final java.lang.String toString() {
    return "PersistedEvent{"
        + "id=" + id
        + ", transportContext=" + transportContext
        + ", event=" + event
        + "}";
  }
}
