/*
 * Drives the status panel of a P2P order screen by turning order data from a P2pOrderStatusStore
 * into button, countdown and text states on six views that subclasses supply. The store reports
 * through one callback. Cached data (onLoadedFromStore) calls each show*State method with
 * isLoadFromStore = true, which rebinds buttons only. Fresh data (onDetailLoaded) calls them with
 * false, which also restarts or stops the countdown and sets the status and hint text. User
 * actions go through confirmation dialogs into store calls, and failures show as toasts.
 * Subclasses must call registerLifecycleObserver so that the store is cleared when the activity is
 * destroyed.
 */
package com.quarenia.trade.modules.p2p.orders.controller

import android.view.View
import android.widget.TextView

import com.quarenia.trade.base.component.activity.BaseActivity
import com.quarenia.trade.model.common.RemoteFileInfo
import com.quarenia.trade.model.p2p.order.P2pOrderDetail
import com.quarenia.trade.modules.MainActivity
import com.quarenia.trade.modules.p2p.P2pMainActivity
import com.quarenia.trade.modules.p2p.chat.P2pChatActivity
import com.quarenia.trade.modules.p2p.complaint.P2pComplaintActivity
import com.quarenia.trade.modules.p2p.utils.P2pConfigUtil
import com.quarenia.trade.play.R
import com.quarenia.uicommon.view.button.FillButton
import com.quarenia.uicommon.view.button.OutlineButton

import java.util.concurrent.TimeUnit

import com.quarenia.uicommon.component.dialog.CommonCenterDialog
import com.quarenia.trade.utils.LogUtils
import com.quarenia.trade.modules.p2p.orders.controller.P2pCancelReasonDialog
import com.quarenia.trade.modules.p2p.orders.controller.P2pOrderStatusCallback
import com.quarenia.trade.utils.P2pOrderStatusStore
import com.quarenia.trade.modules.p2p.orders.controller.P2pPaidConfirmDialog
import com.quarenia.trade.modules.p2p.orders.controller.P2pReleaseCoinDialog
import com.quarenia.trade.utils.PreferenceUtils
import com.quarenia.uicommon.utils.ResourceUtils
import com.quarenia.uicommon.utils.toast.ToastHelper
import com.quarenia.uicommon.utils.toast.ToastUtil
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.DefaultLifecycleObserver
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import com.quarenia.trade.utils.extensions.millToTime
import io.reactivex.schedulers.Schedulers
import com.quarenia.uicommon.extension.setOnSafeClick
import com.trello.rxlifecycle2.android.ActivityEvent
import io.reactivex.disposables.Disposable

/**
 * Preference key for a stored clock offset in seconds, which startCountDown adds to the local
 * clock before comparing it with a server deadline; a missing value counts as 0.
 */
private const val P2pOrderDetailStatusController_TIME_KEY = "diff_time"

/**
 * orderId is used only to build the store. Subclasses provide the views and the optional hooks,
 * and they must register the observer themselves.
 */
