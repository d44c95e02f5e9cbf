package com.valnetia.mobilewidget.ui.core

/**
 * The look of the email code input (ValnetiaPinView): ENABLED while the user types, ERROR after a
 * wrong or expired code (error paint until the field is focused again), SUCCESS once the code is
 * verified.
 */
enum class ButtonMode {
    ENABLED,
    ERROR,
    SUCCESS,
}
