/*
 * Offers three actions for the literal asset "CET": open its deposit screen, open an asset
 * transfer for the "CETUSDT" market, or jump to buying on that market. Each action, like the close
 * icon, dismisses the dialog.
 */
package com.quarenia.trade.modules.exchange.dialogfragment

import android.content.Context
import android.view.View
import com.quarenia.trade.base.component.dialog.BottomDialog
import com.quarenia.trade.databinding.DialogCetDepositBinding
import com.quarenia.trade.modules.MainActivity
import com.quarenia.trade.modules.assets.AssetsTransferActivity
import com.quarenia.trade.modules.assets.spot.deposit.DepositActivity
import com.quarenia.trade.utils.MarginUtils
import com.quarenia.trade.utils.MarketConfigUtils
import com.quarenia.uicommon.extension.setOnSafeClick

class CetDepositDialog(context: Context) : BottomDialog(context) {

    /**
     * Filled by createContentView and read by setupViews, so setupViews relies on
     * createContentView having run first.
     */
    private lateinit var binding: DialogCetDepositBinding

    override fun createContentView(): View {
        binding = DialogCetDepositBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun setupViews() {
        binding.run {
            ivClose.setOnClickListener {
                dismiss()
            }
            clDeposit.setOnSafeClick {
                DepositActivity.startDepositActivity(context, "CET")
                dismiss()
            }
            clTransfer.setOnSafeClick {
                val marketType = "CETUSDT"
                // The transfer screen opens only when a market with this type is found; otherwise
                // the tap just dismisses.
                if (MarginUtils.hasMarketType(marketType)) {
                    val market = MarginUtils.findMarketByType(marketType)
                    AssetsTransferActivity.start(context, market, true, false)
                }
                dismiss()
            }
            clExchange.setOnSafeClick {
                val marketType = "CETUSDT"
                val marketInfo = MarketConfigUtils.getMarketInfo(marketType)
                // Skips the jump when no market info exists for the type, but still dismisses.
                marketInfo?.let { MainActivity.jumpToTradeBuy(context, it) }
                dismiss()
            }
        }
    }
}
