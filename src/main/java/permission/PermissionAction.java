package permission;

/**
 * Holds the target of a permission-gate callback; SwitchLambda unwraps it down to the
 * MainActivity.PermissionCallback it runs.
 */
public final class PermissionAction {
    public final Object target;
    public final int kind;

    public PermissionAction(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }
}
