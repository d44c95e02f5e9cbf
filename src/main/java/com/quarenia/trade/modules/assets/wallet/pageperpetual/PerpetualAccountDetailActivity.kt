/*
 * Shows one perpetual-contract account's balances and its open positions, and routes each position
 * action to a dialog or another screen. The account arrives as an intent extra written by open and
 * read in onIntentReceived; bindAccountData renders it, masked when the privacy flag is on.
 * reloadPositions takes the positions cached in TradeDataCache, keeps those settled in this
 * account's asset, waits for fee rates, then fills the adapter. accountItem is lateinit, so
 * onIntentReceived must run before initViews and before any click or event handler reads it. The
 * EventBus handlers re-run one renderer or the other when privacy, exchange rates, assets,
 * positions, state or pricing basis change.
 */
package com.quarenia.trade.modules.assets.wallet.pageperpetual

import com.quarenia.trade.widget.compose.common.assetIcon
import android.content.Context
import android.content.Intent
import androidx.recyclerview.widget.LinearLayoutManager
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.quarenia.trade.base.component.activity.BaseViewBindingActivity
import com.quarenia.trade.base.component.dialog.DialogUtil
import com.quarenia.trade.databinding.ActivityPerpetualAccountDetailBinding
import com.quarenia.trade.datamanager.TradeDataCache
import com.quarenia.trade.event.account.UserProfileUpdateEvent
import com.quarenia.trade.event.wallet.ExchangeRateUpdateEvent
import com.quarenia.trade.event.wallet.UpdateAssetsPrivacyConfigEvent
import com.quarenia.trade.event.perpetual.PerpetualAssetUpdateEvent
import com.quarenia.trade.event.perpetual.PerpetualBasisPriceChangedEvent
import com.quarenia.trade.event.perpetual.PerpetualPositionUpdateEvent
import com.quarenia.trade.event.perpetual.PerpetualStateUpdateEvent
import com.quarenia.trade.model.assets.perpetual.PerpetualAccountItem
import com.quarenia.trade.model.perpetual.PerpetualPosition
import com.quarenia.trade.model.perpetual.viewmodel.CurrentPerpetualPositionItem
import com.quarenia.trade.modules.MainActivity
import com.quarenia.trade.modules.assets.AssetsTransferActivity
import com.quarenia.trade.modules.GlideWith
import com.quarenia.trade.modules.perpetual.orderlist.PerpetualOrderListActivity
import com.quarenia.trade.modules.perpetual.orderlist.adapter.PerpetualCurrentPositionAdapter
import com.quarenia.trade.modules.perpetual.orderlist.adapter.PerpetualPositionBinder
import com.quarenia.trade.modules.perpetual.orderlist.dialogfragment.PerpetualAdjustMarginDialogFragment
import com.quarenia.trade.modules.perpetual.orderlist.dialogfragment.PerpetualFlatMarginDialogFragment
import com.quarenia.trade.modules.perpetual.orderlist.dialogfragment.PerpetualFlatPositionNewDialogFragment
import com.quarenia.trade.modules.perpetual.orderlist.dialogfragment.PerpetualPositionSetDialogFragment
import com.quarenia.trade.modules.perpetual.orderlist.dialogfragment.PerpetualPricingBasisDialogFragment
import com.quarenia.trade.modules.perpetual.profitloss.PerpetualPositionTakeProfitStopLossListActivity
import com.quarenia.trade.modules.perpetual.profitloss.dialog.AdvancedSettingDialog
import com.quarenia.trade.play.R
import com.quarenia.trade.utils.CollectionUtils
import com.quarenia.trade.utils.DecimalUtils
import com.quarenia.trade.utils.ExchangeRateUtils
import com.quarenia.trade.utils.KvStore
import com.quarenia.trade.utils.PerpetualFeeRates
import com.quarenia.trade.utils.PerpetualFeeRateCache
import com.quarenia.trade.utils.PerpetualMarketUtils
import com.quarenia.trade.utils.ProjectItemUtils
import com.quarenia.trade.utils.UserSession
import com.quarenia.trade.utils.extensions.getValueColor
import com.quarenia.trade.utils.extensions.perpetual.PerpetualUtil
import com.quarenia.trade.utils.extensions.perpetual.buildPositionItem
import com.quarenia.trade.utils.extensions.perpetual.hasStopLoss
import com.quarenia.trade.utils.extensions.perpetual.hasTakeProfit
import com.quarenia.trade.utils.extensions.perpetual.isStockContract
import com.quarenia.trade.widget.dialog.AssetsHistoryDialogFragment
import com.quarenia.uicommon.extension.setOnSafeClick
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Acts as the position adapter's action listener and the position-settings dialog's listener, so
 * both report back to this activity.
 */
