/*
 * Renders the portrait K-line toolbar: a single interval label that opens a list popup, a
 * price/market-value toggle, a USD/chain-symbol toggle, and buttons for the indicator selector and
 * chart settings. State starts from OnChainKLineConfig. Each user change updates a local field,
 * redraws its label, writes the value back to the config and calls the reload callback.
 * setOnDataReloadListener and setKLineChartBinding must run before the controls are tapped,
 * because the callback and the controllers are lateinit. Unlike the landscape bar, it keeps no
 * window listener, and its settings popup gets no dismissal hook.
 */
package com.quarenia.trade.widget

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import com.quarenia.klinechart.KLineChartView
import com.quarenia.trade.base.component.popwindow.ListSelectorPopWindow
import com.quarenia.trade.databinding.ViewKlineOnChainTabLayoutBinding
import com.quarenia.trade.modules.onchain.OnChainTokenSymbols
import com.quarenia.trade.modules.quotation.kline.KLineChartFooterLayout
import com.quarenia.trade.modules.quotation.kline.controller.IndicatorSelectorController
import com.quarenia.trade.modules.quotation.kline.controller.KLineSettingOptions
import com.quarenia.trade.modules.quotation.kline.controller.KLineSettingsPopupController
import com.quarenia.trade.play.R
import com.quarenia.trade.utils.ArrowRotateAnimator
import com.quarenia.trade.utils.OnChainKLineConfig
import com.quarenia.uicommon.component.immersionbar.getStatusBarHeight
import com.quarenia.uicommon.extension.dpToPx
import com.quarenia.uicommon.extension.dpToPxSystem
import com.quarenia.uicommon.extension.setOnSafeClick
import com.quarenia.uicommon.utils.SpanBuilder
import com.quarenia.uicommon.utils.StringResources

/**
 * 链上 K 线 Tab 布局。
 *
 * 横屏模式由 [OnChainKLineLandscapeTabLayout] 单独实现。
 *
 * @param context Android 上下文。
 * @param attrs XML 属性集合，可为 null。
 * @param defStyleAttr 默认样式属性。
 */
class OnChainKLineTabLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : LinearLayout(context, attrs, defStyleAttr) {
    private val binding = ViewKlineOnChainTabLayoutBinding
        .inflate(LayoutInflater.from(context), this, true)

    // 内部状态：当前 Tab 布局已选中的 UI 状态，用于切换按钮文案与颜色，初始值从配置中恢复。
    private var interval: Int = OnChainKLineConfig.interval
    private var priceMode: Boolean = OnChainKLineConfig.isPrice
    /**
     * Starts non-null, so the price/market-value toggle shows until setTotalSupply(null) hides it.
     */
    private var totalSupply: String? = "0"
    private var currencyUsd: Boolean = OnChainKLineConfig.isCurrencyUsd
    private var chainName: String = ""

    // 图表设置面板控制器：绑定图表后初始化。
    private lateinit var klineController: KLineSettingsPopupController
    // 指标选择器控制器：绑定图表后初始化。
    private lateinit var footerController: IndicatorSelectorController
    // 绑定的图表视图。
    private lateinit var chartView: KLineChartView
    // 数据重加载回调，由外部注册。
    private lateinit var onDataReloadCallback: () -> Unit

