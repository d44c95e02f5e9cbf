/*
 * Bottom sheet listing deposit routes: direct deposit, P2P, third-party fiat, quick buy and
 * transfer. setupViews chooses which purchase rows are visible from entryPoint, the coin's P2P
 * support and fiatOnly. It then attaches click handlers that run the matching action and dismiss
 * the sheet. The binding is created in createContentView and read with !! afterward, so setupViews
 * must run after it. Quick buy is started here directly instead of through a caller-supplied
 * action.
 */
package com.quarenia.trade.modules.exchange.dialogfragment

import android.content.Context
import android.view.View
import com.quarenia.trade.base.component.dialog.BottomDialog
import com.quarenia.trade.databinding.DialogAccountDepositBinding
import com.quarenia.trade.modules.p2p.utils.P2pConfigUtil
import com.quarenia.trade.modules.quickbuy.trading.QuickBuyActivity
import com.quarenia.uicommon.extension.setOnSafeClick

class DepositOptionsDialog(
    context: Context,
    private val coinName: String,
    private val depositAction: () -> Unit,
    private val p2pAction: () -> Unit,
    private val fiatAction: () -> Unit,
    private val transferAction: () -> Unit,
    private val fiatOnly: Boolean,
    private val entryPoint: String?,
) : BottomDialog(context) {

    /**
     * Null until createContentView inflates the layout.
     */
    private var binding: DialogAccountDepositBinding? = null

    override fun createContentView(): View {
        binding = DialogAccountDepositBinding.inflate(layoutInflater)

        return binding!!.root
    }

    override fun setupViews() {
        // With no entry point, the P2P row shows only for coins P2pConfigUtil supports, quick buy
        // is hidden and the third-party row is shown. fiatOnly also hides P2P. Example: a
        // supported coin with fiatOnly true shows only the third-party row among the purchase
        // rows.
        if (entryPoint == null) {
            if (P2pConfigUtil.isSupportCoin(coinName)) {
                binding!!.clP2pBuyCrypto.visibility = View.VISIBLE
            } else {
                binding!!.clP2pBuyCrypto.visibility = View.GONE
            }
            binding!!.clQuickBuyCrypto.visibility = View.GONE
            if (fiatOnly) {
                binding!!.clP2pBuyCrypto.visibility = View.GONE
                binding!!.clThirdPartyBuyCrypto.visibility = View.VISIBLE
            } else {
                binding!!.clThirdPartyBuyCrypto.visibility = View.VISIBLE
            }
        } else {
            // An explicit entry point shows exactly one purchase row: "P2P" shows the P2P row,
            // "QUICK_BUY" the quick buy row, and any other string the third-party row. P2P support
            // for the coin is not checked on this path.
            when (entryPoint) {
                "P2P" -> {
                    binding!!.clP2pBuyCrypto.visibility = View.VISIBLE
                    binding!!.clThirdPartyBuyCrypto.visibility = View.GONE
                    binding!!.clQuickBuyCrypto.visibility = View.GONE
                }
                "QUICK_BUY" -> {
                    binding!!.clQuickBuyCrypto.visibility = View.VISIBLE
                    binding!!.clP2pBuyCrypto.visibility = View.GONE
                    binding!!.clThirdPartyBuyCrypto.visibility = View.GONE
                }
                else -> {
                    binding!!.clThirdPartyBuyCrypto.visibility = View.VISIBLE
                    binding!!.clP2pBuyCrypto.visibility = View.GONE
                    binding!!.clQuickBuyCrypto.visibility = View.GONE
                }
            }
        }

        // Closing uses a plain click listener, while each option uses setOnSafeClick and dismisses
        // only after its action has run.
        binding!!.ivClose.setOnClickListener { dismiss() }
        binding!!.clDeposit.setOnSafeClick {
            depositAction.invoke()
            dismiss()
        }
        binding!!.clP2pBuyCrypto.setOnSafeClick {
            p2pAction.invoke()
            dismiss()
        }
        binding!!.clThirdPartyBuyCrypto.setOnSafeClick {
            fiatAction.invoke()
            dismiss()
        }
        binding!!.clQuickBuyCrypto.setOnSafeClick {
            QuickBuyActivity.start(context)
            dismiss()
        }
        binding!!.clTransfer.setOnSafeClick {
            transferAction.invoke()
            dismiss()
        }
    }
}
