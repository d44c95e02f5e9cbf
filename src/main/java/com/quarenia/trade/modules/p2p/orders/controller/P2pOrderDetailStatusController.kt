/*
 * Drives the P2P order detail page for each order state by showing or hiding the status header,
 * the payment info form, the verification review section and the bottom buttons. It subclasses
 * P2pOrderStatusController, hands it this page's buttons and text views through the overridden
 * properties, and reacts to its show*State, countdown and update callbacks. Every show*State
 * override first reports the detail through onDetailChanged, then sets isTerminal, then calls
 * super, then restyles the layout. The payment form is rebuilt from the detail's pay channel on
 * each bind, and for some buyer orders a blur region is measured after layout. The approve, reject
 * and file-click actions are set from outside through setter methods.
 */
package com.quarenia.trade.modules.p2p.orders.controller

import android.annotation.SuppressLint
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.LinearLayout
import android.widget.TextView
import androidx.compose.runtime.mutableStateOf
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.quarenia.composeui.theme.AppTheme
import com.quarenia.composeui.theme.QuareNiaTheme
import com.quarenia.trade.databinding.ActivityP2pOrderDetailPageBinding
import com.quarenia.trade.databinding.ItemP2pOrderPayChannelFieldBinding
import com.quarenia.trade.databinding.LayoutP2pBuySellOrderPaymentInfoBinding
import com.quarenia.trade.databinding.LayoutP2pBuySellOrderStatusBinding
import com.quarenia.trade.databinding.ViewP2pAppealStatusBinding
import com.quarenia.trade.model.p2p.order.P2pOrderDetail
import com.quarenia.trade.model.p2p.order.VerificationFileRef
import com.quarenia.trade.modules.p2p.complaint.P2pComplaintActivity
import com.quarenia.trade.modules.p2p.orders.P2pOrderDetailActivity
import com.quarenia.trade.modules.p2p.orders.dialog.QrCodeDialog
import com.quarenia.trade.modules.p2p.orders.verify.renderVerifyReviewSection
import com.quarenia.trade.play.R
import com.quarenia.trade.utils.AppExecutors
import com.quarenia.trade.utils.DecimalUtils
import com.quarenia.trade.utils.QrCodeUtils
import com.quarenia.trade.utils.extensions.saveImage
import com.quarenia.trade.widget.PartBlurFrameLayout
import com.quarenia.uicommon.component.dialog.CommonCenterDialog
import com.quarenia.uicommon.extension.isNotEmpty
import com.quarenia.uicommon.extension.pxFromDpInt
import com.quarenia.uicommon.extension.setEndDrawableRes
import com.quarenia.uicommon.extension.setEndDrawableWithSize
import com.quarenia.uicommon.extension.setOnSafeClick
import com.quarenia.uicommon.utils.ClipboardUtils
import com.quarenia.uicommon.utils.DensityUtils
import com.quarenia.uicommon.utils.NightModeUtils
import com.quarenia.uicommon.utils.StringResources
import com.quarenia.uicommon.utils.toast.ToastUtils2
import com.quarenia.uicommon.view.button.FillButton
import com.quarenia.uicommon.view.button.OutlineButton
import com.quarenia.uicommon.view.textview.DrawableSizeableTextView

