/*
 * Shows a dialog for choosing a leverage on a demo perpetual market, through tabs built from the
 * market's leverage list or by typing, and sends the choice to the server. onViewCreated reads the
 * arguments and loads the market info, dismissing the dialog if that fails. It then resolves the
 * starting leverage and binds one section, or two in the both-sides isolated hedge case. In each
 * section a LeverageInputWatcher and a LeverageTabListener keep the text field, the selected tab,
 * the step button tints and the estimate rows in step, all going through updateLeverageInfo. The
 * margin hint sets per-section lock flags that enable or disable confirm, and event-bus updates
 * rerun each section's refresh callback. adjustLeverage checks the range, builds a two-slot
 * leverage list, and on success calls onConfirm and dismisses.
 */
package com.quarenia.trade.modules.perpetualv2.common.widget

import android.content.DialogInterface
import android.os.Bundle
import android.text.Editable
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.FragmentManager
import com.quarenia.trade.base.adapter.TextWatcherAdapter
import com.quarenia.trade.base.server.http.CommonObserver
import com.quarenia.trade.base.server.http.HttpResult
import com.quarenia.trade.base.server.http.ResponseError
import com.quarenia.trade.databinding.DialogFragmentLeverageBinding
import com.quarenia.trade.databinding.IncludeLeverageSectionBinding
import com.quarenia.trade.databinding.ViewTabDefaultBinding
import com.quarenia.trade.datamanager.TradeDataCache
import com.quarenia.trade.event.perpetualdemotrading.DemoTradingStateUpdateEvent
import com.quarenia.trade.model.perpetual.PerpetualAdjustLeverageV2
import com.quarenia.trade.model.perpetual.PerpetualMarketInfo
import com.quarenia.trade.model.perpetual.PerpetualPosition
import com.quarenia.trade.play.R
import com.quarenia.trade.utils.HttpRequestUtils
import com.quarenia.trade.utils.DecimalUtils
import com.quarenia.trade.utils.PerpetualAssetsManager
import com.quarenia.trade.utils.PerpetualCalc
import com.quarenia.trade.utils.PerpetualMarketUtils
import com.quarenia.trade.utils.PositionLevelUtils
import com.quarenia.trade.utils.extensions.ViewUtils
import com.quarenia.trade.utils.extensions.stripSpaces
import com.quarenia.trade.widget.dialog.base.BaseDialogFragment
import com.quarenia.uicommon.extension.FontWeight
import com.quarenia.uicommon.extension.applyFontWeight
import com.quarenia.uicommon.extension.getColor
import com.quarenia.uicommon.extension.isRtl
import com.quarenia.uicommon.extension.pxFromDpInt
import com.quarenia.uicommon.extension.roundDown
import com.quarenia.uicommon.extension.subtract2
import com.quarenia.uicommon.extension.add2
import com.quarenia.uicommon.extension.isEqual
import com.quarenia.uicommon.extension.isGreaterThan
import com.quarenia.uicommon.extension.isLessThan
import com.quarenia.uicommon.extension.multiply3
import com.quarenia.uicommon.extension.stripTrailingZeros
import com.quarenia.uicommon.extension.setOnSafeClick
import com.quarenia.uicommon.utils.toast.ToastUtils2
import com.google.android.material.tabs.TabLayout
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * 合约模拟交易杠杆设置弹窗
 *
 * 支持全仓/逐仓两种持仓类型，逐仓双向持仓时可分别设置多仓和空仓杠杆。
 */
class LeverageDialogFragment : BaseDialogFragment() {

    /**
     * Set in onCreateContentView and cleared in onDestroyView, so the binding getter throws if it
     * is used outside that window.
     */
    private var _binding: DialogFragmentLeverageBinding? = null

    private lateinit var marketName: String
    /**
     * Defaults to 2 and is overwritten from the arguments with the same default; only the value 1
     * counts as isolated, through isIsolated.
     */
    private var positionType: Int = 2
    /**
     * The value 2 together with isolated selects the hedge branches; the margin hint also checks
     * it for the non-isolated two-side lookup.
     */
    private var positionMode: Int = 1

    /**
     * Stays null unless ARG_SIDE was put in the arguments; in hedge mode it chooses which single
     * side is edited and which request slot gets the value.
     */
    private var side: Int? = null
    private lateinit var marketInfo: PerpetualMarketInfo
    /**
     * maxLeverage and minLeverage take the last and first entries, so the order of this list
     * defines the allowed bounds.
     */
    private lateinit var leverageList: List<String>

    private val maxLeverage: String
        get() {
            return leverageList.last()
        }
    private val minLeverage: String
        get() {
            return leverageList.first()
        }

    /**
     * Both initial values are compared with the submitted text in adjustLeverage; a match in the
     * both-sides case is sent as "0".
     */
    private var initialLeverage: String = ""
    private var initialShortLeverage: String = ""

    /**
     * Assigned only in showDialog and not stored in the arguments bundle, so a fragment instance
     * created any other way has both callbacks null.
     */
    private var onConfirm: ((longLeverage: String?, shortLeverage: String?) -> Unit)? = null
    private var onDismiss: (() -> Unit)? = null

    /**
     * Either flag being true disables confirm; each flag is driven by one section's margin hint.
     */
    private var longInputLocked: Boolean = false
    private var shortInputLocked: Boolean = false

    /**
     * Holds one entry per bound section; it is cleared at the start of onViewCreated so a new view
     * does not keep callbacks that point at old bindings.
     */
    private val refreshCallbacks: MutableList<() -> Unit> = ArrayList()

