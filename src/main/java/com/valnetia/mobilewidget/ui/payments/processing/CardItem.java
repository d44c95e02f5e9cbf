/*
 * Empty abstract marker type extending BaseViewState, with no own members.
 */
package com.valnetia.mobilewidget.ui.payments.processing;

public abstract class CardItem extends BaseViewState {
}
