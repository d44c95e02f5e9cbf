/*
 * Turns each TransactionOutcome reaching the PaymentProcessingFragment into the next payment step.
 * The fragment's arguments decide the path. When "arg.google_pay_card" holds a GooglePayCard, that
 * card drives the request; otherwise the card id, and for two outcomes the CVV, are read from
 * "arg.card_id" and "arg.cvv". Ordinal 0 always posts to defaultPaymentRequest. Ordinal 1 adds a
 * WorldPayDdcFragment for a card or posts to worldPayPaymentRequest. Ordinal 2 posts to
 * bridgerPayPaymentRequest for a card or adds a BridgerPayDdcFragment2. Ordinal 3 sends the host
 * to an EmptyState step.
 */
package com.valnetia.mobilewidget.ui.payments.processing;

import androidx.core.os.BundleKt;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.MutableLiveData;

import com.valnetia.mobilewidget.R;
import com.valnetia.mobilewidget.localization.LocalizationManager;
import com.valnetia.mobilewidget.model.local.EmptyState;
import com.valnetia.mobilewidget.model.local.GooglePayCard;
import com.valnetia.mobilewidget.model.response.CardId;
import com.valnetia.mobilewidget.model.response.TransactionOutcome;
import com.valnetia.mobilewidget.ui.WidgetHostActivity;
import com.valnetia.mobilewidget.ui.payments.ddc.BridgerPayDdcFragment2;
import com.valnetia.mobilewidget.ui.payments.ddc.WorldPayDdcFragment;

import kotlin.NoWhenBranchMatchedException;
import kotlin.TuplesKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KClass;
import kotlinx.coroutines.flow.FlowCollector;

public final class StatusCollector implements FlowCollector {
    public final PaymentProcessingFragment fragment;

    public StatusCollector(PaymentProcessingFragment paymentProcessingFragment) {
        this.fragment = paymentProcessingFragment;
    }

