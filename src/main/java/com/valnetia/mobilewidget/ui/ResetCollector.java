/*
 * Opens the investment journey dialog on the host activity each time any value is emitted; the
 * value itself is ignored.
 */
package com.valnetia.mobilewidget.ui;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.FlowCollector;

public final class ResetCollector implements FlowCollector {
    public final WidgetHostActivity activity;

    public ResetCollector(WidgetHostActivity activity) {
        this.activity = activity;
    }

    @Nullable
    @Override
    public final Object emit(Object reset, @NonNull Continuation continuation) {
        // Nothing about the emitted object is checked, so even null triggers the dialog.
        activity.showInvestmentJourneyDialog();
        return Unit.INSTANCE;
    }
}
