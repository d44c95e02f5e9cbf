package com.valnetia.mobilewidget.core

/**
 * The Kotlin call form of UiStateMapper.toUiState: a success becomes UiStateSuccess, an error
 * UiStateError.
 */
fun Outcome<*>.toUiState(): UiState = UiStateMapper.toUiState(this)
