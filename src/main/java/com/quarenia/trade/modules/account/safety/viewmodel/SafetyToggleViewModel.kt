/*
 * Holds two boolean switches as state flows. Each is read once from UserSession when the view
 * model is built, and after that it changes only through its setter. The setters never write back
 * to UserSession, so the stored values stay as they were.
 */
package com.quarenia.trade.modules.account.safety.viewmodel

import androidx.lifecycle.ViewModel

import com.quarenia.trade.utils.UserSession

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow

class SafetyToggleViewModel : ViewModel() {

    private val primaryEnabledState = MutableStateFlow(UserSession.isOpeningWithdrawPassword())
    val primaryEnabled = primaryEnabledState.asStateFlow()

    private val secondaryEnabledState = MutableStateFlow(UserSession.isOpeningWithdrawPasswordForPayment())
    val secondaryEnabled = secondaryEnabledState.asStateFlow()

    fun setPrimaryEnabled(enabled: Boolean) {
        primaryEnabledState.value = enabled
    }

    fun setSecondaryEnabled(enabled: Boolean) {
        secondaryEnabledState.value = enabled
    }
}
