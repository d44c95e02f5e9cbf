/*
 * Creates a binding for a list layout made of a RecyclerView and a
 * QuotationExchangePerpetualListTitleView. inflate places the layout's content directly into the
 * caller's parent and binds that parent. getRoot therefore returns the caller's own view, not a
 * separately inflated root. bind needs both children present and throws a NullPointerException
 * naming the first one it cannot find.
 */
package com.quarenia.trade.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quarenia.trade.play.R;
import com.quarenia.trade.widget.quotation.QuotationExchangePerpetualListTitleView;

public final class IncludeQuotationExchangePerpetualListBinding implements ViewBinding {
    /**
     * Kept as a plain View because bind takes any view as root and never casts it.
     */
    @NonNull
    private final View rootView;

    @NonNull
    public final RecyclerView rvData;

    @NonNull
    public final QuotationExchangePerpetualListTitleView titleView;

    private IncludeQuotationExchangePerpetualListBinding(@NonNull View rootView,
            @NonNull RecyclerView rvData, @NonNull QuotationExchangePerpetualListTitleView titleView) {
        this.rootView = rootView;
        this.rvData = rvData;
        this.titleView = titleView;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static IncludeQuotationExchangePerpetualListBinding inflate(
            @NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        // A Java caller can pass null despite @NonNull, so null is rejected here with message
        // parent before inflation is attempted.
        if (parent == null) {
            throw new NullPointerException("parent");
        }
        // Inflating with a non-null root attaches the content into parent. The method then binds
        // parent, so the two lookups search the parent's whole subtree.
        inflater.inflate(R.layout.include_quotation_exchange_perpetual_list, parent);
        return bind(parent);
    }

    @NonNull
    public static IncludeQuotationExchangePerpetualListBinding bind(@NonNull View rootView) {
        // Each required child is looked up in turn; a missing one leaves the block with its id.
        int id;
        missingId: {
            id = R.id.rv_data;
            // Views already in parent share this search. An existing child carrying rv_data or
            // title_view may be matched instead of the newly inflated one.
            RecyclerView rvData = ViewBindings.findChildViewById(rootView, id);
            if (rvData == null) {
                break missingId;
            }

            id = R.id.title_view;
            QuotationExchangePerpetualListTitleView titleView = ViewBindings.findChildViewById(rootView, id);
            if (titleView == null) {
                break missingId;
            }

            return new IncludeQuotationExchangePerpetualListBinding(rootView, rvData, titleView);
        }
        // id names whichever of rv_data or title_view was not found, rv_data being checked first.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
