/*
 * Wraps each bank session in a BankSession keyed by its id, marking those whose id matches
 * selectedBank; a null selection marks none.
 */
package com.valnetia.mobilewidget.ui.trustly

import com.valnetia.mobilewidget.model.response.TrustlyBankSession

internal fun mapBankItems(
    selectedBank: TrustlyBankSession?,
    banks: List<TrustlyBankSession>
): List<BankSession> = banks.map { BankSession(it.id, it.id == selectedBank?.id, it) }
