/*
 * Renders the action area of a P2P order screen from status events sent by a P2pOrderStateMachine
 * built for the given order id. The state machine's listener sends each status to one show*State
 * method. That method sets the status text, description, countdown and the primary, cancel and
 * appeal buttons according to whether the user is buyer or merchant. A refreshOnly flag limits it
 * to re-binding buttons. Button clicks open confirmation dialogs that call back into the state
 * machine (confirm, reject, cancel complaint, pay, release) or launch the cancel, complaint and
 * chat screens. Subclasses supply the concrete views and must call registerLifecycleObserver so
 * that activity destruction stops the state machine's polling.
 */
package com.quarenia.trade.modules.p2p.orders.controller

import android.view.Gravity
import android.view.View
import android.widget.TextView
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.quarenia.trade.base.component.activity.BaseActivity
import com.quarenia.trade.base.hybrid.CommonHybridActivity
import com.quarenia.trade.base.link.LinkUrls
import com.quarenia.trade.base.server.http.CommonObserver
import com.quarenia.trade.base.server.http.HttpResult
import com.quarenia.trade.base.server.http.ResponseError
import com.quarenia.trade.model.common.RemoteFileInfo
import com.quarenia.trade.model.p2p.mine.P2pTPlusNData
import com.quarenia.trade.model.p2p.order.P2pOrderDetail
import com.quarenia.trade.modules.MainActivity
import com.quarenia.trade.modules.p2p.P2pMainActivity
import com.quarenia.trade.modules.p2p.chat.P2pChatActivity
import com.quarenia.trade.modules.p2p.complaint.P2pComplaintActivity
import com.quarenia.trade.modules.p2p.orders.cancel.P2pCancelOrderActivity
import com.quarenia.trade.modules.p2p.orders.dialog.PaymentConfirmDialog
import com.quarenia.trade.modules.p2p.orders.dialog.VoucherUploadDialog
import com.quarenia.trade.modules.p2p.utils.P2pConfigUtil
import com.quarenia.trade.play.R
import com.quarenia.trade.utils.HttpRequestUtils
import com.quarenia.trade.utils.KvStore
import com.quarenia.trade.utils.Logger
import com.quarenia.trade.utils.TimeUtils
import com.quarenia.trade.utils.statemachine.OrderStateListener
import com.quarenia.trade.utils.statemachine.P2pOrderStateMachine
import com.quarenia.uicommon.component.dialog.CommonCenterDialog
import com.quarenia.uicommon.extension.setOnSafeClick
import com.quarenia.uicommon.utils.StringResources
import com.quarenia.uicommon.utils.toast.ToastUtils
import com.quarenia.uicommon.utils.toast.ToastUtils2
import com.quarenia.uicommon.view.button.FillButton
import com.quarenia.uicommon.view.button.OutlineButton
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit

/**
 * Subclasses provide the views through the abstract properties and get hooks for status changes,
 * detail updates and countdown start and end. Those properties are read every time a state method
 * runs, so they must return the real views before the state machine reports its first status.
 */
