package com.valnetia.mobilewidget.ui.trustly

/** What the Trustly page screen does next: close, or load the payment page again. */
internal enum class TrustlyEvent {
    Cancel,
    Reconnect,
    Retry,
}
