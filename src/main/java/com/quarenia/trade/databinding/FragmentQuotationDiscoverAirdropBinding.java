/*
 * Binds the airdrop discovery fragment layout to typed fields. inflate builds the view tree from
 * the layout resource and passes its root to bind, which looks up each required child once and
 * hands them to the private constructor. After that, callers read the public final fields and
 * getRoot instead of searching the tree again. Lookups run in a fixed order, and the first child
 * not found ends binding with an exception naming its resource.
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

public final class FragmentQuotationDiscoverAirdropBinding implements ViewBinding {
    /**
     * This is the root of the layout, and bind fills it by casting the passed view to
     * ConstraintLayout, so a layout with another root type fails there with ClassCastException.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView ivRecord;

    @NonNull
    public final RecyclerView rvData;

    @NonNull
    public final SwipeRefreshLayout swipeRefreshLayout;

    @NonNull
    public final TextView tvTitle;

    private FragmentQuotationDiscoverAirdropBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivRecord,
                                                    @NonNull RecyclerView rvData, @NonNull SwipeRefreshLayout swipeRefreshLayout, @NonNull TextView tvTitle) {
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
    public static FragmentQuotationDiscoverAirdropBinding bind(@NonNull View view) {
        // id records which lookup to report. It starts at iv_record because that child is checked
        // first, and each else branch overwrites it with the child that came back null.
        int id = R.id.iv_record;
        ImageView imageView = (ImageView)ViewBindings.findChildViewById(view, R.id.iv_record);
        if (imageView != null) {
            RecyclerView recyclerView = (RecyclerView)ViewBindings.findChildViewById(view, R.id.rv_data);
            if (recyclerView != null) {
                SwipeRefreshLayout swipeRefreshLayout = (SwipeRefreshLayout)ViewBindings.findChildViewById(view, R.id.swipe_refresh_layout);
                if (swipeRefreshLayout != null) {
                    TextView textView = (TextView)ViewBindings.findChildViewById(view, R.id.tv_title);
                    if (textView != null)
                        return new FragmentQuotationDiscoverAirdropBinding((ConstraintLayout)view, imageView, recyclerView, swipeRefreshLayout, textView);
                    id = R.id.tv_title;
                } else {
                    id = R.id.swipe_refresh_layout;
                }
            } else {
                id = R.id.rv_data;
            }
        }
        // getResourceName turns the numeric id into its package:type/name form, so the message
        // names the missing view. For example, a layout without rv_data reports that name.
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static FragmentQuotationDiscoverAirdropBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root gets no layout parameters from a container and stays
        // unattached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentQuotationDiscoverAirdropBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Passing false lets the parent supply layout parameters without attaching. Attaching is
        // then done once, below, and only when asked.
        View root = inflater.inflate(R.layout.fragment_quotation_discover_airdrop, parent, false);
        if (attachToParent)
            parent.addView(root);
        return bind(root);
    }
}