    /**
     * Returns Unit in every branch that does not throw. Each branch either posts to a view model
     * LiveData, changes child fragments or navigates, so nothing here suspends. An unknown ordinal
     * throws NoWhenBranchMatchedException.
     */
    public final Unit handleOutcome(TransactionOutcome transactionOutcome) {
        int stable = PaymentProcessingFragment.$stable;
        // getParcelable gives null when the argument is absent, and that null sends each outcome
        // to its card-id path instead of the GooglePayCard path.
        GooglePayCard paymentCard = (GooglePayCard) this.fragment.requireArguments().getParcelable("arg.google_pay_card");
        int ordinal = transactionOutcome.ordinal();
        if (ordinal != 0) {
            if (ordinal != 1) {
                if (ordinal != 2) {
                    if (ordinal != 3) {
                        throw new NoWhenBranchMatchedException();
                    }
                    // The host is looked up in the parent fragment first and, when there is none,
                    // in the activity.
                    Fragment hostFragment = this.fragment;
                    Object parentFragment = hostFragment.getParentFragment();
                    if (parentFragment == null) {
                        parentFragment = hostFragment.getActivity();
                    }
                    // The instanceof test yields null instead of failing the cast, so the code
                    // below can throw its own ClassCastException whose message names the object
                    // found and the ProcessingHost class.
                    ProcessingHost processingHost = (ProcessingHost) (!(parentFragment instanceof ProcessingHost) ? null : parentFragment);
                    if (processingHost == null) {
                        KClass orCreateKotlinClass = Reflection.getOrCreateKotlinClass(ProcessingHost.class);
                        String message = parentFragment + " must implement " + orCreateKotlinClass;
                        throw new ClassCastException(message);
                    }
                    // The description text comes from the fragment's LocalizationManager under the
                    // key "mobsdk.transaction_completed_error_description".
                    String description = ((LocalizationManager) this.fragment.localization.getValue())
                            .getMessage("mobsdk.transaction_completed_error_description");
                    // The host is cast again to WidgetHostActivity, so a ProcessingHost of any
                    // other class throws ClassCastException here.
                    WidgetHostActivity.navigateToStep$default((WidgetHostActivity) processingHost,
                            new EmptyState(description, null, true), 14);
                } else if (paymentCard != null) {
                    ((ProcessingViewModel) this.fragment.viewModel.getValue()).bridgerPayPaymentRequest
                            .postValue(new GooglePayPaymentMethod(paymentCard));
                } else {
                    Fragment hostFragment = this.fragment;
                    // Unlike the other card-id paths, this one needs no "arg.cvv". A missing
                    // "arg.card_id" throws IllegalArgumentException("Required value was null.")
                    // before any fragment is created.
                    String string = hostFragment.requireArguments().getString("arg.card_id");
                    if (string == null) {
                        throw new IllegalArgumentException("Required value was null.");
                    }
                    // The container id, the new fragment and its tag are passed to v on the
                    // transaction from s(), and j() is then called on the result.
                    FragmentTransaction transaction = hostFragment.getChildFragmentManager().s();
                    int ddcFragmentContainer = R.id.ddc_fragment_container;
                    Fragment ddcFragment = new BridgerPayDdcFragment2();
                    ddcFragment.setArguments(BundleKt.bundleOf(TuplesKt.to("arg.card_id", string)));
                    transaction.v(ddcFragmentContainer, ddcFragment, "tag.bridger_pay_ddc_fragment").j();
                }
            } else if (paymentCard != null) {
                Fragment hostFragment = this.fragment;
                // The card's own id, not the "arg.card_id" argument, becomes the new fragment's
                // "arg.card_id".
                String cardId = paymentCard.id;
                FragmentTransaction transaction = hostFragment.getChildFragmentManager().s();
                int ddcFragmentContainer = R.id.ddc_fragment_container;
                Fragment ddcFragment = new WorldPayDdcFragment();
                ddcFragment.setArguments(BundleKt.bundleOf(TuplesKt.to("arg.card_id", cardId)));
                transaction.v(ddcFragmentContainer, ddcFragment, "tag.world_pay_ddc_fragment").j();
            } else {
                ProcessingViewModel processingViewModel = (ProcessingViewModel) this.fragment.viewModel.getValue();
                // Both the card id and the CVV must be present. If either is missing,
                // IllegalArgumentException is thrown before anything is posted.
                String string = this.fragment.requireArguments().getString("arg.card_id");
                if (string == null) {
                    throw new IllegalArgumentException("Required value was null.");
                }
                String cvv = this.fragment.requireArguments().getString("arg.cvv");
                if (cvv == null) {
                    throw new IllegalArgumentException("Required value was null.");
                }
                MutableLiveData request = processingViewModel.worldPayPaymentRequest;
                CardId card = new CardId(string, cvv);
                // postValue lets this run off the main thread; the CardState reaches
                // worldPayPaymentRequest observers later on the main thread.
                request.postValue(new CardState(card));
            }
        } else if (paymentCard != null) {
            ((ProcessingViewModel) this.fragment.viewModel.getValue()).defaultPaymentRequest
                    .postValue(new GPayCardState(paymentCard));
        } else {
            // Runs the same argument checks as the ordinal 1 path, but the CardId is wrapped in
            // CardDetailsState and posted to defaultPaymentRequest.
            ProcessingViewModel processingViewModel = (ProcessingViewModel) this.fragment.viewModel.getValue();
            String string = this.fragment.requireArguments().getString("arg.card_id");
            if (string == null) {
                throw new IllegalArgumentException("Required value was null.");
            }
            String cvv = this.fragment.requireArguments().getString("arg.cvv");
            if (cvv == null) {
                throw new IllegalArgumentException("Required value was null.");
            }
            MutableLiveData request = processingViewModel.defaultPaymentRequest;
            CardId card = new CardId(string, cvv);
            request.postValue(new CardDetailsState(card));
        }
        return Unit.INSTANCE;
    }

    @Override
    public final Object emit(Object value, Continuation continuation) {
        // A value that is not a TransactionOutcome fails this cast. The outcome is handled
        // synchronously, so emit never suspends.
        return handleOutcome((TransactionOutcome) value);
    }
}
