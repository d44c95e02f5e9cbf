package com.valnetia.mobilewidget.ui.emailinput

import kotlinx.coroutines.flow.FlowCollector

class EmailInputTrimmingFlow(
    private val delegate: FlowCollector<String>,
    private val viewModel: EmailInputViewModel
) : FlowCollector<Unit> {

    override suspend fun emit(value: Unit) {
        val requireValue = (viewModel.inputText.currentValue as String).trim()
        delegate.emit(requireValue)
    }
}
