/*
 * Displays one P2P order's details and wires three controllers to the page binding and a shared
 * view model that holds the order id and the loaded detail. The order id comes from a deep link's
 * "id" query parameter or an "order_id" extra, and an empty id closes the screen. The status
 * controller reports each loaded detail back here, where it is stored in the view model and
 * decides whether the progress view shows. Confirming payment first checks KYC and two-factor
 * status, then opens a verification screen whose result triggers the coin release. Verify-order
 * failures from the view model's flow are shown as toasts.
 */
package com.quarenia.trade.modules.p2p.orders

import android.content.Context
import android.content.Intent
import android.view.View
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import com.quarenia.trade.base.component.activity.BaseViewBindingActivity
import com.quarenia.trade.base.component.dialog.DialogUtil
import com.quarenia.trade.base.util.UriParamUtils
import com.quarenia.trade.databinding.ActivityP2pOrderDetailPageBinding
import com.quarenia.trade.model.common.RemoteFileInfo
import com.quarenia.trade.model.p2p.order.P2pOrderDetail
import com.quarenia.trade.model.p2p.order.VerificationFileRef
import com.quarenia.trade.modules.account.safety.captcha.CommonNoEmailVerifyActivity
import com.quarenia.trade.modules.p2p.chat.P2pChatActivity
import com.quarenia.trade.modules.p2p.orders.controller.P2pOrderDetailStatusController
import com.quarenia.trade.modules.p2p.orders.controller.P2pOrderDetailBinder
import com.quarenia.trade.modules.p2p.orders.controller.P2pOrderHeaderController
import com.quarenia.trade.modules.p2p.orders.dialog.PaymentConfirmDialog
import com.quarenia.trade.modules.p2p.orders.dialog.VoucherUploadDialog
import com.quarenia.trade.modules.p2p.orders.verify.P2pSubmitVerifyActivity
import com.quarenia.trade.modules.p2p.orders.verify.P2pViewVerifyDataActivity
import com.quarenia.trade.modules.p2p.orders.verify.showApproveConfirmDialog
import com.quarenia.trade.modules.p2p.orders.verify.showRejectConfirmDialog
import com.quarenia.trade.modules.p2p.orders.viewmodel.P2pOrderDetailViewModel
import com.quarenia.trade.play.R
import com.quarenia.trade.utils.KycStatusManager
import com.quarenia.trade.utils.UserSession
import com.quarenia.uicommon.utils.toast.ToastUtils
import com.quarenia.uicommon.utils.toast.ToastUtils2
import kotlinx.coroutines.launch

