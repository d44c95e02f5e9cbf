/*
 * Gson-mapped withdraw task holding a key, display text and completion flag. @Parcelize generates
 * the Parcelable code, so instances can travel in a Bundle or Intent.
 */
package com.quarenia.trade.model.perpetualtrial

import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import kotlinx.parcelize.Parcelize

@Parcelize
data class PerpetualTrialWithdrawTask(
    @SerializedName("task_key")
    val taskKey: String,
    @SerializedName("display_text")
    val displayText: String,
    @SerializedName("is_completed")
    val isComplete: Boolean,
): Parcelable {

    /**
     * Uppercase task keys. taskKey holds the raw JSON string, so matches must be exact.
     */
    companion object {
        const val TASK_KEY_POSITION_OPEN = "POSITION_OPEN"
        const val TASK_KEY_TRADE_AMOUNT = "TRADE_AMOUNT"
        const val TASK_KEY_ACCOUNT_VALUE = "ACCOUNT_VALUE"
    }

}
