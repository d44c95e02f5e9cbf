/*
 * Collector that shows each emitted Throwable as a long toast, using text that ErrorMessages picks
 * from the fragment's localization manager.
 */
package com.valnetia.mobilewidget.ui.payments.card_method;

import android.widget.Toast;

import com.valnetia.mobilewidget.core.ui.ErrorMessages;
import com.valnetia.mobilewidget.localization.LocalizationManager;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.FlowCollector;

public final class ErrorToastCollector implements FlowCollector {
    public final BaseCardMethodFragment fragment;

    public ErrorToastCollector(BaseCardMethodFragment baseCardMethodFragment) {
        this.fragment = baseCardMethodFragment;
    }

    @Override
    public final Object emit(Object obj, Continuation continuation) {
        // Only Throwable values are accepted; anything else throws ClassCastException.
        Throwable error = (Throwable) obj;
        BaseCardMethodFragment fragment = this.fragment;
        // requireContext throws IllegalStateException if the fragment is not attached, so collect
        // this only while it is attached; the duration 1 is Toast.LENGTH_LONG.
        Toast.makeText(
                fragment.requireContext(),
                ErrorMessages.getErrorMessage(
                        fragment.localizationLazy.getValue(),
                        error
                ),
                1
        ).show();
        return Unit.INSTANCE;
    }
}
