// Stands in for a DivKit error callback bundled in Yandex Mobile Ads (R8 name; not served).
package E6;

public interface m_2 {
    void invoke(Exception error, r4.s0_2 level);
}
