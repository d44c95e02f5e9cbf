/*
 * Holds the state behind the account manager and carries out account switching, account removal
 * and adding a new login. Compose state fields hold the saved accounts, the current user id, the
 * expanded flag and the loading flag, and the screen reads them through getters. Switching to an
 * account with a stored token installs that token and then fetches the user's info and profile
 * together. A missing token or an unauthorized reply sends the user to LoginActivity instead.
 * userIdBeforeLogin records who was signed in before a login flow, so that the LoginEvent handler
 * can report a logout for that previous user.
 */
package com.quarenia.trade.modules.account.manage

import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.viewModelScope
import com.quarenia.trade.base.component.activity.BaseActivity
import com.quarenia.trade.base.server.http.CommonObserver
import com.quarenia.trade.base.server.http.ResponseError
import com.quarenia.trade.base.viewmodel.BaseEventViewModel
import com.quarenia.trade.event.account.LoginEvent
import com.quarenia.trade.model.account.UserAccount
import com.quarenia.trade.model.account.UserUnionData
import com.quarenia.trade.model.http.QuareNiaApiKt
import com.quarenia.trade.model.report.ReportBody
import com.quarenia.trade.modules.account.AccountCenterActivity
import com.quarenia.trade.modules.account.login.LoginActivity
import com.quarenia.trade.play.R
import com.quarenia.trade.utils.StringMaskUtils
import com.quarenia.trade.utils.HttpRequestUtils
import com.quarenia.trade.utils.UnlockPwdUtil
import com.quarenia.trade.utils.UserAccountUtils
import com.quarenia.trade.utils.UserSession
import com.quarenia.trade.utils.PopupWindowMessageManager
import com.quarenia.trade.utils.AppsFlyerManager
import com.quarenia.trade.utils.KvStore
import com.quarenia.trade.utils.MetricsUtil
import com.quarenia.trade.utils.extensions.subscribeWithLifecycle
import com.quarenia.uicommon.component.dialog.CommonCenterDialog
import com.quarenia.uicommon.utils.toast.ToastUtils
import io.reactivex.Observable
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import kotlinx.coroutines.launch

class ManageAccountViewModel : BaseEventViewModel() {

    /**
     * These are Compose snapshot states, so reading them in ComposeContentView recomposes the
     * screen whenever refreshAccounts or the toggle writes a new value.
     */
    private val _accounts = mutableStateOf<List<UserAccount>>(emptyList())
    private val _currentUserId = mutableStateOf("")
    private val _accountListExpanded = mutableStateOf(false)
    private val _loading = mutableStateOf(false)
    /**
     * User id captured before sending the user to LoginActivity. onLoginEvent reports a logout for
     * it once a different user is signed in, then clears it.
     */
    private var userIdBeforeLogin: String? = null
    /**
     * Token that was in KvStore before switchAccount overwrote it, kept so that onUnAuthorized can
     * put it back. onFinish clears it after each request.
     */
    private var savedToken: String? = null

    /**
     * Registered here and unregistered in onCleared, so onLoginEvent receives LoginEvent for the
     * whole life of the ViewModel.
     */
    init {
        EventBus.getDefault().register(this)
    }

    /**
     * Expects the target account's token to be saved already. On success it replaces the session
     * data and reopens AccountCenterActivity; on an unauthorized reply it restores the previous
     * token and falls back to a manual login.
     */
    private fun loginWithAccount(account: UserAccount, activity: BaseActivity) {
        setLoading(true)
        val userInfoObservable = HttpRequestUtils.getApiService().fetchUserInfo()
        val userProfileObservable = HttpRequestUtils.getApiService().fetchUserProfile()
        // zip waits for both requests and emits one UserUnionData. Its code is set to 0 only when
        // both calls report code 0 with non-null data; otherwise it keeps its default value.
        Observable.zip(userInfoObservable, userProfileObservable) { userInfoResult, userProfileResult ->
            val data = UserUnionData()
            if (userInfoResult.code == 0 &&
                userProfileResult.code == 0 &&
                userInfoResult.data != null && userProfileResult.data != null
            ) {
                data.code = 0
                data.userInfo = userInfoResult.data
                data.userProfile = userProfileResult.data
            }
            data
        }
            .subscribeWithLifecycle(activity)
            .subscribe(object : CommonObserver<UserUnionData?>() {
                override fun onSuccess(data: UserUnionData?) {
                    // Reports a logout for the user id still in the session, read before
                    // saveUserInfo below replaces it with the switched account.
                    reportLogOut(UserSession.getUserId())
                    val userInfo = data!!.userInfo
                    UserSession.saveUserInfo(userInfo)
                    UserSession.saveUserProfile(data.userProfile)
                    UserAccountUtils.updateUserProfile(
                        userInfo.userId,
                        userInfo.name,
                        userInfo.avatar
                    )
                    AppsFlyerManager.notifyLogin()
                    PopupWindowMessageManager.clearCache()
                    MetricsUtil.clearAllMetrics()
                    // This LoginEvent also reaches onLoginEvent, which only acts when
                    // userIdBeforeLogin is set.
                    EventBus.getDefault().post(LoginEvent(false))
                    activity.startActivity(Intent(activity, AccountCenterActivity::class.java).apply {
                        // If an AccountCenterActivity already exists in the task, the activities
                        // above it, this screen included, are closed.
                        addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                    })
                    UnlockPwdUtil.startUnlockVerify(activity)
                }

                override fun onFailure(e: ResponseError) {
                    ToastUtils.showToast(e.message)
                }

                override fun onFinish() {
                    setLoading(false)
                    // Cleared after every outcome so that a later unauthorized reply cannot
                    // restore a stale token.
                    savedToken = null
                }

                // The switched account's token was rejected. The prior token is put back if one
                // existed, the account is dropped from the saved list, and LoginActivity opens
                // with its login name. userIdBeforeLogin lets onLoginEvent report a logout for the
                // previous user once that login completes.
                override fun onUnAuthorized() {
                    if (!StringMaskUtils.isNullOrEmpty(savedToken)) {
                        UserSession.saveToken(savedToken)
                    }
                    UserAccountUtils.removeUserAccount(account.userId)
                    userIdBeforeLogin = UserSession.getUserId()
                    LoginActivity.jump(activity, account.account)
                }
            })
    }

