/*
 * Creates a binding for the contract-type selector layout, whose root is a LinearLayout holding a
 * ConstraintLayout, several text views and a ViewStub. inflate creates the layout detached and
 * passes the root to bind. bind finds the seven children in declaration order and throws a
 * NullPointerException naming the first absent id. After all are found, it casts the root and
 * builds the immutable holder. Fields are final, so a new bind is needed to refer to a different
 * inflated copy.
 */
package com.quarenia.trade.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quarenia.trade.play.R;

public final class IncludePerpetualTransactionContractTypeBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ConstraintLayout clContractType;

    @NonNull
    public final TextView tvContractTitle;

    @NonNull
    public final TextView tvCopyTradingTitle;

    @NonNull
    public final TextView tvStrategyTitle;

    /**
     * Declared as TextView, not plain View. The layout must put a TextView or subclass under
     * view_contract_indicator; anything else fails with ClassCastException at the assignment in
     * bind.
     */
    @NonNull
    public final TextView viewContractIndicator;

    @NonNull
    public final TextView viewStrategyIndicator;

    /**
     * Held as a ViewStub. Callers that inflate it get the inflated view from ViewStub.inflate, not
     * from this field, which keeps pointing at the stub.
     */
    @NonNull
    public final ViewStub vsStrategyGuide;

    private IncludePerpetualTransactionContractTypeBinding(@NonNull LinearLayout rootView,
            @NonNull ConstraintLayout clContractType, @NonNull TextView tvContractTitle,
            @NonNull TextView tvCopyTradingTitle, @NonNull TextView tvStrategyTitle,
            @NonNull TextView viewContractIndicator, @NonNull TextView viewStrategyIndicator,
            @NonNull ViewStub vsStrategyGuide) {
        this.rootView = rootView;
        this.clContractType = clContractType;
        this.tvContractTitle = tvContractTitle;
        this.tvCopyTradingTitle = tvCopyTradingTitle;
        this.tvStrategyTitle = tvStrategyTitle;
        this.viewContractIndicator = viewContractIndicator;
        this.viewStrategyIndicator = viewStrategyIndicator;
        this.vsStrategyGuide = vsStrategyGuide;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static IncludePerpetualTransactionContractTypeBinding inflate(
            @NonNull LayoutInflater inflater) {
        // A parent-less inflate drops the root's layout_ attributes, because no parent exists to
        // build LayoutParams from them.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static IncludePerpetualTransactionContractTypeBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToRoot false and attaching afterwards lets bind always see the
        // LinearLayout root. A true attachToParent with a null parent throws NullPointerException
        // at addView.
        View root = inflater.inflate(R.layout.include_perpetual_transaction_contract_type, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static IncludePerpetualTransactionContractTypeBinding bind(@NonNull View rootView) {
        // Each required child is looked up in turn; a missing one leaves the block with its id.
        int id;
        missingId: {
            id = R.id.cl_contract_type;
            // findChildViewById returns a generic type, so the cast to ConstraintLayout happens at
            // this assignment. A view of another type under cl_contract_type throws
            // ClassCastException, not the missing-view error.
            ConstraintLayout clContractType = ViewBindings.findChildViewById(rootView, id);
            if (clContractType == null) {
                break missingId;
            }

            id = R.id.tv_contract_title;
            TextView tvContractTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvContractTitle == null) {
                break missingId;
            }

            id = R.id.tv_copy_trading_title;
            TextView tvCopyTradingTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvCopyTradingTitle == null) {
                break missingId;
            }

            id = R.id.tv_strategy_title;
            TextView tvStrategyTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvStrategyTitle == null) {
                break missingId;
            }

            id = R.id.view_contract_indicator;
            // Same assignment-time cast as above: only a TextView or subclass under this id gets
            // past this line.
            TextView viewContractIndicator = ViewBindings.findChildViewById(rootView, id);
            if (viewContractIndicator == null) {
                break missingId;
            }

            id = R.id.view_strategy_indicator;
            TextView viewStrategyIndicator = ViewBindings.findChildViewById(rootView, id);
            if (viewStrategyIndicator == null) {
                break missingId;
            }

            id = R.id.vs_strategy_guide;
            ViewStub vsStrategyGuide = ViewBindings.findChildViewById(rootView, id);
            if (vsStrategyGuide == null) {
                break missingId;
            }

            // The LinearLayout cast runs only after all seven lookups succeed, so a missing child
            // is reported before a wrong root type is.
            return new IncludePerpetualTransactionContractTypeBinding((LinearLayout) rootView,
                    clContractType, tvContractTitle, tvCopyTradingTitle, tvStrategyTitle,
                    viewContractIndicator, viewStrategyIndicator, vsStrategyGuide);
        }
        // id still holds the lookup that broke out. getResourceName gives its package:type/entry
        // form, which is appended after the fixed prefix.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