class PerpetualAccountDetailActivity : BaseViewBindingActivity<ActivityPerpetualAccountDetailBinding>(),
    PerpetualCurrentPositionAdapter.PositionActionListener,
    PerpetualPositionSetDialogFragment.OnPositionSetListener {

    companion object {
        /**
         * The extra key written here must match the key read in onIntentReceived, or the cast
         * there fails.
         */
        @JvmStatic
        fun open(context: Context, accountItem: PerpetualAccountItem) {
            val intent = Intent(context, PerpetualAccountDetailActivity::class.java)
            intent.putExtra("extra_perpetual_account", accountItem)
            context.startActivity(intent)
        }
    }

    /**
     * Mutated in place by onPerpetualAssetsUpdate, so after asset events it no longer equals the
     * item passed to open.
     */
    private lateinit var accountItem: PerpetualAccountItem
    /**
     * Read once when the activity is constructed, using a key suffixed with the current user id;
     * after that only the privacy event changes it.
     */
    private var hideAssetsData = KvStore.getBoolean(
        "hide_assets_data" + UserSession.getUserId(),
        false
    )
    /**
     * Created on first access; initViews, reloadPositions and onLeverageAdjusted all share this
     * one instance.
     */
    private val adapterLazy = lazy { PerpetualCurrentPositionAdapter(this, this, 0) }

    override fun onIntentReceived(intent: Intent) {
        super.onIntentReceived(intent)
        // Casting to the non-null type throws if the extra is absent, so the screen has to be
        // started through open.
        accountItem =
            intent.getSerializableExtra("extra_perpetual_account") as PerpetualAccountItem
    }

    override fun initViews() {
        super.initViews()
        binding.dataRecyclerView.layoutManager = LinearLayoutManager(this)
        binding.dataRecyclerView.setEmptyView(binding.emptyView)
        binding.dataRecyclerView.adapter = adapterLazy.value
        // Renders the header from the intent data straight away; fresher numbers arrive only
        // through onPerpetualAssetsUpdate.
        bindAccountData()
    }

    override fun applyTitleAndIcons() {
        super.applyTitleAndIcons()
        // The first load of the position list happens here; every later reload comes from an
        // EventBus event.
        reloadPositions()
    }

    override fun onMarginAdjustClick(currentPosition: PerpetualPosition) {
        // Type 3 positions open the new flat-position dialog; every other type opens the
        // flat-margin dialog. Both get the same market, side and type.
        if (currentPosition.perpetualTransactionType == 3) {
            PerpetualFlatPositionNewDialogFragment.show(
                this.supportFragmentManager, currentPosition.market,
                currentPosition.side, currentPosition.perpetualTransactionType
            )
        } else {
            PerpetualFlatMarginDialogFragment.show(
                this.supportFragmentManager, currentPosition.market,
                currentPosition.side, currentPosition.perpetualTransactionType
            )
        }
    }

    override fun onPriceSettingClick(isSet: Boolean, market: String, side: String) {
        // Passes 1 as the last argument, the same constant this screen passes to its other
        // position dialogs and writes into perpetualTransactionType.
        PerpetualPricingBasisDialogFragment.show(
            this.supportFragmentManager,
            isSet,
            market,
            side,
            1
        )
    }

    fun onMarketClick(market: String) {}

    override fun setupListeners() {

        binding.backIcon.setOnSafeClick { finish() }

        // Picks a default market from the settlement asset: USDT opens BTC/USDT to buy, BTC opens
        // BTC/USD and ETH opens ETH/USD to sell. For example, "ETH" gives ETH/USD with side
        // "sell".
        binding.btnTrade.setOnSafeClick {
            var perpetualSide = "buy"
            val marketInfo = when (accountItem.stock) {
                "USDT" -> PerpetualMarketUtils.onlineMarketByName(
                    getString(
                        R.string.slash_two_params,
                        "BTC", "USDT"
                    )
                )

                "BTC" -> {
                    perpetualSide = "sell"
                    PerpetualMarketUtils.onlineMarketByName(
                        getString(
                            R.string.slash_two_params,
                            "BTC", "USD"
                        )
                    )
                }

                "ETH" -> {
                    perpetualSide = "sell"
                    PerpetualMarketUtils.onlineMarketByName(
                        getString(
                            R.string.slash_two_params,
                            "ETH", "USD"
                        )
                    )
                }

                else -> {
                    null
                }
            } ?: accountItem.perpetualMarketInfoList?.takeIf { it.isNotEmpty() }?.get(0)
            MainActivity.jumpToPerpetualTrade(this, marketInfo, perpetualSide)
            // Closes this screen after handing off to the trade screen.
            finish()
        }

        binding.btnTransfer.setOnSafeClick {
            onTransferClick()
        }

        binding.fundTrend.setOnSafeClick {
            AssetsHistoryDialogFragment.show(
                this.supportFragmentManager, accountItem.stock,
                accountType = "PERPETUAL"
            )
        }

        binding.frozenLabel.setOnSafeClick {
            DialogUtil.showSimpleDialog(
                this, getString(R.string.assets_delegated_frozen),
                getString(R.string.assets_delegated_frozen_desc)
            )
        }

        binding.frozenValue.setOnSafeClick {
            PerpetualOrderListActivity.startWithStatus(
                this,
                1,
                0
            )
        }

        binding.recordAllText.setOnSafeClick {
            PerpetualOrderListActivity.startWithPerpetualType(this)
        }

        // Registered last, after every click listener is wired, so none of the @Subscribe handlers
        // below receive events before setupListeners has run.
        EventBus.getDefault().register(this)
    }

    private fun bindAccountData() {
        val item = accountItem

        GlideWith.with(this).load(ProjectItemUtils.getThumbnailLogoByShortName(item.stock))
            .placeholder(R.drawable.ic_default_coin_new).error(R.drawable.ic_default_coin_new)
            .centerCrop().diskCacheStrategy(DiskCacheStrategy.ALL).into(binding.assetIcon)
        binding.assetText.text = item.stock

        // Every figure is replaced by the same mask, the converted equity line included.
        if (hideAssetsData) {
            binding.equityLabel.text = "******"
            binding.equityCurrency.text = "******"
            binding.accountBalanceValue.text = "******"
            binding.accountUnrealizedPnlValue.text = "******"
            binding.availableUseValue.text = "******"
            binding.frozenValue.text = "******"
            binding.accountTransferableAmountValue.text = "******"
        } else {
            binding.equityLabel.text = DecimalUtils.truncateToEightDecimals(item.equity)
            val currency: String = UserSession.getCurrencyUnit()
            // Converts equity into the user's display currency. For example, equity 0.5 at a rate
            // of 60000 gives 30000 before formatAsset rounds it for display.
            val rate: String = ExchangeRateUtils.getExchangeRate(item.stock, currency)
            val amount: String = DecimalUtils.formatAsset(
                DecimalUtils.multiply2(item.equity, rate).toPlainString()
            )
            // If formatAsset produced a less-than form, the amount and currency are joined
            // plainly; otherwise the approximately-equal pattern is used.
            binding.equityCurrency.text = if (amount.contains(getString(R.string.less_than))) {
                getString(R.string.space_middle, amount, currency)
            } else {
                getString(R.string.approximately_equal_to_two_params, amount, currency)
            }
            binding.accountBalanceValue.text = DecimalUtils.truncateToEightDecimals(item.balance)
            binding.accountUnrealizedPnlValue.text =
                DecimalUtils.truncateToEightDecimals(item.unrealizedPNL)
            // The colour comes from the truncated string, so its sign is judged after truncation
            // to eight decimals.
            binding.accountUnrealizedPnlValue.setTextColor(
                DecimalUtils.truncateToEightDecimals(item.unrealizedPNL).getValueColor(this)
            )
            binding.availableUseValue.text = DecimalUtils.truncateToEightDecimals(item.available)
            binding.frozenValue.text = DecimalUtils.truncateToEightDecimals(item.frozen)
            binding.accountTransferableAmountValue.text =
                DecimalUtils.truncateToEightDecimals(item.transferableAmount)
        }
    }

    private fun onTransferClick() {
        AssetsTransferActivity.start(
            this,
            accountItem.stock, 1
        )
    }

    private fun reloadPositions() {
        // 从全局缓存读取已加载的持仓数据，并筛选属于当前合约账户的持仓
        val allPositions = (TradeDataCache.getInstance().positionList ?: ArrayList()).toMutableList()
        // 按在线市场顺序排列并过滤有效仓位
        val ordered = arrayListOf<PerpetualPosition>()
        // With online markets known, the nested loops place positions in market-list order and
        // drop any whose market is not listed. With none known, cache order is kept. Either way
        // only positions with an amount above zero survive.
        if (CollectionUtils.isNotEmpty(allPositions)) {
            val onlineMarkets = PerpetualMarketUtils.onlineMarketNames()
            if (CollectionUtils.isNotEmpty(onlineMarkets)) {
                for (marketName in onlineMarkets) {
                    for (position in allPositions) {
                        if (marketName == position.market && DecimalUtils.signum(position.amount) > 0) {
                            ordered.add(position)
                        }
                    }
                }
            } else {
                for (position in allPositions) {
                    if (DecimalUtils.signum(position.amount) > 0) {
                        ordered.add(position)
                    }
                }
            }
        }

        // Stock contracts are matched on their money asset, all others on their stock asset. For
        // example, a non-stock market whose stock is BTC matches the "BTC" account.
        val positions = ordered.filter { position ->
            val marketInfo = PerpetualMarketUtils.onlineMarketByName(position.market)
            val stock = if (marketInfo.isStockContract()) marketInfo.money else marketInfo.stock
            stock == accountItem.stock
        }

        // Rows are built inside the callback, so the taker fee rate read below is only looked up
        // once applyFeeRates has finished.
        PerpetualFeeRates.applyFeeRates(this, positions, 1) {
            val items = arrayListOf<CurrentPerpetualPositionItem>()
            for (position in positions) {
                // toMutableList copies only the list, so this sets the type on the same position
                // objects that TradeDataCache holds.
                position.perpetualTransactionType = 1
                val item = position.buildPositionItem(
                    this,
                    UserSession.getPerpetualPricingBasis2() == "SIGN_PRICE",
                    PerpetualFeeRateCache.getTakerFeeRate(position.market, 1)
                )
                // Positions for which buildPositionItem returns null get no row.
                if (item != null) {
                    items.add(item)
                }
            }
            // Replaces the whole list, which is why every event simply rebuilds everything instead
            // of patching rows.
            adapterLazy.value.setItems(items)
        }
    }

    override fun onClosePositionClick(position: PerpetualPosition) {
        // The adapter's close-position callback leads to PerpetualUtil's share-from-activity flow.
        PerpetualUtil.sharePositionFromActivity(this, position)
    }

    override fun onTpSlClick(position: PerpetualPosition) {
        // With neither take-profit nor stop-loss set, the settings dialog opens so the user can
        // create one; otherwise the list screen for existing orders opens.
        if (!position.hasTakeProfit() && !position.hasStopLoss()) {
            AdvancedSettingDialog.show(
                supportFragmentManager,
                position,
                1
            )
        } else {
            PerpetualPositionTakeProfitStopLossListActivity.start(
                this,
                position,
                1
            )
        }
    }

    override fun onLimitCloseClick(position: PerpetualPosition) {
        PerpetualPositionBinder.bind(this, position)
    }

    override fun onMarketCloseClick(position: PerpetualPosition) {
        PerpetualUtil.handleFlatAll(this, position)
    }

    override fun onShareClick(position: PerpetualPosition) {
        // The adapter's share callback opens the adjust-margin dialog for that position's market.
        PerpetualAdjustMarginDialogFragment.show(
            supportFragmentManager,
            position.market,
            1
        )
    }

    override fun onSetPosition(position: PerpetualPosition) {
        // Passes the position's amount and open price so the dialog can work out an estimated
        // cost.
        PerpetualPositionSetDialogFragment.showDialog(
            supportFragmentManager,
            position.market,
            position.type,
            estCostInfo = PerpetualPositionSetDialogFragment.PositionSetDialogArgs(position.amount, position.openPrice),
            transactionType = 1
        )
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onAssetsPrivacyConfigUpdateEvent(event: UpdateAssetsPrivacyConfigEvent) {
        // The new flag is stored before re-rendering, so bindAccountData reads the updated value.
        hideAssetsData = event.isHideAssetsData
        bindAccountData()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onBasisPriceChanged(event: PerpetualBasisPriceChangedEvent) {
        reloadPositions()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onUserProfileUpdate(event: UserProfileUpdateEvent) {
        reloadPositions()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onExchangeRateUpdateEvent(event: ExchangeRateUpdateEvent) {
        bindAccountData()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onPerpetualAssetsUpdate(event: PerpetualAssetUpdateEvent?) {
        // Nothing changes if the cache has no asset map or no entry for this account's asset. The
        // event object itself is never read, so a null event works just as well.
        val assets = TradeDataCache.getInstance().perpetualAssets
        if (assets != null) {
            assets[accountItem.stock]?.let { asset ->
                accountItem.available = asset.available
                accountItem.frozen = asset.frozen
                accountItem.balance = asset.balanceTotal
                accountItem.transferableAmount = asset.transfer
                accountItem.margin = asset.margin
                // Recomputes the item's derived values from the fields just copied, before the
                // header is redrawn.
                accountItem.computeData()
                bindAccountData()
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onUpdatePosition(event: PerpetualPositionUpdateEvent) {
        reloadPositions()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onUpdateState(event: PerpetualStateUpdateEvent?) {
        reloadPositions()
    }

    /** Nothing to refresh here when the position settings dialog closes. */
    override fun onPositionSetDismissed(marketName: String) {
    }

    override fun onLeverageAdjusted(market: String, perpetualPriceType: Int, leverage: String) {
        // Updates the affected rows' margin type and leverage in the adapter directly, without
        // rebuilding the list from the cache.
        adapterLazy.value.updateTypeAndLeverage(market, perpetualPriceType, leverage)
    }

}
