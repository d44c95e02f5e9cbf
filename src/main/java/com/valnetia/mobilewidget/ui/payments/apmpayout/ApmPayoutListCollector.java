/*
 * Puts each emitted list of payment detail items into the fragment's options adapter. ListAdapter
 * diffs it against the list before, and a null list clears the rows.
 */
package com.valnetia.mobilewidget.ui.payments.apmpayout;

import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.FlowCollector;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class ApmPayoutListCollector implements FlowCollector<List<PaymentDetailsItem>> {

    public final ApmPayoutFragment ownerFragment;

    public ApmPayoutListCollector(ApmPayoutFragment ownerFragment) {
        this.ownerFragment = ownerFragment;
    }

    @Nullable
    @Override
    public Object emit(@Nullable List<PaymentDetailsItem> items, @NotNull Continuation<? super Unit> continuation) {
        ((ApmPayoutAdapter) ownerFragment.optionsAdapter.getValue()).submitList(items);
        return Unit.INSTANCE;
    }
}
