/*
 * Accessibility helpers for views: they check whether any accessibility service is on, add a
 * custom action or a pane title by installing an accessibility delegate, and post delayed focus
 * events. Each setter installs a new delegate through ViewCompat, so calling both on the same view
 * keeps only the one set last. The delayed helpers post nothing when no service is enabled.
 */
package zendesk.core.ui.android.internal.xml

import android.accessibilityservice.AccessibilityServiceInfo
import android.content.Context
import android.view.View
import android.view.accessibility.AccessibilityEvent
import android.view.accessibility.AccessibilityManager

import androidx.core.view.AccessibilityDelegateCompat
import androidx.core.view.ViewCompat
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat

/**
 * True when at least one enabled service of any kind is listed, because FEEDBACK_ALL_MASK matches
 * every feedback type.
 */
fun Context.isAccessibilityEnabled(): Boolean {
    val am = getSystemService(Context.ACCESSIBILITY_SERVICE) as AccessibilityManager
    return !am.getEnabledAccessibilityServiceList(AccessibilityServiceInfo.FEEDBACK_ALL_MASK).isEmpty()
}

internal fun View.setCustomAccessibilityAction(label: String, action: Int) {
    ViewCompat.setAccessibilityDelegate(
        this,
        object : AccessibilityDelegateCompat() {
            override fun onInitializeAccessibilityNodeInfo(
                host: View,
                info: AccessibilityNodeInfoCompat,
            ) {
                super.onInitializeAccessibilityNodeInfo(host, info)
                // The pane title is cleared, so a view using this delegate exposes only the added
                // action and no pane title.
                info.setPaneTitle(null)
                info.addAction(
                    AccessibilityNodeInfoCompat.AccessibilityActionCompat(
                        action,
                        label,
                    ),
                )
            }
        },
    )
}

internal fun View.setAccessibilityPaneTitle(title: String) {
    ViewCompat.setAccessibilityDelegate(
        this,
        object : AccessibilityDelegateCompat() {
            override fun onInitializeAccessibilityNodeInfo(
                host: View,
                info: AccessibilityNodeInfoCompat,
            ) {
                super.onInitializeAccessibilityNodeInfo(host, info)
                info.setPaneTitle(title)
            }
        },
    )
}

internal fun View.sendFocusEventDelayed(
    context: Context,
    eventDelay: Long,
) {
    // The event is posted to the view's message queue only while a service is on; the context is
    // passed in separately rather than taken from the view.
    if (context.isAccessibilityEnabled()) {
        val interactiveView = this
        interactiveView.postDelayed(
            { interactiveView.sendFocusEvent() },
            eventDelay,
        )
    }
}

private fun View.sendFocusEvent() {
    sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_FOCUSED)
}

internal fun View.focusViewDelayed(
    context: Context,
    eventDelay: Long,
) {
    if (context.isAccessibilityEnabled()) {
        val interactiveView = this
        interactiveView.postDelayed(
            { interactiveView.focusView() },
            eventDelay,
        )
    }
}

/**
 * Unlike sendFocusEvent, this also requests focus as if from touch, so the view can take input
 * focus while in touch mode.
 */
private fun View.focusView() {
    sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_FOCUSED)
    requestFocusFromTouch()
}
