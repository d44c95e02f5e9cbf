/*
 * Turns a language code into a ValnetiaLanguage. The code is lower-cased with the root locale, so
 * "DE" and "de" both give GERMAN. Null, empty, region-tagged codes such as "en-us" and unlisted
 * codes give SYSTEM.
 */
package com.valnetia.mobilewidget.model.local;

import java.util.Locale;

public final class LanguageMapper {

    public static ValnetiaLanguage fromCode(String language) {
        String normalized = language != null ? language.toLowerCase(Locale.ROOT) : null;
        if (normalized != null) {
            // The hash picks a case and equals confirms it, since different strings can share a
            // hash; for "de" the hash is 100 * 31 + 101 = 3201.
            switch (normalized.hashCode()) {
                case 3201:
                    if (normalized.equals("de")) {
                        return ValnetiaLanguage.GERMAN;
                    }
                    break;
                case 3241:
                    if (normalized.equals("en")) {
                        return ValnetiaLanguage.ENGLISH;
                    }
                    break;
                case 3246:
                    if (normalized.equals("es")) {
                        return ValnetiaLanguage.SPANISH;
                    }
                    break;
                case 3276:
                    if (normalized.equals("fr")) {
                        return ValnetiaLanguage.FRENCH;
                    }
                    break;
                case 3371:
                    if (normalized.equals("it")) {
                        return ValnetiaLanguage.ITALIAN;
                    }
                    break;
                case 3428:
                    if (normalized.equals("ko")) {
                        return ValnetiaLanguage.KOREAN;
                    }
                    break;
                case 3588:
                    if (normalized.equals("pt")) {
                        return ValnetiaLanguage.PORTUGUESE;
                    }
                    break;
                case 3651:
                    if (normalized.equals("ru")) {
                        return ValnetiaLanguage.RUSSIAN;
                    }
                    break;
            }
        }
        // Falling out of the switch after a failed equals check also lands here.
        return ValnetiaLanguage.SYSTEM;
    }
}
