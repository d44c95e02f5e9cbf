/*
 * Drives the order status panel and warning banner inside the p2p chat screen. The shared base
 * controller pushes order details into onOrderUpdated, which stores the latest detail and
 * recomputes the modify-verify link and the banner; setMerchantAccepted recomputes the banner from
 * the other side, so both inputs can arrive in any order. The banner text is chosen from order
 * status and role, and after it is laid out a posted check makes the banner tappable to show the
 * full text when it is truncated.
 */
package com.quarenia.trade.modules.p2p.chat

import android.view.View
import android.widget.TextView
import androidx.annotation.StringRes
import androidx.core.view.isVisible
import com.quarenia.trade.databinding.IncludeP2pChartOrderStatusBinding
import com.quarenia.trade.databinding.IncludeP2pChatOrderWarningBinding
import com.quarenia.trade.model.p2p.order.P2pOrderDetail
import com.quarenia.trade.modules.p2p.orders.controller.P2pOrderStatusController
import com.quarenia.trade.play.R
import com.quarenia.uicommon.component.dialog.CommonCenterDialog
import com.quarenia.uicommon.extension.setOnSafeClick
import com.quarenia.uicommon.view.button.FillButton
import com.quarenia.uicommon.view.button.OutlineButton

/**
 * Adds p2p chat specific behaviour on top of the shared order status controller:
 *
 *  - A warning banner ([warningBinding]) that is conditionally shown
 *    depending on order status and merchant acceptance.
 *  - A click listener on the modify-verify view that emits the order id.
 */
