/*
 * Shows one margin account, passed in through the intent as a MarginAccountItem: the pair and coin
 * icon, the available, pending and delegated-frozen amounts for the sell and buy assets, the
 * equity with a fiat estimate, and the first page of loan records. initViews fills every view from
 * accountItem. It runs again whenever an EventBus event brings new assets, margin account data,
 * exchange rates or index state; the handlers first store the data on the item and call
 * computeData. The buttons open the loan, repay, trade, transfer, history and order screens. The
 * equity unit toggle saves the chosen unit per market in KvStore and posts an event.
 */
package com.quarenia.trade.modules.assets.wallet.pagemargin

import com.quarenia.uicommon.utils.toast.showDefault
import android.app.Activity
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.viewbinding.ViewBinding
import com.quarenia.trade.base.component.activity.BaseViewBindingActivity
import com.quarenia.trade.utils.extensions.loadCoinIcon
import com.quarenia.trade.base.component.dialog.DialogUtil
import com.quarenia.trade.base.model.Page1
import com.quarenia.trade.base.server.http.CommonObserver
import com.quarenia.trade.base.server.http.HttpResult
import com.quarenia.trade.base.server.http.ResponseError
import com.quarenia.trade.databinding.ActivityMarginAccountDetailBinding
import com.quarenia.trade.databinding.ItemDetailLoanRecordBinding
import com.quarenia.trade.datamanager.TradeDataCache
import com.quarenia.trade.event.AssetUpdateEvent
import com.quarenia.trade.event.StateUpdateEvent
import com.quarenia.trade.event.account.UpdateEquityUnitEvent
import com.quarenia.trade.event.wallet.ExchangeRateUpdateEvent
import com.quarenia.trade.model.assets.state.StateData
import com.quarenia.trade.model.margin.MarginAccountItem
import com.quarenia.trade.model.websocket.trade.Asset
import com.quarenia.trade.modules.MainActivity
import com.quarenia.trade.modules.assets.AssetsTransferActivity
import com.quarenia.trade.modules.assets.margin.MarginLoanActivity
import com.quarenia.trade.modules.assets.margin.MarginRepayActivity
import com.quarenia.trade.modules.assets.margin.loanrecord.detail.MarginLoanRecordDetailActivity
import com.quarenia.trade.modules.assets.margin.loanrecord.list.MarginLoanRecordActivity
import com.quarenia.trade.modules.exchange.activity.ExchangeOrderListActivity
import com.quarenia.trade.modules.exchange.model.LoanRecord
import com.quarenia.trade.modules.exchange.model.MarginAccountEvent
import com.quarenia.trade.modules.GlideWith
import com.quarenia.trade.play.R
import com.quarenia.trade.utils.ExchangeRateUtils
import com.quarenia.trade.utils.HttpRequestUtils
import com.quarenia.trade.utils.DecimalUtils
import com.quarenia.trade.utils.KvStore
import com.quarenia.trade.utils.MarginUtils
import com.quarenia.trade.utils.MarketConfigUtils
import com.quarenia.trade.utils.ProjectItemUtils
import com.quarenia.trade.utils.StringMaskUtils
import com.quarenia.trade.utils.TimeUtils
import com.quarenia.trade.utils.UserSession
import com.quarenia.trade.widget.dialog.AssetsHistoryDialogFragment
import com.quarenia.trade.widget.recyclerview.simple.BindingViewHolder
import com.quarenia.trade.widget.recyclerview.simple.DividerFactory
import com.quarenia.trade.widget.recyclerview.simple.MutableDataList
import com.quarenia.trade.widget.recyclerview.simple.RecyclerViewBuilder
import com.quarenia.uicommon.component.dialog.CommonCenterDialog
import com.quarenia.uicommon.extension.setOnSafeClick
import com.quarenia.uicommon.utils.toast.ToastUtils2
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * 杠杆账户详情页面的展示
 */
class MarginAccountDetailActivity : BaseViewBindingActivity<ActivityMarginAccountDetailBinding>() {

