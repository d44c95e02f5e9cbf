/*
 * Returns the given status unchanged and ignores the tick argument; a null status stays null.
 */
package com.valnetia.mobilewidget.core.service

import com.valnetia.mobilewidget.model.response.Transaction

class LatestStatusSelector {
    suspend operator fun invoke(
        statusFlow: Transaction?,
        tick: Unit,
    ): Transaction? {
        return statusFlow
    }
}
