package com.valnetia.mobilewidget.ui

import androidx.core.view.isVisible
import com.valnetia.mobilewidget.databinding.ActivityMainBinding
import kotlinx.coroutines.flow.FlowCollector

/**
 * Receives, for each current step, whether it is an email step (email input or email code).
 * Those steps show no quote: the quote details and the price row are hidden while they are open.
 */
internal class StepBindingCollector(private val binding: ActivityMainBinding) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        val isEmailStep = value as Boolean
        binding.includedAmountTo.root.isVisible = !isEmailStep
        binding.includedInfoRow.root.isVisible = !isEmailStep
    }
}
