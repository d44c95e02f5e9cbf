/*
 * Shows margin account details for a trading pair in a masked popup below an anchor, with loan and
 * repay shortcuts. createContentView inflates the binding. bindCoin must run before setBorrowMode
 * because it fills the lateinit asset names, while bindMarginInfo only needs the binding. Both
 * account-right ratios are cached, so the toggle icon can switch the shown ratio and its unit
 * without new data.
 */
package com.quarenia.trade.widget.popupwindow

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.quarenia.trade.base.component.dialog.DialogUtil
import com.quarenia.trade.base.component.popwindow.BaseMaskPopupWindow
import com.quarenia.trade.databinding.PopupwindowExchangeMarginInfoBinding
import com.quarenia.trade.modules.assets.margin.MarginLoanActivity
import com.quarenia.trade.modules.assets.margin.MarginRepayActivity
import com.quarenia.trade.modules.exchange.viewmodel.ExchangeViewModel
import com.quarenia.trade.play.R
import com.quarenia.trade.utils.MarginUtils
import com.quarenia.uicommon.extension.setOnSafeClick

class MarginInfoPopup(private val context: Context) :
    BaseMaskPopupWindow(context, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT) {
    /**
     * True shows the buy-side ratio with the asset unit in the label; false shows the sell-side
     * ratio with the asset name.
     */
    private var isBorrowMode = true
    private lateinit var binding : PopupwindowExchangeMarginInfoBinding
    private lateinit var assetUnit: String
    private lateinit var assetName: String

    /**
     * Both ratios start as the placeholder text, so toggling before bindMarginInfo has run shows
     * the placeholder.
     */
    private var sellTypeRatio = context.getString(R.string.double_dash_placeholder)
    private var buyTypeRatio = context.getString(R.string.double_dash_placeholder)

    private fun setBorrowMode(isBorrowMode: Boolean){
        this.isBorrowMode = isBorrowMode
        val name = if(isBorrowMode) assetUnit else assetName
        binding.accountRightLabel.text = context.getString(R.string.account_right_with_unit, name)
        binding.accountRightText.text = if(isBorrowMode) buyTypeRatio else sellTypeRatio
    }

    fun bindCoin(assetName: String, assetUnit: String) {
        this.assetName = assetName
        this.assetUnit = assetUnit
        binding.accountRightLabel.setOnSafeClick {
            DialogUtil.showSimpleDialog(
                context,
                context.getString(R.string.margin_account_right),
                context.getString(R.string.margin_account_right_description)
            )
        }
        binding.accountRightTypeIcon.setOnSafeClick {
            setBorrowMode(!isBorrowMode)
        }
        binding.coinLoanText.setOnSafeClick {
            // The market is looked up by plain concatenation of name and unit, so "ABC" and "XYZ"
            // give "ABCXYZ"; the repay button uses the same key.
            MarginLoanActivity.launch(context, MarginUtils.findMarketByType("$assetName$assetUnit"))
            dismiss()
        }
        binding.coinRepaymentText.setOnSafeClick {
            MarginRepayActivity.start(context, MarginUtils.findMarketByType("$assetName$assetUnit"))
            dismiss()
        }
        // Reapplies the current mode so the label and ratio pick up the names just stored.
        setBorrowMode(isBorrowMode)
        binding.liqPriceLabel.text =
            context.getString(R.string.liquidation_price_with_unit, assetUnit)

        binding.sellAssetText.text = assetName
        binding.buyAssetText.text = assetUnit
    }

    fun bindMarginInfo(accountRightInfo : ExchangeViewModel.AccountRight) {
        binding.sellAssetLoaned.text = accountRightInfo.sellTypeLoanAssets
        binding.buyAssetLoaned.text = accountRightInfo.buyTypeLoanAssets
        binding.sellAssetInterest.text = accountRightInfo.sellTypeInterestAssets
        binding.buyAssetInterest.text = accountRightInfo.buyTypeInterestAssets
        binding.sellAssetPending.text = accountRightInfo.sellTypePendingAssets
        binding.buyAssetPending.text = accountRightInfo.buyTypePendingAssets
        sellTypeRatio = accountRightInfo.accountRightForSellType
        buyTypeRatio = accountRightInfo.accountRightForBuyType
        // Only the value is refreshed here; the label keeps the unit set by the last setBorrowMode
        // call.
        binding.accountRightText.text = if(isBorrowMode) buyTypeRatio else sellTypeRatio
    }

    fun setMarginRatio(ratio:String){
        // The ratio string goes into the liquidation price view as given, with no formatting.
        binding.liqPriceText.text = ratio
    }

    override fun createContentView(context: Context): View {
        setFillBelowAnchor(true)
        binding = PopupwindowExchangeMarginInfoBinding.inflate(LayoutInflater.from(context))
        return binding.root
    }

}