class P2pOrderDetailStatusController(
    activity: P2pOrderDetailActivity,
    orderId: String,
    private val pageBinding: ActivityP2pOrderDetailPageBinding,
    private val onDetailChanged: (P2pOrderDetail) -> Unit,
) : P2pOrderStatusController(activity, orderId) {

    private val statusBinding: LayoutP2pBuySellOrderStatusBinding = pageBinding.layoutStatus
    private val paymentInfoBinding: LayoutP2pBuySellOrderPaymentInfoBinding = pageBinding.layoutPayInfo
    /**
     * Compose state read by the verify section content; setting it re-renders that content, and
     * null renders nothing.
     */
    private val detailState = mutableStateOf<P2pOrderDetail?>(null)
    /**
     * True for finished or cancelled orders; switches statusTextView and descriptionView between
     * the completed-layout views and the in-progress views.
     */
    private var isTerminal = false

    init {
        // The composition below reads onVerificationFileClick only when a file is clicked, so the
        // action can be set after construction.
        registerLifecycleObserver()
        pageBinding.cvVerifyInfo.setContent {
            val dark = NightModeUtils.isDarkMode()
            QuareNiaTheme(
                theme = if (dark) AppTheme.ThemeColors.Dark else AppTheme.ThemeColors.Light
            ) {
                val detail = detailState.value
                if (detail != null) {
                    renderVerifyReviewSection(detail) { ref ->
                        onVerificationFileClick?.invoke(ref)
                    }
                }
            }
        }
    }

    private var onApprove: (() -> Unit)? = null
    private var onReject: (() -> Unit)? = null
    private var onVerificationFileClick: ((VerificationFileRef) -> Unit)? = null

    fun setApproveAction(action: () -> Unit) {
        onApprove = action
    }

    fun setVerificationFileClickAction(action: (VerificationFileRef) -> Unit) {
        onVerificationFileClick = action
    }

    fun setRejectAction(action: () -> Unit) {
        onReject = action
    }

    /**
     * Shared by the confirmed, paid, finished and cancelled states. The created state sets these
     * three values itself because it may show the verify section instead.
     */
    private fun resetLayout() {
        // 隐藏认证资料区域，恢复支付信息区域
        pageBinding.cvVerifyInfo.visibility = View.GONE
        detailState.value = null
        paymentInfoBinding.root.visibility = View.VISIBLE
    }

    override val primaryButton: FillButton
        get() = pageBinding.btnFillEnd

    override val extraButton: OutlineButton?
        get() = statusBinding.modifyVerifyButton

    override val appealButton: OutlineButton
        get() = pageBinding.btnOutlineMiddle

    override val cancelButton: OutlineButton
        get() = pageBinding.btnOutlineStart

    override val infoView: View?
        get() = statusBinding.warningLayout

    override val countDownView: TextView
        get() = pageBinding.layoutStatus.downTimeText

    /**
     * Resolved on each read, so the isTerminal value at the time of the read decides which view is
     * used, including the dialog title in showFullText.
     */
    override val statusTextView: TextView
        get() = if (isTerminal) {
            statusBinding.titleText
        } else {
            statusBinding.statusText
        }

    override val tipView: TextView?
        get() = statusBinding.statusPlainTipText

    override val descriptionView: TextView
        get() = if (isTerminal) {
            statusBinding.contentText
        } else {
            statusBinding.warningText
        }

    /**
     * Forwards the status to updateAppealStatus, which treats it as a complaint status.
     */
    override fun onOrderStatusChanged(status: String, detail: P2pOrderDetail) {
        updateAppealStatus(status = status, detail = detail)
    }

    override fun onCountDownEnded() {
        // INVISIBLE keeps the icon's space, so the countdown text does not shift when it stops.
        statusBinding.timeDownIcon.visibility = View.INVISIBLE
    }

    override fun onCountDownStarted() {
        statusBinding.timeDownIcon.visibility = View.VISIBLE
    }

    /**
     * Hides the whole page until the first detail arrives, which prevents empty sections from
     * flashing.
     */
    override fun onStartObserving() {
        pageBinding.llBottom.visibility = View.GONE
        statusBinding.root.visibility = View.GONE
        paymentInfoBinding.root.visibility = View.GONE
        pageBinding.cvVerifyInfo.visibility = View.GONE
    }

    override fun onOrderUpdated(detail: P2pOrderDetail) {
        pageBinding.llBottom.visibility = View.VISIBLE
        statusBinding.root.visibility = View.VISIBLE
        // A cancelled order has no payment info to show. showCancelledState also hides it again
        // after resetLayout.
        paymentInfoBinding.root.visibility = if (detail.status == "CANCELED") View.GONE else View.VISIBLE
        detail.complaint?.let {
            updateAppealStatus(status = it.complaintStatus, detail = detail)
        }
    }

    override fun showCancelledState(detail: P2pOrderDetail, isCanceledByMaker: Boolean) {
        onDetailChanged(detail)
        // Set before the super call so that any read of statusTextView or descriptionView during
        // it returns the completed-layout views.
        isTerminal = true
        super.showCancelledState(detail, isCanceledByMaker)
        // resetLayout makes the payment info visible, so the cancelled state hides it again at the
        // end.
        resetLayout()
        pageBinding.progressView.setStep(5)
        statusBinding.progressLayout.visibility = View.GONE
        statusBinding.completeLayout.visibility = View.VISIBLE
        statusBinding.completeStatusIcon.setImageResource(R.drawable.ic_large_failed)
        statusBinding.completeStatusIcon.imageTintList = ContextCompat.getColorStateList(activity, R.color.color_text_quaternary)
        paymentInfoBinding.root.visibility = View.GONE
    }

    override fun showConfirmedState(detail: P2pOrderDetail, isCanceledByMaker: Boolean) {
        onDetailChanged(detail)
        isTerminal = false
        super.showConfirmedState(detail, isCanceledByMaker)
        resetLayout()
        pageBinding.progressView.setStep(2)
        statusBinding.progressLayout.visibility = View.VISIBLE
        statusBinding.completeLayout.visibility = View.GONE
        scheduleEllipsisCheck()

        bindPaymentInfo(detail = detail)
        if (detail.isBuyer()) {
            // Buyers see the payment details come out of the blur as the radius animates from 25
            // to 0. Sellers get no blur.
            paymentInfoBinding.blurLayout.startRadiusAnimation(25, 0, 400)
        } else {
            paymentInfoBinding.blurLayout.setRadius(0)
        }
    }

    /**
     * Unlike the other states this does not call resetLayout, because it decides for itself
     * between the verify section and the payment info.
     */
    override fun showCreatedState(detail: P2pOrderDetail) {
        onDetailChanged(detail)
        isTerminal = false
        super.showCreatedState(detail)
        pageBinding.progressView.setStep(1)
        statusBinding.progressLayout.visibility = View.VISIBLE
        statusBinding.completeLayout.visibility = View.GONE
        scheduleEllipsisCheck()
        // The modify-verify button is shown only for buyers on VERIFY orders.
        updateVerifyVisibility(detail)

        val isVerifyModeMerchantView = detail.orderMode == "VERIFY" && detail.isMerchant()
        // A merchant reviewing a VERIFY order sees the submitted files instead of payment info.
        // The primary and cancel buttons are rebound to the approve and reject actions, and these
        // are read at click time, so null means nothing happens.
        if (isVerifyModeMerchantView) {
            // VERIFY + Merchant：隐藏支付信息，展示认证资料区域
            paymentInfoBinding.root.visibility = View.GONE
            pageBinding.cvVerifyInfo.visibility = View.VISIBLE
            detailState.value = detail
            primaryButton.setText(R.string.p2p_verify_approve)
            primaryButton.setOnSafeClick { onApprove?.invoke() }
            cancelButton.setOnSafeClick { onReject?.invoke() }
        } else {
            pageBinding.cvVerifyInfo.visibility = View.GONE
            detailState.value = null
            paymentInfoBinding.root.visibility = View.VISIBLE
            if (detail.isBuyer()) {
                // isCompleted=true suppresses the copy and QR-save click listeners on the fields,
                // which fits details that stay blurred at radius 25.
                bindPaymentInfo(detail = detail, isCompleted = true)
                paymentInfoBinding.blurLayout.setRadius(25)
            } else {
                bindPaymentInfo(detail = detail)
                paymentInfoBinding.blurLayout.setRadius(0)
            }
        }
    }

    override fun showFinishedState(detail: P2pOrderDetail, isCanceledByMaker: Boolean) {
        onDetailChanged(detail)
        isTerminal = true
        super.showFinishedState(detail, isCanceledByMaker)
        resetLayout()
        pageBinding.progressView.setStep(4)
        statusBinding.progressLayout.visibility = View.GONE
        statusBinding.completeLayout.visibility = View.VISIBLE
        statusBinding.completeStatusIcon.setImageResource(R.drawable.ic_large_success)
        // The title shows the formatted base amount together with the base currency name.
        statusBinding.titleText.text = StringResources.getFormattedString(
            R.string.space_middle,
            DecimalUtils.formatToKiloNumber(detail.baseAmount),
            detail.base,
        )

        // Only a buyer who is not the merchant keeps the blurred, non-clickable fields. Every
        // other party gets the plain form.
        if (detail.isBuyer() && !detail.isMerchant()) {
            bindPaymentInfo(detail = detail, isCompleted = true)
            paymentInfoBinding.blurLayout.setRadius(25)
        } else {
            bindPaymentInfo(detail = detail)
            paymentInfoBinding.blurLayout.setRadius(0)
        }
    }

    override fun showPaidState(detail: P2pOrderDetail, isCanceledByMaker: Boolean) {
        onDetailChanged(detail)
        isTerminal = false
        super.showPaidState(detail, isCanceledByMaker)
        resetLayout()
        pageBinding.progressView.setStep(3)
        statusBinding.progressLayout.visibility = View.VISIBLE
        statusBinding.completeLayout.visibility = View.GONE
        scheduleEllipsisCheck()

        bindPaymentInfo(detail = detail)
        paymentInfoBinding.blurLayout.setRadius(0)
    }

    // 模糊区域在支付信息布局中的顶部偏移
    private var contentOffsetValue = 0

    /**
     * Inflates one label/value row and appends it to the payment form. It returns the row so the
     * caller can tag it for the blur offset lookup. QR_CODE rows show a QR image instead of text.
     * Any other type, including TEXT, is shown as text.
     */
    private fun addPaymentField(
        label: String,
        value: String?,
        copyable: Boolean = false,
        skipClickListener: Boolean = false,
        filedType: String = "TEXT",
    ): View {
        val fieldBinding = ItemP2pOrderPayChannelFieldBinding.inflate(activity.layoutInflater)
        fieldBinding.fieldLabel.text = label
        // QR labels get a 4dp top margin to line them up with the QR image beside them.
        if (filedType == "QR_CODE") {
            val layoutParams = fieldBinding.fieldLabel.layoutParams as ConstraintLayout.LayoutParams
            layoutParams.setMargins(0, pxFromDpInt(4), 0, 0)
            fieldBinding.fieldLabel.layoutParams = layoutParams
        }

        if (filedType == "QR_CODE") {
            fieldBinding.fieldValue.visibility = View.GONE
            fieldBinding.qrCode.visibility = View.VISIBLE

            fieldBinding.fieldLabel.setDrawableEnd(
                ContextCompat.getDrawable(activity, R.drawable.ic_uniform_stroke_in_s24)
            )

            // Clicking the label saves the QR image, and that click can be suppressed. Clicking
            // the QR image always opens the preview.
            if (!skipClickListener) {
                fieldBinding.fieldLabel.setOnSafeClick { onQrCodeClick(value) }
            }
            fieldBinding.qrCode.setOnSafeClick { openQrPreview(value, label) }
        } else {
            fieldBinding.fieldValue.visibility = View.VISIBLE
            fieldBinding.qrCode.visibility = View.GONE

            // Empty values show the double-dash placeholder. No copy icon or click is added for
            // them, even when copyable is set.
            fieldBinding.fieldValue.text = if (value.isNotEmpty()) value else StringResources.getString(R.string.double_dash_placeholder)
            if (copyable && value.isNotEmpty()) {
                fieldBinding.fieldValue.setEndDrawableWithSize(R.drawable.ic_uniform_stroke_copy_s24, pxFromDpInt(14))
                if (!skipClickListener) {
                    fieldBinding.fieldValue.setOnSafeClick { copyText(fieldBinding.fieldValue) }
                }
            }
        }

        val layoutParams = LinearLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT,
        )
        // Only rows after the first get a top margin, so the form's own padding stays the top
        // edge. QR rows use 8dp and other rows use the shared 12dp.
        if (paymentInfoBinding.form.childCount > 0) {
            layoutParams.topMargin = if (filedType == "QR_CODE") pxFromDpInt(8) else OrderDetailSpacing.getDefaultSpacing()
        }
        paymentInfoBinding.form.addView(fieldBinding.root, layoutParams)
        return fieldBinding.root
    }

    /**
     * Clears and rebuilds the payment form each time, so repeated state callbacks never duplicate
     * rows. The title depends on whether the order side is BUY.
     */
    private fun bindPaymentInfo(
        detail: P2pOrderDetail,
        isCompleted: Boolean = false,
    ) {
        val binding = paymentInfoBinding
        if (detail.side == "BUY") {
            binding.tvTitle.text = StringResources.getString(R.string.payment_info)
        } else {
            binding.tvTitle.text = StringResources.getString(R.string.p2p_collection_information)
        }

        binding.form.removeAllViews()

        addPaymentField(
            label = StringResources.getString(R.string.payment_method),
            value = detail.userPayChannel.name,
        ).tag = "method"

        // The real-name row is added only when the pay channel needs a name. It is tagged "name"
        // so the blur offset can skip over it.
        val buyerRealNameVisible = detail.userPayChannel.isNeedName
        if (buyerRealNameVisible) {
            addPaymentField(
                label = StringResources.getString(R.string.kyc_name),
                value = detail.userPayChannel.userName,
                copyable = true,
                skipClickListener = isCompleted && (detail.status != "FINISHED" || detail.side != "BUY")
            ).tag = "name"
        }

        detail.userPayChannel.form.forEach {
            // && binds tighter than ||, so this keeps required TEXT fields and every QR_CODE
            // field. Optional TEXT fields and any other type are left out.
            if (it.filedType == "TEXT" && it.required || it.filedType == "QR_CODE") {
                addPaymentField(
                    label = it.fieldName,
                    value = it.value,
                    copyable = true,
                    skipClickListener = isCompleted,
                    filedType = it.filedType,
                )
            }
        }

        // Row heights exist only after layout, so the blur offset is computed in a one-shot global
        // layout listener. Each qualifying bind adds a new listener.
        if (detail.isBuyer() && (detail.status == "FINISHED" || detail.status == "CREATED" && detail.isMerchant())) {
            val targetBlurLayout = binding.blurLayout
            targetBlurLayout.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
                override fun onGlobalLayout() {
                    // 模糊区域从支付方式（已完成订单还包括姓名）下方开始
                    contentOffsetValue = binding.form.paddingTop

                    val fieldView = targetBlurLayout.findViewWithTag<View>("method")
                    if (fieldView != null) {
                        // Example: paddingTop 16px, method row 60px, 12dp = 36px at 3x density,
                        // which gives an offset of 112px. For FINISHED orders, a 60px name row
                        // plus half the spacing (18px) brings it to 190px.
                        contentOffsetValue += fieldView.height + OrderDetailSpacing.getDefaultSpacing()
                    }

                    if (detail.status == "FINISHED") {
                        val realNameView = targetBlurLayout.findViewWithTag<View>("name")
                        if (realNameView != null) {
                            contentOffsetValue += realNameView.height + OrderDetailSpacing.getDefaultSpacing() / 2
                        }
                    }

                    targetBlurLayout.setBlurRegion(0, contentOffsetValue)
                    // Removed after the first pass so that later layouts do not keep recomputing
                    // the offset and resetting the blur region.
                    targetBlurLayout.viewTreeObserver.removeOnGlobalLayoutListener(this)
                }
            })
        }
    }

    /**
     * Renders a square QR code as wide as the screen and saves it. The callback's boolean picks
     * the success or failure toast, and both the toast and the dismissal of the progress indicator
     * are posted to the main thread.
     */
    @SuppressLint("CheckResult")
    fun saveQrCode(qrContent: String) {
        activity.showProgress()
        val size = DensityUtils.getScreenWidth(activity)
        saveImage(QrCodeUtils.createQrCode(qrContent, size, size)) {
            AppExecutors.postToMain {
                ToastUtils2.showDefault(StringResources.getString(if (it) R.string.save_success else R.string.save_failed))
                activity.dismissProgress()
            }
        }
    }

    private fun openQrPreview(qrContent: String?, title: String) {
        qrContent ?: return
        QrCodeDialog.show(activity.supportFragmentManager, qrContent, title)
    }

    private fun onQrCodeClick(qrContent: String?) {
        qrContent ?: return
        saveQrCode(qrContent)
    }

    private fun copyText(view: DrawableSizeableTextView) {
        ClipboardUtils.copyWithToast(activity, view.text.toString())
    }

    fun bindCancelAction(action: () -> Unit) {
        statusBinding.modifyVerifyButton.setOnSafeClick { action() }
    }

    /**
     * Deferred with post because the TextView has no Layout until it has been measured. Returns
     * View.post's result, which tells whether the check was queued.
     */
    private fun scheduleEllipsisCheck(): Boolean {
        val textView = statusBinding.warningText

        return textView.post {
            val layout = textView.layout ?: return@post
            // Only the last line can carry the ellipsis. A positive count means the text is
            // truncated, so an arrow is shown and a tap opens the full text.
            if (layout.getEllipsisCount(textView.lineCount - 1) > 0) {
                textView.setEndDrawableRes(R.drawable.ic_arrow_end_s14)
                statusBinding.warningLayout.setOnSafeClick { showFullText(textView) }
            } else {
                textView.setEndDrawableRes(0)
                // Clears the click listener left by an earlier truncated text, so short text does
                // not open the dialog.
                statusBinding.warningLayout.setOnClickListener(null)
            }
        }
    }

    private fun showFullText(textView: TextView) {
        CommonCenterDialog.SimpleDialogBuilder(textView.context)
            .setTitle(statusTextView.text.toString())
            .setContentText(textView.text.toString())
            .show()
    }

    // ── 申诉状态 ──────────────────────────────────────────────────────────

    private fun updateAppealStatus(status: String, detail: P2pOrderDetail) {
        // Appeal badges are not shown for CREATED or CONFIRMED orders. PAID orders use the badge
        // in the progress layout, and every other order status uses the one in the completed
        // layout.
        if (detail.status == "CREATED" || detail.status == "CONFIRMED") return
        val target: ViewP2pAppealStatusBinding
        if (detail.status == "PAID") {
            statusBinding.appealPaidView.root.visibility = View.VISIBLE
            statusBinding.appealCompleteView.root.visibility = View.GONE
            target = statusBinding.appealPaidView
        } else {
            statusBinding.appealPaidView.root.visibility = View.GONE
            statusBinding.appealCompleteView.root.visibility = View.VISIBLE
            target = statusBinding.appealCompleteView
        }
        // A complaint status other than these four leaves the chosen badge visible with its
        // earlier styling and click.
        when (status) {
            "CREATED", "PENDING" -> {
                // 申诉处理中
                bindAppealButton(
                    detail = detail,
                    target = target,
                    bgColorRes = R.color.color_volcano_500_alpha_8,
                    contentColorRes = R.color.color_volcano_500,
                    text = StringResources.getString(R.string.appealing)
                )
            }

            "FINISHED" -> {
                // 申诉完成
                bindAppealButton(
                    detail = detail,
                    target = target,
                    bgColorRes = R.color.color_positive_alpha8,
                    contentColorRes = R.color.color_positive,
                    text = StringResources.getString(R.string.appeal_finished)
                )
            }

            "CANCELED" -> {
                // 申诉取消
                bindAppealButton(
                    detail = detail,
                    target = target,
                    bgColorRes = R.color.color_bg_secondary,
                    contentColorRes = R.color.color_text_tertiary,
                    text = StringResources.getString(R.string.appeal_cancel)
                )
            }
        }
    }

    /**
     * Applies one color to the icon, arrow and text over the tinted background. A tap on the badge
     * always opens the complaint page for this order and its counterparty.
     */
    private fun bindAppealButton(
        detail: P2pOrderDetail,
        target: ViewP2pAppealStatusBinding,
        bgColorRes: Int,
        contentColorRes: Int,
        text: String
    ) {
        target.rootLayout.backgroundTintList = ContextCompat.getColorStateList(activity, bgColorRes)
        target.appealIcon.imageTintList = ContextCompat.getColorStateList(activity, contentColorRes)
        target.arrowIcon.imageTintList = ContextCompat.getColorStateList(activity, contentColorRes)
        target.statusText.setTextColor(ContextCompat.getColor(activity, contentColorRes))
        target.statusText.text = text
        target.rootLayout.setOnSafeClick { openComplaint(detail) }
    }

    private fun openComplaint(detail: P2pOrderDetail) {
        // The last argument is passed as false to the complaint page.
        P2pComplaintActivity.start(activity, detail.orderId, detail.opponentUserInfo.userId, false)
    }

    private fun updateVerifyVisibility(detail: P2pOrderDetail) {
        val visible = detail.isBuyer() && detail.orderMode == "VERIFY"
        statusBinding.modifyVerifyButton.visibility = if (visible) View.VISIBLE else View.GONE
    }
}
