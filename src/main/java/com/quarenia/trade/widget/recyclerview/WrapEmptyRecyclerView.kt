/*
 * Shows either the list or an optional empty view, depending on whether the adapter has content.
 * An observer is registered on each adapter passed to setAdapter. It runs isAdapterEmpty after
 * full-change, insert and remove notifications, and subclasses override that check when non-data
 * rows such as a footer exist.
 */
package com.quarenia.trade.widget.recyclerview

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.recyclerview.widget.RecyclerView

open class WrapEmptyRecyclerView(context: Context, attrs: AttributeSet?) :
    RecyclerView(context, attrs) {

    private var emptyView: View? = null

    protected open fun isAdapterEmpty(): Boolean {
        // With no adapter, the comparison is null == 0, which is false, so the list stays visible.
        return adapter?.itemCount == 0
    }

    private val emptyObserver: RecyclerView.AdapterDataObserver =
        object : RecyclerView.AdapterDataObserver() {
            private fun updateEmptyState() {
                // Nothing happens until setEmptyView has been called, and calling it does not
                // update visibility by itself.
                emptyView?.let {
                    if (isAdapterEmpty()) {
                        it.visibility = VISIBLE
                        this@WrapEmptyRecyclerView.visibility = GONE
                    } else {
                        it.visibility = GONE
                        this@WrapEmptyRecyclerView.visibility = VISIBLE
                    }
                }
            }

            // Item-change notifications are not observed, since they leave the count unchanged.
            override fun onChanged() {
                super.onChanged()
                updateEmptyState()
            }

            override fun onItemRangeInserted(positionStart: Int, itemCount: Int) {
                super.onItemRangeInserted(positionStart, itemCount)
                updateEmptyState()
            }

            override fun onItemRangeRemoved(positionStart: Int, itemCount: Int) {
                super.onItemRangeRemoved(positionStart, itemCount)
                updateEmptyState()
            }
        }

    override fun setAdapter(adapter: Adapter<*>?) {
        super.setAdapter(adapter)
        adapter?.registerAdapterDataObserver(emptyObserver)
        // Checks straight away so visibility matches the new adapter before any notification
        // arrives.
        emptyObserver.onChanged()
    }

    fun setEmptyView(emptyView: View) {
        this.emptyView = emptyView
    }
}
