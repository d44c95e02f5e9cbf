/*
 * Hosts the demo-trading screen. On setup it registers on the EventBus, starts the demo websocket
 * and shows one transaction fragment, found by tag or created. After applyTitleAndIcons it fetches
 * the demo assets config and position levels into shared managers. A "market" extra is resolved to
 * demo market info and posted as a DemoTradingMarketInfoUpdateEvent. Subscribers finish the screen
 * on return-to-real, re-authenticate the socket on login and open login on need-login. onResume
 * reconnects a dropped socket, and onDestroy stops it and unregisters.
 */
package com.quarenia.trade.modules.perpetualdemotrading

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.view.KeyEvent
import com.quarenia.trade.base.component.activity.BaseViewBindingActivity
import com.quarenia.trade.base.server.http.CommonObserver
import com.quarenia.trade.base.server.http.HttpResult
import com.quarenia.trade.base.server.http.ResponseError
import com.quarenia.trade.databinding.ActivityPerpetualDemoTradingBinding
import com.quarenia.trade.event.account.LoginEvent
import com.quarenia.trade.event.account.NeedLoginEvent
import com.quarenia.trade.event.perpetualdemotrading.DemoTradingMarketInfoUpdateEvent
import com.quarenia.trade.event.perpetualdemotrading.DemoTradingReturnRealEvent
import com.quarenia.trade.model.perpetual.PerpetualAssetsConfig
import com.quarenia.trade.modules.MainActivity
import com.quarenia.trade.modules.account.login.LoginActivity
import com.quarenia.trade.modules.perpetualdemotrading.websocktet.DemoTradingWsManager
import com.quarenia.trade.play.R
import com.quarenia.trade.utils.ArrowRotateAnimator
import com.quarenia.trade.utils.HttpRequestUtils
import com.quarenia.trade.utils.MetricsUtil
import com.quarenia.trade.utils.PerpetualAssetsManager
import com.quarenia.trade.utils.PerpetualMarketUtils
import com.quarenia.trade.utils.PositionLevelUtils
import com.quarenia.uicommon.extension.setOnSafeClick
import com.quarenia.uicommon.utils.toast.ToastUtils2
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class DemoTradingMainActivity : BaseViewBindingActivity<ActivityPerpetualDemoTradingBinding>() {

    override fun onIntentReceived(intent: Intent?) {
        super.onIntentReceived(intent)
        // Only a non-null "market" extra leads to a post; the resolved info can still be null for
        // a name that is not a demo market, and it is posted anyway.
        intent?.getStringExtra("market")?.let {
            val marketInfo = PerpetualMarketUtils.demoMarketByName(it)
            EventBus.getDefault().post(DemoTradingMarketInfoUpdateEvent(marketInfo))
        }
    }

    @SuppressLint("CommitTransaction")
    override fun initViews() {
        super.initViews()
        MetricsUtil.recordCounter(719)
        MetricsUtil.recordUniqueCounter(720)
        // Needed for the three @Subscribe methods below; onDestroy unregisters.
        EventBus.getDefault().register(this)
        DemoTradingWsManager.registerListener()
        // onDestroy stops this connection, and onResume restarts it whenever isConnected reports
        // false.
        DemoTradingWsManager.startConnect()
        val ft = supportFragmentManager.beginTransaction()
        // Looking up by tag first means a fragment the fragment manager has already restored under
        // this tag is reused instead of added a second time.
        var fragment = supportFragmentManager.findFragmentByTag("PerpetualDemoTradingTransactionFragment") as DemoTradingTransactionFragment?
        if (fragment == null) {
            fragment = DemoTradingTransactionFragment()
            ft.add(R.id.fl_fragment_container, fragment, "PerpetualDemoTradingTransactionFragment")
        }
        // show runs in both branches, so a reused fragment that was hidden becomes visible.
        ft.show(fragment)
        ft.commit()

        binding.tvBackPerpetual.setOnSafeClick {
            MainActivity.jumpToPerpetualTrade(this, null, null)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onDemoTradingReturnRealEvent(demoTradingReturnRealEvent: DemoTradingReturnRealEvent) {
        finish()
    }

    override fun applyTitleAndIcons() {
        super.applyTitleAndIcons()
        // Both requests go out each time applyTitleAndIcons runs, and their results reach only the
        // shared managers, not this activity.
        loadAssetsConfig()
        loadPositionLevel()
    }

    private fun loadAssetsConfig() {
        HttpRequestUtils.subscribeUntilDestroy(this,
            HttpRequestUtils.getApiService().fetchDemoTradingAssetsConfig(),
            AssetsConfigCallback())
    }

    /**
     * On failure the server message is shown as an error toast; on success the assets are saved
     * only when data is non-null.
     */
    internal class AssetsConfigCallback : CommonObserver<HttpResult<PerpetualAssetsConfig>>() {
        override fun onFailure(e: ResponseError) {
            ToastUtils2.showError(e.message)
        }

        override fun onSuccess(result: HttpResult<PerpetualAssetsConfig>) {
            result.data?.let { data ->
                PerpetualAssetsManager.saveDemoTradingAssets(data.assets)
            }
        }
    }

    private fun loadPositionLevel() {
        HttpRequestUtils.subscribeUntilDestroy(this,
            HttpRequestUtils.getApiService().fetchDemoTradingPerpetualPositionLevel(),
            PositionLevelCallback()
        )
    }

    /**
     * Failures are dropped silently, and both a null result and null data leave the stored demo
     * position levels unchanged.
     */
    internal class PositionLevelCallback : CommonObserver<HttpResult<Map<String, List<List<String>>>>>() {
        override fun onFailure(e: ResponseError) {
            // ignored
        }

        override fun onSuccess(result: HttpResult<Map<String, List<List<String>>>>?) {
            result?.data?.let { data ->
                PositionLevelUtils.setDemoPositionLevels(data)
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // super.onDestroy runs first; then the socket stops, the EventBus subscriptions end and
        // any running arrow animators are cancelled.
        DemoTradingWsManager.stopConnect()
        EventBus.getDefault().unregister(this)
        ArrowRotateAnimator.cancelAnimators()
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        // 过滤返回键
        if (keyCode == KeyEvent.KEYCODE_BACK && event.action == KeyEvent.ACTION_DOWN) {
            return true
        }
        return super.onKeyDown(keyCode, event)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onLoginEvent(@Suppress("UNUSED_PARAMETER") loginEvent: LoginEvent) {
        // After a login the existing demo socket is re-authenticated rather than reconnected.
        DemoTradingWsManager.loginWebSocketAuth()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onNeedLoginEvent(@Suppress("UNUSED_PARAMETER") needLoginEvent: NeedLoginEvent?) {
        LoginActivity.jump(this)
    }

    override fun onResume() {
        super.onResume()
        if (!DemoTradingWsManager.isConnected()) {
            DemoTradingWsManager.startConnect()
        }
    }

    companion object {
        fun start(context: Context, market: String?) {
            // The market name is checked before launching; an unknown or null name shows the
            // offline toast and no activity starts.
            if (PerpetualMarketUtils.demoMarketByName(market) == null) {
                ToastUtils2.showDefault(context.getString(R.string.market_offline_tips))
                return
            }
            Intent(context, DemoTradingMainActivity::class.java).apply {
                putExtra("market", market)
                context.startActivity(this)
            }
        }
    }
}
