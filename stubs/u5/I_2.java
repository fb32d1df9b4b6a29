// Stands in for PremiumHelper's consent manager (R8 name; not served). f(request) hands a finished
// consent request back (its result is kept), f = a request is running.
package u5;

public class I_2 {
    public boolean f;
    public d_2 lastRequest;

    public void f(d_2 request) {
        lastRequest = request;
    }

    /** Tells those waiting for consent that the request ended; the stand-in has no one waiting. */
    public void d() {
    }

    /** A consent request; a = its result. */
    public static class d_2 {
        public a_2 a;
    }

    /** A request result: a consent error and its message. */
    public static class a_2 {
        public final String message;
        public final c2.e_2 error;

        public a_2(String message, c2.e_2 error) {
            this.message = message;
            this.error = error;
        }
    }
}