    // 逐仓双向持仓且未指定方向：同时设置多仓和空仓杠杆
    private val isIsoHedgeBothSides: Boolean
        get() = isIsoHedge && !hasSideSelected

    private val hasSideSelected: Boolean
        get() = side != null

    private val isIsolated: Boolean
        get() = positionType == 1

    /**
     * True only when positionType is 1 and positionMode is 2; the derived flags below split this
     * case by whether a side was given.
     */
    private val isIsoHedge: Boolean
        get() = isIsolated && positionMode == 2

    private val isIsoHedgeWithSide: Boolean
        get() = isIsoHedge && hasSideSelected

    private val binding get() = _binding!!

    companion object {

        private const val ARG_MARKET = "market"
        private const val ARG_POSITION_TYPE = "position_type"
        private const val ARG_LEVERAGE = "leverage"
        private const val ARG_POSITION_MODE = "position_mode"
        private const val ARG_SHORT_LEVERAGE = "short_leverage"
        private const val ARG_SIDE = "side"
        private const val TAG = "LeverageDialogFragment"

        /**
         * Optional values are put in the bundle only when non-null, so onViewCreated can tell an
         * absent side (containsKey) or leverage (null default) from a given one.
         */
        fun showDialog(
            manager: FragmentManager,
            market: String,
            positionType: Int,
            leverage: String? = null,
            positionMode: Int = 1,
            shortLeverage: String? = null,
            side: Int? = null,
            onConfirm: ((longLeverage: String?, shortLeverage: String?) -> Unit)? = null,
            onDismiss: (() -> Unit)? = null,
        ) {
            val fragment = LeverageDialogFragment().apply {
                arguments = Bundle().apply {
                    putString(ARG_MARKET, market)
                    putInt(ARG_POSITION_TYPE, positionType)
                    putInt(ARG_POSITION_MODE, positionMode)
                    leverage?.let { putString(ARG_LEVERAGE, it) }
                    shortLeverage?.let { putString(ARG_SHORT_LEVERAGE, it) }
                    side?.let { putInt(ARG_SIDE, it) }
                }
                this.onConfirm = onConfirm
                this.onDismiss = onDismiss
            }
            fragment.show(manager, TAG)
        }
    }

    override fun onCreateContentView(
        inflater: LayoutInflater,
        container: ViewGroup?,
    ): View {
        _binding = DialogFragmentLeverageBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Reading the arguments must come before loadMarketInfo, which looks the market up by
        // marketName.
        arguments?.let {
            marketName = it.getString(ARG_MARKET, "")
            positionType = it.getInt(ARG_POSITION_TYPE, 2)
            positionMode = it.getInt(ARG_POSITION_MODE, 1)
            if (it.containsKey(ARG_SIDE)) {
                side = it.getInt(ARG_SIDE)
            }
        }

        // When this returns false the dialog is already dismissing and marketInfo or leverageList
        // may be unset, so no listener or section may be bound.
        if (!loadMarketInfo()) {
            return
        }

        binding.ivClose.setOnSafeClick { dismissAllowingStateLoss() }
        binding.btnConfirm.setOnSafeClick { adjustLeverage() }

        // 解析初始杠杆值
        val longLeverage = arguments?.getString(ARG_LEVERAGE, null)
            ?: TradeDataCache.getInstance().getPosition(marketName)?.leverage
            ?: marketInfo.leverageDefault
            ?: leverageList[0]

        // The long value is taken from the argument, else the cached position's leverage, else the
        // market default, else the first list entry; with no short argument, the short side starts
        // equal to it.
        val shortLeverage = arguments?.getString(ARG_SHORT_LEVERAGE, null) ?: longLeverage
        initialLeverage = longLeverage
        initialShortLeverage = shortLeverage

        // Clearing here stops a rebuilt view from keeping refresh callbacks that target the
        // bindings of an earlier view.
        refreshCallbacks.clear()

        // 绑定多仓（逐仓双向为"做多仓位杠杆"，其他为通用文案）
        val longAdorn = if (isIsoHedgeBothSides) {
            getString(R.string.long_position_leverage)
        } else {
            getString(R.string.perpetual_leverage_multiple)
        }

        // 逐仓双向且指定方向为 1 时使用 shortLeverage
        val effectiveLongLeverage = if (isIsoHedgeWithSide && side == 1) {
            shortLeverage
        } else {
            longLeverage
        }

        // The side passed into the lookups is 2 for the first section when both sides are shown,
        // the given side when one side was chosen, and null otherwise, in which case a single
        // position is looked up.
        val longSide = when {
            isIsoHedgeBothSides -> 2
            isIsoHedgeWithSide -> side
            else -> null
        }

        // Passing isIsolated shows the append rows and the liquidation estimate only for isolated
        // positions.
        bindLeverageSection(
            binding.sectionOne,
            longAdorn,
            effectiveLongLeverage,
            isIsolated,
            longSide,
        ) { locked -> lockLongInput(locked) }

        // 逐仓双向且未指定方向时显示空仓杠杆段
        if (isIsoHedgeBothSides) {
            // The second section is always bound as isolated with side 1, against the short
            // starting value.
            binding.sectionTwo.root.visibility = View.VISIBLE
            bindLeverageSection(
                binding.sectionTwo,
                getString(R.string.short_position_leverage),
                shortLeverage,
                true,
                1,
            ) { locked -> lockShortInput(locked) }
        }
    }

    private fun lockLongInput(locked: Boolean) {
        longInputLocked = locked
        updateSaveEnabled()
    }

