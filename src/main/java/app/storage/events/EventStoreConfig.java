package app.storage.events;

/**
 * Limits of the event store: storage size, batch size, lock timeout, clean-up age, blob size.
 */
public abstract class EventStoreConfig {
  public abstract long getMaxStorageSizeInBytes();

  public abstract int getLoadBatchSize();

  public abstract int getCriticalSectionEnterTimeoutMs();

  public abstract long getEventCleanUpAge();

  public abstract int getMaxBlobByteSizePerRow();
}
