/*
 * Colours the status and navigation bars, and copies text to the clipboard. On newer platform
 * versions an insets listener shifts the given view by the bar insets and adds full-width coloured
 * strips behind the bars, replacing earlier strips found by tag. On older versions the window's
 * own bar colours are set. A null colour leaves that bar untouched.
 */
package com.valnetia.mobilewidget.core

import android.app.Activity
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.os.Build
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.annotation.ColorInt
import androidx.core.graphics.Insets
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.updateLayoutParams
import androidx.fragment.app.FragmentActivity
import com.valnetia.mobilewidget.core.base.BaseActivity

internal fun BaseActivity<*>.setSystemBarColors(
    view: View,
    @ColorInt statusBarColor: Int?,
    @ColorInt optionalNavigationBarColor: Int? = null
) {
    // True only above API 34, that is from API 35 on.
    if (Build.VERSION.SDK_INT > Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
        ViewCompat.setOnApplyWindowInsetsListener(
            view
        ) { v: View, insets: WindowInsetsCompat ->
            applyWindowInsets(
                statusBarColor,
                this,
                optionalNavigationBarColor,
                v,
                insets
            )
        }
    } else {
        statusBarColor?.let {
            window.statusBarColor = it
        }
        optionalNavigationBarColor?.let {
            window.navigationBarColor = it
        }
    }
}


/**
 * Offsets the view by the system bar insets and places coloured views behind the bars.
 */
private fun applyWindowInsets(
    statusBarColor: Int?,
    activity: Activity,
    optionalNavigationBarColor: Int?,
    v: View,
    insets: WindowInsetsCompat
): WindowInsetsCompat {
    // The margins include the display cutout, so content also clears a notch. The coloured views
    // use the status and navigation bar insets alone.
    val fullInsets: Insets = insets.getInsets(
        WindowInsetsCompat.Type.systemBars()
                or WindowInsetsCompat.Type.displayCutout()
    )
    // Bar insets alone, so strips match bar height; with a 60px status bar and a 90px cutout the
    // top margin is 90 but the strip 60.
    val paddingInsets: Insets = insets.getInsets(
        WindowInsetsCompat.Type.statusBars() or WindowInsetsCompat.Type.navigationBars()
    )
    // Requires margin-capable layout params; the left and right margins are left unchanged.
    v.updateLayoutParams<ViewGroup.MarginLayoutParams> {
        bottomMargin = fullInsets.bottom
        topMargin = fullInsets.top
    }

    statusBarColor?.let {
        // The listener can run many times, so the previous strip is removed first to keep strips
        // from stacking.
        activity.removeTaggedView(STATUS_BAR_VIEW_TAG)
        val statusBarView = View(activity).apply {
            tag = STATUS_BAR_VIEW_TAG
            layoutParams = FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                paddingInsets.top,
                Gravity.TOP
            )
            setBackgroundColor(it)
        }

        // Added to the content frame above existing content; the gravity pins it to its edge.
        activity.addContentView(statusBarView, statusBarView.layoutParams)
    }
    optionalNavigationBarColor?.let {
        activity.removeTaggedView(NAVIGATION_BAR_VIEW_TAG)
        val navigationBarView = View(activity).apply {
            tag = NAVIGATION_BAR_VIEW_TAG
            layoutParams = FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                paddingInsets.bottom,
                Gravity.BOTTOM
            )
            setBackgroundColor(it)
        }

        activity.addContentView(
            navigationBarView,
            navigationBarView.layoutParams
        )
    }

    // Consumed insets are not passed on to the view's children.
    return WindowInsetsCompat.CONSUMED
}

private const val STATUS_BAR_VIEW_TAG = "statusBarColorView"
private const val NAVIGATION_BAR_VIEW_TAG = "navigationBarColorView"

/**
 * Searches only under the content root; when no tagged view exists nothing happens.
 */
private fun Activity.removeTaggedView(viewTag: String) {
    val old = findViewById<View>(android.R.id.content)?.findViewWithTag<View>(viewTag) ?: return
    (old.parent as? ViewGroup)?.removeView(old)
}

internal fun FragmentActivity.copyToClipboard(content: CharSequence) {
    val clipBoard = getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
    // The label is fixed; only the content varies.
    val clip = ClipData.newPlainText("invoice", content)
    clipBoard.setPrimaryClip(clip)

}
