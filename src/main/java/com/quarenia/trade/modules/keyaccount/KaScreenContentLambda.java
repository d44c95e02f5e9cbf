/*
 * Composable lambda that captures fifteen inputs: an input state, a text value, three flags, five
 * callbacks, a modifier and three ints. When invoked with a Composer and an Integer, it forwards
 * all of them in constructor order to KaComponentsKt.updateChatInputExpanded and returns the
 * result.
 */
package com.quarenia.trade.modules.keyaccount;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.focus.c0;
import androidx.compose.ui.n;
import androidx.compose.ui.text.input.k1;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class KaScreenContentLambda implements Function2 {
    public final KaMessageInputState viewModel;
    public final k1 inputValue;
    public final boolean showClear;
    public final boolean isSecret;
    public final boolean isLoading;
    public final c0 focusRequester;
    public final Function1 onValueChange;
    public final Function0 onConfirm;
    public final Function0 onCancel;
    public final Function0 onClickAction;
    public final Function0 onClickHelp;
    public final n modifier;
    public final int maxLength;
    public final int minLines;
    public final int imeAction;

    /**
     * Parameters map one-to-one and in order onto the fields. The booleans land in showClear,
     * isSecret and isLoading, and the ints land in maxLength, minLines and imeAction, so swapping
     * two arguments of the same type still compiles.
     */
    public KaScreenContentLambda(KaMessageInputState kaMessageInputState, k1 k1Var, boolean z, boolean z2, boolean z3, c0 c0Var, Function1 function1, Function0 function0, Function0 function02, Function0 function03, Function0 function04, n nVar, int i, int i2, int i3) {
        this.viewModel = kaMessageInputState;
        this.inputValue = k1Var;
        this.showClear = z;
        this.isSecret = z2;
        this.isLoading = z3;
        this.focusRequester = c0Var;
        this.onValueChange = function1;
        this.onConfirm = function0;
        this.onCancel = function02;
        this.onClickAction = function03;
        this.onClickHelp = function04;
        this.modifier = nVar;
        this.maxLength = i;
        this.minLines = i2;
        this.imeAction = i3;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        // The Composer and the unboxed Integer are appended after the fifteen captured values. A
        // null second argument throws NullPointerException on unboxing.
        return KaComponentsKt.updateChatInputExpanded(this.viewModel, this.inputValue, this.showClear, this.isSecret, this.isLoading, this.focusRequester, this.onValueChange, this.onConfirm, this.onCancel, this.onClickAction, this.onClickHelp, this.modifier, this.maxLength, this.minLines, this.imeAction, (Composer) obj, ((Integer) obj2).intValue());
    }
}
