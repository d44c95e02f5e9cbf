package com.valnetia.mobilewidget.ui.quote

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

/**
 * Keeps the latest layout value the quote screen reports (its keyboard layout or its scroll
 * offset), so the view model can keep the submit button in sight.
 */
class ScrollStateHolder<T> {
    private val mutableState = MutableStateFlow<T?>(null)

    val state: StateFlow<T?> = mutableState.asStateFlow()

    fun setScrollState(value: T) {
        mutableState.value = value
    }
}