    /**
     * Built lazily on first use, which is the loan record success callback, so binding.dataList
     * already exists when the RecyclerView is wired.
     */
    private val loanAdapter: MutableDataList<LoanRecord> by lazy { createLoanAdapter() }
    /**
     * Read once when the activity is constructed. The key joins "hide_assets_data" with the user
     * id, so each user has their own setting, and nothing in this class re-reads it.
     */
    private var hideAssets = KvStore.getBoolean("hide_assets_data" + UserSession.getUserId(), false)
    /**
     * Set from the intent in onIntentReceived. Every later use dereferences it with !!, so each
     * method here needs that extra to have been supplied.
     */
    private var accountItem: MarginAccountItem? = null

    override fun onIntentReceived(intent: Intent) {
        super.onIntentReceived(intent)
        // A non-null cast, so an intent without "extra_margin_account" throws here instead of
        // leaving the field null.
        accountItem = intent.getSerializableExtra("extra_margin_account") as MarginAccountItem
    }

    /**
     * Safe to call again: each run overwrites the texts it touches. The hidden branch masks eight
     * values with asterisks and does not set equityUnitText or the text colours, so those keep
     * whatever a previous run set.
     */
    override fun initViews() {
        super.initViews()
        val binding = binding
        accountItem!!.let {
            // 展示币种区域
            binding.coinImage.loadCoinIcon(it.sellAssetType)
            binding.marketText.text = getString(R.string.slash_two_params, it.sellAssetType, it.buyAssetType)
            // 展示仓位区域
            binding.sellLayout.tvAsset.text = it.sellAssetType
            binding.buyLayout.tvAsset.text = it.buyAssetType
            if (hideAssets) {
                binding.sellLayout.tvAvailableUseValue.text = "******"
                binding.sellLayout.tvPendingValue.text = "******"
                binding.sellLayout.tvDelegatedFrozenValue.text = "******"
                binding.buyLayout.tvAvailableUseValue.text = "******"
                binding.buyLayout.tvPendingValue.text = "******"
                binding.buyLayout.tvDelegatedFrozenValue.text = "******"
                binding.equityText.text = "******"
                binding.coinCurrencyText.text = "******"
            } else {
                // sella类型欠款
                val sellTypeRepayAssets = DecimalUtils.truncateToEightDecimals(it.sellTypeRepayAssets)
                binding.sellLayout.tvPendingValue.text = sellTypeRepayAssets
                // sella类型冻结
                val frozenAssets = DecimalUtils.subtract(it.sellTypeFrozenAssets, it.sellTypeLockAssets)
                // Frozen amount shown excludes the locked part, e.g. frozen 5 and locked 2 display
                // 3, cut to eight decimals.
                binding.sellLayout.tvDelegatedFrozenValue.text = DecimalUtils.truncateToEightDecimals(frozenAssets.toPlainString())
                binding.buyLayout.tvPendingValue.text = DecimalUtils.truncateToEightDecimals(it.buyTypeRepayAssets)
                // buy类型冻结
                val buyFrozenAssets = DecimalUtils.subtract(it.buyTypeFrozenAssets, it.buyTypeLockAssets)
                binding.buyLayout.tvDelegatedFrozenValue.text = DecimalUtils.truncateToEightDecimals(buyFrozenAssets.toPlainString())
                // sella类型可用，若现处于负债状态且存在未还清的负债，需要是剔除负债，再表示可用
                if (it.marginAccount != null && it.marginAccount.arrears && DecimalUtils.signum(it.sellTypeRepayAssets) != 0) {
                    // accountItem!! is the same object as it, so this subtracts the same repay
                    // amount that the condition checked.
                    val availableAssets = DecimalUtils.subtract(it.sellTypeAvailableAssets, accountItem!!.sellTypeRepayAssets)
                    binding.sellLayout.tvAvailableUseValue.setTextColor(
                            ContextCompat.getColor(
                                    this,
                                    R.color.color_volcano_500
                            )
                    )
                    binding.sellLayout.tvAvailableUseValue.text = DecimalUtils.truncateToEightDecimals(availableAssets.toPlainString())
                } else {
                    binding.sellLayout.tvAvailableUseValue.setTextColor(
                            ContextCompat.getColor(
                                    this,
                                    R.color.color_text_primary
                            )
                    )
                    binding.sellLayout.tvAvailableUseValue.text = DecimalUtils.truncateToEightDecimals(it.sellTypeAvailableAssets)
                }
                // buy类型可用，若现处于负债状态且存在未还清的负债，需要是剔除负债，再表示可用
                if (it.marginAccount != null && it.marginAccount.arrears && DecimalUtils.signum(it.buyTypeRepayAssets) != 0) {
                    // Same rule as the sell side, applied to the buy asset's available and repay
                    // amounts.
                    val availableAssets = DecimalUtils.subtract(it.buyTypeAvailableAssets, it.buyTypeRepayAssets).toPlainString()
                    binding.buyLayout.tvAvailableUseValue.setTextColor(
                            ContextCompat.getColor(
                                    this,
                                    R.color.color_volcano_500
                            )
                    )
                    binding.buyLayout.tvAvailableUseValue.text = DecimalUtils.truncateToEightDecimals(availableAssets)
                } else {
                    binding.buyLayout.tvAvailableUseValue.setTextColor(
                            ContextCompat.getColor(
                                    this,
                                    R.color.color_text_primary
                            )
                    )
                    binding.buyLayout.tvAvailableUseValue.text = DecimalUtils.truncateToEightDecimals(it.buyTypeAvailableAssets)
                }
                val currencyUnit = UserSession.getCurrencyUnit()
                // Equity in USD is multiplied by the rate returned for the user's currency unit.
                // For example, 100 USD with a rate of 7 gives 700 before formatting.
                val currencyRate = ExchangeRateUtils.getFiatRateInverse(currencyUnit)
                val fiatText = DecimalUtils.formatAsset(DecimalUtils.multiply2(it.equityExchangeToUSD, currencyRate).toPlainString())

                // When formatAsset returns text containing the "less than" string, the value and
                // unit are joined plainly. Otherwise the "approximately equal" template wraps
                // them.
                binding.coinCurrencyText.text = if (fiatText.contains(getString(R.string.less_than))) getString(R.string.space_middle, fiatText, currencyUnit)
                else getString(R.string.approximately_equal_to_two_params, fiatText, currencyUnit)
                val equity = it.equity
                // A unit of 0 labels equity with the buy asset, and any other value labels it with
                // the sell asset.
                val unitName = if (it.unit == 0) {
                    it.buyAssetType
                } else {
                    it.sellAssetType
                }

                binding.equityText.text = DecimalUtils.truncateToEightDecimals(equity)
                binding.equityUnitText.text = unitName
            }
        }
    }

