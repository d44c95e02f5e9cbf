package com.valnetia.mobilewidget.core;

import kotlin.NoWhenBranchMatchedException;

public abstract class UiStateMapper {
    /**
     * SuccessResult maps to UiStateSuccess and ErrorResult to UiStateError. Any other Outcome
     * subtype throws.
     */
    public static final UiState toUiState(Outcome outcome) {
        if (outcome instanceof SuccessResult) {
            return new UiStateSuccess(((SuccessResult) outcome).value);
        }
        if (!(outcome instanceof ErrorResult)) {
            throw new NoWhenBranchMatchedException();
        }
        return new UiStateError(((ErrorResult) outcome).throwable);
    }
}
