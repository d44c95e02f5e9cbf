/*
 * Case numbers stay fixed even if the enum's constants are reordered, because each slot is found
 * through ordinal() when the class loads.
 */
package com.valnetia.mobilewidget.model.local;

/**
 * Assigns each ValnetiaLanguage ordinal a case label from 1 to 9.
 */
public abstract class ValnetiaLanguageSwitchMap {
    // Maps ValnetiaLanguage ordinals to switch case numbers.
    public static final int[] $SwitchMap$com$valnetia$mobilewidget$model$local$ValnetiaLanguage;

    static {
        // Sized from the enum at runtime; slots for constants not listed below stay 0, which
        // matches no case label, so a switch goes to its default.
        int[] mapping = new int[ValnetiaLanguage.values().length];
        // If a listed constant does not exist at runtime, reading it throws NoSuchFieldError.
        // Catching it leaves that slot at 0 and lets the remaining slots still be filled.
        try {
            mapping[ValnetiaLanguage.SYSTEM.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[ValnetiaLanguage.ENGLISH.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[ValnetiaLanguage.RUSSIAN.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[ValnetiaLanguage.SPANISH.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[ValnetiaLanguage.ITALIAN.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[ValnetiaLanguage.FRENCH.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[ValnetiaLanguage.GERMAN.ordinal()] = 7;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[ValnetiaLanguage.PORTUGUESE.ordinal()] = 8;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[ValnetiaLanguage.KOREAN.ordinal()] = 9;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$valnetia$mobilewidget$model$local$ValnetiaLanguage = mapping;
    }
}
