package com.quarenia.trade.utils.extensions

import android.content.Context
import androidx.recyclerview.widget.RecyclerView

/** The context the item view was inflated with. */
fun RecyclerView.ViewHolder.contextOfViewHolder(): Context = getViewHolderContext(this)

val RecyclerView.ViewHolder.context: Context
    get() = getViewHolderContext(this)
