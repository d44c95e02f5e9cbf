/*
 * Maps order side and status codes of on-chain order list items to badge text and tint colours,
 * and builds condition-price strings. Side binding has two parallel versions, one for
 * current-order items and one for history-order items, which differ only in view names; each also
 * writes the token name. Status binding applies only to history items. The object holds no fields,
 * so each call depends only on its arguments, and @JvmStatic lets Java callers use the methods
 * without the instance.
 */
package com.quarenia.trade.modules.exchange.onchain

import com.quarenia.trade.databinding.ItemOnChainCurrentOrderListBinding
import com.quarenia.trade.databinding.ItemOnChainHistoryOrderListBinding
import com.quarenia.trade.play.R
import com.quarenia.trade.utils.OnChainUtils
import com.quarenia.uicommon.extension.getColor
import com.quarenia.uicommon.extension.getString
import com.quarenia.uicommon.extension.stripTrailingZeros
import com.quarenia.uicommon.utils.StringResources

/**
 * Binds the side and status badges of on-chain order items and formats condition prices.
 */
object OnChainOrderBindings {

    /**
     * Only the exact upper-case codes "BUY" and "SELL" are matched; any other value, including an
     * empty string or a different case, shows the placeholder and sets the tint to null, so a view
     * bound earlier does not keep the previous colour.
     */
    @JvmStatic
    fun bindCurrentOrderSide(binding: ItemOnChainCurrentOrderListBinding, side: String, tokenName: String) {
        when (side) {
            "BUY" -> {
                binding.exchangeTypeText.setText(binding.root.getString(R.string.trade_type_buy))
                binding.exchangeTypeText.backgroundTintList =
                    binding.root.context.getColorStateList(R.color.color_positive)
            }

            "SELL" -> {
                binding.exchangeTypeText.setText(binding.root.getString(R.string.trade_type_sell))
                binding.exchangeTypeText.backgroundTintList =
                    binding.root.context.getColorStateList(R.color.color_negative)
            }

            else -> {
                // The placeholder is set by resource id, while the matched branches resolve their
                // string first; both ways show the resource text.
                binding.exchangeTypeText.setText(R.string.double_dash_placeholder)
                binding.exchangeTypeText.backgroundTintList = null
            }
        }
        // The token name is written after the when in every case, whatever the side value is.
        binding.tokenNameText.text = tokenName
    }

    /**
     * Same mapping as bindCurrentOrderSide for the history item layout, whose views are
     * tvExchangeType and tvTokenName; a change to the side colours or labels must be made in both
     * methods to keep the lists alike.
     */
    @JvmStatic
    fun bindHistoryOrderSide(binding: ItemOnChainHistoryOrderListBinding, side: String, tokenName: String) {
        when (side) {
            "BUY" -> {
                binding.tvExchangeType.setText(binding.root.getString(R.string.trade_type_buy))
                binding.tvExchangeType.backgroundTintList =
                    binding.root.context.getColorStateList(R.color.color_positive)
            }

            "SELL" -> {
                binding.tvExchangeType.setText(binding.root.getString(R.string.trade_type_sell))
                binding.tvExchangeType.backgroundTintList =
                    binding.root.context.getColorStateList(R.color.color_negative)
            }

            else -> {
                binding.tvExchangeType.setText(R.string.double_dash_placeholder)
                binding.tvExchangeType.backgroundTintList = null
            }
        }
        binding.tvTokenName.text = tokenName
    }

    /**
     * Each known status sets text, text colour and background tint together. FINISHED, PROCESSING
     * and ACTIVE share the positive colours and differ only in label, CANCELLED uses tertiary text
     * on color_block_new, and FAILED uses the negative colours.
     */
    @JvmStatic
    fun bindHistoryOrderStatus(binding: ItemOnChainHistoryOrderListBinding, status: String) {
        when (status) {
            "FINISHED" -> {
                binding.tvOrderStatus.setText(R.string.success)
                binding.tvOrderStatus.setTextColor(binding.root.getColor(R.color.color_positive))
                binding.tvOrderStatus.backgroundTintList =
                    binding.root.context.getColorStateList(R.color.color_positive_alpha8)
            }

            "PROCESSING" -> {
                // PROCESSING maps to R.string.not_activated and ACTIVE to
                // R.string.plan_had_trigger, not to strings named after the codes themselves.
                binding.tvOrderStatus.setText(R.string.not_activated)
                binding.tvOrderStatus.setTextColor(binding.root.getColor(R.color.color_positive))
                binding.tvOrderStatus.backgroundTintList =
                    binding.root.context.getColorStateList(R.color.color_positive_alpha8)
            }

            "ACTIVE" -> {
                binding.tvOrderStatus.setText(R.string.plan_had_trigger)
                binding.tvOrderStatus.setTextColor(binding.root.getColor(R.color.color_positive))
                binding.tvOrderStatus.backgroundTintList =
                    binding.root.context.getColorStateList(R.color.color_positive_alpha8)
            }

            "CANCELLED" -> {
                binding.tvOrderStatus.setText(R.string.cancelled)
                binding.tvOrderStatus.setTextColor(binding.root.getColor(R.color.color_text_tertiary))
                binding.tvOrderStatus.backgroundTintList =
                    binding.root.context.getColorStateList(R.color.color_block_new)
            }

            "FAILED" -> {
                binding.tvOrderStatus.setText(R.string.failed)
                binding.tvOrderStatus.setTextColor(binding.root.getColor(R.color.color_negative))
                binding.tvOrderStatus.backgroundTintList =
                    binding.root.context.getColorStateList(R.color.color_negative_alpha8)
            }

            else -> {
                // Unknown statuses reset all three properties, including the text colour back to
                // primary, so no earlier status styling remains on the view.
                binding.tvOrderStatus.text = binding.root.getString(R.string.double_dash_placeholder)
                binding.tvOrderStatus.setTextColor(binding.root.getColor(R.color.color_text_primary))
                binding.tvOrderStatus.backgroundTintList = null
            }
        }
    }

    /**
     * For GE and LE the formatted amount is placed in the matching comparison string;
     * any other condition gives the amount alone.
     */
    @JvmStatic
    fun formatConditionPriceText(amount: String, conditionType: String): String {
        // Only GE and LE pass the amount through OnChainUtils.formatAmount before placing it in
        // the comparison string; the fallback returns the amount with only stripTrailingZeros
        // applied, so the two paths can render the same number differently.
        return when (conditionType) {
            "GE" -> StringResources.getFormattedString(
                R.string.gt_or_equals, OnChainUtils.formatAmount(amount)
            )

            "LE" -> StringResources.getFormattedString(
                R.string.lt_or_equals, OnChainUtils.formatAmount(amount)
            )

            else -> amount.stripTrailingZeros()
        }
    }

    /**
     * Gives the same result as [formatConditionPriceText].
     */
    @JvmStatic
    fun formatConditionPriceLabel(amount: String, conditionType: String): String {
        // Branch for branch the same as formatConditionPriceText, so a change to condition
        // formatting has to be repeated here to keep the two results equal.
        return when (conditionType) {
            "GE" -> StringResources.getFormattedString(
                R.string.gt_or_equals, OnChainUtils.formatAmount(amount)
            )

            "LE" -> StringResources.getFormattedString(
                R.string.lt_or_equals, OnChainUtils.formatAmount(amount)
            )

            else -> amount.stripTrailingZeros()
        }
    }
}
