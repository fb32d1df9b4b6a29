// Stands in for a DivKit error level bundled in Yandex Mobile Ads (R8 name; not served).
package r4;

public enum s0_2 {
    e
}
