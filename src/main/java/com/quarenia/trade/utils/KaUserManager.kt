/*
 * Keeps the key-account info of the signed-in user in memory, tied to the user id it was loaded
 * for, and mirrors it into KvStore under a key built from the session user id. Reads go through
 * getKaUserInfo, which reloads from storage whenever the session user id no longer matches the
 * cached one. fetchKaUserInfo replaces any running request, and its callback stores the result and
 * pushes it to registered listeners on the main thread. A LogoutEvent clears the cache and cancels
 * the running fetch.
 */
package com.quarenia.trade.utils

import android.annotation.SuppressLint
import com.quarenia.trade.base.server.http.CommonObserver
import com.quarenia.trade.base.server.http.HttpResult
import com.quarenia.trade.base.server.http.ResponseError
import com.quarenia.trade.event.account.LogoutEvent
import com.quarenia.trade.model.keyaccount.KaUserInfo
import com.quarenia.trade.utils.extensions.GsonHolder
import com.quarenia.trade.utils.extensions.disposeIfActive
import com.quarenia.uicommon.utils.toast.ToastUtils
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import java.util.HashMap

object KaUserManager {
    /**
     * Set in onSubscribe of each fetch, so that the next fetch or a logout can dispose of it.
     */
    private var refreshSubscription: Disposable? = null
    private val listeners = HashMap<Any, KaUserInfoListener>()
    private var userCache = KaUserCache("", null)

    init {
        // Because registration happens in init, logout events are received only after the object
        // is first touched.
        EventBus.getDefault().register(this)
    }

    private fun cacheUserInfo(userId: String, kaUserInfo: KaUserInfo?) {
        // The storage key comes from the current session user id, not from the userId argument. A
        // null kaUserInfo is written as Gson's "null" text, which reads back as null.
        userCache = KaUserCache(userId, kaUserInfo)
        // 将用户信息持久化
        KvStore.putString2(
            getStorageKey(),
            GsonHolder.getGson().toJson(kaUserInfo),
        )
    }

    // 用户信息持久化的 key, 使用 userId 动态生成
    private fun getStorageKey() = "ka_user_info${UserSession.getUserId()}"

    private fun notifyListeners() {
        // Nothing is sent when the info is null, so listeners never receive a null value.
        val kaUserInfo = getKaUserInfo() ?: return
        for (listener in listeners.values) {
            listener.onUserInfoChanged(kaUserInfo)
        }
    }

    @SuppressLint("CheckResult")
    private fun syncReadNotice() {
        // The result is only logged. This subscription is not kept in refreshSubscription, so a
        // logout does not cancel it.
        HttpRequestUtils.getApiService().setKeyAccountUserInfo()
            .subscribeOn(Schedulers.io())
            .subscribe(
                { result ->
                    onReadNoticeSuccess(result)
                },
                { err ->
                    onReadNoticeError(err)
                }
            )
    }

    private fun onReadNoticeSuccess(result: HttpResult<*>) {
        Logger.logDebug("KaUserManager", "setKaUserReadNotice: success")
    }

    private fun onReadNoticeError(e: Throwable?) {
        Logger.logDebug("KaUserManager", "setKaUserReadNotice: err=$e")
    }

    fun fetchKaUserInfo() {
        Logger.logDebug("KaUserManager", "fetchKaUserInfo: ")
        // 设置请求前，close 之前的请求
        refreshSubscription?.let { it.disposeIfActive() }
        HttpRequestUtils.getApiService().fetchKeyAccountUserInfo()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(KaUserInfoCallback())
    }

    // 获取用户信息
    fun getKaUserInfo(): KaUserInfo? {
        // 1. 如果用户登出或者切账户了，清理之前的用户信息
        if (userCache.isStale()) {
            // Example: the cache holds user "A" and the session is now "B", so the info is
            // reloaded from the key ending in "B". After a logout the cached id is empty, so the
            // check is stale for any non-empty session id.
            val userId = UserSession.getUserId()
            // 2. 尝试从持久化存储中加载用户信息
            val restoredInfo: KaUserInfo? =
                KvStore.getString2(getStorageKey(), null)?.let { json ->
                    GsonHolder.getGson().fromJson(json, KaUserInfo::class.java)
                }
            userCache = KaUserCache(userId, restoredInfo)
        }
        return userCache.kaUserInfo
    }

    // 用户是否是 ka 用户
    fun isKeyAccount(): Boolean {
        return getKaUserInfo()?.isKeyAccount ?: false
    }

    fun isManager(): Boolean {
        return getKaUserInfo()?.isManager ?: false
    }

    fun addListener(obj: Any, listener: KaUserInfoListener) {
        // A second call with the same obj keeps the first listener, but the new listener is still
        // called once right away with the current info.
        if (!listeners.containsKey(obj)) listeners[obj] = listener
        getKaUserInfo()?.let {
            listener.onUserInfoChanged(it)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onLogoutEvent(event: LogoutEvent) {
        userCache = KaUserCache("", null)
        refreshSubscription?.let { it.disposeIfActive() }
    }

    fun removeListener(obj: Any) {
        if (listeners.containsKey(obj)) {
            listeners.remove(obj)
        }
    }

    // 标记用户是否已读 KA 通知
    fun markNoticeRead(isCreate: Boolean) {
        // Reads through getKaUserInfo, so a stale entry is reloaded first. The cached object is changed
        // in place, then persisted and sent to the server.
        val kaUserInfo = getKaUserInfo() ?: return
        kaUserInfo.hasReadNotice = isCreate
        cacheUserInfo(userCache.userId, kaUserInfo)
        // sync server
        syncReadNotice()
    }

    private class KaUserInfoCallback : CommonObserver<HttpResult<KaUserInfo>>() {
        override fun onSubscribe(disposable: Disposable) {
            super.onSubscribe(disposable)
            refreshSubscription = disposable
        }

        override fun onSuccess(result: HttpResult<KaUserInfo>) {
            // The user id is read when the response arrives, so if the user switches during the
            // request, the result is tagged with the new id.
            val userId = UserSession.getUserId()
            val kaUserInfo: KaUserInfo? = result.data
            cacheUserInfo(userId, kaUserInfo)
            notifyListeners()
        }

        override fun onFailure(e: ResponseError) {
            ToastUtils.showToast(e.message)
        }
    }

    private data class KaUserCache(
        val userId: String,
        val kaUserInfo: KaUserInfo?
    ) {
        fun isStale(): Boolean {
            return UserSession.getUserId() != userId
        }
    }

    fun interface KaUserInfoListener {
        fun onUserInfoChanged(kaUserInfo: KaUserInfo)
    }
}
