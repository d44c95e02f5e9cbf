/*
 * Shows one flexible investment account for a single coin: its value in the user's currency,
 * holdings, yesterday's and accumulated income, its APY (as two tiers or as a single rate), an
 * optional boost row, and the latest interest records. The account item and the masking flag
 * arrive as intent extras written by the companion start method and read back in onIntentReceived.
 * bindAccountDetails draws every account field from accountItem and returns early while that is
 * null; EventBus asset and exchange-rate events call it again. The APY trend button fetches a
 * summary once and caches it, and applyTitleAndIcons loads the record list separately through an
 * Rx observer.
 */
package com.quarenia.trade.modules.assets.wallet.pageinvest

import android.content.Context
import android.content.Intent
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.quarenia.trade.base.component.activity.BaseViewBindingActivity
import com.quarenia.trade.base.server.http.CommonObserver
import com.quarenia.trade.base.server.http.HttpResult
import com.quarenia.trade.base.server.http.ResponseError
import com.quarenia.trade.databinding.ActivityFlexibleInvestAccountDetailBinding
import com.quarenia.trade.databinding.ItemFlexibleInvestAccountRecordBinding
import com.quarenia.trade.event.AssetUpdateEvent
import com.quarenia.trade.event.wallet.ExchangeRateUpdateEvent
import com.quarenia.trade.model.assets.invest.InvestAccountItem
import com.quarenia.trade.model.assets.invest.InvestRecord
import com.quarenia.trade.model.assets.invest.InvestRecordPager
import com.quarenia.trade.model.http.QuareNiaApiKt
import com.quarenia.trade.model.invest.InvestSummary
import com.quarenia.trade.modules.account.reward.utils.RewardCenterUtils
import com.quarenia.trade.modules.assets.invest.InvestRecordActivity
import com.quarenia.trade.modules.invest.flexible.dialog.InvestApyDetailDialog
import com.quarenia.trade.modules.invest.flexible.redeem.InvestRedeemActivity
import com.quarenia.trade.modules.invest.flexible.subscription.InvestSubscriptionActivity
import com.quarenia.trade.datamanager.TradeDataCache
import com.quarenia.trade.play.R
import com.quarenia.trade.utils.DecimalUtils
import com.quarenia.trade.utils.ExchangeRateUtils
import com.quarenia.trade.utils.HttpRequestUtils
import com.quarenia.trade.utils.TimeUtils
import com.quarenia.trade.utils.UserSession
import com.quarenia.trade.utils.extensions.loadCoinIcon
import com.quarenia.trade.utils.extensions.holderContext
import com.quarenia.trade.utils.extensions.subscribeWithLifecycle
import com.quarenia.trade.widget.dialog.AssetsHistoryDialogFragment
import com.quarenia.trade.widget.recyclerview.FactoryAdapter
import com.quarenia.uicommon.extension.add2
import com.quarenia.uicommon.extension.isGreaterThan
import com.quarenia.uicommon.extension.isPositive
import com.quarenia.uicommon.extension.roundDown
import com.quarenia.uicommon.extension.setImageTint
import com.quarenia.uicommon.extension.setOnSafeClick
import com.quarenia.uicommon.extension.stripTrailingZeros
import com.quarenia.uicommon.extension.toPercent
import com.quarenia.uicommon.extension.withSignPrefix
import com.quarenia.uicommon.utils.toast.ToastUtils
import com.quarenia.uicommon.utils.toast.ToastUtils2
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import java.math.BigDecimal

