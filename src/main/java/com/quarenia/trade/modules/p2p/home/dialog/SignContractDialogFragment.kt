/*
 * Asks the user to accept the P2P agreement and submits the request that opens P2P trading once
 * KYC and account verification are both done. While the fragment is resumed it requests a
 * user-info sync every ten seconds. Each UpdateUserInfoEvent from EventBus re-reads the KYC and
 * verification state and updates the status rows and the confirm button. A successful request sets
 * a session flag, shows a success dialog that leads to the trade or user-center tab, and dismisses
 * this dialog; onDestroy unregisters from EventBus and disposes the polling subscription.
 */
package com.quarenia.trade.modules.p2p.home.dialog

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import com.quarenia.trade.base.hybrid.CommonHybridActivity
import com.quarenia.trade.base.link.LinkUrls
import com.quarenia.trade.base.server.http.CommonObserver
import com.quarenia.trade.base.server.http.HttpResult
import com.quarenia.trade.base.server.http.ResponseError
import com.quarenia.trade.databinding.DialogP2pSignContractBinding
import com.quarenia.trade.datamanager.RemoteDataSyncer
import com.quarenia.trade.event.UpdateUserInfoEvent
import com.quarenia.trade.model.p2p.mine.P2pPermissionInfo
import com.quarenia.trade.modules.QuareNiaApplication
import com.quarenia.trade.modules.account.safety.AccountSafetyActivity
import com.quarenia.trade.modules.p2p.P2pMainActivity
import com.quarenia.trade.play.R
import com.quarenia.trade.utils.HttpRequestUtils
import com.quarenia.trade.utils.KycStatusManager
import com.quarenia.trade.utils.KycUtils
import com.quarenia.trade.utils.UserSession
import com.quarenia.trade.utils.extensions.showRxDialogFragment
import com.quarenia.trade.widget.dialog.base.BaseDialogFragment
import com.quarenia.uicommon.component.dialog.CommonCenterDialog
import com.quarenia.uicommon.extension.setOnSafeClick
import com.quarenia.uicommon.utils.SpanBuilder
import com.quarenia.uicommon.utils.toast.ToastUtils2
import com.google.gson.JsonObject
import com.trello.rxlifecycle2.android.FragmentEvent
import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import java.util.concurrent.TimeUnit

/**
 * P2P sign contract dialog fragment.
 */
class SignContractDialogFragment : BaseDialogFragment() {

    private var binding: DialogP2pSignContractBinding? = null
    /**
     * Holds the current polling subscription, so startPolling can cancel it before starting
     * another and onDestroy can cancel the last one.
     */
    private var disposable: Disposable? = null

    companion object {
        fun show(fragmentManager: FragmentManager) {
            val dialog = SignContractDialogFragment()
            dialog.showRxDialogFragment(fragmentManager)
        }
    }

    override fun createView(inflater: LayoutInflater, container: ViewGroup?): View {
        binding = DialogP2pSignContractBinding.inflate(inflater)
        return binding!!.root
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
        disposable?.dispose()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The subscriber below touches binding, which exists from this point on; the registration
        // is removed only in onDestroy.
        EventBus.getDefault().register(this)

        // Taps outside the dialog do not cancel it.
        dialog?.setCanceledOnTouchOutside(false)

        initViews()
        // Together with the call in onResume, this starts polling twice on first display;
        // startPolling disposes the earlier subscription, so only one interval stays active.
        startPolling()
    }

    override fun onResume() {
        super.onResume()
        startPolling()
    }

    /**
     * Delivered on the main thread because refreshCheckStatus changes views.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onUserInfoUpdate(event: UpdateUserInfoEvent?) {
        refreshCheckStatus()
    }

    /**
     * Initializes all views and event listeners.
     */
    private fun initViews() {
        val binding = this.binding!!

        binding.closeIcon.setOnSafeClick { onCloseClick() }
        // Colors the first occurrence of the match string inside the agreement sentence and makes
        // that span open the agreement article.
        binding.signContractText.text = SpanBuilder(requireContext(), getString(R.string.p2p_sign_contract))
            .highlightFirst(getString(R.string.p2p_sign_contract_match))
            .setColorRes(R.color.color_positive)
            .setClickAction(binding.signContractText) { onAgreementClick() }
        binding.confirmButton.setOnSafeClick { onConfirmClick(binding) }
        refreshCheckStatus()
    }

    /**
     * Closes the dialog.
     */
    private fun onCloseClick() {
        dismiss()
    }

    /**
     * Opens the agreement article.
     */
    private fun onAgreementClick() {
        CommonHybridActivity.jump(context, LinkUrls.helpArticle31859057717401)
    }

    /**
     * Submits the open request when the agreement is accepted.
     */
    private fun onConfirmClick(binding: DialogP2pSignContractBinding) {
        // Unverified users cannot reach this because refreshCheckStatus disables the button; this
        // adds the agreement checkbox as a further condition.
        if (!binding.signContractRadio.isChecked) {
            ToastUtils2.showLong(getString(R.string.please_read_and_check_agreement))
            return
        }
        submitOpenRequest()
    }

