/*
 * Binds the fragment_perpetual_quotation layout, whose root is a LinearLayout holding a
 * SmartTabLayout and a ViewPager. inflate creates the tree and hands the root to bind, which casts
 * the root itself and then looks up the tab layout and the pager in that order. Only the root is
 * stored, so the tab layout and pager are verified to exist but must be reached through getRoot.
 */
package com.quarenia.trade.databinding;

import com.quarenia.trade.play.R;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

public final class FragmentPerpetualQuotationBinding implements ViewBinding {
    @androidx.annotation.NonNull
    private final android.widget.LinearLayout rootView;

    /**
     * The root is passed twice, once as the binding root and once as the root view of the layout;
     * only the first is stored, and the tab layout and pager are dropped.
     */
    private FragmentPerpetualQuotationBinding(@androidx.annotation.NonNull android.widget.LinearLayout rootView, @androidx.annotation.NonNull android.widget.LinearLayout root, @androidx.annotation.NonNull com.ogaclejapan.smarttablayout.SmartTabLayout tabLayoutQuotation, @androidx.annotation.NonNull androidx.viewpager.widget.ViewPager vpQuotation) {
        this.rootView = rootView;
    }

    @androidx.annotation.NonNull
    @Override
    public android.widget.LinearLayout getRoot() {
        return rootView;
    }

    @androidx.annotation.NonNull
    public static FragmentPerpetualQuotationBinding inflate(@androidx.annotation.NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @androidx.annotation.NonNull
    public static FragmentPerpetualQuotationBinding inflate(@androidx.annotation.NonNull android.view.LayoutInflater inflater, @androidx.annotation.Nullable android.view.ViewGroup parent, boolean attachToParent) {
        android.view.View root = inflater.inflate(R.layout.fragment_perpetual_quotation, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @androidx.annotation.NonNull
    public static FragmentPerpetualQuotationBinding bind(@androidx.annotation.NonNull android.view.View rootView) {
        int id;
        missingId: {
            // The root is taken by casting rather than by lookup, because
            // ViewBindings.findChildViewById searches only below the given view and would never
            // return the root itself; this step cannot trigger the missing-ID error.
            android.widget.LinearLayout root = (android.widget.LinearLayout) rootView;

            id = R.id.tab_layout_quotation;
            com.ogaclejapan.smarttablayout.SmartTabLayout tabLayoutQuotation = (com.ogaclejapan.smarttablayout.SmartTabLayout) ViewBindings.findChildViewById(rootView, id);
            if (tabLayoutQuotation == null) {
                break missingId;
            }

            id = R.id.vp_quotation;
            androidx.viewpager.widget.ViewPager vpQuotation = (androidx.viewpager.widget.ViewPager) ViewBindings.findChildViewById(rootView, id);
            if (vpQuotation == null) {
                break missingId;
            }

            // The same root object fills both root parameters.
            return new FragmentPerpetualQuotationBinding(root, root, tabLayoutQuotation,
                    vpQuotation);
        }
        // Reached only through a break, so id always names the failed lookup, either
        // tab_layout_quotation or vp_quotation.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
