package shared;

/**
 * List settings.
 */
public final class ListSettings {
    /** How a list loads its items: all at once, or page by page. */
    public enum LoadMode { DEFAULT, PAGING }
}
