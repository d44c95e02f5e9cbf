/*
 * Shows each string from a flow as the retake line of a cool-off view: the localized retake
 * message followed by the value in parentheses, built as link text.
 */
package com.valnetia.mobilewidget.ui.check;

import android.content.Context;
import android.widget.TextView;

import com.valnetia.mobilewidget.databinding.QuestionnaireCoolOffBinding;
import com.valnetia.mobilewidget.ui.payments.processing.SpanTextFactory;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.FlowCollector;

public final class HoldReasonCollector implements FlowCollector {

    public final QuestionnaireCoolOffBinding view;
    public final TransactionOnHoldFragment fragment;

    public HoldReasonCollector(QuestionnaireCoolOffBinding questionnaireCoolOffBinding, TransactionOnHoldFragment transactionOnHoldFragment) {
        this.view = questionnaireCoolOffBinding;
        this.fragment = transactionOnHoldFragment;
    }

    /**
     * Example: the value 42 is shown after the message as (42). The link's click action does
     * nothing.
     */
    public final Unit showTimeLeft(String str) {
        TextView textView = this.view.timeLeftText;
        Context context = this.fragment.getContext();
        // With no context, when the fragment is detached, the text is set to null, clearing the
        // line instead of failing.
        textView.setText(context != null ? SpanTextFactory.INSTANCE
                .createLinkText(context, this.fragment.localizationLazy.getValue().getMessage("mobsdk.transaction_on_hold_retake"), "(" + str + ")", () -> Unit.INSTANCE, true) : null);
        return Unit.INSTANCE;
    }

    @Override
    public final Object emit(Object value, Continuation continuation) {
        // A value that is not a String fails this cast with ClassCastException.
        return showTimeLeft((String) value);
    }
}
