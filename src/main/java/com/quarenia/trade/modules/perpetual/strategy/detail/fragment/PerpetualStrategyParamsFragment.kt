package com.quarenia.trade.modules.perpetual.strategy.detail.fragment

import android.annotation.SuppressLint
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.fragment.app.activityViewModels
import com.quarenia.trade.base.component.fragment.BaseViewBindingFragment
import com.quarenia.trade.base.server.http.CommonObserver
import com.quarenia.trade.base.server.http.HttpResult
import com.quarenia.trade.base.server.http.ResponseError
import com.quarenia.trade.databinding.FragmentPerpetualStrategyParamsBinding
import com.quarenia.trade.model.account.vip.VipInfo
import com.quarenia.trade.model.account.vip.VipLevel
import com.quarenia.trade.model.perpetual.strategy.StrategyGridDirection
import com.quarenia.trade.model.perpetualstrategy.PerpetualStrategyDetail
import com.quarenia.trade.modules.perpetual.strategy.detail.viewmodel.StrategyDetailViewModel
import com.quarenia.trade.play.R
import com.quarenia.trade.utils.HttpRequestUtils
import com.quarenia.trade.utils.MetricsUtil
import com.quarenia.trade.utils.StrategyGridCalculator
import com.quarenia.trade.utils.TimeUtils
import com.quarenia.trade.utils.UserSession
import com.quarenia.trade.utils.extensions.stripSpaces
import com.quarenia.uicommon.extension.add2
import com.quarenia.uicommon.extension.divide2
import com.quarenia.uicommon.extension.isLessThan
import com.quarenia.uicommon.extension.isNegative
import com.quarenia.uicommon.extension.roundHalfUp
import com.quarenia.uicommon.extension.setOnSafeClick
import com.quarenia.uicommon.extension.stripTrailingZeros
import com.quarenia.uicommon.extension.subtract2
import com.quarenia.uicommon.extension.toPercent
import com.quarenia.uicommon.utils.toast.ToastUtils2

/**
 * Strategy parameters fragment.
 * Displays strategy basic info and adjustable parameters.
 *
 * 策略参数 Fragment，展示策略基本信息和可调整参数
 */
class PerpetualStrategyParamsFragment : BaseViewBindingFragment<FragmentPerpetualStrategyParamsBinding>() {

    /**
     * Shared with the host activity, so detail state and posted actions are visible to the
     * activity and to sibling fragments.
     */
    private val viewModel by activityViewModels<StrategyDetailViewModel>()

    /**
     * Stays null until the level list has loaded, and also when no level matches. bindDetail reads
     * it on every detail change, so the range is not recomputed from scratch.
     */
    private var takerFeeRate: String? = null

    override fun getLayoutId(): Int {
        throw AbstractMethodError()
    }

    override fun setListeners() {
        super.setListeners()
        // 观察策略详情变化，更新所有字段
        // Observe strategy detail changes and update all fields
        viewModel.detailState.observe(viewLifecycleOwner) { detail ->
            bindDetail(detail)
        }
    }

    override fun afterViewCreated() {
        super.afterViewCreated()
        // The fee chain runs once per view creation. Later detail changes reuse the cached rate.
        fetchVipInfo3()
    }

    // 获取 VIP 信息
    // Fetch the VIP info.
    private fun fetchVipInfo3() {
        // Nothing is fetched unless demo trading is enabled. In that case the rate stays null and
        // the range shows the placeholder.
        if (!UserSession.isDemoTradingEnabled()) return
        HttpRequestUtils.subscribeUntilDestroyView(
            this,
            HttpRequestUtils.getApiService().fetchVipInfo(),
            object : CommonObserver<HttpResult<VipInfo>>() {
                override fun onSuccess(data: HttpResult<VipInfo>) {
                    fetchFeeRateByLevel2(data.data.level)
                }

                override fun onFailure(error: ResponseError) {
                    ToastUtils2.showToast(error.message)
                }
            })
    }

