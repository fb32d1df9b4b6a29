// Stands in for Google UMP's FormError (R8 name; not served): a = error code, b = message.
package c2;

public class e_2 {
    public final int a;
    public final String b;

    public e_2(int errorCode, String message) {
        this.a = errorCode;
        this.b = message;
    }
}
