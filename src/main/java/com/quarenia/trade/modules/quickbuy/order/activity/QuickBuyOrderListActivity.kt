/*
 * Hosts the Compose list of quick-buy orders; tapping a row opens QuickBuyOrderDetailActivity for
 * that order's id, and back simply finishes. The activity registers on the EventBus in onCreate
 * and closes when a logout event arrives.
 */
package com.quarenia.trade.modules.quickbuy.order.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.compose.runtime.Composable
import com.quarenia.trade.base.component.activity.BaseComposeActivity
import com.quarenia.trade.event.account.LogoutEvent
import com.quarenia.trade.model.quickbuy.order.DirectFiatOrderItem
import com.quarenia.trade.modules.quickbuy.order.screen.list.OrderListScreen
import com.quarenia.uicommon.component.immersionbar.applyToActivity
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class QuickBuyOrderListActivity : BaseComposeActivity() {

    override fun setupImmersionBar() {
        applyToActivity { compatMode = true }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        EventBus.getDefault().register(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
    }

    /**
     * Logout closes this screen on the main thread; an open detail activity listens for the same
     * event and closes as well.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onLogoutEvent(event: LogoutEvent) {
        finish()
    }

    @Composable
    override fun ComposeContentView() {
        OrderListScreen(
            onBack = { finish() },
            onItemClick = { order: DirectFiatOrderItem ->
                QuickBuyOrderDetailActivity.start(this, order.id)
            },
        )
    }

    companion object {
        fun start(context: Context) {
            val intent = Intent(context, QuickBuyOrderListActivity::class.java)
            context.startActivity(intent)
        }
    }
}