abstract class P2pOrderStatusController(
    val activity: BaseActivity,
    private val orderId: String
) : DefaultLifecycleObserver {
    /**
     * Primary action whose label and click change per state and role: confirm order or approve,
     * already paid, confirm payment, back home or view assets. Several states hide it.
     */
    protected abstract val primaryButton: FillButton
    /**
     * Dedicated appeal slot, bound only in the buyer's PAID state. Every other state hides it.
     */
    protected abstract val appealButton: OutlineButton
    /**
     * Serves as cancel or reject in CREATED, CONFIRMED and buyer-side PAID. In CANCELED, FINISHED
     * and non-buyer PAID it is reused as the appeal button through bindAppealButton.
     */
    protected abstract val cancelButton: OutlineButton
    /**
     * Optional view that this class only ever hides, in resetStatusViews.
     */
    protected open val extraButton: OutlineButton? = null
    protected abstract val countDownView: TextView
    protected abstract val statusTextView: TextView
    /**
     * Shown only in CREATED for a buyer on a VERIFY order and hidden elsewhere, so it is accessed
     * with null-safe calls.
     */
    protected abstract val tipView: TextView?
    protected open val infoView: View? = null
    protected abstract val descriptionView: TextView

    /**
     * Set by startCountDown and disposed and cleared by stopCountDown, so a new countdown never
     * runs alongside an older one that was stopped first.
     */
    private var countDownDisposable: Disposable? = null

    /**
     * Created eagerly with the order id. Its listener is the only path by which status changes
     * reach the show*State methods.
     */
    private val stateMachine =
        P2pOrderStateMachine(orderId, object : OrderStateListener {
            // Switches on the detail's own status and renders it with refreshOnly = true, so only
            // buttons are re-bound while countdown and texts stay as they were. CREATED has no
            // branch here. The subclass hook runs afterwards with the status argument passed
            // through unchanged.
            override fun onOrderEntered(status: String, orderDetail: P2pOrderDetail) {
                when (orderDetail.status) {
                    "PAID" -> {
                        showPaidState(orderDetail, true)
                    }

                    "FINISHED" -> {
                        showFinishedState(orderDetail, true)
                    }

                    "CANCELED" -> {
                        showCancelledState(orderDetail, true)
                    }

                    "CONFIRMED" -> {
                        showConfirmedState(orderDetail, true)
                    }
                }

                onOrderStatusChanged(status, orderDetail)
            }

            // Gives the detail to the subclass first. It then switches on the status argument, not
            // the detail's status, and does the full rendering, which also sets texts and starts
            // or stops the countdown. CREATED is rendered only from this path.
            override fun onOrderExited(status: String, orderDetail: P2pOrderDetail) {
                onOrderUpdated(orderDetail)
                when (status) {
                    "PAID" -> {
                        showPaidState(orderDetail, false)
                    }

                    "FINISHED" -> {
                        showFinishedState(orderDetail, false)
                    }

                    "CANCELED" -> {
                        showCancelledState(orderDetail, false)
                    }

                    "CREATED" -> {
                        showCreatedState(orderDetail)
                    }

                    "CONFIRMED" -> {
                        showConfirmedState(orderDetail, false)
                    }
                }
            }

            // Forwards the state machine's start notification to the subclass.
            override fun onStart() {
                onStartObserving()
            }
        })

    /**
     * Subclasses must call this for onDestroy to run. Without it, this class never stops the state
     * machine's polling.
     */
    protected fun registerLifecycleObserver() {
        activity.lifecycle.addObserver(this)
    }

    protected open fun onOrderStatusChanged(status: String, orderDetail: P2pOrderDetail) {
    }

    /**
     * Called by startCountDown after the countdown view has been made visible and before the first
     * tick.
     */
    protected open fun onCountDownStarted() {
    }

    /**
     * Called on natural completion and on every stopCountDown, even when no countdown was running,
     * so implementations may see it several times in a row.
     */
    protected open fun onCountDownEnded() {
    }

    protected abstract fun onOrderUpdated(orderDetail: P2pOrderDetail)

    protected abstract fun onStartObserving()

    /**
     * Has no refreshOnly variant and does not call resetStatusViews, so extraButton keeps whatever
     * visibility it had. The countdown uses confirmTimeliness as its deadline. The two flags split
     * VERIFY orders by role: the buyer sees a pending-review tip and the merchant sees review
     * wording.
     */
    protected open fun showCreatedState(orderDetail: P2pOrderDetail) {
        startCountDown(orderDetail.confirmTimeliness)
        val showReviewPending = orderDetail.orderMode == "VERIFY" && orderDetail.isBuyer()
        val showMerchantReview = orderDetail.orderMode == "VERIFY" && orderDetail.isMerchant()

        // ─── Status text ───
        val merchantStatusText = orderDetail.statusText
        // A non-empty statusText from the detail takes priority over both local strings. VERIFY
        // orders otherwise get the review text and all others get waiting-for-pay.
        if (!merchantStatusText.isNullOrEmpty()) {
            statusTextView.text = merchantStatusText
        } else if (orderDetail.orderMode == "VERIFY") {
            statusTextView.setText(R.string.p2p_order_status_verify_review)
        } else {
            statusTextView.setText(R.string.waiting_for_pay)
        }

        // ─── Info area ───
        if (showReviewPending) {
            // For a buyer awaiting review, the info area is replaced by the tip and
            // descriptionView is left untouched.
            infoView?.visibility = View.GONE
            tipView?.let {
                it.visibility = View.VISIBLE
                it.setText(R.string.p2p_order_detail_verify_pending_tip)
            }
        } else {
            infoView?.visibility = View.VISIBLE
            tipView?.visibility = View.GONE
            descriptionView.visibility = View.VISIBLE
            // Branch order matters. A merchant on a VERIFY order gets the review warning, any
            // other merchant gets not-accepted, a buyer gets the seller-side text, and anyone else
            // falls to the last string.
            descriptionView.setText(
                when {
                    showMerchantReview -> R.string.p2p_warning_merchant_need_review_material
                    orderDetail.isMerchant() -> R.string.p2p_warning_merchant_not_accept_order
                    orderDetail.isBuyer() -> R.string.p2p_warning_seller_not_accept_order
                    else -> R.string.p2p_warning_buyer_not_accept_order
                }
            )
        }

        // ─── Buttons ───
        if (orderDetail.isMerchant()) {
            // Merchant perspective
            cancelButton.visibility = View.VISIBLE
            // The merchant can reject the order from the cancel slot. The primary button confirms
            // or approves through the same dialog.
            cancelButton.isEnabled = true
            cancelButton.setText(R.string.p2p_reject_order)
            cancelButton.setOnSafeClick {
                showRejectOrderDialog()
            }
            appealButton.visibility = View.GONE
            primaryButton.visibility = View.VISIBLE
            primaryButton.setText(
                if (showMerchantReview) R.string.p2p_verify_approve else R.string.p2p_confirm_order
            )
            primaryButton.setOnSafeClick {
                showConfirmOrderDialog()
            }
        } else {
            // Buyer/Seller (user) perspective
            cancelButton.visibility = View.VISIBLE
            // Non-merchants can only cancel here. Neither appeal nor primary is offered until the
            // merchant acts.
            cancelButton.isEnabled = true
            cancelButton.setText(R.string.p2p_cancel_order)
            cancelButton.setOnSafeClick {
                showCancelOrderDialog(orderDetail)
            }
            appealButton.visibility = View.GONE
            primaryButton.visibility = View.GONE
        }
    }

    /**
     * Only the buyer gets actions here: cancel plus an already-paid button that opens the voucher
     * upload. Non-buyers see no buttons.
     */
    protected open fun showConfirmedState(orderDetail: P2pOrderDetail, refreshOnly: Boolean) {
        resetStatusViews()
        if (orderDetail.isBuyer()) {
            cancelButton.visibility = View.VISIBLE
            cancelButton.isEnabled = true
            cancelButton.setText(R.string.p2p_cancel_order)
            cancelButton.setOnSafeClick {
                showCancelOrderDialog(orderDetail)
            }
            // Overrides the enable set above. Cancelling is disabled only while a complaint is
            // processing and this user is not its plaintiff. For example, plaintiff=false and
            // processing=true gives disabled, while plaintiff=true gives enabled whatever the
            // complaint state.
            cancelButton.isEnabled =
                !(!orderDetail.isAppealPlaintiffId && orderDetail.isComplaintProcessing)

            primaryButton.visibility = View.VISIBLE
            primaryButton.isEnabled = true
            primaryButton.setText(R.string.already_paid)
            primaryButton.setOnSafeClick {
                openVoucherUploadDialog(orderDetail)
            }
        } else {
            cancelButton.visibility = View.GONE

            primaryButton.visibility = View.GONE
        }
        appealButton.visibility = View.GONE

        // refreshOnly stops after the buttons. The countdown and texts are written only by the
        // full render.
        if (refreshOnly) {
            return
        }

        // paymentTimeliness is treated as the absolute payment deadline; see startCountDown.
        startCountDown(orderDetail.paymentTimeliness)
        statusTextView.text = StringResources.getString(R.string.waiting_for_pay)
        descriptionView.text = if (orderDetail.isBuyer()) {
            StringResources.getString(R.string.p2p_warning_pay_seller_within_countdown)
        } else {
            StringResources.getString(R.string.p2p_warning_buyer_pay_you_within_countdown)
        }
    }

    /**
     * The cancel slot carries the appeal control here. Only non-buyers get a back-home primary
     * button.
     */
    protected open fun showCancelledState(orderDetail: P2pOrderDetail, refreshOnly: Boolean) {
        resetStatusViews()
        bindAppealButton(cancelButton, orderDetail)
        appealButton.visibility = View.GONE
        if (orderDetail.isBuyer()) {
            primaryButton.visibility = View.GONE
        } else {
            primaryButton.visibility = View.VISIBLE
            primaryButton.isEnabled = true
            primaryButton.setText(R.string.back_home)
            primaryButton.setOnSafeClick {
                P2pMainActivity.startDefault(activity)
            }
        }

        if (refreshOnly) {
            return
        }

        // The full render stops any countdown left over from an earlier state before writing the
        // cancelled texts.
        stopCountDown()
        statusTextView.setText(R.string.cancelled)
        // The description comes from the detail's cancel type, resolved with the activity as
        // context.
        descriptionView.text = orderDetail.getCancelTypeString(activity)
    }

    /**
     * The buyer keeps cancel (with the same plaintiff rule as CONFIRMED) and gets the appeal slot.
     * A non-buyer gets the appeal control in the cancel slot and a confirm-payment primary that
     * opens the release dialog.
     */
    protected open fun showPaidState(orderDetail: P2pOrderDetail, refreshOnly: Boolean) {
        resetStatusViews()
        if (orderDetail.isBuyer()) {
            cancelButton.visibility = View.VISIBLE
            cancelButton.isEnabled = true
            cancelButton.setText(R.string.p2p_cancel_order)
            cancelButton.setOnSafeClick {
                showCancelOrderDialog(orderDetail)
            }
            cancelButton.isEnabled =
                !(!orderDetail.isAppealPlaintiffId && orderDetail.isComplaintProcessing)

            bindAppealButton(appealButton, orderDetail)
            primaryButton.visibility = View.GONE
        } else {
            bindAppealButton(cancelButton, orderDetail)
            appealButton.visibility = View.GONE

            primaryButton.visibility = View.VISIBLE
            primaryButton.setText(R.string.p2p_confirm_payment)
            primaryButton.setOnSafeClick {
                openPaymentConfirmDialog(orderDetail)
            }
            // Disabled whenever a complaint is processing, whoever filed it. This differs from the
            // buyer's cancel rule.
            primaryButton.isEnabled = !orderDetail.isComplaintProcessing
        }

        if (refreshOnly) {
            if (orderDetail.isBuyer()) {
                bindAppealButton(appealButton, orderDetail)
            } else {
                bindAppealButton(cancelButton, orderDetail)
            }
            return
        }

        // The full render stops the payment countdown and switches the description to the role's
        // release-coin message.
        stopCountDown()
        statusTextView.setText(R.string.already_paid)
        descriptionView.setText(
            if (orderDetail.isBuyer()) {
                R.string.p2p_warning_waiting_seller_release_coin
            } else {
                R.string.p2p_warning_please_confirm_release_coin
            }
        )

    }

    /**
     * The appeal control sits in the cancel slot. The primary leads a buyer to the spot asset
     * account and anyone else back to the P2P home.
     */
    protected open fun showFinishedState(orderDetail: P2pOrderDetail, refreshOnly: Boolean) {
        resetStatusViews()
        bindAppealButton(cancelButton, orderDetail)
        appealButton.visibility = View.GONE

        primaryButton.visibility = View.VISIBLE
        primaryButton.isEnabled = true
        if (orderDetail.isBuyer()) {
            primaryButton.setText(R.string.view_assets)
            primaryButton.setOnSafeClick {
                MainActivity.jumpToAssetAccount(activity, "spot")
            }
        } else {
            primaryButton.setText(R.string.back_home)
            primaryButton.setOnSafeClick {
                P2pMainActivity.startDefault(activity)
            }
        }

        if (refreshOnly) return

        stopCountDown()
        statusTextView.setText(R.string.have_finished)
        // The seller text embeds baseAmount and base joined by the space_middle format inside the
        // completion message.
        descriptionView.text = if (orderDetail.isBuyer()) {
            activity.getString(R.string.p2p_info_transferred_spot_account)
        } else {
            activity.getString(
                R.string.p2p_info_sell_order_complete,
                activity.getString(
                    R.string.space_middle,
                    orderDetail.baseAmount,
                    orderDetail.base
                )
            )
        }
    }

    /**
     * Restores the defaults that showCreatedState may have changed (info hidden, tip shown) and
     * hides extraButton. Every state except CREATED starts with it.
     */
    private fun resetStatusViews() {
        infoView?.visibility = View.VISIBLE
        tipView?.visibility = View.GONE
        extraButton?.visibility = View.GONE
        descriptionView.visibility = View.VISIBLE
    }

    /**
     * Takes the target button as a parameter because either the cancel or the appeal slot may host
     * the control. The order is: an active complaint first, then whether cancellation came from
     * CREATED, otherwise appeal is allowed.
     */
    private fun bindAppealButton(appealButton: OutlineButton, orderDetail: P2pOrderDetail) {
        appealButton.visibility = View.VISIBLE
        when {
            // A complaint is active when present and not CANCELED. A null complaint or a cancelled
            // one falls to the else branch.
            orderDetail.complaint != null && orderDetail.complaint?.complaintStatus != "CANCELED" -> {
                // Only the plaintiff of a processing complaint can withdraw it. Everyone else sees
                // a disabled appeal label.
                if (orderDetail.isAppealPlaintiffId && orderDetail.isComplaintProcessing) {
                    // Event: In appealing and I am plaintiff
                    showCancelAppealButton(appealButton)
                } else {
                    // Appeal exists but cannot be cancelled by me: show a disabled appeal button
                    showAppealButton(appealButton)
                }
            }

            else -> {
                // Orders cancelled out of CREATED get no appeal button at all.
                if (orderDetail.cancelPreStatus == "CREATED") {
                    // Do not show appeal button when order come from cancel from `CREATED` status
                    hideButton(appealButton)
                } else {
                    // Event: I have permission to appeal
                    showAppealButtonEnabled(appealButton, orderDetail)
                }
            }
        }
    }

    /**
     * Sets no click listener. The button is disabled, so any listener left from an earlier binding
     * cannot fire.
     */
    private fun showAppealButton(appealButton: OutlineButton) {
        appealButton.visibility = View.VISIBLE
        appealButton.setText(R.string.order_appeal)
        appealButton.isEnabled = false
    }

    private fun showCancelAppealButton(cancelAppealButton: OutlineButton) {
        cancelAppealButton.visibility = View.VISIBLE
        cancelAppealButton.isEnabled = true
        cancelAppealButton.setText(R.string.p2p_cancel_appeal)
        cancelAppealButton.setOnSafeClick {
            showCancelAppealDialog()
        }
    }

    private fun showAppealButtonEnabled(appealButton: OutlineButton, orderDetail: P2pOrderDetail) {
        appealButton.visibility = View.VISIBLE
        appealButton.isEnabled = true
        appealButton.setText(R.string.order_appeal)
        appealButton.setOnSafeClick {
            openAppealDialog(orderDetail)
        }
    }

    private fun hideButton(button: OutlineButton) {
        button.visibility = View.GONE
    }

    /**
     * The positive action opens the existing complaint if the order has one, otherwise starts a
     * new one with the buyer flag and opponent id. The OK action opens chat with the opponent.
     */
    private fun openAppealDialog(orderDetail: P2pOrderDetail) {
        CommonCenterDialog.ConfirmDialogBuilder(activity)
            .setAlertWithIcon(true)
            .setTitleRes(R.string.order_appeal)
            .setContentRes(
                if (orderDetail.isBuyer()) {
                    R.string.p2p_buyer_order_appeal_info
                } else {
                    R.string.p2p_seller_order_appeal_info
                }
            )
            .setPositiveListener { dialog, _ ->
                if (orderDetail.complaint != null) {
                    // If user has appeal before, jump to detail appeal page
                    openComplaintDialog(orderDetail)
                } else {
                    // If first time appeal jump to appeal page
                    P2pComplaintActivity.launchCreate(
                        activity,
                        orderDetail.isBuyer(),
                        orderDetail.orderId,
                        orderDetail.opponentUserInfo.userId
                    )
                }
                dialog.dismiss()
            }
            .setOkResWithListener(R.string.online_negotiation) { dialog, _ ->
                // Already in chat page, no need to jump
                if (activity !is P2pChatActivity) {
                    P2pChatActivity.start(
                        activity,
                        orderDetail.orderId,
                        orderDetail.opponentUserInfo.userId
                    )
                }
                dialog.dismiss()
            }
            .setCloseListener { dialog, _ ->
                dialog.dismiss()
            }
            .show6()
    }

    /**
     * Only the merchant flag is passed. The upload result comes back through submitRemoteFile.
     */
    private fun openVoucherUploadDialog(orderDetail: P2pOrderDetail) {
        VoucherUploadDialog.show(
            activity.supportFragmentManager,
            orderDetail.isMerchant()
        )
    }

    /**
     * The dialog receives the whole detail and is expected to call releaseCoin with the
     * credentials it collects.
     */
    private fun openPaymentConfirmDialog(orderDetail: P2pOrderDetail) {
        PaymentConfirmDialog.show(
            activity.supportFragmentManager,
            orderDetail
        )
    }

    /**
     * Forwards the credentials to the state machine and only reports the outcome as a toast. A
     * success notice uses a fixed string; a failure shows the message from the callback.
     */
    fun releaseCoin(
        orderId: String?,
        password: String?,
        totpCode: String?,
        emailCode: String?
    ) {
        stateMachine.releaseCoin(orderId, password, totpCode, emailCode) { isSuccess, msg ->
            if (isSuccess) {
                ToastUtils2.showNotice(StringResources.getString(R.string.p2p_release_coin_success))
            } else {
                ToastUtils2.showError(msg)
            }
        }
    }

    /**
     * duration is an absolute deadline in seconds, compared with the device clock corrected by the
     * diff_time offset (in seconds, default 0) from KvStore.
     */
    private fun startCountDown(duration: Long) {
        val timeOffset = KvStore.getLong("diff_time", 0)
        // Example: deadline 500 s, now 400_250 ms, offset 0 gives 500_000 − 400_250 = 99_750 ms.
        // That splits into milliseconds = 750 and timeDiff = 99 s.
        var timeDiff = duration * 1000 - (System.currentTimeMillis() + timeOffset * 1000)
        // When the deadline has passed, it returns before stopCountDown, so any countdown already
        // running and the view's visibility are left unchanged.
        if (timeDiff <= 0) return
        val milliseconds = timeDiff % 1000
        timeDiff /= 1000
        stopCountDown()
        countDownView.visibility = View.VISIBLE
        onCountDownStarted()
        // The first text shows timeDiff + 1 (100 in the example). After the 750 ms remainder, the
        // first tick shows 99.
        var seconds = TimeUtils.formatSeconds(timeDiff + 1, "mm:ss")
        countDownView.text = seconds
        // Emits 0..timeDiff (100 values) after a delay of the sub-second remainder, then one per
        // second. Each tick shows timeDiff − it, down to 0, then completion hides the view and
        // calls onCountDownEnded.
        countDownDisposable = Observable.intervalRange(
            0,
            timeDiff + 1,
            milliseconds,
            1000,
            TimeUnit.MILLISECONDS
        )
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext {
                seconds = TimeUtils.formatSeconds(timeDiff - it, "mm:ss")
                countDownView.text = seconds
            }
            .doOnComplete {
                Logger.logDebug("BaseP2pOrderStatusController", "startCountDown: complete")
                countDownView.visibility = View.INVISIBLE
                onCountDownEnded()
            }
            .compose(
                activity
                    .bindUntilEvent(com.trello.rxlifecycle2.android.ActivityEvent.DESTROY)
            )
            .subscribe()
    }

    /**
     * Hides the view and fires onCountDownEnded unconditionally, then disposes any running
     * countdown.
     */
    private fun stopCountDown() {
        countDownView.visibility = View.INVISIBLE
        onCountDownEnded()
        if (countDownDisposable != null) {
            countDownDisposable?.dispose()
            countDownDisposable = null
        }
    }

    /**
     * On a successful payment it checks for a T+N settlement change. Failures show the callback
     * message.
     */
    fun submitRemoteFile(remoteFileInfo: RemoteFileInfo?) {
        stateMachine.payOrder(remoteFileInfo) { isSuccess, msg ->
            if (!isSuccess) {
                ToastUtils2.showError(msg)
            } else {
                checkTPlusNStatus()
            }
        }
    }

    override fun onCreate(owner: LifecycleOwner) {
        super.onCreate(owner)
    }

    override fun onPause(owner: LifecycleOwner) {
        super.onPause(owner)
    }

    override fun onResume(owner: LifecycleOwner) {
        super.onResume(owner)
    }

    override fun onStart(owner: LifecycleOwner) {
        super.onStart(owner)
    }

    override fun onStop(owner: LifecycleOwner) {
        super.onStop(owner)
    }

    /**
     * Stopping polling here is the only cleanup this class does on destruction. It runs only after
     * registerLifecycleObserver.
     */
    override fun onDestroy(owner: LifecycleOwner) {
        stateMachine.stopPolling()
    }

    private fun openComplaintDialog(orderDetail: P2pOrderDetail) {
        P2pComplaintActivity.launchView(
            activity,
            orderDetail.orderId,
            orderDetail.opponentUserInfo.userId,
            true
        )
    }

    /**
     * The dialog is dismissed right after the reject request is issued, without waiting for the
     * callback. Only failures are reported to the user.
     */
    private fun showRejectOrderDialog() {
        CommonCenterDialog.ConfirmDialogBuilder(activity)
            .setAlertWithIcon(true)
            .setTitleRes(R.string.prompt)
            .setContentRes(R.string.p2p_please_reject_order)
            .setPositiveListener { dialog, _ ->
                stateMachine.cancelOrder("") { isSuccess, msg ->
                    if (!isSuccess) {
                        ToastUtils2.showError(msg)
                    }
                }
                dialog.dismiss()
            }
            .show6()
    }

    /**
     * Same pattern as rejection: confirmOrder is issued, the dialog closes at once, and only an
     * error is toasted.
     */
    private fun showConfirmOrderDialog() {
        CommonCenterDialog.ConfirmDialogBuilder(activity)
            .setAlertWithIcon(true)
            .setTitleRes(R.string.prompt)
            .setContentRes(R.string.p2p_please_confirm_order)
            .setPositiveListener { dialog, _ ->
                stateMachine.confirmOrder { isSuccess, msg ->
                    if (!isSuccess) {
                        ToastUtils2.showError(msg)
                    }
                }
                dialog.dismiss()
            }
            .show6()
    }

    /**
     * Three paths. With a complaint in progress, a warning dialog is shown first. A merchant
     * without a complaint goes straight to the cancel screen. Anyone else gets a status-specific
     * warning before the cancel screen.
     */
    private fun showCancelOrderDialog(orderDetail: P2pOrderDetail) {
        if (orderDetail.isComplaintProcessing) {
            // Order is under appeal
            CommonCenterDialog.ConfirmDialogBuilder(activity)
                .setAlertWithIcon(true)
                .setTitleRes(R.string.p2p_cancel_order)
                .setContentRes(R.string.p2p_order_cancel_in_complaint)
                .setPositiveButtonResWithListener(R.string.confirm_cancel) { dialog12, _ ->
                    openCancelOrderActivity(orderDetail)
                    dialog12.dismiss()
                }
                .setOkResWithListener(R.string.let_me_think_again) { dialog1, _ ->
                    dialog1.dismiss()
                }
                .show6()
        } else {
            if (orderDetail.isMerchant()) {
                // Merchants go straight to the cancel page
                openCancelOrderActivity(orderDetail)
            } else {
                val builder = CommonCenterDialog.ConfirmDialogBuilder(activity)
                    .setAlertWithIcon(true)
                    .setTitleRes(R.string.p2p_cancel_order)
                // CONFIRMED orders warn with the daily cancellation limit from P2pConfigUtil. PAID
                // orders get their own warning. Other statuses use the else branch.
                val content =
                    when (orderDetail.status) {
                        "CONFIRMED" -> {
                            StringResources.getFormattedString(
                                R.string.p2p_order_cancel_in_confirm,
                                P2pConfigUtil.getDailyOrderCancellations()
                            )
                        }

                        "PAID" -> StringResources.getString(R.string.p2p_order_cancel_in_paid)
                        else -> ""
                    }
                builder.setContentText(content)
                    .setPositiveButtonResWithListener(R.string.confirm_cancel) { dialog12, _ ->
                        openCancelOrderActivity(orderDetail)
                        dialog12.dismiss()
                    }
                    .setOkResWithListener(R.string.let_me_think_again) { dialog1, _ ->
                        dialog1.dismiss()
                    }
                    .show6()
            }
        }
    }

    /**
     * The cancel screen gets the merchant flag and opponent id alongside the order id.
     */
    private fun openCancelOrderActivity(orderDetail: P2pOrderDetail) {
        P2pCancelOrderActivity.start(
            activity,
            orderDetail.orderId,
            orderDetail.isMerchant(),
            orderDetail.opponentUserInfo.userId
        )
    }

    /**
     * Confirming withdraws the complaint through the state machine. This dialog reports failure
     * with ToastUtils rather than ToastUtils2.
     */
    private fun showCancelAppealDialog() {
        CommonCenterDialog.ConfirmDialogBuilder(activity)
            .setAlertWithIcon(true)
            .setTitleRes(R.string.p2p_cancel_appeal)
            .setContentRes(R.string.p2p_cancel_appeal_warning)
            .setPositiveButtonResWithListener(R.string.confirm_cancel) { dialog12, _ ->
                stateMachine.cancelComplaint { isSuccess, msg ->
                    if (!isSuccess) {
                        ToastUtils.showToast(msg)
                    }
                }
                dialog12.dismiss()
            }
            .setOkResWithListener(R.string.let_me_think_again) { dialog1, _ ->
                dialog1.dismiss()
            }
            .show6()
    }

    /**
     * Runs only after a successful payment and is bound to the activity's lifetime. A dialog
     * appears only when the response reports a change and a positive day count; failures are
     * ignored.
     */
    private fun checkTPlusNStatus() {
        HttpRequestUtils.subscribeUntilDestroy(activity, HttpRequestUtils.getApiService().postP2pTPlusNotify(),
            object : CommonObserver<HttpResult<P2pTPlusNData>>() {
                override fun onSuccess(result: HttpResult<P2pTPlusNData>) {
                    result.data?.let {
                        if (it.hasChange && it.tPlusNDays > 0) {
                            showTPlusNDaysDialog(it.tPlusNDays)
                        }
                    }
                }

                override fun onFailure(error: ResponseError) {
                }
            })
    }

    /**
     * Days are shown as hours. For example, tPlusNDays = 3 formats the notice with 72. The
     * highlighted text opens the help page in the hybrid screen.
     */
    private fun showTPlusNDaysDialog(tPlusNDays: Int) {
        CommonCenterDialog.SimpleDialogBuilder(activity)
            .setAlertWithIcon(false)
            .setTitle(StringResources.getString(R.string.p2p_t_plus_n_days_notice))
            .setTitleGravity(Gravity.START)
            .setContentWithHighlight(
                StringResources.getFormattedString(R.string.p2p_t_plus_n_days_notice_content, tPlusNDays * 24),
                false
            ) {
                CommonHybridActivity.jump(activity, LinkUrls.tPlusNDaysHelpUrl)
            }
            .setPositiveButton(StringResources.getString(R.string.i_know))
            .show6()
    }
}