    // 根据VIP等级获取对应的Taker费率
    // Fetches the taker fee rate matching the specified VIP level.
    private fun fetchFeeRateByLevel2(vipLevel: Int) {
        HttpRequestUtils.subscribeUntilDestroyView(
            this,
            HttpRequestUtils.getApiService().fetchVipLevel(),
            object : CommonObserver<HttpResult<List<VipLevel>>>() {
                override fun onSuccess(data: HttpResult<List<VipLevel>>) {
                    // The comparison is made on strings because the level list stores vipLevel as
                    // text. Level 3 matches only the entry "3", not "03".
                    val vipLevelObj = data.data.find {
                        it.vipLevel == vipLevel.toString()
                    }
                    takerFeeRate = vipLevelObj?.perpetualTakerFeeRate
                    // bindDetail and this callback can finish in either order. Both call
                    // updateRangeText2, so the text fills in once both detail and rate are
                    // present.
                    updateRangeText2()
                }

                override fun onFailure(error: ResponseError) {
                    ToastUtils2.showToast(error.message)
                }
            })
    }

    // Update the range text information.
    // 更新范围文本信息
    @SuppressLint("SetTextI18n")
    private fun updateRangeText2() {
        // A missing detail or market info leaves the previous text untouched. Only a missing rate
        // writes the placeholder.
        val detail = viewModel.detailState.value ?: return
        val marketInfo = viewModel.marketInfo ?: return
        val takerFeeRate = takerFeeRate ?: run {
            getBinding().profitRatePerGridText.text =
                getString(R.string.double_dash_placeholder)
            return
        }
        val lowerLimit = detail.lowestPrice
        val upperLimit = detail.highestPrice
        val number = detail.gridCount.toString()
        // gridCount is checked through its string form because the helper takes strings. A
        // negative count, or an upper price below the lower one, also leaves the previous text
        // untouched.
        if (isNegative(number)) return
        if (isLessThan(upperLimit, lowerLimit)) return

        // Each grid spans an equal share of the range. For example, 100 to 200 with 10 grids gives
        // a spacing of 10. The two calls below then use the single grids 100–110 and 190–200.
        val gridSpace = divide2(subtract2(upperLimit, lowerLimit), number)

        val isBuy = marketInfo.type == 1
        // Enum valueOf throws on an unrecognised direction string. The direction label further
        // down falls back to neutral instead.
        val direction = StrategyGridDirection.valueOf(detail.direction)

        // 分别计算最低价往上一格和最高价往下一格处的值
        // Compute the value for the grid just above the lowest price and the grid just below the highest price
        val riskValueAtMin = StrategyGridCalculator.calcGridProfitRate(
            isBuy, direction, takerFeeRate, add2(lowerLimit, gridSpace), lowerLimit)
        val riskValueAtMax = StrategyGridCalculator.calcGridProfitRate(
            isBuy, direction, takerFeeRate, upperLimit, subtract2(upperLimit, gridSpace))

        // 取两者中的较小值和较大值
        // Take the smaller and the larger of the two
        val minRiskValue = minOf(riskValueAtMin, riskValueAtMax)
        // Which edge grid gives the lower value depends on side and direction, so the range is
        // ordered here rather than assumed.
        val maxRiskValue = maxOf(riskValueAtMin, riskValueAtMax)

        // Both ends are rounded half-up to two decimals and trailing zeros are dropped, so 0.50
        // shows as 0.5.
        getBinding().profitRatePerGridText.text = getString(R.string.range_middle_dash,
            getString(R.string.percent_with_placeholder, minRiskValue.toPercent().roundHalfUp(2).stripTrailingZeros()),
            getString(R.string.percent_with_placeholder, maxRiskValue.toPercent().roundHalfUp(2).stripTrailingZeros())
        )
    }

    private fun formatTime2(time: Long): String {
        // The time is treated as seconds. Zero or a negative value shows the placeholder instead
        // of a formatted date.
        return if (time > 0) {
            TimeUtils.formatSeconds(time, "yyyy-MM-dd HH:mm:ss")
        } else {
            getString(R.string.double_dash_placeholder)
        }
    }

