package permission;

/**
 * Holds the MainActivity (first) and its permission requester (second) for the rationale dialog.
 */
public final class RationaleAction {
    public final int kind;
    public final Object first;
    public final Object second;

    public RationaleAction(int kind, Object first, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }
}
