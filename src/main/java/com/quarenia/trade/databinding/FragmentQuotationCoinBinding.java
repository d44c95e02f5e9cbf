/*
 * Typed access to a layout holding a TabLayout and a ViewPager2 under a ConstraintLayout root.
 * inflate creates the root without attaching it, optionally adds it to the given parent, then
 * calls bind. bind finds both children, stops at the first absent one and throws with its resource
 * name. The pair are only exposed here, not connected to each other.
 */
package com.quarenia.trade.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.quarenia.trade.play.R;
import com.google.android.material.tabs.TabLayout;

public final class FragmentQuotationCoinBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TabLayout tabLayout;

    @NonNull
    public final ViewPager2 viewPager;

    /**
     * Private; only bind calls it, after both lookups succeeded, so neither field is ever null.
     */
    private FragmentQuotationCoinBinding(@NonNull ConstraintLayout rootView, @NonNull TabLayout tabLayout, @NonNull ViewPager2 viewPager) {
        this.rootView = rootView;
        this.tabLayout = tabLayout;
        this.viewPager = viewPager;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentQuotationCoinBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentQuotationCoinBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot false keeps root as the ConstraintLayout itself, which bind casts. addView
        // on parent follows only when asked and needs a non-null parent.
        View root = inflater.inflate(R.layout.fragment_quotation_coin, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentQuotationCoinBinding bind(@NonNull View rootView) {
        int id;
        // If tab_layout is missing, the block breaks before view_pager is tried, so only
        // tab_layout is reported even when both are absent.
        missingId: {
            id = R.id.tab_layout;
            TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
            if (tabLayout == null) {
                break missingId;
            }

            id = R.id.view_pager;
            ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
            if (viewPager == null) {
                break missingId;
            }

            // The cast requires the bound root to be a ConstraintLayout.
            return new FragmentQuotationCoinBinding((ConstraintLayout) rootView, tabLayout, viewPager);
        }
        // Builds the error text from the id left in the variable at the moment of the break.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
