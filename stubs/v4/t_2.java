// Stands in for a callback interface of Yandex Mobile Ads' bundled DivKit (R8 name; not served). No
// member of it is called in this project.
package v4;

public class t_2 {
    public interface a_2 {
    }
}
