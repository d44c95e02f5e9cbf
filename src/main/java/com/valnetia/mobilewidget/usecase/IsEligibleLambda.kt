package com.valnetia.mobilewidget.usecase

import com.valnetia.mobilewidget.model.response.Request

/** Whether the response is marked eligible and has not been dismissed. */
class IsEligibleLambda : suspend (Request, Boolean) -> Boolean {
    /**
     * Dismissal always wins: an eligible but dismissed response gives false.
     */
    override suspend fun invoke(profile: Request, isDismissed: Boolean): Boolean =
        profile.isEligible && !isDismissed
}
