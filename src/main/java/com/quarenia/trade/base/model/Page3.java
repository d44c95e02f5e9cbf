package com.quarenia.trade.base.model;

/**
 * A paged list in the same shape as Page, for the endpoints that declare Page3.
 */
public class Page3<T> extends Page<T> {
}
