/*
 * Pairs a status string with the string resource id for its label.
 */
package com.quarenia.trade.modules.perpetual.orderlist.dialogfragment

import androidx.annotation.StringRes

internal data class StatusOption(val status: String, @StringRes val labelResId: Int)
