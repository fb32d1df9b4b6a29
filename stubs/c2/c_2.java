// Stands in for Google UMP's ConsentInformation (R8 name; UMP is not on Maven Central).
package c2;

public class c_2 {
    /** OnConsentInfoUpdateFailureListener. */
    public interface a_2 {
        void onConsentInfoUpdateFailure(e_2 error);
    }
}
