/*
 * Value object pairing a language with a selected flag; two items are equal only when both fields
 * match.
 */
package com.valnetia.mobilewidget.model.local;

public final class LanguageListItem {
    public final ValnetiaLanguage language;
    public final boolean selected;

    public LanguageListItem(ValnetiaLanguage language, boolean selected) {
        this.language = language;
        this.selected = selected;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof LanguageListItem)) {
            return false;
        }
        LanguageListItem that = (LanguageListItem) other;
        // ValnetiaLanguage is an enum, so the reference comparison is exact.
        if (this.language != that.language) {
            return false;
        }
        if (this.selected == that.selected) {
            return true;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Computed as language hash * 31 plus the flag's hash (1231 for true, 1237 for false). The
        // enum's identity hash can differ between runs, so the result should not be stored.
        return Boolean.hashCode(this.selected) + ((this.language.hashCode() + 0) * 31);
    }

    @Override
    public final String toString() {
        StringBuilder result = new StringBuilder("LanguageListItem(language=");
        result.append(this.language);
        result.append(", selected=");
        result.append(this.selected);
        result.append(")");
        return result.toString();
    }
}
