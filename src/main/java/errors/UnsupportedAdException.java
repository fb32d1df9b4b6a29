package errors;

/**
 * Thrown when the configured ad provider has no adapter.
 */
public class UnsupportedAdException extends RuntimeException {
    public UnsupportedAdException() {
        super("Unsupported ad provider");
    }
}
