/*
 * Binds the views of the activity_news_search_result_activity layout, a ConstraintLayout root with
 * ten required children, to final typed fields. inflate builds the tree and calls bind, which
 * finds each child by id. bind jumps to a NullPointerException naming the first id not found, or
 * else hands all the views to the private constructor. The single iv_back view fills two fields.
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
import com.quarenia.trade.widget.viewpager.supportrtl.SupportRTLViewPager;
import com.quarenia.uicommon.view.button.TextButton;
import com.ogaclejapan.smarttablayout.SmartTabLayout;

public final class ActivityNewsSearchResultActivityBinding implements ViewBinding {

    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Typed only as View, so a view of any class under divider is accepted.
     */
    @NonNull
    public final View divider;

    /**
     * Like divider, this is a plain View, so any view class under search_box is accepted.
     */
    @NonNull
    public final View searchBox;

    @NonNull
    public final TextView searchTextView;

    @NonNull
    public final ImageView backIcon;


    /** backIcon under the name its callers use. */

    @NonNull

    public final ImageView backView;

    @NonNull
    public final ImageView searchIcon;

    @NonNull
    public final LinearLayout searchLayout;

    @NonNull
    public final SmartTabLayout tabLayout;

    @NonNull
    public final TextButton searchButton;

    @NonNull
    public final TextView searchText;

    @NonNull
    public final SupportRTLViewPager viewPager;

    /**
     * searchTextView and searchBox come last, matching where bind finds them, and the call in bind
     * must keep this order. divider and searchBox are both View, and several parameters are
     * TextView, so swaps among them would still compile.
     */
    private ActivityNewsSearchResultActivityBinding(@NonNull ConstraintLayout rootView, @NonNull View divider,
            @NonNull ImageView backIcon, @NonNull ImageView searchIcon, @NonNull LinearLayout searchLayout,
            @NonNull SmartTabLayout tabLayout, @NonNull TextButton searchButton, @NonNull TextView searchText,
            @NonNull SupportRTLViewPager viewPager, @NonNull TextView searchTextView, @NonNull View searchBox) {
        this.searchBox = searchBox;
        this.searchTextView = searchTextView;
        this.rootView = rootView;
        this.divider = divider;
        this.backIcon = backIcon;
        // This is the same reference as backIcon, so a listener or visibility change through
        // either name affects the one view.
        this.backView = backIcon;
        this.searchIcon = searchIcon;
        this.searchLayout = searchLayout;
        this.tabLayout = tabLayout;
        this.searchButton = searchButton;
        this.searchText = searchText;
        this.viewPager = viewPager;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityNewsSearchResultActivityBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityNewsSearchResultActivityBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_news_search_result_activity, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityNewsSearchResultActivityBinding bind(@NonNull View rootView) {
        // Stops at the first missing view; its id goes into the error message.
        int id;
        // The ids from divider to view_pager are checked in alphabetical order, and
        // search_text_view and search_box come after them. When several views are missing, one
        // from the first group is reported.
        missingId: {
            id = R.id.divider;
            View divider = ViewBindings.findChildViewById(rootView, id);
            if (divider == null) {
                break missingId;
            }

            id = R.id.iv_back;
            ImageView backIcon = ViewBindings.findChildViewById(rootView, id);
            if (backIcon == null) {
                break missingId;
            }

            id = R.id.iv_search;
            ImageView searchIcon = ViewBindings.findChildViewById(rootView, id);
            if (searchIcon == null) {
                break missingId;
            }

            id = R.id.ll_search;
            LinearLayout searchLayout = ViewBindings.findChildViewById(rootView, id);
            if (searchLayout == null) {
                break missingId;
            }

            id = R.id.tab_layout;
            SmartTabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
            if (tabLayout == null) {
                break missingId;
            }

            // tv_search is bound as a TextButton named searchButton, while tv_search_text becomes
            // the TextView searchText. A view of another class under tv_search throws
            // ClassCastException at this assignment.
            id = R.id.tv_search;
            TextButton searchButton = ViewBindings.findChildViewById(rootView, id);
            if (searchButton == null) {
                break missingId;
            }

            id = R.id.tv_search_text;
            TextView searchText = ViewBindings.findChildViewById(rootView, id);
            if (searchText == null) {
                break missingId;
            }

            id = R.id.view_pager;
            SupportRTLViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
            if (viewPager == null) {
                break missingId;
            }

            // searchTextView, under search_text_view, is a different view from searchText under
            // tv_search_text. Both are required.
            id = R.id.search_text_view;

            TextView searchTextView = ViewBindings.findChildViewById(rootView, id);

            if (searchTextView == null) {

              break missingId;

            }


            id = R.id.search_box;


            View searchBox = ViewBindings.findChildViewById(rootView, id);


            if (searchBox == null) {


              break missingId;


            }



            // Reached only when all ten children are found. The root is cast to ConstraintLayout
            // here, so any other root type throws ClassCastException after the lookups.
            return new ActivityNewsSearchResultActivityBinding((ConstraintLayout) rootView, divider, backIcon,
                    searchIcon, searchLayout, tabLayout, searchButton, searchText, viewPager, searchTextView, searchBox);
        }
        // The break leaves id at the lookup that failed, so the message names exactly that view's
        // resource.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
