/*
 * Holds five event-store limits as final fields, and each getter returns its field unchanged.
 * equals compares against any EventStoreConfig through its getters, so it can be equal to a
 * different subclass that holds the same five values. hashCode mixes the same five fields in a
 * fixed order, so equal values give equal hashes.
 */
package app.storage.events;

/**
 * Immutable {@link EventStoreConfig} value.
 */
public final class AutoEventStoreConfig extends EventStoreConfig {
  public final long maxStorageSizeInBytes;
  public final int loadBatchSize;
  public final int criticalSectionEnterTimeoutMs;
  public final long eventCleanUpAge;
  public final int maxBlobByteSizePerRow;

  /**
   * The parameter order differs from the field order: eventCleanUpAge is the second argument and
   * loadBatchSize the third, so callers must pass them in this order.
   */
  public AutoEventStoreConfig(long maxStorageSizeInBytes,
                              long eventCleanUpAge,
                              int loadBatchSize,
                              int criticalSectionEnterTimeoutMs,
                              int maxBlobByteSizePerRow) {
    this.maxStorageSizeInBytes = maxStorageSizeInBytes;
    this.loadBatchSize = loadBatchSize;
    this.criticalSectionEnterTimeoutMs = criticalSectionEnterTimeoutMs;
    this.eventCleanUpAge = eventCleanUpAge;
    this.maxBlobByteSizePerRow = maxBlobByteSizePerRow;
  }

  @Override
  public final int getCriticalSectionEnterTimeoutMs() {
    return criticalSectionEnterTimeoutMs;
  }

  @Override
  public final long getEventCleanUpAge() {
    return eventCleanUpAge;
  }

  @Override
  public final int getLoadBatchSize() {
    return loadBatchSize;
  }

  @Override
  public final int getMaxBlobByteSizePerRow() {
    return maxBlobByteSizePerRow;
  }

  @Override
  public final long getMaxStorageSizeInBytes() {
    return maxStorageSizeInBytes;
  }

  @Override
  public final boolean equals(Object object) {
    if (object == this) {
      return true;
    }
    if (object instanceof EventStoreConfig) {
      EventStoreConfig that = (EventStoreConfig) object;
      // The other object is read only through the EventStoreConfig getters, never through its
      // fields, so any implementation of those getters can compare equal.
      return this.maxStorageSizeInBytes == that.getMaxStorageSizeInBytes()
          && this.loadBatchSize == that.getLoadBatchSize()
          && this.criticalSectionEnterTimeoutMs == that.getCriticalSectionEnterTimeoutMs()
          && this.eventCleanUpAge == that.getEventCleanUpAge()
          && this.maxBlobByteSizePerRow == that.getMaxBlobByteSizePerRow();
    }
    return false;
  }

  @Override
  public final int hashCode() {
    // The hash starts at 1 and, for each field, is multiplied by 1000003 and then XORed with the
    // field. A long is first folded to 32 bits as high XOR low: for example, 2^32 + 5 folds to 1 ^
    // 5 = 4.
    int h$ = 1;
    h$ *= 1000003;
    h$ ^= (int) ((maxStorageSizeInBytes >>> 32) ^ maxStorageSizeInBytes);
    h$ *= 1000003;
    h$ ^= loadBatchSize;
    h$ *= 1000003;
    h$ ^= criticalSectionEnterTimeoutMs;
    h$ *= 1000003;
    h$ ^= (int) ((eventCleanUpAge >>> 32) ^ eventCleanUpAge);
    h$ *= 1000003;
    h$ ^= maxBlobByteSizePerRow;
    return h$;
  }

  @Override
  public final java.lang.String toString() {
    // The text is labelled with the abstract type name, EventStoreConfig, not with this class's
    // name.
    return "EventStoreConfig{"
        + "maxStorageSizeInBytes=" + maxStorageSizeInBytes
        + ", loadBatchSize=" + loadBatchSize
        + ", criticalSectionEnterTimeoutMs=" + criticalSectionEnterTimeoutMs
        + ", eventCleanUpAge=" + eventCleanUpAge
        + ", maxBlobByteSizePerRow=" + maxBlobByteSizePerRow
        + "}";
  }
}
