/*
 * Pairs an email address with its code; SubmitEmailCodeFlow destructures it into both values.
 */
package com.valnetia.mobilewidget.ui.emailcode

data class EmailWithCode(
    val email: String,
    val code: String
)
