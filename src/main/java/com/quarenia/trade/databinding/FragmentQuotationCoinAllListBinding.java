/*
 * Binds a layout whose only bound view is its root, a SwipeRefreshLayout. bind performs no child
 * lookups: it checks the root for null and casts it. The same object is reachable through both
 * getRoot and swipeRefreshLayout.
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

public final class FragmentQuotationCoinAllListBinding implements ViewBinding {
    @NonNull
    private final SwipeRefreshLayout rootView;

    /**
     * Same reference as rootView, assigned in the constructor, not a separate child.
     */
    @NonNull
    public final SwipeRefreshLayout swipeRefreshLayout;

    private FragmentQuotationCoinAllListBinding(@NonNull SwipeRefreshLayout rootView) {
        this.rootView = rootView;
        this.swipeRefreshLayout = rootView;
    }

    @Override
    @NonNull
    public SwipeRefreshLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentQuotationCoinAllListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentQuotationCoinAllListBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_quotation_coin_all_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentQuotationCoinAllListBinding bind(@NonNull View rootView) {
        // Despite the NonNull annotation, a null root is checked explicitly so that the failure
        // names the parameter.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // Throws ClassCastException if the root is any other kind of view.
        SwipeRefreshLayout swipeRefreshLayout = (SwipeRefreshLayout) rootView;

        return new FragmentQuotationCoinAllListBinding(swipeRefreshLayout);
    }
}
