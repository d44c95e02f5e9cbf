/*
 * Binds the discovery fragment layout, a ConstraintLayout holding a TabLayout and a ViewPager2, to
 * typed fields. inflate builds the tree from its layout resource and passes the root to bind,
 * which finds the tab strip and then the pager. If either is missing, bind throws a
 * NullPointerException naming that resource instead of returning a partial binding.
 */
package com.quarenia.trade.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.quarenia.trade.play.R;
import com.google.android.material.tabs.TabLayout;

public final class FragmentQuotationDiscoveryBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TabLayout tabLayout;

    @NonNull
    public final ViewPager2 viewPager;

    /**
     * The constructor is private, so instances come only from bind, after both children have been
     * found.
     */
    private FragmentQuotationDiscoveryBinding(@NonNull ConstraintLayout rootView, @NonNull TabLayout tabLayout, @NonNull ViewPager2 viewPager) {
        this.rootView = rootView;
        this.tabLayout = tabLayout;
        this.viewPager = viewPager;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static FragmentQuotationDiscoveryBinding bind(@NonNull View view) {
        // With two lookups there are two outcomes to report: tab_layout if the first search fails,
        // or view_pager, set below, if only the pager is missing.
        int id = R.id.tab_layout;
        TabLayout tabLayout = (TabLayout)ViewBindings.findChildViewById(view, R.id.tab_layout);
        if (tabLayout != null) {
            ViewPager2 viewPager2 = (ViewPager2)ViewBindings.findChildViewById(view, R.id.view_pager);
            if (viewPager2 != null)
                return new FragmentQuotationDiscoveryBinding((ConstraintLayout)view, tabLayout, viewPager2);
            id = R.id.view_pager;
        }
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static FragmentQuotationDiscoveryBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentQuotationDiscoveryBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The inflater does not attach here. The root is added to parent only when attachToParent
        // is true, so it is never added twice.
        View root = inflater.inflate(R.layout.fragment_quotation_discovery, parent, false);
        if (attachToParent)
            parent.addView(root);
        return bind(root);
    }
}
