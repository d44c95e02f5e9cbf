package com.valnetia.mobilewidget.repository.impl

import com.valnetia.mobilewidget.model.response.Card
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * The saved cards of the signed-in user, as last loaded (LoadCardsAction); null until loaded.
 */
class CardsRepository {
    val cards = MutableStateFlow<List<Card>?>(null)

    /** The same cards under the name the payment status reads them by. */
    val state: MutableStateFlow<List<Card>?>
        get() = cards
}
