/*
 * Turns window insets into view padding for the chosen edges. A listener is installed only on API
 * level 35 and above; on older versions the view's padding is left unchanged. For each requested
 * edge, the listener overwrites only that edge's padding and keeps the rest. It returns the insets
 * unchanged, so they are not consumed.
 */
package zendesk.core.ui.android.internal.xml

import android.os.Build
import android.view.View
import android.view.WindowInsets

internal fun View.applyInsetPadding(vararg insetType: InsetType) {
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.VANILLA_ICE_CREAM) {
        setOnApplyWindowInsetsListener { view: View, windowInsets: WindowInsets ->
            val isKeyboardShown = windowInsets.isVisible(WindowInsets.Type.ime())
            insetType.forEach { insetType ->
                when (insetType) {
                    InsetType.BOTTOM -> {
                        view.setPadding(
                            view.paddingLeft,
                            view.paddingTop,
                            view.paddingRight,
                            if (isKeyboardShown) {
                                windowInsets.getInsets(WindowInsets.Type.ime()).bottom
                            } else {
                                windowInsets.getInsets(WindowInsets.Type.systemBars()).bottom
                            },
                        )
                    }

                    InsetType.TOP -> {
                        // Top padding uses the status bar inset only, not the full system bar set.
                        view.setPadding(
                            view.paddingLeft,
                            windowInsets.getInsets(WindowInsets.Type.statusBars()).top,
                            view.paddingRight,
                            view.paddingBottom,
                        )
                    }

                    InsetType.HORIZONTAL -> {
                        val systemBars = windowInsets.getInsets(WindowInsets.Type.systemBars())
                        val cutout = windowInsets.getInsets(WindowInsets.Type.displayCutout())
                        val horizontalPadding =
                            maxOf(systemBars.right, cutout.right, systemBars.left, cutout.left)

                        view.setPaddingRelative(
                            horizontalPadding,
                            view.paddingTop,
                            horizontalPadding,
                            view.paddingBottom,
                        )
                    }
                }
            }
            windowInsets
        }
    }
}
