/*
 * Shows one demo-trading asset card for each supported currency and shares the
 * PerpetualTransactionViewModel of its parent fragment. No values are stored per row: each bind
 * recomputes equity, unrealized PnL and total PnL from the market state snapshots, positions and
 * asset snapshots held in TradeDataCache. The LiveData observers and EventBus subscribers never
 * pass data into rows. They either rebind every row with notifyDataSetChanged or rebuild the
 * currency list when the market filter changes. Login and logout switch between the empty view and
 * the list. The adapter is created in bindViews, and refreshCurrencyList needs it, so bindViews
 * must run before any observer or event callback.
 */
package com.quarenia.trade.modules.perpetualdemotrading

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import com.quarenia.trade.base.component.fragment.BaseViewBindingFragment
import com.quarenia.trade.base.server.http.CommonObserver
import com.quarenia.trade.base.server.http.HttpResult
import com.quarenia.trade.base.server.http.ResponseError
import com.quarenia.trade.databinding.FragmentDemoTradingAssetBinding
import com.quarenia.trade.databinding.ItemDemoTradingAseetBinding
import com.quarenia.trade.datamanager.TradeDataCache
import com.quarenia.trade.event.account.LoginEvent
import com.quarenia.trade.event.account.LogoutEvent
import com.quarenia.trade.event.perpetualdemotrading.DemoTradingAssetUpdateEvent
import com.quarenia.trade.event.perpetualdemotrading.DemoTradingCrossMarginUpdateEvent
import com.quarenia.trade.event.perpetualdemotrading.DemoTradingShowFunctionGuideEvent
import com.quarenia.trade.model.perpetual.PerpetualAsset
import com.quarenia.trade.model.perpetual.PerpetualMarketInfo
import com.quarenia.trade.model.perpetual.PerpetualPosition
import com.quarenia.trade.model.perpetual.PerpetualStateData
import com.quarenia.trade.modules.perpetual.transaction.viewmodel.PerpetualTransactionViewModel
import com.quarenia.trade.modules.perpetualdemotrading.dialog.DemoTradingGuidePopWindow
import com.quarenia.trade.modules.perpetualdemotrading.dialog.DemoTradingReceiveDialog
import com.quarenia.trade.play.R
import com.quarenia.trade.utils.HttpRequestUtils
import com.quarenia.trade.utils.DecimalUtils
import com.quarenia.trade.utils.MetricsUtil
import com.quarenia.trade.utils.PerpetualMarketUtils
import com.quarenia.trade.utils.UserSession
import com.quarenia.trade.utils.extensions.ImageViewBinder
import com.quarenia.trade.utils.extensions.ViewUtils
import com.quarenia.trade.utils.extensions.getValueColor
import com.quarenia.trade.utils.extensions.perpetual.formatProfitRate
import com.quarenia.trade.utils.extensions.perpetual.getCurrencyPrecision
import com.quarenia.trade.widget.recyclerview.EdgePaddingDecoration
import com.quarenia.trade.widget.recyclerview.simple.BindingViewHolder
import com.quarenia.trade.widget.recyclerview.simple.MutableDataList
import com.quarenia.trade.widget.recyclerview.simple.RecyclerViewBuilder
import com.quarenia.trade.widget.recyclerview.simple.setDataList
import com.quarenia.uicommon.component.dialog.CommonCenterDialog.ConfirmDialogBuilder
import com.quarenia.uicommon.component.dialog.CommonCenterDialog.SimpleDialogBuilder
import com.quarenia.uicommon.extension.add2
import com.quarenia.uicommon.extension.pxFromDpInt
import com.quarenia.uicommon.extension.roundDown
import com.quarenia.uicommon.extension.setOnSafeClick
import com.quarenia.uicommon.extension.stripTrailingZeros
import com.quarenia.uicommon.extension.withSignPrefix
import com.quarenia.uicommon.utils.toast.ToastUtils2
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class PerpetualDemoAssetFragment : BaseViewBindingFragment<FragmentDemoTradingAssetBinding>() {
    /**
     * Holds the currency codes shown as rows. It is assigned only in bindViews, and setDataList on
     * it before then throws UninitializedPropertyAccessException.
     */
    private lateinit var adapter: MutableDataList<String>
    /**
     * Scoped to the parent fragment, so this screen reads the same LiveData instances as its
     * parent. requireParentFragment throws if the fragment is attached directly to an activity.
     */
    private val viewModel by viewModels<PerpetualTransactionViewModel>(ownerProducer = { requireParentFragment() })

    override fun getLayoutId(): Int = throw AbstractMethodError()

    override fun bindViews() {
        super.bindViews()
        // Each row item is a plain currency code string, and createViewHolder inflates one card
        // per row.
        adapter = RecyclerViewBuilder(binding.assetsList) { createViewHolder(it) }.build()
        // Puts 16dp of space above every card except the first, which gets no top padding.
        binding.assetsList.addItemDecoration(
            EdgePaddingDecoration().setTopPadding(pxFromDpInt(16)).setFirstTopPadding(0)
        )
        ViewUtils.setOnFastClickListener(binding.receiveDemoMoneyText) {
            showTransferDialog()
        }
        binding.resetAccountDataText.setOnSafeClick {
            showResetAccountDialog()
        }
        // When demo trading is off, the list stays unfilled and hidden. It is filled only here or
        // later by onLoginEvent.
        if (!UserSession.isDemoTradingEnabled()) {
            binding.emptyView.visibility = View.VISIBLE
            binding.assetsList.visibility = View.GONE
            binding.bottomButtons.visibility = View.GONE
        } else {
            binding.emptyView.visibility = View.GONE
            binding.assetsList.visibility = View.VISIBLE
            binding.bottomButtons.visibility = View.VISIBLE
            refreshCurrencyList()
        }
    }

    override fun setListeners() {
        super.setListeners()
        // Registration is paired with the unregister call in onDestroy.
        EventBus.getDefault().register(this)
        // State and position updates carry values the rows never read. The rows pull fresh numbers
        // from TradeDataCache, so these observers only force a full rebind.
        viewModel.stateLive.observe(viewLifecycleOwner) {
            onStateChanged(it)
        }
        viewModel.positionsLive.observe(viewLifecycleOwner) {
            onPositionsChanged(it)
        }
        viewModel.marketInfoSource.observe(viewLifecycleOwner) {
            onMarketInfoChanged(it)
        }
        // Toggling the hide-other-markets flag always rebuilds the list, because
        // getFilteredCurrencies reads this flag.
        viewModel.hideOtherMarketLive.observe(viewLifecycleOwner) {
            onHideOtherMarketChanged(it)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    private fun createViewHolder(parent: ViewGroup): AssetViewHolder {
        val binding = ItemDemoTradingAseetBinding.inflate(LayoutInflater.from(context), parent, false)
        return AssetViewHolder(binding)
    }

    private inner class AssetViewHolder(
        private val binding: ItemDemoTradingAseetBinding
    ) : BindingViewHolder<String>(binding.root) {

        /**
         * When no online demo market settles in this currency, the summary is null and every
         * computed value below falls back to the double-dash placeholder.
         */
        override fun bind(item: String) {
            bindLabelsAndTooltips(binding, item)
            ImageViewBinder.loadCoinIcon(binding.assetIcon, item)
            binding.assetText.text = item
            val summary = getAssetSummary(item)
            bindAssetValues(binding, item, summary?.perpetualAsset)
            bindChangeText(binding, summary?.totalPnl)
            // The placeholder string also goes through truncateToEightDecimals when the summary is
            // missing.
            binding.equityValue.text = DecimalUtils.truncateToEightDecimals(
                summary?.equity ?: getString(R.string.double_dash_placeholder)
            )

            // Rounds toward zero at the currency's precision before trimming zeros and adding the
            // sign prefix. For example, 1.2399 at precision 2 becomes 1.23.
            binding.unrealizedPnlValue.text = summary?.unrealizedPnl
                ?.roundDown(getCurrencyPrecision(item, true))
                ?.stripTrailingZeros()
                ?.withSignPrefix()
                ?: getString(R.string.double_dash_placeholder)
        }
    }

    /**
     * Returns all four currencies unless the hide flag is true and market info is loaded. In that
     * case only the current market's settlement currency is kept: money for type 1 and stock
     * otherwise. For example, a type 1 market with money USDT yields [USDT]. A settlement currency
     * outside the list yields an empty list.
     */
    private fun getFilteredCurrencies(): List<String> {
        val currencies = SUPPORTED_CURRENCIES
        if (viewModel.hideOtherMarketLive.value != true) {
            return currencies
        }
        val marketInfo = viewModel.marketInfoSource.value ?: return currencies
        val marketCurrency = if (marketInfo.type == 1) marketInfo.money else marketInfo.stock
        return currencies.filter { it == marketCurrency }
    }

    private fun refreshCurrencyList() {
        val filtered = getFilteredCurrencies()
        adapter.setDataList(filtered)
    }

    /**
     * The labels embed the row's currency as a unit. Click listeners are reassigned on every bind,
     * so recycled cards never keep a previous row's handlers.
     */
    private fun bindLabelsAndTooltips(binding: ItemDemoTradingAseetBinding, currency: String) {
        binding.equityLabel.text = getString(R.string.perpetual_account_equity_with_unit, currency)
        binding.accountBalanceLabel.text =
            getString(R.string.perpetual_account_balance_with_unit, currency)
        binding.unrealizedPnlLabel.text =
            getString(R.string.perpetual_account_unrealized_pnl_with_unit, currency)
        binding.availableMarginLabel.text =
            getString(R.string.perpetual_available_margin_with_unit, currency)
        binding.frozenMarginLabel.text =
            getString(R.string.perpetual_frozen_margin_with_unit, currency)
        binding.totalProfitAndLossLabel.text =
            getString(R.string.perpetual_total_profit_and_loss_with_unit, currency)
        binding.totalProfitAndLossLabel.setOnSafeClick { showTotalProfitTip() }
        binding.equityLabel.setOnSafeClick { showEquityTip() }
        binding.accountBalanceLabel.setOnSafeClick { showBalanceTip() }
        binding.unrealizedPnlLabel.setOnSafeClick { showUnrealizedPnlTip() }
        binding.availableMarginLabel.setOnSafeClick { showAvailableMarginTip() }
        binding.frozenMarginLabel.setOnSafeClick { showFrozenMarginTip() }
    }

    /**
     * The receive dialog is opened with the currency of the view model's current market, not the
     * currency of a specific card.
     */
    private fun showTransferDialog() {
        val manager = childFragmentManager
        val marketCurrency = viewModel.getMarketCurrency()
        DemoTradingReceiveDialog.show(manager, marketCurrency)
    }

    /**
     * On confirm, records two metric counters, starts the reset request and then dismisses the
     * dialog.
     */
    private fun showResetAccountDialog() {
        ConfirmDialogBuilder(requireContext())
            .setTitleRes(R.string.reset_account_data)
            .setContentRes(R.string.demo_trading_reset_account_data_dialog_content)
            .setPositiveListener { dialog, _ ->
                MetricsUtil.recordCounter(762)
                MetricsUtil.recordUniqueCounter(763)
                resetDemoAccount()
                dialog.dismiss()
            }
            .show()
    }

    /**
     * The progress indicator shown here is dismissed in onFinish on both success and failure. A
     * failure also shows the server message as a toast.
     */
    private fun resetDemoAccount() {
        showProgress()
        val subscriber =
            object : CommonObserver<HttpResult<Void>>() {
                override fun onFinish() {
                    super.onFinish()
                    dismissProgress()
                }

                override fun onFailure(error: ResponseError?) {
                    ToastUtils2.showDefault(error?.message)
                }

                override fun onSuccess(responseResult: HttpResult<Void>) {
                }
            }
        // The subscription is bound to this fragment's view lifecycle through
        // subscribeUntilDestroyView.
        HttpRequestUtils.subscribeUntilDestroyView(
            this,
            HttpRequestUtils.getApiService().demoTradingResetAccount(),
            subscriber
        )
    }

    /**
     * Each tip dialog returns silently if the fragment is detached and has no context.
     */
    private fun showTotalProfitTip() {
        val context = context ?: return
        SimpleDialogBuilder(context)
            .setTitleRes(R.string.perpetual_total_profit_and_loss)
            .setContentRes(R.string.perpetual_total_profit_and_loss_description_v2)
            .setPositiveLight(true)
            .show()
    }

    private fun showEquityTip() {
        val context = context ?: return
        SimpleDialogBuilder(context)
            .setTitleRes(R.string.perpetual_account_equity)
            .setContentRes(R.string.perpetual_account_equity_description)
            .setPositiveLight(true)
            .show()
    }

    private fun showBalanceTip() {
        val context = context ?: return
        SimpleDialogBuilder(context)
            .setTitleRes(R.string.perpetual_account_balance_title)
            .setContentRes(R.string.perpetual_account_balance_description_v2)
            .setPositiveLight(true)
            .show()
    }

    private fun showUnrealizedPnlTip() {
        val context = context ?: return
        SimpleDialogBuilder(context)
            .setTitleRes(R.string.perpetual_account_unrealized_pnl)
            .setContentRes(R.string.pnl_unrealized_pnl_formula)
            .setPositiveLight(true)
            .show()
    }

    private fun showAvailableMarginTip() {
        val context = context ?: return
        SimpleDialogBuilder(context)
            .setTitleRes(R.string.perpetual_account_available_margin_title)
            .setContentRes(R.string.perpetual_account_available_margin_description_v2)
            .setPositiveLight(true)
            .show()
    }

    private fun showFrozenMarginTip() {
        val context = context ?: return
        SimpleDialogBuilder(context)
            .setTitleRes(R.string.perpetual_account_frozen_margin_title)
            .setContentRes(R.string.perpetual_account_frozen_margin_description_v2)
            .setPositiveLight(true)
            .show()
    }

    /**
     * Returns null when the demo market list is unavailable or no market settles in the currency.
     * Otherwise it sums unrealized PnL over every position in matching markets that has a state
     * snapshot, priced at the snapshot's sign price. Equity is the asset's balanceTotal plus that
     * sum. For example, balance "100" with position PnLs 5 and -2 gives unrealized "3" and equity
     * "103". Without an asset snapshot, equity stays "0".
     */
    fun getAssetSummary(currency: String): DemoTradingAssetUiData? {
        // A market settles in money when its type is 1 and in stock otherwise. This is the same
        // rule getFilteredCurrencies uses.
        val marketList = PerpetualMarketUtils.demoOnlineMarkets()
            ?.filter { currency == if (it.type == 1) it.money else it.stock }
            ?: return null
        if (marketList.isEmpty()) {
            return null
        }
        val snapshots = TradeDataCache.getInstance().perpetualStateSnapshots
        val positionList = TradeDataCache.getInstance().sidePositionList
        // The totals are kept as decimal strings and combined with add2 so the sums stay in string
        // arithmetic.
        var equity = "0"
        var totalPnl = "0"
        var totalUnrealizedPnl = "0"
        for (market in marketList) {
            val positions = positionList?.filter { it.market == market.name }
            // Markets with no positions, or any market when no snapshots are cached, add nothing
            // to the totals.
            if (positions.isNullOrEmpty() || snapshots == null) {
                continue
            }
            // A position whose market has no state snapshot is left out, because there is no sign
            // price to value it with.
            val state = snapshots[market.name] ?: continue
            val signPrice = state.signPrice
            for (position in positions) {
                // Type 1 markets use calcPnl. Other markets use calcForwardPnl, which also takes
                // the market's contract multiplier.
                totalUnrealizedPnl = if (market.type == 1) {
                    totalUnrealizedPnl.add2(
                        PerpetualMarketUtils.calcPnl(
                            position.side,
                            position.amount,
                            position.settlePrice,
                            signPrice,
                        )
                    )
                } else {
                    totalUnrealizedPnl.add2(
                        PerpetualMarketUtils.calcForwardPnl(
                            position.side,
                            position.amount,
                            market.multiplier,
                            position.settlePrice,
                            signPrice,
                        )
                    )
                }
                // Total PnL adds each position's formatProfitRate(true) value. It is summed only
                // for positions that pass the checks above.
                totalPnl = totalPnl.add2(position.formatProfitRate(true))
            }
        }
        // Only the total is truncated here, at the currency's precision. Unrealized PnL is
        // returned untruncated and rounded later when the card is bound.
        val totalChange = DecimalUtils.truncateTrimmed(totalPnl, getCurrencyPrecision(currency, true))
        val perpetualAsset = TradeDataCache.getInstance().getPerpetualAssetSnapshot(currency)
        // An empty balanceTotal counts as "0", so equity then equals the unrealized PnL alone.
        perpetualAsset?.balanceTotal?.ifEmpty { "0" }?.add2(totalUnrealizedPnl)?.let {
            equity = it
        }
        return DemoTradingAssetUiData(
            totalPnl = totalChange,
            unrealizedPnl = totalUnrealizedPnl,
            equity = equity,
            perpetualAsset = perpetualAsset,
        )
    }

    /**
     * Available margin comes from the cache for the row's currency. Its precision, like the frozen
     * margin's, comes from the view model's current market and is the same for every row.
     */
    fun bindAssetValues(
        binding: ItemDemoTradingAseetBinding,
        currency: String,
        asset: PerpetualAsset?
    ) {
        val available = TradeDataCache.getInstance().getAvailable(currency, false)
        val moneyPrecision = viewModel.getMoneyPrecision()

        binding.availableMarginValue.text = if (available.isEmpty()) {
            getString(R.string.double_dash_placeholder)
        } else {
            DecimalUtils.truncateTrimmed(available, moneyPrecision)
        }

        // With no asset snapshot, balance and frozen margin both show the placeholder.
        if (asset != null) {
            binding.accountBalanceValue.text = if (asset.balanceTotal.isEmpty()) {
                getString(R.string.double_dash_placeholder)
            } else {
                // Balance is cut to eight decimals rather than to the market's money precision.
                DecimalUtils.truncateToEightDecimals(asset.balanceTotal)
            }
            binding.frozenMarginValue.text = if (asset.frozen.isEmpty()) {
                getString(R.string.double_dash_placeholder)
            } else {
                DecimalUtils.truncateTrimmed(asset.frozen, moneyPrecision)
            }
        } else {
            binding.accountBalanceValue.setText(R.string.double_dash_placeholder)
            binding.frozenMarginValue.setText(R.string.double_dash_placeholder)
        }
    }

    /**
     * Login reveals the list and refills it with the filtered currencies.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onLoginEvent(event: LoginEvent) {
        binding.emptyView.visibility = View.GONE
        binding.assetsList.visibility = View.VISIBLE
        binding.bottomButtons.visibility = View.VISIBLE
        refreshCurrencyList()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onLogoutEvent(event: LogoutEvent) {
        binding.emptyView.visibility = View.VISIBLE
        binding.assetsList.visibility = View.GONE
        binding.bottomButtons.visibility = View.GONE
        adapter.setDataList(emptyList())
    }

    /**
     * Cross-margin and asset update events carry no data that is used here. They only trigger a
     * full rebind that rereads the cache.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onCrossMarginUpdate(event: DemoTradingCrossMarginUpdateEvent) {
        binding.assetsList.adapter?.notifyDataSetChanged()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onUpdateAsset(event: DemoTradingAssetUpdateEvent) {
        binding.assetsList.adapter?.notifyDataSetChanged()
    }

    /**
     * Events without a callback are ignored. Otherwise the callback runs when the guide pop window
     * invokes its completion lambda.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onShowFunctionGuideEvent(event: DemoTradingShowFunctionGuideEvent) {
        if (event.callback == null) {
            return
        }
        showFunctionGuide {
            event.callback?.invoke()
        }
    }

    private fun showFunctionGuide(function: () -> Unit) {
        // The bottom buttons are scrolled into view first, so the popup anchored to them is placed
        // on visible content.
        binding.root.scrollToChild(binding.bottomButtons)
        val context = requireContext()
        DemoTradingGuidePopWindow.showThirdStep(context, binding.bottomButtons) {
            function.invoke()
        }
    }

    private fun onStateChanged(state: PerpetualStateData?) {
        binding.assetsList.adapter?.notifyDataSetChanged()
    }

    private fun onPositionsChanged(positions: List<PerpetualPosition>?) {
        binding.assetsList.adapter?.notifyDataSetChanged()
    }

    /**
     * A market change matters only while filtering is on, because otherwise the list is not tied
     * to the current market.
     */
    private fun onMarketInfoChanged(marketInfo: PerpetualMarketInfo?) {
        if (viewModel.hideOtherMarketLive.value == true) {
            refreshCurrencyList()
        }
    }

    private fun onHideOtherMarketChanged(hide: Boolean?) {
        refreshCurrencyList()
    }

    /**
     * Null or empty text shows the placeholder in the primary text color. Any other value gets the
     * sign prefix and a color chosen from the value.
     */
    fun bindChangeText(binding: ItemDemoTradingAseetBinding, text: String?) {
        val textView = binding.totalProfitAndLossValue
        if (text.isNullOrEmpty()) {
            textView.text = textView.context.getString(R.string.double_dash_placeholder)
            textView.setTextColor(textView.context.getColor(R.color.color_text_primary))
        } else {
            textView.text = text.withSignPrefix()
            textView.setTextColor(text.getValueColor(textView.context))
        }
    }

    /**
     * Exposes the supported currencies to other code as a read-only list, in the same order used
     * for the rows.
     */
    companion object {
        private val SUPPORTED_CURRENCIES = listOf("USDT", "USDC", "BTC", "ETH")
        val currencies: List<String>
            get() = SUPPORTED_CURRENCIES
    }
}
