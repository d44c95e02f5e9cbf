/*
 * Shows one perpetual position in detail, read from TradeDataCache by market name and, when
 * positionType is 3, also by side. initViews reads the extras written by jump, loads the position,
 * writes the unit-bearing labels and click handlers once, and calls refreshPosition. updateViews
 * then redraws every value from the held position. EventBus events for state, demo state, position
 * and pricing-basis changes re-read data and call updateViews again, and each redraw also fetches
 * the fee summary over HTTP. positionType 3 (the branch initViews names isDemo) switches cache
 * lookups, API endpoints, layout, leverage controls and the definition dialogs. Most methods
 * dereference the shared position field with !!, so they rely on it being set.
 */
package com.quarenia.trade.modules.perpetual.positiondetail

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.quarenia.trade.base.aspectj.FilterFastClick
import com.quarenia.trade.base.component.activity.BaseViewBindingActivity
import com.quarenia.trade.base.component.dialog.DialogUtil
import com.quarenia.trade.base.hybrid.CommonHybridActivity
import com.quarenia.trade.base.link.LinkUrls
import com.quarenia.trade.base.server.http.CommonObserver
import com.quarenia.trade.base.server.http.HttpResult
import com.quarenia.trade.base.server.http.ResponseError
import com.quarenia.trade.databinding.ActivityPerpetualCurrentPositionOverviewBinding
import com.quarenia.trade.databinding.DialogLiquidationRiskCoefficientContentBinding
import com.quarenia.trade.datamanager.TradeDataCache
import com.quarenia.trade.event.perpetual.PerpetualBasisPriceChangedEvent
import com.quarenia.trade.event.perpetual.PerpetualPositionUpdateEvent
import com.quarenia.trade.event.perpetual.PerpetualStateUpdateEvent
import com.quarenia.trade.event.perpetualdemotrading.DemoTradingStateUpdateEvent
import com.quarenia.trade.model.perpetual.PerpetualMarketInfo
import com.quarenia.trade.model.perpetual.PerpetualPosition
import com.quarenia.trade.model.perpetual.PerpetualStateData
import com.quarenia.trade.model.perpetual.position.PositionSummary
import com.quarenia.trade.modules.perpetual.orderlist.dialogfragment.PerpetualFlatMarginDialogFragment
import com.quarenia.trade.modules.perpetual.orderlist.dialogfragment.PerpetualFlatPositionNewDialogFragment
import com.quarenia.trade.modules.perpetual.orderlist.dialogfragment.PerpetualPositionPnlDetailDialogFragment
import com.quarenia.trade.modules.perpetual.orderlist.dialogfragment.PerpetualPositionSetDialogFragment
import com.quarenia.trade.modules.perpetual.orderlist.dialogfragment.PerpetualPricingBasisDialogFragment
import com.quarenia.trade.modules.perpetual.profitloss.PerpetualPositionTakeProfitStopLossListActivity
import com.quarenia.trade.modules.perpetual.profitloss.dialog.AdvancedSettingDialog
import com.quarenia.trade.modules.perpetualv2.common.widget.LeverageDialogFragment
import com.quarenia.trade.play.R
import com.quarenia.trade.utils.AppExecutors
import com.quarenia.trade.utils.DecimalUtils
import com.quarenia.trade.utils.HttpRequestUtils
import com.quarenia.trade.utils.PerpetualAssetsManager
import com.quarenia.trade.utils.PerpetualFeeRateCache
import com.quarenia.trade.utils.PerpetualFeeRates
import com.quarenia.trade.utils.PerpetualMarketUtils
import com.quarenia.trade.utils.PerpetualPriceUtils
import com.quarenia.trade.utils.StringMaskUtils
import com.quarenia.trade.utils.TimeUtils
import com.quarenia.trade.utils.UserSession
import com.quarenia.trade.utils.extensions.getValueColor
import com.quarenia.trade.utils.extensions.stripSpaces
import com.quarenia.trade.utils.extensions.perpetual.*
import com.quarenia.trade.utils.extensions.perpetual.PerpetualUtil
import com.quarenia.uicommon.component.dialog.CommonCenterDialog
import com.quarenia.uicommon.extension.abs2
import com.quarenia.uicommon.extension.isPositive
import com.quarenia.uicommon.extension.roundDown
import com.quarenia.uicommon.extension.setOnSafeClick
import com.quarenia.uicommon.extension.stripTrailingZeros
import com.quarenia.uicommon.extension.toPercent
import com.quarenia.uicommon.utils.SpanBuilder
import com.quarenia.uicommon.utils.toast.ToastUtils2
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * The activity implements OnPositionSetListener so the position-set dialog opened from the
 * leverage row can hand leverage and margin-type changes back through onLeverageAdjusted.
 */