    @SuppressLint("SetTextI18n", "StringFormatInvalid")
    private fun bindDetail(detail: PerpetualStrategyDetail) {
        val binding = getBinding()

        // 如果 Taker 费率已缓存，直接更新风险值范围
        // If taker fee rate has been cached, update the risk range now
        updateRangeText2()

        // Without market info, every row below keeps its earlier content, including the visibility
        // and click state.
        val marketInfo = viewModel.marketInfo ?: return
        // 从市场信息中获取价格单位和保证金单位
        // Get the price unit and the margin unit from market info
        val coinNameCoin = marketInfo.money
        // When the market type is 1, margin uses the same unit as price (money). Otherwise margin
        // uses stock.
        val coinNameUsd = if (marketInfo.type == 1) marketInfo.money else marketInfo.stock

        // 价格类标签使用价格单位，保证金类标签使用保证金单位
        // Price labels use the price unit, margin labels use the margin unit
        binding.priceRangeLabel.text = getString(R.string.price_range_with_unit, coinNameCoin)
        binding.investedMarginLabel.text = getString(R.string.invested_margin_with_unit, coinNameUsd)
        binding.strategyStartPriceLabel.text = getString(R.string.strategy_start_price_with_unit, coinNameCoin)
        binding.reservedMarginLabel.text = getString(R.string.reserved_margin_with_unit, coinNameUsd)
        binding.presetTriggerPriceLabel.text = getString(R.string.preset_trigger_price_with_unit, coinNameCoin)
        binding.stopLossPriceLabel.text = getString(R.string.stop_loss_price_with_unit, coinNameCoin)
        binding.stopProfitPriceLabel.text = getString(R.string.stop_profit_price_with_unit, coinNameCoin)

        // 策略方向（仅做多 / 仅做空 / 中性）
        // Strategy side (long only / short only / neutral)
        binding.strategyDirectionText.text = getString(
            when (detail.direction) {
                "LONG" -> R.string.perpetual_strategy_grid_side_bug
                "SHORT" -> R.string.perpetual_strategy_grid_side_sell
                else -> R.string.perpetual_strategy_grid_side_neutral
            }
        )
        // 价格区间
        // Price range
        binding.priceRangeText.text = getString(
            R.string.range_middle_dash,
            detail.lowestPrice.stripSpaces(),
            detail.highestPrice.stripSpaces()
        )
        // 杠杆倍数
        // Leverage ratio
        binding.leverageText.text = getString(R.string.margin_with_placeholder, detail.leverage)
        // 投入保证金 = 开仓 margin + 预留 margin
        // Invested margin = open margin + reserved margin
        binding.investedMarginText.text = add2(detail.openMarginAmount, detail.reservedMarginAmount)
        // 网格总数
        // Total grid count
        binding.gridCountText.text = detail.gridCount.toString()
        // 起始价格为空时显示占位符
        // Show placeholder when the entry price is null or empty
        binding.strategyStartPriceText.text = detail.entryPrice?.stripSpaces()?.takeIf { it.isNotEmpty() }
            ?: getString(R.string.double_dash_placeholder)
        // 预留保证金
        // Reserved margin
        binding.reservedMarginText.text = detail.reservedMarginAmount
        // 预设触发价，null 时显示占位符
        // Preset trigger price, show placeholder when null
        binding.presetTriggerPriceText.text = detail.triggerPrice?.stripSpaces()
            ?: getString(R.string.double_dash_placeholder)
        // 止损价，null 时显示占位符
        // Stop loss price, show placeholder when null
        binding.stopLossPriceText.text = detail.stopLossPrice?.stripSpaces()
            ?: getString(R.string.double_dash_placeholder)
        // 止盈价，null 时显示占位符
        // Take profit price, show placeholder when null
        binding.stopProfitPriceText.text = detail.takeProfitPrice?.stripSpaces()
            ?: getString(R.string.double_dash_placeholder)
        // 是否市价建仓
        // Whether the position is opened at market price
        binding.marketPriceBuildText.text = if (detail.isMarketOpen) {
            getString(R.string.yes)
        } else {
            getString(R.string.no)
        }
        // 创建时间
        // Creation time
        binding.createdTimeText.text = formatTime2(detail.createdAt)
        // 终结相关行仅在终结流程中（TERMINATING/TERMINATED）显示，未终结时统一 GONE
        // Terminated-related rows are only shown when in terminating flow (TERMINATING/TERMINATED),
        // all set to GONE when not terminated

        val isTerminated = when (detail.status) {
            "TERMINATING", "TERMINATED" -> true
            else -> false
        }
        // Visibility is reset on every bind, so rows shown in an earlier terminating state are
        // hidden again. Their text is written only while they are visible.
        binding.terminatedTimeLabel.isVisible = isTerminated
        binding.terminatedTimeText.isVisible = isTerminated
        binding.terminateReasonLabel.isVisible = isTerminated
        binding.terminateReasonText.isVisible = isTerminated
        if (isTerminated) {
            // 终结时间
            // Termination time
            binding.terminatedTimeText.text = formatTime2(detail.terminatedAt)
            // 终结原因，null 或空时显示占位符
            // Termination reason, show placeholder when null or empty
            binding.terminateReasonText.text = detail.terminateReason?.ifEmpty {
                getString(R.string.double_dash_placeholder)
            } ?: getString(R.string.double_dash_placeholder)
        }

        // 根据策略状态配置各编辑按钮的可点击状态
        if (detail.status == "CREATED") {
            // 待建仓状态：预设触发价可编辑，显示铅笔图标
            // Waiting-to-open: preset trigger price is editable, show pencil icon
            binding.presetTriggerPriceText.setDrawableEnd(
                ContextCompat.getDrawable(requireContext(), R.drawable.ic_uniform_stroke_pencil_s24)
            )
            // The listener is set on every bind rather than once, because the status can change
            // while the view is alive.
            binding.presetTriggerPriceText.setOnSafeClick { onTriggerPriceClick2() }
        } else {
            // 非待建仓状态
            // Not in waiting-to-open state
            binding.presetTriggerPriceText.setDrawableEnd(null)
            // The clear is needed because views outlive each bind. Without it, a click listener
            // from an earlier CREATED state would still fire.
            binding.presetTriggerPriceText.setOnClickListener(null)
        }

        // This is the exact complement of isTerminated. Editing and the pencil icon are offered in
        // every status except TERMINATING and TERMINATED.
        val isActive = detail.status != "TERMINATED" && detail.status != "TERMINATING"
        if (isActive) {
            // 未终结状态：预留 margin 和止盈止损可编辑
            // Not terminated: reserved margin and stop loss/profit are editable
            binding.reservedMarginText.setDrawableEnd(
                ContextCompat.getDrawable(requireContext(), R.drawable.ic_uniform_stroke_pencil_s24)
            )
            binding.reservedMarginText.setOnSafeClick { onMarginClick2() }

            binding.stopLossPriceText.setDrawableEnd(
                ContextCompat.getDrawable(requireContext(), R.drawable.ic_uniform_stroke_pencil_s24)
            )
            binding.stopLossPriceText.setOnSafeClick { onStopLossClick2() }

            binding.stopProfitPriceText.setDrawableEnd(
                ContextCompat.getDrawable(requireContext(), R.drawable.ic_uniform_stroke_pencil_s24)
            )
            binding.stopProfitPriceText.setOnSafeClick { onTakeProfitClick2() }
        } else {
            // 已终结或正在终结：禁用所有编辑
            // Terminated or terminating: disable all editing
            binding.reservedMarginText.setDrawableEnd(null)
            // Clearing both the icon and the listener keeps the look and the behaviour in step
            // after the status moves to terminated.
            binding.reservedMarginText.setOnClickListener(null)
            binding.stopLossPriceText.setDrawableEnd(null)
            binding.stopLossPriceText.setOnClickListener(null)
            binding.stopProfitPriceText.setDrawableEnd(null)
            binding.stopProfitPriceText.setOnClickListener(null)
        }
    }

    private fun onTriggerPriceClick2() {
        viewModel.postAction(StrategyDetailViewModel.StrategyDetailAction.ADJUST_TRIGGER_PRICE)
        MetricsUtil.recordCounter(1714)
        MetricsUtil.recordUniqueCounter(1715)
    }

    private fun onMarginClick2() {
        viewModel.postAction(StrategyDetailViewModel.StrategyDetailAction.ADJUST_MARGIN)
        MetricsUtil.recordCounter(1716)
        MetricsUtil.recordUniqueCounter(1717)
    }

    private fun onStopLossClick2() {
        viewModel.postAction(StrategyDetailViewModel.StrategyDetailAction.TAKE_PROFIT_STOP_LOSS)
        MetricsUtil.recordCounter(1718)
        MetricsUtil.recordUniqueCounter(1719)
    }

    private fun onTakeProfitClick2() {
        // Stop loss and take profit open the same action and record the same counters, so both
        // rows lead to one combined editor.
        viewModel.postAction(StrategyDetailViewModel.StrategyDetailAction.TAKE_PROFIT_STOP_LOSS)
        MetricsUtil.recordCounter(1718)
        MetricsUtil.recordUniqueCounter(1719)
    }
}
