/*
 * Abstract base type that declares no members of its own.
 */
package com.valnetia.mobilewidget.ui.payments.card_method;

public abstract class CardMethodItem {
}
