/*
 * Provides the public static entry points, which store listeners and the GPay configuration on
 * ValnetiaSdk and start or close the widget through it. Each setter replaces the value stored
 * before.
 */
package com.valnetia.mobilewidget

import android.app.Application

import androidx.annotation.Keep

import com.valnetia.mobilewidget.api.ValnetiaEnvironment
import com.valnetia.mobilewidget.api.ValnetiaThemes

@Keep
object ValnetiaMobileWidget {
    @JvmStatic
    fun setCloseWidgetListener(listener: CloseWidgetListener) {
        ValnetiaSdk.closeListener = listener
    }

    @JvmStatic
    fun setPaymentInitiatedListener(listener: PaymentInitiatedListener) {
        ValnetiaSdk.paymentListener = listener
    }

    @JvmStatic
    fun closeWidget() {
        // Does nothing when no widget exists. Otherwise it sets the widget's close flag to true.
        ValnetiaSdk.widget?.widgetShouldClose?.value = true
    }

    @JvmStatic
    fun startWidget(
        application: Application,
        environment: ValnetiaEnvironment,
        requestId: String,
        oneTimeToken: String? = null,
        singleUser: Boolean = false,
        theme: ValnetiaThemes = ValnetiaThemes.SYSTEM,
    ) {
        // Initializes directly, without waiting for a running widget to stop as
        // StartWidgetCoroutine does.
        ValnetiaSdk.initialize(application, environment, requestId, oneTimeToken, singleUser, theme)
    }

    @JvmStatic
    fun setGPayConfiguration(config: ValnetiaGPayConfiguration) {
        ValnetiaSdk.gpayConfig = config
    }
}
