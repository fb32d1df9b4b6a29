// Stands in for Firebase A/B Testing's AbtException (R8 name).
package h2;

public class a_2 extends Exception {
    public a_2(String message) {
        super(message);
    }
}
