package com.quarenia.trade.base.model;

/**
 * A paged list in the same shape as Page, for the endpoints that declare Page2.
 */
public class Page2<T> extends Page<T> {

    /** The has_next flag under its JSON name. */
    public boolean isHas_next() {
        return isHasNext();
    }
}
