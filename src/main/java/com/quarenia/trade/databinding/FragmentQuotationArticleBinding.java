/*
 * Binds the quotation-article layout, a LinearLayout root holding a TabLayout and a ViewPager2
 * exposed as public final fields. bind looks up tab_layout first and view_pager second, throwing
 * with the name of the first one missing. The two inflate overloads inflate the layout and
 * delegate to bind. Nothing here connects the tabs to the pager.
 */
package com.quarenia.trade.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager2.widget.ViewPager2;

import com.quarenia.trade.play.R;
import com.google.android.material.tabs.TabLayout;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

public final class FragmentQuotationArticleBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TabLayout tabLayout;

    @NonNull
    public final ViewPager2 viewPager;

    private FragmentQuotationArticleBinding(@NonNull LinearLayout rootView, @NonNull TabLayout tabLayout,
                                            @NonNull ViewPager2 viewPager) {
        this.rootView = rootView;
        this.tabLayout = tabLayout;
        this.viewPager = viewPager;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static FragmentQuotationArticleBinding bind(@NonNull View view) {
        int index;
        // A null here means no descendant carries tab_layout, so view_pager is never searched.
        TabLayout tabLayout = (TabLayout) ViewBindings.findChildViewById(view, R.id.tab_layout);

        if (tabLayout != null) {
            ViewPager2 viewPager2 = (ViewPager2) ViewBindings.findChildViewById(view, R.id.view_pager);

            if (viewPager2 != null) {
                // The root cast throws ClassCastException if the layout's top view is not a
                // LinearLayout.
                return new FragmentQuotationArticleBinding((LinearLayout) view, tabLayout, viewPager2);
            }

            index = R.id.view_pager;
        } else {
            index = R.id.tab_layout;
        }

        // getResourceName expands the stored integer ID into its full resource name for the
        // message.
        throw new NullPointerException("Missing required view with ID: "
                .concat(view.getResources().getResourceName(index)));
    }

    @NonNull
    public static FragmentQuotationArticleBinding inflate(@NonNull LayoutInflater layoutInflater) {
        // No parent is given, so the root's layout params are not derived from any container.
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static FragmentQuotationArticleBinding inflate(@NonNull LayoutInflater layoutInflater,
                                                          @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // attachToRoot stays false so this returns the inflated LinearLayout; the attach below
        // needs a non-null parent when attachToParent is true.
        View inflate = layoutInflater.inflate(R.layout.fragment_quotation_article, viewGroup, false);

        if (attachToParent) {
            viewGroup.addView(inflate);
        }

        return bind(inflate);
    }
}