abstract class BaseP2pOrderStatusController(
    val activity: BaseActivity,
    private val orderId: String,
) : DefaultLifecycleObserver {

    /**
     * Built during construction, so the callback may reach the abstract views. Subclass view
     * properties must therefore be ready before the store first calls back.
     */
    private val orderStatusStore: P2pOrderStatusStore = P2pOrderStatusStore(orderId, object : P2pOrderStatusCallback {

        // Picks the branch from data.status, not from state, and has no CREATED branch. A cached
        // CREATED order changes no buttons and only reaches onStateChanged.
        override fun onLoadedFromStore(state: String, data: P2pOrderDetail) {
            when (data.status) {
                "CONFIRMED" -> showConfirmedState(data, true)
                "PAID" -> showPaidState(data, true)
                "CANCELED" -> showCanceledState(data, true)
                "FINISHED" -> showFinishedState(data, true)
            }
            // Runs for every cached load, including statuses that matched no branch above.
            onStateChanged(state, data)
        }

        // Unlike the cached path, this picks the branch from the state argument and covers
        // CREATED. An unknown state leaves the views untouched.
        override fun onDetailLoaded(state: String, data: P2pOrderDetail) {
            // Runs before the state UI is rebuilt, so the hook sees the new detail before any
            // buttons change.
            onDetailRefreshed(data)
            when (state) {
                "CONFIRMED" -> showConfirmedState(data, false)
                "PAID" -> showPaidState(data, false)
                "CANCELED" -> showCanceledState(data, false)
                "FINISHED" -> showFinishedState(data, false)
                "CREATED" -> showCreatedState(data)
            }
        }

        // Forwards the store's load start to the subclass hook, for example to show a loading
        // state.
        override fun onStart() {
            onLoadStarted()
        }
    })

    /**
     * The one running countdown subscription. It is disposed and set to null in stopCountDown and
     * replaced in startCountDown.
     */
    private var countDownDisposable: Disposable? = null

    /**
     * Only failures give feedback; a successful download shows nothing here.
     */
    fun downloadRemoteFile(fileInfo: RemoteFileInfo?) {
        orderStatusStore.downloadRemoteFile(fileInfo) { success, msg ->
            if (!success) ToastUtil.showFailure(msg)
        }
    }

    /**
     * Passes the four values to the store unchanged. Success shows a fixed localized message, and
     * failure shows the store's message.
     */
    fun releaseCoin(
        verifyCode: String?,
        tradeCode: String?,
        quoteCurrency: String?,
        actualMoney: String?,
    ) {
        orderStatusStore.releaseCoin(
            verifyCode,
            tradeCode,
            quoteCurrency,
            actualMoney
        ) { success, msg ->
            if (success) ToastUtil.showSuccess(ResourceUtils.getString(R.string.p2p_release_coin_success))
            else ToastUtil.showFailure(msg)
        }
    }

    /**
     * Without this call, onDestroy never runs and the store is never cleared. The countdown is
     * released separately by its own binding to the activity's DESTROY event.
     */
    protected fun registerLifecycleObserver() {
        activity.lifecycle.addObserver(this)
    }

    override fun onDestroy(owner: LifecycleOwner) {
        orderStatusStore.clear()
    }

    /**
     * These slots are reused across states. cancelButton can hold cancel, reject or appeal, and
     * sideButton holds the buyer's appeal button in the PAID state.
     */
    protected abstract val primaryButton: FillButton
    protected abstract val sideButton: OutlineButton
    protected abstract val cancelButton: OutlineButton
    protected abstract val countdownView: TextView
    protected abstract val statusView: TextView
    protected abstract val hintView: TextView

    /**
     * Called when the store signals the start of a load.
     */
    protected open fun onLoadStarted() {}

    protected open fun onDetailRefreshed(detail: P2pOrderDetail) {}

    protected open fun onStateChanged(state: String, detail: P2pOrderDetail) {}

    protected open fun onCountDownStarted() {}

    /**
     * Also called by every stopCountDown call, even when no countdown was running, and again when
     * a countdown completes.
     */
    protected open fun onCountDownStopped() {}

    /**
     * Cancels with a caller-supplied reason. Failure uses ToastHelper.show, not the failure-styled
     * toast that the dialogs use.
     */
    fun cancelOrder(reason: String) {
        orderStatusStore.cancelOrder(reason) { success, msg ->
            if (!success) ToastHelper.show(msg)
        }
    }

    /**
     * Sets no click listener. An earlier listener stays attached but cannot fire while the button
     * is disabled.
     */
    private fun showDisabledAppealButton(button: OutlineButton) {
        button.visibility = View.VISIBLE
        button.setText(R.string.order_appeal)
        button.isEnabled = false
    }

    private fun showCancelAppealButton(button: OutlineButton) {
        button.visibility = View.VISIBLE
        button.isEnabled = true
        button.setText(R.string.p2p_cancel_appeal)

        // Replaces any previous listener, so the button always acts on the current binding.
        button.setOnSafeClick { showCancelAppealDialog() }
    }

    private fun showAppealButton(button: OutlineButton, detail: P2pOrderDetail) {
        button.visibility = View.VISIBLE
        button.isEnabled = true
        button.setText(R.string.order_appeal)

        // Captures this detail. A later refresh must rebind the button, or the dialog opens with
        // stale complaint data.
        button.setOnSafeClick { showAppealDialog(detail) }
    }

    /**
     * The dialog closes as soon as the request is sent; the result arrives later and only a
     * failure is reported.
     */
    private fun showCancelAppealDialog() {
        CommonCenterDialog.Builder(activity)
            .setCancelable(true)
            .setTitle(R.string.p2p_cancel_appeal)
            .setMessage(
                R.string.p2p_cancel_appeal_warning,
            )
            .setPositiveButton(R.string.confirm_cancel) { dialog, _ ->
                orderStatusStore.cancelAppeal { success, msg ->
                    if (!success) ToastHelper.showFailure(msg)
                }
                dialog.dismiss()
            }
            .setNegativeButton(R.string.let_me_think_again) { dialog, _ -> dialog.dismiss() }
            .show()
    }

    /**
     * The when expression yields a builder, and the chain after it adds the shared negative button
     * and shows it. An active complaint comes first, then the merchant case, then a message chosen
     * by status.
     */
    private fun showCancelOrderDialog(detail: P2pOrderDetail) {
        when {
            detail.isComplaintProcessing -> CommonCenterDialog.Builder(activity)
                .setCancelable(true)
                .setTitle(R.string.p2p_cancel_order)
                .setMessage(R.string.p2p_order_cancel_in_complaint)
                .setPositiveButton(R.string.confirm_cancel) { dialog, _ ->
                    P2pCancelReasonDialog.show(activity.supportFragmentManager, detail.status)
                    dialog.dismiss()
                }

            // A merchant skips the confirmation and goes straight to the reason dialog. The return
            // leaves before the shared chain, whose builder this branch does not provide.
            detail.isMerchant() -> {
                P2pCancelReasonDialog.show(activity.supportFragmentManager, detail.status)
                return
            }

            else -> CommonCenterDialog.Builder(activity)
                .setCancelable(true)
                .setTitle(R.string.p2p_cancel_order)
                .setMessageText(
                    when (detail.status) {
                        "CREATED" -> ""
                        "CONFIRMED" -> ResourceUtils.getFormattedString(
                            R.string.p2p_order_cancel_in_confirm,
                            if (detail.isMerchant()) P2pConfigUtil.getMerchantName()
                            else P2pConfigUtil.getExchangeName()
                        )

                        "PAID" -> ResourceUtils.getString(R.string.p2p_order_cancel_in_paid)
                        else -> ""
                    }
                )
                .setPositiveButton(R.string.confirm_cancel) { dialog, _ ->
                    if (!detail.isSeller() && detail.status != "CREATED") {
                        // A non-seller cancelling after CREATED must give a reason. A seller, or
                        // any order still in CREATED, cancels at once with an empty reason.
                        P2pCancelReasonDialog.show(activity.supportFragmentManager, detail.status)
                    } else {
                        orderStatusStore.cancelOrder("") { success, msg ->
                            if (!success) ToastHelper.showFailure(msg)
                        }
                    }
                    dialog.dismiss()
                }
        }
            .setNegativeButton(R.string.let_me_think_again) { dialog, _ -> dialog.dismiss() }
            .show()
    }

    /**
     * Has no negative button; the user can back out only by cancelling the dialog.
     */
    private fun showConfirmOrderDialog() {
        CommonCenterDialog.Builder(activity)
            .setCancelable(true)
            .setTitle(R.string.prompt)
            .setMessage(R.string.p2p_please_confirm_order)
            .setOnPositiveClickListener { dialog, _ ->
                orderStatusStore.confirmOrder { success, msg ->
                    if (!success) ToastUtil.showFailure(msg)
                }
                dialog.dismiss()
            }
            .show()
    }

    /**
     * The positive action opens the existing complaint if there is one and otherwise starts a new
     * one. The negative action opens chat unless the user is already in the chat screen.
     */
    private fun showAppealDialog(detail: P2pOrderDetail) {
        CommonCenterDialog.Builder(activity)
            .setCancelable(true)
            .setTitle(R.string.order_appeal)
            .setMessage(
                if (detail.isBuyer()) R.string.p2p_buyer_order_appeal_info
                else R.string.p2p_seller_order_appeal_info
            )
            .setOnPositiveClickListener { dialog, _ ->
                if (detail.complaint != null) {
                    P2pComplaintActivity.startComplaintDetail(
                        activity,
                        detail.orderId,
                        detail.opponentUserInfo.userId,
                        true
                    )
                } else {
                    P2pComplaintActivity.launchCreate(
                        activity,
                        detail.isBuyer(),
                        detail.orderId,
                        detail.opponentUserInfo.userId
                    )
                }
                dialog.dismiss()
            }
            .setNegativeButton(R.string.online_negotiation) { dialog, _ ->
                if (activity !is P2pChatActivity) {
                    P2pChatActivity.start(
                        activity,
                        detail.orderId,
                        detail.opponentUserInfo.userId
                    )
                }
                dialog.dismiss()
            }
            .setOnCloseClickListener { dialog, _ -> dialog.dismiss() }
            .show()
    }

    /**
     * Rejecting an order is a cancel with an empty reason.
     */
    private fun showRejectOrderDialog() {
        CommonCenterDialog.Builder(activity)
            .setCancelable(true)
            .setTitle(R.string.prompt)
            .setMessage(R.string.p2p_please_reject_order)
            .setOnPositiveClickListener { dialog, _ ->
                orderStatusStore.cancelOrder("") { success, msg ->
                    if (!success) ToastUtil.showFailure(msg)
                }
                dialog.dismiss()
            }
            .show()
    }

    /**
     * The outcome depends on the complaint first. An active complaint gives cancel-appeal to a
     * plaintiff whose complaint is processing, and a disabled appeal button to anyone else. With
     * no complaint, or a cancelled one, an order cancelled from CREATED hides the button, and any
     * other order gets a working appeal button.
     */
    private fun bindAppealButton(button: OutlineButton, detail: P2pOrderDetail) {
        button.visibility = View.VISIBLE
        when {
            // A complaint whose status is CANCELED falls through to the lower branches, so the
            // user can appeal again.
            detail.complaint != null && detail.complaint.complaintStatus != "CANCELED" ->
                when {
                    detail.isAppealPlaintiffId && detail.isComplaintProcessing -> {
                        // 投诉人且有正在处理中的有效申诉，显示取消申诉按钮
                        showCancelAppealButton(button)
                    }
                    else -> {
                        // 被投诉人或申诉不在处理中，显示灰阶申诉按钮
                        showDisabledAppealButton(button)
                    }
                }
            // Overrides the VISIBLE set above, so the button ends up GONE.
            detail.cancelPreStatus == "CREATED" -> {
                // 订单是在待接单状态下取消的，隐藏申诉按钮
                hideButton(button)
            }
            else -> {
                // 无申诉或申诉已取消，显示正常申诉按钮
                showAppealButton(button, detail)
            }
        }
    }

    private fun hideButton(button: OutlineButton) {
        button.visibility = View.GONE
    }

    /**
     * Example with timeliness 1,000 s, now 994,800 ms and offset 2 s: leftTime = 1,000,000 −
     * 996,800 = 3,200 ms, so mills = 200 and seconds = 3. Ticks 0..3 fire at 200, 1,200, 2,200 and
     * 3,200 ms and show 3, 2, 1, 0, then the view hides.
     */
    private fun startCountDown(timeliness: Long) {
        // 截止时间与本地存储的时间差均以秒为单位
        val timeDiff = PreferenceUtils.getLong(P2pOrderDetailStatusController_TIME_KEY, 0L)
        val leftTime = timeliness * 1000 - (System.currentTimeMillis() + timeDiff * 1000)
        // An expired deadline returns here without stopping an earlier countdown or hiding the
        // view.
        if (leftTime <= 0) return

        val mills = leftTime % 1000
        val seconds = leftTime / 1000
        // Disposes of any earlier timer, so only one countdown runs. This also calls
        // onCountDownStopped just before onCountDownStarted.
        stopCountDown()

        countdownView.visibility = View.VISIBLE
        onCountDownStarted()
        // Shows seconds + 1 until the first tick, which comes after the sub-second remainder.
        countdownView.text = (seconds + 1).millToTime("mm:ss")
        countDownDisposable = Observable.intervalRange(
            /*start = */0,
            /*count = */seconds + 1,
            /*initialDelay = */mills,
            /*period = */1000,
            /*unit = */TimeUnit.MILLISECONDS
        )
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext {
                countdownView.text = (seconds - it).millToTime("mm:ss")
            }
            .doOnComplete {
                LogUtils.debug("BaseP2pOrderStatusController", "startCountDown: complete")
                // Hides the view on normal completion. A disposal does not reach this block, so
                // stopCountDown hides the view itself.
                countdownView.visibility = View.INVISIBLE
                onCountDownStopped()
            }
            .compose(activity.bindUntilEvent(ActivityEvent.DESTROY))
            .subscribe()
    }

    /**
     * Also runs with no countdown active: it still hides the view and calls the hook.
     */
    private fun stopCountDown() {
        countdownView.visibility = View.INVISIBLE
        onCountDownStopped()

        val disposable = countDownDisposable
        if (disposable != null) {
            disposable.dispose()
            countDownDisposable = null
        }
    }

    /**
     * Always takes the full path, since CREATED arrives only through fresh loads. A merchant gets
     * reject and confirm buttons; everyone else gets only a cancel button. The countdown tracks
     * confirmTimeliness.
     */
    protected open fun showCreatedState(detail: P2pOrderDetail) {
        startCountDown(detail.confirmTimeliness)

        statusView.setText(R.string.waiting_for_accept_order)

        // Merchant is checked before buyer, so a merchant who is also the buyer sees the merchant
        // text.
        hintView.setText(
            if (detail.isMerchant()) R.string.p2p_warning_merchant_not_accept_order
            else if (detail.isBuyer()) R.string.p2p_warning_seller_not_accept_order
            else R.string.p2p_warning_buyer_not_accept_order
        )

        if (detail.isMerchant()) {
            cancelButton.visibility = View.VISIBLE
            cancelButton.isEnabled = true
            cancelButton.setText(R.string.p2p_reject_order)
            cancelButton.setOnSafeClick { showRejectOrderDialog() }

            sideButton.visibility = View.GONE

            primaryButton.visibility = View.VISIBLE
            primaryButton.setText(R.string.p2p_confirm_order)
            primaryButton.setOnSafeClick { showConfirmOrderDialog() }
        } else {
            cancelButton.visibility = View.VISIBLE
            cancelButton.isEnabled = true
            cancelButton.setText(R.string.p2p_cancel_order)
            cancelButton.setOnSafeClick { showCancelOrderDialog(detail) }

            sideButton.visibility = View.GONE
            primaryButton.visibility = View.GONE
        }
    }

    /**
     * Only the buyer gets actions here: cancel, and a paid button that opens the payment
     * confirmation. The seller sees no buttons.
     */
    protected open fun showConfirmedState(detail: P2pOrderDetail, isLoadFromStore: Boolean) {
        if (detail.isBuyer()) {
            cancelButton.visibility = View.VISIBLE
            cancelButton.isEnabled = true
            cancelButton.setText(R.string.p2p_cancel_order)
            cancelButton.setOnSafeClick { showCancelOrderDialog(detail) }
            // Overrides the true set above. Cancel stays enabled only for the appeal plaintiff or
            // when no complaint is processing.
            cancelButton.isEnabled = detail.isAppealPlaintiffId || !detail.isComplaintProcessing

            primaryButton.visibility = View.VISIBLE
            primaryButton.isEnabled = true
            primaryButton.setText(R.string.already_paid)
            primaryButton.setOnSafeClick {
                P2pPaidConfirmDialog.show(
                    activity.supportFragmentManager,
                    detail.isMerchant()
                )
            }
        } else {
            cancelButton.visibility = View.GONE
            primaryButton.visibility = View.GONE
        }
        sideButton.visibility = View.GONE

        // A cached load keeps the current countdown and texts, and waits for fresh data to set
        // them.
        if (isLoadFromStore) return

        // The deadline now moves from confirmation to payment.
        startCountDown(detail.paymentTimeliness)

        statusView.text = ResourceUtils.getString(R.string.waiting_for_pay)
        hintView.text = ResourceUtils.getString(
            if (detail.isBuyer()) {
                R.string.p2p_warning_pay_seller_within_countdown
            } else {
                R.string.p2p_warning_buyer_pay_you_within_countdown
            }
        )
    }

    /**
     * The buyer gets cancel, with the appeal button in the side slot. The seller gets the appeal
     * button in the cancel slot and a release button that is disabled while a complaint is
     * processing.
     */
    protected open fun showPaidState(detail: P2pOrderDetail, isLoadFromStore: Boolean) {
        if (detail.isBuyer()) {
            cancelButton.visibility = View.VISIBLE
            cancelButton.isEnabled = true
            cancelButton.setText(R.string.p2p_cancel_order)
            cancelButton.setOnSafeClick { showCancelOrderDialog(detail) }
            cancelButton.isEnabled = detail.isAppealPlaintiffId || !detail.isComplaintProcessing

            bindAppealButton(sideButton, detail)

            primaryButton.visibility = View.GONE
        } else {
            bindAppealButton(cancelButton, detail)

            sideButton.visibility = View.GONE

            primaryButton.visibility = View.VISIBLE
            primaryButton.setText(R.string.p2p_confirm_payment)
            primaryButton.setOnSafeClick { P2pReleaseCoinDialog.show(activity.supportFragmentManager, detail) }
            primaryButton.isEnabled = !detail.isComplaintProcessing
        }

        // On a cached load this binds the same slot chosen above with the same detail, then
        // returns before the countdown and texts.
        if (isLoadFromStore) {
            bindAppealButton(
                if (detail.isBuyer()) sideButton else cancelButton,
                detail
            )
            return
        }

        // A paid order has no deadline, so any payment countdown is stopped.
        stopCountDown()

        statusView.setText(R.string.already_paid)
        hintView.setText(
            if (detail.isBuyer()) R.string.p2p_warning_waiting_seller_release_coin
            else R.string.p2p_warning_please_confirm_release_coin
        )
    }

    /**
     * The appeal logic takes the cancel slot. Only a non-buyer gets the back-home button.
     */
    protected open fun showCanceledState(detail: P2pOrderDetail, isLoadFromStore: Boolean) {
        bindAppealButton(cancelButton, detail)

        sideButton.visibility = View.GONE

        if (detail.isBuyer()) {
            primaryButton.visibility = View.GONE
        } else {
            primaryButton.visibility = View.VISIBLE
            primaryButton.isEnabled = true
            primaryButton.setText(R.string.back_home)
            primaryButton.setOnSafeClick {
                P2pMainActivity.start(activity)
            }
        }

        if (isLoadFromStore) return

        stopCountDown()

        statusView.setText(R.string.cancelled)
        // The hint comes from the order's cancel type, resolved against the activity.
        hintView.text = detail.getCancelTypeString(activity)
    }

    /**
     * The buyer's button opens the main screen on the "spot" tab; the seller's returns to the P2P
     * home.
     */
    protected open fun showFinishedState(detail: P2pOrderDetail, isLoadFromStore: Boolean) {
        bindAppealButton(cancelButton, detail)

        sideButton.visibility = View.GONE

        primaryButton.visibility = View.VISIBLE
        primaryButton.isEnabled = true
        if (detail.isBuyer()) {
            primaryButton.setText(R.string.view_assets)
            primaryButton.setOnSafeClick {
                MainActivity.startWithTab(activity, "spot")
            }
        } else {
            primaryButton.setText(R.string.back_home)
            primaryButton.setOnSafeClick {
                P2pMainActivity.start(activity)
            }
        }

        if (isLoadFromStore) return

        stopCountDown()

        statusView.setText(R.string.have_finished)
        // The seller's message embeds baseAmount and base, joined through the space_middle format
        // string.
        hintView.text = if (detail.isBuyer()) {
            activity.getString(R.string.p2p_info_transferred_spot_account)
        } else {
            activity.getString(
                R.string.p2p_info_sell_order_complete,
                activity.getString(
                    R.string.space_middle,
                    detail.baseAmount,
                    detail.base
                )
            )
        }
    }
}
