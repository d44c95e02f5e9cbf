/*
 * A RecyclerView holder that binds a full item and can also take partial payload updates.
 */
package com.quarenia.trade.widget.recyclerview.simple

import android.view.View
import androidx.recyclerview.widget.RecyclerView

abstract class BindingViewHolder<D>(view: View) : RecyclerView.ViewHolder(view) {
    abstract fun bind(data: D)
    open fun onBindPayloads(payloads: List<Any?>) {}
}
