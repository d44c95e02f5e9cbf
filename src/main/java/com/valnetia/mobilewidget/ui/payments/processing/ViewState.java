/*
 * Empty abstract base type for the states posted to the view model's viewState.
 */
package com.valnetia.mobilewidget.ui.payments.processing;

public abstract class ViewState {
}
