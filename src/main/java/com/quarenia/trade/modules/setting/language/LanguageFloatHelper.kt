/*
 * Starts or stops the floating language service and first routes the user to the system overlay
 * permission screen when permission is missing. The permission result comes back through
 * onOverlayPermissionResult, which starts the service only for request code 103 and only if
 * permission is now granted.
 */
@file:JvmName("LanguageFloatHelper")

package com.quarenia.trade.modules.setting.language

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.provider.Settings
import com.quarenia.trade.utils.KvStore
import java.lang.ref.WeakReference

fun stopFloat(activity: Activity) {
    LanguageChangeService.stop(activity)
}

fun startFloatIfPermitted(activity: Activity) {
    if (!Settings.canDrawOverlays(activity)) {
        // The Activity receives the result in onActivityResult and must forward it to
        // onOverlayPermissionResult; the code 103 used there must match this one.
        activity.startActivityForResult(
            Intent(
                Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                Uri.parse("package:${activity.packageName}")
            ), 103
        )
    } else {
        LanguageChangeService.start(WeakReference(activity))
    }
}

/**
 * Reads a stored flag that defaults to false when it is absent.
 */
fun isFloatEnabled(): Boolean = KvStore.getBoolean2("show_language_float", false)

fun onOverlayPermissionResult(activity: Activity, requestCode: Int) {
    // The permission is checked again because the user may leave the settings screen without
    // granting it.
    if (requestCode == 103 && Settings.canDrawOverlays(activity)) {
        LanguageChangeService.start(WeakReference(activity))
    }
}
