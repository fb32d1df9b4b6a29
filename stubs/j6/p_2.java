// Stands in for a DivKit error-kind value bundled in Yandex Mobile Ads (R8 name; not served).
package j6;

public enum p_2 {
    c
}
