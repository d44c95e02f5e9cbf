package com.quarenia.trade.utils.extensions

import android.content.Context
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.appbar.AppBarLayout
import com.quarenia.trade.utils.ClickThrottle
import com.quarenia.trade.utils.DecimalUtils
import com.trello.rxlifecycle2.LifecycleProvider
import io.reactivex.Observable

/*
 * Small helpers under the names the screens use.
 */

/** The context the item view was inflated with. */
val RecyclerView.ViewHolder.viewHolderContext: Context
    @JvmName("viewHolderContextOf") get() = itemView.context

val RecyclerView.ViewHolder.holderContext: Context
    @JvmName("holderContextOf") get() = itemView.context

/** A click listener that drops taps repeated within the ClickThrottle window. */
fun View.setOnThrottledClick(onClick: () -> Unit) = setOnClickListener {
    if (!ClickThrottle.isRapidRepeat()) onClick()
}

/** Runs the stream on io, answers on the main thread and ends with the owner (see subscribeWithLifecycle). */
fun <T> Observable<T>.bindToLifecycle(owner: LifecycleProvider<*>): Observable<T> = subscribeWithLifecycle(owner)

/** True once the app bar has scrolled all the way up. */
fun AppBarLayout.isFullyCollapsed(): Boolean = bottom <= 0 || (height > 0 && -top >= totalScrollRange)

/** Grouped by thousands, decimals kept. */
fun String.formatGrouped(): String = DecimalUtils.formatToKiloNumberAutoScale(this)

fun String.formatNumberDisplay(): String = DecimalUtils.formatToKiloNumberAutoScale(this)

fun String.toDisplayAmount(): String = DecimalUtils.formatToKiloNumberAutoScale(this)

fun formatCompactCount(value: String): String = value.formatCompact()

/** Seconds as a clock text with the pattern, e.g. 75 with "mm:ss" gives "01:15". */
fun Long.millToTime(pattern: String): String {
    val minutes = this / 60
    val seconds = this % 60
    val hours = minutes / 60
    return pattern.replace("HH", "%02d".format(hours))
        .replace("mm", "%02d".format(if (pattern.contains("HH")) minutes % 60 else minutes))
        .replace("ss", "%02d".format(seconds))
}

fun Int.millToTime(pattern: String): String = toLong().millToTime(pattern)

/** "0x12345678…abcd" style: the first 6 and last 4 characters around an ellipsis. */
fun String.abbreviateAddress(): String = if (length <= 12) this else take(6) + "..." + takeLast(4)

/** A positive number with at most maxDecimals decimals (empty text passes). */
fun String.isPositiveDecimalNumber(maxDecimals: Int): Boolean =
    isEmpty() || (checkNumAndPrecision(maxDecimals) && this != "." && (toBigDecimalOrNull()?.signum() ?: 1) >= 0)

fun String.isValidAmountInput(maxDecimals: Int): Boolean = isPositiveDecimalNumber(maxDecimals)

/** block's text for a non-empty value, the dash placeholder otherwise. */
inline fun String?.formatOrPlaceholder(block: (String) -> String): String = formatStringOrDash(block)

inline fun String?.formatRateOrDash(block: (String) -> String): String = formatStringOrDash(block)

inline fun String?.mapOrPlaceholder(block: (String) -> String): String = formatStringOrDash(block)

/** The rise or fall colour of a change rate (neutral for zero). */
fun getChangeRateColor(rate: String?, context: Context): Int = rate.getValueColor(context)

/** Trailing zeros of the decimals dropped: "1.2300" -> "1.23". */
fun String.trimEndZero(): String = DecimalUtils.stripTrailingZeros(this)

fun String.shortAddress(): String = abbreviateAddress()

fun shortenHash(hash: String): String = hash.abbreviateAddress()

/** A leverage as shown: "10" -> "10x". */
fun String.toLeverageText(): String = DecimalUtils.stripTrailingZeros(this) + "x"

/** The text with HTML tags removed. */
fun String.stripHtmlTags(): String = replace(Regex("<[^>]*>"), "")

/** Sets the value on the LiveData (posted when off the main thread). */
fun <T> triggerLiveData(liveData: androidx.lifecycle.MutableLiveData<T>, value: T?) {
    if (android.os.Looper.myLooper() == android.os.Looper.getMainLooper()) liveData.value = value
    else liveData.postValue(value)
}

fun <T> Observable<T>.withLifecycle(owner: LifecycleProvider<*>): Observable<T> = subscribeWithLifecycle(owner)
