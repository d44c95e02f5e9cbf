/*
 * Attaches LiveData observers to one LifecycleOwner and records each pair, so removeAll can detach
 * them together.
 */
package com.quarenia.trade.model.assets.invest

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import java.util.LinkedList

/**
 * 记录绑定到 LifecycleOwner 的 LiveData 观察者，可通过 [removeAll] 统一移除
 */
class LiveDataObserverRegistry(private val lifecycleOwner: LifecycleOwner) {

    // Pair: (liveData, observer)
    private val observerList = LinkedList<Pair<LiveData<*>, Observer<*>>>()

    /**
     * Subscribes first, then records the pair; adding the same pair twice stores it twice.
     */
    fun <T> observe(liveData: LiveData<T>, observer: Observer<in T>) {
        liveData.observe(lifecycleOwner, observer)
        observerList.add(Pair(liveData, observer))
    }

    fun removeAll() {
        val iterator = observerList.iterator()
        while (iterator.hasNext()) {
            // The casts to Any let removeObserver accept the stored wildcard types.
            val pair = iterator.next()
            (pair.first as LiveData<Any>).removeObserver(pair.second as Observer<Any>)
            // Removing through the iterator is allowed during the loop, and it leaves the registry
            // empty and reusable.
            iterator.remove()
        }
    }
}