class FlexibleInvestAccountDetailActivity :
    BaseViewBindingActivity<ActivityFlexibleInvestAccountDetailBinding>() {

    /**
     * The extra keys written here must match the ones onIntentReceived reads; the item is read
     * back as a Parcelable and cast, so anything else ends up as a null accountItem.
     */
    companion object Launcher {

        fun start(
            context: Context,
            item: InvestAccountItem,
            hideAssetData: Boolean
        ) {
            val intent = Intent(context, FlexibleInvestAccountDetailActivity::class.java)
            intent.putExtra("extra_invest_account", item)
            intent.putExtra("extra_hide_asset_data", hideAssetData)
            context.startActivity(intent)
        }
    }

    /**
     * When true, every amount (currency value, holdings, incomes and record amounts) is replaced
     * by "******"; APY and boost rates are still shown.
     */
    private var hideAssetData = false

    private var accountItem: InvestAccountItem? = null

    /**
     * Summary cache for the APY trend dialog; once it is non-null, later taps reuse it with no
     * request, while a failed or empty fetch leaves it null so the next tap retries.
     */
    private var investSummary: InvestSummary? = null

    /**
     * Returns the cached summary without calling function; otherwise it calls function(true)
     * before the request and function(false) after it, on failure too, because the catch shows a
     * toast and carries on; only the first element of the response list is kept, so an empty list
     * yields null.
     */
    private suspend fun getInvestSummary(coin: String?, function: (Boolean) -> Unit): InvestSummary? {
        if (investSummary != null) {
            return investSummary
        }
        function(true)
        try {
            investSummary =
                QuareNiaApiKt.executeSuspend(HttpRequestUtils.getApiService().fetchInvestSummary(coin)).firstOrNull()
        } catch (throwable: Throwable) {
            ToastUtils.showErrorToast(throwable.message)
            investSummary = null
        }
        function(false)
        return investSummary
    }

    /**
     * Looks up the coin inside the cached map entry keyed "20000" and copies its available balance
     * into totalAssets, falling back to "0" when the coin is absent; if the whole map is null
     * nothing changes and no rebind happens.
     */
    private fun refreshTotalAssets() {
        val remoteAssetMap = TradeDataCache.getInstance().assetsByAccount
        if (remoteAssetMap != null) {
            val currentCoinDetail =
                remoteAssetMap["20000"]?.get(accountItem?.coin)
            if (currentCoinDetail != null) {
                accountItem?.totalAssets = currentCoinDetail.available
            } else {
                accountItem?.totalAssets = "0"
            }
            bindAccountDetails()
        }
    }

    private fun bindAccountDetails() {
        val binding = binding
        val accountItem = accountItem ?: return

        loadCoinIcon(binding.ivCoin, accountItem.coin)
        binding.tvShortName.text = accountItem.coin

        // Holdings are converted with the coin-to-currency rate, then formatted; a result
        // containing the less-than text uses the plain space_middle template, and any other result
        // uses the approximately-equal template with the unit.
        val valueStr = if (hideAssetData) {
            "******"
        } else {
            val unit = UserSession.getCurrencyUnit()
            val rate = ExchangeRateUtils.getExchangeRate(accountItem.coin, unit)
            val amount = DecimalUtils.multiply2(accountItem.totalAssets, rate).toPlainString()
            val formatAmount = DecimalUtils.formatAsset(amount)
            if (formatAmount.contains(getString(R.string.less_than))) {
                getString(R.string.space_middle, formatAmount, unit)
            } else {
                getString(R.string.approximately_equal_to_two_params, formatAmount, unit)
            }
        }
        binding.tvValueCurrency.text = valueStr

        binding.tvTotalAmount.text = if (hideAssetData) {
            "******"
        } else {
            // Holdings are cut to eight decimals rather than rounded.
            DecimalUtils.truncateToEightDecimals(accountItem.totalAssets)
        }
        binding.tvYesterdayIncome.text = if (hideAssetData) {
            "******"
        } else {
            // Yesterday's income is rounded down to eight places, trailing zeros are dropped and a
            // sign prefix is added; accumulated income below gets the same rounding but no sign.
            accountItem.yesterdayIncome.roundDown(8).stripTrailingZeros().withSignPrefix()
        }
        binding.tvAccountAccumulated.text = if (!hideAssetData) {
            accountItem.totalAdditionIncome.roundDown(8).stripTrailingZeros()
        } else {
            "******"
        }

        // The tiered layout is used only when both limit and rate are non-empty. The lower tier
        // shows baseApy combined with rate through add2, and the upper tier shows baseApy alone;
        // for example, baseApy "0.02", rate "0.03" and limit "1000" give a "0-1000" row built from
        // 0.05 and a ">1000" row built from 0.02. In this branch bindApyOnly is skipped, so tvApy
        // keeps whatever visibility the layout gives it.
        val limit = accountItem.ladderRule?.limit
        val rate = accountItem.ladderRule?.rate
        if (!limit.isNullOrEmpty() && !rate.isNullOrEmpty()) {

            bindLadderRange(
                binding,
                accountItem.coin,
                accountItem.totalAssets,
                limit,
                accountItem.baseApy.add2(rate)
            )
            bindLadderApy(
                binding,
                accountItem.coin,
                accountItem.totalAssets,
                limit,
                accountItem.baseApy
            )
            bindIncEqInfo(binding, true, accountItem)
        } else {
            bindApyOnly(binding, accountItem)
            bindIncEqInfo(binding, false, accountItem)
        }
    }

    private fun bindApyOnly(
        binding: ActivityFlexibleInvestAccountDetailBinding,
        accountItem: InvestAccountItem
    ) {
        // The single-rate path uses accountItem.apy, not baseApy, rounded down to two places after
        // toPercent.
        binding.tvApy.visibility = View.VISIBLE
        binding.tvApy.text = getString(
            R.string.percent_with_placeholder,
            accountItem.apy.toPercent().roundDown(2).stripTrailingZeros()
        )
    }

    private fun bindIncEqInfo(
        binding: ActivityFlexibleInvestAccountDetailBinding,
        hasTieredApy: Boolean,
        accountItem: InvestAccountItem
    ) {
        // The boost row appears only when incEqInfo exists and incEqStatus is exactly "USING";
        // neither early return hides the row, so once it has been shown, a later rebind that
        // returns early leaves it visible.
        val incEqInfo = accountItem.incEqInfo ?: return
        if (accountItem.incEqStatus != "USING") {
            return
        }

        binding.llIncEq.visibility = View.VISIBLE
        // The boost icon is shown only alongside the tiered APY rows.
        binding.ivIncEqIcon.visibility = if (hasTieredApy) View.VISIBLE else View.GONE
        binding.ivIncEqIcon.setImageTint(R.color.color_text_primary)
        binding.tvIncEqTitle.text = getString(
            R.string.invest_increase_value_limit,
            incEqInfo.principalAmountLimit,
            incEqInfo.principalAsset
        )
        binding.tvIncEqRate.text = getString(
            R.string.percent_with_placeholder,
            incEqInfo.increaseRate.toPercent().roundDown(2).stripTrailingZeros()
        )

        RewardCenterUtils.setUsingStatusToView(binding.composeViewBoost, accountItem.incEqStatus)
    }

    /**
     * 阶梯收益率区间值
     */
    private fun bindLadderRange(
        binding: ActivityFlexibleInvestAccountDetailBinding,
        coin: String,
        totalAssets: String,
        limit: String?,
        apy: String
    ) {
        // Without a limit the lower-tier row stays in its layout state.
        if (limit.isNullOrEmpty()) {
            return
        }
        binding.llLadderLittle.visibility = View.VISIBLE
        val range = getString(R.string.range_middle_dash, BigDecimal.ZERO.toPlainString(), limit)
        binding.tvLadderLittleTitle.text = getString(R.string.space_middle, range, coin)
        binding.tvLadderLittleRate.text =
            getString(
                R.string.percent_with_placeholder,
                apy.toPercent().roundDown(2).stripTrailingZeros()
            )
        // The lower tier's icon is highlighted whenever holdings are positive and dimmed at zero
        // or below.
        binding.ivLadderLittleIcon.setImageTint(
            if (totalAssets.isPositive()) {
                R.color.color_text_primary
            } else {
                R.color.color_text_quaternary
            }
        )
    }

    /**
     * 阶梯收益率区间值
     */
    private fun bindLadderApy(
        binding: ActivityFlexibleInvestAccountDetailBinding,
        coin: String,
        totalAssets: String,
        limit: String?,
        apy: String?
    ) {
        // Both a limit and an APY are required, otherwise the upper-tier row is left untouched.
        if (limit.isNullOrEmpty() || apy.isNullOrEmpty()) {
            return
        }
        binding.llLadderMuch.visibility = View.VISIBLE
        binding.tvLadderMuchTitle.text =
            getString(
                R.string.space_middle,
                ">${limit}",
                coin
            )
        binding.tvLadderMuchRate.text =
            getString(
                R.string.percent_with_placeholder,
                apy.toPercent().roundDown(2).stripTrailingZeros()
            )
        // The upper tier is highlighted only when holdings strictly exceed the limit: with limit
        // "1000", holdings of "1000" stay dimmed and "1500" lights it, while the lower-tier icon
        // is lit in both cases.
        binding.ivLadderMuchIcon.setImageTint(
            if (totalAssets.isGreaterThan(limit)) {
                R.color.color_text_primary
            } else {
                R.color.color_text_quaternary
            }
        )
    }

    private fun bindRecordList(list: List<InvestRecord>?) {
        val binding = binding
        // A null list (request failure) and an empty list both swap the list for the empty view.
        if (list.isNullOrEmpty()) {
            binding.includeEmptyView.root.visibility = View.VISIBLE
            binding.rvData.visibility = View.GONE
            return
        }

        binding.includeEmptyView.root.visibility = View.GONE
        binding.rvData.visibility = View.VISIBLE

        // A new adapter is built on each call, so the previous rows are replaced rather than
        // appended.
        binding.rvData.adapter = FactoryAdapter(list) {
            val itemBinding = ItemFlexibleInvestAccountRecordBinding.inflate(
                LayoutInflater.from(it.context), it, false
            )
            return@FactoryAdapter object :
                FactoryAdapter.ViewHolder<InvestRecord>(itemBinding.root) {
                override fun bind(data: InvestRecord, position: Int) {
                    itemBinding.tvAsset.text = data.asset

                    // createdAt is formatted as a count of seconds.
                    itemBinding.tvTime.text = TimeUtils.formatSeconds(data.createdAt, "yyyy-MM-dd HH:mm:ss")
                    // Positive amounts go through the positive placeholder template; zero and
                    // negative amounts are shown as the raw string.
                    itemBinding.tvAmount.text = if (hideAssetData) {
                        "******"
                    } else if (data.amount.isPositive()) {
                        holderContext.getString(R.string.positive_with_placeholder, data.amount)
                    } else {
                        data.amount
                    }
                    // Record types other than "INTEREST" and "INC_EQUITY" fall back to the
                    // double-dash placeholder.
                    itemBinding.tvType.setText(
                        when (data.type) {
                            "INTEREST" -> R.string.invest_record_operation_interest
                            "INC_EQUITY" -> R.string.invest_record_operation_inc_equity
                            else -> R.string.double_dash_placeholder
                        }
                    )
                }
            }
        }
    }

    override fun onIntentReceived(intent: Intent?) {
        super.onIntentReceived(intent)
        if (intent == null) {
            return
        }

        // Missing extras leave the screen unmasked with a null item, and then no account fields
        // are bound.
        hideAssetData = intent.getBooleanExtra("extra_hide_asset_data", false)

        val item = intent.getParcelableExtra<Parcelable?>("extra_invest_account")
        accountItem = item as? InvestAccountItem
    }

    override fun initViews() {
        super.initViews()
        // Clearing the window background stops it being drawn underneath the activity's own
        // layout.
        window?.setBackgroundDrawable(null)

        val binding = binding
        binding.rvData.layoutManager = LinearLayoutManager(this)
        bindAccountDetails()
    }

    /**
     * Both handlers run on the main thread because they write to views; an asset update re-reads
     * the cached balance before rebinding, while a rate update only rebinds with the new
     * conversion.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onAssetsUpdate(event: AssetUpdateEvent) {
        refreshTotalAssets()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onExchangeRateUpdateEvent(event: ExchangeRateUpdateEvent) {
        bindAccountDetails()
    }

    override fun setupListeners() {
        val binding = binding

        // Registration is what lets the two @Subscribe handlers above receive asset and
        // exchange-rate events.
        EventBus.getDefault().register(this)

        binding.ivBack.setOnSafeClick { finish() }

        binding.ivFundTrend.setOnSafeClick {
            AssetsHistoryDialogFragment.show(
                supportFragmentManager,
                accountItem?.coin,
                null,
                "INVESTMENT",
                null
            )
        }

        binding.ivApyTrend.setOnSafeClick {
            // The coroutine is bound to the activity lifecycle; progress shows only when a real
            // fetch happens, and no dialog opens if the summary comes back null.
            lifecycleScope.launch {
                getInvestSummary(accountItem?.coin) { if (it) showProgress() else dismissProgress() }
                    ?.let { InvestApyDetailDialog.show(supportFragmentManager, it) }
            }
        }

        // Subscription and redemption both close this screen after launching theirs, and pass an
        // empty coin string when no account item was received.
        binding.btnSubscription.setOnSafeClick {
            InvestSubscriptionActivity.launchWithAsset(this, accountItem?.coin ?: "")
            finish()
        }
        binding.btnRedeem.setOnSafeClick {
            InvestRedeemActivity.start(this, accountItem?.coin ?: "")
            finish()
        }

        binding.tvRecordAll.setOnSafeClick {
            // Opens the full record list filtered by the same "ALL_INTEREST" type used for the
            // preview request below.
            InvestRecordActivity.start(this, 1, accountItem?.coin, null, "ALL_INTEREST")
        }
    }

    override fun applyTitleAndIcons() {
        super.applyTitleAndIcons()

        // Requests up to ten "ALL_INTEREST" records for this coin; subscribeWithLifecycle ties the
        // subscription to this activity, and a failure shows the error message and then the empty
        // view.
        HttpRequestUtils.getApiService().fetchInvestmentHistory(
            null,
            accountItem?.coin,
            null,
            "ALL_INTEREST",
            10
        ).subscribeWithLifecycle(this@FlexibleInvestAccountDetailActivity).subscribe(object :
            CommonObserver<HttpResult<InvestRecordPager<InvestRecord>>>() {
            override fun onFailure(error: ResponseError?) {
                ToastUtils2.showDefault(error?.message)
                bindRecordList(null)
            }

            override fun onSuccess(result: HttpResult<InvestRecordPager<InvestRecord>>?) {
                bindRecordList(result?.data?.data)
            }
        })
    }
}
