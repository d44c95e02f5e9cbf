/*
 * Finds the views of R.layout.dialog_fragment_perpetual_drawer_strategy by id and keeps them in
 * non-null final fields for callers. inflate builds the tree, optionally adds it to a parent and
 * passes the root to bind. bind can also take a tree built elsewhere. bind returns an instance
 * only after every lookup succeeds, and otherwise throws on the first id it cannot find.
 */
package com.quarenia.trade.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quarenia.trade.play.R;
import com.quarenia.trade.widget.edittext.ClearEditText;
import com.quarenia.trade.widget.viewpager.supportrtl.SupportRTLViewPager;
import com.ogaclejapan.smarttablayout.SmartTabLayout;

public final class DialogFragmentPerpetualDrawerStrategyBinding implements ViewBinding {
    /**
     * Root of the bound tree. bind casts the received view to ConstraintLayout, so the layout's
     * top element must be one.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ClearEditText etSearch;

    @NonNull
    public final ImageView ivClose;

    @NonNull
    public final ImageView ivSearch;

    @NonNull
    public final LinearLayout llSearch;

    @NonNull
    public final SmartTabLayout tabLayout;

    @NonNull
    public final TextView tvDivider;

    @NonNull
    public final TextView tvTitle;

    @NonNull
    public final SupportRTLViewPager vpQuotation;

    private DialogFragmentPerpetualDrawerStrategyBinding(@NonNull ConstraintLayout rootView,
            @NonNull ClearEditText etSearch, @NonNull ImageView ivClose,
            @NonNull ImageView ivSearch, @NonNull LinearLayout llSearch,
            @NonNull SmartTabLayout tabLayout, @NonNull TextView tvDivider,
            @NonNull TextView tvTitle, @NonNull SupportRTLViewPager vpQuotation) {
        this.rootView = rootView;
        this.etSearch = etSearch;
        this.ivClose = ivClose;
        this.ivSearch = ivSearch;
        this.llSearch = llSearch;
        this.tabLayout = tabLayout;
        this.tvDivider = tvDivider;
        this.tvTitle = tvTitle;
        this.vpQuotation = vpQuotation;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogFragmentPerpetualDrawerStrategyBinding inflate(
            @NonNull LayoutInflater inflater) {
        // The parent is null and nothing is attached, so the caller decides where the root goes.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogFragmentPerpetualDrawerStrategyBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates without attaching so that the inflater returns the layout's own root rather
        // than the parent. The parent, if given, is used only to create layout params for that
        // root.
        View root = inflater.inflate(R.layout.dialog_fragment_perpetual_drawer_strategy, parent,
                false);
        // A true attachToParent requires a non-null parent, because addView is called on it.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogFragmentPerpetualDrawerStrategyBinding bind(@NonNull View rootView) {
        // Updated before each lookup. After a break it identifies the view that was not found.
        int id;
        // Breaking out of this block leads straight to the exception below. Only the return at the
        // end of the block produces a binding.
        missingId: {
            id = R.id.et_search;
            // Searches the descendants of rootView by id and returns null when nothing matches.
            // The assignment casts the result, so a view of a different class throws
            // ClassCastException here.
            ClearEditText etSearch = ViewBindings.findChildViewById(rootView, id);
            if (etSearch == null) {
                break missingId;
            }

            id = R.id.iv_close;
            ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
            if (ivClose == null) {
                break missingId;
            }

            id = R.id.iv_search;
            ImageView ivSearch = ViewBindings.findChildViewById(rootView, id);
            if (ivSearch == null) {
                break missingId;
            }

            id = R.id.ll_search;
            LinearLayout llSearch = ViewBindings.findChildViewById(rootView, id);
            if (llSearch == null) {
                break missingId;
            }

            id = R.id.tab_layout;
            SmartTabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
            if (tabLayout == null) {
                break missingId;
            }

            id = R.id.tv_divider;
            TextView tvDivider = ViewBindings.findChildViewById(rootView, id);
            if (tvDivider == null) {
                break missingId;
            }

            id = R.id.tv_title;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            id = R.id.vp_quotation;
            SupportRTLViewPager vpQuotation = ViewBindings.findChildViewById(rootView, id);
            if (vpQuotation == null) {
                break missingId;
            }

            // The cast fails with ClassCastException if the root is not a ConstraintLayout, even
            // though every child was found.
            return new DialogFragmentPerpetualDrawerStrategyBinding((ConstraintLayout) rootView,
                    etSearch, ivClose, ivSearch, llSearch, tabLayout, tvDivider, tvTitle,
                    vpQuotation);
        }
        // Resolves the failing id to its resource name, for example a name ending in id/tv_divider
        // when that view is absent.
        String missingId = rootView.getResources().getResourceName(id);
        // The message names only the first missing id in lookup order. Ids after it are never
        // checked.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
