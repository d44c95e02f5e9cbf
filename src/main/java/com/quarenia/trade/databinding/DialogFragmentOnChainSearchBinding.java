/*
 * Gives typed, non-null access to the child views of the dialog_fragment_on_chain_search layout.
 * Both inflate overloads build the view tree and pass its root to bind. bind finds each required
 * child by id, in the order written, and gives all nine to the private constructor. bind can also
 * be called on its own for a tree that already exists. After that the binding only holds
 * references to views that the caller's tree owns.
 */
package com.quarenia.trade.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.quarenia.trade.play.R;
import com.quarenia.trade.widget.edittext.ClearEditText;
import com.google.android.material.tabs.TabLayout;

/**
 * Instances come only from bind, because the constructor is private; each public field is a view
 * that bind found below the root.
 */
public final class DialogFragmentOnChainSearchBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final View divider;

    @NonNull
    public final ClearEditText etSearch;

    @NonNull
    public final ImageView ivClose;

    @NonNull
    public final ImageView ivSearch;

    @NonNull
    public final LinearLayout llSearch;

    @NonNull
    public final RecyclerView rvResult;

    @NonNull
    public final TabLayout tabLayout;

    @NonNull
    public final TextView tvTitle;

    @NonNull
    public final ViewPager2 viewPager;

    /**
     * Stores the references as given; bind has already rejected every null argument before calling
     * this.
     */
    private DialogFragmentOnChainSearchBinding(@NonNull ConstraintLayout rootView, @NonNull View divider,
            @NonNull ClearEditText etSearch, @NonNull ImageView ivClose, @NonNull ImageView ivSearch,
            @NonNull LinearLayout llSearch, @NonNull RecyclerView rvResult, @NonNull TabLayout tabLayout,
            @NonNull TextView tvTitle, @NonNull ViewPager2 viewPager) {
        this.rootView = rootView;
        this.divider = divider;
        this.etSearch = etSearch;
        this.ivClose = ivClose;
        this.ivSearch = ivSearch;
        this.llSearch = llSearch;
        this.rvResult = rvResult;
        this.tabLayout = tabLayout;
        this.tvTitle = tvTitle;
        this.viewPager = viewPager;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent, so the root's layout_ attributes are not turned into LayoutParams
     * until the caller adds it to a container.
     */
    @NonNull
    public static DialogFragmentOnChainSearchBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogFragmentOnChainSearchBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // Passes attachToRoot as false even when attachToParent is true, so the parent still
        // supplies LayoutParams while the explicit addView below adds the view exactly once.
        View root = inflater.inflate(R.layout.dialog_fragment_on_chain_search, parent, false);
        // parent must be non-null when attachToParent is true; otherwise addView throws
        // NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogFragmentOnChainSearchBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first required view that is missing.
        int id;
        missingId: {
            id = R.id.divider;
            View divider = ViewBindings.findChildViewById(rootView, id);
            if (divider == null) {
                break missingId;
            }

            id = R.id.et_search;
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

            id = R.id.rv_result;
            RecyclerView rvResult = ViewBindings.findChildViewById(rootView, id);
            if (rvResult == null) {
                break missingId;
            }

            id = R.id.tab_layout;
            TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
            if (tabLayout == null) {
                break missingId;
            }

            id = R.id.tv_title;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            id = R.id.view_pager;
            ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
            if (viewPager == null) {
                break missingId;
            }

            // Reached only after all nine lookups returned a view.
            return new DialogFragmentOnChainSearchBinding((ConstraintLayout) rootView, divider, etSearch, ivClose,
                    ivSearch, llSearch, rvResult, tabLayout, tvTitle, viewPager);
        }
        // getResourceName turns the numeric id into its package:type/entry name, so the message
        // shows a readable id rather than a number.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
