/*
 * Holds two constant int arrays of attribute ids, the second starting with the platform
 * layout_gravity attribute.
 */
package app.attrs;

/**
 * Styleable attribute id arrays.
 */
public final class AttrIds {
    public static final int[] colorAttrs = { 2130969225, 2130969698 };
    public static final int[] styleableAttrs = { android.R.attr.layout_gravity, 2130969236, 2130969237, 2130969238, 2130969287, 2130969297, 2130969298 };
}
