/*
 * Holds P2P state that several screens share, each value kept in a private MutableLiveData and
 * exposed read-only as LiveData. Callers change state only through the setter and trigger methods.
 * The message and toast streams drop consecutive equal values. The active order is replaced only
 * when its complaint data differs from what is stored.
 */
package com.quarenia.trade.modules.p2p

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.distinctUntilChanged
import com.quarenia.trade.model.p2p.activity.P2pOperationItem
import com.quarenia.trade.model.p2p.merchant.P2pMerchantInfo
import com.quarenia.trade.model.p2p.orders.ActiveOrderDetail
import com.quarenia.trade.utils.extensions.setValueSafely

class P2pSharedViewModel : ViewModel() {
    private val mutableMessage = MutableLiveData<String?>(null)
    /**
     * Because of distinctUntilChanged, setting the same message twice in a row reaches observers
     * only once.
     */
    val message: LiveData<String?> = mutableMessage.distinctUntilChanged()

    private val mutableActiveOrder = MutableLiveData<ActiveOrderDetail?>(null)
    val activeOrder: LiveData<ActiveOrderDetail?> = mutableActiveOrder

    private val mutableMerchantInfo = MutableLiveData<P2pMerchantInfo?>(null)
    val merchantInfo: LiveData<P2pMerchantInfo?> = mutableMerchantInfo

    private val mutableRefreshCount = MutableLiveData(0)
    val refreshCount: LiveData<Int> = mutableRefreshCount

    private val mutableToast = MutableLiveData<String?>(null)
    val toast: LiveData<String?> = mutableToast.distinctUntilChanged()

    /**
     * Starts with Unit, so a new observer gets one emission on subscribe.
     */
    private val mutableRefresh = MutableLiveData(Unit)
    val refresh: LiveData<Unit> = mutableRefresh

    private val mutableOperationItem = MutableLiveData<P2pOperationItem?>()
    val operationItem: LiveData<P2pOperationItem?> = mutableOperationItem

    private val mutableDialogVisible = MutableLiveData(false)
    val dialogVisible: LiveData<Boolean> = mutableDialogVisible

    fun showDialog() {
        mutableDialogVisible.value = true
    }

    fun triggerRefresh() {
        // LiveData emits on every set even when the value is equal, so each call reaches observers
        // of refresh.
        mutableRefresh.value = Unit
    }

    fun incrementRefreshCount() {
        // The !! holds because the count starts at 0 and is only ever written here. For example, 0
        // becomes 1 after the first call.
        mutableRefreshCount.value = mutableRefreshCount.value!! + 1
    }

    fun showToast(message: String) {
        mutableToast.setValueSafely(message)
    }

    fun setOperationItem(item: P2pOperationItem?) {
        mutableOperationItem.value = item
    }

    fun setActiveOrder(order: ActiveOrderDetail) {
        // Before any order is stored, current is null, so any non-null complaint field counts as a
        // change.
        val current = mutableActiveOrder.value
        // Only updates when a complaint-related field changed
        val complaintChanged = order.complaintCount != current?.complaintCount ||
                order.hasUnreadComplaint != current?.hasUnreadComplaint
        if (!complaintChanged) return
        // Changes to fields other than the two complaint fields are dropped, so observers keep the
        // earlier order object.
        mutableActiveOrder.value = order
    }

    fun setMerchantInfo(info: P2pMerchantInfo?) {
        mutableMerchantInfo.value = info
    }

    fun setMessage(message: String?) {
        mutableMessage.value = message
    }
}
