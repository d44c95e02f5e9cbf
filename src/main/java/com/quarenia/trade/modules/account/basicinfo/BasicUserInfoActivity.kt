/*
 * Shows the signed-in user's name, account name and avatar, lets each be edited in a dialog, and
 * can optionally cancel the user's P2P merchant identity. Launch options travel as intent extras,
 * which onIntentReceived copies into fields that initViews then applies, so initViews relies on
 * those fields being filled first. The edit dialogs report back through the three listener
 * interfaces; each callback refreshes its view and sets hasChanged, and finish posts one
 * UpdateBasicUserInfoEvent if anything changed. Merchant cancellation takes two requests: a check,
 * then either a confirm dialog that leads to cancelMerchant or a dialog listing what blocks
 * cancellation.
 */
package com.quarenia.trade.modules.account.basicinfo

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.view.View
import com.quarenia.trade.base.component.activity.BaseViewBindingActivity
import com.quarenia.trade.base.server.http.CommonObserver
import com.quarenia.trade.base.server.http.HttpResult
import com.quarenia.trade.base.server.http.ResponseError
import com.quarenia.trade.databinding.ActivityBasicUserInfoBinding
import com.quarenia.trade.databinding.DialogP2pCancelMerchantIdentityBinding
import com.quarenia.trade.event.UpdateBasicUserInfoEvent
import com.quarenia.trade.model.p2p.event.P2pCancelMerchantSuccessEvent
import com.quarenia.trade.model.p2p.merchant.P2pCancelMerchantCheckResult
import com.quarenia.trade.modules.account.basicinfo.dialog.AccountNameDialog
import com.quarenia.trade.modules.account.basicinfo.dialog.BasicInfoAvatarDialogFragment
import com.quarenia.trade.modules.account.basicinfo.dialog.BasicInfoUsernameDialogFragment
import com.quarenia.trade.modules.p2p.merchant.dialog.CancelMerchantIdentityDialog
import com.quarenia.trade.play.R
import com.quarenia.trade.utils.HttpRequestUtils
import com.quarenia.trade.utils.UserSession
import com.quarenia.trade.utils.extensions.showRxDialogFragment
import com.quarenia.trade.utils.extensions.loadAccountIcon
import com.quarenia.uicommon.component.dialog.CommonCenterDialog
import com.quarenia.uicommon.extension.setOnSafeClick
import com.quarenia.uicommon.utils.toast.ToastUtils2
import org.greenrobot.eventbus.EventBus

