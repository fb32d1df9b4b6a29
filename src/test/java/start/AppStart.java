package start;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.media.MediaFormat;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import java.io.*;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.file.*;
import java.time.Duration;
import java.util.*;
import javazoom.jl.decoder.Bitstream;
import javazoom.jl.decoder.Header;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.*;
import org.robolectric.shadows.util.DataSource;

/** The README's start command: runs the app under Robolectric and plays the device's part (not a test; see README). */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {
    static String prop(String k, String d) {
        String v = System.getProperty("start." + k);
        return v == null || v.isEmpty() ? d : v;
    }

    final Application app = RuntimeEnvironment.getApplication();
    final String pkg = app.getPackageName();
    final Deque<ActivityController<? extends Activity>> stack = new ArrayDeque<>();
    final boolean grant = !prop("permissions", "grant").equals("deny");
    final File out = new File(prop("out", System.getProperty("buildDir", "target") + "/start"));
    final List<File> given = new ArrayList<>();
    Object answered;
    int step, toasts;

    @Test
    public void start() throws Exception {
        out.mkdirs();
        String[] perms = app.getPackageManager().getPackageInfo(pkg, PackageManager.GET_PERMISSIONS).requestedPermissions;
        if (grant) shadowOf(app).grantPermissions(perms); else shadowOf(app).denyPermissions(perms);
        copy(prop("music", ""), Environment.DIRECTORY_MUSIC);
        copy(prop("download", ""), Environment.DIRECTORY_DOWNLOADS);
        ShadowContentResolver.registerProviderInternal("media", new Media());
        if (!prop("mic", "").isEmpty()) ShadowAudioRecord.setSourceProvider(r -> new Mic(new File(prop("mic", ""))));
        String name = prop("activity", null);
        Intent i = name == null ? app.getPackageManager().getLaunchIntentForPackage(pkg)
                : new Intent().setClassName(pkg, pkg + (name.contains(".") ? "." : ".Activity.") + name);
        for (String kv : prop("extras", "").split(",")) {
            if (kv.contains("=")) {
                String v = kv.substring(kv.indexOf('=') + 1);
                i.putExtra(kv.substring(0, kv.indexOf('=')), v);
                given.add(new File(v));
            }
        }
        System.out.println("Music folder: " + Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MUSIC));
        register();
        stack.push(Robolectric.buildActivity(Class.forName(i.getComponent().getClassName()).asSubclass(Activity.class), i).setup());
        after("start " + i.getComponent().getShortClassName());
        for (String click : prop("clicks", "").split(",")) {
            if (click.isEmpty() || stack.isEmpty()) continue;
            register();
            Activity a = stack.peek().get();
            Dialog d = dialog();
            if (click.equals("back")) {
                if (d != null) d.onBackPressed(); else a.onBackPressed();
            } else if (click.equals("menu")) {
                a.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_MENU));
            } else {
                String[] p = click.split("@");
                int id = app.getResources().getIdentifier(p[0], "id", pkg);
                if (id == 0) id = app.getResources().getIdentifier(p[0], "id", "android");
                List<View> hits = new ArrayList<>();
                if (d != null) find(d.getWindow().getDecorView(), id, hits);
                find(a.getWindow().getDecorView(), id, hits);
                int n = p.length > 1 ? Integer.parseInt(p[1]) : 0;
                if (hits.size() <= n) throw new AssertionError("no view '" + click + "' on this screen");
                hits.get(n).performClick();
            }
            after("click " + click);
        }
    }

    /** Lets timers and threads run, answers permission requests, follows started activities, prints the screen. */
    void after(String what) throws Exception {
        long ms = Long.parseLong(prop("wait", "500"));
        for (long t = 0; t <= ms; t += 50) {
            Thread.sleep(50);
            ShadowLooper.shadowMainLooper().idleFor(Duration.ofMillis(50));
            Activity a = stack.peek().get();
            ShadowActivity.PermissionsRequest r = shadowOf(a).getLastRequestedPermission();
            if (r != null && r != answered) {
                answered = r;
                int[] res = new int[r.requestedPermissions.length];
                Arrays.fill(res, grant ? PackageManager.PERMISSION_GRANTED : PackageManager.PERMISSION_DENIED);
                System.out.println("permission request " + Arrays.toString(r.requestedPermissions) + (grant ? ": granted" : ": denied"));
                a.onRequestPermissionsResult(r.requestCode, r.requestedPermissions, res);
            }
        }
        Activity a = stack.peek().get();
        StringBuilder s = new StringBuilder("\n=== " + ++step + ". " + what + " -> " + a.getClass().getSimpleName() + "\n");
        dump(a.findViewById(android.R.id.content), s);
        png(a.getWindow().getDecorView(), step + ".png");
        if (ShadowToast.shownToastCount() > toasts) s.append("toast: ").append(ShadowToast.getTextOfLatestToast()).append('\n');
        toasts = ShadowToast.shownToastCount();
        Dialog d = dialog();
        if (d != null) {
            s.append("dialog:\n");
            dump(d.findViewById(android.R.id.content), s);
            png(d.getWindow().getDecorView(), step + "-dialog.png");
        }
        Intent next = null;
        for (Intent i; (i = shadowOf(app).getNextStartedActivity()) != null; ) {
            s.append("started: action=").append(i.getAction()).append(" component=").append(i.getComponent())
                    .append(" data=").append(i.getData()).append(" extras=").append(extras(i.getExtras())).append('\n');
            if (i.getComponent() != null && i.getComponent().getPackageName().equals(pkg)) next = i;
        }
        System.out.print(s);
        boolean fin = a.isFinishing();
        if (next == null && !fin) return;
        stack.peek().pause().stop();
        if (next != null) stack.push(Robolectric.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup());
        stack.removeIf(c -> c.get().isFinishing() && c.destroy() != null);
        if (stack.isEmpty()) System.out.println("(the app has closed)");
        else if (next == null) stack.peek().restart().resume();
        if (!stack.isEmpty()) after("now on top");
    }

    static String extras(Bundle b) {
        if (b == null) return "{}";
        StringBuilder s = new StringBuilder("{");
        for (String k : b.keySet()) s.append(k).append('=').append(b.get(k)).append(' ');
        return s.append('}').toString();
    }

    static Dialog dialog() {
        Dialog d = ShadowDialog.getLatestDialog();
        return d != null && d.isShowing() ? d : null;
    }

    static void find(View v, int id, List<View> hits) {
        if (v.getVisibility() != View.VISIBLE) return;
        if (v.getId() == id) hits.add(v);
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) find(((ViewGroup) v).getChildAt(i), id, hits);
    }

    void dump(View v, StringBuilder s) {
        if (v == null || v.getVisibility() != View.VISIBLE) return;
        String id = "";
        try {
            if (v.getId() != View.NO_ID) id = " #" + app.getResources().getResourceEntryName(v.getId());
        } catch (Exception ignored) {
        }
        CharSequence t = v instanceof TextView ? ((TextView) v).getText() : "";
        if (!id.isEmpty() && !id.equals(" #content") || t.length() > 0)
            s.append("  ").append(v.getClass().getSimpleName()).append(id).append(t.length() > 0 ? " \"" + t + "\"" : "").append('\n');
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) dump(((ViewGroup) v).getChildAt(i), s);
    }

    void png(View v, String name) throws IOException {
        if (v.getWidth() == 0 || v.getHeight() == 0) return;
        Bitmap b = Bitmap.createBitmap(v.getWidth(), v.getHeight(), Bitmap.Config.ARGB_8888);
        v.draw(new Canvas(b));
        try (OutputStream o = new FileOutputStream(new File(out, name))) {
            b.compress(Bitmap.CompressFormat.PNG, 100, o);
        }
    }

    static void copy(String from, String dir) throws IOException {
        File to = Environment.getExternalStoragePublicDirectory(dir);
        to.mkdirs();
        for (String f : from.split(",")) {
            File[] fs = new File(f).isDirectory() ? new File(f).listFiles() : new File[]{new File(f)};
            for (File x : fs) if (audio(x)) Files.copy(x.toPath(), new File(to, x.getName()).toPath(), StandardCopyOption.REPLACE_EXISTING);
        }
    }

    static boolean audio(File f) {
        String n = f.getName().toLowerCase(Locale.ROOT);
        return f.isFile() && (n.endsWith(".wav") || n.endsWith(".mp3"));
    }

    static List<File> files() {
        List<File> l = new ArrayList<>();
        for (String d : new String[]{Environment.DIRECTORY_MUSIC, Environment.DIRECTORY_DOWNLOADS})
            try (java.util.stream.Stream<Path> w = Files.walk(Environment.getExternalStoragePublicDirectory(d).toPath())) {
                w.map(Path::toFile).filter(AppStart::audio).forEach(l::add);
            } catch (IOException ignored) {
            }
        return l;
    }

    /** {sample rate, channels, data offset, duration ms} of a WAV (16-bit PCM) or MP3 file. */
    static long[] info(File f) {
        try (RandomAccessFile r = new RandomAccessFile(f, "r")) {
            if (f.getName().toLowerCase(Locale.ROOT).endsWith(".mp3")) {
                Header h = new Bitstream(new FileInputStream(f)).readFrame();
                return new long[]{h.frequency(), h.mode() == Header.SINGLE_CHANNEL ? 1 : 2, 0, (long) h.total_ms((int) f.length())};
            }
            byte[] b = new byte[24];
            long rate = 44100, ch = 1, byteRate = 88200;
            for (long pos = 12; pos + 8 <= r.length(); ) {
                r.seek(pos);
                r.readFully(b, 0, 8);
                long len = ByteBuffer.wrap(b, 4, 4).order(ByteOrder.LITTLE_ENDIAN).getInt() & 0xffffffffL;
                String id = new String(b, 0, 4, "US-ASCII");
                if (id.equals("fmt ")) {
                    r.readFully(b, 8, 16);
                    ByteBuffer bb = ByteBuffer.wrap(b, 8, 16).order(ByteOrder.LITTLE_ENDIAN);
                    ch = bb.getShort(10);
                    rate = bb.getInt(12);
                    byteRate = bb.getInt(16);
                } else if (id.equals("data")) {
                    long size = len == 0 ? r.length() - pos - 8 : Math.min(len, r.length() - pos - 8);
                    return new long[]{rate, ch, pos + 8, size * 1000 / byteRate};
                }
                pos += 8 + len + (len & 1);
            }
        } catch (Exception ignored) {
        }
        return new long[]{44100, 1, 44, 0};
    }

    /** Tells MediaPlayer and MediaExtractor about each audio file (Music, Download, paths in extras). */
    void register() {
        ShadowMediaExtractor.reset();
        List<File> l = files();
        for (File f : given) if (audio(f)) l.add(f);
        for (File f : l) {
            long[] x = info(f);
            DataSource ds = DataSource.toDataSource(f.getAbsolutePath());
            ShadowMediaPlayer.addMediaInfo(ds, new ShadowMediaPlayer.MediaInfo((int) x[3], 0));
            MediaFormat mf = MediaFormat.createAudioFormat(x[2] == 0 ? "audio/mpeg" : "audio/raw", (int) x[0], (int) x[1]);
            mf.setLong(MediaFormat.KEY_DURATION, x[3] * 1000);
            ShadowMediaExtractor.addTrack(ds, mf, new byte[0]);
        }
    }

    /** The MediaStore ("media" authority): a table of the audio files under Music and Download. */
    static class Media extends ContentProvider {
        @Override public boolean onCreate() { return true; }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sort) {
            SQLiteDatabase db = SQLiteDatabase.create(null);
            db.execSQL("CREATE TABLE audio (_id INTEGER PRIMARY KEY, _data TEXT, _display_name TEXT, title TEXT, album TEXT,"
                    + " artist TEXT, duration INTEGER, date_added INTEGER, date_modified INTEGER, mime_type TEXT, _size INTEGER)");
            for (File f : files()) {
                ContentValues v = new ContentValues();
                String n = f.getName();
                v.put("_data", f.getAbsolutePath());
                v.put("_display_name", n);
                v.put("title", n.substring(0, n.lastIndexOf('.')));
                v.put("album", f.getParentFile().getName());
                v.put("artist", "<unknown>");
                v.put("duration", info(f)[3]);
                v.put("date_added", f.lastModified() / 1000);
                v.put("date_modified", f.lastModified() / 1000);
                v.put("mime_type", n.toLowerCase(Locale.ROOT).endsWith(".mp3") ? "audio/mpeg" : "audio/x-wav");
                v.put("_size", f.length());
                db.insert("audio", null, v);
            }
            return db.query("audio", projection, selection, args, null, null, sort);
        }

        @Override public String getType(Uri uri) { return null; }
        @Override public Uri insert(Uri uri, ContentValues values) { return null; }
        @Override public int delete(Uri uri, String selection, String[] args) { return 0; }
        @Override public int update(Uri uri, ContentValues values, String selection, String[] args) { return 0; }
    }

    /** The microphone: the PCM data of a 16-bit WAV at real-time pace, then silence. */
    static class Mic implements ShadowAudioRecord.AudioRecordSource {
        final DataInputStream in;
        final long rate;

        Mic(File f) {
            long[] x = info(f);
            rate = x[0] * x[1];
            try {
                in = new DataInputStream(new BufferedInputStream(new FileInputStream(f)));
                in.skipBytes((int) x[2]);
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
        }

        @Override
        public int readInShortArray(short[] a, int off, int size, boolean blocking) {
            for (int i = 0; i < size; i++) {
                try {
                    a[off + i] = Short.reverseBytes(in.readShort());
                } catch (IOException end) {
                    a[off + i] = 0;
                }
            }
            try {
                Thread.sleep(size * 1000L / rate);
            } catch (InterruptedException ignored) {
            }
            return size;
        }
    }
}
