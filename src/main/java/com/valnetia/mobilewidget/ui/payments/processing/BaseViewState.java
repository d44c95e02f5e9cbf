/*
 * Empty abstract base class; CardItem and GPayEvent extend it directly.
 */
package com.valnetia.mobilewidget.ui.payments.processing;

public abstract class BaseViewState {
}
