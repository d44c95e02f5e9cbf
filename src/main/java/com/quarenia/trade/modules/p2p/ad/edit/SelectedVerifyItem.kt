/*
 * Parcelable verify option choice. toVerifyParams adds a days parameter only when days is
 * non-null.
 */
package com.quarenia.trade.modules.p2p.ad.edit

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class SelectedVerifyItem(
    val id: String,
    val name: String,
    val days: Int?
) : Parcelable
