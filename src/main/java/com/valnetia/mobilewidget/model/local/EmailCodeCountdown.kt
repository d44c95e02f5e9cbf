/*
 * Carries the email code countdown's displayed time left, its status and whether resending is
 * allowed.
 */
package com.valnetia.mobilewidget.model.local

data class EmailCodeCountdown(val timeLeft: String, val status: CountdownStatus, val canResend: Boolean)
