/*
 * Binds the portrait coin detail screen's views to the view model's LiveData and to EventBus
 * broadcasts. The constructor observes six LiveData streams, wires click handlers on the full name
 * and both asset icons, then registers with EventBus; unregisterEvents undoes that registration. A
 * project info change fills the static fields and ends in refreshAll, which asks the view model to
 * recompute the price display and recomputes 24h turnover and circulating market cap from cached
 * market state. Currency, state, perpetual state and maintenance events re-run parts of these
 * updates on the main thread.
 */
package com.quarenia.trade.modules.coin.controller

import android.annotation.SuppressLint
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.quarenia.trade.base.hybrid.CommonHybridActivity
import com.quarenia.trade.databinding.ActivityCoinDetailPortaritBinding
import com.quarenia.trade.datamanager.TradeDataCache
import com.quarenia.trade.event.AssetMaintenanceUpdateEvent
import com.quarenia.trade.event.StateUpdateEvent
import com.quarenia.trade.event.account.UpdateCurrencyEvent
import com.quarenia.trade.event.perpetual.PerpetualStateUpdateEvent
import com.quarenia.trade.model.assetmaintain.AssetMaintenance
import com.quarenia.trade.model.marketinfo.ProjectInfoItem
import com.quarenia.trade.modules.MainActivity
import com.quarenia.trade.modules.coin.CoinDetailPortraitActivity
import com.quarenia.trade.modules.coin.viewmodel.CoinDetailPortraitViewModel
import com.quarenia.trade.modules.coin.viewmodel.MarketType
import com.quarenia.trade.play.R
import com.quarenia.trade.utils.AssetMaintenanceCache
import com.quarenia.trade.utils.CoinTagUtil
import com.quarenia.trade.utils.DecimalUtils
import com.quarenia.trade.utils.ExchangeRateUtils
import com.quarenia.trade.utils.LanguageUtils
import com.quarenia.trade.utils.MarketConfigUtils
import com.quarenia.trade.utils.MetricsUtil
import com.quarenia.trade.utils.StringMaskUtils
import com.quarenia.trade.utils.TimeUtils
import com.quarenia.trade.utils.UserSession
import com.quarenia.trade.utils.WalletConfigManager
import com.quarenia.trade.utils.extensions.ImageViewBinder
import com.quarenia.trade.utils.extensions.formatStringOrDash
import com.quarenia.trade.utils.extensions.getValueColor
import com.quarenia.trade.utils.extensions.localizeText
import com.quarenia.trade.utils.toHtmlText
import com.quarenia.trade.widget.dialog.CoinImageDialogFragment
import com.quarenia.uicommon.component.dialog.CommonCenterDialog
import com.quarenia.uicommon.extension.multiply3
import com.quarenia.uicommon.extension.setOnSafeClick
import com.quarenia.uicommon.extension.withSignPrefix
import com.quarenia.uicommon.utils.DensityUtils
import com.quarenia.uicommon.utils.StringResources

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Keeps no fields besides the three constructor references; each update rereads the view model,
 * the caches and UserSession when it runs.
 */
