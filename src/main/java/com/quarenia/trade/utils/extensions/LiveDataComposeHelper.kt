/*
 * Combines and bridges observable values: LiveData sources merged into a MediatorLiveData, Rx
 * Observables fed into LiveData, and LiveData observed as Compose State. Every combining helper
 * writes through setValueIfChanged, so a result equal to the current value does not notify
 * observers again. The Compose bridge registers an observer with the composition's lifecycle owner
 * and removes it through LiveDataObserverDisposable. The object adds Java entry points,
 * MutableState counterparts and aliases, and among these only assignComposeState for MutableState
 * skips the equality check.
 */
package com.quarenia.trade.utils.extensions

import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.compose.LocalLifecycleOwner
import io.reactivex.disposables.Disposable
import io.reactivex.Observable

fun <A, B, R> combineTwoLiveData(
    first: LiveData<A>,
    second: LiveData<B>,
    function: (A?, B?) -> R
): LiveData<R> {
    val result = MediatorLiveData<R>()

    // These hold the latest value of each source and are captured by the closures. A source that
    // has not emitted yet is passed as null, so function must accept nulls.
    var aValue: A? = null
    var bValue: B? = null
    result.addSource(first) { a: A ->
        aValue = a
        // Recomputes on every emission, so if second emits 2 before first has emitted,
        // function(null, 2) runs at once.
        setValueIfChanged(result, function(a, bValue))
    }
    result.addSource(second) { b: B ->
        bValue = b
        setValueIfChanged(result, function(aValue, b))
    }

    return result
}

fun <A, B, C, R> combineThreeLiveData(
    first: LiveData<A>,
    second: LiveData<B>,
    third: LiveData<C>,
    function: (A?, B?, C?) -> R
): LiveData<R> {
    val result = MediatorLiveData<R>()

    var aValue: A? = null
    var bValue: B? = null
    var cValue: C? = null
    result.addSource(first) { a: A ->
        aValue = a
        setValueIfChanged(result, function(a, bValue, cValue))
    }
    result.addSource(second) { b: B ->
        bValue = b
        setValueIfChanged(result, function(aValue, b, cValue))
    }
    result.addSource(third) { c: C ->
        cValue = c
        setValueIfChanged(result, function(aValue, bValue, c))
    }

    return result
}

fun <R> mergeLiveDataSources(vararg liveDataSources: LiveData<*>, block: () -> R): LiveData<R> {
    val result = MediatorLiveData<R>()
    for (source in liveDataSources) {
        // block reads its inputs itself, because the sources' values are not passed to it, and it
        // runs once for every emission of any source.
        result.addSource(source) { setValueIfChanged(result, block()) }
    }
    return result
}

fun <R> bindRxSources(
    vararg liveDataSources: LiveData<*>,
    block: () -> Observable<R>
): LiveData<R> {
    val result = MediatorLiveData<R>()
    // Holds the subscription to the newest Observable, so each source emission replaces the
    // previous stream and only the newest one reaches result.
    var publisher: Disposable? = null
    for (source in liveDataSources) {
        result.addSource(source) {
            publisher?.disposeIfActive()
            // Items are written with setValue, which LiveData requires on the main thread, so the
            // Observable from block must emit there.
            publisher = block().subscribe({ setValueIfChanged(result, it) }, { })
        }
    }
    return result
}

@Composable
fun <T> LiveData<T>.observeAsComposeState(): State<T?> {
    val liveData = this
    // Seeded with the current value so the first frame does not show null when the LiveData
    // already holds data.
    val state = remember { mutableStateOf<T?>(liveData.value) }
    val lifecycleOwner = LocalLifecycleOwner.current

    // Keyed on the LiveData and the owner, so when either one changes the old observer is removed
    // and a new one is registered.
    DisposableEffect(liveData, lifecycleOwner) {
        val observer = Observer<T> { value -> state.assignComposeState(value) }
        liveData.observe(lifecycleOwner, observer)
        LiveDataObserverDisposable(liveData, observer)
    }

    return state
}

private fun <T> MutableState<T?>.assignComposeState(value: T) {
    this.value = value
}

fun <X> setValueIfChanged(liveData: MutableLiveData<X>, value: X?, onChanged: (() -> Unit)? = null) {
    // Compares with equals, so an equal new object, or null against a value that was never set,
    // leaves the LiveData untouched and skips onChanged.
    if (value != liveData.value) {
        liveData.value = value
        onChanged?.invoke()
    }
}

/** The helpers above under the class name that callers use (LiveDataComposeHelper.x(...)). */
object LiveDataComposeHelper {
    @JvmStatic
    fun <A, B, R> combineTwoLiveData(first: LiveData<A>, second: LiveData<B>, function: (A?, B?) -> R): LiveData<R> =
        com.quarenia.trade.utils.extensions.combineTwoLiveData(first, second, function)

    @JvmStatic
    @JvmOverloads
    fun <X> setValueIfChanged(liveData: MutableLiveData<X>, value: X?, onChanged: (() -> Unit)? = null) =
        com.quarenia.trade.utils.extensions.setValueIfChanged(liveData, value, onChanged)

    /** The MutableState form: sets the value only when it differs. */
    @JvmStatic
    @JvmOverloads
    @JvmName("setStateIfChanged")
    fun <X> setValueIfChanged(state: MutableState<X>, value: X, onChanged: (() -> Unit)? = null) {
        if (value != state.value) {
            state.value = value
            onChanged?.invoke()
        }
    }

    @JvmStatic
    fun <X> assignValue(liveData: MutableLiveData<X>, value: X?) = setValueIfChanged(liveData, value)

    @JvmStatic
    fun <X> updateValue(liveData: MutableLiveData<X>, value: X?) = setValueIfChanged(liveData, value)

    @JvmStatic
    fun <X> setLiveValue(liveData: MutableLiveData<X>, value: X?) = setValueIfChanged(liveData, value)

    @JvmStatic
    fun <X> setValue(liveData: MutableLiveData<X>, value: X?) = setValueIfChanged(liveData, value)

    @JvmStatic
    @JvmName("setStateValue")
    fun <X> setValue(state: MutableState<X>, value: X) = setValueIfChanged(state, value)

    @JvmStatic
    fun <X> assignComposeState(state: MutableState<X>, value: X) {
        // Unlike the other setters, this assigns even when the value is equal.
        state.value = value
    }

    @JvmStatic
    @JvmName("assignLiveDataState")
    fun <X> assignComposeState(liveData: MutableLiveData<X>, value: X?) = setValueIfChanged(liveData, value)
}
