/*
 * Marker interface with no members.
 */
package com.valnetia.mobilewidget.ui.payments.card_method;

public interface PaymentMethodMarker {
}
