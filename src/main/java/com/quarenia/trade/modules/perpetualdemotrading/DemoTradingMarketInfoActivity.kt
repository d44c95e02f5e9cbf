/*
 * Shows a demo market in two tabs, market and overview, backed by PerpetualMarketInfoViewModel,
 * with an action-bar controller that follows the selected tab. Market info arrives by a Parcelable
 * "marketInfo" extra, by onNewIntent or by a DemoTradingMarketInfoUpdateEvent, and every path ends
 * in viewModel.setMarketInfo. Each non-null info the view model emits moves the pager back to the
 * market tab. The two buttons either return to real trading or open DemoTradingMainActivity for
 * the current market. finish unsubscribes deal data from the perpetual websocket client, and
 * onDestroy releases the controller.
 */
package com.quarenia.trade.modules.perpetualdemotrading

import android.app.Activity
import android.content.Context
import android.content.Intent
import androidx.activity.viewModels
import androidx.core.content.IntentCompat
import androidx.viewpager2.widget.ViewPager2
import com.quarenia.trade.base.component.activity.BaseViewBindingActivity
import com.quarenia.trade.base.server.wsmanager.PerpetualWsClient
import com.quarenia.trade.databinding.ActivityDemoTradingMarketInfoBinding
import com.quarenia.trade.databinding.ViewTabWithRedDotTextSize14Binding
import com.quarenia.trade.event.perpetualdemotrading.DemoTradingMarketInfoUpdateEvent
import com.quarenia.trade.event.perpetualdemotrading.DemoTradingReturnRealEvent
import com.quarenia.trade.model.perpetual.PerpetualMarketInfo
import com.quarenia.trade.modules.perpetualdemotrading.controller.PerpetualMarketInfoActionBar
import com.quarenia.trade.modules.quotation.perpetualmarketinfo.viewmodel.PerpetualMarketInfoViewModel
import com.quarenia.trade.play.R
import com.quarenia.trade.utils.MetricsUtil
import com.quarenia.trade.utils.PerpetualMarketUtils
import com.quarenia.trade.utils.UserSession
import com.quarenia.uicommon.extension.setOnSafeClick
import com.quarenia.uicommon.utils.toast.ToastUtils2
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class DemoTradingMarketInfoActivity : BaseViewBindingActivity<ActivityDemoTradingMarketInfoBinding>() {

    /**
     * Created in initViews and released in onDestroy; the safe calls make any use before creation
     * a no-op.
     */
    private var controller: PerpetualMarketInfoActionBar? = null
    /**
     * Kept so that setupViewPager can detach an earlier mediator before attaching a new one.
     */
    private var tabMediator: TabLayoutMediator? = null

    private val viewModel: PerpetualMarketInfoViewModel by viewModels()
    private val tabAdapter by lazy {
        DemoTradingTabAdapter(this)
    }

    /**
     * Null until the view model has been given market info.
     */
    private val currentMarketInfo: PerpetualMarketInfo?
        get() = viewModel.marketInfo.value

    /**
     * Derived from the pager's current index; an index outside the adapter's range maps to the
     * last tab.
     */
    private val currentTabId: String
        get() = tabAdapter.tabIdAt(binding.viewPagerTop.currentItem)

    private fun onReturnRealClick() {
        // DemoTradingMainActivity subscribes to this event and finishes, so both demo screens
        // close together.
        EventBus.getDefault().post(DemoTradingReturnRealEvent())
        finish()
    }

    private fun onTradingClick() {
        openTradingPage()
    }

    private fun openTradingPage() {
        // Nothing opens while no market info is set, and start itself may still refuse a market
        // that is not a demo market.
        val marketInfo = currentMarketInfo ?: return
        DemoTradingMainActivity.start(this, marketInfo.name)
    }

    private fun selectCurrentTab() {
        // With the adapter's fixed tab order this index is 0; the comparison skips redundant
        // setCurrentItem calls, and false switches without animation.
        val index = tabAdapter.indexOfTab(DemoTradingTabAdapter.TAB_MARKET)
        if (binding.viewPagerTop.currentItem != index) {
            binding.viewPagerTop.setCurrentItem(index, false)
        }
    }

    private fun setupViewPager() {
        binding.viewPagerTop.adapter = tabAdapter

        tabMediator?.detach()
        tabMediator = TabLayoutMediator(
            binding.tabLayoutTop,
            binding.viewPagerTop
        ) { tab, position -> configureTab(tab, position) }
            .also { it.attach() }

        binding.viewPagerTop.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                // Keeps the controller's market type in step with the page the user swipes or taps
                // to.
                controller?.setMarketType(tabAdapter.tabIdAt(position))
            }
        })
    }

    private fun configureTab(tab: TabLayout.Tab, position: Int) {
        // customView is non-null right after setCustomView inflates the layout, and titleResId
        // cannot throw here because tabIdAt only returns known ids.
        val tabBinding = ViewTabWithRedDotTextSize14Binding.bind(tab.setCustomView(R.layout.view_tab_with_red_dot_text_size_14).customView!!)
        tabBinding.tabView.setText(tabAdapter.titleResId(tabAdapter.tabIdAt(position)))
    }

    private fun updateMarketInfo(info: PerpetualMarketInfo) {
        viewModel.setMarketInfo(info)
    }

    override fun onIntentReceived(intent: Intent) {
        super.onIntentReceived(intent)
        // A missing extra and an unreadable one both yield null, which shows a toast and closes
        // the screen.
        val info = if (intent.hasExtra("marketInfo")) {
            IntentCompat.getParcelableExtra(intent, "marketInfo", PerpetualMarketInfo::class.java)
        } else null
        if (info == null) {
            ToastUtils2.showDefault("Error")
            finish()
            return
        }
        viewModel.setPage(3)
        viewModel.setMarketInfo(info)
        viewModel.setMarketInfoList(PerpetualMarketUtils.demoOnlineMarkets())
    }

    override fun initViews() {
        super.initViews()
        if (UserSession.hasToken(this)) {
            // The counter is recorded only for a user holding a session token.
            MetricsUtil.recordUniqueCounter(937)
        }

        controller = PerpetualMarketInfoActionBar(this, binding.layoutTop, viewModel)

        setupViewPager()

        // Re-applies the info already held, if any, through setMarketInfo.
        currentMarketInfo?.let { updateMarketInfo(it) }

        // The controller's initial market type is set directly from the pager's current page
        // instead of waiting for a page change.
        controller?.setMarketType(currentTabId)

        binding.tvReturnReal.setOnSafeClick {
            onReturnRealClick()
        }

        binding.btnTrading.setOnSafeClick {
            onTradingClick()
        }
    }

    override fun finish() {
        // 离开界面时取消订阅实时数据
        PerpetualWsClient.getInstance().unsubscribeDeal()
        super.finish()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // For request 1300 with RESULT_OK and non-null data, the current info is re-applied; the
        // contents of the returned data are not read.
        if (requestCode == 1300 && resultCode == Activity.RESULT_OK) {
            val marketInfo = currentMarketInfo
            if (data != null && marketInfo != null) {
                updateMarketInfo(marketInfo)
            }
        }
    }

    override fun onDestroy() {
        // The controller is released before the base class tears the activity down.
        controller?.release()
        super.onDestroy()
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)

        // Unlike onIntentReceived, a null result here is ignored, and the screen stays on its
        // current market.
        val intentMarketInfo = IntentCompat.getParcelableExtra(intent, "marketInfo", PerpetualMarketInfo::class.java)
        if (intentMarketInfo != null) {
            updateMarketInfo(intentMarketInfo)
            viewModel.setMarketInfoList(PerpetualMarketUtils.demoOnlineMarkets())
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onPerpetualMarketInfoUpdate(event: DemoTradingMarketInfoUpdateEvent) {
        // An event without market info is ignored entirely, so its list is not applied either.
        val marketInfo = event.demoTradingMarketInfo ?: return

        updateMarketInfo(marketInfo)
        viewModel.setMarketInfoList(event.demoTradingMarketInfoList)
    }

    override fun setupListeners() {
        super.setupListeners()
        // This registration is what lets onPerpetualMarketInfoUpdate receive events.
        EventBus.getDefault().register(this)
        viewModel.marketInfo.observe(this) { info ->
            if (info != null) selectCurrentTab()
        }
    }

    companion object {

        /**
         * A null info still starts the activity, which then shows the error toast and finishes in
         * onIntentReceived.
         */
        fun start(context: Context, info: PerpetualMarketInfo?) {
            Intent(context, DemoTradingMarketInfoActivity::class.java).apply {
                putExtra("marketInfo", info)
                context.startActivity(this)
            }
        }
    }
}
