/*
 * Returns a new list in which each CardItem and SavedCardItem has isSelected set to whether its id
 * equals the selected item's id. Items of any other type are kept unchanged.
 */
package com.valnetia.mobilewidget.ui.payments.card_method

internal class SelectedMethodMapper :
    Function2<List<CardMethodItem>, CardMethodItem?, List<CardMethodItem>> {

    override fun invoke(
        list: List<CardMethodItem>,
        selected: CardMethodItem?
    ): List<CardMethodItem> = list.map { item ->
        when (item) {
            is CardItem ->
                item.copy(
                    isSelected = (item.id == selected?.id),
                    cardBrand = item.cardBrand)

            is SavedCardItem ->
                item.copy(isSelected = (item.id == selected?.id))

            else -> item
        }
    }
}
