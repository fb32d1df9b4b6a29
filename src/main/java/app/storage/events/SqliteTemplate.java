package app.storage.events;

/**
 * Work run against the event store's database.
 */
public final class SqliteTemplate {
  /** One step of database work: takes the SQLiteDatabase (or a Cursor), returns its result. */
  public interface SqliteFunction {
    Object apply(Object input);
  }
}
