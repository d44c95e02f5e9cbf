package com.valnetia.mobilewidget.localization.repository;

/**
 * Helper building localization file names.
 */
public abstract class LocalizationFileNames {

    /**
     * Builds the localization file name for a locale.
     *
     * @param valnetiaLocale locale code.
     * @return the file name {@code _<locale>_mobapp.json}.
     */
    public static String localizationFileName(String valnetiaLocale) {
        // For example, "en" gives "_en_mobapp.json". The code is not checked, and null gives
        // "_null_mobapp.json".
        return "_" + valnetiaLocale + "_mobapp.json";
    }
}
