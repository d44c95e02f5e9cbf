/*
 * Function object that reads the activity's default view model creation extras each time it is
 * invoked.
 */
package com.valnetia.mobilewidget.ui

import androidx.lifecycle.viewmodel.CreationExtras

class CreationExtrasProvider(
    private val activity: WidgetHostActivity
) : () -> CreationExtras {
    override fun invoke(): CreationExtras = activity.defaultViewModelCreationExtras
}
