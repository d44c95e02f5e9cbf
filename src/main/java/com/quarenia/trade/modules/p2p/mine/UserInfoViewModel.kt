/*
 * Holds the displayed P2P user info as LiveData and keeps it in step with account-profile changes
 * posted on the default EventBus. The model registers itself when created and unregisters in
 * onCleared, so its subscriptions last as long as the ViewModel. Each event handler edits the held
 * object in place and assigns the same instance back, which notifies observers; when no info has
 * been set yet, the events are ignored.
 */
package com.quarenia.trade.modules.p2p.mine

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.quarenia.trade.event.account.UpdateAccountNameEvent
import com.quarenia.trade.event.account.UpdateAvatarEvent
import com.quarenia.trade.event.account.UpdateUsernameEvent
import com.quarenia.trade.model.p2p.mine.P2pUserInfo
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class UserInfoViewModel : ViewModel() {
    private val mutableUserInfo = MutableLiveData<P2pUserInfo?>(null)
    val userInfoLiveData: LiveData<P2pUserInfo?>
        get() = mutableUserInfo

    init {
        EventBus.getDefault().register(this)
    }

    override fun onCleared() {
        super.onCleared()
        EventBus.getDefault().unregister(this)
    }

    /**
     * Uses setValue, so it must be called on the main thread.
     */
    fun setUserInfo(userInfo: P2pUserInfo) {
        this.mutableUserInfo.value = userInfo
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onUpdateAccountNameEvent(event: UpdateAccountNameEvent) {
        this.mutableUserInfo.value?.let {
            it.accountName = event.accountName
            this.mutableUserInfo.value = it
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onUpdateAvatarEvent(event: UpdateAvatarEvent) {
        this.mutableUserInfo.value?.let {
            it.avatar = event.avatar
            this.mutableUserInfo.value = it
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onUpdateUsername(event: UpdateUsernameEvent) {
        this.mutableUserInfo.value?.let {
            it.nickname = event.username
            this.mutableUserInfo.value = it
        }
    }
}