    override fun setupListeners() {
        val binding = binding
        // 返回
        binding.backImage.setOnSafeClick { onBackClick() }
        // 卖冻结
        binding.sellLayout.tvDelegatedFrozen.setOnSafeClick { onSellFrozenClick() }
        // 卖订单
        binding.sellLayout.tvDelegatedFrozenValue.setOnSafeClick { onSellOrderClick() }
        // 买冻结
        binding.buyLayout.tvDelegatedFrozen.setOnSafeClick { onBuyFrozenClick() }
        // 买订单
        binding.buyLayout.tvDelegatedFrozenValue.setOnSafeClick { onBuyOrderClick() }
        // 净资产单位转换
        binding.equityChangeImage.setOnSafeClick { onUnitToggleClick() }
        // 借币
        binding.loanButton.setOnSafeClick { onLoanClick() }
        // 还币
        binding.repayButton.setOnSafeClick { onRepayClick() }
        // 交易
        binding.tradeButton.setOnSafeClick { onTradeClick() }
        // 划转
        binding.transferButton.setOnSafeClick { onTransferAction() }
        // 资金流水
        binding.fundTrendText.setOnSafeClick { onHistoryClick() }
        // 全部，借币记录
        binding.recordAllText.setOnSafeClick { onLoanRecordClick() }

        EventBus.getDefault().register(this)
    }

