/*
 * Shows a candlestick chart for one on-chain token and keeps it in step with the token detail held
 * in the activity-scoped view model. A TokenKLineController is built lazily from the bound chart
 * views, and each detail update pushes fresh TokenData into it. The chart reloads when the tab
 * layout asks for data, when the landscape chart activity returns OK and when the websocket
 * reconnects. It resets its lines when index settings change. EventBus registration happens in
 * setListeners and is undone in onDestroyView, so the event handlers only run while a view exists.
 */
package com.quarenia.trade.modules.onchain.detail

import android.app.Activity
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.activityViewModels
import com.quarenia.trade.base.component.fragment.BaseViewBindingFragment
import com.quarenia.trade.databinding.FragmentOnChainTokenDetailKlineBinding
import com.quarenia.trade.event.quotation.KLineIndexSettingUpdateEvent
import com.quarenia.trade.event.quotation.WsConnectedEvent
import com.quarenia.trade.model.onchain.OnChainDetailToken
import com.quarenia.trade.modules.quotation.kline.ChartHeights
import com.quarenia.trade.modules.quotation.kline.ViewAligner
import com.quarenia.trade.utils.RxTimers
import com.quarenia.uicommon.extension.roundDown
import com.quarenia.uicommon.extension.setOnSafeClick
import io.reactivex.disposables.Disposable
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class OnChainTokenDetailKlineFragment : BaseViewBindingFragment<FragmentOnChainTokenDetailKlineBinding>() {

    private val viewModel: OnChainTokenDetailViewModel by activityViewModels()
    /**
     * Lazy because the controller takes views from binding, so the first use must come after the
     * binding is inflated; the first detail update or listener callback triggers it.
     */
    private val kLinePresenter: TokenKLineController by lazy { createKLinePresenter() }
    /**
     * Registered at construction, as the activity result API requires. Only RESULT_OK rebinds the
     * tab layout to the chart and footer and then reloads; any other result leaves the chart
     * untouched.
     */
    private val launcher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        if (it.resultCode == Activity.RESULT_OK) {
            binding.klineChartTabLayout.setKLineChartBinding(binding.klineChartView, binding.klineChartFooterLayout)
            kLinePresenter.reloadChart()
        }
    }

    override fun getLayoutId(): Int = throw AbstractMethodError()

    override fun bindViews() {
        bindViews2()

        viewModel.detail.observe(viewLifecycleOwner) {
            onTokenUpdated(it)
        }
        viewModel.tab.observe(viewLifecycleOwner) {
            onRefreshStatusChanged(it)
        }
    }

    private fun createKLinePresenter(): TokenKLineController {
        return TokenKLineController(
            chartView = binding.klineChartView,
            fixedModeView = binding.tvResetScaleMode,
            lifecycleProvider = this,
            periodicRunner = { task -> startPeriodicTask(task) }
        )
    }

    /**
     * Gives the controller a repeating timer bound to this fragment; the returned Disposable lets
     * the controller stop the task.
     */
    private fun startPeriodicTask(task: () -> Unit): Disposable {
        return RxTimers.interval(this, 60, 60) { task() }
    }

    override fun setListeners() {
        EventBus.getDefault().register(this)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        EventBus.getDefault().unregister(this)
    }

    private fun bindViews2() {
        binding.ivFullScreen.setOnSafeClick {
            // With no detail loaded yet the click does nothing, since the landscape screen needs
            // TokenData built from the token.
            val token = viewModel.detail.value
                ?: return@setOnSafeClick
            launcher.launch(OnChainKLineLandscapeActivity.createIntent(requireContext(), createTokenData(token)))
        }

        binding.klineChartTabLayout.setKLineChartBinding(binding.klineChartView, binding.klineChartFooterLayout)
        binding.klineChartTabLayout.setOnDataReloadListener { reloadData() }
        binding.klineChartView.setTempMaxHeightSizeProvider(
            ChartHeights.createHeightProvider(
                binding.root,
                binding.klineChartView,
                binding.klineChartTabLayout,
                binding.klineChartFooterLayout
            )
        )
        // Only growth matters; the scroll to the top is posted so it runs after the new height has
        // been laid out.
        binding.klineChartView.setOnTempMaxHeightChangedListener { modifyHeight, increase ->
            if (increase) {
                binding.root.post {
                    binding.root.scrollTo(0, 0)
                }
            }
        }

        // make sure scale tip view and full screen view are aligned with chart view
        binding.klineChartView.addOnLayoutChangeListener { v, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom ->
            alignViews()
        }
        // Aligns once now, because the layout listener above only fires on later layout passes.
        ViewAligner.alignViews(binding.klineChartView, binding.ivFullScreen, binding.tvResetScaleMode)
    }

    private fun alignViews() {
        ViewAligner.alignViews(binding.klineChartView, binding.ivFullScreen, binding.tvResetScaleMode)
    }

    private fun reloadData() {
        kLinePresenter.reloadChart()
    }

    private fun onTokenUpdated(token: OnChainDetailToken) {
        binding.klineChartTabLayout.setChainName(token.base.chain)
        binding.klineChartTabLayout.setTotalSupply(token.info.totalSupply)
        // Tab layout labels are set before the controller gets the new data, so both describe the
        // same token.
        kLinePresenter.setTokenData(createTokenData(token))
    }

    private fun createTokenData(token: OnChainDetailToken): TokenKLineController.TokenData {
        return TokenKLineController.TokenData(
            tokenId = token.tokenId,
            symbol = token.base.symbol,
            chain = token.base.chain,
            totalSupply = token.info.totalSupply,
            usdPrec = token.usdPrec,
            chainPrec = token.chainPrec,
            marketCapDeltaPrec = token.info.totalSupply?.roundDown(0)?.length ?: 0
        )
    }

    private fun onRefreshStatusChanged(int: Int?) {
        // Tab 0 keeps the current chart selection; any other value, null included, clears it.
        when (int) {
            0 -> {
                // do nothing
            }
            else -> {
                binding.klineChartView.resetSelection()
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onIndexSettingUpdateEvent(event: KLineIndexSettingUpdateEvent) {
        // Index settings changed, so the controller rebuilds its lines rather than reloading the
        // chart.
        kLinePresenter.resetKLines()
    }

    /**
     * ws连接上服务端后通知
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onWsConnectedEvent(event: WsConnectedEvent) {
        // Runs on the main thread and reloads the full chart, so the data matches the new
        // connection.
        kLinePresenter.reloadChart()
    }
}
