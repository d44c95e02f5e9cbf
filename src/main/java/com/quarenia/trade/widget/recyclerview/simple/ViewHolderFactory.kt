/*
 * Single-method interface that builds a holder for a parent; ListBuilder uses it for the empty
 * view.
 */
package com.quarenia.trade.widget.recyclerview.simple

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

fun interface ViewHolderFactory {
    fun createViewHolder(parent: ViewGroup): RecyclerView.ViewHolder
}
