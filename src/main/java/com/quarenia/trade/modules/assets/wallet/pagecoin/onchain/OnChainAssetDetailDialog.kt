/*
 * Shows a dialog for a single on-chain token holding: icon, chain, symbol, token and fiat amounts,
 * 24-hour change and contract address, with actions to trade, copy the contract or open asset
 * history. Callers go through the companion show, which stores the balance as a Parcelable
 * argument. onCreateView inflates the binding, then onViewCreated reads the argument, fills the
 * views and requests a fresh quote. The quote response only replaces the 24-hour change first
 * taken from the stored balance. Every action except copying the contract dismisses the dialog.
 */
package com.quarenia.trade.modules.assets.wallet.pagecoin.onchain

import com.quarenia.uicommon.extension.formatAmount
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import com.quarenia.trade.base.server.http.HttpResult
import com.quarenia.trade.databinding.DialogFragmentOnChainAssetsDetailBinding
import com.quarenia.trade.model.onchain.OnChainTokenBalance
import com.quarenia.trade.model.onchain.OnChainTokenQuoteData
import com.quarenia.trade.modules.MainActivity
import com.quarenia.trade.modules.assets.assethistory.AssetHistoryActivity
import com.quarenia.trade.play.R
import com.quarenia.trade.utils.DecimalUtils
import com.quarenia.trade.utils.ExchangeRateUtils
import com.quarenia.trade.utils.HttpRequestUtils
import com.quarenia.trade.utils.OnChainUtils
import com.quarenia.trade.utils.UserSession
import com.quarenia.trade.utils.extensions.abbreviateMiddle
import com.quarenia.trade.utils.extensions.forceLtr
import com.quarenia.trade.utils.extensions.formatStringOrDash
import com.quarenia.trade.utils.extensions.getValueColor
import com.quarenia.trade.utils.extensions.loadDefaultCoinIcon
import com.quarenia.trade.utils.extensions.showRxDialogFragment
import com.quarenia.trade.utils.extensions.subscribeWithLifecycle
import com.quarenia.trade.widget.dialog.base.BaseDialogFragment
import com.quarenia.uicommon.extension.roundDown
import com.quarenia.uicommon.extension.setOnSafeClick
import com.quarenia.uicommon.utils.ClipboardUtils

class OnChainAssetDetailDialog : BaseDialogFragment() {

    /**
     * Assigned in onViewCreated before bindViews and loadTokenQuote run; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var tokenBalance: OnChainTokenBalance
    /**
     * Set in onCreateView; getBinding and showChange24h use !!, so calling them before inflation
     * throws.
     */
    private var binding: DialogFragmentOnChainAssetsDetailBinding? = null

    /**
     * Passes the token id and the mode string to the trade screen, then closes the dialog.
     */
    private fun navigateToBuy() {
        MainActivity.jumpToOnChainTrade(requireContext(), tokenBalance.tokenId, "buy")
        dismiss()
    }

    private fun navigateToSell() {
        MainActivity.jumpToOnChainTrade(requireContext(), tokenBalance.tokenId, "sell")
        dismiss()
    }
    private fun getBinding(): DialogFragmentOnChainAssetsDetailBinding {
        return binding!!
    }

    /**
     * Buy has two click targets, tvBuy and ivBuy, and both go to navigateToBuy; ivSell and tvSell
     * both go to navigateToSell.
     */
    private fun bindViews() {
        val binding = getBinding()

        binding.ivClose.setOnSafeClick { dismissSelf() }
        binding.ivAssetHistory.setOnSafeClick { openAssetHistory() }

        // The initial 24-hour change comes from the stored balance and may later be overwritten by
        // loadTokenQuote.
        binding.ivCoin.loadDefaultCoinIcon(tokenBalance.logo)
        binding.ivChain.setImageResource(OnChainUtils.chainIconRes(tokenBalance.chain))
        binding.tvCoinName.text = tokenBalance.symbol

        binding.tvCoinAmount.text = tokenBalance.tokenAmount.formatStringOrDash { formatTokenAmount(it) }
        val currencyUnit = UserSession.getCurrencyUnit()
        binding.tvCurrencyAmount.text =
            tokenBalance.currencyAmount.formatStringOrDash { formatCurrencyAmount(currencyUnit, it) }
        // 显示 24 小时涨跌幅
        showChange24h(tokenBalance.change24h)

        // Only the display text is shortened; copyContract copies the full contract string.
        binding.tvPerpetualAddress.text = tokenBalance.contract.abbreviateMiddle()
        binding.ivPerpetualAddressCopy.setOnSafeClick { copyContract() }

        binding.tvBuy.setOnSafeClick { onBuyClick() }
        binding.ivBuy.setOnSafeClick { onBuyLinkClick() }
        binding.ivSell.setOnSafeClick { onSellClick() }
        binding.tvSell.setOnSafeClick { onSellLinkClick() }
    }

