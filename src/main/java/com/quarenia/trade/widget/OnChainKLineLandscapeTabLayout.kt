/*
 * Renders the landscape K-line toolbar: six interval labels, a price/market-value toggle, a
 * USD/chain-symbol toggle, and buttons that open the indicator selector and the chart settings
 * popup. Interval, price and currency state start from OnChainKLineConfig. Each click updates the
 * local field, redraws the matching label, writes the new value back to the config and calls the
 * reload callback. Callers must register the reload callback and call bindChart before those
 * controls are tapped, because the callback and both controllers are lateinit. Opening either
 * panel reports onCancel to the window listener, and closing it reports onConfirm.
 */
package com.quarenia.trade.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.quarenia.klinechart.KLineChartView
import com.quarenia.trade.databinding.ViewKlineOnChainLandscapeTabLayoutBinding
import com.quarenia.trade.model.marketinfo.KLineInterval
import com.quarenia.trade.modules.onchain.OnChainTokenSymbols
import com.quarenia.trade.modules.quotation.kline.ConfirmCancelListener
import com.quarenia.trade.modules.quotation.kline.KLineChartFooterLayout
import com.quarenia.trade.modules.quotation.kline.controller.IndicatorSelectorController
import com.quarenia.trade.modules.quotation.kline.controller.KLineSettingOptions
import com.quarenia.trade.modules.quotation.kline.controller.KLineSettingsPopupController
import com.quarenia.trade.play.R
import com.quarenia.trade.utils.ArrowRotateAnimator
import com.quarenia.trade.utils.OnChainKLineConfig
import com.quarenia.uicommon.component.immersionbar.getStatusBarHeight
import com.quarenia.uicommon.extension.setOnSafeClick
import com.quarenia.uicommon.utils.SpanBuilder
import com.quarenia.uicommon.utils.StringResources

/**
 * OnChain K 线横向 Tab 布局。
 *
 * 包含周期切换（1m/5m/15m/1h/4h/1d）、价格/市值切换、币种切换、
 * 指标选择器（IndicatorSelectorController）与图表设置（KLineSettingsPopupController）入口。
 *
 * @param context Android 上下文。
 * @param attrs XML 属性集合，可为 null。
 * @param defStyleAttr 默认样式属性。
 */
class OnChainKLineLandscapeTabLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : LinearLayout(context, attrs, defStyleAttr) {
    /**
     * Inflating with attachToRoot true makes the layout's views children of this LinearLayout, and
     * every click target below is reached through this binding.
     */
    private val binding = ViewKlineOnChainLandscapeTabLayoutBinding
        .inflate(LayoutInflater.from(context), this, true)

    // 内部状态：当前 Tab 布局已选中的 UI 状态，初始值从配置中恢复。
    private var interval: Int = OnChainKLineConfig.interval
    private var priceMode: Boolean = OnChainKLineConfig.isPrice
    /**
     * Starts non-null, so the price/market-value toggle stays visible until a caller passes null
     * through setTotalSupply, which hides it.
     */
    private var totalSupply: String? = "0"
    private var currencyUsd: Boolean = OnChainKLineConfig.isCurrencyUsd
    /**
     * Empty until setChainName runs. updateChainNameText uses it as the key into
     * OnChainTokenSymbols.chainSymbols and leaves the currency label untouched when the key has no
     * entry.
     */
    private var chainName: String = ""

    // 绑定图表后创建的控制器与图表引用。
    private lateinit var klineController: KLineSettingsPopupController
    private lateinit var footerController: IndicatorSelectorController
    private lateinit var chartView: KLineChartView
    private var windowListener: ConfirmCancelListener? = null
    /**
     * Set by setOnDataReloadListener. Interval changes, both toggles and a timezone change from
     * the settings popup invoke it directly, so it must be registered before any of them fires.
     */
    private lateinit var onDataReloadCallback: () -> Unit

    /**
     * The three update calls draw the restored config state once at construction. chainName is
     * still empty at this point, so the currency label is drawn here only if that empty key has a
     * symbol entry; otherwise it is drawn after setChainName.
     */
    init {
        binding.tv1m.setOnSafeClick { onOneMinuteSelected() }
        binding.tv5m.setOnSafeClick { onFiveMinuteSelected() }
        binding.tv15m.setOnSafeClick { onFifteenMinuteSelected() }
        binding.tv1h.setOnSafeClick { onOneHourSelected() }
        binding.tv4h.setOnSafeClick { onFourHourSelected() }
        binding.tv1d.setOnSafeClick { onOneDaySelected() }
        binding.tvValueType.setOnClickListener { onPriceToggleClick(it) }
        binding.tvCurrency.setOnClickListener { onCurrencyToggleClick(it) }
        binding.llIndex.setOnSafeClick { onRefreshAction() }
        binding.ivSetting.setOnSafeClick { onLoadAction() }
        updateIntervalHighlight()
        updatePriceText()
        updateChainNameText()
    }

