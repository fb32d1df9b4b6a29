/*
 * Supplies, as one shared no-argument function, the message Companion.check throws when the
 * blocking-thread test fails.
 */
package threading;

import kotlin.jvm.functions.Function0;

/**
 * Message for a failed blocking-thread check.
 */
public final class ThreadCheckMessage implements Function0<String> {
    public static final ThreadCheckMessage INSTANCE = new ThreadCheckMessage();

    @Override
    public String invoke() {
        return "Must be called on a blocking thread, not the main thread.";
    }
}
