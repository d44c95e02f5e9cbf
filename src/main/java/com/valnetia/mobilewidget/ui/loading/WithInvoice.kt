package com.valnetia.mobilewidget.ui.loading

/**
 * @param invoiceId from launching intent
 * */
data class WithInvoice(val invoiceId: String) : LoadingState()
