/*
 * Binds the popupwindow_exchange_switch_market layout, a ConstraintLayout root with one
 * RecyclerView, to a holder. inflate builds the tree and passes it to bind, which looks up
 * rv_quotation and throws NullPointerException with its resource name when the layout lacks it.
 */
package com.quarenia.trade.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quarenia.trade.play.R;

public final class PopupwindowExchangeSwitchMarketBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * The only child reference. bind fails unless a view with id rv_quotation exists under the
     * root and is a RecyclerView.
     */
    @NonNull
    public final RecyclerView quotationList;

    private PopupwindowExchangeSwitchMarketBinding(@NonNull ConstraintLayout rootView,
            @NonNull RecyclerView quotationList) {
        this.rootView = rootView;
        this.quotationList = quotationList;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static PopupwindowExchangeSwitchMarketBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PopupwindowExchangeSwitchMarketBinding inflate(@NonNull LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // Inflated detached so the returned view is this layout's root. It is added to parent only
        // when attachToParent is true, which then needs a non-null parent.
        View root = inflater.inflate(R.layout.popupwindow_exchange_switch_market, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PopupwindowExchangeSwitchMarketBinding bind(@NonNull View rootView) {
        int id;
        // With a single lookup, the labelled block has just two outcomes: the return below, or a
        // break with id equal to R.id.rv_quotation. So the error message always names that id.
        missingId: {
            id = R.id.rv_quotation;
            RecyclerView quotationList = ViewBindings.findChildViewById(rootView, id);
            if (quotationList == null) {
                break missingId;
            }

            // The root must be a ConstraintLayout; the cast runs only after the RecyclerView was
            // found.
            return new PopupwindowExchangeSwitchMarketBinding((ConstraintLayout) rootView,
                quotationList);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
