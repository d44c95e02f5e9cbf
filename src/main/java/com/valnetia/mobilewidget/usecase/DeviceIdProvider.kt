package com.valnetia.mobilewidget.usecase

import com.valnetia.mobilewidget.WidgetAccess
import com.valnetia.mobilewidget.core.Outcome
import com.valnetia.mobilewidget.core.UseCase

/**
 * The device id the widget reports to the payment service (the same one ApiRequest sends as
 * X-Device-ID). A widget without one gives a successful null.
 */
class DeviceIdProvider : UseCase() {
    suspend fun fetchDeviceId(): Outcome<String?> =
        execute { WidgetAccess.requireWidget().obneRenDeviceId() }
}
