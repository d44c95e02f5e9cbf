/*
 * Responds to any value from a flow by starting ValnetiaLoadingActivity from the fragment's host
 * with the extra.resolve_step flag set; the value itself is ignored.
 */
package com.valnetia.mobilewidget.ui.check;

import android.content.Intent;

import androidx.fragment.app.Fragment;

import com.valnetia.mobilewidget.ui.WidgetHostActivity;
import com.valnetia.mobilewidget.ui.loading.ValnetiaLoadingActivity;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KClass;
import kotlinx.coroutines.flow.FlowCollector;

public final class ResolveStepCollector implements FlowCollector {
    public final TransactionOnHoldFragment fragment;

    public ResolveStepCollector(TransactionOnHoldFragment transactionOnHoldFragment) {
        this.fragment = transactionOnHoldFragment;
    }

    /**
     * The host must both implement CheckHost and be a WidgetHostActivity; failing the first check
     * throws ClassCastException with a message, and failing the cast below throws it without one.
     */
    public final Unit openResolveStep() {
        Fragment fragment = this.fragment;
        // the host is the parent fragment, or the activity when there is none
        Object parentFragment = fragment.getParentFragment();
        if (parentFragment == null) {
            parentFragment = fragment.getActivity();
        }
        CheckHost checkHost = (CheckHost) (!(parentFragment instanceof CheckHost) ? null : parentFragment);
        if (checkHost == null) {
            KClass kClass = Reflection.getOrCreateKotlinClass(CheckHost.class);
            throw new ClassCastException(parentFragment + " must implement " + kClass);
        }
        WidgetHostActivity widgetHostActivity = (WidgetHostActivity) checkHost;
        Intent intent = new Intent(widgetHostActivity, ValnetiaLoadingActivity.class);
        // NEW_TASK lets the activity start in a new task where needed. CLEAR_TOP means that if the
        // loading activity is already in the task, the activities above it are finished and it is
        // brought forward.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra("extra.resolve_step", true);
        widgetHostActivity.startActivity(intent);
        return Unit.INSTANCE;
    }

    @Override
    public final Object emit(Object value, Continuation continuation) {
        // Every emitted value starts another launch; repeated values are not filtered out.
        return openResolveStep();
    }
}
