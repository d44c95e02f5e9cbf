/*
 * Same shape as the other root-only bindings: the position-list layout's root is itself the
 * SwipeRefreshLayout. bind only null-checks and casts it, with no child lookups and no missing-id
 * path. inflate differs from bind only in creating the root first.
 */
package com.quarenia.trade.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import com.quarenia.trade.play.R;

public final class FragmentQuotationCoinPositionListBinding implements ViewBinding {
    @NonNull
    private final SwipeRefreshLayout rootView;

    /**
     * Aliases rootView; both are set from the same constructor argument.
     */
    @NonNull
    public final SwipeRefreshLayout swipeRefreshLayout;

    private FragmentQuotationCoinPositionListBinding(@NonNull SwipeRefreshLayout rootView) {
        this.rootView = rootView;
        this.swipeRefreshLayout = rootView;
    }

    @Override
    @NonNull
    public SwipeRefreshLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentQuotationCoinPositionListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentQuotationCoinPositionListBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_quotation_coin_position_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentQuotationCoinPositionListBinding bind(@NonNull View rootView) {
        // The explicit null check gives a NullPointerException whose message is the parameter
        // name.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // The cast fails with ClassCastException for any other root type.
        SwipeRefreshLayout swipeRefreshLayout = (SwipeRefreshLayout) rootView;

        return new FragmentQuotationCoinPositionListBinding(swipeRefreshLayout);
    }
}
