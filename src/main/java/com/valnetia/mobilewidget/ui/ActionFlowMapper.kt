/*
 * Emits a loading state into the given collector, then runs ResolveEmailAction, built from the
 * bus's use case and the parcelable state, through that use case's execute. It then emits the
 * result mapped by UiStateMapper, so collectors see loading first and the mapped outcome after.
 */
package com.valnetia.mobilewidget.ui

import com.valnetia.mobilewidget.core.LoadingUiState
import com.valnetia.mobilewidget.core.UiState
import com.valnetia.mobilewidget.core.UiStateMapper
import com.valnetia.mobilewidget.model.local.ParcelableState
import com.valnetia.mobilewidget.usecase.ResolveEmailAction
import kotlinx.coroutines.flow.FlowCollector

internal class ActionFlowMapper(private val bus: WidgetEventBus) {
    suspend operator fun invoke(
        flow: FlowCollector<UiState>,
        state: ParcelableState
    ) {
        flow.emit(LoadingUiState.instance)
        val result = bus.useCase.execute(
            { ResolveEmailAction(bus.useCase, state).execute() }
        )
        flow.emit(UiStateMapper.toUiState(result))
    }
}
