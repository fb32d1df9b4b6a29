/*
 * Runs the app under Robolectric as a scripted session driven by start.* system properties. It
 * grants or denies permissions, copies host files into the emulated Music and Download folders,
 * serves a SQLite-backed MediaStore and can feed a WAV file in as microphone input. It then
 * launches one activity and applies a comma-separated list of clicks. After the launch and after
 * each click, after() advances the clock and answers permission and delete requests. It also saves
 * a numbered PNG, prints the visible views, speech, toasts and started intents, and follows
 * activities as they start or finish through a stack of controllers. The shadows Scanner, Player,
 * Extractor and Speech play the device services, using describe() and info() to report file
 * formats; the static spoken carries speech text from Speech to the printout.
 */
package start;

import static org.robolectric.Shadows.shadowOf;

import android.app.*;
import android.content.*;
import android.content.pm.*;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.media.*;
import android.net.Uri;
import android.os.*;
import android.provider.*;
import android.speech.tts.TextToSpeech;
import android.view.*;
import android.widget.*;
import com.google.common.io.MoreFiles;
import java.io.*;
import java.nio.*;
import java.nio.file.*;
import java.time.Duration;
import java.util.*;
import java.util.concurrent.locks.LockSupport;
import javax.sound.sampled.AudioFileFormat;
import javax.sound.sampled.AudioFormat;
import javax.sound.sampled.AudioInputStream;
import javax.sound.sampled.AudioSystem;
import javazoom.jl.decoder.*;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.*;
import org.robolectric.shadows.*;
import org.robolectric.shadows.util.DataSource;

