/*
 * Groups the two-factor and password setting states with a flag for whether the password is open.
 */
package com.quarenia.trade.model.payment.bean

import com.quarenia.trade.modules.payment.pay.config.PaySettingState

data class PaymentSafetyData(
    var twoFaStatus: PaySettingState,
    var passwordStatus: PaySettingState,
    val passwordOpen: Boolean
)
