package com.quarenia.trade.modules.perpetual.transaction.controller.orderarea.presenter

import com.quarenia.trade.modules.perpetual.transaction.controller.orderarea.OrderAreaHost

abstract class OrderPresenter(protected val areaController: OrderAreaHost) {

    /** The same host under the shorter name the plan-order presenters use. */
    protected val ctrl: OrderAreaHost get() = areaController

    /**
     * Validates the inputs, then either shows the confirm dialog
     * or places the order directly.
     */
    abstract fun submit()

    /**
     * Does nothing by default; override only where switching between market and limit price
     * matters.
     */
    open fun onPriceModeChanged(isMarketPrice: Boolean) {}

    abstract fun setCloseCallback(callback: (() -> Unit)?)

    /**
     * Shows the views used by this order type and binds its input operators.
     */
    abstract fun setupView()

    /**
     * Sends the order request.
     */
    abstract fun placeOrder()

    /**
     * Does nothing by default, so presenters without a price field ignore prices pushed in.
     */
    open fun setPrice(price: String) {}

    /**
     * Releases the input operators bound in [setupView].
     */
    abstract fun onDestroy()
}
