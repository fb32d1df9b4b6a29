// Stands in for a DivKit no-argument action bundled in Yandex Mobile Ads (R8 name; not served).
package r4;

public interface l_2 {
    void invoke();
}
