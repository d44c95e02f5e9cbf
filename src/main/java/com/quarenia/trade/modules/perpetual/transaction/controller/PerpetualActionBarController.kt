/*
 * Runs the action bar of the perpetual trading screen. It observes the view model's live data to
 * refresh the market title, the change-rate text and color, the activity icon and the "more" red
 * dot. It also sends taps on its views to drawers, dialogs, popups and detail pages. Market info
 * is read from the view model on every access, so each handler uses the latest value and does
 * nothing when it is null. The observers are bound to the fragment's view lifecycle, so the
 * controller must be built after the fragment's view exists.
 */
package com.quarenia.trade.modules.perpetual.transaction.controller

import android.content.Context
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import com.quarenia.trade.base.hybrid.CommonHybridActivity
import com.quarenia.trade.base.link.LinkUrls
import com.quarenia.trade.databinding.IncludePerpetualTransactionActionbarBinding
import com.quarenia.trade.model.marketinfo.CollectMarketInfoItem
import com.quarenia.trade.model.perpetual.PerpetualMarketInfo
import com.quarenia.trade.modules.perpetual.drawer.PerpetualDrawerDialogFragment
import com.quarenia.trade.modules.perpetual.transaction.PerpetualTransactionFragment
import com.quarenia.trade.modules.perpetual.transaction.TwoWayPositionReminder
import com.quarenia.trade.modules.perpetual.transaction.dialog.PerpetualFunctionAreaDialog
import com.quarenia.trade.modules.perpetual.transaction.viewmodel.PerpetualTransactionViewModel
import com.quarenia.trade.modules.quotation.perpetualmarketinfo.PerpetualMarketInfoActivity
import com.quarenia.trade.modules.quotation.priceremind.controller.PriceRemindReminder
import com.quarenia.trade.play.R
import com.quarenia.trade.utils.CollectMarketUtil
import com.quarenia.trade.utils.DecimalUtils
import com.quarenia.trade.utils.LanguageUtils
import com.quarenia.trade.utils.MarketConfigUtils
import com.quarenia.trade.utils.MetricsUtil
import com.quarenia.trade.utils.OperatingActivityUtil
import com.quarenia.trade.utils.PerpetualMarketUtils
import com.quarenia.trade.utils.StringMaskUtils
import com.quarenia.trade.utils.ViewUtils2
import com.quarenia.trade.utils.extensions.perpetual.isStockContract
import com.quarenia.trade.widget.popupwindow.PerpetualSwitchMarketPopupWindow
import com.quarenia.uicommon.extension.setOnSafeClick
import com.quarenia.uicommon.utils.DensityUtils
import okhttp3.internal.toImmutableList

