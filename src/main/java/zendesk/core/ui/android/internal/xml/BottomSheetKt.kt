/*
 * Opens a Material bottom sheet dialog fully expanded, not draggable and with rounded top corners.
 * expandBottomSheet sizes the sheet to a fraction of the visible window height and caps its width,
 * resizing on each global layout change through a listener that is removed on dismiss.
 * expandBottomSheetFullHeight sets the height to MATCH_PARENT once. Both throw
 * IllegalStateException unless called on a BottomSheetDialog. If the design_bottom_sheet view is
 * not found, sizing and outline steps are skipped while the behaviour settings still apply.
 */
package zendesk.core.ui.android.internal.xml

import android.app.Dialog
import android.content.DialogInterface
import android.content.res.Resources
import android.graphics.Outline
import android.graphics.Rect
import android.view.View
import android.view.ViewGroup
import android.view.ViewOutlineProvider
import android.view.ViewTreeObserver

import com.google.android.material.R
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog

import kotlin.jvm.internal.Ref

internal fun Dialog.expandBottomSheet(radius: Int = 30, skipCollapsed: Boolean = true, size: Double = 1.00) {
    if (this !is BottomSheetDialog) {
        throw IllegalStateException("Dialog must be a BottomSheetDialog.")
    }

    val MAX_FORM_SHEET_WIDTH_DP = 640
    // The 640 dp width cap is converted with the system density; at density 2.0 it becomes 1280
    // px.
    val MAX_FORM_SHEET_WIDTH_PX = (MAX_FORM_SHEET_WIDTH_DP * Resources.getSystem().displayMetrics.density).toInt()

    val bottomSheetDialog = this
    val bottomSheet = bottomSheetDialog.findViewById<ViewGroup>(R.id.design_bottom_sheet)
    // Holds the last visible height the listener saw, starting at 0, so the first layout always
    // applies a size.
    val lastGlobalLayoutHeight = Ref.IntRef()

    val layoutListener =
        ViewTreeObserver.OnGlobalLayoutListener {
            updateBottomSheetHeight(bottomSheet, lastGlobalLayoutHeight, size, MAX_FORM_SHEET_WIDTH_PX)
        }

    bottomSheet?.viewTreeObserver?.addOnGlobalLayoutListener(layoutListener)
    bottomSheet?.clipToOutline = true

    bottomSheet?.outlineProvider = object : ViewOutlineProvider() {
        override fun getOutline(
            view: View,
            outline: Outline,
        ) {
            // The rectangle reaches radius pixels below the view, so the bottom corners fall
            // outside it and only the top corners appear rounded.
            outline.setRoundRect(
                0,
                0,
                view.width,
                view.height + radius,
                radius.toFloat(),
            )
        }
    }

    bottomSheetDialog.behavior.state = BottomSheetBehavior.STATE_EXPANDED
    bottomSheetDialog.behavior.isDraggable = false
    bottomSheetDialog.behavior.skipCollapsed = skipCollapsed

    // This becomes the dialog's dismiss listener, replacing one set earlier, and detaches the
    // layout listener so it stops firing after dismissal.
    setOnDismissListener {
        removeLayoutListener(bottomSheet, layoutListener, it)
    }
}

private fun updateBottomSheetHeight(
    bottomSheet: ViewGroup?,
    lastGlobalLayoutHeight: Ref.IntRef,
    size: Double,
    maxFormSheetWidthPx: Int,
) {
    val r = Rect()
    bottomSheet?.rootView?.getWindowVisibleDisplayFrame(r)
    // Height of the window area left visible by system decorations such as the keyboard.
    val currentScreenHeight = r.bottom - r.top

    // Setting layout params triggers another layout and so another listener call; the unchanged
    // height then stops the cycle.
    if (currentScreenHeight != lastGlobalLayoutHeight.element) {
        lastGlobalLayoutHeight.element = currentScreenHeight
        bottomSheet?.let {
            val layoutParams = it.layoutParams
            // For example, size 0.9 with a 2000 px visible height gives 1800 px.
            val dynamicHeight = (size * currentScreenHeight).toInt()

            layoutParams.height = dynamicHeight
            // Windows no wider than the cap fill the width; wider ones, such as 1600 px against a
            // 1280 px cap, get exactly the cap.
            layoutParams.width = if (r.width() <= maxFormSheetWidthPx) {
                ViewGroup.LayoutParams.MATCH_PARENT
            } else {
                maxFormSheetWidthPx
            }

            it.layoutParams = layoutParams
        }
    }
}

private fun removeLayoutListener(
    bottomSheet: ViewGroup?,
    layoutListener: ViewTreeObserver.OnGlobalLayoutListener,
    it: DialogInterface,
) {
    bottomSheet?.viewTreeObserver?.removeOnGlobalLayoutListener(layoutListener)
}

internal fun Dialog.expandBottomSheetFullHeight(
    radius: Int = 30,
    skipCollapsed: Boolean = true,
) {
    if (this is BottomSheetDialog) {
        val bottomSheetDialog = this as BottomSheetDialog
        val bottomSheet: View? = bottomSheetDialog.findViewById<ViewGroup>(R.id.design_bottom_sheet)

        bottomSheet?.let {
            val layoutParams = it.layoutParams
            // The height is set once here, and no listener resizes it later.
            layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT
            it.layoutParams = layoutParams
        }

        bottomSheet?.clipToOutline = true

        bottomSheet?.outlineProvider =
            object : ViewOutlineProvider() {
                override fun getOutline(
                    view: View,
                    outline: Outline,
                ) {
                    outline.setRoundRect(
                        0,
                        0,
                        view.width,
                        view.height + radius,
                        radius.toFloat(),
                    )
                }
            }

        bottomSheetDialog.behavior.state = BottomSheetBehavior.STATE_EXPANDED
        bottomSheetDialog.behavior.isDraggable = false
        bottomSheetDialog.behavior.skipCollapsed = skipCollapsed
    } else {
        throw IllegalStateException("Dialog must be a BottomSheetDialog.")
    }
}
