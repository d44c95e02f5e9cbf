/*
 * Runs lifecycle-bound RxJava timers: one-shot delayed runnables, fixed-period repeats and
 * countdowns. Each delivers its work on the Android main thread and is cut off by an rxlifecycle
 * bindUntilEvent transformer. The top-level functions take the app's base fragment, activity or
 * dialog types. The RxTimers object offers the same patterns for any LifecycleProvider through
 * private delayed, repeating and countdown builders, plus several alias names that forward to
 * them. Delayed tasks return nothing, so only the lifecycle stops them, while repeats and
 * countdowns also return a Disposable for cancelling early.
 */
package com.quarenia.trade.utils

import android.annotation.SuppressLint
import com.quarenia.trade.base.component.activity.BaseActivity
import com.quarenia.trade.base.component.fragment.BaseRefreshFragment
import com.quarenia.trade.widget.dialog.base.BaseProgressDialogFragment
import com.trello.rxlifecycle2.android.ActivityEvent
import com.trello.rxlifecycle2.android.FragmentEvent
import com.trello.rxlifecycle2.LifecycleProvider
import io.reactivex.ObservableTransformer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Action
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit

/**
 * 运行延迟任务（可指定生命周期结束时结束任务）
 */
@SuppressLint("CheckResult")
fun runDelayedFragment(
    fragment: BaseRefreshFragment,
    runnable: Runnable,
    delayTime: Long
) {
    // timer emits once after delayTime milliseconds, and observeOn moves the run onto the main
    // thread. The DESTROY_VIEW binding drops the tick if the fragment's view is destroyed first.
    // The subscription is not kept, so the caller cannot cancel it.
    io.reactivex.Observable.timer(delayTime, TimeUnit.MILLISECONDS)
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .compose(fragment.bindUntilEvent(FragmentEvent.DESTROY_VIEW))
        .subscribe {
            runnable.run()
        }
}

@SuppressLint("CheckResult")
fun runDelayedActivity(
    activity: BaseActivity,
    runnable: Runnable,
    delayTime: Long
) {
    // Same as runDelayedFragment, but cancelled at the activity's DESTROY.
    io.reactivex.Observable.timer(delayTime, TimeUnit.MILLISECONDS)
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .compose(activity.bindUntilEvent(ActivityEvent.DESTROY))
        .subscribe {
            runnable.run()
        }
}

@SuppressLint("CheckResult")
fun runDelayedDialog(
    fragment: BaseProgressDialogFragment,
    runnable: Runnable,
    delayTime: Long
) {
    // Dialog fragments are bound to DESTROY_VIEW too, so the runnable is skipped once the dialog's
    // view is gone.
    io.reactivex.Observable.timer(delayTime, TimeUnit.MILLISECONDS)
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .compose(fragment.bindUntilEvent(FragmentEvent.DESTROY_VIEW))
        .subscribe {
            runnable.run()
        }
}

/**
 * 按照固定时间间隔（恒定不变）重复执行任务（可指定生命周期结束时结束任务）
 */
fun repeatFragment(
    fragment: BaseRefreshFragment,
    initialDelay: Long,
    period: Long,
    lifeCycleEvent: FragmentEvent,
    repeatableTask: Runnable
): Disposable {
    // Both initialDelay and period are in seconds here, unlike the millisecond delays. The task
    // first runs after initialDelay and then every period, on the main thread, until
    // lifeCycleEvent or disposal.
    return io.reactivex.Observable
        .interval(initialDelay, period, TimeUnit.SECONDS)
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .compose(fragment.bindUntilEvent(lifeCycleEvent))
        .subscribe {
            repeatableTask.run()
        }
}

fun repeatActivity(
    activity: BaseActivity,
    initialDelay: Long,
    period: Long,
    lifeCycleEvent: ActivityEvent,
    repeatableTask: Runnable
): Disposable {
    // Activity form of repeatFragment, with the same seconds-based timing, ending at the given
    // ActivityEvent.
    return io.reactivex.Observable
        .interval(initialDelay, period, TimeUnit.SECONDS)
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .compose(activity.bindUntilEvent(lifeCycleEvent))
        .subscribe {
            repeatableTask.run()
        }
}

