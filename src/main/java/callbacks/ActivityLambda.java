package callbacks;

/**
 * Holds the MainActivity for the permissions-denied dialog.
 */
public final class ActivityLambda {
    public final Object target;

    public ActivityLambda(Object target) {
        this.target = target;
    }
}
