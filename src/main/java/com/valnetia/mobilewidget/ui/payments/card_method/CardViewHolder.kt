/*
 * Holds a card item's view binding for the list, with a short readable toString.
 */
package com.valnetia.mobilewidget.ui.payments.card_method

import com.valnetia.mobilewidget.databinding.CardItemBinding

data class CardViewHolder(val binding: CardItemBinding) : BindingViewHolder(binding) {
    override fun toString(): String = "Card(binding=$binding)"
}
