/*
 * Starts a Trustly session for the bank held in stateFlow, or does nothing when that value is
 * null.
 */
package com.valnetia.mobilewidget.ui.trustly

import com.valnetia.mobilewidget.usecase.InitTrustlySession

private suspend fun TrustlyViewModel.saveSelectedBank() {
    val selectedBank = stateFlow.value ?: return
    loadBankSessionsUseCase.execute(InitTrustlySession(loadBankSessionsUseCase, selectedBank.id))
}
