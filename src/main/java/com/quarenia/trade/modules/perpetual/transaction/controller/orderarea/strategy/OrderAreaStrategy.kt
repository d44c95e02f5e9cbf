/*
 * Declares the hooks the order area calls so one position mode can change labels, visibility and
 * derived amounts without the host knowing which mode is active. Subclasses must supply the side
 * label, view setup, side and close-mode reactions, and the label and margin updates. The data
 * hooks and onPriceChanged have neutral defaults.
 */
package com.quarenia.trade.modules.perpetual.transaction.controller.orderarea.strategy

import com.quarenia.trade.modules.perpetual.transaction.controller.orderarea.OrderAreaHost

/**
 * Strategy that adapts the order area to the position mode.
 */
abstract class OrderAreaStrategy(protected val host: OrderAreaHost) {

    open val isClosing: Boolean = false
    open val isReduceOnly: Boolean = false

    open var priceLimit: Float = 0f
    open var stopPrice: Float = 0f

    abstract fun getSideLabel(side: String?): String
    abstract fun setupView()
    abstract fun onSideChanged()
    abstract fun onCloseModeChanged(checked: Boolean)

    // region Data Hooks
    open fun convertAmount(priceText: String): String = "0"
    open fun convertTotal(amountText: String): String = "0"
    open fun convertPrice(buyEstimateText: String, isBuy: Boolean): String = "0"
    open fun getOpenPrice(): String? = null
    open fun getAvailableAmount(): String = "0"
    // endregion

    // region UI Hooks
    open fun onPriceChanged() = Unit
    abstract fun updateButtonLabels()
    abstract fun updatePositionLabels()
    abstract fun updateMarginVisibility(orderType: Int)
    // endregion

}
