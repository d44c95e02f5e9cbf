package com.valnetia.mobilewidget.core;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.b0;

import kotlin.jvm.functions.Function2;

public abstract class CoroutineLaunchersKt {
    public static final void launchInActivityLifecycle(AppCompatActivity appCompatActivity, Function2 block) {
        kotlinx.coroutines.f.d(b0.a(appCompatActivity), null, null, new RepeatOnStartedActivityAction(appCompatActivity, block, null), 3, null);
    }

    /**
     * The work is scoped to the fragment's view lifecycle owner, not the fragment itself, so it is
     * cancelled whenever that view is destroyed.
     */
    public static final void launchInActivityLifecycle(androidx.fragment.app.q fragment, Function2 block) {
        kotlinx.coroutines.f.d(b0.a(fragment.getViewLifecycleOwner()), null, null, new RepeatOnStartedFragmentAction(fragment, block, null), 3, null);
    }
}
