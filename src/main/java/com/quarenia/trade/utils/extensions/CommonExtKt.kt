@file:JvmName("CommonExtKt")

package com.quarenia.trade.utils.extensions

import androidx.compose.ui.graphics.Color
import android.content.Context
import android.text.Spannable
import androidx.annotation.ColorRes
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalInspectionMode
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.unit.LayoutDirection
import androidx.core.content.ContextCompat
import com.quarenia.composeui.theme.AppTheme
import com.quarenia.trade.base.component.activity.BaseActivity
import com.quarenia.trade.base.component.fragment.BaseRefreshFragment
import com.quarenia.trade.play.R
import com.quarenia.trade.utils.DecimalUtils
import com.quarenia.uicommon.utils.SpanBuilder
import com.trello.rxlifecycle2.LifecycleProvider
import com.trello.rxlifecycle2.LifecycleTransformer
import com.trello.rxlifecycle2.android.ActivityEvent
import com.trello.rxlifecycle2.android.FragmentEvent
import com.trello.rxlifecycle2.components.RxDialogFragment
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.Observable

@Composable
fun String.composeForceLtr() : String {
    // Follows the composition's layout direction rather than the app language that forceLtr
    // checks.
    val layoutDirection = LocalLayoutDirection.current
     return when(layoutDirection) {
        LayoutDirection.Rtl -> "\u202A$this\u202C"
        else -> this
    }
}

fun Disposable?.disposeIfActive() {
    // Null and already-disposed references are skipped, so repeated calls do nothing.
    if (this != null && !isDisposed) dispose()
}

/**
 * Only BaseActivity and BaseRefreshFragment are recognised. A fragment's context is null while it
 * is detached.
 */
fun LifecycleProvider<*>.asContext(): Context? = when (this) {
    is BaseActivity -> this
    is BaseRefreshFragment -> this.context
    else -> null
}

/**
 * A composable function that gets the color of the text based on whether it represents a positive,
 * negative, or zero value.
 *
 * This function calculates the sign of the provided string (`this`) and returns the appropriate
 * color from the AppTheme (either `positive`, `negative`, or the default text color when the value
 * is zero). In inspection mode the positive color is always returned.
 *
 * @param defaultColor The default color to be used when the number is zero.
 */
@Composable
fun String?.getValueComposeTextColor(defaultColor: Color = AppTheme.colors.textPrimary) : Color {
    // In inspection mode the value is not read at all; the positive color is returned.
    return if (LocalInspectionMode.current) {
        AppTheme.colors.positive
    } else {
        // Only the sign matters. Zero uses defaultColor.
        val positiveOrNegative = DecimalUtils.signum(this)
        when {
            positiveOrNegative > 0 -> AppTheme.colors.positive
            positiveOrNegative < 0 -> AppTheme.colors.negative
            else -> defaultColor
        }
    }
}

/** The same colours for a value passed in: positive, negative, or zeroColor for zero. */
@JvmName("getValueComposeTextColorOf")
@Composable
fun getValueComposeTextColor(value: String?, zeroColor: Color = AppTheme.colors.textPrimary): Color =
    value.getValueComposeTextColor(zeroColor)

fun String?.getValueColor(context: Context, @ColorRes defaultColorResId: Int = R.color.color_text_primary): Int {
    val positiveOrNegative = DecimalUtils.signum(this)
    val color = when {
        positiveOrNegative > 0 -> R.color.color_positive
        positiveOrNegative < 0 -> R.color.color_negative
        else -> defaultColorResId
    }
    // The color id is resolved through ContextCompat against the given context.
    return ContextCompat.getColor(context, color)
}

fun String?.getValueColorRes(@ColorRes defaultColorResId: Int = R.color.color_text_primary): Int {
    val positiveOrNegative = DecimalUtils.signum(this)
    // Same mapping as getValueColor, but returns the resource id without resolving it.
    return when {
        positiveOrNegative > 0 -> R.color.color_positive
        positiveOrNegative < 0 -> R.color.color_negative
        else -> defaultColorResId
    }

}

fun String.buildAsteriskSpannable(context: Context): Spannable {
    val prefix = "* "
    // The prefix puts the marker asterisk at the very start, ahead of any asterisk in the message.
    val message = prefix + this

    return SpanBuilder(context, message)
        .highlightFirst("*")
        .setColorRes(R.color.color_negative)
}

/**
 * Any other provider type throws IllegalArgumentException. Activities unbind on DESTROY and
 * fragments on DESTROY_VIEW, so emissions stop with the view.
 */
fun <T> Observable<T>.subscribeWithLifecycle(lifecycleProvider: LifecycleProvider<*>): Observable<T> {
    // Determine the appropriate lifecycle event to unsubscribe from
    val lifecycleEvent : LifecycleTransformer<T> = when (lifecycleProvider) {
        is BaseActivity -> lifecycleProvider.bindUntilEvent(ActivityEvent.DESTROY)
        is BaseRefreshFragment -> lifecycleProvider.bindUntilEvent(FragmentEvent.DESTROY_VIEW)
        is com.quarenia.trade.widget.dialog.base.RxLifecycleDialogFragment -> lifecycleProvider.bindUntilEvent(FragmentEvent.DESTROY_VIEW)
        is RxDialogFragment -> lifecycleProvider.bindUntilEvent(FragmentEvent.DESTROY_VIEW)
        else -> throw IllegalArgumentException("only support lifecycleProvider: BaseActivity, BaseFragment, RxDialogFragment.")
    }
    // Apply the schedulers, observe on the main thread and bind to the lifecycle
    return this.subscribeOn(io.reactivex.schedulers.Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .compose(lifecycleEvent)
}
