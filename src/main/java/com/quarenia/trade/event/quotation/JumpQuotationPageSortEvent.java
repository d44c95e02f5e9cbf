/*
 * Holds a sort mode string and a highlight flag, both final and fixed at construction.
 */
package com.quarenia.trade.event.quotation;

public class JumpQuotationPageSortEvent {

    private final String sortMode;
    private final boolean highlight;

    public JumpQuotationPageSortEvent(String sortMode) {
        this(sortMode, false);
    }

    public JumpQuotationPageSortEvent(String sortMode, Boolean highlight) {
        this.sortMode = sortMode;
        // A null argument maps to false, so passing (m, null) gives the same result as the
        // one-argument form.
        this.highlight = highlight != null && highlight;
    }

    public String getSortMode() {
        return sortMode;
    }

    public boolean isHighlight() {
        return highlight;
    }
}
