/*
 * Exposes the children of a ConstraintLayout header bar. There are seven image views (account, its
 * border, add, key account prime, message, search bar, support), two text views (accountMsgCount
 * and notView), a guideline and the RelativeLayout under rl_search_bar. Both inflate overloads end
 * in bind. bind looks up the eleven ids in alphabetical order of their id names and throws, naming
 * the first one absent. Callers get every field non-null or an exception, never a partial holder.
 */
package com.quarenia.trade.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quarenia.trade.play.R;

public final class LayoutHomeActionbarBinding implements ViewBinding {

    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView account;

    @NonNull
    public final TextView accountMsgCount;

    @NonNull
    public final ImageView accountBorder;

    @NonNull
    public final ImageView add;

    @NonNull
    public final ImageView keyAccountPrime;

    @NonNull
    public final TextView notView;

    /**
     * A layout helper that draws nothing. bind still requires it, so removing it from the layout
     * makes bind throw.
     */
    @NonNull
    public final Guideline guideline;

    @NonNull
    public final ImageView message;

    @NonNull
    public final ImageView searchBar;

    /**
     * Container found under rl_search_bar, distinct from searchBar, which is the ImageView found
     * under iv_search_bar.
     */
    @NonNull
    public final RelativeLayout searchBarLayout;

    @NonNull
    public final ImageView support;

    /**
     * Parameter order here (account first, support last) differs from the lookup order in bind.
     * Seven parameters are ImageView, so a misordered argument still compiles and silently binds
     * the wrong icon.
     */
    private LayoutHomeActionbarBinding(@NonNull ConstraintLayout rootView,
                                       @NonNull ImageView account,
                                       @NonNull TextView accountMsgCount,
                                       @NonNull ImageView accountBorder,
                                       @NonNull ImageView add,
                                       @NonNull ImageView keyAccountPrime,
                                       @NonNull TextView notView,
                                       @NonNull Guideline guideline,
                                       @NonNull ImageView message,
                                       @NonNull ImageView searchBar,
                                       @NonNull RelativeLayout searchBarLayout,
                                       @NonNull ImageView support) {
        this.rootView = rootView;
        this.account = account;
        this.accountMsgCount = accountMsgCount;
        this.accountBorder = accountBorder;
        this.add = add;
        this.keyAccountPrime = keyAccountPrime;
        this.notView = notView;
        this.guideline = guideline;
        this.message = message;
        this.searchBar = searchBar;
        this.searchBarLayout = searchBarLayout;
        this.support = support;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutHomeActionbarBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutHomeActionbarBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot false returns the layout root itself, which bind then casts. The parent
        // only supplies LayoutParams, and when attachToParent is true it must be non-null.
        View root = inflater.inflate(R.layout.layout_home_actionbar, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutHomeActionbarBinding bind(@NonNull View rootView) {
        // id is overwritten before each lookup. On the first null result, control drops out of the
        // block with id naming that view.
        int id;
        missingId:
        {
            // Lookups run guideline, then the iv_ ids, then rl_search_bar, then the tv_ ids. If
            // both iv_add and tv_not_view are missing, only iv_add is reported, because checking
            // stops at the first failure.
            id = R.id.guideline;
            Guideline guideline = ViewBindings.findChildViewById(rootView, id);
            if (guideline != null) {
                id = R.id.iv_account;
                ImageView account = ViewBindings.findChildViewById(rootView, id);
                if (account != null) {
                    id = R.id.iv_account_border;
                    ImageView accountBorder = ViewBindings.findChildViewById(rootView, id);
                    if (accountBorder != null) {
                        id = R.id.iv_add;
                        ImageView add = ViewBindings.findChildViewById(rootView, id);
                        if (add != null) {
                            id = R.id.iv_key_account_prime;
                            ImageView keyAccountPrime = ViewBindings.findChildViewById(rootView, id);
                            if (keyAccountPrime != null) {
                                id = R.id.iv_message;
                                ImageView message = ViewBindings.findChildViewById(rootView, id);
                                if (message != null) {
                                    id = R.id.iv_search_bar;
                                    ImageView searchBar = ViewBindings.findChildViewById(rootView, id);
                                    if (searchBar != null) {
                                        id = R.id.iv_support;
                                        ImageView support = ViewBindings.findChildViewById(rootView, id);
                                        if (support != null) {
                                            // The RelativeLayout is checked after all image
                                            // lookups, so its absence is reported only when every
                                            // iv_ id was found.
                                            id = R.id.rl_search_bar;
                                            RelativeLayout searchBarLayout = ViewBindings.findChildViewById(rootView, id);
                                            if (searchBarLayout != null) {
                                                id = R.id.tv_account_msg_count;
                                                TextView accountMsgCount = ViewBindings.findChildViewById(rootView, id);
                                                if (accountMsgCount != null) {
                                                    // tv_not_view is the last check, so reaching the
                                                    // constructor means all eleven lookups succeeded.
                                                    id = R.id.tv_not_view;
                                                    TextView notView = ViewBindings.findChildViewById(rootView, id);
                                                    if (notView != null) {
                                                        return new LayoutHomeActionbarBinding(
                                                                (ConstraintLayout) rootView, account, accountMsgCount, accountBorder, add,
                                                                keyAccountPrime, notView, guideline, message, searchBar, searchBarLayout, support);
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // getResourceName renders the failing id as package:id/name; for example, the message ends
        // in id/iv_support when only that image is absent.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
