/*
 * Binds Paging 3 items into BindingViewHolder instances made by viewHolderCreator, comparing them
 * with the supplied DiffUtil callback. Null items, such as unloaded placeholders, are skipped. Any
 * throwable from binding is caught and reported to Crashlytics and Logger with the list name,
 * position and item count instead of propagating. Non-empty payloads go to onBindPayloads for a
 * partial update, and holders implementing Recyclable are told to recycle when RecyclerView
 * recycles them.
 */
package com.quarenia.trade.widget.recyclerview.simple

import android.view.ViewGroup
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.DiffUtil
import com.quarenia.trade.utils.Logger
import com.google.firebase.crashlytics.FirebaseCrashlytics

/**
 * 构造支持分页的RecyclerView列表
 */
internal class PagingListAdapter<UiData : Any>(
    diffCallback: DiffUtil.ItemCallback<UiData>,
    private val viewHolderCreator: HolderFactory<UiData>,
    private val listName: String?
) : PagingDataAdapter<UiData, BindingViewHolder<UiData>>(diffCallback) {

    override fun onBindViewHolder(
        holder: BindingViewHolder<UiData>,
        position: Int
    ) {
        try {

            getItem(position)?.let {
                holder.bind(it)
            }
        } catch (e: Throwable) {
            val errMsg = "NewPageList.onBindViewHolder " +
                    "$listName position:=$position, itemCount:=$itemCount"
            FirebaseCrashlytics.getInstance().log(errMsg)
            FirebaseCrashlytics.getInstance().recordException(e)
            Logger.logError("NewPageList", errMsg)
        }
    }

    // 有 payload 时只做局部刷新
    override fun onBindViewHolder(
        holder: BindingViewHolder<UiData>,
        position: Int,
        payloads: MutableList<Any>
    ) {
        if (payloads.isEmpty()) {
            onBindViewHolder(holder, position)
        } else {
            holder.onBindPayloads(payloads)
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): BindingViewHolder<UiData> {
        return viewHolderCreator.createViewHolder(parent)
    }

    override fun onViewRecycled(holder: BindingViewHolder<UiData>) {
        super.onViewRecycled(holder)
        if (holder is Recyclable) {
            holder.recycle()
        }
    }
}