class PerpetualActionBarController(
    private val fragment: PerpetualTransactionFragment,
    private val actionBarBinding: IncludePerpetualTransactionActionbarBinding,
    private val viewModel: PerpetualTransactionViewModel
) {

    /**
     * Resolved on every access through requireContext, which throws if the fragment is not
     * attached, so this is only usable while the fragment is attached.
     */
    private val context: Context
        get() = fragment.requireContext()

    /**
     * Read fresh from the live data each time, and null until the view model has published a
     * market.
     */
    private val marketInfo: PerpetualMarketInfo?
        get() = viewModel.marketInfoSource.value

    /**
     * Lazy, so one listener instance is created the first time the function-area dialog opens and
     * is reused on later opens.
     */
    private val switchListener by lazy {
        object : PerpetualFunctionAreaDialog.OnMarketItemSelectedListener {
            override fun onMarketItemSelected(
                collectMarketInfoItem: CollectMarketInfoItem?,
                showPriceRemind: Boolean
            ) {
                // Writes the chosen collection item onto the current market info object in place;
                // the non-null assertion throws if the market info has been cleared by the time
                // the dialog reports a selection.
                viewModel.marketInfoSource.value!!.collectMarketInfoItem = collectMarketInfoItem
                if (showPriceRemind) {
                    PriceRemindReminder(
                        context,
                        viewModel.marketName,
                        "PERPETUAL"
                    ).checkAndShowForFragment(fragment)
                }
            }
        }
    }

    init {
        // Using viewLifecycleOwner here throws if the fragment's view has not been created yet,
        // which is why construction must come after view creation.
        viewModel.marketInfoSource.observe(fragment.viewLifecycleOwner) { updateTitle(it) }
        viewModel.changeLive.observe(fragment.viewLifecycleOwner) { updateChangeRate(it) }
        // The segment count itself is ignored; each emission only triggers a recheck of the
        // activity icon.
        viewModel.segmentCountLive.observe(fragment.viewLifecycleOwner) { refreshFavorite(it) }
        viewModel.availableMarketType.observe(fragment.viewLifecycleOwner) { refreshMoreRedDot(it) }

        // Sets the dot state now, from the current value, instead of waiting for an observer
        // callback.
        updateMoreRedDot()

        actionBarBinding.tvMarket.setOnSafeClick { openDrawer() }
        actionBarBinding.ivActivity.setOnSafeClick { openInfoPage() }
        actionBarBinding.ivQuotation.setOnSafeClick { openMarketDetail() }
        actionBarBinding.ivSwitchMarket.setOnSafeClick { onSwitchClick() }
        actionBarBinding.ivMore.setOnSafeClick { openTradeDialog() }
    }

    private fun showMarketSwitchPopup() {
        val marketInfo = marketInfo ?: return

        // Does nothing when no market names are configured for the market's stock asset.
        val moneyNameList = MarketConfigUtils.getMarketNamesBySellAssetType(marketInfo.stock) ?: return
        // Each market name is mapped to its configured info, and this list is passed next to the
        // online contract markets for the same stock.
        val byMoneyList = moneyNameList.toImmutableList().map { MarketConfigUtils.getMarketInfo(it) }
        val contractMarketInfoList = PerpetualMarketUtils.onlineMarketsByStock(marketInfo.stock)

        val popupWindow = PerpetualSwitchMarketPopupWindow(
            context,
            PerpetualSwitchMarketPopupWindow.TYPE_MAIN,
            byMoneyList,
            contractMarketInfoList,
            DensityUtils.getScreenWidth(context) - DensityUtils.dpToPx(32F),
            ViewGroup.LayoutParams.WRAP_CONTENT
        )

        // The 16dp horizontal offset changes sign with layout direction: negative for
        // left-to-right and positive for right-to-left, so the shift mirrors.
        val offsetX = if (LanguageUtils.isRightToLeft()) {
            DensityUtils.dpToPx(16F)
        } else {
            -DensityUtils.dpToPx(16F)
        }

        popupWindow.showAsDropDown(
            actionBarBinding.root,
            offsetX,
            DensityUtils.dpToPx(0F),
            Gravity.END
        )
    }

    /**
     * Despite its name, this toggles the activity icon's visibility based on whether a trade
     * activity exists for the market; when market info is null, the current visibility is left as
     * it is.
     */
    private fun updateFavoriteIcon() {
        val ivActivity = actionBarBinding.ivActivity
        marketInfo?.let {
            ivActivity.visibility =
                if (OperatingActivityUtil.hasTradeActivity(
                        1,
                        it.name,
                        true
                    )
                ) {
                    View.VISIBLE
                } else {
                    View.GONE
                }
        }
    }

    private fun updateTitle(marketInfo: PerpetualMarketInfo) {
        ViewUtils2.setAutoSizeText(context, actionBarBinding.tvMarket, marketInfo.name)
        updateFavoriteIcon()
    }

    /**
     * The text and color follow the sign of the value. For example, "1.25" gets the positive color
     * and becomes "+1.25" inside the percent format, "-0.5" keeps its own minus sign with the
     * negative color, and "0" uses the tertiary color.
     */
    private fun updateChangeRate(changeRate: String) {
        val tvChange = actionBarBinding.tvChange
        val value = changeRate

        var color: Int
        var text = value
        val sign = DecimalUtils.signum(value)
        if (sign > 0) {
            color = R.color.color_positive
            text = "+$value"
        } else if (sign < 0) {
            color = R.color.color_negative
        } else {
            color = R.color.color_text_tertiary
        }
        tvChange.setTextColor(ContextCompat.getColor(tvChange.context, color))
        // A null or empty rate shows the double-dash placeholder instead of a percentage.
        tvChange.text = if (StringMaskUtils.isNullOrEmpty(changeRate)) {
            tvChange.context.getString(R.string.double_dash_placeholder)
        } else {
            if (StringMaskUtils.isNullOrEmpty(changeRate)) {
                tvChange.context.getString(R.string.double_dash_placeholder)
            } else {
                tvChange.context.getString(R.string.percent_with_placeholder, text)
            }
        }
    }

    private fun refreshFavorite(segmentCount: Int) {
        updateFavoriteIcon()
    }

    /**
     * The emitted value is ignored; updateMoreRedDot reads the current value from the view model.
     */
    private fun refreshMoreRedDot(availableMarketType: Int) {
        updateMoreRedDot()
    }

    private fun updateMoreRedDot() {
        // A missing value counts as 0, which keeps the dot hidden.
        val availableMarketType = viewModel.availableMarketType.value ?: 0
        val isBuiltContract = availableMarketType == 1
        // The dot only shows for market type 1 and while the reminder has not been seen yet
        val shouldShow = isBuiltContract &&
                TwoWayPositionReminder.shouldShowReminder(TwoWayPositionReminder.ReminderKey.MORE_RED_DOT)
        actionBarBinding.viewMoreRedDot.visibility = if (shouldShow) View.VISIBLE else View.GONE
    }

    /**
     * Recording the reminder as shown makes later calls to updateMoreRedDot keep the dot hidden.
     */
    private fun hideMoreRedDot() {
        actionBarBinding.viewMoreRedDot.visibility = View.GONE
        TwoWayPositionReminder.markReminderShown(TwoWayPositionReminder.ReminderKey.MORE_RED_DOT)
    }

    private fun openInfoPage() {
        marketInfo?.let {
            // The activity id for this market is put into the rank-detail URL template before the
            // hybrid page opens.
            val id = OperatingActivityUtil.getSingleTradeActivityId(1, it.name)
            CommonHybridActivity.jump(
                context,
                String.format(
                    LinkUrls.tradeRankDetail,
                    id
                )
            )
        }
    }

    private fun openMarketDetail() {
        marketInfo?.let {
            // For a collected market, the detail page gets the user's collected contracts that are
            // still online, in collection order. Entries with a null or empty market type, or with
            // no online match, are dropped, and a null collection list becomes an empty list.
            if (CollectMarketUtil.isContractCollected(it.name)) {
                val contractCollectList = CollectMarketUtil.loadContractCollections(true)
                val contractCollectOnlineList =
                    contractCollectList?.filter { item ->
                        item != null
                                && !item?.marketType.isNullOrEmpty()
                                && PerpetualMarketUtils.onlineMarketByName(item?.marketType!!) != null
                    }?.map { item -> PerpetualMarketUtils.onlineMarketByName(item.marketType) }
                        ?: emptyList()
                PerpetualMarketInfoActivity.jump(
                    context,
                    it,
                    contractCollectOnlineList
                )
            } else {
                // For a market that is not collected, stock contracts get the online forward
                // markets sharing the same money asset, and all other contracts get the online
                // inverse markets.
                PerpetualMarketInfoActivity.jump(
                    context,
                    it,
                    if (it.isStockContract()) {
                        PerpetualMarketUtils.onlineForwardMarketsByMoney(it.money)
                    } else {
                        PerpetualMarketUtils.onlineInverseMarkets()
                    }
                )
            }
        }
    }

    private fun onSwitchClick() {
        showMarketSwitchPopup()
    }

    private fun openTradeDialog() {
        val marketInfo = marketInfo
        if (marketInfo != null) {
            PerpetualFunctionAreaDialog.show(
                fragment.childFragmentManager,
                marketInfo,
                switchListener
            )
        }
        // The red dot is cleared and both metrics are recorded even when no market info is present
        // and no dialog opened.
        hideMoreRedDot()
        MetricsUtil.recordCounter(1136)
        MetricsUtil.recordUniqueCounter(1137)
    }

    private fun openDrawer() {
        marketInfo?.let {
            // The drawer receives only the market name, not the whole market info object.
            PerpetualDrawerDialogFragment.launch(fragment.childFragmentManager, it.name)
        }
    }


}
