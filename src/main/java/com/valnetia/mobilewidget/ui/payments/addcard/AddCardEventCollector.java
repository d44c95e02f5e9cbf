/*
 * Reacts to the add-card result state. An error state hands its throwable to the activity's error
 * handling. A success state finishes the activity with the returned card id.
 */
package com.valnetia.mobilewidget.ui.payments.addcard;

import com.valnetia.mobilewidget.core.UiState;
import com.valnetia.mobilewidget.core.UiStateError;
import com.valnetia.mobilewidget.core.UiStateSuccess;
import com.valnetia.mobilewidget.model.response.CardId;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.FlowCollector;

public final class AddCardEventCollector implements FlowCollector {

    public final AddCardActivity activity;

    public AddCardEventCollector(AddCardActivity activity) {
        this.activity = activity;
    }

    @Override
    public Object emit(Object event, Continuation continuation) {
        // Any state other than error or success, such as a loading state, causes no action.
        UiState uiState = (UiState) event;
        if (uiState instanceof UiStateError) {
            this.activity.handleError(((UiStateError) uiState).throwable);
        } else if (uiState instanceof UiStateSuccess) {
            this.activity.finishWithCard((CardId)((UiStateSuccess)uiState).data);
        }

        return Unit.INSTANCE;
    }
}
