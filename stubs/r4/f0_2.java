// Stands in for a DivKit image binder bundled in Yandex Mobile Ads (R8 name; not served): a type only.
package r4;

public class f0_2 {
}
