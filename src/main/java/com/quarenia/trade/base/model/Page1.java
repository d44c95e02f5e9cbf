package com.quarenia.trade.base.model;

/**
 * A paged list in the same shape as Page, for the endpoints that declare Page1.
 */
public class Page1<T> extends Page<T> {

    /** True when no page follows this one. */
    public boolean isLastPage() {
        return !isHasNext();
    }
}
