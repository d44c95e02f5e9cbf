/*
 * Runs the subscription screen for one dual-invest product, whose id arrives in the launching
 * intent. Tapping subscribe fetches a quote, pauses polling and opens a confirm dialog. Confirming
 * submits that quote, clears the amount and opens a success dialog. The confirmDialog field links
 * onStart, the quote collector and the dialog's dismiss listener, so polling stays paused while a
 * confirm dialog is recorded and resumes once it is cleared.
 */
@file:OptIn(androidx.compose.material3.ExperimentalMaterial3Api::class)

package com.quarenia.trade.modules.invest.dual.product.subscription

import android.content.Context
import android.content.Intent
import androidx.activity.viewModels
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.pulltorefresh.PullToRefreshBox
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.input.TextFieldValue
import androidx.lifecycle.lifecycleScope
import com.quarenia.composeui.widget.dialog.CenterDialogComposeContentViewAdapter
import com.quarenia.trade.base.component.activity.BaseComposeActivity
import com.quarenia.trade.modules.MainActivity
import com.quarenia.trade.play.R
import com.quarenia.trade.utils.SharePopWindowManager
import com.quarenia.uicommon.component.dialog.CommonCenterDialog
import com.quarenia.uicommon.component.immersionbar.applyToActivity
import com.quarenia.uicommon.utils.toast.ToastUtils
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

class DualInvestSubscriptionActivity : BaseComposeActivity() {

    private val viewModel: DualInvestSubscriptionViewModel by viewModels()
    /**
     * Set in showConfirmDialog and cleared by the dismiss listener or the quote collector;
     * non-null means polling was stopped for an open confirmation.
     */
    private var confirmDialog: CommonCenterDialog? = null

    companion object {
        fun start(context: Context, productId: Long) {
            val intent = Intent(context, DualInvestSubscriptionActivity::class.java)
            // The key must match the one read in onIntentReceived.
            intent.putExtra("extra_product_id", productId)
            context.startActivity(intent)
        }
    }

    override fun setupImmersionBar() {
        applyToActivity {
            compatMode = true
        }
    }

    override fun onIntentReceived(intent: Intent) {
        // -1 marks a missing extra, so an intent without an id leaves the view model's product id
        // unchanged.
        val id = intent.getLongExtra("extra_product_id", -1L)
        if (id != -1L) viewModel.setProductId(id)
    }

    // Closes an open confirm dialog and resumes polling whenever the view model signals it.
    override fun registerListener() {
        lifecycleScope.launch {
            viewModel.quoteFlow.collectLatest {
                // Emissions that arrive while no confirm dialog is recorded are ignored.
                if (confirmDialog != null) {
                    if (confirmDialog?.isShowing == true) confirmDialog?.dismiss()
                    confirmDialog = null
                    viewModel.startPolling()
                }
            }
        }
    }

    @Composable
    override fun ComposeContentView() {
        PullToRefreshBox(
            isRefreshing = viewModel.isLoading,
            onRefresh = { viewModel.refresh() },
            modifier = Modifier.fillMaxSize(),
        ) {
            DualInvestSubscriptionScreen(
                modifier = Modifier.fillMaxSize(),
                onBack = ::finish,
                onSubscribe = ::subscribe,
            )
        }
    }

    private fun subscribe() {
        val inputAmount = viewModel.inputState.amount.text.trim()
        // Whitespace-only input is trimmed to empty and returns before any quote request.
        if (inputAmount.isEmpty()) return
        lifecycleScope.launch {
            showProgress()
            val result = viewModel.fetchQuote(inputAmount)
            dismissProgress()
            // If the quote fails, polling keeps running and no dialog opens.
            if (result) {
                viewModel.stopPolling()
                showConfirmDialog()
            }
        }
    }

    override fun onStart() {
        super.onStart()
        // When the screen returns with a confirm dialog still recorded, polling stays stopped, as
        // subscribe left it.
        if (confirmDialog == null) viewModel.startPolling()
    }

    override fun onStop() {
        super.onStop()
        // Polling stops whenever the activity leaves the foreground, including while a dialog is
        // shown.
        viewModel.stopPolling()
    }

    private fun showConfirmDialog() {
        val dialog = CommonCenterDialog.ConfirmDialogBuilder(this).apply {
            setTitleRes(R.string.subscription_confirm)
            setContentViewFactory(
                CenterDialogComposeContentViewAdapter {
                    SubscriptionConfirmDialogContent(
                        viewModel.product!!,
                        viewModel.inputState,
                        viewModel.countdown,
                    )
                },
            )
            setPositiveButtonResWithListener(R.string.confirm) { dialog, _ ->
                if (viewModel.countdown == 0) {
                    ToastUtils.showToast(R.string.dual_invest_quote_expire_tips)
                    return@setPositiveButtonResWithListener
                }
                val quoteId = viewModel.quote?.quoteId ?: return@setPositiveButtonResWithListener
                // Amount and yield are captured before launching, because a successful subscribe
                // clears the amount while the success dialog still needs the submitted values.
                val amount = viewModel.inputState.amount.text
                val annualizedYield = viewModel.inputState.annualizedYield
                lifecycleScope.launch {
                    showProgress()
                    val isSuccess = viewModel.subscribe(quoteId)
                    dismissProgress()

                    if (isSuccess) {
                        viewModel.inputState.amount = TextFieldValue("")
                        showSuccessDialog(amount, annualizedYield)
                        markFirstDualInvest()
                    }
                }
                // The dialog closes right away without waiting for the coroutine, so the dismiss
                // listener restarts polling while subscribe may still be running.
                dialog.dismiss()
            }
            setOkResWithListener(R.string.cancel) { dialog, _ -> dialog.dismiss() }
        }.show6()

        // Attached after show6, this listener runs for confirm, cancel and the quote collector's
        // dismiss, stopping quote polling and restarting regular polling each time.
        dialog.setOnDismissListener {
            viewModel.stopQuotePolling()
            viewModel.startPolling()
            confirmDialog = null
        }
        confirmDialog = dialog
    }

    private fun showSuccessDialog(amount: String, annualizedYield: String) {
        val product = viewModel.product ?: return
        // For a DOWN product the amount is shown in the quote currency; for any other diType it is
        // shown in the base currency.
        val investCurrency = if (product.diType == "DOWN") product.quote else product.base
        val successResId = R.drawable.ic_large_success

        CommonCenterDialog.SimpleDialogBuilder(this).apply {
            setAlertWithIcon(true, successResId, R.color.color_primary)
            setTitleRes(R.string.subscription_success)
            setContentViewFactory(
                CenterDialogComposeContentViewAdapter {
                    DualInvestSubscriptionSuccessContent(
                        amount,
                        investCurrency,
                        System.currentTimeMillis(),
                        product.expiryDateMs,
                        product.linkPrice,
                        annualizedYield,
                    )
                },
            )

            setPositiveButtonResWithListener(R.string.goto_invest_account) { dialog, _ ->
                dialog.dismiss()
                // Opens the main screen's asset account tab with the "invest" key and index 3,
                // then finish closes this screen.
                MainActivity.jumpToAssetAccountTab(
                    this@DualInvestSubscriptionActivity,
                    "invest",
                    3,
                )
                finish()
            }
        }.show6()
    }

    private fun markFirstDualInvest() {
        // Once the first_dual_investment pop-up has been completed, later subscriptions no longer
        // request it.
        if (SharePopWindowManager.isPopWinCompleted("first_dual_investment")) return
        SharePopWindowManager.requestPopWin("first_dual_investment")
    }
}
