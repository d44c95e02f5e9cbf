/*
 * Shows a bottom sheet with liquidation-risk rows for one demo perpetual market: a risk
 * percentage, a maintenance margin and a margin. The static show method stores the market,
 * position type and transaction type as arguments. onViewCreated reads them back, then initViews
 * wires the clicks and does the first refresh. Each refresh builds RiskItem values, either from
 * the cached cross-margin info for the settlement asset or from cached isolated positions. It
 * binds the first two items to the two fixed rows and colours each row by risk band. EventBus
 * subscriptions are live only between onStart and onStop, and they rerun the same refresh when
 * state, cross margin or positions change.
 */
package com.quarenia.trade.modules.perpetualdemotrading.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentManager
import com.quarenia.trade.base.component.dialog.DialogUtil
import com.quarenia.trade.base.component.fragment.BaseBottomSheetFragment
import com.quarenia.trade.base.hybrid.CommonHybridActivity
import com.quarenia.trade.base.link.LinkUrls
import com.quarenia.trade.databinding.DialogFragmentBurstRiskCoefficientBinding
import com.quarenia.trade.databinding.ViewPositionMarginDescriptionBinding
import com.quarenia.trade.datamanager.TradeDataCache
import com.quarenia.trade.event.perpetual.PerpetualPositionUpdateEvent
import com.quarenia.trade.event.perpetualdemotrading.DemoTradingCrossMarginUpdateEvent
import com.quarenia.trade.event.perpetualdemotrading.DemoTradingStateUpdateEvent
import com.quarenia.trade.model.perpetual.PerpetualPosition
import com.quarenia.trade.play.R
import com.quarenia.trade.utils.DecimalUtils
import com.quarenia.trade.utils.PerpetualAssetsManager
import com.quarenia.trade.utils.PerpetualCalc
import com.quarenia.trade.utils.PerpetualMarketUtils
import com.quarenia.trade.utils.UserSession
import com.quarenia.trade.utils.extensions.perpetual.formatMarginAmount
import com.quarenia.uicommon.component.dialog.CommonCenterDialog
import com.quarenia.uicommon.extension.highlightText
import com.quarenia.uicommon.extension.roundDown
import com.quarenia.uicommon.extension.setOnSafeClick
import com.quarenia.uicommon.extension.stripTrailingZeros
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class BurstRiskCoefficientDialog : BaseBottomSheetFragment() {

    /**
     * Set only between onCreateView and onDestroyView. The binding getter throws outside that
     * span, so refreshRiskItems checks this field before touching views.
     */
    private var _binding: DialogFragmentBurstRiskCoefficientBinding? = null
    /**
     * These three values keep their defaults until onViewCreated copies the fragment arguments
     * into them.
     */
    private var marketName: String = ""
    private var positionType = POSITION_TYPE_ISOLATED
    private var transactionType = TRANSACTION_TYPE_CONTRACT

    /**
     * The view is inflated through the binding in onCreateView, so no layout id is supplied here.
     */
    override fun getLayoutId(): Int = -1

    /**
     * Lets the sheet size itself to its content, which grows or shrinks as the second row is shown
     * or hidden.
     */
    override fun getScreenHeight() = ViewGroup.LayoutParams.WRAP_CONTENT

    override fun initViews() {
        binding.ivClose.setOnSafeClick { dismissSelf() }
        binding.tvMaintainMarginLabel.setOnSafeClick { onMaintenanceMarginInfoClick() }
        binding.tvPositionMarginLabel.setOnSafeClick { onMarginInfoClick() }
        // The label and the sub label of each margin column open the same explanation dialog.
        binding.tvMaintainMarginLabelSub.setOnSafeClick { onMaintenanceMarginIconClick() }
        binding.tvPositionMarginLabelSub.setOnSafeClick { onMarginIconClick() }
        binding.tvFooter.text = getString(R.string.perpetual_burst_risk_coefficient_footer)
        // The highlighted span of the footer text opens the help article through openFooterLink.
        binding.tvFooter.highlightText { openFooterLink() }
        // First fill of the rows; later fills come from the EventBus handlers.
        refreshRiskItems()
    }

    override fun initListeners() = Unit

    override fun initData() = Unit

    override fun onCreateView(inflater: LayoutInflater, group: ViewGroup?, bundle: Bundle?): View {
        // Skipped when the dialog is not yet created, because the safe call on dialog yields null.
        dialog?.window?.setWindowAnimations(R.style.Dialog_bottom_in_top_out_animation)
        _binding = DialogFragmentBurstRiskCoefficientBinding.inflate(inflater, group, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops view references so the fragment does not keep destroyed views alive.
        _binding = null
    }

    override fun onStart() {
        super.onStart()
        // Paired with unregister in onStop, so the subscribers only run while the sheet is
        // started.
        EventBus.getDefault().register(this)
    }

    override fun onStop() {
        super.onStop()
        EventBus.getDefault().unregister(this)
    }

    override fun onViewCreated(view: View, bundle: Bundle?) {
        super.onViewCreated(view, bundle)
        marketName = arguments?.getString(PARAM_MARKET).orEmpty()
        positionType = arguments?.getInt(PARAM_POSITION_TYPE, POSITION_TYPE_ISOLATED)
            ?: POSITION_TYPE_ISOLATED
        transactionType = arguments?.getInt(PARAM_TRANSACTION_TYPE, TRANSACTION_TYPE_CONTRACT)
            ?: TRANSACTION_TYPE_CONTRACT
        // Runs only after the arguments are read, because refreshRiskItems needs the market name,
        // position type and transaction type.
        initViews()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onStateUpdate(event: DemoTradingStateUpdateEvent) {
        // State updates are ignored in cross mode, which relies on cross-margin events, and for
        // markets other than the one shown.
        if (positionType != POSITION_TYPE_CROSS && event.stateMap.containsKey(marketName)) {
            refreshRiskItems()
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onCrossMarginUpdate(event: DemoTradingCrossMarginUpdateEvent) {
        // Cross-margin and position updates refresh whatever the market. This covers the isolated
        // case too, which may fall back to cross data.
        refreshRiskItems()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onPositionUpdate(event: PerpetualPositionUpdateEvent) {
        refreshRiskItems()
    }

    /**
     * Rebuilds every row from the caches on each call. Only the first two items are displayed and
     * any further items are dropped, so three or more isolated positions still show just two rows.
     */
    private fun refreshRiskItems() {
        // Guards against events or calls that arrive with no view, where the binding getter would
        // throw.
        if (_binding == null) {
            return
        }

        val riskItems = buildRiskItems()
        // With no items, for example when the market is unknown or has no positions, both rows are
        // hidden and only the header and footer remain.
        if (riskItems.isNotEmpty()) {
            binding.clRiskItem.visibility = View.VISIBLE
            bindRiskItem(
                item = riskItems[0],
                tvLabel = binding.tvMarketLabel,
                ivIcon = binding.ivRiskIcon,
                tvRiskRate = binding.tvRiskRate,
                tvMaintain = binding.tvMaintainMarginValue,
                tvMargin = binding.tvPositionMarginValue
            )
        } else {
            binding.clRiskItem.visibility = View.GONE
        }

        if (riskItems.size > 1) {
            binding.clRiskItemSub.visibility = View.VISIBLE
            bindRiskItem(
                item = riskItems[1],
                tvLabel = binding.tvMarketLabelSub,
                ivIcon = binding.ivRiskIconSub,
                tvRiskRate = binding.tvRiskRateSub,
                tvMaintain = binding.tvMaintainMarginValueSub,
                tvMargin = binding.tvPositionMarginValueSub
            )
        } else {
            binding.clRiskItemSub.visibility = View.GONE
        }
    }

    /**
     * Fills one row. Row selection happens in refreshRiskItems, and the icon and colour come from
     * bindLiquidationRisk.
     */
    private fun bindRiskItem(
        item: RiskItem,
        tvLabel: TextView,
        ivIcon: ImageView,
        tvRiskRate: TextView,
        tvMaintain: TextView,
        tvMargin: TextView
    ) {
        tvLabel.text = item.label
        // A risk rate above 100 replaces the percentage with the low-risk text. For example, "150"
        // shows low risk, while "3.57" is passed into the percent format string.
        val isLowRisk = item.riskRate.isNotEmpty() && DecimalUtils.compareTo2(item.riskRate, "100") > 0
        tvRiskRate.text = when {
            // An empty rate means no price or cross data was available, so a dash placeholder is
            // shown.
            item.riskRate.isEmpty() -> "--"
            isLowRisk -> getString(R.string.low_risk)
            else -> getString(R.string.percent_with_placeholder, item.riskRate)
        }
        tvMaintain.text = item.maintainMarginValue
        tvMargin.text = item.positionMarginValue
        // Receives the raw rate, not the displayed text, so the band check still works when the
        // label reads low risk.
        bindLiquidationRisk(ivIcon, tvRiskRate, item.riskRate)
    }

    /**
     * 单个维度行：标的 / 爆仓风险系数 / 维持保证金 / 保证金
     * @property label 标的展示文案
     * @property riskRate 爆仓风险系数（百分比数值），如 "3.57"
     * @property maintainMarginValue 维持保证金（含单位，如 "5 USDT"）
     * @property positionMarginValue 保证金（含单位）
     * @property asset 资产名称
     */
    private data class RiskItem(
        val label: String,
        val riskRate: String,
        val maintainMarginValue: String,
        val positionMarginValue: String,
        val asset: String
    )

    /**
     * Returns an empty list when the market is not among the demo markets, which hides both rows.
     */
    private fun buildRiskItems(): MutableList<RiskItem> {
        val riskItems = mutableListOf<RiskItem>()
        val marketInfo = PerpetualMarketUtils.demoMarketByName(marketName) ?: return riskItems
        /**
         * The settlement asset is the market's money for USD-based markets and its stock for all
         * other types. It picks the cross-margin entry and the display precision.
         */
        val asset = if (marketInfo.type == MARKET_TYPE_USD_BASED) marketInfo.money else marketInfo.stock

        /**
         * Cross mode always yields at most one aggregated item for the asset. Isolated mode may
         * yield several.
         */
        if (positionType == POSITION_TYPE_CROSS) {
            riskItems.addAll(buildCrossMarginItems(asset))
        } else {
            riskItems.addAll(buildIsolatedItems(marketName, asset))
        }
        return riskItems
    }

    private fun buildIsolatedItems(market: String, asset: String): MutableList<RiskItem> {
        val riskItems = mutableListOf<RiskItem>()
        // A null position list gives no rows.
        val positions = getPositions() ?: return riskItems

        val matchedPositions = positions.filter {
            it.market == market && it.type == POSITION_TYPE_ISOLATED
        }

        // With no isolated position in this market but a cross one present, the cross summary for
        // the asset is shown instead of an empty sheet.
        if (matchedPositions.isEmpty()) {
            val hasCrossPositionSameAsset = getPositions()
                ?.filter { it.market == market && it.type == POSITION_TYPE_CROSS }
                ?.isNotEmpty() == true
            if (hasCrossPositionSameAsset) {
                return buildCrossMarginItems(asset)
            }
            return riskItems
        }

        // A single one-way isolated position outside unified mode gets one neutral row. Every
        // other case is split into long and short rows.
        val hasHedgeOrOneWay = isUnifiedAccountMode() ||
            matchedPositions.size > 1 ||
            matchedPositions.any { it.positionSide != POSITION_SIDE_ONE_WAY }

        if (!hasHedgeOrOneWay) {
            riskItems.add(
                buildIsolatedItem(
                    position = matchedPositions.first(),
                    asset = asset,
                    isLong = null
                )
            )
            return riskItems
        }

        // A position counts as long either in hedge-long mode or as a one-way position whose side
        // is long. Positions that match neither list get no row.
        val longPositions = matchedPositions.filter {
            it.positionSide == POSITION_SIDE_HEDGE_LONG ||
                (it.positionSide == POSITION_SIDE_ONE_WAY && it.side == POSITION_SIDE_LONG)
        }
        val shortPositions = matchedPositions.filter {
            it.positionSide == POSITION_SIDE_HEDGE_SHORT ||
                (it.positionSide == POSITION_SIDE_ONE_WAY && it.side == POSITION_SIDE_SHORT)
        }

        // Long rows are added before short rows, so in hedge mode with both, the long row takes
        // the first slot.
        longPositions.forEach { position ->
            riskItems.add(buildIsolatedItem(position, asset, isLong = true))
        }
        shortPositions.forEach { position ->
            riskItems.add(buildIsolatedItem(position, asset, isLong = false))
        }

        return riskItems
    }

    private fun buildCrossMarginItems(asset: String): MutableList<RiskItem> {
        val riskItems = mutableListOf<RiskItem>()
        val crossMarginInfo = TradeDataCache.getInstance().getCrossMarginInfo(asset) ?: return riskItems
        // liqRisk is a fraction scaled to a percentage with two decimals. For example, "0.0357"
        // becomes "3.57", which lands in the medium-high band.
        val riskRate = if (crossMarginInfo.liqRisk.isNotEmpty()) {
            DecimalUtils.multiplyScaled(crossMarginInfo.liqRisk, "100", 2).toPlainString()
        } else {
            ""
        }
        // The amounts are rounded down to the asset precision, and trailing zeros are stripped.
        // For example, "5.1200" at precision 4 shows as "5.12 USDT".
        val assetPrecision = PerpetualAssetsManager.getPrecision(asset)
        riskItems.add(
            RiskItem(
                label = getString(R.string.perpetual_burst_risk_coefficient_cross, asset),
                riskRate = riskRate,
                maintainMarginValue = "${roundDown(crossMarginInfo.maintenMarginAmount, assetPrecision).stripTrailingZeros()} $asset",
                positionMarginValue = "${roundDown(crossMarginInfo.marginAmount, assetPrecision).stripTrailingZeros()} $asset",
                asset = asset
            )
        )
        return riskItems
    }

    private fun buildIsolatedItem(
        position: PerpetualPosition,
        asset: String,
        isLong: Boolean?
    ): RiskItem {
        // A null isLong marks the neutral single-position row, whose label carries no direction.
        val label = when (isLong) {
            true -> getString(R.string.perpetual_burst_risk_coefficient_isolated_long, position.market)
            false -> getString(R.string.perpetual_burst_risk_coefficient_isolated_short, position.market)
            null -> getString(R.string.perpetual_burst_risk_coefficient_isolated, position.market)
        }

        val assetPrecision = PerpetualAssetsManager.getPrecision(asset)
        val marketInfo = PerpetualMarketUtils.demoMarketByName(position.market)
        val stateSnapshot = TradeDataCache.getInstance().getPerpetualStateSnapshot(position.market)
        // The cached sign price drives both the maintenance margin and the risk rate. Without it,
        // both fall back below.
        val signPrice = stateSnapshot?.signPrice
        val marginAmount = position.formatMarginAmount(requireContext())

        // Computes the maintenance margin live from size, multiplier, rate and price. Without
        // market info or a price, it uses the position's stored amount, or "0" when that is null
        // or empty.
        val maintainValue = if (marketInfo != null && !signPrice.isNullOrEmpty()) {
            PerpetualMarketUtils.calcMaintenanceMargin(
                marketInfo.type,
                position.amount,
                marketInfo.multiplier,
                position.maintainMargin,
                signPrice
            )
        } else {
            position.maintainMarginAmount.orEmpty().ifEmpty { "0" }
        }

        // Without market info or a price the rate stays empty. The row then shows a dash and hides
        // its icon.
        val riskRate = if (marketInfo != null && !signPrice.isNullOrEmpty()) {
            val priceRatio = PerpetualMarketUtils.calcPriceRatio(
                marketInfo.type,
                marketInfo.multiplier,
                position.amount,
                signPrice
            )
            // Combines the margin, the maintenance value and the price ratio into the percentage
            // that the band thresholds compare against.
            PerpetualCalc.calcRatioPercent(marginAmount, maintainValue, priceRatio)
        } else {
            ""
        }

        return RiskItem(
            label = label,
            riskRate = riskRate,
            maintainMarginValue = "${roundDown(maintainValue, assetPrecision).stripTrailingZeros()} $asset",
            positionMarginValue = "${roundDown(marginAmount, assetPrecision).stripTrailingZeros()} $asset",
            asset = asset
        )
    }

    /**
     * Picks which cached position list to read from the transaction type. Any value other than 1
     * reads sidePositionList.
     */
    private fun getPositions(): List<PerpetualPosition>? {
        return when (transactionType) {
            1 -> TradeDataCache.getInstance().positionList
            TRANSACTION_TYPE_CONTRACT -> TradeDataCache.getInstance().sidePositionList

            else -> TradeDataCache.getInstance().sidePositionList
        }
    }

    /**
     * Unified mode applies only to the contract transaction type, and only when the demo position
     * mode is 2. It forces split long and short rows.
     */
    private fun isUnifiedAccountMode(): Boolean {
        return transactionType == TRANSACTION_TYPE_CONTRACT &&
            UserSession.getDemoPositionMode() == 2
    }

    private fun dismissSelf() {
        dismiss()
    }

    private fun onMaintenanceMarginInfoClick() {
        showMaintenanceMarginDialog()
    }

    private fun showMaintenanceMarginDialog() {
        DialogUtil.showSimpleDialog(
            requireContext(),
            getString(R.string.perpetual_position_maintenance_margin_title),
            getString(R.string.perpetual_position_maintenance_margin_description_v2)
        )
    }

    private fun onMarginInfoClick() {
        showMarginDialog()
    }

    private fun onMaintenanceMarginIconClick() {
        showMaintenanceMarginDialog()
    }

    private fun onMarginIconClick() {
        showMarginDialog()
    }

    /**
     * The body of this dialog is a separate inflated layout rather than plain text, unlike the
     * maintenance margin dialog.
     */
    private fun showMarginDialog() {
        CommonCenterDialog.SimpleDialogBuilder(requireContext())
            .setTitle(getString(R.string.perpetual_position_margin_title))
            .setContentViewFactory { parent, _ ->
                val contentBinding = ViewPositionMarginDescriptionBinding.inflate(
                    layoutInflater,
                    parent,
                    false
                )
                contentBinding.root
            }
            .setPositiveLight(true)
            .show()
    }

    private fun openFooterLink() {
        CommonHybridActivity.jump(context, LinkUrls.helpArticle58386352216857)
    }

    /**
     * Bands are inclusive at the upper bound: 3 or less is high risk, above 3 up to 10 is
     * medium-high, above 10 up to 30 is medium-low, and above 30 is low. For example, 10 is
     * medium-high, while 10.01 is medium-low.
     */
    private fun bindLiquidationRisk(ivRiskIcon: ImageView, tvRiskRate: TextView, riskRate: String) {
        val ctx = requireContext()
        // An empty rate hides the icon and sets no colour.
        if (riskRate.isEmpty()) {
            ivRiskIcon.visibility = View.GONE
        } else if (DecimalUtils.compareTo2(riskRate, "3") <= 0) {
            ivRiskIcon.visibility = View.VISIBLE
            ivRiskIcon.setImageResource(R.drawable.ic_liquidation_risk_high)
            tvRiskRate.setTextColor(ContextCompat.getColor(ctx, R.color.color_volcano_500))
        } else if (DecimalUtils.compareTo2(riskRate, "10") <= 0) {
            ivRiskIcon.visibility = View.VISIBLE
            ivRiskIcon.setImageResource(R.drawable.ic_liquidation_risk_medium_high)
            tvRiskRate.setTextColor(ContextCompat.getColor(ctx, R.color.color_sunset_500))
        } else if (DecimalUtils.compareTo2(riskRate, "30") <= 0) {
            ivRiskIcon.visibility = View.VISIBLE
            ivRiskIcon.setImageResource(R.drawable.ic_liquidation_risk_medium_low)
            tvRiskRate.setTextColor(ContextCompat.getColor(ctx, R.color.color_bamboo_500))
        } else {
            ivRiskIcon.visibility = View.VISIBLE
            ivRiskIcon.setImageResource(R.drawable.ic_liquidation_risk_low)
            tvRiskRate.setTextColor(ContextCompat.getColor(ctx, R.color.color_bamboo_500))
        }
    }

    /**
     * Non-null access to the binding. It is valid only while the view exists, and refreshRiskItems
     * checks _binding before using it.
     */
    private val binding
        get() = _binding!!

    companion object {

        private const val PARAM_MARKET = "param_market"
        private const val PARAM_POSITION_TYPE = "param_position_type"
        private const val PARAM_TRANSACTION_TYPE = "param_transaction_type"
        /**
         * Compared with the market type to choose the settlement asset.
         */
        private const val MARKET_TYPE_USD_BASED = 1
        private const val POSITION_TYPE_ISOLATED = 1
        private const val POSITION_TYPE_CROSS = 2
        private const val TRANSACTION_TYPE_CONTRACT = 3

        // Values of PerpetualPosition.positionSide
        private const val POSITION_SIDE_ONE_WAY = 0
        private const val POSITION_SIDE_HEDGE_LONG = 1
        private const val POSITION_SIDE_HEDGE_SHORT = 2

        // Values of PerpetualPosition.side
        private const val POSITION_SIDE_SHORT = 1
        private const val POSITION_SIDE_LONG = 2

        /**
         * Entry point. It stores the market and both type codes in arguments so they survive
         * fragment recreation. The fixed tag is passed to the fragment manager on each show.
         */
        fun show(
            manager: FragmentManager,
            market: String,
            positionType: Int,
            transactionType: Int
        ) {
            val dialog = BurstRiskCoefficientDialog()
            val bundle = Bundle().apply {
                putString(PARAM_MARKET, market)
                putInt(PARAM_POSITION_TYPE, positionType)
                putInt(PARAM_TRANSACTION_TYPE, transactionType)
            }
            dialog.arguments = bundle
            dialog.show(manager, "BurstRiskCoefficientDialog")
        }
    }
}