/** The README's start command (not a test): runs the app under Robolectric, playing the device's part from start.* input. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = {AppStart.Scanner.class, AppStart.Player.class, AppStart.Extractor.class, AppStart.Speech.class})
public class AppStart {
    // Reads the system property "start." + k; an absent or empty value yields d, so -Dstart.wait=
    // behaves like leaving it unset.
    static String prop(String k, String d) {
        String v = System.getProperty("start." + k, "");
        return v.isEmpty() ? d : v;
    }

    // Queues work on the main looper, so callbacks arrive during a later idle rather than inside
    // the caller, as they would on a device.
    static void post(Runnable r) {
        new Handler(Looper.getMainLooper()).post(r);
    }

    // Host files are copied into both folders, and scan() indexes both.
    static final String[] FOLDERS = {Environment.DIRECTORY_MUSIC, Environment.DIRECTORY_DOWNLOADS};
    // Static because a Speech shadow instance writes it; after() prints it and then clears it.
    static CharSequence spoken;
    final Application app = RuntimeEnvironment.getApplication();
    final String pkg = app.getPackageName();
    // The top of the stack is the visible activity: launch() pushes onto it, and after() drops
    // finishing entries.
    final Deque<ActivityController<? extends Activity>> stack = new ArrayDeque<>();
    // Any value other than "deny" grants; the same choice also answers delete confirmations.
    final boolean grant = !prop("permissions", "grant").equals("deny");
    final File out = new File(prop("out", System.getProperty("buildDir", "target") + "/start"));
    // A null path gives an in-memory database holding the audio table that Media serves.
    final SQLiteDatabase db = SQLiteDatabase.create(null);
    // The last permission request and IntentSender request handled, compared by identity, so each
    // one is answered only once even though after() polls many times.
    Object answered, confirmed;
    final List<Uri> toDelete = new ArrayList<>();
    // step numbers the screenshots; toasts is how many toasts had been shown at the last printout.
    int step, toasts;

    @Test
    public void start() throws Exception {
        out.mkdirs();
        // Removes numbered screenshots left by an earlier, longer run so they are not mistaken for
        // this run's.
        for (File f : out.listFiles()) if (f.getName().matches("\\d+\\.png")) f.delete();
        // animations off, as a device can set it: their frames would otherwise race the clock
        Settings.Global.putFloat(app.getContentResolver(), Settings.Global.ANIMATOR_DURATION_SCALE, 0);
        ShadowChoreographer.setFrameDelay(Duration.ofMillis(1)); // each frame moves the clock by this much
        // Every permission the manifest requests is granted or denied as a group.
        String[] perms = app.getPackageManager().getPackageInfo(pkg, PackageManager.GET_PERMISSIONS).requestedPermissions;
        if (grant) shadowOf(app).grantPermissions(perms); else shadowOf(app).denyPermissions(perms);
        shadowOf(app.getSystemService(AppOpsManager.class)).setMode(AppOpsManager.OPSTR_WRITE_SETTINGS, android.os.Process.myUid(), pkg,
                grant ? AppOpsManager.MODE_ALLOWED : AppOpsManager.MODE_ERRORED);
        // start.music and start.download hold comma-separated host paths. A file keeps its name,
        // while a directory's contents land directly in the folder: with start.download=/tmp/a,
        // /tmp/a/sub/b.wav becomes Download/sub/b.wav.
        for (String dir : FOLDERS)
            for (String f : prop(dir.toLowerCase(Locale.ROOT), "").split(",")) {
                Path src = Paths.get(f), to = Environment.getExternalStoragePublicDirectory(dir).toPath();
                // An unset property splits to a single empty string, which is skipped here.
                if (!f.isEmpty()) for (Path x : MoreFiles.fileTraverser().depthFirstPreOrder(src)) {
                    Path t = to.resolve(x.equals(src) ? x.getFileName() : src.relativize(x));
                    Files.createDirectories(t.getParent());
                    if (Files.isRegularFile(x)) Files.copy(x, t, StandardCopyOption.REPLACE_EXISTING);
                }
            }
        // Column names follow MediaStore's audio columns so the app's queries find them.
        db.execSQL("CREATE TABLE audio (_id INTEGER PRIMARY KEY, _data, _display_name, title, album, artist, duration INTEGER, date_added INTEGER)");
        Media media = new Media();
        ProviderInfo info = new ProviderInfo();
        info.authority = "media";
        media.attachInfo(app, info);
        // Routes "media" authority URIs, and so MediaStore.Audio URIs, to Media.
        ShadowContentResolver.registerProviderInternal("media", media);
        if (!prop("mic", "").isEmpty()) { // the microphone: the WAV's 16-bit samples at real-time pace, then silence
            AudioInputStream wav = AudioSystem.getAudioInputStream(new File(prop("mic", "")));
            // The whole WAV is read into memory up front, and its samples are treated as
            // little-endian 16-bit values.
            ShortBuffer pcm = ByteBuffer.wrap(wav.readAllBytes()).order(ByteOrder.LITTLE_ENDIAN).asShortBuffer();
            ShadowAudioRecord.setSourceProvider(r -> new ShadowAudioRecord.AudioRecordSource() {
                @Override
                public int readInShortArray(short[] a, int off, int size, boolean blocking) {
                    int n = Math.min(size, pcm.remaining());
                    pcm.get(a, off, n);
                    Arrays.fill(a, off + n, off + size, (short) 0);
                    // Sleeps for as long as the samples last in real time. For example, 4410
                    // shorts of a 44100 Hz mono WAV gives 4410·1e9/44100/1 ns = 0.1 s.
                    LockSupport.parkNanos((long) (size * 1e9 / wav.getFormat().getSampleRate() / wav.getFormat().getChannels()));
                    // Always reports a full read, padding with zeros once the file runs out.
                    return size;
                }
            });
        }
        // With package com.x, a name such as "MainActivity" becomes com.x.Activity.MainActivity
        // and "ui.Main" becomes com.x.ui.Main; an unset name uses the launcher intent.
        String name = prop("activity", null);
        Intent i = name == null ? app.getPackageManager().getLaunchIntentForPackage(pkg)
                : new Intent().setClassName(pkg, pkg + (name.contains(".") ? "." : ".Activity.") + name);
        // Entries take the form key=value, and the split limit of 2 keeps any further '=' in the
        // value; entries without '=' are ignored.
        for (String kv : prop("extras", "").split(",")) {
            String[] e = kv.split("=", 2);
            if (e.length > 1) i.putExtra(e[0], e[1]);
        }
        launch(i);
        after("start " + i.getComponent().getShortClassName());
        // A click is one of "back", "name", "name@n" (the nth match), "name:n" (item n of the
        // matched list) or "name=text" (set its text). A name can be an app or android id name, an
        // empty name for EditText, a class simple name, or a view's exact text.
        for (String click : prop("clicks", "").split(",")) {
            // Clicks that remain after the app has closed are skipped.
            if (click.isEmpty() || stack.isEmpty()) continue;
            // Refreshes the media table, since the previous step may have added, renamed or
            // deleted files.
            scan();
            Activity a = stack.peek().get();
            Dialog d = dialog(a);
            if (click.equals("back")) {
                if (d != null) d.onBackPressed(); else a.onBackPressed();
            } else {
                // For example, "list:2" gives p = ["list", "2"] with item set to true, and "OK@1"
                // picks the second view whose text is OK.
                String[] e = click.split("=", 2), p = e[0].split("[@:]");
                // getIdentifier returns 0 when the name is not found, so the max picks whichever
                // package defines it.
                int id = Math.max(app.getResources().getIdentifier(p[0], "id", pkg), app.getResources().getIdentifier(p[0], "id", "android"));
                int n = p.length > 1 ? Integer.parseInt(p[1]) : 0;
                boolean item = e[0].contains(":");
                List<View> hits = new ArrayList<>();
                // The dialog's window is listed first, so @n counts the dialog's matches before
                // the activity's.
                for (View v : views(d == null ? null : d.getWindow(), a.getWindow()))
                    if (id != 0 ? v.getId() == id : p[0].isEmpty() ? v instanceof EditText
                            : p[0].equals(v.getClass().getSimpleName()) || v instanceof TextView && p[0].contentEquals(((TextView) v).getText())) hits.add(v);
                // An item click uses the first match, so it needs only one hit; a plain click
                // needs n + 1 hits.
                if (hits.size() <= (item ? 0 : n)) throw new AssertionError("no view '" + click + "' on this screen");
                View v = hits.get(item ? 0 : n);
                while (e.length == 1 && !item && !v.isClickable() && v.getParent() instanceof View) v = (View) v.getParent(); // a tap lands on the clickable parent
                // Setting text casts the matched view itself to TextView.
                if (e.length > 1) ((TextView) v).setText(e[1]);
                else if (item && v instanceof AdapterView) {
                    AdapterView<?> l = (AdapterView<?>) v;
                    // The child index is offset by the first visible position, so the item has to
                    // be on screen to pass its view.
                    l.performItemClick(l.getChildAt(n - l.getFirstVisiblePosition()), n, l.getItemIdAtPosition(n));
                } else (item ? ((ViewGroup) v).getChildAt(n) : v).performClick();
            }
            after("click " + click);
        }
    }

    void launch(Intent i) throws Exception {
        // Scanning first lets the new activity's first queries see the current files.
        scan();
        stack.push(Robolectric.buildActivity(Class.forName(i.getComponent().getClassName()).asSubclass(Activity.class), i).setup());
    }

    /** Lets timers and threads run for start.wait ms, answers permission requests, prints the screen, follows started activities. */
    void after(String what) throws Exception {
        // Polls in 50 ms ticks, from t=0 through the wait value: the default of 500 gives 11
        // ticks.
        for (long t = 0; t <= Long.parseLong(prop("wait", "500")); t += 50) {
            frame(stack.peek().get().getWindow().getDecorView()); // a frame, as a device draws: scrolls move on, then lay out
            // Real sleep gives background threads, such as the microphone reader, time to run
            // alongside the simulated clock.
            Thread.sleep(50);
            ShadowSystemClock.advanceBy(Duration.ofMillis(50));
            // The clock is advanced before idling, so tasks that have just become due run in this
            // tick.
            ShadowLooper.shadowMainLooper().idle();
            Activity a = stack.peek().get();
            ShadowActivity.PermissionsRequest r = shadowOf(a).getLastRequestedPermission();
            if (r != null && r != answered) {
                int[] res = new int[r.requestedPermissions.length];
                Arrays.fill(res, grant ? PackageManager.PERMISSION_GRANTED : PackageManager.PERMISSION_DENIED);
                System.out.println("permission request " + Arrays.toString(r.requestedPermissions) + (grant ? ": granted" : ": denied"));
                a.onRequestPermissionsResult(r.requestCode, r.requestedPermissions, res);
                answered = r;
            }
            ShadowActivity.IntentSenderRequest q = shadowOf(a).getLastIntentSenderRequest();
            if (q != null && q != confirmed) { // the system's delete confirmation, answered as start.permissions says
                System.out.println("delete request " + toDelete + (grant ? ": allowed" : ": refused"));
                // Deleting through the resolver reaches Media.delete, which removes the files.
                if (grant) for (Uri u : toDelete) app.getContentResolver().delete(u, null, null);
                ((androidx.activity.ComponentActivity) a).getActivityResultRegistry().dispatchResult(q.requestCode, grant ? Activity.RESULT_OK : Activity.RESULT_CANCELED, null);
                confirmed = q;
            }
        }
        Activity a = stack.peek().get();
        Dialog d = dialog(a);
        png(a.getWindow().getDecorView(), d);
        StringBuilder s = new StringBuilder("\n=== " + step + ". " + what + " -> " + a.getClass().getSimpleName() + " (t=" + SystemClock.uptimeMillis() + " ms)\n");
        for (View v : views(a.getWindow(), d == null ? null : d.getWindow())) {
            // Ids above 0xffffff are treated as resource ids and printed by name; ids from
            // View.generateViewId stay below that.
            String id = v.getId() > 0xffffff ? " #" + app.getResources().getResourceEntryName(v.getId()) : "";
            CharSequence t = v instanceof TextView ? ((TextView) v).getText() : "";
            // Only views with text or that are clickable are printed, and those inside the dialog
            // are tagged as such.
            if (t.length() > 0 || v.isClickable()) s.append(d != null && v.getRootView() == d.getWindow().getDecorView() ? "  dialog " : "  ")
                    .append(v.getClass().getSimpleName()).append(id).append(t.length() > 0 ? " \"" + t + "\"\n" : "\n");
        }
        if (spoken != null) s.append("  spoken \"").append(spoken).append("\"\n");
        spoken = null;
        // Only the newest toast is printed, and only if one appeared since the last printout.
        if (ShadowToast.shownToastCount() > toasts) s.append("  toast \"").append(ShadowToast.getTextOfLatestToast()).append("\"\n");
        toasts = ShadowToast.shownToastCount();
        Intent next = null;
        // Drains every started intent, printing all but permission requests. next keeps the last
        // one aimed at the app's own package.
        for (Intent i; (i = shadowOf(app).getNextStartedActivity()) != null; next = i.getComponent() != null && i.getComponent().getPackageName().equals(pkg) ? i : next)
            if (!PackageManager.ACTION_REQUEST_PERMISSIONS.equals(i.getAction())) s.append("  started ").append(i).append(" extras=").append(i.getExtras()).append('\n');
        System.out.print(s);
        // The screen is settled when nothing new started and the top activity is not finishing.
        if (next == null && !a.isFinishing()) return;
        // The top is paused and stopped before anything else, as when another activity covers it
        // or it closes.
        stack.peek().pause().stop();
        if (next != null) launch(next);
        // destroy() returns its controller, so the non-null test only serves to destroy each
        // finishing activity as it is removed.
        stack.removeIf(c -> c.get().isFinishing() && c.destroy() != null);
        if (stack.isEmpty()) System.out.println("(the app has closed)");
        else {
            // With no new activity, the uncovered one comes back through restart and resume.
            if (next == null) stack.peek().restart().resume();
            // Recurses until a screen stays put, printing each new top.
            after("now on top");
        }
    }

    /** The activity's shown dialog, if any. */
    static Dialog dialog(Activity a) {
        Dialog d = ShadowDialog.getLatestDialog();
        // Unwraps context wrappers, such as theme wrappers, to find which activity the dialog
        // belongs to.
        Context c = d == null || !d.isShowing() ? null : d.getContext();
        while (c instanceof ContextWrapper && c != a) c = ((ContextWrapper) c).getBaseContext();
        return c == a ? d : null;
    }

    /** The on-screen views of the windows' content, in tree order. */
    static List<View> views(Window... ws) {
        List<View> l = new ArrayList<>();
        for (Window w : ws) if (w != null) l.add(w.findViewById(android.R.id.content));
        for (int i = 0; i < l.size(); i++) {
            // Hidden or off-screen views are dropped, and i-- revisits the slot that shifted into
            // place.
            if (!l.get(i).isShown() || !l.get(i).getGlobalVisibleRect(new Rect())) l.remove(i--);
            else if (l.get(i) instanceof ViewGroup) for (int c = ((ViewGroup) l.get(i)).getChildCount() - 1; c >= 0; c--) l.add(i + 1, ((ViewGroup) l.get(i)).getChildAt(c));
        }
        return l;
    }

    static Bitmap frame(View v) {
        // Sized at least 1×1, since a bitmap cannot have zero width or height before the first
        // layout.
        Bitmap b = Bitmap.createBitmap(Math.max(1, v.getWidth()), Math.max(1, v.getHeight()), Bitmap.Config.ARGB_8888);
        v.draw(new Canvas(b));
        return b;
    }

    /** Saves the screen, with a shown dialog over it, as start.out/<step>.png. */
    void png(View v, Dialog d) throws IOException {
        Bitmap b = frame(v);
        if (d != null) {
            Canvas c = new Canvas(b);
            View w = d.getWindow().getDecorView();
            // Dims the screen with 0x99 (about 60%) black, then centres the dialog on top.
            c.drawColor(0x99000000);
            c.translate((v.getWidth() - w.getWidth()) / 2f, (v.getHeight() - w.getHeight()) / 2f);
            w.draw(c);
        }
        // step is incremented first, so the first screenshot is 1.png.
        try (OutputStream o = new FileOutputStream(new File(out, ++step + ".png"))) {
            b.compress(Bitmap.CompressFormat.PNG, 100, o);
        }
    }

    /** Puts the WAV/MP3 files of the Music and Download folders in the MediaStore table. */
    void scan() {
        db.execSQL("DELETE FROM audio");
        for (String d : FOLDERS) for (Path p : MoreFiles.fileTraverser().depthFirstPreOrder(Environment.getExternalStoragePublicDirectory(d).toPath())) {
            File f = p.toFile();
            String n = f.getName(), path = f.getAbsolutePath();
            // The id is the path's hash masked to be non-negative, the same one Scanner builds
            // URIs from. The title drops the extension, the album is the parent folder, and
            // date_added is in seconds.
            if (f.isFile() && n.matches("(?i).+\\.(wav|mp3)")) db.execSQL("INSERT INTO audio VALUES (?,?,?,?,?,?,?,?)", new Object[]{path.hashCode() & 0x7fffffff,
                    path, n, n.substring(0, n.lastIndexOf('.')), f.getParentFile().getName(), "<unknown>", info(f)[2], f.lastModified() / 1000});
        }
    }

    /** Tells MediaPlayer and MediaExtractor a file's format and duration, as a device reads them when the app opens it. */
    static DataSource describe(String path) {
        long[] x = info(new File(path));
        DataSource ds = DataSource.toDataSource(path);
        ShadowMediaExtractor.reset(); // one track a file, however often it is opened
        ShadowMediaPlayer.addMediaInfo(ds, new ShadowMediaPlayer.MediaInfo((int) x[2], 0));
        // MP3 files are reported as audio/mpeg and everything else as raw audio.
        MediaFormat mf = MediaFormat.createAudioFormat(path.toLowerCase(Locale.ROOT).endsWith(".mp3") ? "audio/mpeg" : "audio/raw", (int) x[0], (int) x[1]);
        // The track duration is in microseconds, so ms × 1000.
        mf.setLong(MediaFormat.KEY_DURATION, x[2] * 1000);
        ShadowMediaExtractor.addTrack(ds, mf, new byte[0]);
        return ds;
    }

    @Implements(MediaExtractor.class)
    public static class Extractor extends ShadowMediaExtractor {
        @Implementation
        @Override
        protected void setDataSource(String path) {
            // The track has to be registered before the shadow's own setDataSource looks it up.
            describe(path);
            super.setDataSource(path);
        }
    }

    /** {sample rate, channels, duration ms} of a PCM WAV or an MP3 file. */
    static long[] info(File f) {
        try {
            if (f.getName().toLowerCase(Locale.ROOT).endsWith(".mp3")) {
                Header h = new Bitstream(new FileInputStream(f)).readFrame();
                // The MP3 duration is estimated from the file length and the first frame header; a
                // mono mode gives 1 channel and every other mode gives 2.
                return new long[]{h.frequency(), h.mode() == Header.SINGLE_CHANNEL ? 1 : 2, (long) h.total_ms((int) f.length())};
            }
            AudioFileFormat w = AudioSystem.getAudioFileFormat(f);
            // For example, 88200 frames at 44100 frames per second gives 2000 ms.
            return new long[]{(long) w.getFormat().getSampleRate(), w.getFormat().getChannels(), (long) (w.getFrameLength() * 1000L / w.getFormat().getFrameRate())};
        } catch (Exception unreadable) {
            // An unreadable file reports 44100 Hz mono with zero duration instead of failing the
            // scan.
            return new long[]{44100, 1, 0};
        }
    }

    /** The MediaStore ("media" authority) over the table scan() fills: deleting a row deletes its file, a new display name renames it. */
    class Media extends ContentProvider {
        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sort) {
            // Rescanning on every query makes results follow the files on disk.
            scan();
            // A URI ending in a number selects that row by _id and ignores the caller's selection.
            boolean one = uri.getLastPathSegment().matches("\\d+");
            return db.query("audio", projection, one ? "_id = ?" : selection, one ? new String[]{uri.getLastPathSegment()} : args, null, null, sort);
        }

        int change(Uri uri, String selection, String[] args, String name) {
            int n = 0;
            // Rows are chosen by the same query, so a single-item URI changes one file; the count
            // of rows visited is returned.
            try (Cursor c = query(uri, new String[]{"_data"}, selection, args, null)) {
                for (; c.moveToNext(); n++) {
                    File f = new File(c.getString(0));
                    if (name == null) f.delete(); else f.renameTo(new File(f.getParent(), name));
                }
            }
            return n;
        }

        @Override public int delete(Uri uri, String selection, String[] args) { return change(uri, selection, args, null); }
        @Override public int update(Uri uri, ContentValues v, String selection, String[] args) {
            // Only a rename through _display_name has an effect; other updates change nothing and
            // return 0.
            return v.containsKey("_display_name") ? change(uri, selection, args, v.getAsString("_display_name")) : 0;
        }
        /** MediaStore.createDeleteRequest: keeps the URIs and answers with the confirmation's PendingIntent. */
        @Override public Bundle call(String method, String arg, Bundle extras) {
            // Remembers the URIs to delete and returns a PendingIntent; when the app launches it,
            // after() sees an IntentSender request and answers it.
            ClipData uris = extras.getParcelable(MediaStore.EXTRA_CLIP_DATA, ClipData.class);
            toDelete.clear();
            for (int i = 0; i < uris.getItemCount(); i++) toDelete.add(uris.getItemAt(i).getUri());
            Bundle b = new Bundle();
            b.putParcelable(MediaStore.EXTRA_RESULT, PendingIntent.getActivity(app, 0, new Intent(), PendingIntent.FLAG_IMMUTABLE));
            return b;
        }
        @Override public boolean onCreate() { return true; }
        @Override public String getType(Uri uri) { return null; }
        @Override public Uri insert(Uri uri, ContentValues values) { return null; }
    }

    /** The media scanner: answers each path, later on the main thread, with its MediaStore URI (null outside Music and Download). */
    @Implements(MediaScannerConnection.class)
    public static class Scanner {
        @Implementation
        protected static void scanFile(Context c, String[] paths, String[] types, MediaScannerConnection.OnScanCompletedListener l) {
            // Without a listener there is nothing to report, so the paths are not looked up at
            // all.
            if (l != null) post(() -> {
                for (String p : paths) {
                    Uri u = ContentUris.withAppendedId(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, p.hashCode() & 0x7fffffff);
                    try (Cursor k = c.getContentResolver().query(u, null, null, null, null)) {
                        // Gets null when no row has that id, that is, when the file is not a WAV
                        // or MP3 in Music or Download.
                        l.onScanCompleted(p, k.moveToFirst() ? u : null);
                    }
                }
            });
        }
    }

    /** MediaPlayer: as on a device, prepare() delivers the prepared event from the main looper, also to a listener set after
     *  it and after a pause() (Robolectric posts it on the player's handler, where pause() drops it). */
    @Implements(MediaPlayer.class)
    public static class Player extends ShadowMediaPlayer {
        @RealObject MediaPlayer player;

        @Implementation
        @Override
        protected void setDataSource(String path) throws IOException {
            // Registers the file's duration before the shadow opens it.
            setDataSource(describe(path));
        }

        @Implementation
        @Override
        protected void prepare() {
            super.prepare();
            getHandler().removeMessages(1);
            // The listener is read when the post runs, not now, so one set after prepare() still
            // receives the event.
            post(() -> {
                if (getOnPreparedListener() != null) getOnPreparedListener().onPrepared(player);
            });
        }
    }

    /** The text-to-speech engine: reports onInit from the looper, speaks English for 0.1 s a character (printed with
     *  the screen), and synthesizeToFile writes that long a 440 Hz tone as a 16-bit mono WAV, then reports the utterance done. */
    @Implements(TextToSpeech.class)
    public static class Speech extends ShadowTextToSpeech {
        /**
         * Uptime at which the current speech counts as finished.
         */
        long end;

        @Implementation
        @Override
        protected int initTts() {
            addLanguageAvailability(Locale.ENGLISH);
            post(() -> getOnInitListener().onInit(TextToSpeech.SUCCESS));
            return TextToSpeech.SUCCESS;
        }

        @Implementation
        @Override
        protected int speak(CharSequence text, int mode, Bundle params, String id) {
            // For example, "Hello there" (11 characters) speaks for 1100 ms.
            end = SystemClock.uptimeMillis() + 100L * text.length();
            spoken = text;
            return super.speak(text, mode, params, id);
        }

        @Implementation
        protected boolean isSpeaking() {
            // Stays true until the stop flag is set or the uptime passes end.
            return !isStopped() && SystemClock.uptimeMillis() < end;
        }

        @Implementation
        @Override
        protected int synthesizeToFile(CharSequence text, Bundle params, File file, String id) throws IOException {
            // Two bytes a sample, so each character yields 4410 bytes.
            ByteBuffer b = ByteBuffer.allocate(text.length() * 4410).order(ByteOrder.LITTLE_ENDIAN); // 2205 samples (0.1 s) a character
            while (b.hasRemaining()) b.putShort((short) (8000 * Math.sin(b.position() / 2 * Math.PI * 880 / 22050)));
            AudioSystem.write(new AudioInputStream(new ByteArrayInputStream(b.array()), new AudioFormat(22050, 16, 1, true, false), b.capacity() / 2),
                    AudioFileFormat.Type.WAVE, file);
            // Both events are posted together, so the listener sees the start and the finish in
            // the same idle.
            post(() -> {
                getUtteranceProgressListener().onStart(id);
                getUtteranceProgressListener().onDone(id);
            });
            return TextToSpeech.SUCCESS;
        }
    }
}
