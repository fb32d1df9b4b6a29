/*
 * Reads the last metrics upload time from the first row of global_log_event_state and returns a
 * TimeWindow running from that time to the time given at construction. For example, a stored 1000
 * and a construction time of 5000 give a window from 1000 to 5000.
 */
package app.storage.events;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.google.android.datatransport.runtime.firebase.transport.TimeWindow;

/** Reads the last metrics upload time and pairs it with the given time. */
public final class LastMetricsUploadFunction implements SqliteTemplate.SqliteFunction {

  public final long currentTimeMs;

  public LastMetricsUploadFunction(long currentTimeMs) {
    this.currentTimeMs = currentTimeMs;
  }

  @Override
  public final Object apply(Object input) {
    // The input must be an SQLiteDatabase; any other type fails the cast with ClassCastException.
    Cursor cursor = ((SQLiteDatabase) input)
        .rawQuery("SELECT last_metrics_upload_ms FROM global_log_event_state LIMIT 1", new String[0]);
    try {
      cursor.moveToNext();
      long lastMetricsUploadMs = cursor.getLong(0);
      return TimeWindow.newBuilder().setStartMs(lastMetricsUploadMs).setEndMs(currentTimeMs).build();
    } finally {
      // The cursor is closed in finally, so it is released even when reading the column or
      // building the window throws.
      cursor.close();
    }
  }
}
