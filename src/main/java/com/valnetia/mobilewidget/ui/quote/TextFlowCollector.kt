package com.valnetia.mobilewidget.ui.quote

class TextFlowCollector(private val viewModel: QuoteViewModel2) {
    suspend fun collect() {
        // Null selected values reach SelectedValueCollector as empty strings, never as null.
        viewModel.quoteStateRepository.selectedValue.collect(NullToEmptyStringEmitter(SelectedValueCollector(viewModel)))
    }
}
