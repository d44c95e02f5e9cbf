/*
 * Binds the quotation article list layout, whose root is a SwipeRefreshLayout wrapping a
 * RecyclerView with ID rv_data. bind requires only rv_data to be found beneath the root. It stores
 * the root twice, as rootView and as refreshLayout, so both refer to one object. Both inflate
 * overloads inflate the layout and pass it to bind.
 */
package com.quarenia.trade.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.quarenia.trade.play.R;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

public final class FragmentQuotationArticleListBinding implements ViewBinding {
    @NonNull
    private final SwipeRefreshLayout rootView;

    @NonNull
    public final RecyclerView rvData;

    @NonNull
    public final SwipeRefreshLayout refreshLayout;

    private FragmentQuotationArticleListBinding(@NonNull SwipeRefreshLayout rootView,
                                                @NonNull RecyclerView rvData,
                                                @NonNull SwipeRefreshLayout refreshLayout) {
        this.rootView = rootView;
        this.rvData = rvData;
        this.refreshLayout = refreshLayout;
    }

    @Override
    @NonNull
    public SwipeRefreshLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static FragmentQuotationArticleListBinding bind(@NonNull View view) {
        // Only one child is required, so a missing rv_data is the sole path to the exception
        // below.
        RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(view, R.id.rv_data);

        if (recyclerView != null) {
            // The same cast root fills both the root and refreshLayout parameters; it throws
            // ClassCastException if the top view is not a SwipeRefreshLayout.
            return new FragmentQuotationArticleListBinding((SwipeRefreshLayout) view, recyclerView, (SwipeRefreshLayout) view);
        }

        throw new NullPointerException("Missing required view with ID: "
                .concat(view.getResources().getResourceName(R.id.rv_data)));
    }

    @NonNull
    public static FragmentQuotationArticleListBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static FragmentQuotationArticleListBinding inflate(@NonNull LayoutInflater layoutInflater,
                                                              @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // Returns the inflated SwipeRefreshLayout rather than the parent because attachToRoot is
        // false; a given parent still shapes its layout params.
        View inflate = layoutInflater.inflate(R.layout.fragment_quotation_article_list, viewGroup, false);

        if (attachToParent) {
            // attachToParent true with a null parent throws here.
            viewGroup.addView(inflate);
        }

        return bind(inflate);
    }
}
