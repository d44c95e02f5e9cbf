/*
 * Binds the trade board discovery fragment layout, which has a ConstraintLayout root, to typed
 * fields. inflate creates the view tree from the trade board layout resource and hands its root to
 * bind. bind looks up the image, list, refresh widget and title in that order and passes them to
 * the private constructor. A binding exists only if all four are found; the first one missing
 * raises a NullPointerException naming its resource.
 */
package com.quarenia.trade.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quarenia.trade.play.R;

public final class FragmentQuotationDiscoverTradeBoardBinding implements ViewBinding {
    /**
     * bind fills this by casting its argument, so the view passed there must be a
     * ConstraintLayout.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView ivRecord;

    @NonNull
    public final RecyclerView rvData;

    /**
     * Unlike the launch pool binding, the refresh widget here is a child found by its own id, not
     * the root.
     */
    @NonNull
    public final SwipeRefreshLayout swipeRefreshLayout;

    @NonNull
    public final TextView tvTitle;

    private FragmentQuotationDiscoverTradeBoardBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivRecord,
                                                       @NonNull RecyclerView rvData, @NonNull SwipeRefreshLayout swipeRefreshLayout,
                                                       @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.ivRecord = ivRecord;
        this.rvData = rvData;
        this.swipeRefreshLayout = swipeRefreshLayout;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static FragmentQuotationDiscoverTradeBoardBinding bind(@NonNull View view) {
        // id holds the lookup to report. It stays iv_record if that first search fails; otherwise
        // each else branch sets the child that came back null.
        int id = R.id.iv_record;
        ImageView imageView = (ImageView)ViewBindings.findChildViewById(view, R.id.iv_record);
        if (imageView != null) {
            RecyclerView recyclerView = (RecyclerView)ViewBindings.findChildViewById(view, R.id.rv_data);
            if (recyclerView != null) {
                SwipeRefreshLayout swipeRefreshLayout = (SwipeRefreshLayout)ViewBindings.findChildViewById(view, R.id.swipe_refresh_layout);
                if (swipeRefreshLayout != null) {
                    TextView textView = (TextView)ViewBindings.findChildViewById(view, R.id.tv_title);
                    if (textView != null)
                        return new FragmentQuotationDiscoverTradeBoardBinding((ConstraintLayout)view, imageView, recyclerView, swipeRefreshLayout, textView);
                    // This is reached only when the title lookup returned null, since the found
                    // case returns above.
                    id = R.id.tv_title;
                } else {
                    id = R.id.swipe_refresh_layout;
                }
            } else {
                id = R.id.rv_data;
            }
        }
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static FragmentQuotationDiscoverTradeBoardBinding inflate(@NonNull LayoutInflater inflater) {
        // This shortcut passes no parent, so the root is neither attached nor given parent layout
        // parameters.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentQuotationDiscoverTradeBoardBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflating with attach set to false means layout parameters come from parent when one is
        // given. addView then attaches the root only if attachToParent is true.
        View root = inflater.inflate(R.layout.fragment_quotation_discover_trade_board, parent, false);
        if (attachToParent)
            parent.addView(root);
        return bind(root);
    }
}
