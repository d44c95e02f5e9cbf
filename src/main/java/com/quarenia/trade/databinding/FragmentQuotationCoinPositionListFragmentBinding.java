/*
 * Binding for a layout with no views bound by id; it holds only the ConstraintLayout root. bind
 * null-checks and casts the given root. inflate creates that root from the layout resource before
 * delegating to bind.
 */
package com.quarenia.trade.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.quarenia.trade.play.R;

public final class FragmentQuotationCoinPositionListFragmentBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Stores only the root, the sole state of this binding.
     */
    private FragmentQuotationCoinPositionListFragmentBinding(@NonNull ConstraintLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentQuotationCoinPositionListFragmentBinding inflate(
            @NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentQuotationCoinPositionListFragmentBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot false makes the returned view the inflated root. The parent, if any,
        // supplies layout parameters and receives the view only when attachToParent is true.
        View root = inflater.inflate(R.layout.fragment_quotation_coin_position_list_fragment,
                parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentQuotationCoinPositionListFragmentBinding bind(@NonNull View rootView) {
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // Throws ClassCastException if the root is not a ConstraintLayout.
        return new FragmentQuotationCoinPositionListFragmentBinding((ConstraintLayout) rootView);
    }
}
