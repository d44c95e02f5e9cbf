/*
 * Shows a P2P order's verification data in a Compose screen. The order id arrives as an intent
 * extra, the view model fetches the order detail, and the screen renders the detail, loading and
 * error state it collects from three flows. Callbacks from the screen open chat with the order's
 * opponent, preview uploaded files in a dialog, close the activity or retry the fetch.
 */
package com.quarenia.trade.modules.p2p.orders.verify

import android.content.Context
import android.content.Intent
import androidx.activity.viewModels
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import com.quarenia.trade.base.component.activity.BaseComposeActivity
import com.quarenia.trade.model.p2p.order.VerificationFileRef
import com.quarenia.trade.modules.p2p.chat.P2pChatActivity
import com.quarenia.uicommon.component.immersionbar.applyToActivity

class P2pViewVerifyDataActivity : BaseComposeActivity() {

    companion object {
        /**
         * Launches this activity with orderId stored under the same extra key that
         * onIntentReceived reads back.
         */
        fun start(context: Context, orderId: String) {
            context.startActivity(
                Intent(context, P2pViewVerifyDataActivity::class.java)
                    .putExtra("extra_order_id", orderId),
            )
        }
    }

    private val viewModel by viewModels<P2pViewVerifyDataViewModel>()
    /**
     * Stays empty until onIntentReceived runs, and also stays empty when the extra is missing.
     */
    private var orderId: String = ""

    @Composable
    override fun ComposeContentView() {
        val orderDetail by viewModel.orderDetail.collectAsState()
        val loading by viewModel.loading.collectAsState()
        val errorMessage by viewModel.errorMessage.collectAsState()

        ViewVerifyDataScreen(
            detail = orderDetail,
            isLoading = loading,
            errorMessage = errorMessage,
            onEnd = onChatClick@{
                // Chat opens only once a detail has loaded, so taps before that do nothing.
                val currentOrderDetail = orderDetail ?: return@onChatClick
                P2pChatActivity.start(
                    this,
                    currentOrderDetail.orderId,
                    currentOrderDetail.opponentUserInfo.userId,
                )
            },
            onBack = ::finish,
            onFileClick = { label, uploadedFiles, uploadedFile ->
                showVerificationDialog(label, uploadedFiles, uploadedFile)
            },
            onRetry = {
                viewModel.load(orderId)
            },
        )
    }

    override fun onIntentReceived(intent: Intent?) {
        super.onIntentReceived(intent)
        orderId = intent?.getStringExtra("extra_order_id").orEmpty()
    }

    override fun applyTitleAndIcons() {
        super.applyTitleAndIcons()
        // An empty id skips the request, so the screen keeps its initial null detail. This check
        // sees orderId only if onIntentReceived ran before this hook.
        if (orderId.isNotEmpty()) {
            viewModel.load(orderId)
        }
    }

    override fun setupImmersionBar() {
        applyToActivity {
            isStatusBarDarkFont = true
        }
    }

    /**
     * Opens the previewer on the tapped file and passes the field's whole file list alongside it.
     */
    private fun showVerificationDialog(label: String, uploadedFiles: List<VerificationFileRef>, uploadedFile: VerificationFileRef) {
        VerificationFilePreviewer.showPreview(
            manager = supportFragmentManager,
            files = uploadedFiles,
            selectedFile = uploadedFile,
            title = label,
        )
    }
}
