/*
 * Shows the detail screen for one staking account. It reads an InvestAccountItem, an optional
 * StakingAccount and a hide flag from the launching Intent, then fills the balance fields, a
 * rotating status banner and a short list of staking income records. refreshAccountInfo runs from
 * initViews and again on every ExchangeRateUpdateEvent; it recomputes the fiat value and then
 * rebuilds the banner. The history request starts in applyTitleAndIcons, and its list, or null on
 * failure, goes to showHistoryRecords. The hide flag masks every amount with asterisks, while the
 * coin name and APY stay visible.
 */
package com.quarenia.trade.modules.assets.wallet.pageinvest

import android.content.Context
import android.content.Intent
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ViewFlipper
import androidx.recyclerview.widget.LinearLayoutManager
import com.quarenia.trade.base.component.activity.BaseViewBindingActivity
import com.quarenia.trade.base.component.dialog.DialogUtil
import com.quarenia.trade.base.model.Page2
import com.quarenia.trade.base.server.http.CommonObserver
import com.quarenia.trade.base.server.http.HttpResult
import com.quarenia.trade.base.server.http.ResponseError
import com.quarenia.trade.databinding.ActivityStakingAccountDetailBinding
import com.quarenia.trade.databinding.ItemStakingAccountRecordBinding
import com.quarenia.trade.databinding.ItemStakingStatusNotificationBinding
import com.quarenia.trade.event.wallet.ExchangeRateUpdateEvent
import com.quarenia.trade.model.assets.invest.InvestAccountItem
import com.quarenia.trade.model.assets.staking.StakingAccountData
import com.quarenia.trade.model.bean.AssetHistoryBean
import com.quarenia.trade.modules.assets.assethistory.AssetHistoryActivity
import com.quarenia.trade.modules.staking.StakingCreateActivity
import com.quarenia.trade.modules.staking.StakingRedemptionActivity
import com.quarenia.trade.play.R
import com.quarenia.trade.utils.DecimalUtils
import com.quarenia.trade.utils.ExchangeRateUtils
import com.quarenia.trade.utils.HttpRequestUtils
import com.quarenia.trade.utils.LanguageUtils
import com.quarenia.trade.utils.TimeUtils
import com.quarenia.trade.utils.UserSession
import com.quarenia.trade.utils.extensions.loadCoinIcon
import com.quarenia.trade.widget.banner.BannerFlipper
import com.quarenia.trade.widget.banner.BannerViewFactory
import com.quarenia.trade.widget.dialog.HelpGuideDialog
import com.quarenia.trade.widget.recyclerview.FactoryAdapter
import com.quarenia.uicommon.extension.getFormattedString
import com.quarenia.uicommon.extension.roundDown
import com.quarenia.uicommon.extension.isPositive
import com.quarenia.uicommon.extension.setOnSafeClick
import com.quarenia.uicommon.extension.stripTrailingZeros
import com.quarenia.uicommon.extension.toPercent
import com.quarenia.uicommon.extension.withSignPrefix
import com.quarenia.uicommon.utils.toast.ToastUtils2
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class StakingAccountDetailActivity : BaseViewBindingActivity<ActivityStakingAccountDetailBinding>() {

    companion object {
        /**
         * Extra keys shared by start and onIntentReceived, so both sides must use the same
         * constants.
         */
        private const val EXTRA_INVEST_ACCOUNT = "extra_invest_account"
        private const val EXTRA_STAKING_ACCOUNT = "extra_staking_account"
        private const val EXTRA_HIDE_ASSET_DATA = "extra_hide_asset_data"

        /**
         * Scale used to round down every coin amount on this screen; only the APY uses two places
         * instead.
         */
        private const val DECIMAL_PLACES = 8

        /**
         * The item is read back with getParcelableExtra and the account with getSerializableExtra;
         * account may be null, which only disables the redeem navigation.
         */
        fun start(
            context: Context,
            item: InvestAccountItem,
            account: StakingAccountData.StakingAccount?,
            hideAssetData: Boolean
        ) {
            val intent = Intent(context, StakingAccountDetailActivity::class.java).apply {
                putExtra(EXTRA_INVEST_ACCOUNT, item)
                putExtra(EXTRA_STAKING_ACCOUNT, account)
                putExtra(EXTRA_HIDE_ASSET_DATA, hideAssetData)
            }
            context.startActivity(intent)
        }
    }

    private var investAccount: InvestAccountItem? = null
    private var stakingAccount: StakingAccountData.StakingAccount? = null
    private var hideAssetData = false
    /**
     * Lazy, so binding.vfStatus is first touched in refreshStatusBanner, when the binding already
     * exists.
     */
    private val statusBanner: BannerFlipper<String> by lazy {
        BannerFlipper(binding.vfStatus, StatusViewFactory())
    }

    override fun onIntentReceived(intent: Intent?) {
        super.onIntentReceived(intent)
        // A null intent keeps the defaults: data shown unmasked, both accounts null, so
        // refreshAccountInfo returns early and the buttons only close the screen.
        intent ?: return
        hideAssetData = intent.getBooleanExtra(EXTRA_HIDE_ASSET_DATA, false)
        // Safe casts turn an extra of the wrong type into null instead of throwing.
        investAccount = intent.getParcelableExtra<Parcelable>(EXTRA_INVEST_ACCOUNT) as? InvestAccountItem
        stakingAccount = intent.getSerializableExtra(EXTRA_STAKING_ACCOUNT)
            as? StakingAccountData.StakingAccount
    }

    override fun initViews() {
        super.initViews()
        window?.setBackgroundDrawable(null)
        binding.rvData.layoutManager = LinearLayoutManager(this)
        binding.vfStatus.setInAnimation(this, R.anim.announcement_push_in)
        binding.vfStatus.setOutAnimation(this, R.anim.announcement_push_out)
        // Each banner message stays visible for 2.5 seconds while flipping.
        binding.vfStatus.flipInterval = 2_500
        refreshAccountInfo()
    }

    /**
     * Delivered only after EventBus registration in setupListeners; a new exchange rate changes
     * the fiat line, so the whole block is redrawn.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onExchangeRateUpdateEvent(event: ExchangeRateUpdateEvent) {
        refreshAccountInfo()
    }

    private fun refreshAccountInfo() {
        // Without an account item nothing is updated, including the status banner.
        val item = investAccount ?: return
        loadCoinIcon(binding.ivCoin, item.coin)
        binding.tvShortName.text = item.coin
        binding.tvValueCurrency.text = if (hideAssetData) {
            "******"
        } else {
            val currencyUnit = UserSession.getCurrencyUnit()
            // The fiat value is totalAssets times the rate for the user's currency unit, e.g. 2
            // coins at a rate of 1.5 give 3 before formatting.
            val exchangeRate = ExchangeRateUtils.getExchangeRate(item.coin, currencyUnit)
            DecimalUtils.formatAsset(
                DecimalUtils.multiply2(item.totalAssets, exchangeRate).toPlainString()
            ).let {
                // When formatAsset returns a string with the less-than marker, the
                // approximately-equal wording is skipped and the value is joined to the unit with
                // the space_middle format.
                if (it.contains(getString(R.string.less_than))) {
                    getString(R.string.space_middle, it, currencyUnit)
                } else {
                    getString(R.string.approximately_equal_to_two_params, it, currencyUnit)
                }
            }
        }
        binding.tvTotalAmount.text = if (hideAssetData) {
            "******"
        } else {
            DecimalUtils.truncateToEightDecimals(item.totalAssets)
        }
        binding.tvEffectiveValue.text = if (hideAssetData) {
            "******"
        } else {
            // Rounds down and never up, then drops trailing zeros, e.g. 1.234567899 becomes
            // 1.23456789 and 5.10000000 becomes 5.1.
            roundDown(item.effective, DECIMAL_PLACES).stripTrailingZeros()
        }
        binding.tvYesterdayIncome.text = if (hideAssetData) {
            "******"
        } else {
            // Same rounding as the other amounts, plus a sign prefix for the daily income.
            roundDown(item.yesterdayIncome, DECIMAL_PLACES).stripTrailingZeros().withSignPrefix()
        }
        binding.tvAccountAccumulated.text = if (hideAssetData) {
            "******"
        } else {
            roundDown(item.totalAdditionIncome, DECIMAL_PLACES).stripTrailingZeros()
        }
        // The percent value is rounded down to two places, e.g. 12.349 shows as 12.34, and is not
        // masked by hideAssetData.
        binding.tvApy.text = getString(
            R.string.percent_with_placeholder,
            roundDown(item.apy.toPercent(), 2).stripTrailingZeros()
        )
        refreshStatusBanner()
    }

    private fun refreshStatusBanner() {
        val messages = mutableListOf<String>()
        investAccount?.let { item ->
            roundDown(item.inactivated, DECIMAL_PLACES).stripTrailingZeros().takeIf { it.isPositive() }?.let {
                messages.add(getString(R.string.staking_status_not_activated, if (hideAssetData) "******" else it, item.coin))
            }
            roundDown(item.redeeming, DECIMAL_PLACES).stripTrailingZeros().takeIf { it.isPositive() }?.let {
                messages.add(getString(R.string.staking_status_redeeming, if (hideAssetData) "******" else it, item.coin))
            }
        }
        // Flipping starts only with two or more messages; stopFlipping on a single message halts
        // any rotation left over from an earlier refresh.
        if (messages.isNotEmpty()) {
            binding.vfStatus.visibility = View.VISIBLE
            statusBanner.setItems(messages)
            if (messages.size > 1) binding.vfStatus.startFlipping() else binding.vfStatus.stopFlipping()
        } else {
            binding.vfStatus.visibility = View.GONE
            binding.vfStatus.stopFlipping()
        }
    }

    override fun setupListeners() {
        // Registration must happen before any rate event can refresh the screen.
        EventBus.getDefault().register(this)
        binding.ivBack.setOnSafeClick { finish() }
        binding.ivHelp.setOnSafeClick { HelpGuideDialog.showHelpGuide(this, 8) }
        binding.tvEffectiveValueLabel.setOnSafeClick {
            DialogUtil.showSimpleDialog(this, getString(R.string.glossary), buildGlossaryText())
        }
        // The screen closes after navigating, and it also closes when investAccount is null.
        binding.btnSubscription.setOnSafeClick {
            investAccount?.let { item ->
                StakingCreateActivity.start(this, item.coin)
            }
            finish()
        }
        // Redemption needs the serialized StakingAccount; without it the click only closes the
        // screen.
        binding.btnRedeem.setOnSafeClick {
            stakingAccount?.let { account ->
                StakingRedemptionActivity.start(this, account)
            }
            finish()
        }
        // Opens the full history already filtered to this coin and the staking_income business
        // type.
        binding.tvRecordAll.setOnSafeClick {
            AssetHistoryActivity.start(
                this,
                1,
                selectAsset = investAccount?.coin,
                selectBusiness = "staking_income"
            )
        }
    }

    override fun applyTitleAndIcons() {
        super.applyTitleAndIcons()
        // Requests the first page of up to 10 staking_income records for this coin; coin is null
        // when no account item was passed.
        HttpRequestUtils.getApiService()
            .getAssetHistory(
                "0",
                "0",
                investAccount?.coin,
                null,
                "staking_income",
                10,
                1,
                "0"
            )
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : CommonObserver<HttpResult<Page2<AssetHistoryBean>>>() {
                // A failed request shows the server message and falls back to the empty view.
                override fun onFailure(e: ResponseError) {
                    ToastUtils2.showDefault(e.getMessage())
                    showHistoryRecords(null)
                }

                override fun onSuccess(result: HttpResult<Page2<AssetHistoryBean>>?) {
                    // The record list sits inside the page object, so a missing result or page
                    // also yields the empty view.
                    showHistoryRecords(result?.data?.data)
                }
            })
    }

    private fun showHistoryRecords(list: List<AssetHistoryBean>?) {
        // Null and empty lists are treated alike, showing the empty view and hiding the list.
        if (list.isNullOrEmpty()) {
            binding.emptyView.root.visibility = View.VISIBLE
            binding.rvData.visibility = View.GONE
        } else {
            binding.emptyView.root.visibility = View.GONE
            binding.rvData.visibility = View.VISIBLE
            // Each call builds a new adapter rather than updating the old one.
            binding.rvData.adapter = FactoryAdapter(list) { parent -> createRecordHolder(parent) }
        }
    }

    private fun createRecordHolder(parent: ViewGroup): RecordViewHolder {
        return RecordViewHolder(
            ItemStakingAccountRecordBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        )
    }

    /**
     * The three definitions are joined with the platform line separator and shown from the
     * effective value label's click.
     */
    private fun buildGlossaryText(): String {
        return listOf(
            getString(R.string.staking_account_description_total_amount),
            getString(R.string.staking_account_description_effective),
            getString(R.string.staking_account_description_not_activated)
        ).joinToString(System.lineSeparator())
    }

    /**
     * Inner so that bind can read the activity's hideAssetData.
     */
    private inner class RecordViewHolder(
        private val binding: ItemStakingAccountRecordBinding
    ) : FactoryAdapter.ViewHolder<AssetHistoryBean>(binding.root) {

        override fun bind(obj: AssetHistoryBean, position: Int) {
            binding.tvCoin.text = obj.asset
            // time is formatted as seconds with a fixed date-time pattern.
            binding.tvCreatedAt.text = TimeUtils.formatSeconds(obj.time, "yyyy-MM-dd HH:mm:ss")
            binding.tvAmount.text = if (hideAssetData) {
                "******"
            } else {
                // The change is converted to a plain string, trailing zeros are dropped and a sign
                // prefix is added.
                DecimalUtils.toPlainStringSafe(obj.change)
                    .stripTrailingZeros()
                    .withSignPrefix()
            }
            binding.tvType.text = obj.businessDisplay
        }
    }

    /**
     * Not inner, so strings are taken from the ViewFlipper's resources instead of the activity.
     */
    private class StatusViewFactory : BannerViewFactory<String> {
        override fun createItemView(
            inflater: LayoutInflater,
            viewFlipper: ViewFlipper,
            index: Int,
            bannerList: List<String>
        ): View {
            val binding = ItemStakingStatusNotificationBinding.inflate(inflater, viewFlipper, false)
            // With several messages each gets a progress label, e.g. index 0 of 3 gives
            // read_progress with 1 and 3; right-to-left languages put the progress before the
            // text, and a single message is shown alone.
            binding.statusView.text = if (bannerList.size > 1) {
                val progress = viewFlipper.getFormattedString(
                    R.string.read_progress,
                    index + 1,
                    bannerList.size
                )
                if (LanguageUtils.isRightToLeft()) {
                    viewFlipper.getFormattedString(R.string.space_middle, progress, bannerList[index])
                } else {
                    viewFlipper.getFormattedString(R.string.space_middle, bannerList[index], progress)
                }
            } else {
                bannerList[index]
            }
            return binding.root
        }
    }
}
