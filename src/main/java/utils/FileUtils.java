package utils;

public final class FileUtils {
    /** Appends child to parent; child already starts with the separator. */
    public static String joinPath(String parent, String child) {
        return parent + child;
    }
}
