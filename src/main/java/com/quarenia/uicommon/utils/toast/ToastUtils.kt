
/*
 * Shows two kinds of toast: a centred plain-text toast, and a custom toast pinned to the top that
 * is built from an inflated layout with an optional tinted icon. Both are created with the
 * application context. The resource-id overloads look up the string and pass it to their String
 * overloads. The success, error and warning variants pass a fixed icon and tint to
 * showCustomToast. A null or empty message is dropped before any view or toast is made, and on
 * older API levels the finished toast goes to ToastCompat.show instead of Toast.show.
 */
package com.quarenia.uicommon.utils.toast

import android.annotation.SuppressLint
import android.content.res.ColorStateList
import android.os.Build
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat
import androidx.core.widget.ImageViewCompat
import com.quarenia.uicommon.LayoutResIds
import com.quarenia.uicommon.ToastIconRes
import com.quarenia.uicommon.UiCommonColorRes
import com.quarenia.uicommon.UiCommonIdRes
import com.quarenia.uicommon.extension.pxFromDpInt
import com.quarenia.uicommon.global.AppContextHolder as ContextAccessor
import com.quarenia.uicommon.utils.StringResources

fun showToast(@StringRes resId: Int, isLong: Boolean = false) =
    showToast(StringResources.getString(resId), isLong)

fun showToast(msg: String?, isLong: Boolean = false) {
    // TextUtils.isEmpty is true for both null and "", so neither shows a toast, while a message of
    // only spaces still does.
    if (TextUtils.isEmpty(msg)) return
    val toast =
        Toast.makeText(
            ContextAccessor.getApplicationContext(),
            msg,
            if (isLong) Toast.LENGTH_LONG else Toast.LENGTH_SHORT
        )
    toast.setGravity(Gravity.CENTER, 0, 0)
    if (Build.VERSION.SDK_INT <= 27) {
        ToastCompat.show(toast)
    } else {
        toast.show()
    }
}

fun showSuccessToast(@StringRes resId: Int, isLong: Boolean = false) =
    showSuccessToast(StringResources.getString(resId), isLong)

fun showSuccessToast(msg: String?, isLong: Boolean = false) {
    showCustomToast(ToastIconRes.SUCCESS, msg, isLong, UiCommonColorRes.successIconTint)
}

fun showErrorToast(@StringRes resId: Int, isLong: Boolean = false) =
    showErrorToast(StringResources.getString(resId), isLong)

fun showErrorToast(msg: String?, isLong: Boolean = false) {
    showCustomToast(ToastIconRes.ERROR, msg, isLong, UiCommonColorRes.errorIconTint)
}

fun showWarningToast(@StringRes resId: Int, isLong: Boolean = false) =
    showWarningToast(StringResources.getString(resId), isLong)

fun showWarningToast(msg: String?, isLong: Boolean = false) {
    showCustomToast(ToastIconRes.WARNING, msg, isLong, UiCommonColorRes.warningIconTint)
}

@SuppressLint("InflateParams")
fun showCustomToast(@DrawableRes iconRes: Int, msg: String?, isLong: Boolean) {
    // Passing a tint of 0 makes showCustomToast set a null tint list, so the icon keeps its own
    // drawable colours.
    showCustomToast(iconRes, msg, isLong, 0)
}

@SuppressLint("InflateParams")
fun showCustomToast(
    @DrawableRes iconRes: Int,
    msg: String?,
    isLong: Boolean = false,
    @ColorRes iconTintRes: Int = 0
) {
    if (TextUtils.isEmpty(msg)) return

    // Because the parent is null, the root's XML layout parameters are not applied, and the
    // InflateParams lint check is suppressed on both overloads.
    val view = LayoutInflater.from(ContextAccessor.getApplicationContext())
        .inflate(LayoutResIds.layoutTopToast, null)
    val ivIcon: ImageView = view.findViewById(UiCommonIdRes.ivToastIcon)
    val tvMsg: TextView = view.findViewById(UiCommonIdRes.tvToastMessage)
    val llContainer: LinearLayout = view.findViewById(UiCommonIdRes.llToastContainer)
    // The container is re-tinted from toastBackground on every call, using getContextOrApplication
    // rather than the application context used for inflating.
    llContainer.backgroundTintList =
        ContextCompat.getColorStateList(ContextAccessor.getContextOrApplication(), UiCommonColorRes.toastBackground)
    tvMsg.text = msg
    // An icon resource of 0 hides the icon
    if (iconRes == 0) {
        ivIcon.visibility = View.GONE
    } else {
        ivIcon.setImageResource(iconRes)
        ImageViewCompat.setImageTintList(
            ivIcon,
            if (iconTintRes != 0) {
                ColorStateList.valueOf(
                    ContextCompat.getColor(ContextAccessor.getContextOrApplication(), iconTintRes)
                )
            } else {
                null
            }
        )
    }

    val toast = Toast(ContextAccessor.getApplicationContext())
    // The toast spans the width at the top, with a vertical offset of 10 dp turned into pixels by
    // pxFromDpInt.
    toast.setGravity(Gravity.TOP or Gravity.FILL_HORIZONTAL, 0, 10.pxFromDpInt())
    toast.setDuration(if (isLong) Toast.LENGTH_LONG else Toast.LENGTH_SHORT)
    toast.setView(view)
    // This path uses ToastCompat up to API 28, one level higher than the cutoff in showToast.
    if (Build.VERSION.SDK_INT <= 28) {
        ToastCompat.show(toast)
    } else {
        toast.show()
    }
}
