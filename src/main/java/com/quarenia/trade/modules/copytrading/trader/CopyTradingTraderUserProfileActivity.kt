/*
 * Shows a copy-trading trader's profile and lets them edit it or stop trading. The trader id from
 * the intent goes into the view model, and fetchTraderDetail loads the trader detail from the API
 * and writes its fields onto the view model. Separately, the views are written only by the
 * LiveData observers set up in initListeners. Each edit dialog reports its result through one of
 * the Callback methods, which writes the matching view model property. After each successful
 * fetch, nickname, account name and avatar are compared with UserSession, saved there if any
 * differ, and announced on EventBus.
 */
package com.quarenia.trade.modules.copytrading.trader

import android.content.Context
import android.content.Intent
import android.util.Pair
import androidx.activity.viewModels
import com.quarenia.trade.base.component.activity.BaseViewBindingActivity
import com.quarenia.trade.base.component.dialog.DialogUtil
import com.quarenia.trade.base.server.http.HttpResult
import com.quarenia.trade.base.server.http.ResponseError
import com.quarenia.trade.databinding.ActivityCopyTradingTraderUserProfileBinding
import com.quarenia.trade.databinding.LayoutCopyTradeTraderStopWarnBinding
import com.quarenia.trade.event.account.UpdateAccountNameEvent
import com.quarenia.trade.event.account.UpdateAvatarEvent
import com.quarenia.trade.event.account.UpdateUsernameEvent
import com.quarenia.trade.event.copytrading.CopyTradingCloseFollowerHomeEvent
import com.quarenia.trade.model.copytrading.CopyTradingTraderDetail
import com.quarenia.trade.play.R
import com.quarenia.trade.modules.copytrading.trader.AccountNameEditDialog
import com.quarenia.trade.modules.copytrading.trader.AvatarEditDialog
import com.quarenia.trade.modules.copytrading.trader.CopyAmountRangeDialog
import com.quarenia.trade.modules.copytrading.trader.CopyTradingTraderProfileViewModel
import com.quarenia.uicommon.component.dialog.CommonCenterDialog
import com.quarenia.trade.utils.DecimalUtils
import org.greenrobot.eventbus.EventBus
import com.quarenia.trade.utils.ActivityUtils
import com.quarenia.trade.base.server.http.HttpCallback
import com.quarenia.trade.base.server.http.ApiClient
import com.bumptech.glide.Glide
import com.quarenia.trade.modules.copytrading.trader.IntroductionEditDialog
import com.quarenia.trade.modules.copytrading.trader.NicknameEditDialog
import com.quarenia.trade.modules.copytrading.trader.ProfitShareRateEditDialog
import com.quarenia.trade.utils.UserSession
import com.quarenia.uicommon.utils.toast.ToastUtils
import com.quarenia.uicommon.extension.setOnClick

/**
 * Implementing every edit dialog's Callback lets the dialogs opened below report their results
 * straight back to this activity.
 */
