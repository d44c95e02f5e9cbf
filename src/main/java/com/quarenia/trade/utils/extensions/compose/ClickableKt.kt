/*
 * Wraps click handlers so that repeated taps inside a short window are dropped, and can send a
 * user without a token to a NeedLoginEvent on the default EventBus instead of running the handler.
 * The four key-based helpers share one top-level pair of last tap time and last key. A tap through
 * any of them can therefore suppress a tap through another when their keys match.
 * clickableNoRipple keeps its own timestamp inside the composition and has no login check.
 */
package com.quarenia.trade.utils.extensions.compose

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.semantics.Role
import com.quarenia.trade.event.account.NeedLoginEvent
import com.quarenia.trade.utils.AppContext
import com.quarenia.trade.utils.UserSession
import org.greenrobot.eventbus.EventBus

/**
 * Window for the shared throttle: a tap with the same key as the previous tap runs only if more
 * than 600 ms have passed since that previous tap.
 */
private const val FRAST_CLICK_MILLIS = 600L

/**
 * Time of the most recent tap seen by any key-based helper, written on suppressed taps too.
 * Example: taps with one key at 0, 400 and 900 ms run only the first, because 900 - 400 is not
 * above 600.
 */
private var lastClickTime = 0L
/**
 * Key of the most recent tap; a tap whose key differs from this one runs regardless of timing.
 */
private var lastClickKey = ""

/**
* 防快速点击的clickable修饰符，用于参数型回调。
*
* - 我们点击普通控件需要一般不传key，防快速点击lambda类型用于区分是否是同一个点击事件
* - 我们点击普通可跳转RowText，对应有多种跳转情况时需要传key，同一个lambda，key值不同分别响应点击
*/
fun Modifier.clickableFastFilter(
    enabled: Boolean = true,
    onClickLabel: String? = null,
    role: Role? = null,
    key: String? = null,
    onClick: () -> Unit,
): Modifier = composed {
    // composed gives each modified element its own clickable, while the throttle state stays
    // shared at top level.
    clickable(
        enabled = enabled,
        onClickLabel = onClickLabel,
        role = role,
        onClick = {
            val now = System.currentTimeMillis()
            val keyStr = "${onClick::class.java.name}${key ?: ""}"
            if (keyStr != lastClickKey || now - lastClickTime > FRAST_CLICK_MILLIS) {
                onClick()
            }
            lastClickTime = now
            lastClickKey = keyStr
        },
    )
}

/**
 * 防快速点击的点击回调，用于参数型回调。
 *
 * - 我们点击普通控件需要一般不传key，防快速点击lambda类型用于区分是否是同一个点击事件
 * - 我们点击普通可跳转RowText，对应有多种跳转情况时需要传key，同一个lambda，key值不同分别响应点击
 */
@Composable
fun clickFastFilter(
    key: String? = null,
    onClick: () -> Unit,
): () -> Unit = remember(onClick, key) {
    {
        // remember caches the returned lambda and rebuilds it only when onClick or key changes.
        val now = System.currentTimeMillis()
        // The key is the lambda's class name plus the optional key, so separate call sites with
        // different lambda classes throttle independently, and one lambda reused for several
        // targets needs distinct keys to keep them from suppressing each other.
        val keyStr = "${onClick::class.java.name}${key ?: ""}"
        if (keyStr != lastClickKey || now - lastClickTime > FRAST_CLICK_MILLIS) {
            onClick()
        }
        // Recorded even when the tap was suppressed, so steady rapid tapping keeps extending the
        // window.
        lastClickTime = now
        lastClickKey = keyStr
    }
}

/**
 * 防快速点击和登录检查的点击回调，用于参数型回调。
 *
 * - 我们点击普通控件需要一般不传key，防快速点击lambda类型用于区分是否是同一个点击事件
 * - 我们点击普通可跳转RowText，对应有多种跳转情况时需要传key，同一个lambda，key值不同分别响应点击
 */
@Composable
fun clickFastFilterAndCheckLogin(
    key: String? = null,
    onClick: () -> Unit,
): () -> Unit = remember(onClick, key) {
    {
        val now = System.currentTimeMillis()
        val keyStr = "${onClick::class.java.name}${key ?: ""}"
        if (keyStr != lastClickKey || now - lastClickTime > FRAST_CLICK_MILLIS) {
            // Login is checked only after the throttle passes, so a suppressed tap posts no
            // NeedLoginEvent either.
            if (UserSession.hasToken(AppContext.getContext())) {
                onClick()
            } else {
                EventBus.getDefault().post(NeedLoginEvent())
            }
        }
        // A tap that posted a login event still counts as the last click.
        lastClickTime = now
        lastClickKey = keyStr
    }
}

/**
 * 防快速点击和登录检查的防快速点击修饰符，用于参数型回调。
 *
 * - 我们点击普通控件需要一般不传key，防快速点击lambda类型用于区分是否是同一个点击事件
 * - 我们点击普通可跳转RowText，对应有多种跳转情况时需要传key，同一个lambda，key值不同分别响应点击
 */
fun Modifier.clickableFastFilterAndCheckLogin(
    enabled: Boolean = true,
    onClickLabel: String? = null,
    role: Role? = null,
    key: String? = null,
    onClick: () -> Unit,
): Modifier = composed {
    clickable(
        enabled = enabled,
        onClickLabel = onClickLabel,
        role = role,
        onClick = {
            if (!UserSession.hasToken(AppContext.getContext())) {
                // Without a token the event is posted and the lambda returns before the shared
                // time and key are updated, so taps by a logged-out user are not throttled and
                // each one posts an event.
                EventBus.getDefault().post(NeedLoginEvent())
                return@clickable
            }
            val now = System.currentTimeMillis()
            val keyStr = "${onClick::class.java.name}${key ?: ""}"
            if (keyStr != lastClickKey || now - lastClickTime > FRAST_CLICK_MILLIS) {
                if (UserSession.hasToken(AppContext.getContext())) {
                    onClick()
                } else {
                    EventBus.getDefault().post(NeedLoginEvent())
                }
            }
            lastClickTime = now
            lastClickKey = keyStr
        },
    )
}

/**
 * 无涟漪效果且带有节流功能的可点击修饰符
 *
 * 此修饰符旨在用于那些需要频繁交互但又不希望过度触发的场景。
 *
 * @param quickMillis 可选的节流时间间隔，单位为毫秒。默认为 500ms
 * @param enabled 是否启用此修饰符。默认为 true
 */
fun Modifier.clickableNoRipple(
    enabled: Boolean = true,
    quickMillis: Long = 500,
    onClick: () -> Unit
) = composed {
    // lastTime starts at 0, so the first tap passes the check; the default window here is 500 ms,
    // not the shared 600.
    var lastTime = remember { 0L }
    // A remembered interaction source combined with indication = null removes the ripple while
    // keeping click handling.
    val interactionSource = remember { MutableInteractionSource() }
    clickable(
        interactionSource = interactionSource,
        indication = null,
        enabled = enabled,
        onClick = {
            val currentTime = System.currentTimeMillis()
            if (currentTime - lastTime > quickMillis) {
                // Unlike the key-based helpers, the time is updated only when the click runs, so
                // the window is measured from the last accepted click. Example: taps at 0, 400 and
                // 600 ms with 500 run at 0 and 600.
                lastTime = currentTime
                onClick()
            }
        }
    )
}
