/*
 * Takes each value of a flow as a UiStateSuccess holding a SumSubToken and passes that token's
 * access token to the activity's saveAccessToken; a value of another type makes the casts throw.
 */
package com.valnetia.mobilewidget.ui.check;

import com.valnetia.mobilewidget.core.UiStateSuccess;
import com.valnetia.mobilewidget.model.response.SumSubToken;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.FlowCollector;

public final class ErrorMessageCollector implements FlowCollector {
    public final WebSumSubActivity activity;

    public ErrorMessageCollector(WebSumSubActivity webSumSubActivity) {
        this.activity = webSumSubActivity;
    }

    @Override
    public final Object emit(Object next, Continuation continuation) {
        UiStateSuccess state = (UiStateSuccess) next;
        this.activity.saveAccessToken(((SumSubToken) state.data).getAccessToken());
        return Unit.INSTANCE;
    }
}
