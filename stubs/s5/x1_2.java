// Stands in for DivKit's DivImageScale bundled in Yandex Mobile Ads (R8 name; not served).
package s5;

public enum x1_2 {
    FILL, NO_SCALE, FIT, STRETCH
}
