package permission;

/**
 * Holds the MainActivity for the permissions-denied dialog.
 */
public final class ResultAction {
    public final Object target;

    public ResultAction(Object target) {
        this.target = target;
    }
}