    /**
     * 指标选择器关闭回调。
     * 恢复箭头方向并通知外部。
     */
    private fun onLandscapeWindowShown() {
        // 关闭指标面板时，箭头恢复为向下状态。
        ArrowRotateAnimator.rotateArrowDown(binding.ivIndexArrow)
        // Runs as the IndicatorSelectorController onDismiss set in bindChart. The onConfirm sent
        // here pairs with the onCancel that onRefreshAction sent when the panel opened.
        windowListener?.onConfirm()
    }

    /**
     * 更新币种切换文案（USD 与链名）。
     */
    private fun updateChainNameText() {
        // 两列文本：USD + 链名。
        val textView = binding.tvCurrency

        // 当前链名没有对应符号时不更新文案。
        val chainName = OnChainTokenSymbols.chainSymbols[chainName] ?: return

        // The local chainName shadows the field and holds the looked-up symbol, so the second
        // highlight colors the symbol, not the raw chain key. The side selected by currencyUsd
        // gets the primary color and the other side gets the tertiary one; for example,
        // currencyUsd false gives a tertiary USD and a primary symbol.
        val highlightedText = SpanBuilder(
            textView.context,
            StringResources.getFormattedString(R.string.slash_two_params, "USD", chainName)
        )
            .highlightFirst("USD")
            .setColorRes(
                if (currencyUsd) R.color.color_text_primary else R.color.color_text_tertiary
            )
            .highlightFirst(chainName)
            .setColorRes(
                if (!currencyUsd) R.color.color_text_primary else R.color.color_text_tertiary
            )

        textView.text = highlightedText
    }

    /**
     * Resets all six interval labels to the tertiary color, then colors the one matching interval
     * and moves the underline indicator beneath it. Only one label is recolored after the reset,
     * so exactly one label is highlighted after each call.
     */
    private fun updateIntervalHighlight() {
        // 先重置所有周期颜色，再给当前选中项染主色。
        binding.tv1h.setTextColor(context.getColor(R.color.color_text_tertiary))
        binding.tv5m.setTextColor(context.getColor(R.color.color_text_tertiary))
        binding.tv15m.setTextColor(context.getColor(R.color.color_text_tertiary))
        binding.tv1d.setTextColor(context.getColor(R.color.color_text_tertiary))
        binding.tv4h.setTextColor(context.getColor(R.color.color_text_tertiary))
        binding.tv1m.setTextColor(context.getColor(R.color.color_text_tertiary))

        // Any value outside the first five listed intervals, including an unrecognised value
        // restored from config, falls through to the 1d label.
        val selectedTextView: TextView = when (interval) {
            KLineInterval.ONE_MINUTE.interval -> binding.tv1m
            KLineInterval.FIVE_MINUTE.interval -> binding.tv5m
            KLineInterval.FIFTEEN_MINUTE.interval -> binding.tv15m
            KLineInterval.ONE_HOUR.interval -> binding.tv1h
            KLineInterval.FOUR_HOUR.interval -> binding.tv4h
            else -> binding.tv1d
        }
        selectedTextView.setTextColor(context.getColor(R.color.color_primary))

        // 把指示器约束绑定到当前选中的 TextView。
        val layoutParams = binding.viewIntervalIndicator.layoutParams as ConstraintLayout.LayoutParams
        // Pinning start, end and top to the selected label places the indicator under it.
        // Assigning layoutParams back makes the view lay out again with the new constraints.
        layoutParams.startToStart = selectedTextView.id
        layoutParams.endToEnd = selectedTextView.id
        layoutParams.topToBottom = selectedTextView.id
        binding.viewIntervalIndicator.layoutParams = layoutParams
    }

