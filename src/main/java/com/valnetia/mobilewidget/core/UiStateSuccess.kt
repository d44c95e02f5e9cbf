package com.valnetia.mobilewidget.core

/**
 * A screen's state once its data has loaded (UiStateMapper.toUiState of a SuccessResult).
 */
data class UiStateSuccess(@JvmField val data: Any?) : UiState() {
    override fun toString(): String = "Success[data=$data]"
}
