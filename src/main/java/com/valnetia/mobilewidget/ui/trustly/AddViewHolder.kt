/*
 * View holder for the add item that keeps its message container binding as a public field.
 */
package com.valnetia.mobilewidget.ui.trustly

import com.valnetia.mobilewidget.databinding.MessageContainerBaseBinding

/**
 * ViewHolder for the add item.
 */
internal data class AddViewHolder(
    @JvmField val binding: MessageContainerBaseBinding
) : BindingViewHolder(binding) {

    /**
     * Prints the holder as "Add" instead of its class name.
     */
    override fun toString(): String = "Add(binding=$binding)"
}