    /**
     * The first loan record request is sent here, after the base class sets up the title and
     * icons.
     */
    override fun applyTitleAndIcons() {
        super.applyTitleAndIcons()
        loadLoanRecords()
    }

    /**
     * Each row comes from createLoanViewHolder, and a light divider separates the rows.
     */
    private fun createLoanAdapter(): MutableDataList<LoanRecord> {
        return RecyclerViewBuilder<LoanRecord>(binding.dataList) {
            createLoanViewHolder(it)
        }
                .setDecoration(DividerFactory.createLightDivider(this))
                .build()
    }

    private fun createLoanViewHolder(parent: ViewGroup): BindingViewHolder<LoanRecord> {
        return LoanRecordHolder(this, ItemDetailLoanRecordBinding.inflate(
                LayoutInflater.from(
                        this
                ), parent, false))
    }

    private fun loadLoanRecords() {
        // Asks for page 1 with 10 records for this account id, with an empty second argument. The
        // subscription is tied to this activity's lifetime. A failure only shows the server
        // message as a toast and leaves the list as it was.
        HttpRequestUtils.subscribeUntilDestroy(this, HttpRequestUtils.getApiService().loanRecord(accountItem!!.accountId.toInt(), "", 1, 10), object : CommonObserver<HttpResult<Page1<LoanRecord>?>>() {
            override fun onFailure(responseError: ResponseError) {
                ToastUtils2.showDefault(responseError.message)
            }

            override fun onSuccess(result: HttpResult<Page1<LoanRecord>?>) {
                // Replaces the whole list with the returned page. The !! throws if the response
                // has no data object.
                loanAdapter.setDataList(result.data!!.data)
            }
        })
    }

    private fun onLoanClick() {
        // An empty account cannot borrow, so a dialog offers to open the transfer screen instead.
        // Otherwise the loan screen opens for this margin market.
        if (accountItem!!.isEmptyAccount) {
            CommonCenterDialog.SimpleDialogBuilder(this)
                    .setTouchOutsideCancellable(true)
                    .setContentText(getString(R.string.coin_loan_no_assets_for_transfer, getString(R.string.trade_pair_with_placeholders, accountItem!!.sellAssetType, accountItem!!.buyAssetType)))
                    .setPositiveButton(getString(R.string.asset_transfer), { dialog, which ->
                        onTransferConfirm(dialog, which)
                    })
                    .show()
        } else {
            MarginLoanActivity.launch(this, accountItem!!.marginMarket)
        }
    }

    /**
     * 立即划转点击
     */
    private fun onTransferConfirm(dialog: DialogInterface, which: Int) {
        // Opens transfer with direction flag false, then closes this page and the dialog, so back
        // navigation does not return here.
        AssetsTransferActivity.launchWithDirection(this, accountItem!!.marginMarket, false)
        finish()
        dialog.dismiss()
    }

    /**
     * 返回点击
     */
    private fun onBackClick() {
        finish()
    }


    private fun onRepayClick() {
        MarginRepayActivity.start(this, accountItem!!.marginMarket)
    }

    /**
     * 交易点击
     */
    private fun onTradeClick() {
        // Opens the trade screen for this market with "buy" and -2, and closes the detail page.
        MainActivity.jumpToTrade(this, MarketConfigUtils.getMarketInfo(accountItem!!.market), "buy", -2)
        finish()
    }

    /**
     * The transfer button delegates to onTransferClick, which opens transfer without a direction
     * and keeps this page open, unlike onTransferConfirm.
     */
    private fun onTransferAction() {
        onTransferClick()
    }

    private fun onTransferClick() {
        AssetsTransferActivity.start(this, accountItem!!.marginMarket)
    }

