/*
 * Holds one login device record read through Gson, mapping the snake_case keys to camelCase
 * fields, and derives whether the record's device type is PC.
 */
package com.quarenia.trade.model.account.device

import com.google.gson.annotations.SerializedName

data class LoginDeviceInfo(
    val id: Long,
    @SerializedName("device_type")
    val deviceType: String,
    val device: String,
    val date: Long,
    val location: String,
    val ip: String,
    @SerializedName("is_current")
    val isCurrent: Boolean
) {
    /**
     * Exact, case-sensitive match on "PC": "MOBILE" or any other value gives false.
     */
    val isPC: Boolean get() = deviceType == DEVICE_TYPE_PC

    companion object {
        const val DEVICE_TYPE_PC = "PC"

        const val DEVICE_MOBILE = "MOBILE"
    }
}
