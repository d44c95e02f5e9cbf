/*
 * Collects the view model's cards LiveData as a flow and hands each value to a ChannelForwarder.
 */
package com.valnetia.mobilewidget.ui.payments.card_method

import androidx.lifecycle.asFlow

public class CardsCollectLambda(private val viewModel: CardMethodViewModel) {
  public suspend fun run() {
    val asFlow = viewModel.cardsLiveData.asFlow()
    val result = asFlow.collect(ChannelForwarder(viewModel))
    return result
  }
}
