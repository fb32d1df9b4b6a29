package files;

/**
 * Path and URL joining helpers.
 */
public final class FileUtils {
    public static String concat(String first, String second) {
        return first + second;
    }
}
