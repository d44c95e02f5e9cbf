package com.quarenia.trade.utils.extensions

import android.content.Context
import android.content.ContextWrapper
import android.graphics.drawable.Drawable
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import com.quarenia.trade.base.component.dialog.DialogUtil
import com.quarenia.trade.play.R
import com.quarenia.trade.utils.NotificationHelper

/**
 * Runs an action if notifications are enabled.
 * Otherwise, shows a dialog asking the user to open notification settings.
 *
 * @param action Action to execute if permission is granted
 */
fun Context.runWithNotificationPermission(
    action: () -> Unit
) {
    // The check runs at call time. When notifications are disabled, action is not run, even after
    // the user opens the settings.
    if (NotificationHelper.areNotificationsEnabled(this)) {
        action()
    } else {
        DialogUtil.showDualButtonDialog(
            this,
            getString(R.string.open_notification_permission),
            getString(R.string.open_notification_permission_tips),
            getString(R.string.go_set),
            getString(R.string.cancel)
        ) { _, _ ->
            NotificationHelper.openNotificationSettings(this)
        }
    }
}

/**
 * Recursively searches for the [FragmentActivity] associated with the current context.
 * Returns null if no FragmentActivity is found in the hierarchy.
 */
fun Context.getFragmentActivity(): FragmentActivity? {
    var c = this
    // The loop ends at the first context that is not a ContextWrapper and returns null.
    while (c is ContextWrapper) {
        if (c is FragmentActivity) {
            return c
        }
        c = c.baseContext
    }
    return null
}

/**
 * Returns a color integer from the resources using the current context.
 */
fun Context.getColorCompat(@ColorRes colorRes: Int): Int {
    return ContextCompat.getColor(this, colorRes)
}

/**
 * Retrieves a Drawable resource by ID and applies the specified color as a tint.
 *
 * Returns null if the drawable cannot be loaded.
 */
fun Context.getTintedDrawable(drawableRes: Int, colorRes: Int): Drawable? {
    // A missing drawable yields null and no tint is applied.
    return ContextCompat.getDrawable(this, drawableRes)?.apply {
        setTint(this@getTintedDrawable.getColor(colorRes))
    }
}

/**
 * Wraps a given function so that it is executed only after confirming
 * that notifications are enabled for the current context.
 */
fun Context.wrapWithPermissionCheck(action: () -> Unit): () -> Unit {
    // The permission check runs each time the returned lambda is invoked, not when it is created.
    return { this.runWithNotificationPermission(action) }
}
