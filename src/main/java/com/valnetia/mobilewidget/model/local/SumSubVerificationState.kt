package com.valnetia.mobilewidget.model.local

import com.valnetia.mobilewidget.model.response.SumSubToken
import java.util.Locale

/**
 * What the identity check is launched with: the verification SDK's token, the user's email and
 * locale, and the widget token that renews the SDK's access token (SdkLauncher).
 */
data class SumSubVerificationState(
    val sumSubToken: SumSubToken,
    val email: String,
    val locale: Locale,
    val refreshToken: String,
)
