/*
 * Describes a payment service and classifies it by case-insensitive substring matches on its slug.
 */
package com.valnetia.mobilewidget.model.response

data class Service(
    val name: String,
    val slug: String,
    val icon: String?
) {
    fun isNotCreditCard() = slug.lowercase().contains("credit-card").not()

    /**
     * True for manual or swift bank transfer slugs, e.g. "SWIFT-Bank-Transfer" matches after
     * lowercasing.
     */
    fun isBankTransfer() = slug.lowercase().contains("manual-bank-transfer")
            || isSwiftBankTransfer()

    fun isSwiftBankTransfer() = slug.lowercase().contains("swift-bank-transfer")

    /**
     * Printed under the label "Service".
     */
    override fun toString(): String = "Service(name=$name, slug=$slug, icon=$icon)"
}