    private fun lockShortInput(locked: Boolean) {
        shortInputLocked = locked
        updateSaveEnabled()
    }

    /**
     * Confirm is enabled only if both sections are unlocked; a section that was never bound keeps
     * its flag false.
     */
    private fun updateSaveEnabled() {
        binding.btnConfirm.isEnabled = !longInputLocked && !shortInputLocked
    }

    override fun onStart() {
        super.onStart()
        // The check avoids a double registration; onStop unregisters, so events arrive only while
        // the dialog is started.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
    }

    override fun onStop() {
        super.onStop()
        EventBus.getDefault().unregister(this)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    @Suppress("UNUSED")
    fun onDemoTradingStateUpdate(event: DemoTradingStateUpdateEvent) {
        // Isolated dialogs ignore the update; only cross-margin estimates are recomputed.
        if (isIsolated) {
            return
        }
        // Guards against reading the lateinit field before onViewCreated has set it.
        if (!::marketName.isInitialized) {
            return
        }
        if (!event.stateMap.containsKey(marketName)) {
            return
        }
        // Each callback rereads its section's current text and recomputes that section's estimates
        // and margin hint.
        refreshCallbacks.forEach { it() }
    }

    /**
     * Sets up one leverage section: title, tabs, input watcher, cursor clamping, step buttons, and
     * a refresh callback that recomputes its estimates.
     */
    private fun bindLeverageSection(
        sectionBinding: IncludeLeverageSectionBinding,
        title: String,
        leverage: String,
        isIsolatedMode: Boolean,
        oppositeSide: Int?,
        onInputLockChanged: (locked: Boolean) -> Unit,
    ) {
        val list = leverageList
        sectionBinding.tvPositionAdorn.text = title
        sectionBinding.llAppendInfo.visibility =
            if (isIsolatedMode) View.VISIBLE else View.GONE

        val inputWatcher = LeverageInputWatcher(
            sectionBinding,
            this,
            list,
            leverage,
            isIsolatedMode,
            oppositeSide,
            onInputLockChanged,
        )

        // 编辑框点击后自动将光标移动到 'x' 字符前
        sectionBinding.etLeverage.setOnTouchListener { _, event ->
            if (event.action != MotionEvent.ACTION_UP) {
                return@setOnTouchListener false
            }
            // Returning false lets the EditText handle the touch and place the cursor; the posted
            // call runs after that and pulls the cursor back before the 'x'.
            sectionBinding.etLeverage.post { moveCursorBeforeX(sectionBinding) }
            false
        }

        // 增减杠杆按钮的点击及变色逻辑
        val self = this@LeverageDialogFragment
        sectionBinding.ivIncrease.setOnSafeClick { updateIncreaseTint(sectionBinding, self) }
        sectionBinding.ivReduce.setOnSafeClick { updateDecreaseTint(sectionBinding, self) }

        // Tabs are created before the watcher is attached and the text is set, so the initial
        // setText runs through the watcher, which can already select a tab and fills in the
        // estimates.
        setupTabs(sectionBinding, list)
        sectionBinding.etLeverage.addTextChangedListener(inputWatcher)
        sectionBinding.etLeverage.setText(leverage)
        // post 确保 Tab 已添加后再选中
        val carryList = list
        sectionBinding.tlLeverage.post { selectTabForInput(sectionBinding, self, carryList) }

        // The callback captures this section's starting leverage, side and lock callback, so later
        // refreshes compare against the same baseline.
        refreshCallbacks.add {
            applyInputLeverage(
                sectionBinding,
                self,
                leverage,
                isIsolatedMode,
                oppositeSide,
                onInputLockChanged,
            )
        }
    }

    /** 光标不超过 'x' 所在的位置 */
    private fun moveCursorBeforeX(sectionBinding: IncludeLeverageSectionBinding) {
        // For example, with text "25x" and the cursor at 3, unitIndex is 2 and the cursor moves to
        // 2; text with no 'x' is left alone.
        val text = sectionBinding.etLeverage.text.toString()
        val unitIndex = text.indexOf('x')
        if (unitIndex != -1 && sectionBinding.etLeverage.selectionStart > unitIndex) {
            sectionBinding.etLeverage.setSelection(unitIndex)
        }
    }

    private fun updateIncreaseTint(
        sectionBinding: IncludeLeverageSectionBinding,
        self: LeverageDialogFragment,
    ) {
        // The existing comment marks the minimum as the stop; otherwise the value drops by one and
        // is rounded down to an integer, so "7.5" becomes "6.5" and then "6".
        val value = sectionBinding.etLeverage.text?.toString()
        // The value is compared numerically, so any value at or below the minimum stops the step.
        if (!value.isNullOrEmpty() && isGreaterThan(value, self.minLeverage)) {
            sectionBinding.ivReduce.imageTintList =
                self.context?.getColorStateList(R.color.color_text_primary)
            // 杠杆倍数变成当前倍数整数值 -1
            sectionBinding.etLeverage.setText(roundDown(subtract2(value, "1"), 0))
        } else {
            sectionBinding.ivIncrease.imageTintList =
                self.context?.getColorStateList(R.color.color_disable)
        }
    }

    private fun updateDecreaseTint(
        sectionBinding: IncludeLeverageSectionBinding,
        self: LeverageDialogFragment,
    ) {
        val value = sectionBinding.etLeverage.text?.toString()
        // Only an exact match with the max string stops the step; typed values above the max have
        // already been clamped to that string by the watcher.
        if (!value.isNullOrEmpty() && value != self.maxLeverage) {
            sectionBinding.ivIncrease.imageTintList =
                self.context?.getColorStateList(R.color.color_text_primary)
            // 杠杆倍数变成当前倍数整数值 +1
            sectionBinding.etLeverage.setText(roundDown(add2(value, "1"), 0))
        } else {
            sectionBinding.ivReduce.imageTintList =
                self.context?.getColorStateList(R.color.color_disable)
        }
    }

    private fun selectTabForInput(
        sectionBinding: IncludeLeverageSectionBinding,
        self: LeverageDialogFragment,
        list: List<String>,
    ) {
        // A null text returns early, and a value with no matching tab (index -1) leaves the
        // current selection as it is.
        val value = sectionBinding.etLeverage.text?.toString() ?: return
        val index = self.indexOfLeverage(list, value)
        if (index >= 0) {
            sectionBinding.tlLeverage.selectTab(sectionBinding.tlLeverage.getTabAt(index))
        }
    }

    private fun applyInputLeverage(
        carryViewBinding: IncludeLeverageSectionBinding,
        self: LeverageDialogFragment,
        carryLeverage: String,
        carryIsolated: Boolean,
        carryOppositeSide: Int?,
        carryInputLockChanged: (locked: Boolean) -> Unit,
    ) {
        // Keeps only digit characters, so "25x" becomes "25"; empty text skips the update, leaving
        // the estimates as they were.
        val value = carryViewBinding.etLeverage.text?.toString()?.filter { it.isDigit() } ?: ""
        if (value.isNotEmpty()) {
            self.updateLeverageInfo(
                carryViewBinding,
                value,
                carryLeverage,
                carryIsolated,
                carryOppositeSide,
                carryInputLockChanged,
            )
        }
    }

    /**
     * 计算并更新杠杆信息
     *
     * - old: 输入的杠杆
     * - appendCurrentLeverage: 初始杠杆
     * - isCurrentLong: 是否显示预估强平价
     */
    private fun updateLeverageInfo(
        sectionBinding: IncludeLeverageSectionBinding,
        old: String,
        appendCurrentLeverage: String,
        isCurrentLong: Boolean,
        oppositeSide: Int?,
        onInputLockChanged: (locked: Boolean) -> Unit,
    ) {
        // marketUnit returns a unit label, not a number; it is shown after the estimated amount.
        val precision = marketUnit()
        val totalPnl = PerpetualCalc.calcTotalPnl(
            marketName,
            old,
            positionMode,
            positionType,
            oppositeSide,
        )
        // A null result shows the placeholder instead of an amount.
        sectionBinding.tvEstimateTotalLoss.text = totalPnl
            ?.let { getString(R.string.space_middle, it, precision) }
            ?: getString(R.string.double_dash_placeholder)

        // 最大可开 = 输入杠杆对应档位下的最大开仓量（end）
        val level = PositionLevelUtils.getDemoPositionLevelByLeverage(marketName, old)
        // The unit after the max amount is the market's stock when type is 1; any other type uses
        // the generic contract unit string.
        sectionBinding.tvMaxOpen.text = getString(
            R.string.space_middle,
            level?.end?.let { stripTrailingZeros(it) } ?: getString(R.string.double_dash_placeholder),
            if (marketInfo.type == 1) {
                marketInfo.stock
            } else {
                getString(R.string.contract_unit)
            },
        )

        // 逐仓：显示预估强平价
        if (isCurrentLong) {
            // Only isolated sections get a liquidation estimate; cross sections keep whatever that
            // row already shows.
            val liquidatePrice = estimateLiquidationPrice(old, oppositeSide)
            sectionBinding.tvEstimateLiquidationPrice.text =
                formatMarginIncrease(liquidatePrice)
        }

        // 保证金增减提示更新
        updateInsufficientMarginHint(
            sectionBinding,
            old,
            appendCurrentLeverage,
            oppositeSide,
            onInputLockChanged,
        )
    }

    private fun updateInsufficientMarginHint(
        sectionBinding: IncludeLeverageSectionBinding,
        old: String,
        appendCurrentLeverage: String,
        oppositeSide: Int?,
        onInputLockChanged: (locked: Boolean) -> Unit,
    ) {
        // Leverage equal to the section's starting value means no margin change, so the hint is
        // hidden and the section is unlocked.
        if (old.isEqual(appendCurrentLeverage)) {
            sectionBinding.llMarginInfo.visibility = View.GONE
            onInputLockChanged.invoke(false)
            return
        }

        val cache = TradeDataCache.getInstance()
        // The positions summed depend on the mode: non-isolated hedge takes both sides, a given
        // side takes that side only, and anything else takes the single cached position.
        val positionList: List<PerpetualPosition> =
            if (positionMode == 2 && !isIsolated) {
                listOfNotNull(
                    cache.getPositionBySide(marketName, 2),
                    cache.getPositionBySide(marketName, 1),
                )
            } else if (oppositeSide != null) {
                listOfNotNull(cache.getPositionBySide(marketName, oppositeSide))
            } else {
                listOfNotNull(cache.getPosition(marketName))
            }

        // 汇总所有方向的保证金
        val marginList = positionList
            .mapNotNull { pos -> pos.marginAmount?.takeIf { it.isNotEmpty() } }
        // Blank margins are dropped before summing, so margins "10" and "5.5" give "15.5"; if none
        // remain, total is null.
        val total = marginList.takeIf { it.isNotEmpty() }?.reduce { acc, m -> add2(acc, m) }

        // With no position or no usable margin there is nothing to compare, so the hint is hidden
        // and input stays unlocked.
        if (positionList.isEmpty() || total.isNullOrEmpty()) {
            sectionBinding.llMarginInfo.visibility = View.GONE
            onInputLockChanged.invoke(false)
            return
        }

        val totalPnl = PerpetualCalc.calcTotalPnl(
            marketName,
            old,
            positionMode,
            positionType,
            oppositeSide,
            false,
        )

        // A missing result likewise hides the hint and unlocks rather than leaving a stale
        // message.
        if (totalPnl.isNullOrEmpty()) {
            sectionBinding.llMarginInfo.visibility = View.GONE
            onInputLockChanged.invoke(false)
            return
        }

        val precision = PerpetualAssetsManager.getPrecision(marketUnit())
        // diff is the result above minus the summed margin, rounded down to the unit's precision;
        // for example 120.129 − 100 at precision 2 gives 20.12.
        val diff = roundDown(subtract2(totalPnl, total), precision)

        val signum = DecimalUtils.signum(diff)
        // A positive diff means margin must be added, a negative one means margin is released, and
        // zero hides the hint.
        if (signum > 0) {
            // 需要追加保证金
            sectionBinding.llMarginInfo.visibility = View.VISIBLE

            // The isIsolated flag is passed through, so the balance read depends on the margin
            // type.
            val availableBalance =
                cache.getAvailable(marketUnit(), isIsolated)

            // 可用保证金不足时显示提示并禁用保存
            if (availableBalance.isNotEmpty() &&
                isGreaterThan(diff, availableBalance)
            ) {
                sectionBinding.tvMarginInfo.setText(
                    R.string.perpetual_insufficient_available_margin,
                )
                // Locking this section disables confirm through updateSaveEnabled until a later
                // input clears it.
                onInputLockChanged.invoke(true)
            } else {
                sectionBinding.tvMarginInfo.text = getString(
                    R.string.perpetual_position_set_leverage_add_margin_v2,
                    stripTrailingZeros(diff),
                    marketUnit(),
                )
                onInputLockChanged.invoke(false)
            }
        } else if (signum < 0) {
            // 减少保证金
            sectionBinding.llMarginInfo.visibility = View.VISIBLE
            // The negative diff is shown as a positive amount, so −20.12 is displayed as 20.12.
            sectionBinding.tvMarginInfo.text = getString(
                R.string.perpetual_position_set_leverage_sub_margin_v2,
                stripTrailingZeros(DecimalUtils.absPlainString(diff)),
                marketUnit(),
            )
            onInputLockChanged.invoke(false)
        } else {
            sectionBinding.llMarginInfo.visibility = View.GONE
            onInputLockChanged.invoke(false)
        }
    }

    /**
     * 估算逐仓强平价格。
     */
    private fun estimateLiquidationPrice(carryLeverage: String, oppositeSide: Int?): String? {
        val cache = TradeDataCache.getInstance()
        // A given side reads that side's position; otherwise the single market position is used,
        // and no position means no estimate.
        val position: PerpetualPosition? = if (oppositeSide != null) {
            cache.getPositionBySide(marketName, oppositeSide)
        } else {
            cache.getPosition(marketName)
        }
        position ?: return null

        val info = marketInfo
        val isFuturesMarket = info.type == 1
        // A missing amount or open price, or an amount that is not positive, returns null, which
        // formatMarginIncrease shows as the placeholder.
        val stock = position.amount ?: return null
        val openPrice = position.openPrice ?: return null

        val amount = stock
        if (DecimalUtils.signum(amount) <= 0) {
            return null
        }

        // A missing margin counts as "0", so the estimate still runs for a position without a
        // margin value.
        val marginAmount = position.marginAmount ?: "0"
        val pLeverage = position.leverage?.toBigDecimalOrNull()
        val vLeverage = carryLeverage.toBigDecimalOrNull()
        // Extra margin is computed only when the new leverage is below the position's current one;
        // any other case, including unparsable values, uses "0".
        val diffMargin: String = if (pLeverage != null && vLeverage != null &&
            vLeverage < pLeverage
        ) {
            // 杠杆降低时需要补充保证金：按新杠杆重算所需保证金，
            // 再从中减去当前已占用保证金，差额补充给仓位保证金。
            val total = PerpetualCalc.calcUnrealizedPnl(
                marketName,
                carryLeverage,
                positionMode,
                positionType,
                oppositeSide,
            ) ?: return null
            // A recomputed total that does not exceed the current margin adds nothing, so
            // diffMargin is never negative.
            if (DecimalUtils.signum(subtract2(total, marginAmount)) <= 0) {
                "0"
            } else {
                subtract2(total, marginAmount)
            }
        } else {
            "0"
        }

        // The maintenance rate comes from the demo level found for the amount, with "0" when no
        // level matches.
        val level = PositionLevelUtils.getDemoPositionLevelByPrice(marketName, amount)
        val maintenance = level?.marginRate ?: "0"
        // For type 1 the amount is used as is; other markets scale it by the market multiplier
        // first.
        val marketMulti = if (isFuturesMarket) amount else multiply3(amount, info.multiplier)

        return PerpetualCalc.calcIsolatedLiqPrice(
            marginAmount,
            diffMargin,
            position.side,
            marketMulti,
            openPrice,
            maintenance,
            isFuturesMarket,
        )
    }

    /**
     * An exact string match wins; otherwise the value is truncated to an integer and matched
     * against integer entries, so "20.0" finds "20" and text that does not parse returns -1.
     */
    private fun indexOfLeverage(list: List<String>, value: String): Int {
        val exact = list.indexOf(value)
        if (exact >= 0) {
            return exact
        }
        val valueInt = value.toBigDecimalOrNull()?.toInt() ?: return -1
        return list.indexOfFirst { it.toIntOrNull() == valueInt }
    }

    /**
     * Formats the liquidation price: empty gives the placeholder, "Infinity" gives "+∞", and a
     * non-positive price gives "0" for type 1 or "+∞" otherwise.
     */
    private fun formatMarginIncrease(value: String?): String {
        val liquidationPrice = value
        if (liquidationPrice.isNullOrEmpty()) {
            return getString(R.string.double_dash_placeholder)
        }
        if ("Infinity" == liquidationPrice) {
            return "+∞"
        }
        val signum = DecimalUtils.signum(liquidationPrice)
        return if (signum <= 0) {
            if (marketInfo.type == 1) "0" else "+∞"
        } else {
            // A positive price is scaled to the market's money precision, spaces and trailing
            // zeros are removed, and the money unit is appended.
            val preAmount = stripTrailingZeros(
                DecimalUtils.toPlainScaled(
                    liquidationPrice,
                    PerpetualMarketUtils.moneyPrecision(marketInfo),
                ).stripSpaces(),
            )
            getString(R.string.space_middle, preAmount, marketInfo.money)
        }
    }

    // region 接口请求
    private fun marketUnit(): String {
        // Type 1 markets count in the money currency; all others count in the stock currency.
        return if (marketInfo.type == 1) {
            marketInfo.money
        } else {
            marketInfo.stock
        }
    }

    /**
     * Both the market and its leverage list must exist; on either miss the dialog dismisses itself
     * and the caller must stop.
     */
    private fun loadMarketInfo(): Boolean {
        val info = PerpetualMarketUtils.demoMarketByName(marketName)
        if (info == null) {
            dismissAllowingStateLoss()
            return false
        }
        marketInfo = info
        // A null leverage list dismisses the dialog and returns false.
        val infoLeverageList = info.leverages ?: run {
            dismissAllowingStateLoss()
            return false
        }
        leverageList = infoLeverageList
        return true
    }

    private fun adjustLeverage() {
        val rawLongValue = binding.sectionOne.etLeverage.text.toString()
        // The long text must lie within the list bounds; one warning text is used for both the low
        // and the high case.
        if (isLessThan(rawLongValue, minLeverage) || isGreaterThan(rawLongValue, maxLeverage)) {
            ToastUtils2.showWarning(getString(R.string.more_than_the_minimum_leverage_multiple))
            return
        }
        // The short field is checked only when both sides are shown, since only then is sectionTwo
        // bound.
        if (isIsoHedgeBothSides) {
            val rawShortValue = binding.sectionTwo.etLeverage.text.toString()
            if (isLessThan(rawShortValue, minLeverage)) {
                ToastUtils2.showWarning(getString(R.string.more_than_the_minimum_leverage_multiple))
                return
            }
            if (isGreaterThan(rawShortValue, maxLeverage)) {
                ToastUtils2.showWarning(getString(R.string.more_than_the_minimum_leverage_multiple))
                return
            }
        }

        // This pair is what onConfirm receives: a chosen single side reports its value in one slot
        // and null in the other.
        val (longLeverage, shortLeverage) = when {
            isIsoHedgeBothSides -> Pair(
                rawLongValue,
                binding.sectionTwo.etLeverage.text.toString(),
            )

            isIsoHedgeWithSide -> {
                if (side == 1) {
                    Pair(null, rawLongValue)
                } else {
                    Pair(rawLongValue, null)
                }
            }

            else -> Pair(rawLongValue, null)
        }

        // Loading is hidden in onFinish, which runs whether the request fails or succeeds.
        showLoading()

        // 请求中 index 0 为空仓杠杆，index 1 为多仓杠杆，
        // 杠杆值与初始值相同时设为 "0" 表示不调整
        val leverages: List<String> = when {
            // Short goes in slot 0 and long in slot 1; for example, starting at 10 and 20 with
            // only long changed to 25 sends ["0", "25"].
            isIsoHedgeBothSides -> {
                val short = binding.sectionTwo.etLeverage.text.toString()
                listOf(
                    if (short == initialShortLeverage) "0" else short,
                    if (rawLongValue == initialLeverage) "0" else rawLongValue,
                )
            }

            // Side 2 fills the long slot and any other side fills the short slot; the value is
            // sent even if it equals the starting value.
            isIsoHedgeWithSide -> {
                if (side == 2) {
                    listOf("0", rawLongValue)
                } else {
                    listOf(rawLongValue, "0")
                }
            }

            else -> listOf(rawLongValue, "0")
        }

        // Outside hedge mode the single value goes in slot 0 with "0" in slot 1, and is likewise
        // not compared to the starting value.
        val data = PerpetualAdjustLeverageV2(
            marketName,
            positionType,
            leverages = leverages,
        )
        HttpRequestUtils.subscribeUntilDestroyView(
            this,
            HttpRequestUtils.getApiService()
                .adjustPerpetualDemoTradingLeverage(data),
            object : CommonObserver<HttpResult<Void>>() {
                // On failure the dialog stays open, and a toast appears only if the error carries
                // a message.
                override fun onFailure(error: ResponseError?) {
                    error?.message?.let { ToastUtils2.showInfo(it) }
                }

                // onConfirm runs before dismissal, with the pair worked out before the request was
                // sent.
                override fun onSuccess(result: HttpResult<Void>) {
                    ToastUtils2.showNotice(getString(R.string.set_success_1))
                    onConfirm?.invoke(longLeverage, shortLeverage)
                    dismissAllowingStateLoss()
                }

                override fun onFinish() {
                    hideLoading()
                }
            },
        )
    }
    // endregion

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the reference here is what makes the binding getter throw after the view is
        // gone.
        _binding = null
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Runs on every dismissal, including the early dismiss from loadMarketInfo and the dismiss
        // after success.
        onDismiss?.invoke()
    }

