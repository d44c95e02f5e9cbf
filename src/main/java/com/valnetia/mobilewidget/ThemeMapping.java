/*
 * Builds a table indexed by ValnetiaThemes ordinal that gives SYSTEM 1, DARK 2 and LIGHT 3, for
 * use by switches over the theme.
 */
package com.valnetia.mobilewidget;

import com.valnetia.mobilewidget.api.ValnetiaThemes;

public abstract class ThemeMapping {
    // Lookup table used by switches over ValnetiaThemes.
    public static final int[] $SwitchMap$com$valnetia$mobilewidget$api$ValnetiaThemes;

    static {
        int[] map = new int[ValnetiaThemes.values().length];
        // Each entry is set in its own try, so a constant missing at run time leaves its slot at 0
        // instead of failing class loading.
        try {
            map[ValnetiaThemes.SYSTEM.ordinal()] = 1;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            map[ValnetiaThemes.DARK.ordinal()] = 2;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            map[ValnetiaThemes.LIGHT.ordinal()] = 3;
        } catch (NoSuchFieldError ignored) {
        }
        $SwitchMap$com$valnetia$mobilewidget$api$ValnetiaThemes = map;
    }
}