class P2pChatOrderStatusController(
    activity: P2pChatActivity,
    orderId: String,
    private val statusBinding: IncludeP2pChartOrderStatusBinding,
    private val warningBinding: IncludeP2pChatOrderWarningBinding
) : P2pOrderStatusController(activity, orderId) {

    /**
     * Latest detail from onOrderUpdated; null until the first update, in which case the banner
     * stays hidden and order-id clicks do nothing.
     */
    private var orderDetail: P2pOrderDetail? = null

    /**
     * Whether the merchant has accepted the order.
     * When true, no warning is shown; when false, a notice dialog is shown for created orders.
     */
    private var merchantAccepted: Boolean? = null

    /**
     * Guards the not-accepted dialog for the lifetime of this controller.
     */
    private var notAcceptedNoticeShown = false

    init {
        registerLifecycleObserver()
        // Closing only hides the banner; the next order update or setMerchantAccepted call can
        // show it again.
        warningBinding.ivWarningClose.setOnClickListener { hideWarning() }
    }

    override val primaryButton: FillButton get() = statusBinding.btnFillEnd

    override val appealButton: OutlineButton get() = statusBinding.btnOutlineMiddle

    override val cancelButton: OutlineButton get() = statusBinding.btnOutlineStart

    override val countDownView: TextView get() = statusBinding.tvCountDown

    override val statusTextView: TextView get() = statusBinding.tvStatus

    /**
     * tipView and descriptionView both resolve to tvStatusTip, so text written through either
     * lands in the same view.
     */
    override val tipView: TextView? get() = statusBinding.tvStatusTip

    override val descriptionView: TextView get() = statusBinding.tvStatusTip

    override fun onStartObserving() {
        // The panel stays hidden until the first order detail arrives in onOrderUpdated.
        statusBinding.root.visibility = View.GONE
    }

    override fun onOrderUpdated(detail: P2pOrderDetail) {
        statusBinding.root.visibility = View.VISIBLE
        orderDetail = detail
        // The warning is recomputed before the visibility check, and both read the detail stored
        // just above.
        updateWarningView()
        updateStatusVisibility(detail)
    }

    private fun updateStatusVisibility(detail: P2pOrderDetail) {
        // Visible only for a buyer on a VERIFY-mode order that is still CREATED.
        statusBinding.tvModifyVerify.isVisible =
            detail.isBuyer() && detail.orderMode == "VERIFY" && detail.status == "CREATED"
    }

    fun setOrderIdClickListener(listener: (String) -> Unit) {
        statusBinding.tvModifyVerify.setOnSafeClick {
            // The order id is read at click time, so the listener always gets the most recent
            // detail's id.
            orderDetail?.orderId?.let { listener(it) }
        }
    }

    /**
     * Sets whether the merchant has accepted the order and refreshes the warning.
     */
    fun setMerchantAccepted(accepted: Boolean?) {
        merchantAccepted = accepted
        updateWarningView()
    }

    /**
     * Branches are tried in order and the first match wins. A null merchantAccepted is treated
     * like false for the banner text; only an explicit false can trigger the dialog. Example: a
     * seller on a PAID order gets the sell text, while a seller on a CONFIRMED order falls through
     * to the hidden case.
     */
    private fun updateWarningView() {
        val binding = warningBinding
        // Acceptance overrides every status, hiding the banner whatever the order state.
        if (merchantAccepted == true) {
            binding.container.isVisible = false
            return
        }

        val status = orderDetail?.status
        when {
            status == "CONFIRMED" && orderDetail?.isMerchant() == false && orderDetail?.isBuyer() == true -> {
                showWarning(R.string.p2p_chat_warning_buy_asset_confirmed_and_paid)
            }

            // Applies to every role, picking the buy or sell text by isBuyer.
            status == "PAID" -> {
                val warningRes = if (orderDetail?.isBuyer() == true) {
                    R.string.p2p_chat_warning_buy_asset_confirmed_and_paid
                } else {
                    R.string.p2p_chat_warning_sell_asset_confirmed_and_paid
                }
                showWarning(warningRes)
            }

            status == "CREATED" && orderDetail?.isMerchant() == false && orderDetail?.isBuyer() == true -> {
                showWarning(R.string.p2p_chat_warning_buy_asset_create)
                // Show "not accepted" dialog when merchant explicitly didn't accept
                if (merchantAccepted == false && !notAcceptedNoticeShown) {
                    // This runs on every order update and every setMerchantAccepted call, so the
                    // dialog is shown only once.
                    notAcceptedNoticeShown = true
                    CommonCenterDialog.SimpleDialogBuilder(activity)
                        .setTitleRes(R.string.important_attention)
                        .setContentRes(R.string.p2p_merchant_not_accept_warning)
                        .show()
                }
            }

            else -> binding.container.isVisible = false
        }
    }

    private fun showWarning(@StringRes resId: Int) {
        warningBinding.container.isVisible = true
        warningBinding.tvWarning.setText(resId)
        // The ellipsis check must wait for layout, so it is posted after the new text is set.
        scheduleEllipsisCheck()
    }

    private fun hideWarning() {
        warningBinding.container.isVisible = false
    }

    private fun scheduleEllipsisCheck(): Boolean {
        val textView = warningBinding.tvWarning
        return textView.post {
            checkEllipsis(textView)
        }
    }

    /**
     * Looks only at the last line's ellipsis count. If text is cut, tapping the banner opens a
     * dialog titled with the current status text and showing the full warning; otherwise the tap
     * is cleared. With no layout yet, the existing listener is left unchanged.
     */
    private fun checkEllipsis(textView: TextView) {
        val layout = textView.layout
        if (layout != null) {
            val ellipsisCount = layout.getEllipsisCount(textView.lineCount - 1)
            if (ellipsisCount > 0) {
                warningBinding.container.setOnSafeClick {
                    CommonCenterDialog.SimpleDialogBuilder(textView.context)
                        .setTitle(statusTextView.text.toString())
                        .setMessageText(textView.text.toString())
                        .show()
                }
            } else {
                warningBinding.container.setOnClickListener(null)
            }
        }
    }

    /**
     * After the base paid-state handling, the description shows wait-for-release text to the buyer
     * and release-coin text to the seller, replacing whatever tvStatusTip showed after the super
     * call.
     */
    override fun showPaidState(orderDetail: P2pOrderDetail, refreshOnly: Boolean) {
        super.showPaidState(orderDetail, refreshOnly)
        descriptionView.setText(
            if (orderDetail.isBuyer()) {
                R.string.p2p_wait_seller_release_coin
            } else {
                R.string.p2p_please_confirm_release_coin
            }
        )
    }
}
