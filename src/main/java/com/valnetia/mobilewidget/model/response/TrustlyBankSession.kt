/*
 * Linked bank account session with a display label.
 */
package com.valnetia.mobilewidget.model.response

data class TrustlyBankSession(
    val id: String,
    val accountName: String,
    val bankName: String,
    val accountNumber: String,
    val providerId: String,
) {
   /**
    * Joins number and name with a bullet, e.g. "1234 • Savings".
    */
   val getAccountLabel : String
    get() = "$accountNumber \u2022 $accountName"
}