    /**
     * 更新价格/市值切换文本。
     */
    private fun updatePriceText() {
        val textView = binding.tvValueType
        // 没有总供应数据时隐藏价格/市值切换。
        totalSupply ?: run {
            // Null hides the toggle and returns before any text is built. An empty or "0" string
            // still shows it.
            textView.visibility = View.GONE
            return
        }
        textView.visibility = View.VISIBLE
        val price = StringResources.getString4(R.string.price)
        val marketValue = StringResources.getString4(R.string.home_market_value)
        val builder = SpanBuilder(
            textView.context,
            StringResources.getFormattedString(R.string.slash_two_params, price, marketValue)
        )
            .highlightFirst(price)
            .setColorRes(
                if (priceMode) R.color.color_text_primary else R.color.color_text_tertiary
            )
            .highlightFirst(marketValue)
            .setColorRes(
                if (!priceMode) R.color.color_text_primary else R.color.color_text_tertiary
            )

        textView.text = builder
    }

    /**
     * 切换到 1m 周期。
     */
    private fun onOneMinuteSelected() {
        // The local field and the highlight change before the comparison, so the new tap is
        // checked against the previously saved value. For example, tapping 1m while the config
        // holds 5m persists 1m and reloads; tapping 1m again only redraws the highlight.
        setInterval(KLineInterval.ONE_MINUTE.interval)
        // 与已保存的周期相同时不重新加载。
        if (interval == OnChainKLineConfig.interval) return
        OnChainKLineConfig.setInterval(interval)
        onDataReloadCallback()
    }

    /**
     * 切换到 5m 周期。
     */
    private fun onFiveMinuteSelected() {
        // Same flow as the 1m handler: highlight first, then persist and reload only when the
        // tapped value differs from the saved one.
        setInterval(KLineInterval.FIVE_MINUTE.interval)
        // 与已保存的周期相同时不重新加载。
        if (interval == OnChainKLineConfig.interval) return
        OnChainKLineConfig.setInterval(interval)
        onDataReloadCallback()
    }

    /**
     * 切换到 15m 周期。
     */
    private fun onFifteenMinuteSelected() {
        setInterval(KLineInterval.FIFTEEN_MINUTE.interval)
        // 与已保存的周期相同时不重新加载。
        if (interval == OnChainKLineConfig.interval) return
        OnChainKLineConfig.setInterval(interval)
        onDataReloadCallback()
    }

    /**
     * 切换到 1h 周期。
     */
    private fun onOneHourSelected() {
        setInterval(KLineInterval.ONE_HOUR.interval)
        // 与已保存的周期相同时不重新加载。
        if (interval == OnChainKLineConfig.interval) return
        OnChainKLineConfig.setInterval(interval)
        onDataReloadCallback()
    }

    /**
     * 切换到 4h 周期。
     */
    private fun onFourHourSelected() {
        setInterval(KLineInterval.FOUR_HOUR.interval)
        // 与已保存的周期相同时不重新加载。
        if (interval == OnChainKLineConfig.interval) return
        OnChainKLineConfig.setInterval(interval)
        onDataReloadCallback()
    }

    /**
     * 切换到 1d 周期。
     */
    private fun onOneDaySelected() {
        setInterval(KLineInterval.ONE_DAY.interval)
        // 与已保存的周期相同时不重新加载。
        if (interval == OnChainKLineConfig.interval) return
        OnChainKLineConfig.setInterval(interval)
        onDataReloadCallback()
    }

    /**
     * 设置 USD/链名显示状态。
     *
     * @param currencyUsd 是否走 USD 模式。
     */
    private fun setCurrencyUsd(currencyUsd: Boolean) {
        this.currencyUsd = currencyUsd
        updateChainNameText()
    }

    /**
     * 设置当前 K 线周期。
     *
     * @param interval 周期值。
     */
    private fun setInterval(interval: Int) {
        this.interval = interval
        updateIntervalHighlight()
    }

    /**
     * 设置价格模式。
     *
     * @param priceMode true 表示选中价格，false 表示选中市值。
     */
    private fun setPrice(priceMode: Boolean) {
        this.priceMode = priceMode
        updatePriceText()
    }

    /**
     * 设置链名并刷新币种文案。
     *
     * @param chainName 链标识符。
     */
    private fun applyChainName(chainName: String) {
        this.chainName = chainName
        updateChainNameText()
    }

    /**
     * 设置总供应或市值数据并刷新价格/市值文案。
     *
     * @param totalSupply 总供应或市值数据（可能为空以表示不显示）。
     */
    private fun applyTotalSupply(totalSupply: String?) {
        this.totalSupply = totalSupply
        updatePriceText()
    }

    /**
     * 处理价格模式切换点击事件。
     */
    private fun onPriceToggleClick(view: View) {
        // Flips the mode, persists it and reloads on every tap, with no same-value check like the
        // interval handlers have. For example, priceMode true becomes false, the market-value half
        // turns primary, and false is written to the config.
        setPrice(!priceMode)
        OnChainKLineConfig.setPrice(priceMode)
        onDataReloadCallback()
    }

