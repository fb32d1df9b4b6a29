/*
 * Robolectric tests of two helpers. The first runs LastMetricsUploadFunction against an in-memory
 * database. It checks that the stored last upload time becomes the window's start and the
 * constructor's time its end. The second lays out a ShimmerAdView and checks that its content view
 * fills the space inside the padding. It also checks that ShimmerSizeRunnable gives a freshly set
 * content view no layout params.
 */
package app;

import static org.junit.Assert.*;

import android.app.Activity;
import android.database.sqlite.SQLiteDatabase;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import app.ads.ShimmerAdView;
import app.ads.ShimmerSizeRunnable;
import app.storage.events.LastMetricsUploadFunction;
import com.google.android.datatransport.runtime.firebase.transport.TimeWindow;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class LibraryAndroidTest {
    @Test
    public void lastMetricsUploadReadsStoredTime() {
        // A null path gives an in-memory database holding only the table made here.
        SQLiteDatabase db = SQLiteDatabase.create(null);
        db.execSQL("CREATE TABLE global_log_event_state (last_metrics_upload_ms INTEGER)");
        db.execSQL("INSERT INTO global_log_event_state VALUES (1500)");
        TimeWindow window = (TimeWindow) new LastMetricsUploadFunction(9000L).apply(db);
        assertEquals(1500L, window.getStartMs());
        assertEquals(9000L, window.getEndMs());
    }

    @Test
    public void contentFillsAdViewInsidePadding() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ShimmerAdView ad = new ShimmerAdView(activity);
        ad.setPaddingRelative(8, 4, 8, 6);
        activity.addContentView(ad, new LayoutParams(320, 100));
        // Runs pending main-looper work before the sizes are read.
        ShadowLooper.idleMainLooper();
        // The width is 320 minus 8 start and 8 end padding, which is 304. The height is 100 minus
        // 4 top and 6 bottom padding, which is 90.
        assertEquals(304, ad.contentView.getLayoutParams().width);
        assertEquals(90, ad.contentView.getLayoutParams().height);
        ad.contentView = new View(ad.getContext());
        new ShimmerSizeRunnable(ad, 320, 100).run();
        // The replacement view starts with no layout params and still has none after the run.
        assertNull(ad.contentView.getLayoutParams());
    }
}