    /** 输入变化时同步 Tab 选中、按钮状态及预估信息 */
    private class LeverageInputWatcher(
        private val binding: IncludeLeverageSectionBinding,
        private val self: LeverageDialogFragment,
        private val leverageList: List<String>,
        private val carryLeverage: String,
        private val carryIsolated: Boolean,
        private val carryOppositeSide: Int?,
        private val onInputLockChanged: (locked: Boolean) -> Unit,
    ) : TextWatcherAdapter() {
        /**
         * Empty text clears the tab selection, greys both step buttons and returns without
         * recomputing estimates or the margin hint.
         */
        override fun afterTextChanged(s: Editable?) {
            s ?: return
            var text = s.toString()
            // 无内容
            if (text.isEmpty()) {
                binding.tlLeverage.selectTab(null)
                binding.ivIncrease.imageTintList = self.context?.getColorStateList(R.color.color_disable)
                binding.ivReduce.imageTintList = self.context?.getColorStateList(R.color.color_disable)
                binding.etLeverage.setSelection(0)
                return
            }
            // 不允许首字符为 0，如果首字符是 0，则去掉前面的 0
            if (text.startsWith("0") && text.length > 1) {
                // Leading zeros are removed through a BigInteger round trip, so "007" becomes "7";
                // a lone "0" is kept.
                text = text.toBigInteger().toString()
            }
            // 不允许超过最大值
            if (isGreaterThan(text, self.maxLeverage)) {
                text = self.maxLeverage
            }
            // 应用修改后的文本
            applyInputText(text)
        }

        private fun applyInputText(text: String) {
            // The watcher detaches before setText and reattaches after, because otherwise this
            // setText would call afterTextChanged again and loop.
            binding.etLeverage.removeTextChangedListener(this)
            binding.etLeverage.setText(text)
            binding.etLeverage.setSelection(text.length)
            // A value with no matching tab clears the selection, so no tab stays highlighted for a
            // custom value.
            self.indexOfLeverage(leverageList, text).let { index ->
                if (index >= 0) {
                    binding.tlLeverage.selectTab(binding.tlLeverage.getTabAt(index))
                } else {
                    binding.tlLeverage.selectTab(null)
                }
            }
            binding.etLeverage.addTextChangedListener(this)
            // 为最小值 / 最大值时对应图标变灰
            binding.ivIncrease.imageTintList = self.context?.getColorStateList(
                if (text == self.minLeverage) R.color.color_disable else R.color.color_text_primary,
            )
            binding.ivReduce.imageTintList = self.context?.getColorStateList(
                if (text == self.maxLeverage) R.color.color_disable else R.color.color_text_primary,
            )
            self.updateLeverageInfo(
                binding,
                text,
                carryLeverage,
                carryIsolated,
                carryOppositeSide,
                onInputLockChanged,
            )
        }
    }

