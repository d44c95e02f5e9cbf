/*
 * Confirmation dialog for closing a position at market price, built on FlatConfirmDialog.
 * MarketPriceBuilder picks the sell or buy market title from side and stores side, market,
 * position type, amount and amount unit in the arguments. No price is passed, so onViewCreated
 * fills tvPrice with the fixed best-price string.
 */
package com.quarenia.trade.modules.perpetual.orderlist.dialogfragment

import android.content.Context
import android.os.Bundle
import android.view.View
import com.quarenia.trade.play.R

class MarketPriceDialogFragment : FlatConfirmDialog() {

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        getBinding().tvPrice.text = getString(R.string.market_best_price)
    }

    class MarketPriceBuilder constructor(
        context: Context,
        private val side: Int,
        private val market: String,
        private val positionType: String,
        private val amount: String,
        private val amountUnit: String,
    ) : FlatConfirmDialog.FlatBuilder(side, context) {

        override fun getTitleRes(): Int {
            // side 2 is a sell
            return if (side == 2) {
                R.string.perpetual_sell_by_market
            } else {
                R.string.perpetual_buy_by_market
            }
        }

        /**
         * Unlike the limit builder, this writes no extra_price or extra_price_unit keys.
         */
        override fun createFragment(args: Bundle): MarketPriceDialogFragment {
            args.putInt("extra_side", side)
            args.putString("extra_market", market)
            args.putString("extra_position_type", positionType)
            args.putString("extra_amount", amount)
            args.putString("extra_amount_unit", amountUnit)
            return MarketPriceDialogFragment()
        }
    }
}