    /**
     * 历史资产点击
     */
    private fun onHistoryClick() {
        val accountId = accountItem!!.accountId
        // Shows the fund history sheet filtered to this market and account, with account type
        // "MARGIN".
        AssetsHistoryDialogFragment.showDefault(
                supportFragmentManager, market = accountItem!!.market, accountType = "MARGIN", accountId = accountId
        )
    }

    /**
     * 借币记录全部点击
     */
    private fun onLoanRecordClick() {
        // Opens the full loan record list for this market with 0 as the first argument.
        MarginLoanRecordActivity.launchWithMarket(this, 0, accountItem!!.market)
    }


    /**
     * The sell and buy frozen labels both show the same delegated-frozen explanation.
     */
    private fun onSellFrozenClick() {
        showFrozenDialog()
    }

    /**
     * The sell and buy frozen values both open the same order list with arguments 0, 0, -2.
     */
    private fun onSellOrderClick() {
        openOrderList()
    }

    private fun onBuyFrozenClick() {
        showFrozenDialog()
    }

    private fun onBuyOrderClick() {
        openOrderList()
    }

    private fun onUnitToggleClick() {
        // Flips between 0 and 1: 0 becomes 1 and 1 becomes 0, and any other value maps by parity,
        // e.g. 3 becomes 0. The new unit is saved and the page is redrawn.
        val unit = (accountItem!!.unitInteger + 1) % 2
        accountItem!!.unitInteger = unit
        saveEquityUnit(unit)
        initViews()
    }

    private fun saveEquityUnit(unit: Int) {
        val userId = UserSession.getUserId()
        // The stored value is a JSON object mapping market to unit, kept under a key that includes
        // the user id.
        val mapString = KvStore.getString("margin_equity_unit_map" + userId, "")
        // The existing map is updated when one is already stored, otherwise a new map is started.
        // The event is posted in both cases.
        val map: HashMap<String, Int> = if (!StringMaskUtils.isNullOrEmpty(mapString)) {
            Gson().fromJson<HashMap<String, Int>>(mapString, object : TypeToken<HashMap<String, Int>>() {}.type)
        } else {
            HashMap()
        }

        // Only this market's entry is overwritten. Entries for other markets survive the round
        // trip through Gson.
        map[accountItem!!.market] = unit
        KvStore.putString("margin_equity_unit_map" + userId, Gson().toJson(map))
        // Posted after the write, so any subscriber that reads KvStore sees the new unit.
        EventBus.getDefault().post(UpdateEquityUnitEvent())
    }

    private fun showFrozenDialog() {
        DialogUtil.showSimpleDialog(this, getString(R.string.assets_delegated_frozen), getString(R.string.assets_delegated_frozen_desc))
    }

    private fun openOrderList() {
        ExchangeOrderListActivity.jump(this, 0, 0, -2)
    }

