package com.quarenia.trade.base.viewmodel;

import android.text.TextUtils;

import androidx.lifecycle.ViewModel;

import com.quarenia.trade.widget.ToastMessage;

import kotlinx.coroutines.channels.BufferOverflow;
import kotlinx.coroutines.flow.MutableSharedFlow;
import kotlinx.coroutines.flow.SharedFlow;
import kotlinx.coroutines.flow.SharedFlowKt;

/**
 * ViewModel with a stream of one-off toasts for its screen. The screen collects getEvents() and
 * shows each one; nothing is replayed to a collector that starts later. Load errors go out as
 * plain toasts (emitFirstEvent), submit errors as top error toasts (emitSecondEvent,
 * emitErrorMessage). A null or empty message is dropped.
 */
public class BaseEventViewModel extends ViewModel {

    private final MutableSharedFlow<ToastMessage> events =
            SharedFlowKt.MutableSharedFlow(0, 16, BufferOverflow.DROP_OLDEST);

    public SharedFlow<ToastMessage> getEvents() {
        return events;
    }

    public void showMessage(String message) {
        emit(TextUtils.isEmpty(message) ? null : new ToastMessage.NormalToast(message));
    }

    public void emitFirstEvent(String message) {
        showMessage(message);
    }

    public void emitSecondEvent(String message) {
        emitErrorMessage(message);
    }

    public void emitErrorMessage(String message) {
        emit(TextUtils.isEmpty(message) ? null : new ToastMessage.TopErrorToast(message));
    }

    private void emit(ToastMessage toast) {
        if (toast != null) {
            events.tryEmit(toast);
        }
    }
}