    /** 选中 Tab 时更新样式并同步输入框 */
    private class LeverageTabListener(
        private val tlLeverage: TabLayout,
        private val leverageList: List<String>,
        private val binding: IncludeLeverageSectionBinding,
    ) : TabLayout.OnTabSelectedListener {
        /**
         * Styles the chosen tab and writes its leverage into the field; tab.position indexes
         * leverageList because tabs are added in list order.
         */
        override fun onTabSelected(tab: TabLayout.Tab?) {
            tab ?: return
            val view = tab.customView ?: return
            view.findViewById<TextView>(R.id.tv_tab).run {
                setTextColor(
                    tlLeverage.getColor(R.color.color_text_white_primary),
                )
                setBackgroundResource(R.drawable.shape_round_solid_r20)
                val color = tlLeverage.context.getColorStateList(R.color.color_block_deep)
                backgroundTintList = color
            }
            val selectedLeverage = leverageList[tab.position]
            // The text is written only when it differs, so a selection made by the watcher does
            // not trigger another setText.
            if (binding.etLeverage.text.toString() != selectedLeverage) {
                binding.etLeverage.setText(selectedLeverage)
                binding.etLeverage.setSelection(selectedLeverage.length)
            }
        }

        /**
         * Clears the selected styling; the text field is left unchanged.
         */
        override fun onTabUnselected(tab: TabLayout.Tab?) {
            tab ?: return
            val view = tab.customView ?: return
            view.findViewById<TextView>(R.id.tv_tab).run {
                setTextColor(tlLeverage.getColor(R.color.color_text_primary))
                background = null
            }
        }

        override fun onTabReselected(tab: TabLayout.Tab?) {
            // ignore
        }
    }