fun repeatFragmentUntilStop(
    fragment: BaseRefreshFragment,
    initialDelay: Long,
    period: Long,
    repeatableTask: Runnable
): Disposable {
    // Ends at STOP, so the stream is finished once the fragment stops, and a new call is needed to
    // tick again.
    return io.reactivex.Observable
        .interval(initialDelay, period, TimeUnit.SECONDS)
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .compose(fragment.bindUntilEvent(FragmentEvent.STOP))
        .subscribe {
            repeatableTask.run()
        }
}

/**
 * 倒计时（可指定生命周期结束时结束任务）
 */
fun countdownFragment(
    fragment: BaseRefreshFragment,
    endTimeMillis: Long,
    interval: Long,
    onNext: Consumer<Long>,
    onCompleted: Action
): Disposable {
    // interval starts at once with a delay of 0 and emits 0, 1, 2 and so on. map turns tick n into
    // endTimeMillis - interval * n, so endTimeMillis is the time left, not a clock time. For
    // example, 3000 with an interval of 1000 emits 3000, 2000 and 1000; then 0 fails takeWhile and
    // onCompleted runs.
    return io.reactivex.Observable.interval(0, interval, TimeUnit.MILLISECONDS)
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .map {
            return@map endTimeMillis - (interval * it)
        }
        .compose(fragment.bindUntilEvent(FragmentEvent.DESTROY_VIEW))
        .takeWhile {
            // bindUntilEvent ends the stream by completion rather than by error. That completion
            // also passes takeWhile, so onCompleted runs at DESTROY_VIEW as well.
            return@takeWhile it > 0
        }
        .doOnNext(onNext)
        .doOnComplete(onCompleted)
        .subscribe()
}

fun countdownActivity(
    activity: BaseActivity,
    endTimeMillis: Long,
    interval: Long,
    onNext: Consumer<Long>,
    onCompleted: Action
): Disposable {
    // Same countdown as countdownFragment, bound to the activity's DESTROY instead, which also
    // triggers onCompleted.
    return io.reactivex.Observable.interval(0, interval, TimeUnit.MILLISECONDS)
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .map {
            return@map endTimeMillis - (interval * it)
        }
        .compose(activity.bindUntilEvent(ActivityEvent.DESTROY))
        .takeWhile {
            return@takeWhile it > 0
        }
        .doOnNext(onNext)
        .doOnComplete(onCompleted)
        .subscribe()
}

/**
 * The timers above under the class name that callers use (RxTimers.x(owner, ...)), for any
 * fragment or activity that is a rxlifecycle LifecycleProvider. Delays of the delayed tasks and
 * countdowns are in milliseconds, those of the repeating tasks in seconds. Without an explicit
 * event, fragment tasks end at DESTROY_VIEW and activity tasks at DESTROY.
 */
object RxTimers {

    /**
     * Fire-and-forget: nothing is returned, so only DESTROY_VIEW can stop the run.
     */
    @JvmStatic
    @SuppressLint("CheckResult")
    fun runDelayed(fragment: LifecycleProvider<FragmentEvent>, runnable: Runnable, delayTime: Long) {
        delayed(delayTime, fragment.bindUntilEvent(FragmentEvent.DESTROY_VIEW), runnable)
    }

    @JvmStatic
    @JvmName("runDelayedInActivity")
    @SuppressLint("CheckResult")
    fun runDelayed(activity: LifecycleProvider<ActivityEvent>, runnable: Runnable, delayTime: Long) {
        delayed(delayTime, activity.bindUntilEvent(ActivityEvent.DESTROY), runnable)
    }

    /**
     * runDelayedFragment, postDelayed and runDelayedActivity only forward their arguments to
     * runDelayed.
     */
    @JvmStatic
    fun runDelayedFragment(fragment: LifecycleProvider<FragmentEvent>, runnable: Runnable, delayTime: Long) =
        runDelayed(fragment, runnable, delayTime)

