/*
 * Holds one bank session as a list entry, passing its id to TrustlyListEntry.
 */
package com.valnetia.mobilewidget.ui.trustly

import com.valnetia.mobilewidget.model.response.TrustlyBankSession

internal data class BankSession(
  val id: String,
  val isSelected: Boolean,
  val method: TrustlyBankSession,
) : TrustlyListEntry(
  id
)
