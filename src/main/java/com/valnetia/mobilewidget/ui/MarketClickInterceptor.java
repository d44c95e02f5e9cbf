package com.valnetia.mobilewidget.ui;

/**
 * Declares no members, so it serves only as a type.
 */
public interface MarketClickInterceptor {
}
