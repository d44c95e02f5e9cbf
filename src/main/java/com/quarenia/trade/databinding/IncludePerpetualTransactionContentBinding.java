/*
 * Creates a binding for the perpetual-transaction content layout, which is built from three nested
 * include layouts and a ViewStub. inflate creates the layout without attaching it and then calls
 * bind on the new root. bind finds each include by id and immediately wraps it with that include's
 * own binding. The result is a holder of child bindings rather than of plain views. Any missing
 * id, whether at this level or inside a child binding, ends in a NullPointerException.
 */
package com.quarenia.trade.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quarenia.trade.play.R;

public final class IncludePerpetualTransactionContentBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Child binding for the view with id include_perpetual_order_area. The widgets inside it are
     * reached through this object, not through fields of this class.
     */
    @NonNull
    public final IncludePerpetualOrderAreaBinding orderAreaBinding;

    @NonNull
    public final IncludePerpetualOrderBookAreaBinding orderBookAreaBinding;

    @NonNull
    public final IncludePerpetualTransactionPositionInfoBinding positionInfoBinding;

    /**
     * bind expects the ViewStub still to be in the hierarchy under view_stub_offline_market.
     * Binding should therefore happen before anything inflates the stub and replaces it.
     */
    @NonNull
    public final ViewStub vsOfflineMarket;

    private IncludePerpetualTransactionContentBinding(@NonNull ConstraintLayout rootView,
            @NonNull IncludePerpetualOrderAreaBinding orderAreaBinding,
            @NonNull IncludePerpetualOrderBookAreaBinding orderBookAreaBinding,
            @NonNull IncludePerpetualTransactionPositionInfoBinding positionInfoBinding,
            @NonNull ViewStub vsOfflineMarket) {
        this.rootView = rootView;
        this.orderAreaBinding = orderAreaBinding;
        this.orderBookAreaBinding = orderBookAreaBinding;
        this.positionInfoBinding = positionInfoBinding;
        this.vsOfflineMarket = vsOfflineMarket;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static IncludePerpetualTransactionContentBinding inflate(
            @NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static IncludePerpetualTransactionContentBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only supplies LayoutParams here. bind receives the new root, and the root is
        // added to parent only when attachToParent is true, which then requires a non-null parent.
        View root = inflater.inflate(R.layout.include_perpetual_transaction_content, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static IncludePerpetualTransactionContentBinding bind(@NonNull View rootView) {
        // Each required child is looked up in turn; a missing one leaves the block with its id.
        int id;
        missingId: {
            id = R.id.include_perpetual_order_area;
            View includePerpetualOrderArea = ViewBindings.findChildViewById(rootView, id);
            if (includePerpetualOrderArea == null) {
                break missingId;
            }
            // The child is bound right after it is found. A view missing inside the order area
            // throws that binding's own exception before the later ids at this level are checked.
            IncludePerpetualOrderAreaBinding orderAreaBinding = IncludePerpetualOrderAreaBinding.bind(includePerpetualOrderArea);

            id = R.id.include_perpetual_order_book_area;
            View includePerpetualOrderBookArea = ViewBindings.findChildViewById(rootView, id);
            if (includePerpetualOrderBookArea == null) {
                break missingId;
            }
            IncludePerpetualOrderBookAreaBinding orderBookAreaBinding = IncludePerpetualOrderBookAreaBinding.bind(includePerpetualOrderBookArea);

            id = R.id.include_perpetual_transaction_position_info;
            View includePerpetualTransactionPositionInfo = ViewBindings.findChildViewById(rootView, id);
            if (includePerpetualTransactionPositionInfo == null) {
                break missingId;
            }
            // Like the two bindings before it, this one may throw from inside its own bind. The
            // outer message below therefore only ever names ids looked up directly in this method.
            IncludePerpetualTransactionPositionInfoBinding positionInfoBinding = IncludePerpetualTransactionPositionInfoBinding.bind(includePerpetualTransactionPositionInfo);

            id = R.id.view_stub_offline_market;
            ViewStub vsOfflineMarket = ViewBindings.findChildViewById(rootView, id);
            if (vsOfflineMarket == null) {
                break missingId;
            }

            // The root is cast only after all lookups succeed. A wrong root type surfaces as
            // ClassCastException, and only once every child has been found.
            return new IncludePerpetualTransactionContentBinding((ConstraintLayout) rootView,
                    orderAreaBinding, orderBookAreaBinding, positionInfoBinding, vsOfflineMarket);
        }
        // id holds whichever of the four ids broke out of the block above.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
