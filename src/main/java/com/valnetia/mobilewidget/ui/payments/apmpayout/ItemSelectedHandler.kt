/*
 * Option-list callback that returns the tapped option to the caller as an OK result, then closes
 * the selection screen.
 */
package com.valnetia.mobilewidget.ui.payments.apmpayout

import android.app.Activity
import android.content.Intent

internal class ItemSelectedHandler(
    private val activity: ApmPayoutDetailsOptionSelectActivity
) : (String) -> Unit {

    override operator fun invoke(s: String) {
        activity.setResult(
            Activity.RESULT_OK,
            Intent().putExtra(ApmPayoutDetailsOptionSelectActivity.RESULT_OPTION_NAME, s)
        )
        activity.finish()
    }
}
