/*
 * Binds the quick-news list layout, a SwipeRefreshLayout root containing a FillButton, a
 * RecyclerView and a date TextView. bind finds btn_new, rv_data and tv_date in that order and
 * throws naming the first missing ID. The root is cast once and stored as both rootView and
 * refreshLayout. The inflate overloads inflate the layout and return the result of bind, so each
 * route to an instance goes through those lookups.
 */
package com.quarenia.trade.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.quarenia.trade.play.R;
import com.quarenia.uicommon.view.button.FillButton;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

public final class FragmentQuotationQuickNewsListBinding implements ViewBinding {
    @NonNull
    private final SwipeRefreshLayout rootView;

    @NonNull
    public final FillButton btnNew;

    @NonNull
    public final RecyclerView rvData;

    @NonNull
    public final SwipeRefreshLayout refreshLayout;

    @NonNull
    public final TextView tvDate;

    private FragmentQuotationQuickNewsListBinding(@NonNull SwipeRefreshLayout rootView,
                                                  @NonNull FillButton btnNew,
                                                  @NonNull RecyclerView rvData,
                                                  @NonNull SwipeRefreshLayout refreshLayout,
                                                  @NonNull TextView tvDate) {
        this.rootView = rootView;
        this.btnNew = btnNew;
        this.rvData = rvData;
        this.refreshLayout = refreshLayout;
        this.tvDate = tvDate;
    }

    @Override
    @NonNull
    public SwipeRefreshLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static FragmentQuotationQuickNewsListBinding bind(@NonNull View view) {
        // Set to the ID of the first required child that is missing; only the exception message
        // uses it.
        int index;
        FillButton btnNew = (FillButton) ViewBindings.findChildViewById(view, R.id.btn_new);

        if (btnNew != null) {
            RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(view, R.id.rv_data);

            if (recyclerView != null) {
                // The cast happens before tv_date is searched, so a root of the wrong type throws
                // ClassCastException even when tv_date is also absent.
                SwipeRefreshLayout swipeRefreshLayout = (SwipeRefreshLayout) view;
                TextView textView = (TextView) ViewBindings.findChildViewById(view, R.id.tv_date);

                if (textView != null) {
                    // The one cast root is passed twice, filling rootView and refreshLayout with
                    // the same object.
                    return new FragmentQuotationQuickNewsListBinding(swipeRefreshLayout, btnNew, recyclerView,
                            swipeRefreshLayout, textView);
                }

                index = R.id.tv_date;
            } else {
                index = R.id.rv_data;
            }
        } else {
            index = R.id.btn_new;
        }

        // For example, if btn_new is present but rv_data is not, index is rv_data and tv_date is
        // never searched.
        throw new NullPointerException("Missing required view with ID: "
                .concat(view.getResources().getResourceName(index)));
    }

    @NonNull
    public static FragmentQuotationQuickNewsListBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static FragmentQuotationQuickNewsListBinding inflate(@NonNull LayoutInflater layoutInflater,
                                                                @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // attachToRoot is false so the returned view is the SwipeRefreshLayout, not the parent.
        View inflate = layoutInflater.inflate(R.layout.fragment_quotation_quick_news_list, viewGroup, false);

        if (attachToParent) {
            // Throws if attachToParent is true but no parent was passed.
            viewGroup.addView(inflate);
        }

        return bind(inflate);
    }
}