class BasicUserInfoActivity : BaseViewBindingActivity<ActivityBasicUserInfoBinding>(),
    BasicInfoAvatarDialogFragment.AvatarResultListener,
    BasicInfoUsernameDialogFragment.UsernameResultListener,
    AccountNameDialog.AccountNameListener {

    /**
     * Stays null if the intent carries no extras; otherwise it falls back to the base_info string
     * when no title extra was given.
     */
    private var title: String? = null
    /**
     * Decides whether the cancel-merchant button is visible; only initViews reads it.
     */
    private var showBottomButton = false
    /**
     * Set by the avatar, username and account-name callbacks; finish reads it to decide whether to
     * post the update event.
     */
    private var hasChanged = false

    /**
     * Shows progress before asking the server whether the merchant identity can be cancelled;
     * onFinish dismisses the progress.
     */
    private fun checkCancelMerchant() {
        showProgress()
        HttpRequestUtils.subscribeUntilDestroy(
            this, HttpRequestUtils.getApiService().cancelP2pMerchantCheck(),
            object : CommonObserver<HttpResult<P2pCancelMerchantCheckResult>>() {
                override fun onFailure(e: ResponseError?) {
                    ToastUtils2.showDefault(e?.message)
                }

                override fun onFinish() {
                    super.onFinish()
                    dismissProgress()
                }

                override fun onSuccess(result: HttpResult<P2pCancelMerchantCheckResult>?) {
                    // A null result or null data shows neither dialog.
                    result?.data?.let { checkResult ->
                        if (checkResult.canCancel) { // 可取消商家认证
                            // Confirming dismisses the dialog and starts cancelMerchant; "think
                            // again" and close only dismiss it.
                            CommonCenterDialog.ConfirmDialogBuilder(this@BasicUserInfoActivity)
                                .setTitleRes(R.string.p2p_cancel_merchant_identity_confirm_title)
                                .setContentViewFactory { container, _ ->
                                    DialogP2pCancelMerchantIdentityBinding.inflate(
                                        layoutInflater, container, false
                                    )
                                        .root
                                }
                                .setOkResWithListener(R.string.confirm_cancel) { dialog, _ ->
                                    dialog.dismiss()
                                    // 请求取消商家认证
                                    cancelMerchant()
                                }
                                .setPositiveButtonResWithListener(R.string.let_me_think_again) { dialog, _ ->
                                    dialog.dismiss()
                                }
                                .setCloseListener { dialog, _ -> dialog.dismiss() }
                                .show()
                        } else { // 无法取消商家认证
                            // The hasOrder, hasComplaint and hasRisk flags go to the dialog so it
                            // can show what prevents cancellation.
                            showRxDialogFragment(
                                CancelMerchantIdentityDialog.newInstance(
                                    checkResult.hasOrder,
                                    checkResult.hasComplaint,
                                    checkResult.hasRisk
                                ),
                                supportFragmentManager
                            )
                        }
                    }
                }
            }
        )
    }

    // 取消商家认证
    private fun cancelMerchant() {
        // On success the button is hidden so it cannot be pressed again, and
        // P2pCancelMerchantSuccessEvent tells other subscribers; hasChanged is not set here.
        showProgress()
        HttpRequestUtils.subscribeUntilDestroy(
            this, HttpRequestUtils.getApiService().cancelP2pMerchant(),
            object : CommonObserver<HttpResult<Void>>() {
                override fun onFailure(e: ResponseError?) {
                    ToastUtils2.showDefault(e?.message)
                }

                override fun onFinish() {
                    super.onFinish()
                    dismissProgress()
                }

                override fun onSuccess(result: HttpResult<Void>?) {
                    binding.cancelMerchantIdentity.visibility = View.GONE
                    EventBus.getDefault().post(P2pCancelMerchantSuccessEvent())
                }
            }
        )
    }

    @SuppressLint("SetTextI18n")
    override fun onAccountNameChanged(accountName: String) {
        // Uses the same at_sign_with_placeholder format as initViews, so an edited name looks like
        // the one shown at start.
        binding.accountName.text = getString(R.string.at_sign_with_placeholder, accountName)
        hasChanged = true
    }

    override fun onIntentReceived(intent: Intent) {
        super.onIntentReceived(intent)
        // When extras are null, no field changes and the account-name dialog is not opened.
        intent.extras?.let {
            val showAccountEdit = it.getBoolean(EXTRA_SHOW_ACCOUNT_EDIT, false)
            title = it.getString(EXTRA_TITLE_STRING, getString(R.string.base_info))
            showBottomButton = it.getBoolean(EXTRA_IS_SHOW_BOTTOM_BUTTON, false)
            // Opens the account-name dialog right away, so a caller can launch this screen
            // straight into account-name editing.
            if (showAccountEdit) {
                showRxDialogFragment(
                    AccountNameDialog(), supportFragmentManager
                )
            }
        }
    }

    @SuppressLint("SetTextI18n")
    override fun initViews() {
        super.initViews()
        binding.title.text = title
        binding.back.setOnSafeClick { finish() }
        // Starting values come from UserSession; later edits update the views through the
        // callbacks instead of reading the session again.
        binding.username.text = UserSession.getName()
        binding.accountName.text =
            getString(R.string.at_sign_with_placeholder, UserSession.getAccountName())
        loadAccountIcon(binding.avatar, UserSession.getAvatar())
        binding.usernameNameLayout.setOnSafeClick {
            showRxDialogFragment(
                BasicInfoUsernameDialogFragment(), supportFragmentManager
            )
        }
        binding.accountNameLayout.setOnSafeClick {
            showRxDialogFragment(AccountNameDialog(), supportFragmentManager)
        }
        binding.avatarLayout.setOnSafeClick {
            showRxDialogFragment(
                BasicInfoAvatarDialogFragment.newInstance(UserSession.getAvatar()),
                supportFragmentManager
            )
        }
        binding.cancelMerchantIdentity.visibility = if (showBottomButton) View.VISIBLE else View.GONE
        binding.cancelMerchantIdentity.setOnSafeClick { checkCancelMerchant() }
    }

    /**
     * The event is posted after super.finish and only when at least one edit callback has run.
     */
    override fun finish() {
        super.finish()
        if (hasChanged) EventBus.getDefault().post(UpdateBasicUserInfoEvent())
    }

    /**
     * Only avatarUrl is used to reload the avatar view.
     */
    override fun onAvatarSaved(avatarUrl: String, localPath: String) {
        loadAccountIcon(binding.avatar, avatarUrl)
        hasChanged = true
    }

    override fun onUsernameSaved(username: String) {
        binding.username.text = username
        hasChanged = true
    }

    /**
     * Example: launch(context) puts both booleans as false and no title extra, so onIntentReceived
     * sets title to the base_info string and keeps the button hidden.
     */
    companion object Launcher {
        private const val EXTRA_SHOW_ACCOUNT_EDIT = "show_account_edit"
        private const val EXTRA_TITLE_STRING = "title_string"
        private const val EXTRA_IS_SHOW_BOTTOM_BUTTON = "is_show_bottom_button"

        fun launch(
            context: Context, showAccountEdit: Boolean = false,
            title: String? = null, showBottomButton: Boolean = false,
        ) {
            val intent = Intent(context, BasicUserInfoActivity::class.java)
            intent.putExtra(EXTRA_SHOW_ACCOUNT_EDIT, showAccountEdit)
            intent.putExtra(EXTRA_IS_SHOW_BOTTOM_BUTTON, showBottomButton)
            // The title extra is left out when null, so the default in onIntentReceived takes
            // effect.
            if (title != null) {
                intent.putExtra(EXTRA_TITLE_STRING, title)
            }
            context.startActivity(intent)
        }
    }
}
