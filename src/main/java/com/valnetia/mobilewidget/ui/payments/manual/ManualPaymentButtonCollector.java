/*
 * Drives a payment button from a stream of Boolean values. True sets the continue title and makes
 * a click move the host to the waiting step. False sets the payment-made title and makes a click
 * pass Unit to the view model's continueEvent through h. Each value resets both the title and the
 * listener, so the button follows the latest value.
 */
package com.valnetia.mobilewidget.ui.payments.manual;

import com.valnetia.mobilewidget.localization.LocalizationManager;
import com.valnetia.mobilewidget.model.local.ManualPaymentWaiting;
import com.valnetia.mobilewidget.ui.ValnetiaMainBuyActivity;
import com.valnetia.mobilewidget.ui.WidgetHostActivity;
import com.valnetia.mobilewidget.ui.core.ValnetiaLoadingButton;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KClass;
import kotlinx.coroutines.flow.FlowCollector;

public final class ManualPaymentButtonCollector implements FlowCollector {
    public final ManualPaymentFragment fragment;
    public final ValnetiaLoadingButton button;

    public ManualPaymentButtonCollector(ValnetiaLoadingButton button, ManualPaymentFragment fragment) {
        this.button = button;
        this.fragment = fragment;
    }

    @Override
    public final Object emit(Object value, Continuation continuation) {
        // The cast and unboxing need a non-null Boolean, and anything else throws here. The update
        // runs at once, so emit never suspends.
        return updateButton(((Boolean) value).booleanValue());
    }

    public final Unit updateButton(boolean isStart) {
        if (isStart) {
            ValnetiaLoadingButton valnetiaLoadingButton = this.button;
            ManualPaymentFragment fragment = this.fragment;
            // The title comes from the fragment's lazily created LocalizationManager, which is
            // read again on every update.
            valnetiaLoadingButton.setTitle(((LocalizationManager) fragment.localizationLazy.getValue())
                    .getMessage("mobsdk.manual_payment_continue"));
            valnetiaLoadingButton.setOnClickListener(() -> openMainBuyActivity(fragment));
        } else {
            ValnetiaLoadingButton valnetiaLoadingButton = this.button;
            ManualPaymentFragment fragment = this.fragment;
            valnetiaLoadingButton.setTitle(((LocalizationManager) fragment.localizationLazy.getValue())
                    .getMessage("mobsdk.manual_payment_payment_made"));
            valnetiaLoadingButton.setOnClickListener(() -> sendContinueEvent(fragment));
        }
        return Unit.INSTANCE;
    }

    /**
     * The view model is fetched when the click happens, not when the listener is set.
     */
    public static final Unit sendContinueEvent(ManualPaymentFragment fragment) {
        ((ManualPaymentViewModel) fragment.viewModel.getValue()).continueEvent.h(Unit.INSTANCE);
        return Unit.INSTANCE;
    }

    public static final Unit openMainBuyActivity(ManualPaymentFragment fragment) {
        // The host is the parent fragment if there is one, otherwise the activity
        Object parent = fragment.getParentFragment();
        // With neither a parent nor an activity, parent stays null, the check below fails and the
        // message reads "null must implement ...".
        if (parent == null) {
            parent = fragment.getActivity();
        }
        ManualPaymentHost host = parent instanceof ManualPaymentHost ? (ManualPaymentHost) parent : null;
        if (host == null) {
            KClass hostClass = Reflection.getOrCreateKotlinClass(ManualPaymentHost.class);
            throw new ClassCastException(parent + " must implement " + hostClass);
        }
        // The host must also be a ValnetiaMainBuyActivity. A parent fragment that implements
        // ManualPaymentHost passes the check above but fails this cast.
        ((ValnetiaMainBuyActivity) host).navigateToStep(ManualPaymentWaiting.INSTANCE, true, false, false);
        return Unit.INSTANCE;
    }
}
