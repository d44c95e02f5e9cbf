/*
 * Packages a comment view model, two click callbacks, a FragmentManager and a c6 value into a
 * three-argument function, so that each call renders one comment item through
 * QuotationCommentFragmentKt.renderCommentItemContent. The five captured values stay fixed for the
 * instance, while the item, Composer and Integer arrive with each call.
 */
package com.quarenia.trade.modules.quotation.comment;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.c6;
import androidx.fragment.app.FragmentManager;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;

public final class QuotationCommentContentLambda
        implements Function3 {
    public final QuotationCommentViewModel viewModel;
    public final Function1 onClickAction;
    public final Function1 onLongClickAction;
    public final FragmentManager fragmentManager;
    public final c6 composeState;

    public QuotationCommentContentLambda(
            QuotationCommentViewModel quotationCommentViewModel,
            Function1 function1,
            Function1 function12,
            FragmentManager fragmentManager,
            c6 composeState) {
        this.viewModel = quotationCommentViewModel;
        this.onClickAction = function1;
        this.onLongClickAction = function12;
        this.fragmentManager = fragmentManager;
        this.composeState = composeState;
    }

    /**
     * Arguments are cast in order to QuotationCommentItem, Composer and Integer, and a mismatched
     * type throws ClassCastException. The renderer's result is returned unchanged.
     */
    @Override
    public final Object invoke(Object object, Object object2, Object object3) {
        return QuotationCommentFragmentKt.renderCommentItemContent(
                this.viewModel,
                this.onClickAction,
                this.onLongClickAction,
                this.fragmentManager,
                this.composeState,
                (QuotationCommentItem) object,
                (Composer) object2,
                (Integer) object3);
    }
}
