package com.quarenia.trade.utils.extensions

import android.app.Activity
import com.quarenia.trade.base.server.http.CommonObserver
import com.quarenia.trade.base.server.http.HttpResult
import com.quarenia.trade.base.server.http.ResponseError
import com.quarenia.trade.event.account.LogoutEvent
import com.quarenia.trade.modules.useragreement.UserAgreementStore
import com.quarenia.trade.play.R
import com.quarenia.trade.utils.AppsFlyerManager
import com.quarenia.trade.utils.HttpRequestUtils
import com.quarenia.trade.utils.PopupWindowMessageManager
import com.quarenia.trade.utils.UserSession
import com.quarenia.uicommon.utils.toast.showToast
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import org.greenrobot.eventbus.EventBus

/**
 * Ends the session on the server and here: the logout request is sent, and whatever it answers
 * the local session and caches are cleared, LogoutEvent is posted (with the user id read before
 * clearing) and this screen closes.
 */
fun Activity.logoutRemote(showToast: Boolean = true) {
    HttpRequestUtils.getApiService().logout()
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(object : CommonObserver<HttpResult<*>>() {
            override fun onSuccess(result: HttpResult<*>) {
            }

            override fun onFailure(error: ResponseError) {
            }
        })
    val logoutEvent = LogoutEvent(UserSession.getUserId())
    AppsFlyerManager.notifyLogout()
    UserSession.logout()
    UserAgreementStore.clearAgreement()
    PopupWindowMessageManager.clearCache()
    EventBus.getDefault().post(logoutEvent)
    if (showToast) {
        showToast(R.string.utils_logged_out)
    }
    finish()
}
