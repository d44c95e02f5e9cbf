/*
 * Binds the launch pool discovery fragment layout, whose root is a SwipeRefreshLayout, to typed
 * fields. inflate creates the tree from its layout resource and passes the root to bind, which
 * finds five children in a fixed order and builds the binding through the private constructor. The
 * swipeRefreshLayout field is not looked up: it is the root itself, so it and getRoot return the
 * same object. A child that is absent stops binding with a NullPointerException that names its
 * resource.
 */
package com.quarenia.trade.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quarenia.trade.play.R;
import com.quarenia.uicommon.view.textview.DrawableSizeableTextView;
import com.kyleduo.switchbutton.SwitchButton;

public final class FragmentQuotationDiscoverLaunchPoolBinding implements ViewBinding {
    /**
     * bind fills this by casting the view it receives, so a layout whose root is not a
     * SwipeRefreshLayout fails with ClassCastException before any binding is built.
     */
    @NonNull
    private final SwipeRefreshLayout rootView;

    @NonNull
    public final FrameLayout flViewOnlyMyParticipate;

    @NonNull
    public final ImageView ivRecord;

    @NonNull
    public final RecyclerView rvData;

    @NonNull
    public final SwitchButton sbViewOnlyMyParticipate;

    /**
     * This is the same instance as rootView, so refresh calls made through either reference act on
     * one widget.
     */
    @NonNull
    public final SwipeRefreshLayout swipeRefreshLayout;

    @NonNull
    public final DrawableSizeableTextView tvTitle;

    private FragmentQuotationDiscoverLaunchPoolBinding(@NonNull SwipeRefreshLayout rootView, @NonNull FrameLayout flViewOnlyMyParticipate,
                                                       @NonNull ImageView ivRecord, @NonNull RecyclerView rvData, @NonNull SwitchButton sbViewOnlyMyParticipate,
                                                       @NonNull SwipeRefreshLayout swipeRefreshLayout, @NonNull DrawableSizeableTextView tvTitle) {
        this.rootView = rootView;
        this.flViewOnlyMyParticipate = flViewOnlyMyParticipate;
        this.ivRecord = ivRecord;
        this.rvData = rvData;
        this.sbViewOnlyMyParticipate = sbViewOnlyMyParticipate;
        this.swipeRefreshLayout = swipeRefreshLayout;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public SwipeRefreshLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static FragmentQuotationDiscoverLaunchPoolBinding bind(@NonNull View view) {
        // id starts at the first id checked. Each else branch replaces it with the child that was
        // null, so the message names the earliest missing view in the order
        // fl_view_only_my_participate, iv_record, rv_data, sb_view_only_my_participate, tv_title.
        int id = R.id.fl_view_only_my_participate;
        FrameLayout frameLayout = (FrameLayout)ViewBindings.findChildViewById(view, R.id.fl_view_only_my_participate);
        if (frameLayout != null) {
            ImageView imageView = (ImageView)ViewBindings.findChildViewById(view, R.id.iv_record);
            if (imageView != null) {
                RecyclerView recyclerView = (RecyclerView)ViewBindings.findChildViewById(view, R.id.rv_data);
                if (recyclerView != null) {
                    SwitchButton switchButton = (SwitchButton)ViewBindings.findChildViewById(view, R.id.sb_view_only_my_participate);
                    if (switchButton != null) {
                        // The root doubles as the refresh widget, so no lookup is made for it and
                        // it can never be reported missing.
                        SwipeRefreshLayout swipeRefreshLayout1 = (SwipeRefreshLayout)view;
                        // This is set before the lookup rather than in an else. If the title is
                        // null, the if below is skipped and control drops to the throw with this
                        // id.
                        id = R.id.tv_title;
                        DrawableSizeableTextView drawableSizeableTextView = (DrawableSizeableTextView)ViewBindings.findChildViewById(view, R.id.tv_title);
                        if (drawableSizeableTextView != null)
                            return new FragmentQuotationDiscoverLaunchPoolBinding((SwipeRefreshLayout)view, frameLayout, imageView, recyclerView, switchButton, swipeRefreshLayout1, drawableSizeableTextView);
                    } else {
                        id = R.id.sb_view_only_my_participate;
                    }
                } else {
                    id = R.id.rv_data;
                }
            } else {
                id = R.id.iv_record;
            }
        }
        // Only a missing child reaches this point; a complete set of views has already returned
        // above.
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static FragmentQuotationDiscoverLaunchPoolBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentQuotationDiscoverLaunchPoolBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // false keeps the inflater from attaching, so parent only supplies layout parameters.
        // addView below attaches the root once, when asked.
        View root = inflater.inflate(R.layout.fragment_quotation_discover_launch_pool, parent, false);
        if (attachToParent)
            parent.addView(root);
        return bind(root);
    }
}
