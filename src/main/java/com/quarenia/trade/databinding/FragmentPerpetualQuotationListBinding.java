/*
 * Binds the fragment_perpetual_quotation_list layout: a LinearLayout root holding an empty-state
 * tips container, a QuotationListTitleView header and a RecyclerView of quotations. bind casts the
 * root directly, then requires each of the three children in turn and throws with the resource
 * name of the first one missing. The binding keeps only the root, so the three children are
 * checked at bind time but must be reached through getRoot.
 */
package com.quarenia.trade.databinding;

import com.quarenia.trade.play.R;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

public final class FragmentPerpetualQuotationListBinding implements ViewBinding {
    @androidx.annotation.NonNull
    private final android.widget.LinearLayout rootView;

    /**
     * Takes the root twice plus the three children, yet stores only rootView; nothing else found
     * by bind survives in the object.
     */
    private FragmentPerpetualQuotationListBinding(@androidx.annotation.NonNull android.widget.LinearLayout rootView, @androidx.annotation.NonNull android.widget.LinearLayout root, @androidx.annotation.NonNull android.widget.LinearLayout llEmptyTips, @androidx.annotation.NonNull com.quarenia.trade.modules.quotation.home.QuotationListTitleView quotationListTitleView, @androidx.annotation.NonNull androidx.recyclerview.widget.RecyclerView rvQuotation) {
        this.rootView = rootView;
    }

    @androidx.annotation.NonNull
    @Override
    public android.widget.LinearLayout getRoot() {
        return rootView;
    }

    @androidx.annotation.NonNull
    public static FragmentPerpetualQuotationListBinding inflate(@androidx.annotation.NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @androidx.annotation.NonNull
    public static FragmentPerpetualQuotationListBinding inflate(@androidx.annotation.NonNull android.view.LayoutInflater inflater, @androidx.annotation.Nullable android.view.ViewGroup parent, boolean attachToParent) {
        // Inflated detached and attached by hand, so bind always receives the layout root even
        // when a parent is given.
        android.view.View root = inflater.inflate(R.layout.fragment_perpetual_quotation_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @androidx.annotation.NonNull
    public static FragmentPerpetualQuotationListBinding bind(@androidx.annotation.NonNull android.view.View rootView) {
        int id;
        missingId: {
            // Cast rather than looked up, since the child search in ViewBindings skips the view it
            // starts from; a root of another type fails here with ClassCastException before any ID
            // is checked.
            android.widget.LinearLayout root = (android.widget.LinearLayout) rootView;

            id = R.id.ll_empty_tips;
            android.widget.LinearLayout llEmptyTips = (android.widget.LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (llEmptyTips == null) {
                break missingId;
            }

            // The cast to QuotationListTitleView would throw ClassCastException if a view with
            // this ID exists but is of another class; only an absent view takes the missing-ID
            // path.
            id = R.id.quotation_list_title_view;
            com.quarenia.trade.modules.quotation.home.QuotationListTitleView quotationListTitleView = (com.quarenia.trade.modules.quotation.home.QuotationListTitleView) ViewBindings.findChildViewById(rootView, id);
            if (quotationListTitleView == null) {
                break missingId;
            }

            id = R.id.rv_quotation;
            androidx.recyclerview.widget.RecyclerView rvQuotation = (androidx.recyclerview.widget.RecyclerView) ViewBindings.findChildViewById(rootView, id);
            if (rvQuotation == null) {
                break missingId;
            }

            return new FragmentPerpetualQuotationListBinding(root, root, llEmptyTips,
                    quotationListTitleView, rvQuotation);
        }
        // By this point id holds whichever of ll_empty_tips, quotation_list_title_view or
        // rv_quotation was looked up last, which is the one that came back null.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
