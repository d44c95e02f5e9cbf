/*
 * Common type of the states QuoteStateRenderer distinguishes with instanceof checks.
 */
package com.valnetia.mobilewidget.ui.quote;

public abstract class QuoteState {
}