class CopyTradingTraderUserProfileActivity : BaseViewBindingActivity<ActivityCopyTradingTraderUserProfileBinding>(),
    ProfitShareRateEditDialog.Callback,
    IntroductionEditDialog.Callback,
    AvatarEditDialog.Callback,
    CopyAmountRangeDialog.Callback,
    AccountNameEditDialog.Callback,
    NicknameEditDialog.Callback {

    companion object {
        /**
         * Extra keys shared by the two factory methods and handleIntent.
         */
        private const val EXTRA_TRADER_ID = "trader_id"
        private const val EXTRA_SHOW_ACCOUNT_EDIT = "show_account_edit"

        /**
         * Opens the profile without any dialog on top.
         */
        fun newIntent(context: Context, traderId: String) = Intent(context, CopyTradingTraderUserProfileActivity::class.java).apply {
            putExtra(EXTRA_TRADER_ID, traderId)
            putExtra(EXTRA_SHOW_ACCOUNT_EDIT, false)
        }

        /**
         * Same as newIntent, but with the flag set so handleIntent immediately shows
         * NicknameEditDialog.
         */
        fun newIntentWithAccountEdit(context: Context, traderId: String) = Intent(context, CopyTradingTraderUserProfileActivity::class.java).apply {
            putExtra(EXTRA_TRADER_ID, traderId)
            putExtra(EXTRA_SHOW_ACCOUNT_EDIT, true)
        }
    }

    // <editor-fold desc="Variable">
    private val viewModel: CopyTradingTraderProfileViewModel by viewModels()
    // </editor-fold>

    // <editor-fold desc="Override">
    override fun getTitleRes() = R.string.manager
    override fun getNavigationIcon() = R.drawable.ic_uniform_stroke_close_s24
    override fun getMenuRes() = 0

    override fun handleIntent(intent: Intent) {
        super.handleIntent(intent)

        intent.extras?.let {
            // When the intent has no extras the view model's traderId keeps whatever it held; a
            // missing key gives null here.
            viewModel.traderId = it.getString(EXTRA_TRADER_ID)
            val showAccountEdit = it.getBoolean(EXTRA_SHOW_ACCOUNT_EDIT, false)
            // The dialog is shown during intent handling, so it can appear before
            // fetchTraderDetail has returned any data.
            if (showAccountEdit) {
                ActivityUtils.showDialog(NicknameEditDialog(), supportFragmentManager)
            }
        }
    }

    override fun initData() {
        super.initData()
        // First load; refreshData repeats the same request.
        fetchTraderDetail()
    }

    override fun initListeners() {
        super.initListeners()
        viewModel.nicknameData.observe(this) {
            binding.tvNickname.text = it
        }
        viewModel.handleData.observe(this) {
            binding.tvHandle.text = getString(R.string.at_sign_with_placeholder, it)
        }
        viewModel.introductionData.observe(this) {
            // A null or empty introduction falls back to the default slogan string rather than
            // leaving the field blank.
            binding.tvShareSlogan.text = if (it.isNullOrEmpty()) {
                getString(R.string.perpetual_share_slogan)
            } else {
                it
            }
        }
        viewModel.profitShareRateData.observe(this) {
            // The rate is multiplied by 100 at scale 2 before formatting with 2 decimals; for
            // example "0.15" becomes "15.00", which fills percent_with_placeholder.
            val rate = DecimalUtils.multiply(it, "100", 2).toPlainString()
            binding.tvProfitSharingRatio.text = getString(R.string.percent_with_placeholder, DecimalUtils.format(rate, 2))
        }
        viewModel.copyAmountRangeData.observe(this) {
            // Minimum and maximum each get a "U" suffix; a range of ("10", "500") fills the
            // placeholder with "10U" and "500U".
            binding.tvCopyRange.text =
                getString(R.string.single_dash_placeholder, "${it.first}U", "${it.second}U")
        }
        viewModel.avatarData.observe(this) {
            // Glide.with on the activity ties the image load to this activity's lifecycle.
            Glide.with(this@CopyTradingTraderUserProfileActivity).load(it).into(binding.ivAvatar)
        }

        binding.apply {
            tvEditRange.setOnClick {
                // 弹出设置跟单金额范围弹窗
                ActivityUtils.showDialog(CopyAmountRangeDialog(), supportFragmentManager)
            }
            btnEdit.setOnClick {
                // 弹出更改昵称弹窗
                ActivityUtils.showDialog(NicknameEditDialog(), supportFragmentManager)
            }
            ivEdit.setOnClick {
                // 弹出更改头像弹窗
                ActivityUtils.showDialog(AvatarEditDialog(), supportFragmentManager)
            }
            ivEditAccountName.setOnClick {
                // The dialog is built with the view model's current avatar value, which may be
                // null before the first fetch succeeds.
                val dialog = AccountNameEditDialog.newInstance(viewModel.avatarData.value)
                ActivityUtils.showDialog(dialog, supportFragmentManager)
            }
            ivEditNickname.setOnClick {
                // 弹出更改个人简介弹窗
                ActivityUtils.showDialog(IntroductionEditDialog(), supportFragmentManager)
            }
            ivQuestion.setOnClick {
                // 弹出分润比例说明弹窗
                CommonCenterDialog.Builder(this@CopyTradingTraderUserProfileActivity)
                    .setTitle(R.string.share_profit_rate)
                    .setMessage(R.string.copy_trading_profit_sharing_ratio_content)
                    .setPositiveButton(R.string.i_know) { dialog, _ -> dialog.dismiss() }
                    .show()
            }
            ivEditProfitRate.setOnClick {
                // 弹出更改分润比例弹窗
                ActivityUtils.showDialog(ProfitShareRateEditDialog(), supportFragmentManager)
            }
            // Stopping is never immediate; it always passes through the confirmation dialog first.
            stopTraderBtn.setOnClick {
                showTraderStopWarnDialog()
            }
        }
    }

    override fun refreshData() {
        super.refreshData()
        // A refresh re-requests the whole detail, so fields edited locally are overwritten by the
        // server's values.
        fetchTraderDetail()
    }

    override fun onIvRightOneClick() {
        super.onIvRightOneClick()
        // The activity finishes first and then posts the event so listeners can close the follower
        // home screen too.
        finish()
        EventBus.getDefault().post(CopyTradingCloseFollowerHomeEvent())
    }

    // </editor-fold>
    private fun fetchTraderDetail() {
        // On failure only a toast appears and the view model keeps its previous values. On success
        // with null data nothing changes. onFinish hides the loading indicator in both cases.
        ApiClient.request(this, ApiClient.getInstance().getApi().fetchCopyTradingTraderDetail(viewModel.traderId),
            object : HttpCallback<HttpResult<CopyTradingTraderDetail>>() {
                override fun onFailure(responseError: ResponseError) {
                    ToastUtils.show(responseError.message)
                }

                override fun onSuccess(result: HttpResult<CopyTradingTraderDetail>) {
                    // Null data is ignored silently; no view model property or session field is
                    // touched.
                    result.data?.let {
                        viewModel.nickname = it.nickname
                        viewModel.introduction = it.introduction
                        viewModel.avatarUrl = it.avatarUrl
                        viewModel.accountName = it.accountName
                        viewModel.profitShareRate = it.profitShareRate
                        // android.util.Pair with the minimum first and the maximum second, the
                        // same order onCopyAmountRangeChanged receives from CopyAmountRangeDialog.
                        viewModel.copyAmountRange = Pair(it.minCopyAmount, it.maxCopyAmount)

                        // Runs only on a successful fetch with data, keeping the cached session
                        // user in step with the server profile.
                        updateLocalUserInfo(it)
                    }
                }

                override fun onFinish() {
                    super.onFinish()
                    hideLoading()
                }
            })
    }

    /**
     * Each of the three fields is compared with the session value on its own. The session is saved
     * once if any field differs, and each changed field then posts exactly one event. For example,
     * if only the avatar differs there is one save and a single UpdateAvatarEvent.
     */
    private fun updateLocalUserInfo(copyTradingDetail: CopyTradingTraderDetail) {
        var bNicknameUpdated = false
        var bAccountNameUpdated = false
        var bAvatarUpdated = false
        // This user info object is modified in place and then passed to saveUserInfo.
        val userInfo = UserSession.userInfo()
        if (copyTradingDetail.nickname != UserSession.nickname()) {
            bNicknameUpdated = true
            userInfo.name = copyTradingDetail.nickname
        }
        if (copyTradingDetail.accountName != UserSession.accountName()) {
            bAccountNameUpdated = true
            userInfo.accountName = copyTradingDetail.accountName
        }
        if (copyTradingDetail.avatarUrl != UserSession.avatarUrl()) {
            bAvatarUpdated = true
            userInfo.avatar = copyTradingDetail.avatarUrl
        }
        // When nothing differs, neither a save nor any event occurs.
        if (bNicknameUpdated || bAccountNameUpdated || bAvatarUpdated) {
            UserSession.saveUserInfo(userInfo)
            if (bNicknameUpdated) {
                EventBus.getDefault().post(UpdateUsernameEvent(userInfo.name))
            }
            if (bAccountNameUpdated) {
                EventBus.getDefault().post(UpdateAccountNameEvent(userInfo.accountName))
            }
            if (bAvatarUpdated) {
                EventBus.getDefault().post(UpdateAvatarEvent(userInfo.avatar))
            }
        }
    }

    /**
     * On success the result is set to RESULT_OK before finishing, so the caller can react to the
     * trader having stopped. On failure a toast is shown and the screen stays open.
     */
    private fun stopCopyTrading() {
        setLoadingVisible(false)
        ApiClient.request(this, ApiClient.getInstance().getApi().postCopyTradingTraderStop(),
            object : HttpCallback<HttpResult<Void>>() {
                override fun onFailure(responseError: ResponseError) {
                    ToastUtils.show(responseError.message)
                }

                override fun onSuccess(result: HttpResult<Void>) {
                    setResult(RESULT_OK)
                    finish()
                }

                override fun onFinish() {
                    super.onFinish()
                    dismissProgress()
                }
            })
    }

    private fun showTraderStopWarnDialog() {
        // Builds the warning from a custom layout; close and cancel only dismiss it, and confirm
        // is the sole path to the stop request.
        val contentViewBinding = LayoutCopyTradeTraderStopWarnBinding.inflate(layoutInflater)
        val dialog = DialogUtil.createCustomViewDialog(this, contentViewBinding.root)
        contentViewBinding.root.apply {
            contentViewBinding.ivClose.setOnClick { dialog.dismiss() }
            contentViewBinding.btnCancel.setOnClick { dialog.dismiss() }
            contentViewBinding.btnConfirm.setOnClick {
                // The stop request is started before the dialog is dismissed; its result is
                // handled by stopCopyTrading's callback, not here.
                stopCopyTrading()
                dialog.dismiss()
            }
        }
        dialog.show()
    }

    // <editor-fold desc="Update Profile Callbacks">
    override fun onCopyAmountRangeChanged(part: Pair<String, String>) {
        // Each callback below replaces exactly one view model property with the dialog's result;
        // nothing is sent to the server from this activity.
        viewModel.copyAmountRange = part
    }

    /**
     * The rate is stored in the same form the fetch stores, so the profit-share observer renders
     * it the same way.
     */
    override fun onProfitShareRateChanged(rate: String) {
        viewModel.profitShareRate = rate
    }

    /**
     * A null introduction is allowed and displays as the default slogan.
     */
    override fun onIntroductionChanged(introduction: String?) {
        viewModel.introduction = introduction
    }

    override fun onAvatarChanged(url: String, key: String) {
        // Only the URL is stored; the key argument is not used here.
        viewModel.avatarUrl = url
    }

    override fun onAccountNameChanged(accountName: String) {
        // The new account name goes to the view model only; UserSession is updated on the next
        // fetch.
        viewModel.accountName = accountName
    }

    override fun onNicknameChanged(username: String) {
        // The dialog's username becomes the view model nickname, the same property the fetch fills
        // from the detail's nickname.
        viewModel.nickname = username
    }
    // </editor-fold>
}
