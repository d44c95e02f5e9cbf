/*
 * Carries an email with locale, optional theme, request and product ids for confirmation.
 */
package com.valnetia.mobilewidget.model.request

data class EmailConfirmation(val email: String, val locale: String, val themeId: String?,
                             val requestId: String, val productId: String)
