/*
 * Holds the current user's P2P profile in a LiveData and mirrors it as JSON in KvStore whenever it
 * is replaced. fetchUserInfo loads the profile from the API, stores it, then notifies the caller
 * and EventBus subscribers. The getters read fields of whatever value is current and return null
 * before any load. Callers can also write through setUserInfo or updateTradeFiat.
 */
package com.quarenia.trade.modules.p2p.utils

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.quarenia.trade.base.server.http.CommonObserver
import com.quarenia.trade.base.server.http.HttpResult
import com.quarenia.trade.base.server.http.ResponseError
import com.quarenia.trade.model.p2p.mine.P2pUserInfo
import com.quarenia.trade.utils.HttpRequestUtils
import com.quarenia.trade.utils.KvStore
import com.quarenia.trade.utils.extensions.subscribeWithLifecycle
import com.quarenia.uicommon.utils.toast.ToastUtils2
import com.google.gson.Gson
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import org.greenrobot.eventbus.EventBus

object P2pUserInfoManager {
    private val userInfo = MutableLiveData<P2pUserInfo?>(null)
    /**
     * Read-only view of the same LiveData, so outside code can observe it but not set it.
     */
    private val publicUserInfo: LiveData<P2pUserInfo?> = userInfo

    val userInfoLiveData: LiveData<P2pUserInfo?>
        get() = publicUserInfo
    val p2pTradeFiat: String?
        get() = userInfo.value?.p2pTradeFiat
    val kycName: String?
        get() = userInfo.value?.kycName
    val imUserId: String?
        get() = userInfo.value?.imUserId
    val paidMargin: String?
        get() = userInfo.value?.paidMargin
    val requireMargin: String?
        get() = userInfo.value?.requireMargin

    @JvmStatic
    fun <T> fetchUserInfo(
        lifeCycle: com.trello.rxlifecycle2.LifecycleProvider<T>? = null,
        onFinish: (() -> Unit)? = null,
        onSuccess: ((userInfo: P2pUserInfo) -> Unit)? = null
    ) {
        val o = HttpRequestUtils.getApiService().fetchP2pUserInfo()
        // With a lifecycle, the subscription is bound through subscribeWithLifecycle. Otherwise
        // the request runs on io and delivers results on the main thread.
        val observable = if (lifeCycle != null) {
            o.subscribeWithLifecycle(lifeCycle)
        } else {
            o.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
        }
        observable
            .subscribe(object : CommonObserver<HttpResult<P2pUserInfo>>() {
                override fun onSuccess(result: HttpResult<P2pUserInfo>?) {
                    result?.data?.let {
                        // The value is set and saved before the callback and the event, so
                        // handlers that read the getters see the new profile. A null data payload
                        // skips all four steps.
                        userInfo.value = it
                        saveUserInfo()
                        onSuccess?.invoke(it)
                        EventBus.getDefault().post(P2pUserInfoUpdatedEvent())
                    }
                }

                override fun onFailure(e: ResponseError?) {
                    // Errors are toasted only for lifecycle-bound calls, so calls without a
                    // lifecycle fail silently.
                    if (lifeCycle != null) {
                        ToastUtils2.showDefault(e?.message)
                    }
                }

                override fun onFinish() {
                    onFinish?.invoke()
                }
            })
    }

    fun saveUserInfo() {
        userInfo.value?.let {
            val json = Gson().toJson(it)
            KvStore.putString2("key_p2p_user_info", json)
        }
    }

    fun updateTradeFiat(newTradeFiat: String) {
        val curTradeFiat = userInfo.value?.p2pTradeFiat
        if (newTradeFiat != curTradeFiat) {
            // Mutates the current object in place, so LiveData observers are not notified and the
            // change is persisted only by a later saveUserInfo.
            userInfo.value?.p2pTradeFiat = newTradeFiat
        }
    }

    fun setUserInfo(userInfo: P2pUserInfo) {
        this.userInfo.value = userInfo
        saveUserInfo()
    }
}
