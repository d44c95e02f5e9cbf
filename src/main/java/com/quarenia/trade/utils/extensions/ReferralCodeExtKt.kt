package com.quarenia.trade.utils.extensions

import com.quarenia.trade.base.server.http.CommonObserver
import com.quarenia.trade.base.server.http.HttpResult
import com.quarenia.trade.base.server.http.ResponseError
import com.quarenia.trade.event.account.NeedLoginEvent
import com.quarenia.trade.model.account.refer.ReferCode
import com.quarenia.trade.utils.HttpRequestUtils
import com.quarenia.trade.utils.UserSession
import com.trello.rxlifecycle2.LifecycleProvider
import com.trello.rxlifecycle2.android.FragmentEvent
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import org.greenrobot.eventbus.EventBus

/**
 * Fetches the user's referral code, stores it in the session and hands it to onFetched (only a
 * non-empty code). Logged out, a login is asked for instead. Bound to the owner's lifecycle when
 * the owner is a LifecycleProvider (activity until DESTROY, fragment until DESTROY_VIEW).
 */
fun fetchReferralCode(owner: Any?, onFetched: ((String) -> Unit)? = null) {
    if (!UserSession.isLoggedIn()) {
        EventBus.getDefault().post(NeedLoginEvent())
        return
    }
    val request: Observable<HttpResult<ReferCode>> = HttpRequestUtils.getApiService().fetchReferCode()
    val observer = object : CommonObserver<HttpResult<ReferCode>>() {
        override fun onSuccess(result: HttpResult<ReferCode>) {
            val code = result.data?.referralCode
            if (!code.isNullOrEmpty()) {
                UserSession.saveReferCode(code)
                onFetched?.invoke(code)
            }
        }

        override fun onFailure(error: ResponseError) {
        }
    }
    if (owner is LifecycleProvider<*>) {
        HttpRequestUtils.subscribeWithLifecycle(owner, request, observer)
    } else {
        request.subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(observer)
    }
}

@JvmName("fetchReferralCodeInFragmentOf")
fun LifecycleProvider<FragmentEvent>.fetchReferralCodeInFragment(onFetched: (String) -> Unit) =
    fetchReferralCode(this, onFetched)

fun fetchReferralCodeInFragment(fragment: LifecycleProvider<FragmentEvent>, onFetched: (String) -> Unit) =
    fetchReferralCode(fragment, onFetched)
