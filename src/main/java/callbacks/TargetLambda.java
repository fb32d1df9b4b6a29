package callbacks;

/**
 * Holds the target of a permission-gate callback; SwitchLambda unwraps it down to the
 * MainActivity.PermissionCallback it runs.
 */
public final class TargetLambda {
    public final Object target;
    public final int kind;

    public TargetLambda(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }
}
