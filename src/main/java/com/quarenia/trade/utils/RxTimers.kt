package com.quarenia.trade.utils

import android.annotation.SuppressLint
import com.quarenia.trade.base.component.activity.BaseActivity
import com.quarenia.trade.base.component.fragment.BaseRefreshFragment
import com.quarenia.trade.widget.dialog.base.BaseProgressDialogFragment
import com.trello.rxlifecycle2.android.ActivityEvent
import com.trello.rxlifecycle2.android.FragmentEvent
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
    // The returned Disposable is discarded, so the lifecycle binding is the only way this task is
    // cancelled. It ends at DESTROY_VIEW, so the runnable never runs on a destroyed view. The
    // delay is in milliseconds.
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
    return io.reactivex.Observable
        .interval(initialDelay, period, TimeUnit.SECONDS)
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .compose(activity.bindUntilEvent(lifeCycleEvent))
        .subscribe {
            repeatableTask.run()
        }
}

/**
 * It stops at STOP, so the caller must start it again when the fragment restarts.
 */
fun repeatFragmentUntilStop(
    fragment: BaseRefreshFragment,
    initialDelay: Long,
    period: Long,
    repeatableTask: Runnable
): Disposable {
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
    return io.reactivex.Observable.interval(0, interval, TimeUnit.MILLISECONDS)
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .map {
            return@map endTimeMillis - (interval * it)
        }
        .compose(fragment.bindUntilEvent(FragmentEvent.DESTROY_VIEW))
        .takeWhile {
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
    // Same countdown as countdownFragment, bound to the activity DESTROY event.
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
