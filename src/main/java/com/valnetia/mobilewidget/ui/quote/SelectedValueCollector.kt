/*
 * Copies each string it receives into the view model's currencyInput.
 */
package com.valnetia.mobilewidget.ui.quote

import kotlinx.coroutines.flow.FlowCollector

/**
 * 用于同步选择状态的 FlowCollector
 */
class SelectedValueCollector(
    private val viewModel: BaseQuoteViewModel
) : FlowCollector<String> {
    override suspend fun emit(value: String) {
        // The equality check skips the write when currencyInput already holds this value.
        if (viewModel.currencyInput.value != value) {
            viewModel.currencyInput.value = value
        }
    }
}