class PerpetualCurrentPositionOverviewActivity :
    BaseViewBindingActivity<ActivityPerpetualCurrentPositionOverviewBinding>(),
    PerpetualPositionSetDialogFragment.OnPositionSetListener {
    companion object {
        /**
         * The three extra keys written here must match the ones initViews reads. If an extra is
         * absent, initViews falls back to positionType 1 and side 2, and a missing market name
         * reaches the cache lookup as null.
         */
        @FilterFastClick
        fun jump(context: Context, marketName: String, side: Int, positionType: Int) {
            val intent =
                Intent(context, PerpetualCurrentPositionOverviewActivity::class.java).apply {
                    putExtra("extra_market_name", marketName)
                    putExtra("extra_perpetual_type", positionType)
                    putExtra("extra_side", side)
                }
            context.startActivity(intent)
        }
    }

    /**
     * Null until initViews finds a cached position, and set back to null when a position update
     * finds none. onUpdatePosition replaces the object, while onLeverageAdjusted and the leverage
     * dialog callback change its fields in place.
     */
    private var position: PerpetualPosition? = null
    /**
     * Starts as true but is overwritten by refreshPosition before the first draw. It is true only
     * when the stored pricing-basis string equals "SIGN_PRICE". It is passed to the PnL formatters
     * and picks the price-type icon.
     */
    private var useSignPrice: Boolean = true
    /**
     * The value 3 selects the branch initViews calls isDemo, and any other value takes the other
     * branch. The same value is stamped into every cached position this screen holds, as
     * perpetualTransactionType.
     */
    private var positionType: Int = 1
    /**
     * Used only as a cache key when positionType is 3. The side shown on screen comes from
     * position.side instead.
     */
    private var side: Int = 2

    override fun getTitleRes(): Int {
        return R.string.perpetual_position_overview
    }

    override fun getRightOneIconRes(): Int {
        return R.drawable.ic_uniform_stroke_info_s24
    }

    @SuppressLint("SetTextI18n")
    override fun initViews() {
        super.initViews()
        val marketName = intent.getStringExtra("extra_market_name")
        positionType = intent.getIntExtra("extra_perpetual_type", 1)
        side = intent.getIntExtra("extra_side", 2)
        // In demo mode a market can hold one position per side, so the lookup also uses side. The
        // other mode keys only by market name. onUpdatePosition repeats exactly this rule.
        val snapshot = if (positionType == 3) {
            TradeDataCache.getInstance().getPositionBySide(marketName, side)
        } else {
            TradeDataCache.getInstance().getPositionSnapshot(marketName)
        }
        // Finishing and returning here means no label or listener below ever runs with a null
        // position.
        if (snapshot == null) {
            finish()
            return
        }
        // The transaction type is stamped before the snapshot is stored, so helpers that read
        // perpetualTransactionType see this screen's mode.
        snapshot.perpetualTransactionType = positionType
        position = snapshot
        // refreshPosition reads the pricing basis and calls updateViews, which also starts the
        // fee-summary request. The labels below are written afterwards and are never touched by
        // updateViews.
        refreshPosition()
        binding.tvMarket.text = position!!.market
        val isDemo = positionType == 3
        // Demo mode puts the click on llLeverageValue and opens the leverage dialog. The other
        // mode puts it on the whole llLeverage row and opens the position-set dialog.
        // applyDemoLayout later hides llLeverage in demo mode.
        if (isDemo) {
            binding.llLeverageValue.setOnSafeClick { showLeverageDialog() }
        } else {
            binding.llLeverage.setOnSafeClick { showPositionSetDialog() }
        }
        // Each label embeds the position's currency or unit through a placeholder. These labels
        // are set only here, so they keep the values that were current when the screen opened.
        binding.tvTotalPnlLabel.text = getString(
            R.string.perpetual_total_profit_and_loss_with_unit,
            position!!.getMoneyCurrency()
        )
        binding.tvUnrealizedPnlLabel.text = getString(
            R.string.perpetual_account_unrealized_pnl_with_unit,
            position!!.getMoneyCurrency()
        )
        binding.tvRealizedPnlLabel.text = getString(
            R.string.perpetual_position_real_profit,
            position!!.getMoneyCurrency()
        )
        binding.tvPositionAmountLabel.text = getString(
            R.string.perpetual_position_amount_with_unit, position!!.getBaseUnit(this)
        )
        binding.tvOpenPriceLabel.text = getString(
            R.string.perpetual_position_average_price,
            position!!.getMoneyUnit()
        )
        binding.tvSettlePriceLabel.text = getString(
            R.string.perpetual_position_settle_price_with_unit,
            position!!.getMoneyUnit()
        )
        binding.tvLiqPriceLabel.text = getString(
            R.string.perpetual_position_liq_price_with_unit,
            position!!.getMoneyUnit()
        )
        binding.tvSignPriceLabel.text = getString(
            R.string.perpetual_position_sign_price_with_unit,
            position!!.getMoneyUnit()
        )
        binding.tvPositionValueLabel.text = getString(
            R.string.perpetual_position_value_with_unit,
            position!!.getMoneyCurrency()
        )
        binding.tvStartMarginLabel.text = getString(
            R.string.perpetual_start_margin_with_unit,
            position!!.getMoneyCurrency()
        )
        binding.tvPositionMarginLabel.text = getString(
            R.string.perpetual_position_margin_with_unit,
            position!!.getMoneyCurrency()
        )
        binding.tvMaintainMarginLabel.text = getString(
            R.string.perpetual_position_maintenance_margin_with_unit,
            position!!.getMoneyCurrency()
        )
        // The label is the title string followed by brackets_with_placeholder filled with the
        // money unit. The stop-loss label and the break-even label are built the same way.
        binding.tvTakeProfitTypeLabel.text =
            getString(R.string.perpetual_take_profit_at_latest_price) + getString(
                R.string.brackets_with_placeholder, position!!.getMoneyUnit()
            )
        binding.tvStopLossTypeLabel.text =
            getString(R.string.perpetual_stop_loss_at_latest_price) + getString(
                R.string.brackets_with_placeholder, position!!.getMoneyUnit()
            )
        // The break-even price is computed asynchronously once, when the market fee rate is
        // available. Later redraws from updateViews do not recompute it.
        loadEstimatedValue(binding.tvBreakEvenPrice)
        binding.tvTotalFeeLabel.text =
            getString(R.string.total_fee_with_unit, position!!.getMoneyCurrency())
        binding.tvTotalFundFeeLabel.text =
            getString(R.string.total_fund_fee_with_unit, position!!.getMoneyCurrency())
        binding.tvBreakEvenPriceLabel.text = getString(
            R.string.perpetual_break_even_price
        ) + getString(R.string.brackets_with_placeholder, position!!.getMoneyUnit())
        // This runs after the labels above are written, so its occupied-margin text replaces the
        // tvPositionMarginLabel text set earlier. The visibility changes it makes are never
        // reversed.
        if (isDemo) {
            applyDemoLayout(binding)
        }
        binding.tvTakeProfitStopLoss.setOnClickListener {
            onTakeProfitStopLossClick()
        }
        binding.tvFlatPosition.setOnClickListener {
            onCloseOrderClick()
        }
        binding.tvFlatPositionAll.setOnClickListener {
            onFlatAllClick()
        }
        // In demo mode the four PnL labels share one listener that opens the PnL detail dialog.
        // The other labels open the V2 definition texts. In the other mode each label opens its
        // own definition dialog.
        if (isDemo) {
            val adjustMarginClick = View.OnClickListener {
                showMarginAdjustDialog()
            }
            binding.tvProfitRateLabel.setOnClickListener(adjustMarginClick)
            binding.tvTotalPnlLabel.setOnClickListener(adjustMarginClick)
            binding.tvUnrealizedPnlLabel.setOnClickListener(adjustMarginClick)
            binding.tvRealizedPnlLabel.setOnClickListener(adjustMarginClick)
            binding.tvMarginRateLabel.setOnClickListener {
                showRiskCoefficientDialog()
            }
            binding.tvPositionMarginLabel.setOnClickListener {
                showOccupiedMarginDefinition()
            }
            binding.tvLiqPriceLabel.setOnClickListener {
                showLiqPriceDefinition()
            }
            binding.tvPositionAmountLabel.setOnClickListener {
                showPositionAmountDefinitionV2()
            }
            binding.tvOpenPriceLabel.setOnClickListener {
                showOpenAvgPriceDefinitionV2()
            }
            binding.tvBreakEvenPriceLabel.setOnClickListener {
                showBreakEvenPriceDefinitionV2()
            }
            binding.tvTotalFeeLabel.setOnClickListener {
                showTotalFeeDefinitionV2()
            }
            binding.tvTotalFundFeeLabel.setOnClickListener {
                showTotalFundFeeDefinitionV2()
            }
            binding.tvMaintainMarginLabel.setOnClickListener {
                showMaintenanceMarginDefinitionV2()
            }
        } else {
            binding.tvProfitRateLabel.setOnClickListener {
                showRateOfReturnDefinition()
            }
            binding.tvTotalPnlLabel.setOnClickListener {
                showTotalPnlDefinition()
            }
            binding.tvUnrealizedPnlLabel.setOnClickListener {
                showUnrealizedPnlDefinition()
            }
            binding.tvRealizedPnlLabel.setOnClickListener {
                showRealProfitDefinition()
            }
            binding.tvMarginRateLabel.setOnClickListener {
                showMarginRateDefinition()
            }
            binding.tvPositionMarginLabel.setOnClickListener {
                showPositionMarginDefinition()
            }
            binding.tvLiqPriceLabel.setOnClickListener {
                showLiqPriceDefinitionHighlighted()
            }
            binding.tvPositionAmountLabel.setOnClickListener {
                showPositionAmountDefinition()
            }
            binding.tvOpenPriceLabel.setOnClickListener {
                showOpenAvgPriceDefinition()
            }
            binding.tvBreakEvenPriceLabel.setOnClickListener {
                showBreakEvenPriceDefinition()
            }
            binding.tvTotalFeeLabel.setOnClickListener {
                showTotalFeeDefinition()
            }
            binding.tvTotalFundFeeLabel.setOnClickListener {
                showTotalFundFeeDefinition()
            }
            binding.tvMaintainMarginLabel.setOnClickListener {
                showMaintenanceMarginDefinition()
            }
        }
        // All three price-type icons open the same pricing-basis dialog with the current basis and
        // both prices. applyDemoLayout hides them in demo mode.
        binding.ivProfitRatePriceType.setOnSafeClick {
            flatAllSignPrice()
        }
        binding.ivTotalPnlPriceType.setOnSafeClick {
            flatAllLastPrice()
        }
        binding.ivUnrealizedPnlPriceType.setOnSafeClick {
            flatAllIndexPrice()
        }
        // The labels from here on use the same handlers in both modes. The settle-price and
        // start-margin labels are hidden by applyDemoLayout in demo mode.
        binding.tvSettlePriceLabel.setOnClickListener {
            showSettlePriceDefinition()
        }
        binding.tvSignPriceLabel.setOnClickListener {
            showSignPriceDefinition()
        }
        binding.tvPositionValueLabel.setOnClickListener {
            showPositionValueDefinition()
        }
        binding.tvStartMarginLabel.setOnClickListener {
            showStartMarginDefinition()
        }
        binding.tvTakeProfitStopLossTitle.setOnClickListener {
            showTakeProfitStopLossDefinition()
        }
        binding.swipeRefreshLayout.setOnRefreshListener {
            onRefreshRequested()
        }
    }

    /**
     * Redraws from the position already held and re-reads the pricing basis, without a new cache
     * lookup. The spinner is stopped after a fixed 500 ms whether or not the summary request
     * started by updateViews has returned.
     */
    private fun onRefreshRequested() {
        refreshPosition()
        // 模拟下拉刷新加载数据的耗时操作，并且停止刷新动画。
        AppExecutors.postToMainDelayed({
            binding.swipeRefreshLayout.isRefreshing = false
        }, 500)
    }

    /**
     * Does nothing when no position is held, for example after an update removed it. Otherwise it
     * passes the id, side, market, units, the current margin-mode text and positionType to the
     * detail screen.
     */
    override fun onIvRightOneClick() {
        if (position == null) {
            return
        }
        PerpetualPositionDetailActivity.jump(
            this, PerpetualPositionDetailInfo(
                position!!.positionId,
                position!!.side,
                position!!.market,
                position!!.getBaseUnit(this),
                position!!.getMoneyCurrency(),
                position!!.getMoneyUnit(),
                getMarginModeText(),
                positionType,
            )
        )
    }

    /**
     * Handles only the non-demo mode. The event is ignored when no position is held, and when the
     * state map is null or lacks this market, because a null map makes the comparison with true
     * fail.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onStateUpdate(event: PerpetualStateUpdateEvent) {
        if (positionType == 3
            || position == null
            || event.perpetualStateMap?.containsKey(position!!.market) != true
        ) {
            return
        }
        updateViews()
    }

    /**
     * Demo counterpart of onStateUpdate. It redraws only when positionType is 3 and the demo state
     * map contains this market.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onUpdateDemoTradingState(event: DemoTradingStateUpdateEvent) {
        if (positionType != 3
            || position == null
            || !event.stateMap.containsKey(position!!.market)
        ) {
            return
        }
        updateViews()
    }

    /**
     * Re-reads the cache with the same key rule as initViews and stamps the transaction type
     * again. If the position has gone, the field becomes null and the empty state is shown. From
     * then on this handler and onStateUpdate return early, so only a basis change still triggers
     * updateViews, which keeps the empty state.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onUpdatePosition(event: PerpetualPositionUpdateEvent) {
        if (position == null) {
            return
        }
        val newPosition =
            if (positionType == 3) {
                TradeDataCache.getInstance().getPositionBySide(position!!.market, side)
            } else {
                TradeDataCache.getInstance().getPositionSnapshot(position!!.market)
            }
        if (newPosition != null) {
            newPosition.perpetualTransactionType = positionType
            position = newPosition
            updateViews()
        } else {
            position = null
            showEmptyState()
        }
    }

    /**
     * Registration here is paired with the unregister in onDestroy, so the subscriber methods
     * receive events only while the activity exists.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        EventBus.getDefault().register(this)
    }

    override fun onDestroy() {
        EventBus.getDefault().unregister(this)
        super.onDestroy()
    }

    /**
     * No work is done on dismissal. Changes from the dialog are applied only through
     * onLeverageAdjusted.
     */
    override fun onPositionSetDismissed(market: String) {
    }

    /**
     * The cached position object is mutated in place and only the leverage label is redrawn. With
     * no position, nothing changes.
     */
    override fun onLeverageAdjusted(market: String, type: Int, leverage: String) {
        if (position == null) {
            return
        }
        position!!.type = type
        position!!.leverage = leverage
        binding.tvLeverage.text = getMarginModeText()
    }

    /**
     * Type 1 selects the isolated-margin string, and every other type selects the cross-margin
     * string. The leverage is filled into the placeholder. Callers must have a non-null position.
     */
    private fun getMarginModeText(): String {
        return getString(
            if (position!!.type == 1) R.string.perpetual_isolated_margin else R.string.perpetual_cross_margin,
            position!!.leverage,
        )
    }

    /**
     * Used only in demo mode. It writes the margin-type title and the leverage into two separate
     * views, instead of the single tvLeverage text used by the other mode.
     */
    private fun bindMarginMode() {
        binding.tvMarginType.setText(
            if (position!!.type == 1) R.string.perpetual_isolated_margin_title else R.string.perpetual_cross_margin_title,
        )
        binding.tvLeverageValue.text =
            getString(R.string.perpetual_margin_leverage, position!!.leverage)
    }

    /**
     * isLongSide is true for side 1, and only then is the current leverage passed as the per-side
     * value. In the callback, sideLeverage is used only when type is 1, the demo position mode is
     * 2 and isLongSide is true; every other case uses positionLeverage. For example, type 1, mode
     * 2, side 2 takes positionLeverage. A null choice leaves the leverage unchanged.
     */
    private fun showLeverageDialog() {
        val isLongSide = position!!.side == 1
        val appliesToDemoPositionMode =
            position!!.type == 1 && UserSession.getDemoPositionMode() == 2
        LeverageDialogFragment.showDialog(
            supportFragmentManager,
            position!!.market,
            position!!.type,
            position!!.leverage,
            UserSession.getDemoPositionMode(),
            if (isLongSide) position!!.leverage else null,
            position!!.side,
            { positionLeverage, sideLeverage ->
                val currentLeverage =
                    if (appliesToDemoPositionMode && isLongSide) {
                        sideLeverage
                    } else {
                        positionLeverage
                    }
                if (currentLeverage != null) {
                    position!!.leverage = currentLeverage
                    bindMarginMode()
                }
            },
        )
    }

    /**
     * The amount and open price go into PositionSetDialogArgs for the dialog's cost estimate.
     * Leverage changes are applied back in onLeverageAdjusted, which this activity implements.
     */
    private fun showPositionSetDialog() {
        PerpetualPositionSetDialogFragment.showDialog(
            supportFragmentManager,
            position!!.market,
            position!!.type,
            estCostInfo = PerpetualPositionSetDialogFragment.PositionSetDialogArgs(
                position!!.amount,
                position!!.openPrice,
            ),
            transactionType = positionType,
        )
    }

    /**
     * When any take-profit or stop-loss exists, the list screen opens so the existing entries can
     * be managed. With none, the advanced setting dialog opens to create one.
     */
    private fun onTakeProfitStopLossClick() {
        if (position!!.hasTakeProfit() || position!!.hasStopLoss()) {
            PerpetualPositionTakeProfitStopLossListActivity.start(
                context = this,
                position = position!!,
                perpetualType = positionType,
            )
        } else {
            AdvancedSettingDialog.show(
                manager = supportFragmentManager,
                position = position!!,
                type = positionType,
            )
        }
    }

    /**
     * Both branches pass the same market, side and transaction type. Only the dialog class differs
     * by mode.
     */
    private fun onCloseOrderClick() {
        if (positionType == 3) {
            PerpetualFlatPositionNewDialogFragment.show(
                fragmentManager = supportFragmentManager,
                marketName = position!!.market,
                side = position!!.side,
                transactionType = positionType,
            )
        } else {
            PerpetualFlatMarginDialogFragment.show(
                fragmentManager = supportFragmentManager,
                marketName = position!!.market,
                side = position!!.side,
                transactionType = positionType,
            )
        }
    }

    private fun onFlatAllClick() {
        PerpetualUtil.handleFlatAll(this, position!!)
    }

    @SuppressLint("SetTextI18n")
    private fun updateViews() {
        if (position == null) {
            showEmptyState()
            return
        }
        loadPositionSummary()
        binding.flEmpty.visibility = View.GONE
        binding.svContent.visibility = View.VISIBLE
        // Only the leverage row for the current mode is made visible. bindMarginMode fills the
        // demo row, and getMarginModeText fills the other.
        if (positionType == 3) {
            binding.llLeverageDemo.visibility = View.VISIBLE
            bindMarginMode()
        } else {
            binding.llLeverage.visibility = View.VISIBLE
            binding.tvLeverage.text = getMarginModeText()
        }
        binding.llOperation.visibility = View.VISIBLE
        bindSide()
        bindRiskRatio()
        bindPnlRate()
        // The unrealized PnL is formatted on the chosen price basis and may come back as a
        // placeholder. Its text colour is derived from that formatted string.
        val uPnl = position!!.formatPnlOrPlaceholder(this, useSignPrice)
        binding.tvUnrealizedPnl.text = uPnl
        binding.tvUnrealizedPnl.setTextColor(uPnl.getValueColor(this))
        val realizedPnl = position!!.getFormattedProfitReal()
        binding.tvRealizedPnl.text = realizedPnl
        binding.tvRealizedPnl.setTextColor(realizedPnl.getValueColor(this))
        // Despite its name, color holds a drawable id: the sign-price icon when useSignPrice is
        // true, otherwise the last-price icon. All three price-type icons get the same one.
        val color =
            if (useSignPrice) R.drawable.ic_perpetual_sign_price_color_text_primary else R.drawable.ic_perpetual_last_price_color_text_primary
        binding.ivProfitRatePriceType.setImageResource(color)
        binding.ivTotalPnlPriceType.setImageResource(color)
        binding.ivUnrealizedPnlPriceType.setImageResource(color)
        // The amount is truncated to eight decimals. The open and settle prices are scaled to the
        // market's money precision, and spaces are stripped from the result.
        binding.tvPositionAmount.text =
            DecimalUtils.truncateToEightDecimals(position!!.amount)
        binding.tvOpenPrice.text = DecimalUtils.toPlainScaled(
            position!!.openPrice,
            position!!.getMoneyPrecision()
        ).stripSpaces()
        binding.tvSettlePrice.text = DecimalUtils.toPlainScaled(
            position!!.settlePrice,
            position!!.getMoneyPrecision()
        ).stripSpaces()
        binding.tvLiqPrice.text = position!!.formatLiqPrice(this).stripSpaces()
        binding.tvSignPrice.text = position!!.getSignPrice2().stripSpaces()
        // In demo mode the margin-rate slot shows a risk figure. Type 1 uses formatMarginDetail,
        // and every other type uses riskRate converted to a percent and rounded down to two
        // places. Either result goes through formatRiskRate. The margin is rounded down to the
        // position's money precision.
        if (positionType == 3) {
            val marginRateStr = if (position!!.type == 1) {
                position!!.formatMarginDetail(this).stripTrailingZeros()
            } else {
                position!!.riskRate.toPercent().roundDown(2).stripTrailingZeros()
            }
            binding.tvMarginRate.text = formatRiskRate(this, marginRateStr)
            binding.tvPositionMargin.text =
                position!!.marginAmount.roundDown(position!!.getMoneyPrecisionOfPosition())
                    .stripTrailingZeros()
        } else {
            binding.tvMarginRate.text = position!!.formatRoe(this)
            binding.tvPositionMargin.text = position!!.formatMarginAmount(this)
        }
        binding.tvPositionValue.text = position!!.formatPositionAmount(this)
        binding.tvStartMargin.text = position!!.formatOpenValue()
        // Market info and state come from the demo or online tables. The demo mode reads a state
        // snapshot, while the other mode reads the live state, both keyed by the market info name.
        val marketInfo: PerpetualMarketInfo?
        val stateData: PerpetualStateData?
        if (positionType == 3) {
            marketInfo = PerpetualMarketUtils.demoMarketByName(position!!.market)
            stateData = TradeDataCache.getInstance()
                .getPerpetualStateSnapshot(marketInfo?.name)
        } else {
            marketInfo = PerpetualMarketUtils.onlineMarketByName(position!!.market)
            stateData = TradeDataCache.getInstance()
                .getPerpetualState(marketInfo?.name)
        }
        // 用签名价计算当前价值
        val signPrice = if (stateData == null) "0" else stateData.signPrice
        // With no cached state, "0" is passed as the sign price. Missing market info falls back to
        // type 1 and an empty multiplier. The result is truncated to the currency's precision.
        binding.tvMaintainMargin.text = DecimalUtils.truncateTrimmed(
            PerpetualMarketUtils.calcMaintenanceMargin(
                marketInfo?.type ?: 1,
                position!!.amount,
                marketInfo?.multiplier ?: "",
                position!!.maintainMargin,
                signPrice
            ), PerpetualAssetsManager.getPrecision(position!!.getMoneyCurrency())
        )
        // When any take-profit or stop-loss exists, the button title gets a bracketed count of the
        // matching plus the other entries. For example, one matching and two other entries give
        // "3". With none, only the title is shown.
        binding.tvTakeProfitStopLoss.text = getString(R.string.perpetual_take_profit_stop_loss) + (
                if (position!!.hasStopLoss() || position!!.hasTakeProfit()) {
                    getString(
                        R.string.brackets_with_placeholder,
                        (position!!.getMatchingStopLossTakeProfits().size + position!!.getOtherStopLossTakeProfits().size).toString()
                    )
                } else ""
                )
        // The take-profit line shows the trigger condition of the first matching entry, and the
        // stop-loss line shows the first of the other entries. A double dash is shown when the
        // list is empty.
        binding.tvTakeProfitType.text =
            if (position!!.getMatchingStopLossTakeProfits().isNotEmpty()) {
                PerpetualPriceUtils.formatTriggerCondition(
                    position!!, position!!.getMatchingStopLossTakeProfits().first()
                )
            } else {
                getString(R.string.double_dash_placeholder)
            }
        binding.tvStopLossType.text =
            if (position!!.getOtherStopLossTakeProfits().isNotEmpty()) {
                PerpetualPriceUtils.formatTriggerCondition(
                    position!!, position!!.getOtherStopLossTakeProfits().first()
                )
            } else {
                getString(R.string.double_dash_placeholder)
            }
        // Only demo mode shows the open time. createTime is formatted as seconds into a date-time
        // pattern.
        if (positionType == 3) {
            binding.tvOpenTime.text =
                TimeUtils.formatDoubleSeconds(position!!.createTime, "yyyy-MM-dd HH:mm:ss")
        }
    }

    /**
     * Called once from initViews in demo mode. It hides the settle-price, start-margin, price-icon
     * and take-profit/stop-loss rows, shows the position-time rows and relabels two titles. It
     * takes the binding as a parameter, and nothing later restores the hidden views.
     */
    private fun applyDemoLayout(binding: ActivityPerpetualCurrentPositionOverviewBinding) {
        binding.llLeverage.visibility = View.GONE
        binding.tvSettlePriceLabel.visibility = View.GONE
        binding.tvSettlePrice.visibility = View.GONE
        binding.tvStartMarginLabel.visibility = View.GONE
        binding.tvStartMargin.visibility = View.GONE
        binding.tvOpenDetailTitle.setText(R.string.perpetual_position_price)
        binding.tvMarginRateLabel.setText(R.string.liquidation_risk_coefficient)
        binding.tvPositionMarginLabel.text = getString(
            R.string.occupied_margin_with_unit,
            position!!.getMoneyCurrency()
        )
        binding.ivProfitRatePriceType.visibility = View.GONE
        binding.ivTotalPnlPriceType.visibility = View.GONE
        binding.ivUnrealizedPnlPriceType.visibility = View.GONE
        binding.tvTakeProfitStopLossTitle.visibility = View.GONE
        binding.divider4.visibility = View.GONE
        binding.tvTakeProfitTypeLabel.visibility = View.GONE
        binding.tvTakeProfitType.visibility = View.GONE
        binding.tvStopLossTypeLabel.visibility = View.GONE
        binding.tvStopLossType.visibility = View.GONE
        binding.tvPositionTimeTitle.visibility = View.VISIBLE
        binding.dividerPositionTime.visibility = View.VISIBLE
        binding.tvOpenTimeLabel.visibility = View.VISIBLE
        binding.tvOpenTime.visibility = View.VISIBLE
    }

    /**
     * Requests the fee summary for positionId from the demo or normal endpoint.
     * subscribeUntilDestroy ties the request to this activity. Both fee views fall back to a
     * double dash when the data is null or the request fails.
     */
    private fun loadPositionSummary() {
        val observable = if (positionType == 3) {
            HttpRequestUtils.getApiService()
                .fetchDemoTradingPositionSummary(position!!.positionId)
        } else {
            HttpRequestUtils.getApiService().fetchPositionSummary(position!!.positionId)
        }
        HttpRequestUtils.subscribeUntilDestroy(
            this,
            observable,
            object : CommonObserver<HttpResult<PositionSummary>>() {
                override fun onSuccess(result: HttpResult<PositionSummary>?) {
                    val summary = result?.data
                    if (summary == null) {
                        binding.tvTotalFee.setText(R.string.double_dash_placeholder)
                        binding.tvTotalFundFee.setText(R.string.double_dash_placeholder)
                        return
                    }
                    // An empty fee shows a double dash. A positive dealFee is shown through
                    // negative_with_placeholder as a charge, and a non-positive one as its
                    // absolute value. For example, "1.5" fills the negative template with "1.5",
                    // while "-0.3" shows "0.3".
                    if (StringMaskUtils.isNullOrEmpty(summary.dealFee)) {
                        binding.tvTotalFee.setText(R.string.double_dash_placeholder)
                    } else {
                        val dealFee: String
                        if (summary.dealFee.isPositive()) {
                            dealFee = getString(
                                R.string.negative_with_placeholder,
                                summary.dealFee,
                            )
                        } else {
                            dealFee = summary.dealFee.abs2()
                        }
                        binding.tvTotalFee.text = dealFee
                    }
                    // fundingAmount is written exactly as received, with no precision or sign
                    // formatting.
                    binding.tvTotalFundFee.text = summary.fundingAmount
                }

                // The error message, which may be null, is shown as a toast before both fee views
                // are reset to dashes.
                override fun onFailure(e: ResponseError?) {
                    ToastUtils2.showDefault(e?.message)
                    binding.tvTotalFee.setText(R.string.double_dash_placeholder)
                    binding.tvTotalFundFee.setText(R.string.double_dash_placeholder)
                }
            }
        )
    }

    /**
     * The estimated return is formatted on the current price basis. A placeholder result is shown
     * unchanged, and any other value is wrapped in the percent template. The colour comes from the
     * raw value, not the wrapped text.
     */
    private fun bindRiskRatio() {
        val profitRate = position!!.formatEstimatedPnl(this, useSignPrice)
        binding.tvProfitRate.text =
            if (profitRate == getString(R.string.double_dash_placeholder)) {
                getString(R.string.double_dash_placeholder)
            } else {
                getString(R.string.percent_with_placeholder, profitRate)
            }
        binding.tvProfitRate.setTextColor(profitRate.getValueColor(this))
    }

    /**
     * Side 2 shows the buy text with the positive tint, and side 1 shows the sell text with the
     * negative tint. Any other value leaves the view as it was.
     */
    private fun bindSide() {
        val side = position!!.side
        if (2 == side) {
            binding.tvSide.setText(R.string.perpetual_buy)
            binding.tvSide.setBackgroundTintList(
                ContextCompat.getColorStateList(
                    this,
                    R.color.color_positive
                )
            )
        } else if (1 == side) {
            binding.tvSide.setText(R.string.perpetual_sell)
            binding.tvSide.setBackgroundTintList(
                ContextCompat.getColorStateList(
                    this,
                    R.color.color_negative
                )
            )
        }
    }

    /**
     * Writes the total PnL slot on the current price basis, coloured by the sign of the formatted
     * text.
     */
    private fun bindPnlRate() {
        val unrealizedPnl = position!!.formatPnlWithCurrency(useSignPrice)
        binding.tvTotalPnl.text = unrealizedPnl
        binding.tvTotalPnl.setTextColor(unrealizedPnl.getValueColor(this))
    }

    /**
     * Hides the content, both leverage rows and the operation bar. updateViews shows them again
     * when a position is present.
     */
    private fun showEmptyState() {
        binding.flEmpty.visibility = View.VISIBLE
        binding.svContent.visibility = View.GONE
        binding.llLeverage.visibility = View.GONE
        binding.llLeverageDemo.visibility = View.GONE
        binding.llOperation.visibility = View.GONE
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onBasisPriceChanged(event: PerpetualBasisPriceChangedEvent) {
        // The basis setting is read for this screen's positionType. Any value other than
        // "SIGN_PRICE" selects the last-price basis.
        useSignPrice =
            (if (positionType == 3) {
                UserSession.getDemoPricingBasis()
            } else {
                UserSession.getPerpetualPricingBasis2()
            }) == "SIGN_PRICE"
        // This redraws the whole screen and starts a new summary request, not only the PnL values.
        updateViews()
    }

    /**
     * Public entry point used by initViews and pull-to-refresh. It must run before any PnL
     * formatting so that useSignPrice matches the stored basis.
     */
    fun refreshPosition() {
        useSignPrice =
            (if (positionType == 3) {
                UserSession.getDemoPricingBasis()
            } else {
                UserSession.getPerpetualPricingBasis2()
            }) == "SIGN_PRICE"
        updateViews()
    }

    /**
     * Wired only in demo mode, to the four PnL labels. It opens the PnL detail dialog for this
     * market, side and mode.
     */
    private fun showMarginAdjustDialog() {
        PerpetualPositionPnlDetailDialogFragment.show(
            supportFragmentManager,
            position!!.market,
            position!!.side,
            positionType,
        )
    }

    private fun showRiskCoefficientDialog() {
        // The dialog uses inflated custom content. Its "understand more" text opens the help page
        // in the hybrid activity and dismisses the dialog, so returning does not show it again.
        CommonCenterDialog.SimpleDialogBuilder(this)
            .setTitleRes(R.string.liquidation_risk_coefficient)
            .setContentViewFactory { parent, dialog ->
                val dialogBinding =
                    DialogLiquidationRiskCoefficientContentBinding.inflate(
                        LayoutInflater.from(parent.context),
                        parent,
                        false,
                    )
                dialogBinding.understandMoreText.setOnSafeClick {
                    CommonHybridActivity.jump(this, LinkUrls.LIQUIDATION_RISK_COEFFICIENT_HELP)
                    dialog.dismiss()
                }
                dialogBinding.root
            }
            .setPositiveLight(true)
            .show()
    }

    /**
     * Runs in the fee-rate callback so the taker fee rate is available. A market of type 1 uses
     * calcProfitAmount, and other types use calcAdjustedProfit, which also takes the multiplier.
     * An unknown market, or a null result through the trailing elvis, leaves the text empty.
     */
    private fun loadEstimatedValue(view: TextView) {
        // The break-even price is computed once the fee rate for the market is available.
        PerpetualFeeRates.applyMarketFeeRate(this, position!!.market, positionType) {
            val info: PerpetualMarketInfo? = if (positionType == 3) {
                PerpetualMarketUtils.demoMarketByName(position!!.market)
            } else {
                PerpetualMarketUtils.onlineMarketByName(position!!.market)
            }
            val result = if (info != null) {
                if (info.type == 1) {
                    PerpetualMarketUtils.calcProfitAmount(
                        position!!.side,
                        position!!.settlePrice,
                        position!!.getFormattedProfitReal(),
                        position!!.amount,
                        PerpetualFeeRateCache.getTakerFeeRate(
                            position!!.market,
                            positionType
                        ),
                        info.moneyPrec
                    ).stripSpaces().stripTrailingZeros()
                } else {
                    PerpetualMarketUtils.calcAdjustedProfit(
                        position!!.side,
                        position!!.settlePrice,
                        position!!.getFormattedProfitReal(),
                        position!!.amount,
                        PerpetualFeeRateCache.getTakerFeeRate(
                            position!!.market,
                            positionType
                        ),
                        info.multiplier,
                        info.moneyPrec
                    ).stripSpaces().stripTrailingZeros()
                }
            } else {
                ""
            } ?: ""
            view.text = result
        }
    }

    /**
     * flatAllSignPrice, flatAllLastPrice and flatAllIndexPrice all pass the current basis, the
     * sign price and the last price unchanged. openFlatAllDialog adds positionType.
     */
    private fun flatAllSignPrice() {
        openFlatAllDialog(
            useSignPrice,
            position!!.getSignPrice2(),
            position!!.getLastPrice()
        )
    }

    private fun flatAllLastPrice() {
        openFlatAllDialog(
            useSignPrice,
            position!!.getSignPrice2(),
            position!!.getLastPrice()
        )
    }

    private fun flatAllIndexPrice() {
        openFlatAllDialog(
            useSignPrice,
            position!!.getSignPrice2(),
            position!!.getLastPrice()
        )
    }

    private fun openFlatAllDialog(
        isCurrentSignPrice: Boolean,
        signPrice: String,
        lastPrice: String,
    ) {
        PerpetualPricingBasisDialogFragment.show(
            supportFragmentManager,
            isCurrentSignPrice,
            signPrice,
            lastPrice,
            positionType,
        )
    }

    /**
     * The V2 definition dialogs from here to showMaintenanceMarginDefinitionV2 are wired only in
     * demo mode. The unsuffixed ones further down are wired only in the other mode.
     */
    private fun showOccupiedMarginDefinition() {
        DialogUtil.showDefinitionDialogWithFastClickFilter(
            this@PerpetualCurrentPositionOverviewActivity,
            getString(R.string.occupied_margin),
            getString(R.string.occupied_margin_description),
        )
    }

    private fun showLiqPriceDefinition() {
        DialogUtil.showDefinitionDialogWithFastClickFilter(
            this@PerpetualCurrentPositionOverviewActivity,
            getString(R.string.perpetual_liq_price_title),
            getString(R.string.perpetual_liq_price_description_v2),
        )
    }

    private fun showPositionAmountDefinitionV2() {
        DialogUtil.showDefinitionDialogWithFastClickFilter(
            this@PerpetualCurrentPositionOverviewActivity,
            getString(R.string.perpetual_position_amount_title),
            getString(R.string.perpetual_position_amount_description_v2),
        )
    }

    private fun showOpenAvgPriceDefinitionV2() {
        DialogUtil.showDefinitionDialogWithFastClickFilter(
            this@PerpetualCurrentPositionOverviewActivity,
            getString(R.string.perpetual_position_open_avg_price_title),
            getString(R.string.perpetual_position_open_avg_price_description_v2),
        )
    }

    private fun showBreakEvenPriceDefinitionV2() {
        DialogUtil.showDefinitionDialogWithFastClickFilter(
            this@PerpetualCurrentPositionOverviewActivity,
            getString(R.string.perpetual_break_even_price),
            getString(R.string.perpetual_break_even_price_desc_v2),
        )
    }

    private fun showTotalFeeDefinitionV2() {
        DialogUtil.showDefinitionDialogWithFastClickFilter(
            this@PerpetualCurrentPositionOverviewActivity,
            getString(R.string.refer_commission_total_fee),
            getString(R.string.perpetual_position_total_fee_describe_v2),
        )
    }

    private fun showTotalFundFeeDefinitionV2() {
        DialogUtil.showDefinitionDialogWithFastClickFilter(
            this@PerpetualCurrentPositionOverviewActivity,
            getString(R.string.total_fund_fee),
            getString(R.string.perpetual_position_total_fund_fee_describe_v2),
        )
    }

    private fun showMaintenanceMarginDefinitionV2() {
        DialogUtil.showDefinitionDialogWithFastClickFilter(
            this@PerpetualCurrentPositionOverviewActivity,
            getString(R.string.perpetual_position_maintenance_margin_title),
            getString(R.string.perpetual_position_maintenance_margin_description_v2),
        )
    }

    private fun showRateOfReturnDefinition() {
        DialogUtil.showDefinitionDialogWithFastClickFilter(
            this@PerpetualCurrentPositionOverviewActivity,
            getString(R.string.perpetual_position_rate_of_return),
            getString(R.string.perpetual_definition_profit_rate),
        )
    }

    private fun showTotalPnlDefinition() {
        DialogUtil.showDefinitionDialogWithFastClickFilter(
            this@PerpetualCurrentPositionOverviewActivity,
            getString(R.string.perpetual_total_profit_and_loss),
            getString(R.string.perpetual_total_profit_and_loss_description),
        )
    }

    private fun showUnrealizedPnlDefinition() {
        DialogUtil.showDefinitionDialogWithFastClickFilter(
            this@PerpetualCurrentPositionOverviewActivity,
            getString(R.string.perpetual_account_unrealized_pnl),
            getString(R.string.perpetual_definition_unreal_profit),
        )
    }

    private fun showRealProfitDefinition() {
        DialogUtil.showDefinitionDialogWithFastClickFilter(
            this@PerpetualCurrentPositionOverviewActivity,
            getString(R.string.perpetual_real_profit_title),
            getString(R.string.perpetual_real_profit_description),
        )
    }

    private fun showMarginRateDefinition() {
        DialogUtil.showDefinitionDialogWithFastClickFilter(
            this@PerpetualCurrentPositionOverviewActivity,
            getString(R.string.perpetual_margin_rate_title),
            getString(R.string.perpetual_margin_rate_description),
        )
    }

    private fun showPositionMarginDefinition() {
        DialogUtil.showDefinitionDialogWithFastClickFilter(
            this@PerpetualCurrentPositionOverviewActivity,
            getString(R.string.perpetual_position_margin_title),
            getString(R.string.perpetual_definition_position_margin),
        )
    }

    private fun showLiqPriceDefinitionHighlighted() {
        // Every occurrence of the sign-price matcher string in the description is highlighted in
        // the sunset colour before the dialog is shown.
        DialogUtil.showDefinitionDialogWithFastClickFilter(
            this@PerpetualCurrentPositionOverviewActivity,
            getString(R.string.perpetual_liq_price_title),
            SpanBuilder(
                this@PerpetualCurrentPositionOverviewActivity,
                getString(R.string.perpetual_liq_price_description),
            )
                .highlightAll(getString(R.string.perpetual_sign_price_matcher))
                .setColorRes(R.color.color_sunset_500),
        )
    }

    private fun showPositionAmountDefinition() {
        DialogUtil.showDefinitionDialogWithFastClickFilter(
            this@PerpetualCurrentPositionOverviewActivity,
            getString(R.string.perpetual_position_amount_title),
            getString(R.string.perpetual_position_amount_description),
        )
    }

    private fun showOpenAvgPriceDefinition() {
        DialogUtil.showDefinitionDialogWithFastClickFilter(
            this@PerpetualCurrentPositionOverviewActivity,
            getString(R.string.perpetual_position_open_avg_price_title),
            getString(R.string.perpetual_position_open_avg_price_description),
        )
    }

    private fun showBreakEvenPriceDefinition() {
        DialogUtil.showDefinitionDialogWithFastClickFilter(
            this@PerpetualCurrentPositionOverviewActivity,
            getString(R.string.perpetual_break_even_price),
            getString(R.string.perpetual_break_even_price_desc),
        )
    }

    private fun showTotalFeeDefinition() {
        DialogUtil.showDefinitionDialogWithFastClickFilter(
            this@PerpetualCurrentPositionOverviewActivity,
            getString(R.string.refer_commission_total_fee),
            getString(R.string.perpetual_position_total_fee_describe),
        )
    }

    private fun showTotalFundFeeDefinition() {
        DialogUtil.showDefinitionDialogWithFastClickFilter(
            this@PerpetualCurrentPositionOverviewActivity,
            getString(R.string.total_fund_fee),
            getString(R.string.perpetual_position_total_fund_fee_describe),
        )
    }

    private fun showMaintenanceMarginDefinition() {
        DialogUtil.showDefinitionDialogWithFastClickFilter(
            this@PerpetualCurrentPositionOverviewActivity,
            getString(R.string.perpetual_position_maintenance_margin_title),
            getString(R.string.perpetual_position_maintenance_margin_description),
        )
    }

    /**
     * The settle-price, sign-price, position-value, start-margin and take-profit/stop-loss
     * definitions are wired in both modes. Some of their labels are hidden in demo mode.
     */
    private fun showSettlePriceDefinition() {
        DialogUtil.showDefinitionDialogWithFastClickFilter(
            this@PerpetualCurrentPositionOverviewActivity,
            getString(R.string.perpetual_position_settle_price),
            getString(R.string.perpetual_settle_price_description),
        )
    }

    private fun showSignPriceDefinition() {
        DialogUtil.showDefinitionDialogWithFastClickFilter(
            this@PerpetualCurrentPositionOverviewActivity,
            getString(R.string.perpetual_sign_price_title),
            getString(R.string.perpetual_sign_price_description),
        )
    }

    private fun showPositionValueDefinition() {
        DialogUtil.showDefinitionDialogWithFastClickFilter(
            this@PerpetualCurrentPositionOverviewActivity,
            getString(R.string.perpetual_position_value_title),
            getString(R.string.perpetual_position_value_description),
        )
    }

    private fun showStartMarginDefinition() {
        DialogUtil.showDefinitionDialogWithFastClickFilter(
            this@PerpetualCurrentPositionOverviewActivity,
            getString(R.string.perpetual_start_margin_title),
            getString(R.string.perpetual_start_margin_description),
        )
    }

    private fun showTakeProfitStopLossDefinition() {
        DialogUtil.showDefinitionDialogWithFastClickFilter(
            this@PerpetualCurrentPositionOverviewActivity,
            getString(R.string.perpetual_take_profit_stop_loss),
            getString(R.string.perpetual_position_take_profit_stop_loss_desc),
        )
    }
}
