/*
 * Turns each incoming list into whether it has any elements, so an empty list forwards false.
 */
package com.valnetia.mobilewidget.ui.quote

import kotlinx.coroutines.flow.FlowCollector

/**
 * 用于判断列表是否非空的 FlowCollector
 */
class NotEmptyCollector(
    private val upstream: FlowCollector<Boolean>
) : FlowCollector<List<*>> {
    override suspend fun emit(value: List<*>) {
        upstream.emit(value.isNotEmpty())
    }
}
