package threading;

import android.os.Looper;

import kotlin.jvm.functions.Function0;

/**
 * Checks that work runs on the right kind of thread.
 */
public final class ThreadChecks {
    public static final Companion companion = new Companion();

    public static final class Companion {
        /** Throws IllegalStateException with the message when the thread test fails. */
        public static void check(Function0 isRightThread, Function0 message) {
            if (!(Boolean) isRightThread.invoke()) {
                throw new IllegalStateException((String) message.invoke());
            }
        }

        /** A blocking thread is any thread but the main one: it may wait on network or disk. */
        public boolean isBlockingThread() {
            return Looper.myLooper() != Looper.getMainLooper();
        }
    }
}