    /**
     * Starts polling for user info updates every 10 seconds until the fragment pauses.
     */
    private fun startPolling() {
        disposable?.dispose()
        // An initial delay of 0 syncs at once and then every 10 seconds; bindUntilEvent ends the
        // stream at PAUSE, and onResume starts a new one.
        disposable = Observable.interval(0, 10, TimeUnit.SECONDS)
            .subscribeOn(Schedulers.io())
            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
            .compose(bindUntilEvent<Long>(FragmentEvent.PAUSE))
            .subscribe { refreshUserInfo(it) }
    }

    /**
     * Requests a refresh of the user info.
     */
    private fun refreshUserInfo(num: Long) {
        // The tick count is unused; each tick only triggers the sync.
        RemoteDataSyncer.syncUserInfo()
    }

    /**
     * Submits the P2P open request.
     */
    private fun submitOpenRequest() {
        // The open request is sent with an empty JSON body.
        val body = JsonObject()
        HttpRequestUtils.subscribeUntilDestroyView(this, HttpRequestUtils.getApiService().postP2pUserOpen(body),
            object : CommonObserver<HttpResult<P2pPermissionInfo>>() {
                override fun onFailure(error: ResponseError?) {
                    ToastUtils2.showDefault(error?.message)
                }

                override fun onSuccess(result: HttpResult<P2pPermissionInfo>) {
                    // A success without data changes nothing and leaves this dialog open.
                    if (result.data == null) return
                    UserSession.setOpeningP2pFunction(true)
                    showSuccessDialog()
                }
            })
    }

    /**
     * Shows the success dialog after the user opens the P2P function.
     */
    private fun showSuccessDialog() {
        // Built from this fragment's context before the dismiss() call below, while
        // requireContext() still succeeds.
        CommonCenterDialog.Builder(requireContext())
            .setAlertWithIcon(true, R.drawable.ic_large_success, R.color.color_positive)
            .setTitleRes(R.string.p2p_business_has_opened)
            .setContentResWithHighlight(R.string.p2p_nickname_default)
            .setPositiveButtonResWithListener(R.string.go_trade) { dialog, _ -> onGoToTrade(dialog) }
            .setNeutralButtonRes(R.string.goto_user_center) { dialog, _ -> onGoToUserCenter(dialog) }
            .show()
        dismiss()
    }

    /**
     * Navigates to the trade section and closes the success dialog.
     */
    private fun onGoToTrade(dialog: DialogInterface) {
        // This fragment is already dismissed when the success dialog's buttons are tapped, so
        // navigation goes through the application's current activity; if there is none, the
        // success dialog simply closes.
        val currentActivity = QuareNiaApplication.getCurrentActivity()
        if (currentActivity != null) {
            P2pMainActivity.startPage(currentActivity, tabIndex = 0)
        }
        dialog.dismiss()
    }

    /**
     * Navigates to the user center section and closes the success dialog.
     */
    private fun onGoToUserCenter(dialog: DialogInterface) {
        val currentActivity = QuareNiaApplication.getCurrentActivity()
        if (currentActivity != null) {
            P2pMainActivity.startPage(currentActivity, tabIndex = 3)
        }
        dialog.dismiss()
    }

    /**
     * Refreshes the KYC and account safety check status display.
     */
    private fun refreshCheckStatus() {
        val binding = this.binding!!

        // Confirm needs both a passed KYC and at least one verification; because this runs again
        // on every UpdateUserInfoEvent, the button enables as soon as the user info reports both.
        binding.confirmButton.isEnabled = UserSession.hasAnyVerification() && KycStatusManager.isKycPassed()

        if (KycStatusManager.isKycPassed()) {
            binding.kycStatusIcon.setImageResource(R.drawable.ic_check_right)
        } else {
            binding.kycStatusIcon.setImageResource(R.drawable.ic_arrow_end_s12_text_color_quaternary)
            // The row only gets a click handler while KYC has not passed, and it opens the KYC
            // flow matching the current status.
            binding.kycLayout.setOnSafeClick { onKycClick() }
        }

        if (UserSession.hasAnyVerification()) {
            binding.twoFaStatusIcon.setImageResource(R.drawable.ic_check_right)
        } else {
            binding.twoFaStatusIcon.setImageResource(R.drawable.ic_arrow_end_s12_text_color_quaternary)
            // Same pattern for verification: the row opens account safety settings only while no
            // verification exists.
            binding.twoFaLayout.setOnSafeClick { onSafetyClick() }
        }
    }

    /**
     * Navigates to KYC verification.
     */
    private fun onKycClick() {
        KycUtils.jumpForStatus(requireContext())
    }

    /**
     * Navigates to account safety settings.
     */
    private fun onSafetyClick() {
        AccountSafetyActivity.jump(requireContext())
    }
}
