/*
 * Event asking to refresh one invoice; toString prints it as Refresh.
 */
package com.valnetia.mobilewidget.core.service

data class RefreshAction(@JvmField val invoiceId: String) : ServiceEvent() {
    override fun toString(): String = "Refresh(invoiceId=$invoiceId)"
}
