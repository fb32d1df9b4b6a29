// Stands in for Firebase Messaging's WakeLockHolder (R8 name; the real class is package-private):
// a(intent) = completeWakefulIntent. No wake lock is taken here, so there is none to release.
package U2;

import android.content.Intent;

public class J {
    public static void a(Intent intent) {
    }
}
