/*
 * Runs the flexible-investment redeem screen: it draws InvestRedeemScreen from
 * InvestRedeemViewModel and takes the asset from the launching intent. Redeeming builds a transfer
 * request from the view model's input amount and asset and shows a progress indicator while it
 * runs. On success it shows a dialog with the amount and a button to the spot account, clears the
 * input and fetches the transfer data again. On failure it shows the error message as a toast.
 */
package com.quarenia.trade.modules.invest.flexible.redeem

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.viewModels
import androidx.compose.runtime.Composable
import com.quarenia.trade.base.component.activity.BaseComposeActivity
import com.quarenia.trade.base.server.http.CommonObserver
import com.quarenia.trade.base.server.http.HttpResult
import com.quarenia.trade.base.server.http.ResponseError
import com.quarenia.trade.databinding.DialogInvestRedeemSuccessContentBinding
import com.quarenia.trade.model.assets.invest.InvestTransferBody
import com.quarenia.trade.modules.MainActivity
import com.quarenia.trade.play.R
import com.quarenia.trade.utils.HttpRequestUtils
import com.quarenia.uicommon.component.dialog.CommonCenterDialog
import com.quarenia.uicommon.utils.toast.ToastUtils

class InvestRedeemActivity : BaseComposeActivity() {

    /**
     * Scoped to this activity, so the asset, the input and the limit survive configuration changes
     * and are shared by the screen and the request.
     */
    private val viewModel by viewModels<InvestRedeemViewModel>()

    @Composable
    override fun ComposeContentView() {
        InvestRedeemScreen(
            viewModel = viewModel,
            onBack = { finish() },
            onRedeem = { subscribe() },
        )
    }

    override fun onIntentReceived(intent: Intent) {
        // Needs the EXTRA_ASSET extra that start puts in the intent; setAsset then starts the
        // first fetch of transfer data.
        viewModel.setAsset(intent.getStringExtra(EXTRA_ASSET)!!)
    }

    /**
     * Sends the redeem request for the current input; subscribeUntilDestroy ties the request to
     * this activity's lifetime.
     */
    private fun subscribe() {
        showProgress()
        HttpRequestUtils.subscribeUntilDestroy(
            this@InvestRedeemActivity,
            HttpRequestUtils.getApiService().investTransfer(
                InvestTransferBody(
                    viewModel.state.inputAmount,
                    viewModel.asset,
                    "20000",
                    "0",
                )
            ),
            object : CommonObserver<HttpResult<*>>() {
                override fun onSuccess(result: HttpResult<*>) {
                    showSuccessDialog()
                    // The field is cleared and the data fetched again so that the limit shown
                    // reflects the redeemed amount.
                    viewModel.state.inputAmount = ""
                    viewModel.fetchInvestTransferData()
                }

                override fun onFailure(e: ResponseError) {
                    ToastUtils.showErrorToast(e.message!!)
                }

                override fun onFinish() {
                    // Closes the progress indicator opened at the start of subscribe.
                    dismissProgress()
                }
            }
        )
    }

    @SuppressLint("SetTextI18n")
    private fun showSuccessDialog() {
        CommonCenterDialog.SimpleDialogBuilder(this)
            .setAlertWithIcon(true, R.drawable.ic_large_success, R.color.color_primary)
            .setTitleRes(R.string.redeem_success)
            .setContentViewFactory { parent, _ -> parent.createSuccessDialogView() }
            .setPositiveButtonResWithListener(R.string.goto_spot_account) { _, _ ->
                MainActivity.jumpToAssetAccount(this, "spot")
            }
            .show()
    }

    /**
     * Builds the dialog body without attaching it to the parent, and returns its root for the
     * dialog to place.
     */
    private fun ViewGroup.createSuccessDialogView(): View {
        val binding = DialogInvestRedeemSuccessContentBinding.inflate(
            LayoutInflater.from(context),
            this,
            false
        )
        // Reads the amount from the state when the factory runs; for example, input "12.5" with
        // asset "BTC" shows "12.5 BTC".
        binding.tvAmount.text = "${viewModel.state.inputAmount} ${viewModel.asset}"
        return binding.root
    }

    companion object {
        private const val EXTRA_ASSET = "extra_asset"

        /**
         * Opens the screen for one asset, under the extra key that onIntentReceived reads.
         */
        fun start(context: Context, asset: String) {
            context.startActivity(
                Intent(context, InvestRedeemActivity::class.java).apply {
                    putExtra(EXTRA_ASSET, asset)
                }
            )
        }
    }
}