    /** 根据杠杆列表创建 Tab */
    private fun setupTabs(sectionBinding: IncludeLeverageSectionBinding, list: List<String>) {
        // removeAllTabs clears tabs from an earlier bind before the new ones are added.
        val tlLeverage = sectionBinding.tlLeverage
        val cacheList = list
        tlLeverage.removeAllTabs()
        // More than six entries makes the row scrollable with indicators; six or fewer fill the
        // width with no indicators.
        if (list.size > 6) {
            // 超过 6 个：Tab 可滑动，显示左右滚动指示
            sectionBinding.ivLeftScrollTab.visibility = View.VISIBLE
            sectionBinding.ivRightScrollTab.visibility = View.VISIBLE
            tlLeverage.setPadding(pxFromDpInt(4), 0, pxFromDpInt(16), 0)
        } else {
            // 6 个以内：Tab 平铺，隐藏滚动指示
            sectionBinding.ivLeftScrollTab.visibility = View.GONE
            sectionBinding.ivRightScrollTab.visibility = View.GONE
            // The margins are adjusted in a post, after the tabs added below exist and have layout
            // params.
            tlLeverage.post { adjustTabMargins(tlLeverage, list) }
        }
        tlLeverage.addOnTabSelectedListener(LeverageTabListener(tlLeverage, list, sectionBinding))
        cacheList.forEachIndexed { index, leverage ->
            val tab = tlLeverage.newTab()
            val tabBinding = ViewTabDefaultBinding.inflate(
                LayoutInflater.from(tlLeverage.context),
                null,
                false,
            )
            tabBinding.root.run {
                // Each label is the list value with "x" appended, for example "25x".
                text = leverage.plus("x")
                textSize = 12f
                setTextColor(tlLeverage.getColor(R.color.color_text_primary))
                applyFontWeight(FontWeight.MEDIUM)
                setPadding(0, pxFromDpInt(5), 0, pxFromDpInt(5))
            }
            tab.customView = tabBinding.root
            // The index passed here matches the tab's position in leverageList.
            ViewUtils.setupTabLongClickSelect(tab.view, tlLeverage, index)
            tlLeverage.addTab(tab)
        }
        if (list.size <= 6) {
            // 个数小于等于 6 为等分平铺布局
            tlLeverage.tabMode = TabLayout.MODE_FIXED
            tlLeverage.tabGravity = TabLayout.GRAVITY_FILL
        } else {
            // 个数大于 6，滚动模式
            setupTabLayout(sectionBinding, list.size)
        }
    }

