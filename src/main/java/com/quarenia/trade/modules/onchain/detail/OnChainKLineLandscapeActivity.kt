/*
 * A full-screen landscape K-line screen for one on-chain token. onIntentReceived reads the token
 * from the "extra_token_data" extra, then initViews wires up the tab layout, chart and controller.
 * The controller is created lazily from the bound views and a periodic runner tied to
 * ActivityEvent.STOP. EventBus registration in setupListeners and unregistration in onDestroy
 * route index-setting changes to resetKLines and websocket reconnects to reloadChart. The back
 * icon, close icon and back key all set RESULT_OK before finishing.
 */
package com.quarenia.trade.modules.onchain.detail

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.view.KeyEvent
import androidx.core.content.IntentCompat
import com.quarenia.trade.base.component.activity.BaseViewBindingActivity
import com.quarenia.trade.databinding.ActivityOnChainKLineLandscapeBinding
import com.quarenia.trade.event.quotation.KLineIndexSettingUpdateEvent
import com.quarenia.trade.event.quotation.WsConnectedEvent
import com.quarenia.trade.modules.quotation.kline.ConfirmCancelListener
import com.quarenia.trade.modules.quotation.kline.ViewAligner
import com.quarenia.trade.utils.RxTimers
import com.quarenia.uicommon.component.immersionbar.ImmersionBar
import com.quarenia.uicommon.extension.setOnSafeClick
import com.trello.rxlifecycle2.android.ActivityEvent
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * 链上代币 K 线横屏 Activity
 *
 * EventBus 监听: 指数设置变更 -> resetKLines(), WebSocket 重连 -> reloadChart()
 */
class OnChainKLineLandscapeActivity :
    BaseViewBindingActivity<ActivityOnChainKLineLandscapeBinding>() {

    /**
     * Null until onIntentReceived runs. The !! reads in initViews and setupViews throw if the
     * extra was missing.
     */
    private var tokenData: TokenKLineController.TokenData? = null
    /**
     * Built on first access, which is the setTokenData call in setupViews, so the binding must
     * already exist by then.
     */
    private val controller: TokenKLineController by lazy { createController() }

    override fun onIntentReceived(intent: Intent) {
        // The key must match the one written in createIntent.
        tokenData = IntentCompat.getParcelableExtra(intent, "extra_token_data", TokenKLineController.TokenData::class.java)
    }

    override fun initViews() {
        setupViews()

        binding.backIcon.setOnSafeClick { finishWithResult() }
        binding.closeIcon.setOnSafeClick { finishWithResult() }
        binding.tokenText.text = tokenData!!.symbol
    }

    /** 初始化 K 线相关视图: TabLayout 绑定、chainName/totalSupply 设置、ViewAligner 布局监听. */
    private fun setupViews() {
        // TabLayout 绑定 chartView 与 footerLayout
        binding.tabLayout.bindChart(binding.chartView, binding.footerLayout)
        // The lambda only reads controller when the tab layout triggers a reload.
        binding.tabLayout.setOnDataReloadListener { controller.reloadChart() }
        // KLineWindowListener: 弹窗回调时刷新沉浸式状态栏
        binding.tabLayout.setKLineWindowListener(object : ConfirmCancelListener {
            // Confirm and cancel both reapply the same full-screen mode.
            override fun onConfirm() { ImmersionBar.with(this@OnChainKLineLandscapeActivity).setFullScreen(true).apply() }
            override fun onCancel() { ImmersionBar.with(this@OnChainKLineLandscapeActivity).setFullScreen(true).apply() }
        })
        binding.tabLayout.setChainName(tokenData!!.chain)
        binding.tabLayout.setTotalSupply(tokenData!!.totalSupply)
        controller.setTokenData(tokenData!!)

        // 布局监听：ChartView 尺寸变化时对齐辅助视图
        binding.chartView.addOnLayoutChangeListener { _, _, _, _, _, _, _, _, _ ->
            ViewAligner.alignViews(binding.chartView, binding.resetScaleModeText)
        }
        // Aligns once immediately, using the current sizes, without waiting for a layout change.
        ViewAligner.alignViews(binding.chartView, binding.resetScaleModeText)
    }

    private fun createController(): TokenKLineController = TokenKLineController(
        chartView = binding.chartView,
        fixedModeView = binding.resetScaleModeText,
        lifecycleProvider = this,
        periodicRunner = { action ->
            RxTimers.interval(this@OnChainKLineLandscapeActivity, 60L, 60L, ActivityEvent.STOP) { action() }
        },
    )

    /** 关闭时返回 RESULT_OK */
    private fun finishWithResult() {
        // Sends an empty Intent as the result data.
        setResult(Activity.RESULT_OK, Intent())
        finish()
    }

    override fun setupImmersionBar() {
        // 沉浸式状态栏在 onResume 中手动设置
    }

    override fun setupListeners() {
        EventBus.getDefault().register(this)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onIndexSettingUpdateEvent(event: KLineIndexSettingUpdateEvent) {
        controller.resetKLines()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onWsConnectedEvent(event: WsConnectedEvent) {
        controller.reloadChart()
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        // Sets the result on key down. The call still falls through to super.onKeyDown below.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.action == KeyEvent.ACTION_DOWN) {
            finishWithResult()
        }
        return super.onKeyDown(keyCode, event)
    }

    /**
     * Runs on every resume, so full-screen mode comes back whenever the screen returns to the
     * foreground.
     */
    override fun onResume() {
        super.onResume()
        ImmersionBar.with(this)
            .setFullScreen(true)
            .apply()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Pairs with the register call in setupListeners.
        EventBus.getDefault().unregister(this)
    }

    companion object {
        fun createIntent(context: Context, tokenData: TokenKLineController.TokenData): Intent =
            Intent(context, OnChainKLineLandscapeActivity::class.java).apply {
                // IntentCompat.getParcelableExtra reads this back, so TokenData must be
                // Parcelable.
                putExtra("extra_token_data", tokenData)
            }
    }
}
