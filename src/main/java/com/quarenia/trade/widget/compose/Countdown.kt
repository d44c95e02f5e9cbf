/*
 * These composables turn wall-clock timestamps into day, hour, minute and second values for a
 * content lambda. Timer counts up from a start time. Countdown counts down to an expiry time,
 * shifted by a stored clock offset. SimplePolling repeats a callback while the screen is resumed.
 * Each one registers a lifecycle observer. On ON_RESUME that observer changes a value used as a
 * LaunchedEffect key, so the coroutine restarts and re-reads the clock after time spent in the
 * background.
 */
package com.quarenia.trade.widget.compose

import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableLongStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.compose.LocalLifecycleOwner
import com.quarenia.trade.utils.KvStore
import com.quarenia.trade.utils.extensions.compose.checkPreview
import kotlinx.coroutines.delay

/**
 * Counts up from [startTime] (in seconds) and passes day, hour, minute and second to [content].
 * The running time is recalculated every time the lifecycle resumes.
 */
@Composable
fun Timer(startTime: Long, hasSecond: Boolean = true, content: @Composable (Int, Int, Int, Int) -> Unit) {
    val lifecycleOwner = LocalLifecycleOwner.current
    val resumeCount = remember { mutableIntStateOf(0) }
    // Keyed on startTime, so a new start time resets the value. startTime is in seconds and is
    // scaled to milliseconds here.
    val runningTime = remember(startTime) {
        mutableLongStateOf(System.currentTimeMillis() - startTime * 1000)
    }

    DisposableEffect(lifecycleOwner) {
        val observer = LifecycleEventObserver { _, event ->
            if (event == Lifecycle.Event.ON_RESUME) resumeCount.intValue += 1
        }
        lifecycleOwner.lifecycle.addObserver(observer)
        onDispose { lifecycleOwner.lifecycle.removeObserver(observer) }
    }

    LaunchedEffect(startTime, resumeCount.intValue) {
        runningTime.longValue = System.currentTimeMillis() - startTime * 1000

        val delayTime = if (hasSecond) {
            // Waits only until the next whole second or minute. For example, 2300 ms elapsed gives
            // a 700 ms delay, so later ticks land on boundaries.
            1000L - runningTime.longValue % 1000L
        } else {
            60 * 1000L - runningTime.longValue % (60 * 1000L)
        }
        delay(delayTime) // In order to trigger every second or every minute, it needs to wait at first.

        runningTime.longValue += delayTime

        // Trigger every second, or every minute when there is no second to display
        while (runningTime.longValue > 0) {
            if (hasSecond) {
                delay(1000L)
                runningTime.longValue += 1000
            } else {
                delay(60 * 1000L)
                runningTime.longValue += 60 * 1000L
            }
        }
    }

    var second = 0
    var minute = 0
    var hour = 0
    var day = 0

    if (runningTime.longValue > 0) {
        val remainTime = runningTime.longValue / 1000
        second = (remainTime % 60).toInt()
        // Splits whole seconds into units. For example, 90061 s gives 1 day, 1 hour, 1 minute and
        // 1 second.
        day = (remainTime / (60 * 60 * 24)).toInt()
        hour = (remainTime % (60 * 60 * 24) / (60 * 60)).toInt()
        minute = (remainTime % (60 * 60) / 60).toInt()
    }
    content(day, hour, minute, if (hasSecond) second else 0)
}

/**
 * Countdown for Compose environments.
 * @param time Expiration timestamp, in seconds.
 * @param hasSecond Whether seconds are displayed; without them, remaining seconds round up to the
 * next minute, for example, 1 minute 1 second -> 2 minutes
 * @param onTimeExpired Time expiration callback
 * @param content Rendering function receiving day, hour, minute and second.
 */
