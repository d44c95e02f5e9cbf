/*
 * Collects UiState values for a quote fragment and turns them into navigation or an error dialog.
 * The fragment's activity and context are looked up on every emission, not cached. A detached
 * fragment therefore yields null and the state is dropped. emit always returns Unit and never
 * suspends, so the upstream flow is never held back here.
 */
package com.valnetia.mobilewidget.ui.quote;

import android.content.Context;

import androidx.fragment.app.FragmentActivity;

import com.valnetia.mobilewidget.core.UiStateError;
import com.valnetia.mobilewidget.core.UiState;
import com.valnetia.mobilewidget.core.UiStateSuccess;
import com.valnetia.mobilewidget.model.local.PaymentResult;
import com.valnetia.mobilewidget.ui.DialogUtils;
import com.valnetia.mobilewidget.ui.WidgetHostActivity;
import com.valnetia.mobilewidget.ui.WidgetNavigator;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.FlowCollector;

/**
 * Shows the payment result for a success that carries data, or an error dialog for UiStateError;
 * other states do nothing.
 */
public final class QuoteEventHandler implements FlowCollector {

    public final BaseQuoteFragment fragment;

    public QuoteEventHandler(BaseQuoteFragment baseQuoteFragment) {
        this.fragment = baseQuoteFragment;
    }

    @Override
    public Object emit(Object value, Continuation continuation) {
        UiState uiState = (UiState) value;
        if (uiState instanceof UiStateSuccess) {
            UiStateSuccess uiStateSuccess = (UiStateSuccess) uiState;
            // A success with null data counts as no result and does nothing.
            if (uiStateSuccess.data != null) {
                FragmentActivity activity = this.fragment.getActivity();
                WidgetNavigator widgetNavigator;
                // instanceof is also false for a null activity, so a detached fragment skips
                // navigation.
                if (activity instanceof WidgetNavigator) {
                    widgetNavigator = (WidgetNavigator) activity;
                } else {
                    widgetNavigator = null;
                }
                if (widgetNavigator != null) {
                    // The success data is taken as a PaymentResult and handed to the host
                    // activity's step navigation.
                    PaymentResult paymentResult = (PaymentResult) uiStateSuccess.data;
                    ((WidgetHostActivity) widgetNavigator).navigateToStep(paymentResult, true, false, false);
                }
            }
        } else if (uiState instanceof UiStateError) {
            Context context = this.fragment.getContext();
            // Without a context no dialog can be built, so the error is dropped.
            if (context != null) {
                Throwable throwable = ((UiStateError) uiState).throwable;
                // The fragment's lazy localization is resolved here, which creates it on first
                // use.
                DialogUtils.showErrorDialog(context, throwable, this.fragment.localizationLazy.getValue());
            }
        }
        return Unit.INSTANCE;
    }
}
