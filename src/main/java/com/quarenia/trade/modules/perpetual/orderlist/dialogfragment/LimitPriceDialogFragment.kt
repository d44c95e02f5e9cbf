/*
 * Confirmation dialog for closing a position with a limit order, built on FlatConfirmDialog.
 * LimitPriceBuilder picks the sell or buy limit title from side. It writes side, market, position
 * type, price, amount and both units into the argument bundle under "extra_" keys. The fragment
 * reads back only the price and its unit in onCreate. onViewCreated then fills tvPrice with the
 * price in subscript decimal form followed by its unit, and the price part is set bold.
 */
package com.quarenia.trade.modules.perpetual.orderlist.dialogfragment

import android.content.Context
import android.os.Bundle
import android.view.View
import com.quarenia.trade.play.R
import com.quarenia.trade.utils.DecimalUtils
import com.quarenia.uicommon.utils.SpanBuilder

class LimitPriceDialogFragment : FlatConfirmDialog() {

    private var price: String? = null
    private var priceUnit: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The keys read here must match the ones LimitPriceBuilder.createFragment writes; a
        // missing key leaves the field null.
        price = requireArguments().getString("extra_price")
        priceUnit = requireArguments().getString("extra_price_unit")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val formattedPrice = DecimalUtils.toSubscriptDecimal(price)
        val highlightText = getString(
            R.string.space_middle,
            formattedPrice,
            priceUnit
        )

        // highlightFirst receives only the formatted price, not the whole text, so the bold
        // styling targets the price ahead of the unit in highlightText.
        getBinding().tvPrice.text = SpanBuilder(requireContext(), highlightText)
            .highlightFirst(formattedPrice)
            .setBold()
    }

    class LimitPriceBuilder constructor(
        context: Context,
        private val side: Int,
        private val market: String,
        private val positionType: String,
        private val price: String,
        private val priceUnit: String,
        private val amount: String,
        private val amountUnit: String,
    ) : FlatConfirmDialog.FlatBuilder(side, context) {

        override fun getTitleRes(): Int {
            // side 2 is a sell
            return if (side == 2) {
                R.string.perpetual_sell_by_limit
            } else {
                R.string.perpetual_buy_by_limit
            }
        }

        override fun createFragment(args: Bundle): LimitPriceDialogFragment {
            args.putInt("extra_side", side)
            args.putString("extra_market", market)
            args.putString("extra_position_type", positionType)
            args.putString("extra_price", price)
            args.putString("extra_price_unit", priceUnit)
            args.putString("extra_amount", amount)
            args.putString("extra_amount_unit", amountUnit)
            return LimitPriceDialogFragment()
        }
    }
}
