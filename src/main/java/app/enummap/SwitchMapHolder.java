/*
 * Builds a table once, at class load, indexed by LoadMode ordinal, where DEFAULT maps to 1 and
 * PAGING to 2; any other constant keeps the default 0.
 */
package app.enummap;

import shared.ListSettings;

/**
 * Maps {@link ListSettings.LoadMode} ordinals to switch case labels.
 */
public final class SwitchMapHolder {
    public static final int[] $SwitchMap$shared$ListSettings$LoadMode;

    static {
        int[] map = new int[ListSettings.LoadMode.values().length];
        // Each assignment is guarded by NoSuchFieldError, so a constant missing at run time leaves
        // its slot at 0 instead of failing class initialization.
        try {
            map[ListSettings.LoadMode.DEFAULT.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            map[ListSettings.LoadMode.PAGING.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
        $SwitchMap$shared$ListSettings$LoadMode = map;
    }
}
