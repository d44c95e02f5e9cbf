/*
 * A zero-argument callback that captures a context, a KaMessageInputState, a compose state, a
 * result callback and a c0 value. Each invoke passes all five unchanged to
 * KaComponentsKt.showDraftDialog and returns whatever that call returns.
 */
package com.quarenia.trade.modules.keyaccount;

import android.content.Context;

import androidx.compose.runtime.c6;
import androidx.compose.ui.focus.c0;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class KaContentLambda implements Function0 {
    public final Context context;
    public final KaMessageInputState viewModel;
    public final c6 state;
    public final Function1 onResult;
    public final c0 focusRequester;

    public KaContentLambda(Context context, KaMessageInputState kaMessageInputState, c6 composeState, Function1 function1, c0 c0Var) {
        this.context = context;
        this.viewModel = kaMessageInputState;
        this.state = composeState;
        this.onResult = function1;
        this.focusRequester = c0Var;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        return KaComponentsKt.showDraftDialog(this.context, this.viewModel, this.state, this.onResult, this.focusRequester);
    }
}