    @JvmStatic
    fun postDelayed(fragment: LifecycleProvider<FragmentEvent>, runnable: Runnable, delayTime: Long) =
        runDelayed(fragment, runnable, delayTime)

    @JvmStatic
    fun runDelayedActivity(activity: LifecycleProvider<ActivityEvent>, runnable: Runnable, delayTime: Long) =
        runDelayed(activity, runnable, delayTime)

    @SuppressLint("CheckResult")
    private fun delayed(delayTime: Long, transformer: ObservableTransformer<Long, Long>, runnable: Runnable) {
        // Shared one-shot builder: a millisecond timer, delivery on the main thread, then the
        // caller's lifecycle transformer. The subscription is discarded.
        io.reactivex.Observable.timer(delayTime, TimeUnit.MILLISECONDS)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .compose(transformer)
            .subscribe { runnable.run() }
    }

    @JvmStatic
    @JvmOverloads
    fun interval(
        fragment: LifecycleProvider<FragmentEvent>,
        initialDelay: Long,
        period: Long,
        event: FragmentEvent = FragmentEvent.DESTROY_VIEW,
        task: () -> Unit
    ): Disposable = repeating(initialDelay, period, fragment.bindUntilEvent(event), task)

    @JvmStatic
    @JvmOverloads
    @JvmName("intervalInActivity")
    fun interval(
        activity: LifecycleProvider<ActivityEvent>,
        initialDelay: Long,
        period: Long,
        event: ActivityEvent = ActivityEvent.DESTROY,
        task: () -> Unit
    ): Disposable = repeating(initialDelay, period, activity.bindUntilEvent(event), task)

    /**
     * This fragment name and the ones that follow down to scheduleRepeating are aliases that pass
     * every argument to interval unchanged.
     */
    @JvmStatic
    @JvmOverloads
    fun intervalFragment(
        fragment: LifecycleProvider<FragmentEvent>, initialDelay: Long, period: Long,
        event: FragmentEvent = FragmentEvent.DESTROY_VIEW, task: () -> Unit
    ): Disposable = interval(fragment, initialDelay, period, event, task)

    @JvmStatic
    @JvmOverloads
    fun repeatFragmentTick(
        fragment: LifecycleProvider<FragmentEvent>, initialDelay: Long, period: Long,
        event: FragmentEvent = FragmentEvent.DESTROY_VIEW, task: () -> Unit
    ): Disposable = interval(fragment, initialDelay, period, event, task)

    @JvmStatic
    @JvmOverloads
    fun repeatTickWithLifecycle(
        fragment: LifecycleProvider<FragmentEvent>, initialDelay: Long, period: Long,
        event: FragmentEvent = FragmentEvent.DESTROY_VIEW, task: () -> Unit
    ): Disposable = interval(fragment, initialDelay, period, event, task)

    @JvmStatic
    @JvmOverloads
    fun scheduleLifecycleTick(
        fragment: LifecycleProvider<FragmentEvent>, initialDelay: Long, period: Long,
        event: FragmentEvent = FragmentEvent.DESTROY_VIEW, task: () -> Unit
    ): Disposable = interval(fragment, initialDelay, period, event, task)

    @JvmStatic
    @JvmOverloads
    fun tickWhileActive(
        fragment: LifecycleProvider<FragmentEvent>, initialDelay: Long, period: Long,
        event: FragmentEvent = FragmentEvent.DESTROY_VIEW, task: () -> Unit
    ): Disposable = interval(fragment, initialDelay, period, event, task)

    @JvmStatic
    @JvmOverloads
    fun startInterval(
        fragment: LifecycleProvider<FragmentEvent>, initialDelay: Long, period: Long,
        event: FragmentEvent = FragmentEvent.DESTROY_VIEW, task: () -> Unit
    ): Disposable = interval(fragment, initialDelay, period, event, task)

    @JvmStatic
    @JvmOverloads
    fun startRepeat(
        fragment: LifecycleProvider<FragmentEvent>, initialDelay: Long, period: Long,
        event: FragmentEvent = FragmentEvent.DESTROY_VIEW, task: () -> Unit
    ): Disposable = interval(fragment, initialDelay, period, event, task)

