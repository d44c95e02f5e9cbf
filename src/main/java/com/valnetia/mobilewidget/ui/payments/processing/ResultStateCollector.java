/*
 * Converts each TransactionStatus from an upstream flow into a ViewState and posts it to the view
 * model's viewState, using ResultSwitchMap to choose the case. For ErrorMessageState,
 * SuccessState, CloseScreenState and StringErrorState, it first passes pollingScope to l0.e.
 */
package com.valnetia.mobilewidget.ui.payments.processing;

import com.valnetia.mobilewidget.model.response.TransactionStatus;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.FlowCollector;

public final class ResultStateCollector implements FlowCollector {
    public final ProcessingViewModel viewModel;

    public ResultStateCollector(ProcessingViewModel processingViewModel) {
        this.viewModel = processingViewModel;
    }

    @Override
    public final Object emit(Object value, Continuation continuation) {
        TransactionStatus transactionStatus = (TransactionStatus) value;
        ViewState viewState;
        // A null status skips the table and takes case -1, so it falls to UnknownState. So does
        // any status whose table slot stays 0. Example: ordinal 7 maps to 1 and yields a new
        // ErrorMessageState.
        switch (transactionStatus == null
                ? -1
                : ResultSwitchMap.$SwitchMap$com$valnetia$mobilewidget$model$response$TransactionStatus[transactionStatus.ordinal()]) {
            case 1:
                viewState = new ErrorMessageState();
                break;
            case 2:
                viewState = CompletedState.INSTANCE;
                break;
            case 3:
                viewState = CardErrorState.INSTANCE;
                break;
            case 4:
                viewState = SuccessState.INSTANCE;
                break;
            case 5:
                viewState = CloseScreenState.INSTANCE;
                break;
            case 6:
                // The current statusMessage value is cast to String and carried inside the new
                // state.
                viewState = new StringErrorState((String) this.viewModel.statusMessage.getValue());
                break;
            default:
                viewState = UnknownState.INSTANCE;
                break;
        }
        // CompletedState, CardErrorState and UnknownState are posted without the l0.e call.
        ProcessingViewModel processingViewModel = this.viewModel;
        // Final states stop the status polling
        if ((viewState instanceof CloseScreenState) || (viewState instanceof SuccessState) || (viewState instanceof ErrorMessageState) || (viewState instanceof StringErrorState)) {
            kotlinx.coroutines.l0.e(processingViewModel.pollingScope, null, 1, null);
        }
        processingViewModel.viewState.postValue(viewState);
        return Unit.INSTANCE;
    }
}
