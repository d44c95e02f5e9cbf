/*
 * Shows the user's P2P profile page: it loads the profile, displays it in a header, copies the
 * changed name, account name and avatar into UserSession, and shows or hides merchant entries
 * based on merchant info. The profile goes from P2pUserInfoManager into userInfoViewModel. The
 * userInfoLiveData observer then binds the header, syncs the session and sets the shop switch.
 * Merchant info comes from a view model shared across the activity. This fragment only bumps that
 * model's refresh count after a refresh, a deposit or a cancel-merchant event. EventBus
 * registration starts in bindViews and ends in onDestroy.
 */
package com.quarenia.trade.modules.p2p.mine

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.core.view.isVisible
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import com.quarenia.trade.base.component.dialog.DialogUtil
import com.quarenia.trade.base.component.fragment.BaseViewBindingFragment
import com.quarenia.trade.base.server.http.CommonObserver
import com.quarenia.trade.base.server.http.HttpResult
import com.quarenia.trade.base.server.http.ResponseError
import com.quarenia.trade.databinding.FragmentP2pMineBinding
import com.quarenia.trade.event.account.UpdateAccountNameEvent
import com.quarenia.trade.event.account.UpdateAvatarEvent
import com.quarenia.trade.event.account.UpdateUsernameEvent
import com.quarenia.trade.model.p2p.event.P2pCancelMerchantSuccessEvent
import com.quarenia.trade.model.p2p.merchant.P2pMerchantShopStatusBody
import com.quarenia.trade.model.p2p.mine.P2pUserInfo
import com.quarenia.trade.modules.account.basicinfo.BasicUserInfoActivity
import com.quarenia.trade.modules.p2p.P2pSharedViewModel
import com.quarenia.trade.modules.p2p.merchant.P2pActivateMerchantPermissionActivity
import com.quarenia.trade.modules.p2p.merchant.dialog.DepositMarginDialog
import com.quarenia.trade.modules.p2p.mine.receivableaccounts.ReceivableAccountsActivity
import com.quarenia.trade.modules.p2p.relations.P2pUserRelationsActivity
import com.quarenia.trade.modules.p2p.utils.P2pUserInfoManager
import com.quarenia.trade.play.R
import com.quarenia.trade.utils.HttpRequestUtils
import com.quarenia.trade.utils.Logger
import com.quarenia.trade.utils.UserSession
import com.quarenia.trade.utils.extensions.showRxDialogFragment
import com.quarenia.trade.utils.extensions.setSwitchButtonFunctionListener
import com.quarenia.uicommon.component.dialog.CommonCenterDialog
import com.quarenia.uicommon.extension.clickWithTrigger
import com.quarenia.uicommon.extension.setCompoundDrawableTint
import com.quarenia.uicommon.utils.SpanBuilder
import com.quarenia.uicommon.utils.toast.ToastUtils2
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class P2pMineFragment : BaseViewBindingFragment<FragmentP2pMineBinding>(),
    DepositMarginDialog.OnDepositSuccessListener {

    /**
     * Scoped to this fragment; holds the last profile set by loadUserInfo and feeds the observer
     * in setListeners.
     */
    private val userInfoViewModel by viewModels<UserInfoViewModel>()

    /**
     * Shared by every fragment of the host activity, so merchantInfo and the refresh count are
     * common state, not owned here.
     */
    private val merchantViewModel by activityViewModels<P2pSharedViewModel>()

    /**
     * Assigned in onViewCreated and dereferenced by the user-info observer, so it must be assigned
     * before the first profile emission or access throws.
     */
    private lateinit var userInfoHeader: UserInfoHeaderBinder

    @SuppressLint("FragmentLiveDataObserve")
    override fun setListeners() {
        super.setListeners()
        // Observed with the fragment itself as lifecycle owner, hence the lint suppression; null
        // emissions are ignored.
        userInfoViewModel.userInfoLiveData.observe(this) { userInfo ->
            userInfo ?: return@observe
            userInfoHeader.bind(userInfo)
            syncUserInfo(userInfo)
            // Only the exact value "OPEN" checks the switch; any other status, including null,
            // unchecks it.
            binding.shopStatusSwitch.isChecked = userInfo.shopStatus == "OPEN"
        }
        binding.backIcon.setOnClickListener { activity?.finish() }
        binding.editIcon.clickWithTrigger {
            BasicUserInfoActivity.launch(
                requireContext()
            )
        }
        // The spinner is cleared by loadUserInfo's onFinish, not here.
        binding.refreshLayout.setOnRefreshListener {
            binding.refreshLayout.isRefreshing = true
            loadUserInfo()
            merchantViewModel.incrementRefreshCount()
        }
        binding.receiveAccountManageText.clickWithTrigger {
            ReceivableAccountsActivity.start(requireContext())
        }
        binding.publishAdvertiseText.clickWithTrigger {
            requireContext().startActivity(
                Intent(
                    requireContext(),
                    P2pActivateMerchantPermissionActivity::class.java
                )
            )
        }
        binding.shopStatusText.clickWithTrigger {
            DialogUtil.showSimpleDialog(
                requireContext(),
                getString(R.string.p2p_merchant_shop_status),
                getString(R.string.p2p_merchant_shop_status_describe)
            )
        }
        binding.shopStatusExplainIcon.clickWithTrigger {
            DialogUtil.showSimpleDialog(
                requireContext(),
                getString(R.string.p2p_merchant_shop_status),
                getString(R.string.p2p_merchant_shop_status_describe)
            )
        }
        // The request in updateShopStatus decides the new status, and only its success handler
        // flips the switch.
        binding.shopStatusSwitch.setSwitchButtonFunctionListener() {
            updateShopStatus()
        }
        binding.userInfoHeader.flMarginInsufficient.clickWithTrigger {
            val dialog = DepositMarginDialog()
            showRxDialogFragment(dialog, childFragmentManager)
        }
        binding.userRelationsText.clickWithTrigger {
            P2pUserRelationsActivity.start(requireContext())
        }
        // Every merchantInfo emission shows progress while the UI is updated, and dismisses it
        // once done. The cancel-merchant event and onDepositSuccess also dismiss it.
        merchantViewModel.merchantInfo.observe(this) { merchantInfo ->
            showProgress()
            updateMarginUi()
            // The shop status row is visible only for status "ACTIVE"; null merchant info hides
            // it.
            binding.shopStatusLayout.isVisible = merchantInfo?.status == "ACTIVE"
            // The publish entry is hidden only for merchants whose status is neither CANCELING nor
            // CANCELED. For example, isMerchant true with status CANCELED shows the entry again,
            // like a non-merchant.
            if ((merchantInfo?.isMerchant == true)
                && merchantInfo.status != "CANCELING"
                && merchantInfo.status != "CANCELED"
            ) {
                binding.publishAdvertiseText.isVisible = false
                binding.dividerLine1.isVisible = false
            } else {
                binding.publishAdvertiseText.isVisible = true
                binding.dividerLine1.isVisible = true
            }
            dismissProgress()
        }
    }

    override fun afterViewCreated() {
        super.afterViewCreated()
        // The first load shows the refresh spinner until the fetch finishes.
        binding.refreshLayout.isRefreshing = true
        loadUserInfo()
    }

    /**
     * Sends the opposite of the switch's current state: checked sends "CLOSED", unchecked sends
     * "OPEN". On failure the switch stays as it was and the server message is toasted.
     */
    private fun updateShopStatus() {
        HttpRequestUtils.subscribeUntilDestroyView(
            this,
            HttpRequestUtils.getApiService()
                .updateMerchantShopStatus(
                    P2pMerchantShopStatusBody(
                        if (binding.shopStatusSwitch.isChecked) "CLOSED" else "OPEN"
                    )
                ),
            object : CommonObserver<HttpResult<String>>() {
                override fun onFailure(error: ResponseError?) {
                    ToastUtils2.showDefault(error?.message)
                }

                override fun onSuccess(result: HttpResult<String>) {
                    binding.shopStatusSwitch.isChecked = !binding.shopStatusSwitch.isChecked
                }

            }
        )
    }

    private fun showAccountNameEditDialog() {
        // Formatted once and reused, so highlightFirst can find the same text inside the content
        // string.
        val at = getString(R.string.at_sign_with_placeholder, UserSession.getAccountName())
        CommonCenterDialog.ConfirmDialogBuilder(requireContext())
            .setTitleRes(R.string.account_name_edit_tips)
            .setSpannableContent(
                SpanBuilder(
                    requireContext(),
                    getString(R.string.account_name_edit_content, at)
                )
                    .highlightFirst(at)
                    .setColorRes(R.color.color_text_primary)
            )
            .setPositiveButtonResWithListener(R.string.go_to_edit) { dialog, _ ->
                dialog.dismiss()
                // Launched with the extra flag true, unlike the edit icon, which passes only a
                // context.
                BasicUserInfoActivity.launch(
                    requireContext(),
                    true
                )
            }
            .show()

        (UserSession.getUserInfo())?.let {
            // 设置不再提示用户编辑账户名
            it.setIsPopupEditName(false)
            UserSession.setUserInfo(it)
        }

        // Reports to the server that the prompt was shown; both callbacks are empty, so a failure
        // is silent.
        HttpRequestUtils.subscribeUntilDestroyView(
            this,
            HttpRequestUtils.getApiService().postEditAccountNameCallBack(),
            object : CommonObserver<HttpResult<Void>>() {

                override fun onFailure(error: ResponseError?) {
                }

                override fun onSuccess(result: HttpResult<Void>) {
                }

            }
        )
    }

    override fun bindViews() {
        super.bindViews()
        // Pairs with the unregister in onDestroy.
        EventBus.getDefault().register(this)
        if (UserSession.isPopupEditName()) {
            showAccountNameEditDialog()
        }
    }

    /**
     * The fetched profile goes only to userInfoViewModel; the observer does the binding and
     * session sync.
     */
    private fun loadUserInfo() {
        P2pUserInfoManager.fetchUserInfo(
            lifeCycle = this,
            onFinish = { binding.refreshLayout.isRefreshing = false },
            onSuccess = { userInfo ->
                userInfoViewModel.setUserInfo(userInfo)
            }
        )
    }

    /**
     * Delivered on the main thread. Ends the progress shown by the merchant observer and bumps the
     * shared refresh count.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onCancelMerchantSuccess(event: P2pCancelMerchantSuccessEvent) {
        Logger.logDebug(TAG, "onCancelMerchantSuccess: $event")
        dismissProgress()
        merchantViewModel.incrementRefreshCount()
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    /**
     * Called by DepositMarginDialog after a deposit; same steps as the cancel-merchant handler.
     */
    override fun onDepositSuccess() {
        dismissProgress()
        merchantViewModel.incrementRefreshCount()
    }

    /**
     * Reads merchantInfo.value from the shared model rather than the observer's argument.
     */
    private fun updateMarginUi() {
        val userInfoHeaderBinding = binding.userInfoHeader
        // 正常状态下不展现充值按钮，否则展示充值按钮
        userInfoHeaderBinding.flMarginInsufficient.isVisible = !shouldHideMarginAction()
        // Sets the same click action as the one in setListeners, opening a fresh
        // DepositMarginDialog each time.
        userInfoHeaderBinding.flMarginInsufficient.clickWithTrigger {
            showRxDialogFragment(DepositMarginDialog(), childFragmentManager)
        }

        // 是否是商家
        userInfoHeaderBinding.tvMargin.isVisible = merchantViewModel.merchantInfo.value?.isMerchant == true
        // When the margin is enough, only the paid amount is shown, in the primary color.
        // Otherwise paid and required are shown together through slash_two_params, for example
        // paidMargin "100" and requiredMargin "500", in the tertiary color. Any missing amount
        // becomes "0".
        if (merchantViewModel.merchantInfo.value?.marginEnough == true) {
            userInfoHeaderBinding.tvMargin.text = getString(
                R.string.p2p_margin_with_amount,
                "${merchantViewModel.merchantInfo.value?.paidMargin ?: "0"}"
            )
            userInfoHeaderBinding.tvMargin.setTextColor(requireContext().getColor(R.color.color_primary))
            userInfoHeaderBinding.tvMargin.setCompoundDrawableTint(R.color.color_primary)
        } else {
            // 不足时，展示已缴/需缴 保证金
            userInfoHeaderBinding.tvMargin.text = getString(
                R.string.p2p_margin_with_amount,
                getString(
                    R.string.slash_two_params,
                    merchantViewModel.merchantInfo.value?.paidMargin ?: "0",
                    merchantViewModel.merchantInfo.value?.requiredMargin ?: "0"
                )
            )
            userInfoHeaderBinding.tvMargin.setTextColor(requireContext().getColor(R.color.color_text_tertiary))
            userInfoHeaderBinding.tvMargin.setCompoundDrawableTint(R.color.color_text_tertiary)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Built over the included header binding, with the child fragment manager for any dialogs
        // the header opens.
        userInfoHeader = UserInfoHeaderBinder(
            binding = binding.userInfoHeader,
            fragmentManager = childFragmentManager,
        )
    }

    companion object {

        private const val TAG = "P2pMineFragment"
    }

    /** 是否应该隐藏充值按钮 */
    private fun shouldHideMarginAction(): Boolean {
        // The top-up button is hidden when there is no merchant info, the margin is enough, the
        // status isn't "ACTIVE", or graceSource is not one of EXIST, INCR, COUNTRY or PERSON.
        // Example: ACTIVE, marginEnough false, graceSource "PERSON" returns false, so the button
        // shows; with graceSource null it stays hidden.
        val merchantInfo = merchantViewModel.merchantInfo.value
        // 正常状态下不展现充值按钮，否则展示充值按钮
        return merchantInfo == null
            || merchantInfo.marginEnough
            || merchantInfo.status != "ACTIVE"
            || (merchantInfo.graceSource != "EXIST" &&
            merchantInfo.graceSource != "INCR" &&
            merchantInfo.graceSource != "COUNTRY" &&
            merchantInfo.graceSource != "PERSON")
    }

    /** 同步用户（姓名、账户号、头像） */
    private fun syncUserInfo(userInfo: P2pUserInfo) {
        // Each field is compared with the session value by equality, so null against null counts
        // as unchanged.
        val originalNickname = UserSession.getName()
        val originalAccountName = UserSession.getAccountName()
        val originalAvatar = UserSession.getAvatar()

        val newNickname = userInfo.nickname
        val newAccountName = userInfo.accountName
        val newAvatar = userInfo.avatar

        // Changes are written into the session's own user info object and saved once below,
        // instead of once per field.
        val currentUserInfo = UserSession.getUserInfo()
        var changed = false

        val shouldNotifyNicknameUpdate = newNickname != originalNickname
        if (shouldNotifyNicknameUpdate) {
            currentUserInfo.name = newNickname
            changed = true
        }

        val shouldNotifyAccountNameUpdate = newAccountName != originalAccountName
        if (shouldNotifyAccountNameUpdate) {
            currentUserInfo.accountName = newAccountName
            changed = true
        }

        val shouldNotifyAvatarUpdate = newAvatar != originalAvatar
        if (shouldNotifyAvatarUpdate) {
            currentUserInfo.avatar = newAvatar
            changed = true
        }

        if (changed) {
            // The session is saved before any event is posted, and one event goes out per changed
            // field. For example, a new avatar alone posts only UpdateAvatarEvent.
            UserSession.setUserInfo(currentUserInfo)

            if (shouldNotifyNicknameUpdate) {
                EventBus.getDefault().post(UpdateUsernameEvent(currentUserInfo.name))
            }
            if (shouldNotifyAccountNameUpdate) {
                EventBus.getDefault()
                    .post(UpdateAccountNameEvent(currentUserInfo.accountName))
            }
            if (shouldNotifyAvatarUpdate) {
                EventBus.getDefault()
                    .post(UpdateAvatarEvent(currentUserInfo.avatar!!))
            }
        }
    }
}
