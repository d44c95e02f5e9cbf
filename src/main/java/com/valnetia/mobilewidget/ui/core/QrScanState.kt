package com.valnetia.mobilewidget.ui.core

/**
 * The state the QR scanner overlay draws: SEARCHING while the camera looks for a code, SUCCESS
 * once a wallet address is read, ERROR when the code read is not usable.
 */
enum class QrScanState {
    SEARCHING,
    SUCCESS,
    ERROR,
}
