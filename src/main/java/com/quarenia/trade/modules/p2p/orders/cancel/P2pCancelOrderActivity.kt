/*
 * Shows the cancel-order screen in Compose, driven by state flows from P2pCancelOrderViewModel:
 * reason groups, selected reason, remark and submitting. The order id, the opponent user id and
 * the merchant flag arrive as intent extras set by Launcher.start, are written to the saved-state
 * bundle and are restored when the activity is recreated. Confirm submits through the ViewModel
 * only when canSubmit passes. Its SubmitResult events are collected while the screen is composed,
 * finishing the activity on success or showing a toast with the failure message. Negotiate opens
 * the chat with the opponent when an id is known, then closes this screen.
 */
package com.quarenia.trade.modules.p2p.orders.cancel

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.viewModels
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import com.quarenia.trade.base.component.activity.BaseComposeActivity
import com.quarenia.trade.modules.p2p.chat.P2pChatActivity
import com.quarenia.uicommon.component.immersionbar.ImmersionBarConfig
import com.quarenia.uicommon.component.immersionbar.applyToActivity
import com.quarenia.uicommon.utils.toast.ToastUtils
import kotlinx.coroutines.flow.FlowCollector

/**
 * Cancel Order Page
 */
class P2pCancelOrderActivity : BaseComposeActivity() {

    private val cancelViewModel: P2pCancelOrderViewModel by viewModels()

    /**
     * Stays empty until read from the intent or the restored bundle.
     */
    private var orderId: String = ""
    /**
     * When empty, negotiate skips opening the chat and only finishes.
     */
    private var opponentUserId: String = ""

    @Composable
    override fun ComposeContentView() {
        val reasonGroups by cancelViewModel.reasonGroups.collectAsState()
        val selectedReason by cancelViewModel.selectedReason.collectAsState()
        val remark by cancelViewModel.remark.collectAsState()
        val submitting by cancelViewModel.submitting.collectAsState()

        // With a Unit key the collector starts once when the content enters composition and is
        // cancelled when it leaves; collect suspends for as long as the flow is active.
        LaunchedEffect(Unit) {
            cancelViewModel.events.collect(CancelEventCollector(this@P2pCancelOrderActivity))
        }

        displayCancelOrderScreen(
            reasonGroups = reasonGroups,
            selectedReason = selectedReason,
            remark = remark,
            enabled = submitting,
            onBack = ::closeScreen,
            onReasonSelect = cancelViewModel::selectReason,
            onRemarkChange = cancelViewModel::setRemark,
            onNegotiate = ::openChatAndFinish,
            onConfirm = ::submitCancelRequest
        )
    }

    /**
     * Adapts the activity into a FlowCollector, so each emitted result is handled inside the
     * collecting coroutine launched by LaunchedEffect.
     */
    private class CancelEventCollector(
        private val activity: P2pCancelOrderActivity
    ) : FlowCollector<P2pCancelOrderViewModel.SubmitResult> {
        override suspend fun emit(value: P2pCancelOrderViewModel.SubmitResult) = handleEvent(value)

        private suspend fun handleEvent(event: P2pCancelOrderViewModel.SubmitResult) {
            when (event) {
                is P2pCancelOrderViewModel.SubmitResult.Success -> activity.finish()
                is P2pCancelOrderViewModel.SubmitResult.Failure -> ToastUtils.showToast(event.message)
            }
        }
    }

    private fun closeScreen() {
        finish()
    }

    /**
     * The chat is started before finish(), so the chat screen takes the place of this one in the
     * task.
     */
    private fun openChatAndFinish() {
        if ((this as Any) !is P2pChatActivity && opponentUserId.isNotEmpty()) {
            P2pChatActivity.start(this, orderId, opponentUserId)
        }
        finish()
    }

    /**
     * A tap on confirm while canSubmit returns false does nothing.
     */
    private fun submitCancelRequest() {
        if (cancelViewModel.canSubmit()) {
            cancelViewModel.submit(orderId)
        }
    }

    override fun setupImmersionBar() {
        applyToActivity {
            this.applyStatusBarStyle()
        }
    }

    private fun ImmersionBarConfig.applyStatusBarStyle() {
        compatMode = true
    }

    override fun onIntentReceived(intent: Intent?) {
        super.onIntentReceived(intent)
        orderId = intent?.getStringExtra(EXTRA_ORDER_ID).orEmpty()
        opponentUserId = intent?.getStringExtra(EXTRA_OPPONENT_USER_ID).orEmpty()
        // A null intent or a missing extra gives false, which is non-merchant mode.
        val isMerchant = intent?.getBooleanExtra(EXTRA_IS_MERCHANT, false) == true
        cancelViewModel.setUserMode(isMerchant)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // On first creation there is no bundle, so the values come only from onIntentReceived.
        if (savedInstanceState == null) {
            return
        }

        // Fills only fields that are still empty, so a value already taken from the intent is kept
        // over the saved one.
        if (orderId.isEmpty()) {
            orderId = savedInstanceState.getString(EXTRA_ORDER_ID).orEmpty()
        }
        if (opponentUserId.isEmpty()) {
            opponentUserId = savedInstanceState.getString(EXTRA_OPPONENT_USER_ID).orEmpty()
        }
        // The containsKey check leaves the current mode unchanged when the bundle has no flag,
        // instead of forcing it to false.
        if (savedInstanceState.containsKey(EXTRA_IS_MERCHANT)) {
            cancelViewModel.setUserMode(savedInstanceState.getBoolean(EXTRA_IS_MERCHANT))
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putString(EXTRA_ORDER_ID, orderId)
        outState.putString(EXTRA_OPPONENT_USER_ID, opponentUserId)
        // Saves the ViewModel's current mode rather than the original extra, so the restored
        // screen reflects any later setUserMode call.
        outState.putBoolean(EXTRA_IS_MERCHANT, cancelViewModel.userMode.value)
    }

    companion object Launcher {
        private const val EXTRA_ORDER_ID = "extra_order_id"
        private const val EXTRA_IS_MERCHANT = "extra_is_merchant"
        private const val EXTRA_OPPONENT_USER_ID = "extra_opponent_user_id"

        /**
         * These extra keys must match the ones read in onIntentReceived and onCreate, or the
         * screen opens with empty ids and non-merchant mode.
         */
        fun start(context: Context, orderId: String, isMerchant: Boolean, opponentUserId: String) {
            val intent = Intent(context, P2pCancelOrderActivity::class.java)
            intent.putExtra(EXTRA_ORDER_ID, orderId)
            intent.putExtra(EXTRA_IS_MERCHANT, isMerchant)
            intent.putExtra(EXTRA_OPPONENT_USER_ID, opponentUserId)
            context.startActivity(intent)
        }
    }
}