class CoinDetailPortraitBinder(
    private val activity: CoinDetailPortraitActivity,
    private val binding: ActivityCoinDetailPortaritBinding,
    private val viewModel: CoinDetailPortraitViewModel,
) {

    /**
     * The activity is the lifecycle owner, so callbacks stop once it is destroyed, and a stream
     * that already holds a value delivers it as soon as the activity is active.
     */
    init {
        viewModel.projectInfo.observe(activity, ::onProjectInfoChanged)
        viewModel.quoteChangesLoaded.observe(activity, ::onFlagChanged)
        viewModel.marketTypeData.observe(activity, ::updatePriceSource)
        viewModel.priceTextData.observe(activity, ::updateSpaceText)
        viewModel.changeRateTextData.observe(activity, ::onChangeRateChanged)
        viewModel.coinIdLiveData.observe(activity, ::onSymbolChanged)

        binding.fullName.apply {
            // The magnification check uses the coin id held at construction; a later
            // coinIdLiveData change does not re-run it.
            if (WalletConfigManager.hasMagnification(viewModel.coinId)) {
                showUnderLine()
                setOnSafeClick(::onMagnificationClick)
            } else {
                hideUnderLine()
            }
        }

        binding.assetIcon.setOnSafeClick {
            openLogoPreview()
        }
        binding.actionBarAssetIcon.setOnSafeClick {
            openLogoPreview()
        }
        // EventBus keeps a reference to this binder until unregisterEvents is called.
        EventBus.getDefault().register(this)
    }

    /**
     * A USDT coin always shows the project's USD volume; any other coin sums its own markets
     * first.
     */
    private fun updateVolume() {
        val projectInfo = viewModel.projectInfo.value
        if (viewModel.isUsdtCoin()) {
            showVolumeUsd(projectInfo)
        } else {
            showVolumeFromMarkets(projectInfo)
        }
    }

    private fun showVolumeUsd(projectInfo: ProjectInfoItem?) {
        if (projectInfo != null) {
            // Converts the project's USD volume into the user's chosen currency before compact
            // formatting.
            val amountText = ExchangeRateUtils.calcFiatAmount(
                projectInfo.volumeUsd,
                UserSession.getCurrencyUnit()
            )
            binding.turnover24h.text =
                DecimalUtils.formatCompactChinese(activity, amountText)
        } else {
            binding.turnover24h.setText(R.string.double_dash_placeholder)
        }
    }

    /**
     * Adds up the deal value of every market whose sell asset is this coin, each converted from
     * that market's buy asset into the user's currency, so two markets with deals worth 100 and 50
     * in that currency show 150.
     */
    private fun showVolumeFromMarkets(projectInfo: ProjectInfoItem?) {
        val marketList =
            MarketConfigUtils.getMarketInfoListBySellAssetType(viewModel.coinId)
        var volumeNumber: String? = null
        marketList
            ?.onEach { marketInfoItem ->
                val stateData =
                    TradeDataCache.getInstance().getState(marketInfoItem.market) ?: return@onEach
                val newPrice = ExchangeRateUtils.calcAmountByRate(
                    stateData.deal,
                    marketInfoItem.buyAssetType,
                    UserSession.getCurrencyUnit()
                )
                volumeNumber = DecimalUtils.add(volumeNumber, newPrice).toPlainString()
            }

        // volumeNumber stays null when the market list is null or empty or no market had cached
        // state, and then the USD volume is shown instead.
        if (volumeNumber.isNullOrEmpty()) {
            showVolumeUsd(projectInfo)
        } else {
            binding.turnover24h.text =
                DecimalUtils.formatCompactChinese(activity, volumeNumber)
        }
    }

    /**
     * Prefers the live last price of the coin's USDT market times circulation; for example a last
     * price of 2 USDT and a circulation of 1,000,000 give 2,000,000 USDT, converted to the user's
     * currency.
     */
    private fun updateMarketCap() {
        val usdtMarketStateData =
            TradeDataCache.getInstance().getState(viewModel.coinUsdtMarket)
        val projectInfo = viewModel.projectInfo.value

        if (usdtMarketStateData != null && projectInfo != null) {
            val marketCap =
                ExchangeRateUtils.calcAmountByRate(
                    usdtMarketStateData.last,
                    "USDT",
                    UserSession.getCurrencyUnit()
                ).multiply3(projectInfo.circulation)
            binding.circulationMarketValue.text = marketCap.localizeText(activity)
        } else if (projectInfo != null) {
            val marketCap =
                ExchangeRateUtils.calcFiatAmount(
                    projectInfo.priceUsd,
                    UserSession.getCurrencyUnit()
                ).multiply3(projectInfo.circulation)
            binding.circulationMarketValue.text = marketCap.localizeText(activity)
        } else {
            binding.circulationMarketValue.setText(R.string.double_dash_placeholder)
        }
    }

    private fun updateMaintenanceTag() {
        val tag = binding.maintenanceTag
        // Only maintenance entries for this coin under the ASSET_DATA key affect the tag.
        val maintenanceItem = AssetMaintenanceCache.findMaintenanceItem(
            viewModel.coinId,
            "ASSET_DATA"
        )
        maintenanceItem?.let { uiItem ->
            tag.visibility = View.VISIBLE
            tag.text = uiItem.tag
            // The detail link is dropped when the jump page is disabled or the URL is empty, even
            // if the other is set.
            val hideJumpUrl = !uiItem.jumpPageEnabled || StringMaskUtils.isNullOrEmpty(uiItem.jumpUrl)
            // The listener is rebound on every call so it always opens the dialog for the entry
            // found most recently.
            tag.setOnSafeClick {
                showMaintenanceDialog(uiItem, hideJumpUrl)
            }
        } ?: run {
            tag.visibility = View.GONE
        }
    }

    private fun showMaintenanceDialog(
        uiItem: AssetMaintenance.AssetMaintenanceUIItem,
        hideJumpUrl: Boolean
    ) {
        // With a usable link the button reads "more detail" and opens the hybrid page; otherwise
        // it only acknowledges. Either way the dialog is dismissed.
        CommonCenterDialog.SimpleDialogBuilder(activity)
            .setTitle(uiItem.title)
            .setContentText(uiItem.maintenanceContent)
            .setPositiveButtonResWithListener(
                if (hideJumpUrl) {
                    R.string.i_know
                } else {
                    R.string.more_detail
                },
            ) { dialog, _ ->
                if (!hideJumpUrl) {
                    CommonHybridActivity.jump(activity, uiItem.jumpUrl)
                }
                dialog.dismiss()
            }
            .show()
    }

    private fun updateTags(tagList: List<ProjectInfoItem.Tag?>) {
        // Removes the tag views created by the previous call, found through the ids the flow still
        // references, so repeated project info updates do not stack duplicate tags.
        binding.tagsFlow.referencedIds.forEach { id ->
            binding.infos.findViewById<View?>(id)?.let {
                binding.infos.removeView(it)
            }
        }

        val tagIds = mutableListOf<Int>()
        // Null tags are skipped; each remaining tag becomes one TextView added to the infos
        // container.
        tagList.filterNotNull().onEach { tagInfo ->
            val textView = TextView(activity).apply {
                layoutParams = ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                )
                gravity = Gravity.CENTER
                // The click handler reads back this displayed localized text, so it is also what
                // gets matched against the coin tag names.
                setOnClickListener(::onTagClick)
                text = LanguageUtils.getLocalizedValue(tagInfo.trans)
                setTextColor(activity.getColor(R.color.color_text_secondary))
                includeFontPadding = false
                setTextSize(TypedValue.COMPLEX_UNIT_SP, 12F)
                setBackgroundResource(R.drawable.shape_round_solid_r6)
                backgroundTintList =
                    ContextCompat.getColorStateList(activity, R.color.color_block_new)
                setPadding(
                    DensityUtils.dp2px(12F),
                    DensityUtils.dp2px(4F),
                    DensityUtils.dp2px(12F),
                    DensityUtils.dp2px(4F),
                )
                // A generated id is required because the flow references its children by id, and
                // the next call removes them by these same ids.
                id = View.generateViewId()
            }.also { tagIds.add(it.id) }

            binding.infos.addView(textView)
        }

        if (tagIds.isEmpty()) {
            return
        }
        // The flow's references are replaced only when at least one tag view was created.
        binding.tagsFlow.referencedIds = tagIds.toIntArray()
    }

    // Opens the quotation list of the clicked tag, or the list sorted by circulation when no tag matches
    private fun onTagClick(view: View) {
        // Records both metrics counters before any check, so a click on an empty tag is still
        // counted.
        MetricsUtil.recordCounter(1737)
        MetricsUtil.recordUniqueCounter(1738)
        val tag = (view as TextView).text.toString()
        if (StringMaskUtils.isNullOrEmpty(tag)) {
            return
        }
        // Margin and AMM entries are excluded, and the first remaining entry whose name equals the
        // tag text decides the target; a match in the third entry passes index 2.
        val foundIndex = CoinTagUtil.getCoinTagInfoList().indexOfFirst { coinTagInfo ->
            coinTagInfo.name == tag && !coinTagInfo.isMarginOrAMM
        }
        if (foundIndex == -1) {
            MainActivity.jumpToQuotationSort(activity, "circulation_usd", false)
        } else {
            MainActivity.jumpToCoinTagQuotation(activity, foundIndex)
        }
    }

    /**
     * Total market value is issue amount times USD price, converted to the user's currency;
     * 21,000,000 issued at 2 USD gives 42,000,000 USD before conversion.
     */
    private fun updateIssueValue(projectInfo: ProjectInfoItem) {
        binding.totalMarketValueLabel.text =
            activity.getString(
                R.string.market_value_with_unit,
                UserSession.getCurrencyUnit()
            )

        binding.totalMarketValue.text = ExchangeRateUtils.calcFiatAmount(
            projectInfo.issueAmount.multiply3(projectInfo.priceUsd),
            UserSession.getCurrencyUnit()
        ).localizeText(activity)
    }

    private fun openLogoPreview() {
        // Nothing opens while project info is missing or its logo is null or blank.
        viewModel.projectInfo.value?.logo?.takeIf { logo -> !logo.isNullOrBlank() }
            ?.let { logo -> CoinImageDialogFragment.showLogo(activity.supportFragmentManager, logo) }
    }

    private fun showMagnificationDialog() {
        // The dialog is skipped without notice when the coin has no magnification entry, no
        // magnitude, or an empty magnitude decimal.
        val coinMagnificationItem = WalletConfigManager.getMagnification(viewModel.coinId) ?: return
        val magnitude = coinMagnificationItem.magnitude ?: return
        val originalCode = coinMagnificationItem.originalCode
        val prettyMagnitude = magnitude.decimal

        if (StringMaskUtils.isNullOrEmpty(prettyMagnitude)) {
            return
        }
        val decimal = DecimalUtils.formatGroupedFourDecimals(prettyMagnitude)

        val magnificationCoinDesc = StringResources.getFormattedString(
            R.string.magnification_coin_describe,
            viewModel.coinId
        )

        // The transfer sentence takes the coin id, the formatted magnitude and the original code,
        // and is converted to HTML before being nested into the detail text.
        val magnificationCoinTransfer = StringResources.getFormattedString(
            R.string.magnification_coin_transfer,
            viewModel.coinId,
            decimal,
            originalCode
        ).toHtmlText()

        // The detail template takes the original code twice, then the coin id, then the HTML
        // transfer sentence, so argument order must match the string resource.
        val magnificationCoinDescribeDetail =
            StringResources.getFormattedString(
                R.string.magnification_coin_describe_detail,
                originalCode,
                originalCode,
                viewModel.coinId,
                magnificationCoinTransfer,
            )

        CommonCenterDialog.SimpleDialogBuilder(activity)
            .setTitle(magnificationCoinDesc)
            .setContentText(magnificationCoinDescribeDetail)
            .show()
    }

    private fun updateChangeRate() {
        val text = viewModel.changeRateTextData.value

        // A missing or empty change rate shows dashes in the primary text color, and both change
        // views are hidden for a perpetual-only coin.
        if (text.isNullOrEmpty()) {
            val isPerpetualOnly = viewModel.projectInfo.value?.isPerpetualOnly == true
            binding.actionBarChange.visibility = if (isPerpetualOnly) View.GONE else View.VISIBLE
            binding.change.visibility = if (isPerpetualOnly) View.GONE else View.VISIBLE
            binding.actionBarChange.setText(R.string.double_dash_placeholder)
            binding.actionBarChange.setTextColor(
                ContextCompat.getColor(activity, R.color.color_text_primary)
            )

            binding.change.setText(R.string.double_dash_placeholder)
            binding.change.setTextColor(
                ContextCompat.getColor(activity, R.color.color_text_primary)
            )
        } else {
            // A non-empty rate forces both views visible, whatever isPerpetualOnly says.
            binding.actionBarChange.visibility = View.VISIBLE
            // The same signed percentage string and value color go to the action bar and the body.
            val text1 = activity.getString(R.string.percent_with_placeholder, text.withSignPrefix())
            binding.actionBarChange.text = text1
            binding.actionBarChange.setTextColor(
                text.getValueColor(activity)
            )

            binding.change.visibility = View.VISIBLE
            binding.change.text = text1
            binding.change.setTextColor(
                text.getValueColor(activity)
            )
        }
    }

    @SuppressLint("SetTextI18n")
    private fun updateProjectInfo() {
        val projectInfo = viewModel.projectInfo.value
        // Does nothing while project info is null, so the previous values stay on screen.
        if (projectInfo != null) {
            // Perpetual-only coins hide the whole basic data block.
            binding.basicData.visibility =
                if (projectInfo.isPerpetualOnly) View.GONE else View.VISIBLE
            binding.actionBarRank.text = "#${projectInfo.circulationRank}"
            binding.fullName.text = projectInfo.fullName
            binding.rank.text = "#${projectInfo.circulationRank}"

            updateTags(projectInfo.tagList)

            // Labels embed the currency unit, which is why a currency change re-runs this method.
            binding.turnover24hLabel.text =
                activity.getString(R.string.turnover_24h_with_unit, UserSession.getCurrencyUnit())
            binding.circulationMarketValueLabel.text =
                activity.getString(
                    R.string.circulation_market_value_with_unit,
                    UserSession.getCurrencyUnit()
                )
            val issueTime = projectInfo.issueTime
            // The issue time is formatted as seconds; null or zero both show a dash.
            val issueDateValue =
                if (issueTime != null && issueTime != 0L) {
                    TimeUtils.formatSeconds(
                        issueTime,
                        "yyyy-MM-dd"
                    )
                } else {
                    activity.getString(R.string.double_dash_placeholder)
                }
            binding.issueDate.text = issueDateValue
            updateIssueValue(projectInfo)

            binding.totalIssuance.text = projectInfo.issueAmount.localizeText(activity)

            // Only a project flagged with a circulation notice gets an underlined, clickable
            // label; otherwise the listener is cleared so an earlier notice cannot stay clickable.
            if (projectInfo.isCirculationNotice) {
                binding.totalCirculationLabel.showUnderLine()
                binding.totalCirculationLabel.setOnSafeClick {
                    CommonCenterDialog.SimpleDialogBuilder(activity)
                        .setTitleRes(R.string.coin_detail_total_circulation)
                        .setContentRes(R.string.coin_detail_total_circulation_tips)
                        .show()
                }
            } else {
                binding.totalCirculationLabel.hideUnderLine()
                binding.totalCirculationLabel.setOnClickListener(null)
            }

            binding.totalCirculation.text = projectInfo.circulation.localizeText(activity)

            // Volume and market cap depend on project info, so they are recomputed only after it
            // is applied.
            refreshAll()
        }
    }

    /**
     * Change rate runs after project info because its dash state reads isPerpetualOnly from that
     * info.
     */
    private fun onProjectInfoChanged(projectInfo: ProjectInfoItem?) {
        updateProjectInfo()
        updateChangeRate()
    }

    /**
     * The flag's value is ignored; any change triggers a full refresh.
     */
    private fun onFlagChanged(it: Boolean?) {
        refreshAll()
    }

    private fun updatePriceSource(marketType: MarketType?) {
        // In perpetual mode the selected perpetual's name is shown, falling back to the coin id
        // when none is selected.
        val coin = if (marketType == MarketType.PERPETUAL) {
            viewModel.selectedPerpetual?.name ?: viewModel.coinId
        } else {
            viewModel.coinId
        }
        binding.priceSource.text = activity.getString(R.string.coin_detail_price_source, coin)
    }

    private fun updateSpaceText(it1: String?) {
        // A missing price becomes a dash, followed by the currency unit, and the same text fills
        // both price views.
        activity.getString(
            R.string.space_middle,
            it1.formatStringOrDash { it },
            UserSession.getCurrencyUnit()
        ).let { priceSourceText ->
            binding.actionBarPrice.text = priceSourceText
            binding.price.text = priceSourceText
        }
    }

    private fun onChangeRateChanged(it: String?) {
        updateChangeRate()
    }

    private fun onSymbolChanged(symbol: String?) {
        // The symbol drives both icon and name pairs, while the maintenance tag and tip bar below
        // use viewModel.coinId.
        ImageViewBinder.loadCoinIcon(binding.actionBarAssetIcon, symbol)
        binding.actionBarAsset.text = symbol

        ImageViewBinder.loadCoinIcon(binding.assetIcon, symbol)
        binding.asset.text = symbol

        updateMaintenanceTag()

        binding.tipBar.apply {
            // The tip bar is given the activity lifecycle and fragment manager before its market
            // is set.
            setLifeCycle(activity.lifecycle)
            setFragmentManager(activity.supportFragmentManager)
            updateMarket("", viewModel.coinId)
        }
    }

    private fun onMagnificationClick() {
        showMagnificationDialog()
    }

    /**
     * The view model refreshes the price display before turnover and market cap are recomputed
     * from cached state.
     */
    private fun refreshAll() {
        viewModel.updatePriceDisplay()
        updateVolume()
        updateMarketCap()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onCurrencyUpdate(event: UpdateCurrencyEvent?) {
        // Currency changes are ignored until project info has loaded; the rerun also ends in
        // refreshAll.
        if (viewModel.projectInfo.value == null) {
            return
        }
        updateProjectInfo()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onPerpetualStateUpdate(event: PerpetualStateUpdateEvent?) {
        // Perpetual state updates only matter while the perpetual market type is selected.
        if (viewModel.marketTypeData.value == MarketType.PERPETUAL) {
            refreshAll()
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onStateUpdate(event: StateUpdateEvent?) {
        refreshAll()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onUpdateMaintenanceState(event: AssetMaintenanceUpdateEvent) {
        updateMaintenanceTag()
    }

    /**
     * Needs to be called when the screen goes away; otherwise EventBus keeps delivering to this
     * binder.
     */
    fun unregisterEvents() {
        EventBus.getDefault().unregister(this)
    }
}
