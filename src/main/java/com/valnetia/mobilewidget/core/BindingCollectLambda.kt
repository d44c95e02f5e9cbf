package com.valnetia.mobilewidget.core

import com.valnetia.mobilewidget.core.base.BaseActivity
import com.valnetia.mobilewidget.databinding.FooterBinding
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged

/**
 * Lambda adapter that collects flows while applying footer visibility updates.
 */
class BindingCollectLambda(
    private val source: Flow<*>,
    private val binding: FooterBinding,
    private val presenter: BaseActivity<*>
) {

    /**
     * Collects the distinct values of [source] into a [FooterVisibilityCollector].
     */
    suspend operator fun invoke() {
        // Consecutive equal values are skipped, so the collector sees only changes; one collector
        // instance serves the whole collection.
        source.distinctUntilChanged().collect(FooterVisibilityCollector(binding, presenter))
    }
}
