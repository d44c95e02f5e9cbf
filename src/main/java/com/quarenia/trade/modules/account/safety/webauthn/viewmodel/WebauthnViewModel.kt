/*
 * Holds the user's registered WebAuthn authenticators in LiveData and loads or renames them
 * through the API service. A rename posts the new name and, on success, calls fetchAuthenticators
 * to reload the whole list. A fetch replaces the list, and when asked it updates the cached user's
 * WebAuthn flag when the list goes from empty to non-empty or back. The caller's activity shows
 * the progress and refresh indicators and is handed to each request.
 */
package com.quarenia.trade.modules.account.safety.webauthn.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.quarenia.trade.base.component.activity.BaseActivity
import com.quarenia.trade.base.server.http.CommonObserver
import com.quarenia.trade.base.server.http.HttpResult
import com.quarenia.trade.base.server.http.ResponseError
import com.quarenia.trade.model.account.webauthn.Authenticators
import com.quarenia.trade.model.account.webauthn.WebauthnRenameBody
import com.quarenia.trade.play.R
import com.quarenia.trade.utils.HttpRequestUtils
import com.quarenia.trade.utils.UserSession
import com.quarenia.uicommon.utils.StringResources
import com.quarenia.uicommon.utils.toast.ToastUtils2

class WebauthnViewModel : ViewModel() {
    /**
     * Only this class writes the list; observers get the read-only authenticators view below.
     */
    private val authenticatorsData = MutableLiveData<List<Authenticators>>()
    val authenticators: LiveData<List<Authenticators>> = authenticatorsData

    /**
     * Read-modify-write on the cached user info: it reads the info, sets the flag, then saves the
     * same object back.
     */
    private fun saveHasWebauthn(hasWebauthn: Boolean) {
        val userInfo = UserSession.getUserInfo()
        userInfo.isHasWebauthn = hasWebauthn
        UserSession.saveUserInfo(userInfo)
    }

    fun renameAuthenticator(activity: BaseActivity, appId: String?, name: String?) {
        // If either value is null or empty, it returns before any progress indicator or request.
        if (appId.isNullOrEmpty() || name.isNullOrEmpty()) {
            return
        }
        activity.showProgress()
        HttpRequestUtils.subscribeUntilDestroy(
            activity,
            HttpRequestUtils.getApiService().postWebauthnRename(WebauthnRenameBody(appId, name)),
            object : CommonObserver<HttpResult<Void>>() {
                override fun onSuccess(result: HttpResult<Void>) {
                    ToastUtils2.showNotice(StringResources.getString(R.string.modify_success))
                    // Reloads so observers see the new name; updateUserInfo keeps its default of
                    // false here, so the WebAuthn flag is left alone.
                    fetchAuthenticators(activity)
                }

                override fun onFailure(e: ResponseError?) {
                    ToastUtils2.showError(e?.message)
                }

                override fun onFinish() {
                    activity.dismissProgress()
                }
            })
    }

    fun fetchAuthenticators(activity: BaseActivity, updateUserInfo: Boolean = false) {
        activity.mSwipeRefreshLayout?.isRefreshing = true
        // Captured before the request, so the size check compares against the list as it was when
        // the fetch began; a list never loaded counts as 0.
        val oldSize = authenticators.value?.size ?: 0
        HttpRequestUtils.subscribeUntilDestroy(
            activity,
            HttpRequestUtils.getApiService().fetchWebauthnList(),
            object : CommonObserver<HttpResult<List<Authenticators>>>() {
                override fun onSuccess(result: HttpResult<List<Authenticators>>) {
                    // Null data becomes an empty list, so observers never receive null from a
                    // success.
                    authenticatorsData.value = result.data ?: emptyList()

                    if (updateUserInfo) {
                        val newSize = authenticators.value?.size ?: 0
                        // Only a change between empty and non-empty writes the flag. For example,
                        // 0 to 2 saves true, 3 to 0 saves false, and 2 to 3 saves nothing.
                        if (oldSize == 0 && newSize > 0) {
                            saveHasWebauthn(true)
                        } else if (oldSize > 0 && newSize == 0) {
                            saveHasWebauthn(false)
                        }
                    }
                }

                override fun onFailure(e: ResponseError?) {
                    // A failure clears the list rather than keeping the old one, and it never
                    // touches the cached user info.
                    authenticatorsData.value = emptyList()
                }

                override fun onFinish() {
                    // Pairs with the isRefreshing = true set before the request.
                    activity.stopRefreshing()
                }
            })
    }
}
