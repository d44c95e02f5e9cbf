/*
 * Loading effect holding an invoice id, printed with a WithInvoice label.
 */
package com.valnetia.mobilewidget.ui.loading

internal data class InvoiceRequest(val invoiceId: String) : LoadingEffect() {
    override fun toString(): String = "WithInvoice(invoiceId=$invoiceId)"
}
