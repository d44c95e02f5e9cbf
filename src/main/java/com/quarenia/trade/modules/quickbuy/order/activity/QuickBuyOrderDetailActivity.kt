/*
 * Shows the detail of a single quick-buy order whose id arrives as an intent extra, and hands that
 * id plus an activity-scoped view model to the Compose order detail screen. The start helper and
 * onCreate both refuse a null or empty id. While open, the activity closes itself whenever a
 * logout event is posted on the EventBus.
 */
package com.quarenia.trade.modules.quickbuy.order.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.viewModels
import androidx.compose.runtime.Composable
import com.quarenia.trade.base.component.activity.BaseComposeActivity
import com.quarenia.trade.event.account.LogoutEvent
import com.quarenia.trade.modules.quickbuy.order.screen.detail.OrderDetailScreen
import com.quarenia.trade.modules.quickbuy.order.viewmodel.OrderDetailViewModel
import com.quarenia.uicommon.component.immersionbar.applyToActivity
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class QuickBuyOrderDetailActivity : BaseComposeActivity() {

    private val viewModel by viewModels<OrderDetailViewModel>()
    private var orderId = ""

    override fun setupImmersionBar() {
        applyToActivity { compatMode = true }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        orderId = intent.getStringExtra(EXTRA_ORDER_ID).orEmpty()
        // A missing or empty id finishes the activity and returns before EventBus registration,
        // which is why onDestroy checks isRegistered before unregistering.
        if (orderId.isEmpty()) {
            finish()
            return
        }
        EventBus.getDefault().register(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
    }

    /**
     * Delivered on the main thread, so finish is called from there.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onLogoutEvent(event: LogoutEvent) {
        finish()
    }

    @Composable
    override fun ComposeContentView() {
        OrderDetailScreen(
            orderId = orderId,
            viewModel = viewModel,
            onBack = { finish() },
        )
    }

    companion object {
        private const val EXTRA_ORDER_ID = "extra_order_id"

        /**
         * Does nothing for a null or empty id, so callers such as the order list can pass an
         * order's id without checking it first.
         */
        fun start(context: Context, orderId: String?) {
            if (orderId.isNullOrEmpty()) return
            val intent = Intent(context, QuickBuyOrderDetailActivity::class.java).apply {
                putExtra(EXTRA_ORDER_ID, orderId)
            }
            context.startActivity(intent)
        }
    }
}