class P2pOrderDetailActivity : BaseViewBindingActivity<ActivityP2pOrderDetailPageBinding>(),
    VoucherUploadDialog.VoucherSelectionListener, PaymentConfirmDialog.PaymentConfirmListener {

    private val viewModel: P2pOrderDetailViewModel by viewModels()

    /**
     * These three are assigned only in initViews, so reading any of them before that throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var lifecycleController: P2pOrderHeaderController
    private lateinit var infoController: P2pOrderDetailBinder
    private lateinit var actionController: P2pOrderDetailStatusController

    /**
     * 二次验证结果回调，按验证类型提交放币
     */
    private val verifyLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        if (result.resultCode != RESULT_OK) return@registerForActivityResult
        // A non-OK result or a result with no extras ends the callback without releasing anything.
        val data = result.data?.extras ?: return@registerForActivityResult
        val withdrawPassword = data.getString("result_withdraw_password")
        // The captcha goes in the third argument for "totp" and the fourth for "mobile", and
        // "webauthn" passes neither. Any other type, including the empty default, does nothing.
        when (data.getString("result_2fa_type", "")) {
            "totp" -> actionController.releaseCoin(viewModel.orderId, withdrawPassword, data.getString("result_2fa_captcha"), null)
            "mobile" -> actionController.releaseCoin(viewModel.orderId, withdrawPassword, null, data.getString("result_2fa_captcha"))
            "webauthn" -> actionController.releaseCoin(viewModel.orderId, withdrawPassword, null, null)
        }
    }

    override fun initViews() {
        lifecycleController = P2pOrderHeaderController(
            activity = this,
            actionBarBinding = binding.actionBar,
            viewModel = viewModel,
        )
        infoController = P2pOrderDetailBinder(this, binding.layoutOrderDetail, viewModel)
        actionController = P2pOrderDetailStatusController(
            activity = this,
            orderId = viewModel.orderId,
            pageBinding = binding,
            onDetailChanged = { onOrderDetailLoaded(it) },
        ).also {
            // The cancel action opens the verification submit page rather than cancelling
            // directly.
            it.bindCancelAction { openSubmitVerify() }
            it.setApproveAction { confirmApprove() }
            it.setRejectAction { confirmReject() }
            it.setVerificationFileClickAction { ref -> openViewVerifyData(ref) }
        }

        // The collection runs in lifecycleScope until the activity is destroyed. Only Failure
        // states produce visible output, and every other state is ignored here.
        lifecycleScope.launch {
            viewModel.resultFlow.collect { state ->
                when (state) {
                    is P2pOrderDetailViewModel.VerifyOrderState.Failure -> {
                        ToastUtils.showToast(state.message)
                    }
                    else -> {}
                }
            }
        }
    }

    override fun onIntentReceived(intent: Intent) = with(viewModel) {
        val uri = intent.data
        // A deep-link URI takes precedence. The "order_id" extra is read only when the intent has
        // no data URI, and an absent extra becomes an empty string.
        orderId = (
            if (uri != null) UriParamUtils.getQueryParameter(uri, "id", "")
            else intent.getStringExtra("order_id") ?: ""
        )
        // With no usable id there is no order to load, so the activity finishes.
        if (orderId.isEmpty()) {
            finish()
        }
    }

    override fun onResume() {
        super.onResume()
        // The title is refreshed on every resume, including returns from the chat or verification
        // screens.
        lifecycleController.refreshTitle()
    }

    override fun onVoucherSelected(info: RemoteFileInfo?) {
        actionController.submitRemoteFile(info)
    }

    /**
     * KYC validity is checked first, then two-factor binding. Only when both pass is the
     * verification screen launched with the "p2p_finish" scene, and its result arrives in
     * verifyLauncher.
     */
    override fun onConfirm() {
        if (!KycStatusManager.isKycValid()) {
            ToastUtils2.show(getString(R.string.kyc_has_expired_please_verify))
            return
        }
        if (!UserSession.isTwoFactorEnabled()) {
            DialogUtil.showBindTwoFactorDialog(this)
            return
        }
        verifyLauncher.launch(CommonNoEmailVerifyActivity.createBothIntent(this, "p2p_finish"))
    }

    override fun onCancel() {
        val detail = viewModel.detail.value
        // The chat needs both the order id and the opponent's user id, so nothing opens until a
        // detail has been loaded.
        if (detail != null) {
            P2pChatActivity.start(this, detail.orderId, detail.opponentUserInfo.userId)
        }
    }

    /**
     * 订单详情加载完成回调
     */
    private fun onOrderDetailLoaded(detail: P2pOrderDetail) {
        viewModel.setDetail(detail)
        // For example, a detail with status "CANCELED" hides the progress view, while "PAID" or
        // any other status shows it.
        binding.progressView.visibility = if (detail.status == "CANCELED") View.GONE else View.VISIBLE
    }

    /**
     * 打开提交验证页面
     */
    private fun openSubmitVerify() {
        P2pSubmitVerifyActivity.start(this, viewModel.orderId)
    }

    private fun confirmApprove() {
        showApproveConfirmDialog(this) {
            viewModel.approveVerifyOrder(viewModel.orderId)
        }
    }

    private fun confirmReject() {
        showRejectConfirmDialog(this) {
            viewModel.rejectVerifyOrder(viewModel.orderId, "")
        }
    }

    private fun openViewVerifyData(ref: VerificationFileRef) {
        P2pViewVerifyDataActivity.start(this, viewModel.orderId)
    }

    companion object {
        fun start(context: Context, orderId: String) {
            val intent = Intent(context, P2pOrderDetailActivity::class.java)
            // Uses the same "order_id" key that onIntentReceived reads when the intent has no URI.
            intent.putExtra("order_id", orderId)
            context.startActivity(intent)
        }
    }

}
