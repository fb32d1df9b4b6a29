/*
 * Robolectric tests for the audio list, the saved-creations list and the single-file player, run
 * against a fake MediaStore provider. Each test seeds audio through add, which keeps three views
 * of a file in step: an empty file under public external storage, a matching row in the provider's
 * in-memory table, and a 65-second length known to the shadow media player. The Scan shadow
 * answers a media scan with the fixed URI, so share intents and default-sound settings are
 * compared against that constant. Tests build activities, join a loader thread where there is one,
 * and idle the main looper before reading views.
 */
package com.gallanex.voiceeffects.funnyvoice.Activity;

import static android.os.Environment.DIRECTORY_DOWNLOADS;
import static android.os.Environment.DIRECTORY_MUSIC;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.*;
import android.content.*;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.media.MediaScannerConnection;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.Settings;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import adapters.CreationAdapter;
import com.gallanex.voiceeffects.funnyvoice.R;
import java.io.File;
import java.time.Duration;
import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.*;
import org.robolectric.shadows.*;
import org.robolectric.shadows.util.DataSource;

/**
 * Installing Scan for the whole class routes every MediaScannerConnection.scanFile call in these
 * tests to the shadow.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = AudioListsTest.Scan.class)
public class AudioListsTest {
    /**
     * Its last segment, 1, is the _id that Media.update targets when a screen updates this URI.
     * That matches the first row add inserts into a fresh table.
     */
    static final Uri URI = Uri.parse("content://media/external/audio/media/1");
    final Application app = RuntimeEnvironment.getApplication();
    /**
     * Registered under the MediaStore authority "media", so the app's audio queries reach this
     * provider. Tests also use its db directly to seed and inspect rows.
     */
    final Media media = Robolectric.buildContentProvider(Media.class).create("media").get();

    /** The media scanner answers a scan with the file's MediaStore URI. */
    @Implements(MediaScannerConnection.class)
    public static class Scan {
        /**
         * Completes at once with the first path only, and skips the callback when the caller
         * passed no listener.
         */
        @Implementation
        protected static void scanFile(Context c, String[] paths, String[] types, MediaScannerConnection.OnScanCompletedListener l) {
            if (l != null) l.onScanCompleted(paths[0], URI);
        }
    }

    /** MediaStore: an audio table; a delete request answers with a confirmation PendingIntent. */
    public static class Media extends ContentProvider {
        /**
         * A null path gives an in-memory database, and each test instance makes a new provider, so
         * every test starts with an empty audio table.
         */
        final SQLiteDatabase db = SQLiteDatabase.create(null);
        { db.execSQL("CREATE TABLE audio (_id INTEGER PRIMARY KEY, _data, _display_name, title, album, artist, duration, date_added)"); }
        public boolean onCreate() { return true; }
        /**
         * Ignores the URI and has no grouping, so any audio URI queries the same table with the
         * caller's projection, selection and sort order.
         */
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sort) { return db.query("audio", projection, selection, args, null, null, sort); }
        /**
         * Ignores the caller's selection and args, and updates only the row whose _id is the URI's
         * last path segment.
         */
        public int update(Uri uri, ContentValues values, String selection, String[] args) { return db.update("audio", values, "_id=" + uri.getLastPathSegment(), null); }
        /**
         * Ignores the method name and arguments, so any call gets the same bundle. The delete test
         * reads the launched sender back through getLastIntentSenderRequest.
         */
        public Bundle call(String method, String arg, Bundle extras) {
            Bundle result = new Bundle();
            result.putParcelable("result", PendingIntent.getActivity(RuntimeEnvironment.getApplication(), 0, new Intent(), PendingIntent.FLAG_IMMUTABLE));
            return result;
        }
        public String getType(Uri uri) { return null; }
        /**
         * Inserts and deletes through the resolver change nothing. The delete test therefore
         * removes the row through db itself before reporting confirmation.
         */
        public Uri insert(Uri uri, ContentValues values) { return null; }
        public int delete(Uri uri, String selection, String[] args) { return 0; }
    }

    /**
     * Example: add(DIRECTORY_MUSIC, "Voice Changer/take.wav", 1) creates Music/Voice
     * Changer/take.wav and a row titled take with date_added 1. _display_name is left empty, so
     * the rename test can only read a value a screen wrote.
     */
    File add(String dir, String name, long added) throws Exception {
        File f = new File(Environment.getExternalStoragePublicDirectory(dir), name);
        // The name may include a subfolder such as Voice Changer/, so the parent directories are
        // created first.
        f.getParentFile().mkdirs();
        f.createNewFile();
        ContentValues v = new ContentValues();
        v.put("_data", f.getPath());
        v.put("title", f.getName().replace(".wav", ""));
        v.put("duration", 65000);
        v.put("date_added", added);
        media.db.insert("audio", null, v);
        // The same 65000 ms length is registered with the shadow player, which is what the player
        // test reads back as 01:05.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(f.getPath()), new ShadowMediaPlayer.MediaInfo(65000, 0));
        return f;
    }

    static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    static void idle() {
        // Moves the main looper clock 100 ms ahead and runs the work that falls due, letting
        // posted adapter and view updates land.
        ShadowLooper.shadowMainLooper().idleFor(Duration.ofMillis(100));
    }

    @Test
    public void audioListNeedsPermissionShowsNewestFirstAndOpensEffects() throws Exception {
        // Before any permission is granted, the list screen finishes straight away.
        assertTrue(Robolectric.buildActivity(AllAudioActivity.class).setup().get().isFinishing());
        shadowOf(app).grantPermissions("android.permission.READ_MEDIA_AUDIO");
        // The date_added values 100 and 200 make new.wav the newer file even though it lies in
        // Downloads. The list must therefore cover both folders and sort newest first.
        File old = add(DIRECTORY_MUSIC, "old.wav", 100);
        add(DIRECTORY_DOWNLOADS, "new.wav", 200);
        AllAudioActivity a = Robolectric.buildActivity(AllAudioActivity.class).setup().get();
        // The list loads on loadThread. Joining it and then idling lets the result posted to the
        // main thread reach the RecyclerView.
        a.loadThread.join();
        idle();
        assertEquals("new", text(a.recyclerView.getChildAt(0), R.id.audio_name));
        // In newest-first order row 1 is old.wav, so the intent must carry old's path.
        a.recyclerView.getChildAt(1).performClick();
        Intent i = shadowOf(a).getNextStartedActivity();
        assertEquals(EffectActivity.class.getName(), i.getComponent().getClassName());
        assertEquals(old.getPath(), i.getStringExtra("KEY_PATH_AUDIO"));
    }

    @Test
    public void aLateLoaderOfAClosedScreenLeavesTheNewScreensList() throws Exception {
        shadowOf(app).grantPermissions("android.permission.READ_MEDIA_AUDIO");
        add(DIRECTORY_MUSIC, "a.wav", 1);
        ActivityController<AllAudioActivity> closed = Robolectric.buildActivity(AllAudioActivity.class).setup();
        closed.get().loadThread.join();
        closed.pause().stop().destroy();
        AllAudioActivity a = Robolectric.buildActivity(AllAudioActivity.class).setup().get();
        a.loadThread.join();
        idle();
        // b.wav is added only after the new screen has loaded. A count of 2 below would mean the
        // stale loader replaced the list.
        add(DIRECTORY_MUSIC, "b.wav", 2);
        new AudioLoader(closed.get()).run(); // the closed screen's loader, still running after a rotation
        idle();
        // audioList is static and shared by every instance, which is how a closed screen's loader
        // could reach the new screen's data.
        assertEquals(1, AllAudioActivity.audioList.size());
        assertEquals(1, a.recyclerView.getAdapter().getItemCount());
    }

    @Test
    public void creationsShowSavedOnesOrEmptyView() throws Exception {
        // other.wav sits directly in Music rather than in Voice Changer, so the creations list
        // stays empty and shows emptyLayout.
        add(DIRECTORY_MUSIC, "other.wav", 1);
        CreationActivity empty = Robolectric.buildActivity(CreationActivity.class).setup().get();
        assertEquals(View.VISIBLE, empty.emptyLayout.getVisibility());
        add(DIRECTORY_MUSIC, "Voice Changer/take.wav", 2);
        CreationActivity a = Robolectric.buildActivity(CreationActivity.class).setup().get();
        idle();
        assertEquals(View.GONE, a.emptyLayout.getVisibility());
        assertEquals(1, a.recyclerView.getChildCount());
        assertEquals("take", text(a.recyclerView.getChildAt(0), R.id.creation_name));
        a.backButton.performClick();
        assertEquals(MainActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void creationPlaysOpensSharesRenamesAndDeletes() throws Exception {
        File f = add(DIRECTORY_MUSIC, "Voice Changer/take.wav", 1);
        ActivityController<CreationActivity> c = Robolectric.buildActivity(CreationActivity.class).setup();
        idle();
        View row = c.get().recyclerView.getChildAt(0);
        row.findViewById(R.id.creation_play).performClick();
        assertTrue(CreationAdapter.mediaPlayer.isPlaying());
        // Clicking the row stops the adapter's shared static player before opening the next screen
        // with the file path under "audio".
        row.performClick();
        assertFalse(CreationAdapter.mediaPlayer.isPlaying());
        assertEquals(f.getPath(), shadowOf(c.get()).getNextStartedActivity().getStringExtra("audio"));
        row.findViewById(R.id.creation_share).performClick();
        // Sharing starts a chooser whose wrapped EXTRA_INTENT carries the scanned URI as its
        // stream.
        Intent send = shadowOf(c.get()).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(URI, send.getParcelableExtra(Intent.EXTRA_STREAM));

        row.findViewById(R.id.creation_rename).performClick();
        AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) shadowOf(d).getView()).setText("mine");
        d.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals("mine.wav", DatabaseUtils.stringForQuery(media.db, "SELECT _display_name FROM audio", null));

        c.get().recyclerView.getChildAt(0).findViewById(R.id.creation_delete).performClick();
        ShadowActivity.IntentSenderRequest r = shadowOf(c.get()).getLastIntentSenderRequest();
        // The provider's delete does nothing, so the row is removed here before the confirmation
        // is reported as RESULT_OK. The reloaded list is then empty.
        media.db.delete("audio", null, null);
        c.get().getActivityResultRegistry().dispatchResult(r.requestCode, Activity.RESULT_OK, null);
        idle();
        assertEquals(View.VISIBLE, c.get().emptyLayout.getVisibility());
    }

    Play_Audio_Activity player() throws Exception {
        Intent i = new Intent(app, Play_Audio_Activity.class).putExtra("audio", add(DIRECTORY_MUSIC, "Voice Changer/take.wav", 1).getPath());
        Play_Audio_Activity p = Robolectric.buildActivity(Play_Audio_Activity.class, i).setup().get();
        // A device reports "prepared" after onCreate; the shadow's pause() drops that pending event.
        shadowOf(p.mediaPlayer).invokePreparedListener();
        return p;
    }

    @Test
    public void playerTimesPlayPauseAndSeekFollowTheFile() throws Exception {
        Play_Audio_Activity p = player();
        // 65000 ms shown as minutes:seconds gives 01:05.
        assertEquals("01:05", p.totalText.getText().toString());
        p.playButton.performClick();
        assertTrue(p.mediaPlayer.isPlaying());
        assertEquals(R.drawable.ic_pause_new, shadowOf(p.playButton.getDrawable()).getCreatedFromResId());
        // 2500 ms of looper time shows as 00:02, so the elapsed text shows whole seconds.
        ShadowLooper.shadowMainLooper().idleFor(Duration.ofMillis(2500));
        assertEquals("00:02", p.elapsedText.getText().toString());
        p.seekBar.setProgress(30000);
        // The seek is taken when tracking stops rather than on setProgress, so the listener is
        // called directly. Progress is in milliseconds: 30000 gives 00:30.
        shadowOf(p.seekBar).getOnSeekBarChangeListener().onStopTrackingTouch(p.seekBar);
        idle();
        assertEquals("00:30", p.elapsedText.getText().toString());
        p.playButton.performClick();
        assertFalse(p.mediaPlayer.isPlaying());
        p.backButton.performClick();
        assertTrue(p.isFinishing());
    }

    static void writeSettings(Activity p, int mode) {
        // Sets this app's WRITE_SETTINGS app-op for the current uid, which decides here whether
        // the player may change system sound defaults.
        shadowOf((AppOpsManager) p.getSystemService(Context.APP_OPS_SERVICE))
                .setMode(AppOpsManager.OP_WRITE_SETTINGS, android.os.Process.myUid(), p.getPackageName(), mode);
    }

    @Test
    public void ringtoneAndNotificationNeedWriteSettingsThenSetDefaults() throws Exception {
        Play_Audio_Activity p = player();
        // With the op errored, the ringtone button opens the manage-write-settings screen and
        // leaves the default ringtone unset.
        writeSettings(p, AppOpsManager.MODE_ERRORED);
        p.ringtoneButton.performClick();
        assertEquals(Settings.ACTION_MANAGE_WRITE_SETTINGS, shadowOf(p).getNextStartedActivity().getAction());
        assertNull(RingtoneManager.getActualDefaultRingtoneUri(p, RingtoneManager.TYPE_RINGTONE));
        writeSettings(p, AppOpsManager.MODE_ALLOWED);
        p.ringtoneButton.performClick();
        p.notificationButton.performClick();
        assertEquals(URI, RingtoneManager.getActualDefaultRingtoneUri(p, RingtoneManager.TYPE_RINGTONE));
        assertEquals(URI, RingtoneManager.getActualDefaultRingtoneUri(p, RingtoneManager.TYPE_NOTIFICATION));
        // Only the notification toast is checked because it is the latest one shown.
        assertEquals(p.getString(R.string.notification_sound_set), ShadowToast.getTextOfLatestToast());
        p.shareButton.performClick();
        Intent send = shadowOf(p).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(URI, send.getParcelableExtra(Intent.EXTRA_STREAM));
    }
}
