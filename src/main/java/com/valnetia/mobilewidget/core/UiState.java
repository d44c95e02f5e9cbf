/*
 * Base for the success, error and loading states. toString names the state and its payload, and
 * throws NoWhenBranchMatchedException for any subclass other than those three.
 */
package com.valnetia.mobilewidget.core;

import kotlin.NoWhenBranchMatchedException;

public abstract class UiState {
    public static final UiStateCompanion companion = new UiStateCompanion();

    @Override
    public String toString() {
        UiState uiState = this;
        if (uiState instanceof UiStateSuccess) {
            return "Success[data=" + ((UiStateSuccess) uiState).data + "]";
        } else if (uiState instanceof UiStateError) {
            return "Error[exception=" + ((UiStateError) uiState).throwable + "]";
        } else if (!(uiState instanceof LoadingUiState)) {
            throw new NoWhenBranchMatchedException();
        } else {
            return "Loading";
        }
    }
}
