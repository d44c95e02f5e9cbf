/*
 * Shows each Throwable from the flow as a long Toast. The message text comes from ErrorMessages,
 * using the fragment's localization.
 */
package com.valnetia.mobilewidget.ui.payments.apmpayout;

import android.content.Context;
import android.widget.Toast;

import com.valnetia.mobilewidget.core.ui.ErrorMessages;
import com.valnetia.mobilewidget.localization.LocalizationManager;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.FlowCollector;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class ApmPayoutToastCollector implements FlowCollector<Throwable> {

    public final ApmPayoutFragment ownerFragment;

    public ApmPayoutToastCollector(ApmPayoutFragment ownerFragment) {
        this.ownerFragment = ownerFragment;
    }

    @Nullable
    @Override
    public Object emit(@Nullable Throwable throwable, @NotNull Continuation<? super Unit> continuation) {
        // getContext() is null when the fragment is not attached, so errors are expected to arrive
        // only while it is attached.
        Context context = ownerFragment.getContext();
        // The LocalizationManager is taken from the lazy at each error, so its first use happens
        // here.
        LocalizationManager localization = ownerFragment.localizationLazy.getValue();
        String errorMessage = ErrorMessages.getErrorMessage(
                localization,
                throwable
        );
        Toast.makeText(context, errorMessage, Toast.LENGTH_LONG).show();
        return Unit.INSTANCE;
    }
}