    /**
     * Binds one loan record row and keeps the activity for colours and for launching the detail
     * screen.
     */
    private class LoanRecordHolder(private val activity: Activity, private val binding: ItemDetailLoanRecordBinding) : BindingViewHolder<LoanRecord>(
            binding.root
    ) {
        override fun bind(loanRecord: LoanRecord) {
            // 设置记录信息
            val marginMarket = MarginUtils.findMarketByType(loanRecord.market_type)
            if (marginMarket != null) {
                binding.marketTypeView.text = marginMarket.sellAssetType + "/" + marginMarket.buyAssetType
            } else {
                binding.marketTypeView.text = loanRecord.market_type
            }
            binding.coinTypeView.text = loanRecord.coin_type
            binding.loanAmountView.text = loanRecord.loan_amount
            // create_time is formatted as seconds, e.g. 0 becomes the start of the epoch in the
            // device time zone.
            binding.createTimeView.text = TimeUtils.formatSeconds(loanRecord.create_time, "yyyy-MM-dd HH:mm:ss")
            // 根据状态设置状态文本和颜色
            if (loanRecord.status != null) {
                // Four statuses set text, text colour and background tint. Any other value, or
                // null, leaves loanStatusView as it was, which for a reused row is the previous
                // record's status.
                when (loanRecord.status) {
                    "pass" -> {
                        binding.loanStatusView.setText(R.string.loan_status_pass)
                        binding.loanStatusView.setTextColor(ContextCompat.getColor(activity, R.color.color_bamboo_500))
                        binding.loanStatusView.backgroundTintList = ContextCompat.getColorStateList(activity, R.color.color_bamboo_500_alpha_8)
                    }
                    "burst" -> {
                        binding.loanStatusView.setText(R.string.loan_status_burst)
                        binding.loanStatusView.setTextColor(ContextCompat.getColor(activity, R.color.color_volcano_500))
                        binding.loanStatusView.backgroundTintList = ContextCompat.getColorStateList(activity, R.color.color_volcano_500_alpha_8)
                    }
                    "finish" -> {
                        binding.loanStatusView.setText(R.string.loan_status_finish)
                        binding.loanStatusView.setTextColor(ContextCompat.getColor(activity, R.color.color_text_secondary))
                        binding.loanStatusView.backgroundTintList = ContextCompat.getColorStateList(activity, R.color.color_block)
                    }
                    "arrears" -> {
                        binding.loanStatusView.setText(R.string.loan_status_arrears)
                        binding.loanStatusView.setTextColor(ContextCompat.getColor(activity, R.color.color_sunset_500))
                        binding.loanStatusView.backgroundTintList = ContextCompat.getColorStateList(activity, R.color.color_sunset_500_alpha_8)
                    }
                    else -> {}
                }
            }
            // Opens the record detail with the matched market's account id, or 0 when the market
            // type was not found, together with "all", 1 and 101.
            binding.root.setOnSafeClick {
                MarginLoanRecordDetailActivity.start(activity, loanRecord,
                marginMarket?.accountId ?: 0,
                "all",
                1, 101)
            }
        }
    }


    /**
     * Runs on the main thread. It acts only when the cache holds assets for this account id; it
     * then replaces the item's assets, recomputes, redraws and reloads the loan records.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onAssetsUpdate(event: AssetUpdateEvent?) {
        val assetsMap = TradeDataCache.getInstance().assetsByAccount
        if (assetsMap != null) {
            val accountId = accountItem!!.accountId
            val modifyAccount: HashMap<String, Asset>? = assetsMap[accountId]
            if (modifyAccount != null) {
                accountItem!!.assetsMap = (modifyAccount)
                accountItem!!.computeData()
                initViews()
                loadLoanRecords()
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onExchangeRateUpdateEvent(event: ExchangeRateUpdateEvent) {
        // A rate change needs no new data, only a recompute so the fiat estimate uses the current
        // rate.
        accountItem!!.computeData()
        initViews()
        loadLoanRecords()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMarginAccountUpdate(event: MarginAccountEvent) {
        // The cache must exist, but the lookup may give null for this account. A null
        // marginAccount makes both available-value branches in initViews take the non-arrears
        // path.
        val marginAccountMap = TradeDataCache.getInstance().marginAccounts
        if (marginAccountMap != null) {
            accountItem!!.marginAccount = marginAccountMap[accountItem!!.accountId]
            accountItem!!.computeData()
            initViews()
            loadLoanRecords()
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onStateUpdate(event: StateUpdateEvent) {
        // Only an entry keyed "<market>_INDEX" triggers a recompute and redraw. Loan records are
        // not reloaded for index changes.
        if (event.stateMap != null) {
            val stateMap = event.stateMap
            if (stateMap.containsKey("${accountItem!!.market}_INDEX")) {
                accountItem!!.indexStateData = event.stateMap["${accountItem!!.market}_INDEX"] as StateData?
                accountItem!!.computeData()
                initViews()
            }
        }
    }

    companion object {
        @JvmStatic
        fun start(context: Context, item: MarginAccountItem) {
            // The item goes under "extra_margin_account", the key that onIntentReceived casts
            // back, so callers must pass a non-null item.
            val intent = Intent(context, MarginAccountDetailActivity::class.java)
            intent.putExtra("extra_margin_account", item)
            context.startActivity(intent)
        }
    }
}
