package com.valnetia.mobilewidget.ui.payments.methods;

import androidx.lifecycle.ViewModel;

import com.valnetia.mobilewidget.WidgetAccess;
import com.valnetia.mobilewidget.core.mapper.PlaceholderMapper;
import com.valnetia.mobilewidget.delegates.WalletStatusDelegate;
import com.valnetia.mobilewidget.dependency.AppDependencies;
import com.valnetia.mobilewidget.model.response.PaymentMethod2;
import com.valnetia.mobilewidget.repository.impl.AuthStateStore;
import com.valnetia.mobilewidget.repository.impl.EntryStateStore;
import com.valnetia.mobilewidget.usecase.PaymentMethodsUseCase;
import com.valnetia.mobilewidget.usecase.TransactionUseCase;
import com.valnetia.mobilewidget.usecase.WalletUseCase;
import com.valnetia.mobilewidget.usecase.WidgetUseCase;

import kotlin.Unit;
import kotlinx.coroutines.channels.BufferOverflow;
import kotlinx.coroutines.channels.Channel;
import kotlinx.coroutines.channels.ChannelKt;
import kotlinx.coroutines.flow.MutableSharedFlow;
import kotlinx.coroutines.flow.SharedFlowKt;
import kotlinx.coroutines.flow.StateFlow;

/**
 * Builds every screen stream once, in the constructor. All of them run in the view-model scope, so
 * they stop when the view model is cleared.
 */
public final class PaymentMethodsViewModel extends ViewModel {
    public static final int initialSelection = 0;
    public final PaymentMethodsUseCase loadPaymentMethodsUseCase;
    public final AuthStateStore repository;
    public final PlaceholderMapper mapper;
    public final EntryStateStore walletRepository;
    public final WidgetUseCase checkUseCase;
    public final TransactionUseCase selectUseCase;
    public final WalletUseCase resetUseCase;
    /** Each send reloads the payment methods (the error dialog's retry). */
    public final Channel<Unit> refreshChannel;
    public final Channel<Unit> selectionChannel;
    public final MutableSharedFlow<Object> eventFlow;
    /** True when the widget runs a sell (payout) request. */
    public final StateFlow<Boolean> isPayoutFlow;
    /** The id of the request the widget was opened for. */
    public final StateFlow<String> flowId;
    /** The method in force for a purchase, and for a payout; both follow the one selection. */
    public final StateFlow<PaymentMethod2> selectedPurchaseMethod;
    public final StateFlow<PaymentMethod2> selectedPayoutMethod;
    /** The method rows with the loading flag and the last error. */
    public final StateFlow<PaymentMethodsState> state;

    /**
     * Dependencies come from WidgetAccess.getWidget() at construction, so that call must succeed
     * whenever this view model is created.
     */
    public PaymentMethodsViewModel() {
        super();
        AppDependencies deps = WidgetAccess.getWidget().repoProvider();
        new WalletStatusDelegate(WidgetAccess.getWidget().quoteRefresher());
        this.loadPaymentMethodsUseCase = new PaymentMethodsUseCase();
        this.repository = deps.userRepository;
        this.mapper = new PlaceholderMapper();
        this.walletRepository = deps.walletsRepository;
        this.checkUseCase = new WidgetUseCase();
        this.selectUseCase = new TransactionUseCase();
        this.resetUseCase = new WalletUseCase();
        this.refreshChannel = ChannelKt.Channel(Channel.RENDEZVOUS, BufferOverflow.SUSPEND, null);
        this.selectionChannel = ChannelKt.Channel(Channel.RENDEZVOUS, BufferOverflow.SUSPEND, null);
        this.eventFlow = SharedFlowKt.MutableSharedFlow(0, 1, BufferOverflow.SUSPEND);
        // The streams read the fields above, so they are built last.
        PaymentMethodsStreams streams = new PaymentMethodsStreams(this, deps.sessionStateHolder, this.walletRepository, this.refreshChannel);
        this.isPayoutFlow = streams.isPayoutFlow();
        this.flowId = streams.getFlowId();
        this.selectedPurchaseMethod = streams.getSelectedMethod();
        this.selectedPayoutMethod = streams.getSelectedMethod();
        this.state = streams.getState();
    }
}
