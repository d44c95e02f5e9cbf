/*
 * Holds complaint state shared across one activity's fragments: the order id, an integer submit
 * state, the complaint detail, and the current user's and the peer's info. Observers see the
 * LiveData views, while only the setters here change the values. orderId is read-only and fails if
 * accessed before setOrderId.
 */
package com.quarenia.trade.modules.p2p.complaint

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.quarenia.trade.model.p2p.P2pComplaintDetail
import com.quarenia.trade.model.p2p.mine.P2pUserInfo
import com.quarenia.trade.utils.extensions.setValueSafely

class P2pComplaintViewModel : ViewModel() {

    private val mutableOrderId = MutableLiveData<String>()
    /**
     * Non-null asserted, so reading this before setOrderId throws instead of returning null.
     */
    val orderId: String get() = mutableOrderId.value!!

    private val mutableSubmitState = MutableLiveData<Int>()
    val submitState: LiveData<Int> = mutableSubmitState

    private val mutableComplaintDetail = MutableLiveData<P2pComplaintDetail>()
    val complaintDetail: LiveData<P2pComplaintDetail> = mutableComplaintDetail

    private val mutableUserInfo = MutableLiveData<P2pUserInfo>()
    val userInfo: LiveData<P2pUserInfo> = mutableUserInfo

    private val mutablePeerInfo = MutableLiveData<P2pUserInfo>()
    val peerInfo: LiveData<P2pUserInfo> = mutablePeerInfo

    /**
     * A plain flag, not LiveData; nothing is notified when it changes, so readers must check it
     * themselves.
     */
    var needRefresh: Boolean = false

    fun areUserInfosLoaded(): Boolean {
        // True only once both the user's and the peer's info have been set; either one missing
        // gives false.
        return userInfo.value != null && peerInfo.value != null
    }

    fun setComplaintDetail(value: P2pComplaintDetail) {
        mutableComplaintDetail.setValueSafely(value)
    }

    fun setUserInfo(value: P2pUserInfo) {
        mutableUserInfo.setValueSafely(value)
    }

    fun setPeerInfo(value: P2pUserInfo) {
        mutablePeerInfo.setValueSafely(value)
    }

    fun setOrderId(value: String) {
        // Uses setValue directly, which LiveData allows only on the main thread, unlike the
        // setters above that go through setValueSafely.
        mutableOrderId.value = value
    }

    fun setSubmitState(value: Int) {
        mutableSubmitState.value = value
    }

    companion object
}
