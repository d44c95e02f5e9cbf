package com.valnetia.mobilewidget.ui.payments.processing

internal suspend fun PaymentProcessingFragment.collectFlattenedState() {
    // c0 is applied first, then v, before FlattenedStateCollector sees any value.
    kotlinx.coroutines.flow.g.v(kotlinx.coroutines.flow.g.c0(viewModel.fifthStateEvents))
        .collect(FlattenedStateCollector(this))
}
