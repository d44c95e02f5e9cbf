/*
 * Switches the manual payment screen between the SWIFT bank-detail layout and the other one for
 * each Boolean emitted. Exactly one of the two detail blocks is shown, and the note changes to the
 * matching localized text.
 */
package com.valnetia.mobilewidget.ui.payments.manual;

import android.view.View;
import android.widget.TextView;

import com.valnetia.mobilewidget.core.base.BaseBindingFragment;
import com.valnetia.mobilewidget.databinding.FragmentManualPaymentBinding;
import com.valnetia.mobilewidget.localization.LocalizationManager;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.FlowCollector;

public final class SwiftToggleCollector implements FlowCollector {
    public final ManualPaymentFragment fragment;
    public final FragmentManualPaymentBinding binding;

    public SwiftToggleCollector(FragmentManualPaymentBinding f, ManualPaymentFragment y1) {
        binding = f;
        fragment = y1;
    }

    @Override
    public final Object emit(Object value, Continuation continuation) {
        // Unboxing throws NullPointerException if a null is emitted.
        boolean isSwift = (Boolean) value;
        // GONE, not INVISIBLE, so the hidden block takes no layout space.
        binding.manualDetails.getRoot().setVisibility(!isSwift ? View.VISIBLE : View.GONE);
        binding.swiftDetails.getRoot().setVisibility(isSwift ? View.VISIBLE : View.GONE);
        TextView note = binding.note;
        BaseBindingFragment host = this.fragment;
        String key = isSwift ? "mobsdk.swift_payment_details_note" : "mobsdk.manual_payment_details_note";
        // localizationLazy resolves the manager on first use.
        note.setText(((LocalizationManager) host.localizationLazy.getValue()).getString(key));
        return Unit.INSTANCE;
    }
}