    @JvmStatic
    @JvmOverloads
    fun scheduleRepeating(
        fragment: LifecycleProvider<FragmentEvent>, initialDelay: Long, period: Long,
        event: FragmentEvent = FragmentEvent.DESTROY_VIEW, task: () -> Unit
    ): Disposable = interval(fragment, initialDelay, period, event, task)

    @JvmStatic
    @JvmOverloads
    @JvmName("scheduleRepeatingInActivity")
    fun scheduleRepeating(
        activity: LifecycleProvider<ActivityEvent>, initialDelay: Long, period: Long,
        event: ActivityEvent = ActivityEvent.DESTROY, task: () -> Unit
    ): Disposable = interval(activity, initialDelay, period, event, task)

    /**
     * Shared repeating builder with both delays in seconds. For example, an initialDelay of 0 and
     * a period of 5 runs now and then every five seconds until the event fires or the Disposable
     * is disposed.
     */
    private fun repeating(
        initialDelay: Long,
        period: Long,
        transformer: ObservableTransformer<Long, Long>,
        task: () -> Unit
    ): Disposable = io.reactivex.Observable
        .interval(initialDelay, period, TimeUnit.SECONDS)
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .compose(transformer)
        .subscribe { task() }

    /** Ticks every interval ms with the time left (endTimeMillis - interval * n) while it is above 0. */
    @JvmStatic
    fun countDown(
        fragment: LifecycleProvider<FragmentEvent>,
        endTimeMillis: Long,
        interval: Long,
        onNext: (Long) -> Unit,
        onCompleted: () -> Unit
    ): Disposable = countdown(endTimeMillis, interval, fragment.bindUntilEvent(FragmentEvent.DESTROY_VIEW), onNext, onCompleted)

    /**
     * Activity countdown bound to DESTROY; otherwise it follows the fragment countDown rules.
     */
    @JvmStatic
    @JvmName("countDownInActivity")
    fun countDown(
        activity: LifecycleProvider<ActivityEvent>,
        endTimeMillis: Long,
        interval: Long,
        onNext: (Long) -> Unit,
        onCompleted: () -> Unit
    ): Disposable = countdown(endTimeMillis, interval, activity.bindUntilEvent(ActivityEvent.DESTROY), onNext, onCompleted)

    @JvmStatic
    fun createTicker(
        fragment: LifecycleProvider<FragmentEvent>, endTimeMillis: Long, interval: Long,
        onNext: (Long) -> Unit, onCompleted: () -> Unit
    ): Disposable = countDown(fragment, endTimeMillis, interval, onNext, onCompleted)

    @JvmStatic
    fun countdownTicks(
        activity: LifecycleProvider<ActivityEvent>, endTimeMillis: Long, interval: Long,
        onNext: (Long) -> Unit, onCompleted: () -> Unit
    ): Disposable = countDown(activity, endTimeMillis, interval, onNext, onCompleted)

    @JvmStatic
    @JvmName("countdownTicksInFragment")
    fun countdownTicks(
        fragment: LifecycleProvider<FragmentEvent>, endTimeMillis: Long, interval: Long,
        onNext: (Long) -> Unit, onCompleted: () -> Unit
    ): Disposable = countDown(fragment, endTimeMillis, interval, onNext, onCompleted)

    /**
     * map runs before the lifecycle transformer and takeWhile after it, so a remaining time of 0
     * or less completes the stream and runs onCompleted. A completion caused by the lifecycle
     * event runs onCompleted too. An endTimeMillis of 0 or less completes at the first tick
     * without any onNext call.
     */
    private fun countdown(
        endTimeMillis: Long,
        interval: Long,
        transformer: ObservableTransformer<Long, Long>,
        onNext: (Long) -> Unit,
        onCompleted: () -> Unit
    ): Disposable = io.reactivex.Observable.interval(0, interval, TimeUnit.MILLISECONDS)
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .map { endTimeMillis - (interval * it) }
        .compose(transformer)
        .takeWhile { it > 0 }
        .doOnNext { onNext(it) }
        .doOnComplete { onCompleted() }
        .subscribe()
}
