/*
 * Navigates the host activity to a ZeroHashAgreement step created with true.
 */
package com.valnetia.mobilewidget.ui

import com.valnetia.mobilewidget.model.local.ZeroHashAgreement

internal class ShowLoaderAction(private val activity: WidgetHostActivity) {
    suspend fun run() = activity.navigateToStep(ZeroHashAgreement(true))
}
