/*
 * Single-method factory that creates a BindingViewHolder under parent; it can be written as a
 * lambda.
 */
package com.quarenia.trade.widget.recyclerview.simple

import android.view.ViewGroup

fun interface HolderFactory<D> {
    fun createViewHolder(parent: ViewGroup): BindingViewHolder<D>
}
