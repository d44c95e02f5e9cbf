/*
 * Shows the detail screen for one dual-investment order, which reaches it either as an "id"
 * parameter on the intent's URI or as a parcelable extra set by start. onIntentReceived sends the
 * first case to fetchOrderById and the second to applyOrder on the shared view model.
 * renderContent binds the screen to that same view model. The "more" action reads the order back
 * from the view model to open the product list for its base, quote and diType.
 */
package com.quarenia.trade.modules.invest.dual.order.detail

import android.content.Context
import android.content.Intent
import androidx.activity.viewModels
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.quarenia.trade.base.component.activity.BaseComposeActivity
import com.quarenia.trade.base.util.UriParamUtils
import com.quarenia.trade.model.invest.dual.DualInvestOrder
import com.quarenia.trade.modules.invest.dual.product.list.DualInvestProductListActivity
import com.quarenia.uicommon.component.immersionbar.applyToActivity

/**
 * 订单详情，打开方式有两种：
 * 1.intent参数直接携带订单对象
 * 2.通过链接跳入（链接参数携带订单ID）
 */
class DualInvestOrderDetailActivity : BaseComposeActivity() {

    companion object Launcher {
        fun start(context: Context, order: DualInvestOrder) {
            val intent = Intent(context, DualInvestOrderDetailActivity::class.java)
            // This key must match the one read back in onIntentReceived, or the order extra is
            // lost.
            intent.putExtra("extra_order", order)
            context.startActivity(intent)
        }
    }

    private val viewModel by viewModels<DualInvestOrderDetailViewModel>()

    @Composable
    override fun renderContent() {
        DualInvestOrderDetailScreen(
            modifier = Modifier.fillMaxWidth(),
            model = viewModel,
            onBack = { finish() },
            onMore = { openProductList() },
        )
    }

    override fun onIntentReceived(intent: Intent) {
        // A URI takes precedence: when data is present, any order extra on the same intent is
        // ignored.
        if (intent.data != null) {
            val orderId = UriParamUtils.getLongParam(intent.data, "id", -1)
            viewModel.fetchOrderById(orderId)
        } else {
            val order = androidx.core.content.IntentCompat.getParcelableExtra(intent, "extra_order", DualInvestOrder::class.java)
            // A missing extra leaves the view model's current order untouched.
            order?.let { viewModel.applyOrder(it) }
        }
    }

    override fun setupImmersionBar() {
        applyToActivity { compatMode = true }
    }

    private fun openProductList() {
        // Does nothing until an order has been applied, for example while fetchOrderById is still
        // pending.
        val order = viewModel.getOrder() ?: return
        DualInvestProductListActivity.start(this, order.base, order.quote, order.diType)
    }
}
