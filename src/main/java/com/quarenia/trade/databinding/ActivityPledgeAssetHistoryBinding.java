/*
 * Binds the views of the pledge asset history layout to typed fields. inflate builds the
 * LinearLayout root, and bind looks up each required child and either returns a complete binding
 * or throws a NullPointerException naming the first missing id. The list under lv_asset_history is
 * looked up twice and stored in two fields, assetHistoryList and lvAssetHistory, so both refer to
 * the same view.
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
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.quarenia.trade.play.R;
import com.quarenia.trade.widget.ProgressLayout;
import com.quarenia.trade.widget.floatheaderlistview.FloatHeaderListView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ActivityPledgeAssetHistoryBinding implements ViewBinding {

    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ConstraintLayout clStatusAndAction;

    /**
     * Holds the same view as assetHistoryList, since both are found under R.id.lv_asset_history; a
     * change made through either field affects one list.
     */
    @NonNull
    public final FloatHeaderListView lvAssetHistory;

    /**
     * Found under id_progress_layout, whose name differs from the field name; search for that id
     * when editing the layout.
     */
    @NonNull
    public final ProgressLayout progressLayout;

    @NonNull
    public final ImageView ivBack;

    @NonNull
    public final ImageView ivFilter;

    @NonNull
    public final FloatHeaderListView assetHistoryList;

    @NonNull
    public final SwipeRefreshLayout swipeRefreshLayout;

    @NonNull
    public final TextView tvTitle;

    /**
     * The parameter order differs from the field order: lvAssetHistory comes ninth, after tvTitle,
     * while assetHistoryList is sixth, so both list references must be passed in those positions.
     */
    private ActivityPledgeAssetHistoryBinding(@NonNull LinearLayout rootView,
        @NonNull ConstraintLayout clStatusAndAction, @NonNull ProgressLayout progressLayout,
        @NonNull ImageView ivBack, @NonNull ImageView ivFilter,
        @NonNull FloatHeaderListView assetHistoryList,
        @NonNull SwipeRefreshLayout swipeRefreshLayout, @NonNull TextView tvTitle, @NonNull FloatHeaderListView lvAssetHistory) {
        // Assignment order has no effect; every field is final and set exactly once here.
        this.lvAssetHistory = lvAssetHistory;
        this.rootView = rootView;
        this.clStatusAndAction = clStatusAndAction;
        this.progressLayout = progressLayout;
        this.ivBack = ivBack;
        this.ivFilter = ivFilter;
        this.assetHistoryList = assetHistoryList;
        this.swipeRefreshLayout = swipeRefreshLayout;
        this.tvTitle = tvTitle;
    }

    /**
     * Eight lookups run in the order below. The first missing id ends the search and is the only
     * one named in the exception.
     */
    @NonNull
    public static ActivityPledgeAssetHistoryBinding bind(@NonNull View rootView) {
        // id holds the view being looked up, so a missing one can be named in the exception.
        int id;
        // Any break skips the return and reaches the throw with id holding the absent view.
        missingId: {
            id = R.id.cl_status_and_action;
            ConstraintLayout clStatusAndAction = ViewBindings.findChildViewById(rootView, id);
            if (clStatusAndAction == null) {
                break missingId;
            }

            id = R.id.id_progress_layout;
            ProgressLayout progressLayout = ViewBindings.findChildViewById(rootView, id);
            if (progressLayout == null) {
                break missingId;
            }

            id = R.id.iv_back;
            ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
            if (ivBack == null) {
                break missingId;
            }

            id = R.id.iv_filter;
            ImageView ivFilter = ViewBindings.findChildViewById(rootView, id);
            if (ivFilter == null) {
                break missingId;
            }

            // If this id is missing, bind stops here and the second lookup of the same id never
            // runs; if it is present, the repeat lookup below finds the same view and cannot fail.
            id = R.id.lv_asset_history;
            FloatHeaderListView assetHistoryList = ViewBindings.findChildViewById(rootView, id);
            if (assetHistoryList == null) {
                break missingId;
            }

            id = R.id.swipe_refresh_layout;
            SwipeRefreshLayout swipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
            if (swipeRefreshLayout == null) {
                break missingId;
            }

            id = R.id.tv_title;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            id = R.id.lv_asset_history;
            FloatHeaderListView lvAssetHistory = ViewBindings.findChildViewById(rootView, id);
            if (lvAssetHistory == null) {
              break missingId;
            }

            // rootView must be a LinearLayout; otherwise this cast throws ClassCastException after
            // all lookups succeed.
            return new ActivityPledgeAssetHistoryBinding((LinearLayout) rootView, clStatusAndAction,
                progressLayout, ivBack, ivFilter, assetHistoryList, swipeRefreshLayout, tvTitle, lvAssetHistory);
        }
        // Gives the full package:type/entry name of the id left by the failing lookup.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static ActivityPledgeAssetHistoryBinding inflate(@NonNull LayoutInflater inflater) {
        // Leaves the root detached, with no container layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityPledgeAssetHistoryBinding inflate(@NonNull LayoutInflater inflater,
        ViewGroup parent, boolean attachToParent) {
        // parent only supplies layout params here; attaching is done separately below.
        View root = inflater.inflate(R.layout.activity_pledge_asset_history, parent, false);
        // Needs a non-null parent when true, and the view is added before bind, so it stays
        // attached if bind throws.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    @Override
    public LinearLayout getRoot() {
        // Returns the same root on every call.
        return rootView;
    }
}