    /**
     * The update calls paint the restored config state. updateIntervalText here needs the saved
     * interval to be present in OnChainKLineConfig.intervals.
     */
    init {
        binding.llInterval.setOnSafeClick { showIntervalPopup() }
        binding.tvValueType.setOnClickListener { onPriceToggleClick(it) }
        binding.tvCurrency.setOnClickListener { onCurrencyToggleClick(it) }
        binding.llIndex.setOnSafeClick { onRefreshAction() }
        binding.ivSetting.setOnSafeClick { onLoadAction() }
        updateIntervalText()
        updatePriceText()
        updateChainNameText()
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
        updateIntervalText()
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
     * @param totalSupply 总供应或市值数据。
     */
    private fun applyTotalSupply(totalSupply: String?) {
        this.totalSupply = totalSupply
        updatePriceText()
    }

    /**
     * 处理价格模式切换点击事件。
     */
    private fun onPriceToggleClick(view: View) {
        // Flips, persists and reloads on every tap, with no same-value check. For example,
        // priceMode true becomes false and the market-value half turns primary.
        setPrice(!priceMode)
        OnChainKLineConfig.setPrice(priceMode)
        onDataReloadCallback()
    }

    /**
     * 处理币种切换点击事件。
     */
    private fun onCurrencyToggleClick(view: View) {
        setCurrencyUsd(!currencyUsd)
        OnChainKLineConfig.setCurrencyUsd(currencyUsd)
        onDataReloadCallback()
    }

    /**
     * 展开指标选择器。
     */
    private fun onRefreshAction() {
        // 旋转箭头，表示即将展开指标面板。
        ArrowRotateAnimator.rotateArrowUp(binding.ivIndexArrow)
        // footerController exists only after setKLineChartBinding. Its onDismiss calls
        // onCloseAction, which turns this arrow back down.
        footerController.show()
    }

    /**
     * 展开图表设置面板。
     */
    private fun onLoadAction() {
        klineController.show()
    }

    /**
     * 触发数据重新加载回调。
     */
    private fun onDataReload() {
        onDataReloadCallback()
    }

    /**
     * 处理指标选择器关闭事件，恢复箭头方向。
     */
    private fun onCloseAction() {
        // Runs as the indicator selector's onDismiss, not for the settings popup, so it resets
        // only the indicator arrow.
        ArrowRotateAnimator.rotateArrowDown(binding.ivIndexArrow)
    }

    /**
     * 显示周期选择弹窗并绑定选中逻辑。
     */
    private fun showIntervalPopup() {
        // 点击展开后立即翻转箭头。
        ArrowRotateAnimator.rotateArrowUp(binding.ivIntervalArrow)
        // Labels follow the order of intervalLabels, which lines up index by index with intervals.
        // onIntervalPicked relies on that match by reading intervals at the tapped position.
        val labels = OnChainKLineConfig.intervalLabels.map {
            StringResources.getString4(it)
        }
        // setSelectedIndex uses the position of the current interval in intervals, so the popup
        // opens with that row marked.
        val window = ListSelectorPopWindow.Builder(context, labels)
            .setOnItemClickListener { index, _ -> onIntervalPicked(index) }
            .setMinWidth(74.dpToPx())
            .setHeight(252.dpToPx())
            .setTextSize(14f.dpToPxSystem())
            .setGravity(Gravity.CENTER)
            .setSelectedIndex(OnChainKLineConfig.intervals.indexOf(interval))
            .build()
        // The dismiss listener turns the arrow back, not the item click, so the arrow also resets
        // when the popup closes without a pick.
        window.setOnDismissListener { onPopupDismissed() }
        window.showAsDropDown(binding.tvInterval)
    }

    /**
     * 处理周期选择回调，并持久化选择的周期。
     *
     * @param position 选中项的位置。
     */
    private fun onIntervalPicked(position: Int) {
        // For example, tapping position 2 sets interval to intervals[2]. The label changes at
        // once, but the config is written and data reloaded only when that value differs from the
        // saved one.
        val config = OnChainKLineConfig
        setInterval(config.intervals[position])
        // 与已保存的周期相同时不重新加载。
        if (interval == config.interval) return
        config.setInterval(interval)
        onDataReloadCallback()
    }

    /**
     * 周期弹窗关闭后恢复箭头方向。
     */
    private fun onPopupDismissed() {
        // 无论用户如何关闭弹窗，都要保持箭头状态一致。
        ArrowRotateAnimator.rotateArrowDown(binding.ivIntervalArrow)
    }

    /**
     * 更新币种切换文案（USD 与链名）。
     */
    private fun updateChainNameText() {
        val textView = binding.tvCurrency
        // 当前链名没有对应符号时不更新文案。
        val chainSymbols = OnChainTokenSymbols.chainSymbols[chainName] ?: return
        // 两列文本：USD + 链名。
        val highlightedText = SpanBuilder(
            textView.context,
            StringResources.getFormattedString(R.string.slash_two_params, "USD", chainSymbols)
        )
            .highlightFirst("USD")
            .setColorRes(
                if (currencyUsd) R.color.color_text_primary else R.color.color_text_tertiary
            )
            .highlightFirst(chainSymbols)
            .setColorRes(
                if (!currencyUsd) R.color.color_text_primary else R.color.color_text_tertiary
            )

        textView.text = highlightedText
    }

    /**
     * 更新周期显示文本。
     */
    private fun updateIntervalText() {
        val textView = binding.tvInterval
        val config = OnChainKLineConfig
        // intervals and intervalLabels are parallel lists, so the position of interval in the
        // first selects its label in the second. interval must be one of intervals for the lookup
        // to land on a label.
        val index = config.intervals.indexOf(interval)
        textView.setText(config.intervalLabels[index])
    }

    /**
     * 更新价格/市值切换文本。
     */
    private fun updatePriceText() {
        val textView = binding.tvValueType
        // 没有总供应数据时隐藏价格/市值切换。
        totalSupply ?: run {
            textView.visibility = View.GONE
            return
        }
        textView.visibility = View.VISIBLE
        val price = StringResources.getString4(R.string.price)
        val marketValue = StringResources.getString4(R.string.home_market_value)
        textView.text = SpanBuilder(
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
    }

    /**
     * 绑定图表与底部指标选择器。
     *
     * @param chartView 需要绑定的图表视图。
     * @param footerLayout 指标选择器绑定的底部布局。
     */
    fun setKLineChartBinding(
        chartView: KLineChartView,
        footerLayout: KLineChartFooterLayout,
    ) {
        // 状态同步：持有图表引用。
        this.chartView = chartView

        chartView.initMainIndicators()
        chartView.initSubIndicators()

        chartView.setStatusBarHeight(chartView.context.getStatusBarHeight())

        // A repeat binding unregisters the earlier settings controller from the EventBus before
        // replacing it.
        if (::klineController.isInitialized) {
            klineController.unregisterEventBus()
        }
        // Only a timezone change is hooked here, and it reloads data. No dismissal callback is
        // passed, so closing this popup changes nothing in the toolbar.
        klineController = KLineSettingsPopupController(
            chartView = chartView,
            anchorView = binding.root,
            settingOptions = KLineSettingOptions(adjustableChartHeight = false),
            onTimezoneChanged = { onDataReload() },
        )
        footerController = IndicatorSelectorController(
            chartView = chartView,
            footerLayout = footerLayout,
            anchorView = binding.root,
            onDismiss = { onCloseAction() },
        )
    }

    /**
     * 生命周期：注销图表设置面板的 EventBus。
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Guards the lateinit controller, so a layout that was never bound can detach without
        // touching it.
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
     * 注册数据重加载回调。
     *
     * @param onDataReload 数据重新加载回调。
     */
    fun setOnDataReloadListener(onDataReload: () -> Unit) {
        // Must be set before any interval pick, toggle or timezone change, since all of them call
        // this lateinit callback directly.
        onDataReloadCallback = onDataReload
    }

    /**
     * 设置总供应或市值数据并刷新价格/市值文案。
     *
     * @param totalSupply 总供应或市值数据。
     */
    fun setTotalSupply(totalSupply: String?) {
        applyTotalSupply(totalSupply)
    }
}