    /**
     * Dismisses the dialog, deletes the saved account, reloads the list, then reports a logout for
     * the removed user id.
     */
    private fun removeAccountConfirmed(account: UserAccount, dialog: DialogInterface) {
        dialog.dismiss()
        UserAccountUtils.removeUserAccount(account.userId)
        refreshAccounts()
        reportLogOut(account.userId)
    }

    /**
     * Fire-and-forget: it skips when either the user id or the stored push id is empty, and
     * swallows any error from the request.
     */
    private fun reportLogOut(userId: String?) {
        if (StringMaskUtils.isNullOrEmpty(userId)) return
        val pushId = KvStore.getString("push_id", "")
        if (StringMaskUtils.isNullOrEmpty(pushId)) return
        viewModelScope.launch {
            try {
                QuareNiaApiKt.executeSuspend(
                    HttpRequestUtils.getApiService().reportLogout(
                        ReportBody(pushId, "fcm", userId, null)
                    )
                )
            } catch (e: Exception) {
                // Ignore
            }
        }
    }

    private fun setLoading(loading: Boolean) {
        _loading.value = loading
    }

    fun loginNewAccount(activity: Activity) {
        userIdBeforeLogin = UserSession.getUserId()
        LoginActivity.jump(activity)
    }

    fun getAccounts(): List<UserAccount> = _accounts.value

    fun getCurrentUserId(): String = _currentUserId.value

    fun isAccountListExpanded(): Boolean = _accountListExpanded.value

    fun isLoading(): Boolean = _loading.value

    /**
     * Writes the session's current name and avatar into that user's saved entry before reading the
     * list, so the signed-in account shows up-to-date profile data.
     */
    fun refreshAccounts() {
        val userId = UserSession.getUserId()
        UserAccountUtils.updateUserProfile(userId, UserSession.getName(), UserSession.getAvatar())
        _accounts.value = UserAccountUtils.getUserAccountList()
        _currentUserId.value = userId
        // With one account or none left, edit mode is forced off.
        if (_accounts.value.size <= 1) {
            _accountListExpanded.value = false
        }
    }

    fun showRemoveAccountDialog(account: UserAccount, activity: Activity) {
        CommonCenterDialog.ConfirmDialogBuilder(activity)
            .setTitleRes(R.string.dialog_base_title)
            .setContentRes(R.string.quit_confirm_msg)
            .setHideAllCloseIcons(true)
            .setShowBottomCloseIcon(true)
            .setPositiveButtonResWithListener(R.string.confirm) { dialog, _ ->
                removeAccountConfirmed(account, dialog)
            }
            .show()
    }

    override fun onCleared() {
        super.onCleared()
        EventBus.getDefault().unregister(this)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onLoginEvent(event: LoginEvent) {
        // Acts only after a login flow started from this screen. If the same user logs in again,
        // userIdBeforeLogin stays set.
        if (StringMaskUtils.isNullOrEmpty(userIdBeforeLogin)) return
        val userId = UserSession.getUserId()
        if (userIdBeforeLogin != userId) {
            reportLogOut(userIdBeforeLogin)
            userIdBeforeLogin = null
        }
    }

    /**
     * Tapping the current account does nothing. An account with no token goes to LoginActivity
     * with its login name. Otherwise its token replaces the session token and the profile fetch
     * decides the outcome.
     */
    fun switchAccount(account: UserAccount, activity: BaseActivity) {
        if (account.userId == _currentUserId.value) return
        val token = account.token
        if (StringMaskUtils.isNullOrEmpty(token)) {
            userIdBeforeLogin = UserSession.getUserId()
            LoginActivity.jump(activity, account.account)
            return
        }
        // Read before saveToken overwrites it, so onUnAuthorized can roll back to it.
        savedToken = KvStore.getString("token", null)
        UserSession.saveToken(token)
        loginWithAccount(account, activity)
    }

    fun toggleAccountListExpanded() {
        _accountListExpanded.value = !_accountListExpanded.value
    }
}
