/*
 * Launches a suspend block tied to a lifecycle. Each overload wraps the block in an action object
 * bound to its owner, then starts a coroutine in that owner's lifecycle scope to run it. The
 * activity overload uses the activity's scope. The fragment overload uses the view lifecycle's
 * scope, so the coroutine is cancelled when the fragment's view is destroyed.
 */
package com.valnetia.mobilewidget.core;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.LifecycleOwnerKt;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.EmptyCoroutineContext;

import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

public abstract class CoroutineLaunchersKt {
    public static final void launchInActivityLifecycle(AppCompatActivity appCompatActivity, Function2 block) {
        RepeatOnStartedActivityAction action = new RepeatOnStartedActivityAction(appCompatActivity, block);
        BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(appCompatActivity), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, continuation) -> action.invoke((Continuation) continuation));
    }

    public static final void launchInActivityLifecycle(Fragment fragment, Function2 block) {
        RepeatOnStartedFragmentAction action = new RepeatOnStartedFragmentAction(fragment, block);
        // getViewLifecycleOwner throws while the fragment has no view, so only call this between
        // view creation and view destruction.
        BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(fragment.getViewLifecycleOwner()), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, continuation) -> action.invoke((Continuation) continuation));
    }
}