    // region TabLayout 滚动监听
    private fun setupTabLayout(sectionBinding: IncludeLeverageSectionBinding, tabCount: Int) {
        val tlLeverage = sectionBinding.tlLeverage
        tlLeverage.tabMode = TabLayout.MODE_SCROLLABLE
        tlLeverage.tabGravity = TabLayout.GRAVITY_START

        // The post runs after layout, so the measured width below is available.
        tlLeverage.post {
            // 每个 Tab 宽度固定为 56dp
            val maxTabWidth = pxFromDpInt(56)

            tlLeverage.configureTabWidths(tabCount, maxTabWidth)

            // 可滚动的最大距离
            val totalTabWidth = tabCount * maxTabWidth
            // For example, 10 tabs at 56px make 560px; with 300px of usable width maxScrollX is
            // 260.
            val tabLayoutWidth = tlLeverage.width - tlLeverage.paddingLeft - tlLeverage.paddingEnd
            val maxScrollX = (totalTabWidth - tabLayoutWidth).coerceAtLeast(0)

            // When all tabs fit, the indicators are hidden and no scroll listener is installed.
            if (totalTabWidth <= tabLayoutWidth) {
                // Tab 总宽度不足以填满整个容器，隐藏左右滚动按钮
                sectionBinding.ivLeftScrollTab.visibility = View.GONE
                sectionBinding.ivRightScrollTab.visibility = View.GONE
                return@post
            }
            tlLeverage.setOnScrollChangeListener { _, scrollX, _, _, _ ->
                onTabScrolled(tlLeverage, maxScrollX, sectionBinding, scrollX)
            }
        }
    }

