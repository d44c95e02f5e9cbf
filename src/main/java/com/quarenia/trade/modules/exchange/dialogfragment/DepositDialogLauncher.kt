/*
 * Builds a bottom sheet of deposit options for one coin, connects each option to the screen it
 * opens, shows the sheet, and then tells UserSession that it was shown. Only the transfer option
 * depends on marketName and isBuyAsset.
 */
package com.quarenia.trade.modules.exchange.dialogfragment

import android.content.Context
import com.quarenia.trade.modules.assets.AssetsTransferActivity
import com.quarenia.trade.modules.assets.fiatcurrency.activity.FiatCurrencyTradeActivity
import com.quarenia.trade.modules.assets.spot.deposit.DepositActivity
import com.quarenia.trade.modules.p2p.P2pMainActivity
import com.quarenia.trade.utils.MarginUtils
import com.quarenia.trade.utils.MarketConfigUtils
import com.quarenia.trade.utils.UserSession

object DepositDialogLauncher {
    fun showDialog(
        context: Context,
        marketName: String,
        coinName: String,
        isBuyAsset: Boolean,
        fiatOnly: Boolean = false,
        entryPoint: String? = null
    ) {
        DepositOptionsDialog(context, coinName,
            depositAction = {
                DepositActivity.jump(context, coinName)
            }, p2pAction = {
                P2pMainActivity.startWithCoin(context, coinName)
            }, fiatAction = {
                FiatCurrencyTradeActivity.jump(context)
            }, transferAction = {
                if (MarginUtils.hasMarketType(marketName)) {
                    // For a margin market, the market found by type is passed along with true and
                    // isBuyAsset.
                    AssetsTransferActivity.start(
                        context,
                        MarginUtils.findMarketByType(marketName),
                        true,
                        isBuyAsset
                    )
                } else {
                    // For other markets, the market's buyAssetType is used, or coinName when no
                    // market info is found. The values 1 and true are passed as given.
                    val marketInfo = MarketConfigUtils.getMarketInfo(marketName)
                    AssetsTransferActivity.start(
                        context,
                        marketInfo?.buyAssetType ?: coinName,
                        1,
                        true
                    )
                }
            }, fiatOnly = fiatOnly, entryPoint = entryPoint
        ).show()

        // Runs right after show() is called, not after the user picks an option.
        UserSession.onDepositDialogShown()
    }
}
