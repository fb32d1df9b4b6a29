package app.storage.events;

import com.google.auto.value.AutoValue;

import com.google.android.datatransport.runtime.EventInternal;
import com.google.android.datatransport.runtime.TransportContext;

/**
 * Value object which holds an {@link EventInternal} along with its id and {@link TransportContext}.
 */
@AutoValue
public abstract class PersistedEvent {
  /**
   * AutoPersistedEvent implements these getters and rejects null context and event.
   */
  public abstract long getId();

  public abstract TransportContext getTransportContext();

  public abstract EventInternal getEvent();
}
