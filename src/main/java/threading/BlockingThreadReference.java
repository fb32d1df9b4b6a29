/*
 * Wraps ThreadChecks.Companion.isBlockingThread as a no-argument Kotlin function reference, so it
 * can be passed as the thread test to Companion.check.
 */
package threading;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.FunctionReferenceImpl;

/**
 * The reference ThreadChecks.Companion::isBlockingThread.
 */
public final class BlockingThreadReference extends FunctionReferenceImpl implements Function0 {
    public BlockingThreadReference(int arity, Object receiver, Class owner, String name, String signature, int flags) {
        super(arity, receiver, owner, name, signature, flags);
    }

    @Override
    public Object invoke() {
        // The bound receiver has to be a ThreadChecks.Companion, or the cast throws.
        return ((ThreadChecks.Companion) getBoundReceiver()).isBlockingThread();
    }
}
