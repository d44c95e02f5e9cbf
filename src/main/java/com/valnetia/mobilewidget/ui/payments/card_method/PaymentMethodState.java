/*
 * Base of the ticker states IdleState and RunningState.
 */
package com.valnetia.mobilewidget.ui.payments.card_method;

public abstract class PaymentMethodState {
}
