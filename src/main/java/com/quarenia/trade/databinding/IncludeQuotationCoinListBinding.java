/*
 * Creates a binding for a list layout made of a RecyclerView and a QuotationCoinListTitleView.
 * inflate adds the layout's children straight into the caller's parent. bind then searches that
 * parent for the two views. The binding's root is therefore the supplied view itself, not a newly
 * inflated one. A missing child ends in a NullPointerException naming its id.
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
import com.quarenia.trade.widget.quotation.QuotationCoinListTitleView;

public final class IncludeQuotationCoinListBinding implements ViewBinding {
    /**
     * Typed as View with no cast, because the root is whatever view bind was given.
     */
    @NonNull
    private final View rootView;

    @NonNull
    public final RecyclerView rvData;

    @NonNull
    public final QuotationCoinListTitleView titleView;

    private IncludeQuotationCoinListBinding(@NonNull View rootView,
            @NonNull RecyclerView rvData, @NonNull QuotationCoinListTitleView titleView) {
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
    public static IncludeQuotationCoinListBinding inflate(@NonNull LayoutInflater inflater,
            @NonNull ViewGroup parent) {
        // The @NonNull annotation does not stop a Java caller from passing null, so this check
        // turns that case into an explicit NullPointerException with the message parent.
        if (parent == null) {
            throw new NullPointerException("parent");
        }
        // The two-argument inflate attaches the inflated content to parent. parent, not the return
        // value, is what bind receives.
        inflater.inflate(R.layout.include_quotation_coin_list, parent);
        return bind(parent);
    }

    @NonNull
    public static IncludeQuotationCoinListBinding bind(@NonNull View rootView) {
        // Each required child is looked up in turn; a missing one leaves the block with its id.
        int id;
        missingId: {
            id = R.id.rv_data;
            // The search covers everything under the given view. If parent already held a view
            // with id rv_data, that earlier view may be returned instead of the new one.
            RecyclerView rvData = ViewBindings.findChildViewById(rootView, id);
            if (rvData == null) {
                break missingId;
            }

            id = R.id.title_view;
            QuotationCoinListTitleView titleView = ViewBindings.findChildViewById(rootView, id);
            if (titleView == null) {
                break missingId;
            }

            return new IncludeQuotationCoinListBinding(rootView, rvData, titleView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
