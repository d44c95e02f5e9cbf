package com.valnetia.mobilewidget.core.errors

/**
 * An error whose text is the translation of messageKey. Without a key it reports an invalid
 * email address, the case the email step raises it for.
 */
class LocalizedException(
    @JvmField val messageKey: String = "mobsdk.enter_email_not_valid",
) : Exception(messageKey)
