/*
 * Empty marker interface that declares no methods, so implementing it adds only a type.
 */
package com.valnetia.mobilewidget.ui.payments.methods;

public interface PaymentMethodMarker {
}
