package com.valnetia.mobilewidget.ui

import com.valnetia.mobilewidget.model.local.EmptyState
import com.valnetia.mobilewidget.model.local.NonCardSellPayoutDetails
import com.valnetia.mobilewidget.model.response.Transaction

/** Navigates to the payout details step when they are available, otherwise to an empty state. */
internal class ShowPopupLambda(private val `$context`: ValnetiaMainSellActivity, private val `$userState`: Transaction) {
  suspend operator fun invoke() {
    // Only available payout details lead to the details step; anything else goes to a new
    // EmptyState.
    if(`$userState`.payout.sellDetails != null) {
      `$context`.navigateToStep(NonCardSellPayoutDetails.INSTANCE)
    } else {
      `$context`.navigateToStep(EmptyState())
    }
  }
}