@Composable
fun Countdown(
    time: Long,
    hasSecond: Boolean = true,
    onTimeExpired: () -> Unit,
    content: @Composable (Int, Int, Int, Int) -> Unit
) {
    // The stored offset is in seconds and is added to the device clock to estimate the reference
    // time.
    val diffTime = checkPreview(0L) { KvStore.getLong2("diff_time", 0L) }
    val currentTime = System.currentTimeMillis()
    // Checked against the first composition's clock for each time. When it is already past,
    // content gets zeros and onTimeExpired is never invoked, because the effects below are not
    // reached.
    val alreadyExpired = remember(time) { time <= currentTime / 1000 + diffTime }
    if (alreadyExpired) {
        content(0, 0, 0, 0)
        return
    }

    val lifecycleOwner = LocalLifecycleOwner.current
    val resumeCount = remember { mutableIntStateOf(0) }
    // This is only the initial value. The effect recomputes it whenever time or the resume count
    // changes.
    val expiredTime = remember {
        mutableLongStateOf(time * 1000 - (System.currentTimeMillis() + diffTime * 1000))
    }

    DisposableEffect(lifecycleOwner) {
        val observer = LifecycleEventObserver { _, event ->
            if (event == Lifecycle.Event.ON_RESUME) resumeCount.intValue += 1
        }
        lifecycleOwner.lifecycle.addObserver(observer)
        onDispose { lifecycleOwner.lifecycle.removeObserver(observer) }
    }

    LaunchedEffect(time, resumeCount.intValue) {
        // The extra second lets the count show the last second before reaching zero. For example,
        // 5.3 s left gives 6300 ms; a 300 ms delay leaves 6000, then six 1 s ticks reach 0 and
        // fire onTimeExpired. Without seconds, 6300 % 60000 is a 6300 ms delay straight to 0.
        expiredTime.longValue = (time + 1L) * 1000L - (System.currentTimeMillis() + diffTime * 1000L)

        // In order to trigger every second or every minute, it needs to wait at first.
        val delayTime = if (hasSecond) {
            expiredTime.longValue % 1000L
        } else {
            expiredTime.longValue % (60 * 1000L) // Remainder, simply delay the remainder's part
        }
        // A zero remainder needs no alignment. A negative value means the expiry passed while
        // paused, so both the delay and the loop are skipped and onTimeExpired fires at once.
        if (delayTime > 0) {
            delay(delayTime)
            expiredTime.longValue -= delayTime
        }

        while (expiredTime.longValue > 0) {
            if (hasSecond) {
                delay(1000L)
                expiredTime.longValue -= 1000L
            } else {
                delay(60 * 1000L)
                expiredTime.longValue -= 60 * 1000L
            }
        }
        onTimeExpired()
    }

    var second = 0
    var minute = 0
    var hour = 0
    var day = 0

    if (expiredTime.longValue > 0) {
        val remainTime = expiredTime.longValue / 1000
        second = (remainTime % 60).toInt()
        // Without seconds, any leftover second rounds up by adding a minute. For example, 61 s
        // becomes 2 minutes and 0 seconds.
        if (!hasSecond && second > 0) {
            day = ((remainTime + 60) / (60 * 60 * 24)).toInt()
            hour = ((remainTime + 60) % (60 * 60 * 24) / (60 * 60)).toInt()
            minute = ((remainTime + 60) % (60 * 60) / 60).toInt()
            second = 0
        } else {
            day = (remainTime / (60 * 60 * 24)).toInt()
            hour = (remainTime % (60 * 60 * 24) / (60 * 60)).toInt()
            minute = (remainTime % (60 * 60) / 60).toInt()
        }
    }
    content(day, hour, minute, second)
}

/**
 * SimplePolling calls pollingListener at once and then every interval while the lifecycle is
 * resumed. A change of key restarts the cycle immediately.
 */
@Composable
fun SimplePolling(interval: Long = 30 * 1000L, key: Any?, pollingListener: () -> Unit, onPause: (() -> Unit)? = null) {
    if (interval <= 0) return

    val lifecycleOwner = LocalLifecycleOwner.current
    val pollingRunning = remember { mutableStateOf(false) }

    DisposableEffect(lifecycleOwner) {
        val observer = LifecycleEventObserver { _, event ->
            if (event == Lifecycle.Event.ON_RESUME) {
                pollingRunning.value = true
            } else if (event == Lifecycle.Event.ON_PAUSE) {
                // Changing this effect key cancels the running polling coroutine before onPause is
                // called.
                pollingRunning.value = false

                onPause?.invoke()
            }
        }
        lifecycleOwner.lifecycle.addObserver(observer)
        onDispose { lifecycleOwner.lifecycle.removeObserver(observer) }
    }

    LaunchedEffect(pollingRunning.value, key) {
        // Nothing runs until ON_RESUME sets the flag. Adding the observer to an already resumed
        // lifecycle delivers ON_RESUME right away, so polling then starts on first composition.
        while (interval > 0 && pollingRunning.value) {
            pollingListener()
            delay(interval)
        }
    }
}