    /**
     * 处理币种切换点击事件。
     */
    private fun onCurrencyToggleClick(view: View) {
        // Flips between USD and the chain symbol, then persists and reloads. The label is redrawn
        // only if the current chainName has a symbol entry, but the config write and the reload
        // happen either way.
        setCurrencyUsd(!currencyUsd)
        OnChainKLineConfig.setCurrencyUsd(currencyUsd)
        onDataReloadCallback()
    }

    /**
     * 展开指标选择器并通知外部。
     */
    private fun onRefreshAction() {
        // 旋转箭头，表示即将展开指标面板。
        ArrowRotateAnimator.rotateArrowUp(binding.ivIndexArrow)
        // Requires bindChart to have run, since footerController is lateinit. onCancel tells the
        // window listener a panel is now open, and onLandscapeWindowShown sends the matching
        // onConfirm when it closes.
        footerController.show()
        windowListener?.onCancel()
    }

    /**
     * 展开图表设置面板并通知外部。
     */
    private fun onLoadAction() {
        // Requires bindChart to have run. The matching onConfirm comes from onCloseAction, which
        // bindChart registers as the popup's onPopupDismissed.
        klineController.show()
        windowListener?.onCancel()
    }

    /**
     * 触发数据重新加载回调。
     */
    private fun onDataReload() {
        onDataReloadCallback()
    }

    /**
     * 图表设置浮窗关闭后通知外部。
     */
    private fun onCloseAction() {
        windowListener?.onConfirm()
    }

    /**
     * 生命周期：注销图表设置面板的 EventBus。
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // The isInitialized check lets a layout that was never bound detach without touching the
        // lateinit controller.
        if (::klineController.isInitialized) {
            klineController.unregisterEventBus()
        }
    }

    /**
     * 设置链名展示文案。
     *
     * @param chainName 链标识符。
     */
    fun setChainName(chainName: String) {
        applyChainName(chainName)
    }

    /**
     * 注册窗口事件回调（用于外部隐藏/恢复布局）。
     *
     * @param listener 窗口事件回调。
     */
    fun setKLineWindowListener(listener: ConfirmCancelListener) {
        // Every use of this listener goes through a safe call, so with no listener set the panels
        // still open and close, but nothing is notified.
        windowListener = listener
    }

    /**
     * 注册数据重加载回调。
     *
     * @param onDataReload 数据重新加载回调。
     */
    fun setOnDataReloadListener(onDataReload: () -> Unit) {
        onDataReloadCallback = onDataReload
    }

    /**
     * 设置总供应或市值数据并刷新价格/市值文案。
     *
     * @param totalSupply 总供应或市值数据（可能为空以表示不显示）。
     */
    fun setTotalSupply(totalSupply: String?) {
        applyTotalSupply(totalSupply)
    }

    /**
     * 绑定图表与底部指标选择器。
     *
     * @param chartView 需要绑定的图表视图。
     * @param footerLayout 指标选择器绑定的底部布局。
     */
    fun bindChart(
        chartView: KLineChartView,
        footerLayout: KLineChartFooterLayout,
    ) {
        // 状态同步：持有图表引用。
        this.chartView = chartView

        chartView.initMainIndicators()
        chartView.initSubIndicators()

        // 使图表布局与沉浸式状态栏高度一致。
        chartView.setStatusBarHeight(chartView.context.getStatusBarHeight())

        // On a repeat bind, the previous settings controller is unregistered from the EventBus
        // before being replaced, so only the newest one stays registered.
        if (::klineController.isInitialized) {
            klineController.unregisterEventBus()
        }
        // Chart height adjustment is turned off here. A timezone change reloads data through the
        // shared callback, and a dismissal forwards onConfirm to the window listener.
        klineController = KLineSettingsPopupController(
            chartView = chartView,
            anchorView = binding.root,
            settingOptions = KLineSettingOptions(adjustableChartHeight = false),
            onTimezoneChanged = { onDataReload() },
            onPopupDismissed = { onCloseAction() },
        )
        // Its onDismiss turns the indicator arrow back down and reports onConfirm, closing the
        // pair that onRefreshAction opened.
        footerController = IndicatorSelectorController(
            chartView = chartView,
            footerLayout = footerLayout,
            anchorView = binding.root,
            onDismiss = { onLandscapeWindowShown() },
        )
    }
}
