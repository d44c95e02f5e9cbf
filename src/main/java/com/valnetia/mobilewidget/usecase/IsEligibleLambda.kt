package com.valnetia.mobilewidget.usecase

import com.valnetia.mobilewidget.model.response.Request2

/** Whether the response is marked eligible and has not been dismissed. */
class IsEligibleLambda : suspend (Request2, Boolean) -> Boolean {
    /**
     * Dismissal always wins: an eligible but dismissed response gives false.
     */
    override suspend fun invoke(profile: Request2, isDismissed: Boolean): Boolean =
        profile.isEligible && !isDismissed
}
