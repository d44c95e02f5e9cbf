/*
 * Collects the repository's selectedValue flow, turning null into an empty string before
 * SelectedValueCollector receives it.
 */
package com.valnetia.mobilewidget.ui.quote

class TextFlowCollector(private val viewModel: BaseQuoteViewModel) {
    suspend fun collect() {
        viewModel.quoteStateRepository.selectedValue.collect(NullToEmptyStringEmitter(SelectedValueCollector(viewModel)))
    }
}
