/*
 * Creates a binding for the second content layout, which has the same three includes and ViewStub
 * under the same ids as the first content binding. The order area here is wrapped by
 * IncludePerpetualOrderAreaV2Binding. inflate creates the layout detached and then binds the new
 * root. bind resolves each include and immediately builds its nested binding, so a failure inside
 * a child stops the walk early. The finished object holds the nested bindings and the stub for
 * callers to reach.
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

public final class IncludePerpetualTransactionContentV2Binding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * The include id is the same as in the first content binding, but the field type differs. The
     * view under include_perpetual_order_area must satisfy
     * IncludePerpetualOrderAreaV2Binding.bind, not the other order-area binding.
     */
    @NonNull
    public final IncludePerpetualOrderAreaV2Binding orderAreaBinding;

    @NonNull
    public final IncludePerpetualOrderBookAreaBinding orderBookAreaBinding;

    @NonNull
    public final IncludePerpetualTransactionPositionInfoBinding positionInfoBinding;

    /**
     * The ViewStub must still be present when bind runs. After it inflates and removes itself, a
     * later bind on this root cannot count on finding a view under this id.
     */
    @NonNull
    public final ViewStub vsOfflineMarket;

    private IncludePerpetualTransactionContentV2Binding(@NonNull ConstraintLayout rootView,
            @NonNull IncludePerpetualOrderAreaV2Binding orderAreaBinding,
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
    public static IncludePerpetualTransactionContentV2Binding inflate(
            @NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static IncludePerpetualTransactionContentV2Binding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so the inflater returns the new root rather than parent. With
        // attachToParent set, a null parent fails at addView.
        View root = inflater.inflate(R.layout.include_perpetual_transaction_content_v2, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static IncludePerpetualTransactionContentV2Binding bind(@NonNull View rootView) {
        // Each required child is looked up in turn; a missing one leaves the block with its id.
        int id;
        missingId: {
            id = R.id.include_perpetual_order_area;
            View includePerpetualOrderArea = ViewBindings.findChildViewById(rootView, id);
            if (includePerpetualOrderArea == null) {
                break missingId;
            }
            // The nested bind runs before the next lookup here. A missing view inside the order
            // area throws from that class, naming its id, not one of these.
            IncludePerpetualOrderAreaV2Binding orderAreaBinding = IncludePerpetualOrderAreaV2Binding.bind(includePerpetualOrderArea);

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
            // The order-book and position-info bindings are shared types, so their required ids
            // must hold in both content layouts.
            IncludePerpetualTransactionPositionInfoBinding positionInfoBinding = IncludePerpetualTransactionPositionInfoBinding.bind(includePerpetualTransactionPositionInfo);

            id = R.id.view_stub_offline_market;
            ViewStub vsOfflineMarket = ViewBindings.findChildViewById(rootView, id);
            if (vsOfflineMarket == null) {
                break missingId;
            }

            // Casting here, after every lookup has succeeded, means a root that is not a
            // ConstraintLayout surfaces as ClassCastException only once every child has been
            // found.
            return new IncludePerpetualTransactionContentV2Binding((ConstraintLayout) rootView,
                    orderAreaBinding, orderBookAreaBinding, positionInfoBinding, vsOfflineMarket);
        }
        // Only ids assigned in this method can reach this line; child-binding failures never get
        // here.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
