/*
 * Carries an id and an optional list of file references as a Parcelable, so it can be passed
 * between Android components in a Bundle.
 */
package com.quarenia.trade.model.p2p.order

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class OrderVerifyItemRequest(
    val id: String,
    val files: List<VerificationFileRef>? = null
) : Parcelable
