/*
 * Has no members; any type may implement it without adding methods.
 */
package com.valnetia.mobilewidget.ui.quote;

public interface QuoteEffect {
}
