/*
 * Runs the convert screen, which reads a source and target asset pair from a deep link or from
 * intent extras and hands it to ConvertTradeViewModel. initViews builds three controllers that
 * share that view model and the included content binding, so the controllers work on the same pair
 * and the same views. A pull-to-refresh bumps a refresh counter in the view model and hides the
 * spinner after a fixed delay. Server notices of type "exchange" arrive on the main thread through
 * EventBus and refresh the content controller. A help icon opens an article and shows a one-off
 * guide popup shortly after the screen starts.
 */
package com.quarenia.trade.modules.convert.activity

import android.content.Context
import android.content.Intent
import android.os.Handler
import android.os.Looper
import androidx.activity.viewModels
import com.quarenia.trade.base.component.activity.BaseViewBindingActivity
import com.quarenia.trade.base.hybrid.CommonHybridActivity
import com.quarenia.trade.base.link.LinkUrls
import com.quarenia.trade.base.util.UriParamUtils
import com.quarenia.trade.databinding.ActivityConvertBinding
import com.quarenia.trade.databinding.IncludeConvertContentBinding
import com.quarenia.trade.event.UpdateServerNoticeEvent
import com.quarenia.trade.modules.assets.spot.CoinAssetSelectorDialog
import com.quarenia.trade.modules.convert.controller.ConvertContentController
import com.quarenia.trade.modules.convert.controller.ConvertOrderController
import com.quarenia.trade.modules.convert.controller.HotPairController
import com.quarenia.trade.modules.convert.viewmodel.ConvertTradeViewModel
import com.quarenia.trade.play.R
import com.quarenia.trade.utils.MetricsUtil
import com.quarenia.trade.widget.popupwindow.GuideMessagePopupWindow
import com.quarenia.uicommon.extension.setOnSafeClick
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class ConvertActivity : BaseViewBindingActivity<ActivityConvertBinding>(), CoinAssetSelectorDialog.SelectorListener {

    companion object {
        private const val STOP_REFRESH_DELAY = 500L
        private const val DEFAULT_SOURCE_ASSET = "BTC"
        private const val DEFAULT_TARGET_ASSET = "CET"

        /** Launches the Convert activity with the given source/target asset pair. */
        fun launch(
            context: Context,
            sourceAssetCode: String = DEFAULT_SOURCE_ASSET,
            targetAssetCode: String = DEFAULT_TARGET_ASSET
        ) {
            // These extra keys are the same ones onIntentReceived reads back when the intent has
            // no data URI.
            val intent = Intent(context, ConvertActivity::class.java).apply {
                putExtra("source_asset", sourceAssetCode)
                putExtra("target_asset", targetAssetCode)
            }
            context.startActivity(intent)
        }
    }

    private val viewModel by viewModels<ConvertTradeViewModel>()
    /**
     * The three controllers are lateinit and are only set in setupControllers, so the selector
     * callbacks and the event handler must not run before initViews.
     */
    private lateinit var orderController: ConvertOrderController
    private lateinit var secondaryController: HotPairController
    private lateinit var tertiaryController: ConvertContentController
    private val contentBinding: IncludeConvertContentBinding get() = binding.convertContentBinding
    /**
     * The handler is bound to the main looper, so the delayed stop-refresh runs on the UI thread,
     * where the swipe layout can be changed.
     */
    private val handler = Handler(Looper.getMainLooper())

    /**
     * The same Runnable instance is posted on each refresh, so one removeCallbacks call in
     * onDestroy clears every pending stop.
     */
    private val stopRefreshRunnable = Runnable { stopRefreshing() }

    override fun onSelectorDismissed() {
        // Closing the asset selector without a pick cancels the price edit in the order
        // controller, and a pick commits it.
        orderController.cancelPriceEdit()
    }

    override fun onAssetSelected(selectedAsset: String?) {
        orderController.commitPrice(selectedAsset)
    }

    override fun onIntentReceived(intent: Intent) {
        val deepLinkUri = intent.data
        // A deep link URI takes precedence over extras. A missing query parameter falls back to
        // BTC or CET, just as a missing extra does.
        if (deepLinkUri != null) {
            viewModel.setAssetPair(ConvertTradeViewModel.AssetPair(
                UriParamUtils.getStringParam(deepLinkUri, "source_asset", DEFAULT_SOURCE_ASSET),
                UriParamUtils.getStringParam(deepLinkUri, "target_asset", DEFAULT_TARGET_ASSET)
            ))
        } else {
            viewModel.setAssetPair(ConvertTradeViewModel.AssetPair(
                intent.getStringExtra("source_asset") ?: DEFAULT_SOURCE_ASSET,
                intent.getStringExtra("target_asset") ?: DEFAULT_TARGET_ASSET
            ))
        }
    }

    override fun initViews() {
        MetricsUtil.recordCounter(118)
        MetricsUtil.recordUniqueCounter(365)

        binding.ivBack.setOnClickListener { finish() }
        binding.ivQuestionSupport.setOnSafeClick {
            CommonHybridActivity.jump(this, LinkUrls.helpArticle5021395848857)
        }

        setupSwipeRefresh()
        setupControllers()
        EventBus.getDefault().register(this)
        showGuideDelayed()
    }

    private fun setupSwipeRefresh() {
        // The spinner is hidden on a timer and not when data arrives. Each pull increments the
        // view model counter and then hides the spinner 500 ms later.
        binding.swipeRefreshLayout.setOnRefreshListener {
            viewModel.incrementRefreshCounter()
            handler.postDelayed(stopRefreshRunnable, STOP_REFRESH_DELAY)
        }
    }

    private fun setupControllers() {
        orderController = ConvertOrderController(this, viewModel, contentBinding)
        secondaryController = HotPairController(this, viewModel, contentBinding)
        tertiaryController = ConvertContentController(this, viewModel, contentBinding)
    }

    private fun showGuideDelayed() {
        // The guide waits for the same 500 ms delay before it appears. It is posted on the help
        // icon view, which is also the popup's anchor.
        binding.ivQuestionSupport.postDelayed({
            showGuide()
        }, STOP_REFRESH_DELAY)
    }

    private fun showGuide() {
        // The delayed post can fire while the activity is closing, so the guide is skipped then
        // and no popup is attached to a finishing window.
        if (isFinishing) {
            return
        }
        GuideMessagePopupWindow.show(
            this,
            binding.ivQuestionSupport,
            getString(R.string.convert_more_guide),
            "convert_help_guide"
        )
    }

    override fun stopRefreshing() {
        binding.swipeRefreshLayout.isRefreshing = false
    }

    override fun onDestroy() {
        // Any stop-refresh still queued is dropped here, so it cannot touch the binding after the
        // activity is destroyed.
        handler.removeCallbacks(stopRefreshRunnable)
        super.onDestroy()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onUpdateServerNoticeEvent(event: UpdateServerNoticeEvent) {
        // Only notices whose msgType is "exchange" refresh the content controller. All other
        // notice types are ignored.
        if ("exchange" != event.serverNoticeBean.msgType) {
            return
        }
        tertiaryController.refresh()
    }
}
