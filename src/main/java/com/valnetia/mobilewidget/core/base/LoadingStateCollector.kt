/*
 * Applies each received Boolean as the visible flag of the presenter's root binding, reading the
 * binding again on every emission.
 */
package com.valnetia.mobilewidget.core.base

import kotlinx.coroutines.flow.FlowCollector

internal class LoadingStateCollector(
    private val presenter: BaseActivity<*>
) : FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
        val binding = presenter.rootBinding
        binding.setVisibleFlag(value)
    }
}
