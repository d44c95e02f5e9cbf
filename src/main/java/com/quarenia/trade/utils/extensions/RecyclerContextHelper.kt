package com.quarenia.trade.utils.extensions

import android.content.Context
import androidx.recyclerview.widget.RecyclerView.ViewHolder

fun getViewHolderContext(holder: ViewHolder): Context {
    // This is the context the item view was inflated with.
    return holder.itemView.context
}
