package com.valnetia.mobilewidget.model.response;

/**
 * Common interface for objects that carry currency information.
 */
public interface CurrencyInfo {
    /**
     * Neither getter carries a nullness annotation, so implementers decide whether null may be
     * returned.
     */
    String getCurrency();

    String getCurrencyCode();
}
