/*
 * Returns the Context of a ViewHolder's item view. It is offered as a top-level function, as Java
 * static methods and as a ViewHolder extension, and all of them read holder.itemView.context.
 */
package com.quarenia.trade.utils.extensions

import android.content.Context
import androidx.recyclerview.widget.RecyclerView.ViewHolder

fun getViewHolderContext(holder: ViewHolder): Context {
    return holder.itemView.context
}

/** The helper above under the class name that callers use (RecyclerContextHelper.x(...)). */
object RecyclerContextHelper {
    @JvmStatic
    fun getViewHolderContext(holder: ViewHolder): Context = com.quarenia.trade.utils.extensions.getViewHolderContext(holder)

    /**
     * Shorter alias that goes through the same function.
     */
    @JvmStatic
    fun getContext(holder: ViewHolder): Context = com.quarenia.trade.utils.extensions.getViewHolderContext(holder)
}

@JvmName("viewHolderContextOf")
fun ViewHolder.getViewHolderContext(): Context = getViewHolderContext(this)