    private fun dismissSelf() {
        dismiss()
    }

    /**
     * Opens asset history with the fixed argument 1, then dismisses.
     */
    private fun openAssetHistory() {
        AssetHistoryActivity.start(
            requireContext(),
            1
        )
        dismiss()
    }

    private fun formatTokenAmount(amount: String): String {
        // with(OnChainUtils) makes OnChainUtils the implicit receiver, so a member extension named
        // formatAmount declared there wins over the imported top-level one.
        return with(OnChainUtils) { amount.formatAmount() }
    }

    /**
     * Converts the amount into the user's currency unit, formats it with DecimalUtils.formatAsset,
     * and inserts the result and the unit into the approximately-equal string resource.
     */
    private fun formatCurrencyAmount(unit: String, amount: String): String {
        val fiat = DecimalUtils.formatAsset(
            ExchangeRateUtils.calcFiatAmount(amount, unit)
        )
        return getString(R.string.approximately_equal_to_two_params, fiat, unit)
    }

    private fun copyContract() {
        ClipboardUtils.copyWithToast(requireContext(), tokenBalance.contract)
    }

    private fun onBuyClick() {
        navigateToBuy()
    }

    private fun onBuyLinkClick() {
        navigateToBuy()
    }

    private fun onSellClick() {
        navigateToSell()
    }

    private fun onSellLinkClick() {
        navigateToSell()
    }

    /**
     * The lifecycle-bound subscription only acts in doOnNext; a response updates the 24-hour
     * change and nothing else.
     */
    private fun loadTokenQuote() {
        val tokenIdStr = tokenBalance.tokenId.toString()
        HttpRequestUtils.getApiService()
            .fetchOnChainTokenQuote(tokenIdStr)
            .subscribeWithLifecycle(this)
            .doOnNext { applyQuoteChange(tokenIdStr, it) }
            .subscribe()
    }

    private fun applyQuoteChange(tokenIdStr: String, result: HttpResult<List<OnChainTokenQuoteData>>) {
        val quoteData: OnChainTokenQuoteData? =
            result.data?.firstOrNull { it.tokenId.toString() == tokenIdStr }
        quoteData?.let { showChange24h(it.change24H) }
    }

    private fun showChange24h(change24h: String?) {
        val percentStr = change24h.formatStringOrDash { formatPercent(it) }
        // The text color is derived from the formatted string, including when formatStringOrDash
        // returns its fallback.
        binding!!.tvQuotationChangeRate.text = getString(R.string.percent_with_placeholder, percentStr).forceLtr()
        binding!!.tvQuotationChangeRate.setTextColor(percentStr.getValueColor(requireContext()))
    }

    private fun formatPercent(value: String): String {
        // Passes scale 2 to roundDown on the raw change string.
        return value.roundDown(2)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?): View {
        // attachToParent is false because the dialog attaches the returned root itself.
        binding = DialogFragmentOnChainAssetsDetailBinding.inflate(inflater, container, false)
        return getBinding().root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A missing argument dismisses and returns early, so tokenBalance stays unset and neither
        // bindViews nor loadTokenQuote runs.
        val data = arguments?.getParcelable<OnChainTokenBalance>(KEY_TOKEN_BALANCE) ?: run {
            dismiss()
            return
        }
        tokenBalance = data
        bindViews()
        loadTokenQuote()
    }

    companion object {
        /**
         * show writes the argument under this key and onViewCreated reads it back.
         */
        private const val KEY_TOKEN_BALANCE = "onchain_asset_data"
        /**
         * The entry point: it builds the dialog, attaches the balance as an argument and shows it
         * through showRxDialogFragment.
         */
        fun show(fragmentManager: FragmentManager, tokenBalance: OnChainTokenBalance) {
            val dialog = OnChainAssetDetailDialog()
            dialog.arguments = Bundle().apply {
                putParcelable(KEY_TOKEN_BALANCE, tokenBalance)
            }
            dialog.showRxDialogFragment(fragmentManager)
        }
    }
}
