package com.valnetia.mobilewidget.ui.wallet

import kotlinx.coroutines.flow.FlowCollector

/**
 * Puts each emitted text into the fragment's input layout when it differs from the
 * text shown there.
 */
internal class InputTextCollector(
    private val wallet: WalletFragment,
) : FlowCollector<String?> {

    override suspend fun emit(value: String?) {
        val inputComponent = wallet.requireBinding().inputLayout

        // Equal text is skipped so the input is not rewritten; a null value always differs and is
        // applied.
        if (inputComponent.input.toString() != value) {
            inputComponent.setInputText(value ?: "")
        }
    }
}
