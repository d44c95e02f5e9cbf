/*
 * Two-value flag telling whether a payment setting is present or absent.
 */
package com.quarenia.trade.modules.payment.pay.config

enum class PaySettingState {
    HAS_SETTING,

    NO_SETTING,

}
