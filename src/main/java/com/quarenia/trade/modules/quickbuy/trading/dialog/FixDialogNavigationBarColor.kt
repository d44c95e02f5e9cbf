package com.quarenia.trade.modules.quickbuy.trading.dialog

import android.os.Build
import android.view.View
import android.view.Window
import androidx.compose.runtime.Composable
import androidx.compose.runtime.SideEffect
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.window.DialogWindowProvider
import androidx.core.view.WindowCompat

import com.quarenia.uicommon.utils.NightModeUtils

/**
 * Makes the navigation bar of the dialog window hosting this composition black, with light
 * navigation bar icons turned off. Does nothing unless [NightModeUtils.isDarkMode()] is true.
 *
 * - below API 35: navigationBarColor is set to black
 * - API 29 and above: navigation bar contrast enforcement is disabled
 */
@Composable
fun FixDialogNavigationBarColor() {
    if (!NightModeUtils.isDarkMode()) return

    val view = LocalView.current
    // SideEffect runs after every successful composition, so the colors are applied again on each
    // recomposition.
    SideEffect {
        applyNavigationBarColor(view)
    }
}

private fun applyNavigationBarColor(view: View) {
    val dialogWindow = findDialogWindow(view) ?: return

    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.VANILLA_ICE_CREAM) {
        dialogWindow.navigationBarColor = android.graphics.Color.BLACK
    }

    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
        // Stops the system drawing its own contrast scrim over the black bar.
        dialogWindow.isNavigationBarContrastEnforced = false
    }

    val controller = WindowCompat.getInsetsController(dialogWindow, dialogWindow.decorView)
    // False asks for light icons, readable on the black bar.
    controller.isAppearanceLightNavigationBars = false
}

/**
 * Walks up the view parents to the dialog's DialogWindowProvider; null outside a dialog, so
 * nothing changes.
 */
private fun findDialogWindow(view: View): Window? {
    var parent = view.parent
    while (parent != null) {
        if (parent is DialogWindowProvider) return parent.window
        parent = (parent as? View)?.parent
    }
    return null
}
