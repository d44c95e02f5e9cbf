/*
 * Turns the provider string into a channel type and offers Telegram and WhatsApp checks built on
 * that mapping.
 */
package com.quarenia.trade.model.account.safety

data class SmsData (
    val provider: String
){
    private fun toEnum(): ProviderType {
        // The match is exact and case-sensitive, so "WhatsApp" or an empty string gives NONE.
        return when (provider) {
            "whatsapp" -> ProviderType.WHATSAPP
            "telegram" -> ProviderType.TELEGRAM
            else -> ProviderType.NONE
        }
    }
    fun isTelegramChannel(): Boolean {
        return toEnum() == ProviderType.TELEGRAM
    }

    fun isWhatsAppChannel(): Boolean {
        return toEnum() == ProviderType.WHATSAPP
    }

    enum class ProviderType {
        WHATSAPP,TELEGRAM,NONE;
    }
}
