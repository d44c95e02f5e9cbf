package com.valnetia.mobilewidget.repository

/**
 * Holds the user's one-time-password session for the current order; clearSession forgets it when
 * the widget's session ends.
 */
interface OrderRepository {
    fun clearSession()
}
