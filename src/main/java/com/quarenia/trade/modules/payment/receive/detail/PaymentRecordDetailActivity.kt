/*
 * Shows a payment record's details on a Compose page. The record arrives as a parcelable extra set
 * by start and is handed to the view model when the intent is received. The page's back, share and
 * copy actions finish the activity, share an image of the current view, or copy the record's pay
 * id from the view model's current state.
 */
package com.quarenia.trade.modules.payment.receive.detail

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.view.View
import androidx.activity.viewModels
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalView
import com.quarenia.trade.base.component.activity.BaseComposeActivity
import com.quarenia.trade.model.payment.bean.PaymentRecordDetail
import com.quarenia.trade.utils.ViewShareUtils
import com.quarenia.trade.utils.extensions.cropBitmap
import com.quarenia.uicommon.component.immersionbar.ImmersionBar
import com.quarenia.uicommon.component.immersionbar.getStatusBarHeight
import com.quarenia.uicommon.utils.ClipboardUtils
import com.trello.rxlifecycle2.LifecycleProvider

class PaymentRecordDetailActivity : BaseComposeActivity() {

    companion object {

        private const val EXTRA_PAYMENT_RECORD_DETAIL = "payment_record_detail"

        /**
         * Callers should use this so the extra is stored under the same key that onIntentReceived
         * reads.
         */
        fun start(context: Context, detail: PaymentRecordDetail) {
            val intent = Intent(context, PaymentRecordDetailActivity::class.java)
            intent.putExtra(EXTRA_PAYMENT_RECORD_DETAIL, detail)
            context.startActivity(intent)
        }
    }

    private val viewModel by viewModels<PaymentRecordDetailViewModel>()

    @Composable
    override fun ComposeContentView() {
        val context = LocalContext.current
        val view = LocalView.current

        PaymentRecordDetailPage(
            viewModel = viewModel,
            onBackClick = { finish() },
            onShareClick = { shareRecordImage(context, view) },
            onCopyClick = { copyPayId(context) },
        )
    }

    override fun onIntentReceived(intent: Intent?) {
        super.onIntentReceived(intent)
        // If the extra is missing, null is passed to setDetail.
        viewModel.setDetail(intent?.getParcelableExtra(EXTRA_PAYMENT_RECORD_DETAIL))
    }

    override fun setupImmersionBar() {
        ImmersionBar.with(this).apply()
    }

    private fun shareRecordImage(context: Context, view: View) {
        // Sharing does nothing when the context is not a LifecycleProvider.
        if (context is LifecycleProvider<*>) {
            ViewShareUtils.shareViewImage(
                view, context,
                "share_payment_record.png",
                { bitmap -> bitmap.cropBelowStatusBar(context) },
                true
            )
        }
    }

    // Cuts the status bar area off the top of the captured image
    private fun Bitmap.cropBelowStatusBar(context: Context): Bitmap {
        val statusBarHeight = context.getStatusBarHeight()
        // With a 2400-pixel-tall capture and an 80-pixel status bar, the crop starts at y = 80 and
        // keeps 2320 rows at full width.
        return this.cropBitmap(
            0,
            statusBarHeight,
            this.width,
            this.height - statusBarHeight
        )
    }

    private fun copyPayId(context: Context) {
        // Reads the state once at click time, so nothing is copied while the detail or its pay id
        // is null.
        val payId = viewModel.detailFlow.value?.payId
        if (payId != null) {
            ClipboardUtils.copyWithToast(context, payId)
        }
    }

}
