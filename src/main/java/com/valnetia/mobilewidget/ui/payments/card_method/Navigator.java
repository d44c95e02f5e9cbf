/*
 * Empty marker interface; the collectors here cast a Navigator to WidgetHostActivity before
 * navigating.
 */
package com.valnetia.mobilewidget.ui.payments.card_method;

public interface Navigator {

}
