/*
 * Shows a bottom sheet for choosing among three buy channels: P2P, quick buy and third-party
 * trading. On setup it tints the row for the channel passed in and shows the recommendation label
 * for the channel that UserSession.getOtcTradeType() returns. Tapping a row runs that row's caller
 * callback, records the choice and dismisses the sheet; the close icon only dismisses.
 */
package com.quarenia.trade.modules.buycoin

import android.content.Context
import android.view.View
import com.quarenia.trade.base.component.dialog.BottomDialog
import com.quarenia.trade.databinding.DialogBuyCoinChannelSelectBinding
import com.quarenia.trade.play.R
import com.quarenia.trade.utils.KvStore
import com.quarenia.trade.utils.UserSession
import com.quarenia.uicommon.extension.setBackgroundTint
import com.quarenia.uicommon.extension.setOnSafeClick

/**
 * The channel parameter defaults to "P2P" and is matched against exact strings. Any other value
 * leaves every row untinted. Each callback may be null, in which case tapping its row only saves
 * the choice and closes.
 */
class BuyCoinChannelSelectDialog(
    context: Context,
    private val channel: String = "P2P",
    private val onP2pClick: (() -> Unit)? = null,
    private val onQuickBuyClick: (() -> Unit)? = null,
    private val onThirdPartyClick: (() -> Unit)? = null
) : BottomDialog(context) {

    /**
     * This is assigned in createContentView, so setupViews and any other use must come after it or
     * the lateinit access throws.
     */
    private lateinit var binding: DialogBuyCoinChannelSelectBinding

    private fun onCloseClick() {
        dismiss()
    }

    /**
     * The callback runs before the save and the dismiss, so it fires even when saveChannel writes
     * nothing.
     */
    private fun onP2pSelected() {
        onP2pClick?.invoke()
        saveChannel("P2P")
        dismiss()
    }

    private fun onQuickBuySelected() {
        onQuickBuyClick?.invoke()
        saveChannel("QUICK_BUY")
        dismiss()
    }

    private fun onThirdPartySelected() {
        onThirdPartyClick?.invoke()
        saveChannel("THIRD_PARTY_TRADING")
        dismiss()
    }

    /**
     * The key appends the user id to a fixed prefix, so each user keeps a separate last choice.
     * The value is written only while demo trading is enabled; otherwise nothing is stored.
     */
    private fun saveChannel(channel: String) {
        if (UserSession.isDemoTradingEnabled()) {
            KvStore.putString(
                "last_buy_channel_select" + UserSession.getUserId(),
                channel
            )
        }
    }

    override fun createContentView(): View {
        binding = DialogBuyCoinChannelSelectBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun setupViews() {
        when (channel) {
            "P2P" -> {
                binding.clP2pTrading.setBackgroundTint(R.color.color_divider_line_deep)
            }

            "QUICK_BUY" -> {
                binding.clQuickBuy.setBackgroundTint(R.color.color_divider_line_deep)
            }

            "THIRD_PARTY_TRADING" -> {
                binding.clThirdPartyBuy.setBackgroundTint(R.color.color_divider_line_deep)
            }
        }

        // This check is independent of the channel parameter, so the recommended label can appear
        // on a different row from the highlighted one.
        when (UserSession.getOtcTradeType()) {
            "THIRD_PARTY_TRADING" -> {
                binding.tvThirdPartyBuyRec.visibility = View.VISIBLE
            }
            "P2P" -> {
                binding.tvP2pTradingRec.visibility = View.VISIBLE
            }
            "QUICK_BUY" -> {
                binding.tvQuickBuyRec.visibility = View.VISIBLE
            }
        }

        setOnSafeClick(binding.iconInput) {
            onCloseClick()
        }

        setOnSafeClick(binding.clP2pTrading) {
            onP2pSelected()
        }

        setOnSafeClick(binding.clQuickBuy) {
            onQuickBuySelected()
        }

        setOnSafeClick(binding.clThirdPartyBuy) {
            onThirdPartySelected()
        }
    }
}