    private fun onTabScrolled(
        tlLeverage: TabLayout,
        maxScrollX: Int,
        sectionBinding: IncludeLeverageSectionBinding,
        scrollX: Int,
    ) {
        // In RTL the end counts as reached at scrollX 0; otherwise it counts at maxScrollX or
        // beyond, and both indicators then hide together.
        val atRightEnd = if (tlLeverage.isRtl()) scrollX == 0 else scrollX >= maxScrollX
        val visible = if (atRightEnd) View.GONE else View.VISIBLE
        sectionBinding.ivLeftScrollTab.visibility = visible
        sectionBinding.ivRightScrollTab.visibility = visible
    }

    /**
     * Writes the width back into each tab view's layout params; a missing tab or null params is
     * skipped.
     */
    private fun TabLayout.configureTabWidths(tabCount: Int, maxTabWidth: Int) {
        for (i in 0 until tabCount) {
            val tab = getTabAt(i) ?: continue
            val tabView = tab.view

            tabView.layoutParams?.apply {
                width = maxTabWidth
                tabView.layoutParams = this
            }
        }
    }

    /** 首个 Tab 左侧、末个 Tab 右侧保留 2dp 间距 */
    private fun adjustTabMargins(tlLeverage: TabLayout, list: List<String>) {
        // Only LinearLayout params get the 2dp start margin on the first tab and end margin on the
        // last; with a single tab, both go on the same view.
        val lastPosition = list.size - 1
        val firstView = tlLeverage.getTabAt(0)?.view
        val lastView = tlLeverage.getTabAt(lastPosition)?.view

        (firstView?.layoutParams as? LinearLayout.LayoutParams)?.let { params ->
            val margin = pxFromDpInt(2)
            params.marginStart = margin
            firstView.layoutParams = params
        }
        (lastView?.layoutParams as? LinearLayout.LayoutParams)?.let { params ->
            val margin = pxFromDpInt(2)
            params.marginEnd = margin
            lastView.layoutParams = params
        }
    }
}
// endregion
