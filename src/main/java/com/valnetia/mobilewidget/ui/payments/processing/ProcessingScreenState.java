/*
 * Empty abstract subtype of BaseViewState that adds no members or behaviour.
 */
package com.valnetia.mobilewidget.ui.payments.processing;

public abstract class ProcessingScreenState extends BaseViewState {
}
