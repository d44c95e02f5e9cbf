/*
 * Binds the fragment_quotation_trade_perpetual_list layout: a LinearLayout root with two
 * RecyclerViews, a QuotationTradePerpetualListTitleView header and a description label. bind looks
 * up the four children in order, all required, and exposes each as a public field, with field
 * names that differ from their resource IDs. A missing child stops binding with an exception
 * naming the resource.
 */
package com.quarenia.trade.databinding;

import com.quarenia.trade.play.R;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

public final class FragmentQuotationTradePerpetualListBinding implements ViewBinding {
    @androidx.annotation.NonNull
    private final android.widget.LinearLayout rootView;

    /**
     * The RecyclerView with ID rv_data; the field name drops the rv_ prefix used in the layout.
     */
    @androidx.annotation.NonNull
    public final androidx.recyclerview.widget.RecyclerView data;

    /**
     * The RecyclerView with ID rv_recommend_collection, separate from data; both lists must be
     * present for bind to succeed.
     */
    @androidx.annotation.NonNull
    public final androidx.recyclerview.widget.RecyclerView recommendCollection;

    @androidx.annotation.NonNull
    public final com.quarenia.trade.widget.QuotationTradePerpetualListTitleView titleView;

    /**
     * The TextView with ID tv_label_description.
     */
    @androidx.annotation.NonNull
    public final android.widget.TextView labelDescription;

    /**
     * Unlike the quotation list binding, every located view is stored here, so all four children
     * are reachable without further lookups.
     */
    private FragmentQuotationTradePerpetualListBinding(@androidx.annotation.NonNull android.widget.LinearLayout rootView, @androidx.annotation.NonNull androidx.recyclerview.widget.RecyclerView data, @androidx.annotation.NonNull androidx.recyclerview.widget.RecyclerView recommendCollection, @androidx.annotation.NonNull com.quarenia.trade.widget.QuotationTradePerpetualListTitleView titleView, @androidx.annotation.NonNull android.widget.TextView labelDescription) {
        this.rootView = rootView;
        this.data = data;
        this.recommendCollection = recommendCollection;
        this.titleView = titleView;
        this.labelDescription = labelDescription;
    }

    @androidx.annotation.NonNull
    @Override
    public android.widget.LinearLayout getRoot() {
        return rootView;
    }

    @androidx.annotation.NonNull
    public static FragmentQuotationTradePerpetualListBinding inflate(@androidx.annotation.NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @androidx.annotation.NonNull
    public static FragmentQuotationTradePerpetualListBinding inflate(@androidx.annotation.NonNull android.view.LayoutInflater inflater, @androidx.annotation.Nullable android.view.ViewGroup parent, boolean attachToParent) {
        // Inflated with attach false, so bind receives the layout root; attachment, when asked
        // for, happens through addView and requires a non-null parent.
        android.view.View root = inflater.inflate(R.layout.fragment_quotation_trade_perpetual_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @androidx.annotation.NonNull
    public static FragmentQuotationTradePerpetualListBinding bind(@androidx.annotation.NonNull android.view.View rootView) {
        int id;
        missingId: {
            // Lookups run in the order rv_data, rv_recommend_collection, title_view,
            // tv_label_description; when several views are absent, only the first in this order is
            // reported.
            id = R.id.rv_data;
            androidx.recyclerview.widget.RecyclerView data = (androidx.recyclerview.widget.RecyclerView) ViewBindings.findChildViewById(rootView, id);
            if (data == null) {
                break missingId;
            }

            id = R.id.rv_recommend_collection;
            androidx.recyclerview.widget.RecyclerView recommendCollection = (androidx.recyclerview.widget.RecyclerView) ViewBindings.findChildViewById(rootView, id);
            if (recommendCollection == null) {
                break missingId;
            }

            id = R.id.title_view;
            // The cast throws ClassCastException if title_view names a view of another class,
            // which is separate from the missing-ID path.
            com.quarenia.trade.widget.QuotationTradePerpetualListTitleView titleView = (com.quarenia.trade.widget.QuotationTradePerpetualListTitleView) ViewBindings.findChildViewById(rootView, id);
            if (titleView == null) {
                break missingId;
            }

            id = R.id.tv_label_description;
            android.widget.TextView labelDescription = (android.widget.TextView) ViewBindings.findChildViewById(rootView, id);
            if (labelDescription == null) {
                break missingId;
            }

            // The root is cast only after all children were found, so a root of the wrong type
            // fails with ClassCastException instead of a missing-ID message.
            return new FragmentQuotationTradePerpetualListBinding((android.widget.LinearLayout) rootView, data,
                    recommendCollection, titleView, labelDescription);
        }
        // getResourceName yields the package-qualified name for id, such as the entry for
        // tv_label_description, and throws if the ID is not a known resource.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
