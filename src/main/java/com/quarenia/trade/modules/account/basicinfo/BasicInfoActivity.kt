/*
 * Shows and edits the signed-in user's profile: name, account name, avatar, email, UID and KYC
 * state. `initViews` fills the fields once from UserSession and wires each row to a dialog, a page
 * or an action. Later changes arrive in three ways. Dialogs call back through the three listener
 * interfaces. EventBus events arrive after `setupListeners` registers the activity. KYC updates
 * come from KycStatusManager, registered in `onStart` and removed in `onStop`. Logout first calls
 * the server and clears local state only after a successful response.
 */
package com.quarenia.trade.modules.account.basicinfo

import android.annotation.SuppressLint
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import androidx.core.content.ContextCompat
import com.quarenia.trade.base.component.activity.BaseViewBindingActivity
import com.quarenia.trade.base.server.http.CommonObserver
import com.quarenia.trade.base.server.http.HttpResult
import com.quarenia.trade.base.server.http.ResponseError
import com.quarenia.trade.databinding.ActivityBasicInfoBinding
import com.quarenia.trade.event.account.LoginEvent
import com.quarenia.trade.event.account.LogoutEvent
import com.quarenia.trade.event.account.UpdateEmailEvent
import com.quarenia.trade.event.account.UpdateUsernameEvent
import com.quarenia.trade.model.account.UserInfo
import com.quarenia.trade.model.account.kyc.KycProStatus
import com.quarenia.trade.model.account.kyc.KycStatus
import com.quarenia.trade.model.account.kyc.KycStatusEnum
import com.quarenia.trade.modules.account.basicinfo.dialog.AccountNameDialog
import com.quarenia.trade.modules.account.basicinfo.dialog.BasicInfoAvatarDialogFragment
import com.quarenia.trade.modules.account.basicinfo.dialog.BasicInfoUsernameDialogFragment
import com.quarenia.trade.modules.account.manage.ManageAccountActivity
import com.quarenia.trade.modules.account.safety.email.EmailVerificationInfoActivity
import com.quarenia.trade.modules.useragreement.UserAgreementStore
import com.quarenia.trade.play.R
import com.quarenia.trade.utils.AppsFlyerManager
import com.quarenia.trade.utils.HttpRequestUtils
import com.quarenia.trade.utils.KycStatusManager
import com.quarenia.trade.utils.KycUtils
import com.quarenia.trade.utils.PopupWindowMessageManager
import com.quarenia.trade.utils.UserSession
import com.quarenia.trade.utils.extensions.showRxDialogFragment
import com.quarenia.trade.utils.extensions.loadAccountIcon
import com.quarenia.trade.widget.TextWithDrawableView
import com.quarenia.uicommon.component.dialog.CommonCenterDialog
import com.quarenia.uicommon.extension.setOnSafeClick
import com.quarenia.uicommon.utils.ClipboardUtils
import com.quarenia.uicommon.utils.SpanBuilder
import com.quarenia.uicommon.utils.toast.ToastUtils2
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class BasicInfoActivity : BaseViewBindingActivity<ActivityBasicInfoBinding>(),
    BasicInfoAvatarDialogFragment.AvatarResultListener,
    BasicInfoUsernameDialogFragment.UsernameResultListener,
    AccountNameDialog.AccountNameListener {

    /**
     * The LogoutEvent is built before `UserSession.logout()`, so it carries the user id read
     * before logout touches the session. Local stores are cleared before the event is posted, then
     * the page closes. `onLogoutEvent` calling `finish` again on this same event does no further
     * work.
     */
    private fun performLogout() {
        val logoutEvent = LogoutEvent(UserSession.getUserId())
        AppsFlyerManager.notifyLogout()
        UserSession.logout()
        UserAgreementStore.clearAgreement()
        PopupWindowMessageManager.clearCache()
        EventBus.getDefault().post(logoutEvent)
        finish()
    }

    /**
     * Both handlers are empty: the edit-name popup callback is sent without this screen reacting
     * to its result or error.
     */
    private class PostEditNameCallback : CommonObserver<HttpResult<Void>>() {
        override fun onSuccess(result: HttpResult<Void>) {
        }

        override fun onFailure(responseError: ResponseError) {}
    }

    companion object Starter {
        /**
         * Starts the page with a plain intent and no extras; everything shown is read from
         * UserSession.
         */
        fun start(context: Context) {
            val intent = Intent(context, BasicInfoActivity::class.java)
            context.startActivity(intent)
        }
    }

    @SuppressLint("SetTextI18n")
    override fun initViews() {
        super.initViews()
        binding.headerUsernameText.text = UserSession.getName()
        binding.usernameText.text = UserSession.getName()
        binding.accountNameText.text = getString(R.string.at_sign_with_placeholder, UserSession.getAccountName())
        loadAccountIcon(binding.avatarImage, UserSession.getAvatar())
        // Shows the email only when an original email is bound; otherwise shows the "unbind"
        // label.
        binding.emailText.text =
            if (UserSession.hasOriginEmail()) UserSession.getEmail() else getString(R.string.unbind)
        binding.uidText.text = UserSession.getUserId()
        binding.uidText.setOnSafeClick { copyUsername(this) }
        binding.backImage.setOnSafeClick { closePage(this) }
        binding.usernameLayout.setOnSafeClick { showFirstDialog(this) }
        binding.accountNameLayout.setOnSafeClick { showAccountNameDialog(this) }
        binding.avatarHeaderLayout.setOnSafeClick { showBindingDialog(this) }
        binding.emailLayout.setOnSafeClick { onEmailClick(this) }
        binding.kycStatusLayout.setOnSafeClick { onKycClick(this) }
        binding.logoutButton.setOnSafeClick { onLogoutClick(this) }
        binding.accountManageLayout.setOnSafeClick { onManageAccountClick(this) }

        // The account-name prompt is checked once, when the views are built, not on every return
        // to the page.
        if (UserSession.isPopupEditName()) {
            promptAccountNameEdit()
        }
    }

    override fun setupListeners() {
        EventBus.getDefault().register(this)
    }

    override fun onStart() {
        super.onStart()
        // Registering in `onStart` and removing in `onStop` limits KYC refreshes to the time the
        // page is visible.
        KycStatusManager.register(this) { kycStatus: KycStatus, kycProStatus: KycProStatus ->
            refreshKycStatus(this, kycStatus, kycProStatus)
        }
    }

    override fun onStop() {
        super.onStop()
        KycStatusManager.unregister(this)
    }

    /**
     * Updates both the header and the row text, the same pair that `updateUserName` sets from an
     * event.
     */
    override fun onUsernameSaved(username: String) {
        binding.headerUsernameText.text = username
        binding.usernameText.text = username
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onLoginEvent(event: LoginEvent) {
        binding.headerUsernameText.text = UserSession.getName()
        binding.usernameText.text = UserSession.getName()
        // This reads `getOriginEmail`, while `initViews` reads `getEmail`. Both are gated by
        // `hasOriginEmail`.
        binding.emailText.text = if (UserSession.hasOriginEmail()) UserSession.getOriginEmail() else getString(R.string.unbind)
        loadAccountIcon(binding.avatarImage, UserSession.getAvatar())
        binding.uidText.text = UserSession.getUserId()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onLogoutEvent(event: LogoutEvent) {
        finish()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun updateEmail(event: UpdateEmailEvent) {
        binding.emailText.text = event.email
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun updateUserName(event: UpdateUsernameEvent) {
        binding.headerUsernameText.text = event.username
        binding.usernameText.text = event.username
    }

    private fun copyUsername(activity: BasicInfoActivity) {
        ClipboardUtils.copyWithToast(activity, UserSession.getUserId())
    }

    private fun closePage(activity: BasicInfoActivity) {
        activity.finish()
    }

    private fun showFirstDialog(activity: BasicInfoActivity) {
        showRxDialogFragment(
            BasicInfoUsernameDialogFragment(),
            activity.supportFragmentManager
        )
    }

    private fun showAccountNameDialog(activity: BasicInfoActivity) {
        showRxDialogFragment(
            AccountNameDialog(),
            activity.supportFragmentManager
        )
    }

    private fun showBindingDialog(activity: BasicInfoActivity) {
        showRxDialogFragment(
            BasicInfoAvatarDialogFragment.newInstance(UserSession.getAvatar()),
            activity.supportFragmentManager
        )
    }

    private fun onEmailClick(activity: BasicInfoActivity) {
        activity.openEmailVerificationInfo()
    }

    private fun onKycClick(activity: BasicInfoActivity) {
        activity.openKycPage()
    }

    private fun onLogoutClick(activity: BasicInfoActivity) {
        activity.requestLogout()
    }

    private fun onManageAccountClick(activity: BasicInfoActivity) {
        ManageAccountActivity.start(activity)
    }

    /**
     * Chooses which KYC text to show. The advanced status is used only when basic KYC has passed,
     * the advanced status is not "none" and the advanced flow is supported. Example: pass,
     * "processing", supported gives the advanced-processing text. The same inputs with "none" fall
     * back to the basic status, showing personal or institution verified.
     */
    private fun refreshKycStatus(
        activity: BasicInfoActivity,
        kycStatus: KycStatus,
        kycProStatus: KycProStatus
    ) {
        if (kycStatus.isPass && kycProStatus.kycProStatus != "none" && KycStatusManager
                .isKycProSupported()
        ) {
            activity.showKycProStatus(kycProStatus)
        } else {
            activity.showKycStatus(kycStatus)
        }
    }

    /**
     * Local logout runs only when the server call succeeds. On failure a toast is shown and the
     * session stays as it was.
     */
    private fun requestLogout() {
        val observable = HttpRequestUtils.getApiService().logout()
        HttpRequestUtils.subscribeUntilDestroy(this, observable, object : CommonObserver<HttpResult<*>>() {
            override fun onSuccess(result: HttpResult<*>) {
                performLogout()
            }

            override fun onFailure(responseError: ResponseError) {
                ToastUtils2.showDefault(responseError.message)
            }
        })
    }

    private fun openEmailVerificationInfo() {
        startActivity(Intent(this, EmailVerificationInfoActivity::class.java))
    }

    private fun openKycPage() {
        KycUtils.jumpForStatus(this)
    }

    /**
     * Shows the confirm dialog and, right away rather than after a button is tapped, clears the
     * popup flag on the cached user info and reports the prompt to the server. Cancel and "go to
     * edit" therefore leave the same state behind.
     */
    private fun promptAccountNameEdit() {
        val accountName1 = getString(R.string.at_sign_with_placeholder, UserSession.getAccountName())
        CommonCenterDialog.ConfirmDialogBuilder(this)
            .setTitleRes(R.string.account_name_edit_tips)
            .setSpannableContent(
                SpanBuilder(this, getString(R.string.account_name_edit_content, accountName1))
                    .highlightFirst(accountName1)
                    .setColorRes(R.color.color_text_primary)
            )
            .setNegativeButtonRes(R.string.cancel)
            .setPositiveButtonResWithListener(R.string.go_to_edit) { di: DialogInterface, i: Int ->
                goToEditAccountName(
                    this,
                    di,
                    i
                )
            }
            .show()
        val userInfo: UserInfo? = UserSession.getUserInfo()
        // With no cached user info the local flag is left alone, but the server callback below is
        // still sent.
        if (userInfo != null) {
            userInfo.setIsPopupEditName(false)
            UserSession.setUserInfo(userInfo)
        }
        HttpRequestUtils.subscribeUntilDestroy(this, HttpRequestUtils.getApiService().postEditAccountNameCallBack(), PostEditNameCallback())
    }

    @Suppress("UNUSED_PARAMETER")
    private fun goToEditAccountName(
        activity: BasicInfoActivity,
        di: DialogInterface,
        i: Int
    ) {
        // Dismisses the confirm dialog before opening the same AccountNameDialog as the
        // account-name row. The new name comes back through `onAccountNameChanged`.
        di.dismiss()
        showRxDialogFragment(AccountNameDialog(), activity.supportFragmentManager)
    }

    private fun showKycStatus(kycStatus: KycStatus) {
        val view: TextWithDrawableView = binding.kycStatusText
        val kycStatusEnum = kycStatus.toEnum()
        // Only the NO state gets the leading dot drawable. Every other state clears it, so a
        // reused view never keeps a stale dot.
        if (kycStatusEnum == KycStatusEnum.NO) {
            view.setDrawableStart(
                ContextCompat.getDrawable(
                    this,
                    R.drawable.shape_circle_solid_s6_volcano
                )
            )
        } else {
            view.setDrawableStart(null)
        }
        view.setTextColor(
            ContextCompat.getColor(
                this,
                if (kycStatusEnum == KycStatusEnum.FAIL) R.color.color_volcano_500 else R.color.color_text_quaternary
            )
        )
        view.setText(
            when (kycStatusEnum) {
                KycStatusEnum.NO -> R.string.kyc_status_no
                KycStatusEnum.FAIL -> R.string.kyc_status_fail
                KycStatusEnum.PROCESSING -> R.string.kyc_status_processing
                // A passed check is labelled by type: institution-verified when `isInstitution` is
                // set, personal-verified otherwise.
                KycStatusEnum.PASS -> if (kycStatus.isInstitution) R.string.institution_verified else R.string.personal_verified
            }
        )
    }

    private fun showKycProStatus(kycProStatus: KycProStatus) {
        val view: TextWithDrawableView = binding.kycStatusText
        // The advanced status never shows the dot, so it is cleared even if a previous basic NO
        // state set it.
        view.setDrawableStart(null)
        view.setTextColor(
            ContextCompat.getColor(
                this,
                if (kycProStatus.kycProStatus == "fail") R.color.color_volcano_500 else R.color.color_text_quaternary
            )
        )
        // "fail" and "processing" get their own texts. Any other value, such as a passed or
        // unrecognised status, shows the generic advanced-verification label.
        view.setText(
            when (kycProStatus.kycProStatus) {
                "fail" -> R.string.kyc_advanced_verification_fail
                "processing" -> R.string.kyc_advanced_verification_processing
                else -> R.string.advanced_verification
            }
        )
    }

    @SuppressLint("SetTextI18n")
    override fun onAccountNameChanged(accountName: String) {
        // Applies the same at-sign format as `initViews`, so the row reads the same after an edit.
        binding.accountNameText.text = getString(R.string.at_sign_with_placeholder, accountName)
    }

    override fun onAvatarSaved(avatarUrl: String, avatarThumbnailUrl: String) {
        // Only the full avatar url is loaded; the thumbnail url is not used here.
        loadAccountIcon(binding.avatarImage, avatarUrl)
    }
}
